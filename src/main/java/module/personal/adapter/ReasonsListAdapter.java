/*
 * Lists order cancellation reasons by name, with a marker view visible on the first row only.
 */
package module.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrevel.museum.R;

import java.util.ArrayList;

import module.protocol.ORDER_CANCEL_REASON;

public class ReasonsListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Public, and holding the caller's list itself rather than a copy, so changes made through
     * either reference change the rows; they appear once notifyDataSetChanged is called.
     */
    public ArrayList<ORDER_CANCEL_REASON> list;
    private LayoutInflater inflater;

    public ReasonsListAdapter(Context context, ArrayList<ORDER_CANCEL_REASON> list){
        this.mContext = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the view's tag instead of looking the views up
        // again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_order_returen_goods,null);
            holder.mName = (TextView) convertView.findViewById(R.id.item_name);
            holder.mView = convertView.findViewById(R.id.item_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row that once sat at position 0
        // would otherwise keep its marker further down the list.
        if (position == 0){
            holder.mView.setVisibility(View.VISIBLE);
        } else {
            holder.mView.setVisibility(View.GONE);
        }
        holder.mName.setText(list.get(position).name);
        return convertView;
    }

    class ViewHolder {
        private TextView mName;
        private View mView;
    }

}
