/*
 * Shows a vertical list of galleries, each with an image and a description; the title is shown
 * only on the first row. Tapping any row opens GalleryArticleGetActivity with the gallery's id
 * under "article_id" and "gallery" as the source. Every row uses the item_gallery_list_first
 * layout and a MyFirstHolder, which is why onBindViewHolder can cast any holder to that type.
 */
package module.gallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import module.gallery.GalleryArticleGetActivity;
import module.protocol.GALLERY;

public class GalleryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    public List<GALLERY> mList = new ArrayList<>();
    public List<GALLERY> mOtherList = new ArrayList<GALLERY>();
    private GalleryListOtherAdapter mGalleryListOtherAdapter;
    private OnRecyclerItemClickListener mOnItemClickListener;

    private int FIRST=0;
    private int OTHER=1;

    public GalleryListAdapter(Context context, List<GALLERY> list){

        this.mContext = context;
        this.mList = list;
        // mOtherList gets every gallery after the first, in order; a list of one item or none
        // leaves it empty. The list passed in must be non-null, since its size is read here.
        for (int i = 1; i < mList.size(); i++) {
            mOtherList.add(mList.get(i));
        }

    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is not consulted; the same layout serves every position.
        View viewFirst = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_list_first, parent, false);
        return new MyFirstHolder(viewFirst);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Visibility is set in both branches because a holder that showed the title at position 0
        // may be reused further down the list.
        if(position==0){
            ((MyFirstHolder) holder).mListTitle.setVisibility(View.VISIBLE);
        }else{
            ((MyFirstHolder) holder).mListTitle.setVisibility(View.GONE);
        }

        if (mList.size() > 0) {

            MyFirstHolder myFirstHolder = (MyFirstHolder) holder;
            myFirstHolder.mListTitle.setText(mList.get(position).title);
            myFirstHolder.mListImg.setImageURI(ImageUtils.getPhoto(mList.get(position).photo));
            myFirstHolder.mListDesc.setText(mList.get(position).desc);

            myFirstHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so a tap opens the gallery now at that
                    // row; NO_POSITION means the holder is detached and the tap is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(mContext, GalleryArticleGetActivity.class);
                    // The gallery_id travels under the "article_id" key, paired with the "gallery"
                    // source value, while the article adapters send "article".
                    intent.putExtra("article_id", mList.get(pos).gallery_id);
                    intent.putExtra("source", "gallery");
                    mContext.startActivity(intent);
                }
            });

        }

    }

    @Override
    public int getItemCount() {

        // The count comes straight from mList, so the list must be non-null whenever this is
        // called.
        return mList.size();
    }

    public class MyFirstHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.gallery_list_title)
        TextView mListTitle;
        @BindView(R.id.gallery_list_img)
        SimpleDraweeView mListImg;
        @BindView(R.id.gallery_list_desc)
        TextView mListDesc;

        public MyFirstHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Callback type for item clicks, held through setRecyclerItemClickListener.
     */
    public interface OnRecyclerItemClickListener{
        void onItemClick(int position);
    }

}
