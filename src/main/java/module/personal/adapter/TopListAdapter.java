/*
 * Callers hand the adapter a snapshot and edit mode through setData, and can read the mode back
 * with getNotEditing. getView binds each recycled row from the copied list and picks between the
 * exhibition time and the formatted creation time for the date line. Taps send what 10045, the
 * same value PersonalLiveListAdapter posts, with the GALLERY_ARTICLE as obj.
 */
package module.personal.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.protocol.GALLERY_ARTICLE;

/**
 * Lists GALLERY_ARTICLE items with a checkbox column driven by notEditing and each item's isCheck. A
 * tap posts the article on the EventBus.
 */
public class TopListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Filled only by setData, which copies the caller's elements; the GALLERY_ARTICLE objects
     * themselves are shared, so a changed isCheck shows after the next notifyDataSetChanged.
     */
    private ArrayList<GALLERY_ARTICLE> arrayList;
    private boolean notEditing;

    public TopListAdapter(Context context) {
        this.context = context;
        arrayList = new ArrayList<GALLERY_ARTICLE>();
    }

    /**
     * Reports the mode last passed to setData; false until then.
     */
    public boolean getNotEditing(){
        return notEditing;
    }

    /**
     * clear runs before addAll, so a null list leaves the adapter empty and throws before
     * notifying.
     */
    public void setData( ArrayList<GALLERY_ARTICLE> list, boolean notEditing){
        arrayList.clear();
        arrayList.addAll(list);
        this.notEditing = notEditing;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their holder in the tag, so every view below is rebound on each call
        // to drop the previous article's state.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_gallery_category_list, null);

            holder.select = (ImageView) convertView.findViewById(R.id.topic_select);
            holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.select_layout);
            holder.mCategoryListImg = (SimpleDraweeView) convertView.findViewById(R.id.gallery_categorylist_img);
            holder.mCategoryListTitle = (TextView) convertView.findViewById(R.id.gallery_categorylist_title);
            holder.mCategoryListCategory = (TextView) convertView.findViewById(R.id.gallery_categorylist_categoryname);
            holder.mCategoryListTime = (TextView) convertView.findViewById(R.id.gallery_categorylist_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GALLERY_ARTICLE topic = arrayList.get(position);
        if(notEditing){
            holder.selectLayout.setVisibility(View.GONE);
        } else {
            holder.selectLayout.setVisibility(View.VISIBLE);
        }
        if(topic.isCheck){
            holder.select.setImageResource(R.drawable.box_sel_stu);
        } else {
            holder.select.setImageResource(R.drawable.box_nor_stu);
        }
        holder.mCategoryListImg.setImageURI(ImageUtils.getPhoto(arrayList.get(position).photo));
        holder.mCategoryListTitle.setText(arrayList.get(position).title);
        // The date line prefers exhibition_time; only when it is null or empty is created_at
        // turned into a String and formatted by TimeUtils.getArticleTime, e.g. a null
        // exhibition_time falls back to the creation time.
        if(TextUtils.isEmpty(arrayList.get(position).exhibition_time) || arrayList.get(position).exhibition_time.equals("")){
            holder.mCategoryListTime.setText(TimeUtils.getArticleTime(arrayList.get(position).created_at+""));
        } else {
            holder.mCategoryListTime.setText(arrayList.get(position).exhibition_time);
        }
        // Forced visible on every bind, so the category name shows whatever state the recycled row
        // or layout left the view in.
        holder.mCategoryListCategory.setVisibility(View.VISIBLE);
        holder.mCategoryListCategory.setText(arrayList.get(position).category_name);

        //点击每一项的规则
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 10045;
                message.obj = topic;
                EventBus.getDefault().post(message);
            }
        });

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView mCategoryListImg;
        TextView mCategoryListTitle;
        TextView mCategoryListCategory;
        TextView mCategoryListTime;
        public ImageView select;
        public LinearLayout selectLayout;
    }

}
