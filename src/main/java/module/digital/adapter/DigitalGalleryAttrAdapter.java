package module.digital.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;

import java.util.List;

import module.protocol.GALLERY_ATTR;

/**
 * Shows GALLERY_ATTR entries as key/value rows. mList is public and read on every bind, so after
 * replacing or changing it the adapter must be notified.
 */
public class DigitalGalleryAttrAdapter extends RecyclerView.Adapter<DigitalGalleryAttrAdapter.MyHolder> {
    public List<GALLERY_ATTR> mList;
    private Context mContext;


    public DigitalGalleryAttrAdapter(Context context, List<GALLERY_ATTR> list) {
        this.mContext = context;
        this.mList = list;
    }

// 2.  Override 3 methods

    // 2.1 an Override Method to create and return the ViewHolder Myholder
    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params resolve against it.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_digital_gallery_attr, parent, false);
        return new MyHolder(item);
    }

    // 2.2 a method called by the system to fill the holder with the item's data
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Binding runs only for positions below getItemCount, so a null mList never reaches here.
        holder.digitalDetailsAttrKey.setText(mList.get(position).key);
        holder.digitalDetailsAttrValue.setText(mList.get(position).value);
    }

    // 3. Override for the amount of data
    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    /*
    1. Create inner class MyHolder as ViewHolder
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.digital_details_attr_key)
        TextView digitalDetailsAttrKey;
        @BindView(R.id.digital_details_attr_value)
        TextView digitalDetailsAttrValue;

        /**
         * bind fills both TextViews; the row layout must contain both ids or this throws.
         */
        public MyHolder(View itemView) {
            super(itemView);
            // Bind UI views to Holder using ButterKnife to avoid findViewById mishandle
            ButterKnife.bind(this, itemView);
        }
    }

}
