/*
 * Shows invoice types as single-choice chips in a RecyclerView. One selectedPosition index,
 * starting at 0, drives the styling in onBindViewHolder. Taps and setSelectType change the index
 * and redraw all rows, and getSelectType returns the item at it. Unselected chips use the C0C0C0
 * text colour.
 */
package module.order.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrevel.museum.R;

import java.util.ArrayList;

import module.protocol.INVOICE_TYPE;

public class InvoiceTypeListAdapter extends RecyclerView.Adapter<InvoiceTypeListAdapter.ViewHolder> {
    private Context mContext;
    public ArrayList<INVOICE_TYPE> list;
    /**
     * Index of the highlighted type, 0 by default. It is not checked against the list size.
     */
    private int selectedPosition = 0;

    public InvoiceTypeListAdapter(Context context, ArrayList<INVOICE_TYPE> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_type, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.mName.setText(list.get(position).name);

        if (selectedPosition == position) {
            viewHolder.mName.setTextColor(mContext.getResources().getColor(R.color.text_color_18C5D8));
            viewHolder.mName.setBackgroundResource(R.drawable.shape_invoice_selected);
        } else {
            viewHolder.mName.setTextColor(mContext.getResources().getColor(R.color.text_color_C0C0C0));
            viewHolder.mName.setBackgroundResource(R.drawable.shape_invoice_noselected);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current adapter position is read when tapped because the holder may have
                // been rebound. NO_POSITION cancels the tap.
                int pos = viewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                setSelectItem(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mName;

        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.invoice_item_name);
        }
    }

    public void setSelectItem(int position) {
        selectedPosition = position;
        // Redraws all rows, because the previously selected index is not remembered.
        notifyDataSetChanged();
    }

    public INVOICE_TYPE getSelectType() {
        // An empty list returns null. Otherwise the type at the stored index is returned.
        if (list.size() > 0) {
            return list.get(selectedPosition);
        } else {
            return null;
        }
    }

    public void setSelectType(INVOICE_TYPE type) {
        // Matches by id and stops at the first hit. With no match, nothing changes and nothing is
        // redrawn.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(type.id)) {
                selectedPosition = i;
                notifyDataSetChanged();
                break;
            }
        }
    }

    private void specialUpdate() {
        // Queues the refresh on the current thread's Looper instead of running it now.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
