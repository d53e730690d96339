/*
 * Shows school names in a RecyclerView, colouring the first mSearchLength characters of each name
 * and passing taps to a registered listener. The constructor takes the list and highlight length,
 * and both stay public, so each row reads their current values when it is bound. A tap sends the
 * row's current position and name to the listener.
 */
package module.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;

import java.util.List;

public class ChooseSchoolAdapter extends RecyclerView.Adapter<ChooseSchoolAdapter.MyHolder> {
    public List<String> mSchools;
    private Context mContext;
    /**
     * Number of leading characters coloured in every row; it must not exceed the length of any
     * name, since setSpan rejects an end beyond the text.
     */
    public int mSearchLength;
    private OnRecyclerItemClickListener mOnItemClickListener;
    private int mClickPosition;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, String title);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.choose_school_item )
        TextView mSchoolItem;
        public MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public ChooseSchoolAdapter(Context context, List<String> chooses, int searchLength) {
        mContext = context;
        mSchools = chooses;
        mSearchLength = searchLength;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_choose_school, viewGroup, false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        SpannableString searchSchool = new SpannableString(mSchools.get(i));
        // Example: with mSearchLength 3 and the name "Abcdef", characters 0 to 2 ("Abc") get the
        // colour; EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // end.
        searchSchool.setSpan(new ForegroundColorSpan(Color.parseColor("#18C5D8")),0,mSearchLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myHolder.mSchoolItem.setText(searchSchool);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time instead of using i, so it stays correct
                    // after items move, and the name is looked up with that same position.
                    mClickPosition = myHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(mClickPosition,
                            mSchools.get(myHolder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mSchools == null ? 0 : mSchools.size();
    }
}
