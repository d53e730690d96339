/*
 * Shows invoice content options as a single-choice row of chips in a RecyclerView.
 * selectedPosition is the only shared state. onBindViewHolder styles the row at that index as
 * selected, and taps or setSelectContent move it and redraw every row. getSelectContent reads it
 * back. Because the index starts at 0, a non-empty list has its first entry selected until
 * something else is picked.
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

import module.protocol.INVOICE_CONTENT;

public class InvoiceContentListAdapter extends RecyclerView.Adapter<InvoiceContentListAdapter.ViewHolder> {
    private Context mContext;
    public ArrayList<INVOICE_CONTENT> list;
    /**
     * Index into list of the highlighted chip. It is never checked against the list size, so
     * setSelectItem stores any value it is given.
     */
    private int selectedPosition = 0;

    public InvoiceContentListAdapter(Context context, ArrayList<INVOICE_CONTENT> list) {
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
            viewHolder.mName.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            viewHolder.mName.setBackgroundResource(R.drawable.shape_invoice_noselected);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not captured at bind time, because the holder
                // may have moved since. NO_POSITION means the item is gone or awaiting layout, so
                // that tap is ignored.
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
        // The old index is not kept, so a full refresh is what clears the previous highlight.
        notifyDataSetChanged();
    }

    public INVOICE_CONTENT getSelectContent() {
        // An empty list returns null. Otherwise the item at the stored index is returned, e.g. the
        // first of three items while the index is still 0.
        if (list.size() > 0) {
            return list.get(selectedPosition);
        } else {
            return null;
        }
    }

    public void setSelectContent(INVOICE_CONTENT content) {
        // Matches on id, and the first equal id wins. If nothing matches, the selection and the
        // display stay as they were.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(content.id)) {
                selectedPosition = i;
                notifyDataSetChanged();
                break;
            }
        }
    }

    private void specialUpdate() {
        // A Handler created here posts to the current thread's Looper, so the refresh runs after
        // the work already queued.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
