/*
 * Lists INTELLECTUAL items with an image, title, play count, duration and VIP badge, plus a
 * checkbox column shown unless notEditing is set. setData copies a snapshot and edit mode and
 * redraws. getView binds each recycled row from that copy and reads the item's isCheck without
 * changing it. A tap posts a Message with what 10043 and the INTELLECTUAL as obj on the EventBus;
 * noteListAdapter posts the same what value.
 */
package module.personal.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.INTELLECTUAL;

public class VideoListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter and filled only by setData; all positions index into this copy.
     */
    private ArrayList<INTELLECTUAL> arrayList;
    private boolean notEditing;

    public VideoListAdapter(Context context) {
        this.context = context;
        arrayList = new ArrayList<INTELLECTUAL>();
    }

    /**
     * Copies the elements, so the caller's list can change freely afterwards; a null list throws
     * after clear has already emptied the adapter.
     */
    public void setData( ArrayList<INTELLECTUAL> list, boolean notEditing){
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
        // Holder lookups happen once per inflated row; recycled rows get theirs from the tag and
        // must have every view rebound.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_intellectual_list, null);

            holder.select = (ImageView) convertView.findViewById(R.id.video_select);
            holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.select_layout);
            holder.mListImg = (SimpleDraweeView) convertView.findViewById(R.id.intellectual_list_img);
            holder.mListName = (TextView) convertView.findViewById(R.id.intellectual_list_name);
            holder.mListNumLilayout = (LinearLayout) convertView.findViewById(R.id.intellectual_list_num_lilayout);
            holder.mListNum = (TextView) convertView.findViewById(R.id.intellectual_list_num);
            holder.mListTime = (TextView) convertView.findViewById(R.id.intellectual_list_time);
            holder.mListVip = (LinearLayout) convertView.findViewById(R.id.intellectual_list_vip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final INTELLECTUAL video = arrayList.get(position);
        if(notEditing){
            holder.selectLayout.setVisibility(View.GONE);
        } else {
            holder.selectLayout.setVisibility(View.VISIBLE);
        }
        if(video.isCheck){
            holder.select.setImageResource(R.drawable.box_sel_stu);
        } else {
            holder.select.setImageResource(R.drawable.box_nor_stu);
        }
        // Prefers the thumb URL and falls back to large only when thumb is empty; photo and thumb
        // must be non-null, since length() is called on thumb before any check.
        if(arrayList.get(position).photo.thumb.length()>0){
            holder.mListImg.setImageURI(arrayList.get(position).photo.thumb);
        }else {
            holder.mListImg.setImageURI(arrayList.get(position).photo.large);
        }
        holder.mListName.setText(arrayList.get(position).title);
        // Joined to an empty string so setText receives a String.
        holder.mListNum.setText(""+arrayList.get(position).play_amount);
        holder.mListTime.setText(arrayList.get(position).duration_of_play);
        // There is no history rule here: the badge needs both is_vip equal to SHOW and membership
        // restrictions switched on; either one false hides it.
        if(arrayList.get(position).is_vip == ENUM_SHOW_OR_STOP.SHOW.value() && AppDataCenter.getInstance().isOpenMembershipRestrictions()){
            holder.mListVip.setVisibility(View.VISIBLE);
        } else {
            holder.mListVip.setVisibility(View.GONE);
        }

        //点击每一项的规则
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 10043;
                message.obj = video;
                EventBus.getDefault().post(message);
            }
        });

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView mListImg;
        TextView mListName;
        LinearLayout mListNumLilayout;
        TextView mListNum;
        TextView mListTime;
        LinearLayout mListVip;
        public ImageView select;
        public LinearLayout selectLayout;
    }

}
