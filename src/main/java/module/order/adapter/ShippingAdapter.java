/*
 * Lists shipping vendors with a check icon on the chosen row. getView caches the row's views in a
 * ViewHolder, shows the check only at selectedPosition, and attaches a tap handler. A tap records
 * that position, redraws the list, and posts a Message carrying the vendor on the default
 * EventBus. Because the index starts at -1, no vendor is checked until a tap or a setSelectItem
 * call.
 */
package module.order.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.protocol.SHIPPING_VENDOR;

public class ShippingAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context mContext;
    public ArrayList<SHIPPING_VENDOR> list;


    public ShippingAdapter(Context context,ArrayList<SHIPPING_VENDOR> shipping) {
        this.mContext = context;
        this.list = shipping;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * -1 matches no row index, so nothing is checked at the start.
     */
    private int selectedPosition = -1;// 选中的位置

    public static class ViewHolder {
        private ImageView mCheck;
        private TextView mName;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final int position = i;
        if(view ==null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.shipping_item,null);

            holder.mCheck = view.findViewById(R.id.shipping_item_check);
            holder.mName = view.findViewById(R.id.shipping_item_name);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final SHIPPING_VENDOR shipping = list.get(position);

        if(selectedPosition == position){
            holder.mCheck.setImageResource(R.drawable.icon_sel);
        }else{
            // A white colour resource replaces the icon, so recycled rows lose a stale check.
            holder.mCheck.setImageResource(R.color.white);
        }
        holder.mName.setText(shipping.name);

        // A new listener is set on each bind, capturing this row's position and vendor and
        // replacing the one left from the view's earlier row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectItem(position);
                notifyDataSetChanged();

                Message msg = new Message();
                // Subscribers recognise this event by its what code and read the chosen vendor
                // from obj.
                msg.what = 10027;
                msg.obj = shipping;
                EventBus.getDefault().post(msg);
            }
        });

        return view;
    }

    /**
     * Only stores the index. Callers must call notifyDataSetChanged to update the check icons, as
     * the tap handler does.
     */
    public void setSelectItem(int position) {
        selectedPosition = position;
    }
}
