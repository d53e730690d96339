/*
 * Shows invoice header strings as single-choice chips. The selected index starts at 0 and decides
 * the styling in onBindViewHolder. setSelectHeader and getSelectHeader write and read that index
 * by string value. Taps go through an optional OnRecyclerItemClickListener, and a tap changes the
 * selection only when a listener has been registered.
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

public class InvoiceHeaderListAdapter extends RecyclerView.Adapter<InvoiceHeaderListAdapter.ViewHolder> {
    private Context mContext;
    public ArrayList<String> list;
    /**
     * Index into list of the highlighted header. It starts at 0, so the first string is selected
     * by default.
     */
    private int selectedPosition = 0;

    public InvoiceHeaderListAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Stays null until setRecyclerItemClickListener is called. While null, taps are ignored
     * entirely.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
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
        viewHolder.mName.setText(list.get(position));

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
                // All tap handling depends on the listener: without one the highlight does not
                // move either.
                if (mOnItemClickListener != null) {
                    int pos = viewHolder.getAdapterPosition();
                    // A stale holder reports NO_POSITION after its item is removed, so the tap is
                    // dropped instead of using a bad index.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The listener is told before the index changes, so calling getSelectHeader
                    // inside onItemClick still returns the previous header.
                    mOnItemClickListener.onItemClick(pos);
                    setSelectItem(pos);
                }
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
        // A full refresh restyles both the old and the new chip, because the old index is not
        // kept.
        notifyDataSetChanged();
    }

    public String getSelectHeader() {
        // An empty list yields null. Otherwise the string at the stored index is returned.
        if (list.size() > 0) {
            return list.get(selectedPosition);
        } else {
            return null;
        }
    }

    public void setSelectHeader(String header) {
        // Compares strings with equals, and the first duplicate wins. A null header matches
        // nothing and leaves the selection alone.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(header)) {
                selectedPosition = i;
                notifyDataSetChanged();
                break;
            }
        }
    }

    private void specialUpdate() {
        // The refresh is queued on the current thread's Looper, so it runs after the work already
        // posted there.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Callback that receives the adapter position of a tapped header.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }
}
