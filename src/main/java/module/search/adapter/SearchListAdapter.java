/*
 * Shows combined search results as five fixed section rows, each a title over a nested
 * RecyclerView driven by that content kind's own list adapter. Position alone decides the section,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills the section from the
 * list passed at construction or collapses it when that list is empty. The lists are public fields
 * holding the caller's references, so a caller can change their contents and the next bind shows
 * the change.
 */
package module.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bootstrap.appContainer.AlicloudUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;

import java.util.ArrayList;
import java.util.List;

import module.digital.adapter.DigitalGalleryListAdapter;
import module.gallery.adapter.GalleryCategoryListAdapter;
import module.intellectual.VideoPlayerActivity;
import module.intellectual.adapter.IntellectualListAdapter;
import module.live.adapter.LiveHistoryListAdapter;
import module.product.adapter.ProductListItemAdapter;
import module.protocol.DIGITAL_GALLERY;
import module.protocol.GALLERY_ARTICLE;
import module.protocol.INTELLECTUAL;
import module.protocol.LIVE;
import module.protocol.PRODUCT;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, string resources and launching the video player.
     */
    private Context mContext;
    public List<INTELLECTUAL> intellectual = new ArrayList<>();
    public List<GALLERY_ARTICLE> gallery = new ArrayList<>();
    public List<PRODUCT> goods = new ArrayList<>();
    public List<LIVE> live = new ArrayList<>();
    public List<DIGITAL_GALLERY> digital = new ArrayList<>();
    /**
     * View type codes; they equal the positions 0 to 4 that getItemViewType maps to them.
     */
    private int INTELLECTUAL = 0, GALLERY = 1, GOODS = 2, LIVE = 3, DIGITAL = 4;
    public int type;

    /**
     * All five lists must be non-null, because onBindViewHolder calls size() on each.
     */
    public SearchListAdapter(Context mContext, int type, List<INTELLECTUAL> intellectual, List<GALLERY_ARTICLE> gallery, List<PRODUCT> goods, List<LIVE> live, List<DIGITAL_GALLERY> digital) {
        this.mContext = mContext;
        this.type = type;
        this.intellectual = intellectual;
        this.gallery = gallery;
        this.goods = goods;
        this.live = live;
        this.digital = digital;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return INTELLECTUAL;
        if (position == 1)
            return GALLERY;
        if (position == 2)
            return GOODS;
        if (position == 3)
            return LIVE;
        return DIGITAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == INTELLECTUAL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, parent, false);
            return new IntellectualHolder(view);
        }
        if (viewType == GALLERY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, parent, false);
            return new GalleryHolder(view);
        }
        // Only the goods row uses the grid item layout; the other four share item_search_list.
        if (viewType == GOODS) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_gridlist, parent, false);
            return new GoodsHolder(view);
        }
        if (viewType == LIVE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, parent, false);
            return new LiveHolder(view);
        }
        if (viewType == DIGITAL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, parent, false);
            return new DigitalHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class. Each bind builds a fresh child adapter from the
        // current list, so a rebind reflects any change to its contents.
        if (holder instanceof IntellectualHolder) {
            if (intellectual.size() > 0) {
                IntellectualHolder intellectualHolder = (IntellectualHolder) holder;
                intellectualHolder.mTitle.setText(mContext.getResources().getString(R.string.home_intellectual_center));
                IntellectualListAdapter adapter = new IntellectualListAdapter(mContext, intellectual);
                intellectualHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                intellectualHolder.mRecyclerView.setAdapter(adapter);

                // A tap sends an analytics event with the item title, then opens
                // VideoPlayerActivity with the item's intellectual_id as the int extra "VideoId".
                // pos indexes the intellectual list.
                adapter.setRecyclerItemClickListener(new IntellectualListAdapter.OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        AlicloudUtils.sendAnalytics("click_digitalCenter_video", intellectual.get(pos).title);
                        int VideoId = intellectual.get(pos).intellectual_id;
                        Intent mIntent = new Intent(mContext, VideoPlayerActivity.class);
                        mIntent.putExtra("VideoId", VideoId);
                        mContext.startActivity(mIntent);
                    }
                });
                setItemVisibility(true, holder.itemView);
            } else
                setItemVisibility(false, holder.itemView);
        } else if (holder instanceof GalleryHolder) {
            if (gallery.size() > 0) {
                GalleryHolder galleryHolder = (GalleryHolder) holder;
                galleryHolder.mTitle.setText(mContext.getResources().getString(R.string.home_art_gallery));
                // The third argument is passed unchanged to GalleryCategoryListAdapter.
                GalleryCategoryListAdapter adapter = new GalleryCategoryListAdapter(mContext, gallery, "CAFAM_NEWS");
                galleryHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                galleryHolder.mRecyclerView.setAdapter(adapter);
                setItemVisibility(true, holder.itemView);
            } else
                setItemVisibility(false, holder.itemView);
        } else if (holder instanceof GoodsHolder) {
            if (goods.size() > 0) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                goodsHolder.mTitle.setText(mContext.getResources().getString(R.string.shopping_mall));
                ProductListItemAdapter adapter = new ProductListItemAdapter(mContext, goods);
                // Products are laid out in two columns; the other sections use a vertical list.
                goodsHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                goodsHolder.mRecyclerView.setAdapter(adapter);
                setItemVisibility(true, holder.itemView);
            } else
                setItemVisibility(false, holder.itemView);
        } else if (holder instanceof LiveHolder) {
            if (live.size() > 0) {
                LiveHolder liveHolder = (LiveHolder) holder;
                liveHolder.mTitle.setText(mContext.getResources().getString(R.string.online_live));
                LiveHistoryListAdapter adapter = new LiveHistoryListAdapter(mContext, live);
                liveHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                liveHolder.mRecyclerView.setAdapter(adapter);
                setItemVisibility(true, holder.itemView);
            } else
                setItemVisibility(false, holder.itemView);
        } else if (holder instanceof DigitalHolder) {
            if (digital.size() > 0) {
                DigitalHolder digitalHolder = (DigitalHolder) holder;
                digitalHolder.mTitle.setText(mContext.getResources().getString(R.string.digital_museum));
                DigitalGalleryListAdapter adapter = new DigitalGalleryListAdapter(mContext, digital);
                digitalHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                digitalHolder.mRecyclerView.setAdapter(adapter);
                setItemVisibility(true, holder.itemView);
            } else
                setItemVisibility(false, holder.itemView);
        }
    }

    /**
     * Hiding a row needs both GONE and zero-size layout params so it takes no space in the outer
     * list, and showing it restores full width and wrapped height. For example, with an empty live
     * list the row at position 3 becomes 0 by 0, so digital appears directly under goods.
     */
    public void setItemVisibility(boolean flag, View view) {
        // This LayoutParams replaces whatever the view had. The visible branch reassigns the same
        // values it was built with.
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        if (flag) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            param.height = 0;
            param.width = 0;
            view.setVisibility(View.GONE);
        }
        view.setLayoutParams(param);
    }


    @Override
    public int getItemCount() {
        // The row count is fixed at five: empty sections are collapsed rather than removed, which
        // keeps each position tied to one section kind.
        return 5;
    }

    /**
     * The five holder classes have identical fields and layouts. Only their class differs, and
     * onBindViewHolder uses it to pick the data list, title and child adapter.
     */
    public class IntellectualHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_list_title)
        TextView mTitle;
        @BindView(R.id.search_list_recycler)
        RecyclerView mRecyclerView;

        public IntellectualHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class GalleryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_list_title)
        TextView mTitle;
        @BindView(R.id.search_list_recycler)
        RecyclerView mRecyclerView;

        public GalleryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_list_title)
        TextView mTitle;
        @BindView(R.id.search_list_recycler)
        RecyclerView mRecyclerView;

        public GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_list_title)
        TextView mTitle;
        @BindView(R.id.search_list_recycler)
        RecyclerView mRecyclerView;

        public LiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The digital section's holder is reached for every position past 3.
     */
    public class DigitalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_list_title)
        TextView mTitle;
        @BindView(R.id.search_list_recycler)
        RecyclerView mRecyclerView;

        public DigitalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
