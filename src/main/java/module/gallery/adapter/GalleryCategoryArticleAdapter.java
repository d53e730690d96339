/*
 * Builds one list row per gallery category. Each row shows the category name, its last-update
 * time, a horizontal RecyclerView of that category's visible articles, and two bars that both open
 * GalleryCategoryListActivity for the category. Rows are recycled through a ViewHolder kept in the
 * view's tag. So every getView call resets the texts, layout manager, adapter, bar visibility,
 * scroll listener and click listeners for the row now shown. isFirstEntryGallery decides which bar
 * appears first, and scrolling the strip to the right swaps it.
 */
package module.gallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.TimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;

import java.util.ArrayList;
import java.util.List;

import module.gallery.GalleryCategoryListActivity;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.GALLERY_ARTICLE;
import module.protocol.GALLERY_CATEGORY;

public class GalleryCategoryArticleAdapter extends BaseAdapter {

    private Context mContext;

    public List<GALLERY_CATEGORY> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Sent to the list screen as "category_id", together with the clicked row's own category id.
     */
    private int category_id;
    /**
     * When true, rows start with the "find more" bar showing; when false, they start with the
     * "all" bar.
     */
    private boolean isFirstEntryGallery;

    public GalleryCategoryArticleAdapter(Context mContext, List<GALLERY_CATEGORY> list, int category_id, boolean isFirstEntryGallery) {
        this.mContext = mContext;
        this.mList = list;
        this.category_id=category_id;
        this.isFirstEntryGallery = isFirstEntryGallery;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_gallery_category_article, null);
            // A holder is created only when a view is inflated; reused views hand back their
            // holder through the tag, so the ButterKnife lookups are skipped on reuse.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mListName.setText(mList.get(position).name);
        // updated_at is turned into a string by concatenation before formatting, and the localized
        // "to update" text is appended after the time.
        holder.mListTime.setText(TimeUtils.getNotesTIme("" + mList.get(position).updated_at) + mContext.getResources().getString(R.string.to_update));

        ArrayList<GALLERY_ARTICLE> list = mList.get(position).articles;
        // Articles pass through two filters in turn: first status must equal SHOW, then is_show
        // must also equal SHOW.
        final List<GALLERY_ARTICLE> statusShownList = new ArrayList<>();
        List<GALLERY_ARTICLE> showList = new ArrayList<>();

        for (int x = 0; x < list.size(); x++) {
            if (list.get(x).status == ENUM_SHOW_OR_STOP.SHOW.value()) {
                statusShownList.add(list.get(x));
            }
        }

        for (int x = 0; x < statusShownList.size(); x++) {
            if (statusShownList.get(x).is_show == ENUM_SHOW_OR_STOP.SHOW.value()) {
                showList.add(statusShownList.get(x));
            }
        }

        // If no article passes both filters, the row falls back to every article that passed the
        // status filter alone; both branches copy all of them. An empty status list leaves the
        // strip empty. Example: two articles with status SHOW and is_show off on both give a
        // two-item strip.
        if (showList.size() == 0) {
            showList.clear();
            if (statusShownList.size() > 1) {
                for (int y = 0; y < statusShownList.size(); y++) {
                    showList.add(statusShownList.get(y));
                }
            } else if (statusShownList.size() == 1) {
                showList.addAll(statusShownList);
            }
        }

        LinearLayoutManager linearLayoutManager1;
            // With two items or fewer, the user cannot scroll the strip horizontally, so touch
            // does not swap the bars; three or more items allow scrolling.
            if (showList.size() <= 2) {
                linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
            } else {
                linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return true;
                    }
                };
            }
        holder.mRecycler.setLayoutManager(linearLayoutManager1);

        //适配器
        holder.mRecycler.setAdapter(new GalleryArticleAdapter(mContext, showList));

        if (isFirstEntryGallery) {
            holder.mFindsmore.setVisibility(View.VISIBLE);
            holder.mAll.setVisibility(View.GONE);
        } else {
            holder.mFindsmore.setVisibility(View.GONE);
            holder.mAll.setVisibility(View.VISIBLE);
        }

        final ViewHolder scrollHolder = holder;
        // The row view is recycled, so listeners from earlier binds are removed first; otherwise
        // they would pile up on the same RecyclerView.
        holder.mRecycler.clearOnScrollListeners();
        holder.mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll to the right hides "find more" and shows "all". Scrolling back does
                // not undo it; the next bind resets the bars from isFirstEntryGallery.
                if (dx>0){
                    scrollHolder.mFindsmore.setVisibility(View.GONE);
                    scrollHolder.mAll.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.mAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GalleryCategoryListActivity.class);
                intent.putExtra("category_id",category_id);
                // position is the one captured at this bind; both click listeners are replaced on
                // every bind, so they match the category currently shown. The "slected_id" key is
                // read under that exact spelling.
                intent.putExtra("slected_id", mList.get(position).category_id);
                mContext.startActivity(intent);
            }
        });

        holder.mFindsmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GalleryCategoryListActivity.class);
                intent.putExtra("category_id",category_id);
                intent.putExtra("slected_id", mList.get(position).category_id);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views so getView can skip view lookups when it reuses a convertView.
     */
    class ViewHolder{
        @BindView(R.id.gallery_category_article_name)
        TextView mListName;
        @BindView(R.id.gallery_category_article_time)
        TextView mListTime;
        @BindView(R.id.gallery_category_article_findsmore)
        LinearLayout mFindsmore;
        @BindView(R.id.gallery_category_article_all)
        LinearLayout mAll;
        @BindView(R.id.gallery_category_article_recycler)
        RecyclerView mRecycler;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
