/*
 * Shows live-broadcast records (LIVE) in a list, with a checkbox column for bulk selection.
 * Callers push a snapshot and the editing mode through setData, which copies the items and
 * redraws. getView binds each recycled row from that copy, drawing the checkbox from the item's
 * isCheck and the VIP badge from the item's status plus the membership switch in AppDataCenter.
 * The adapter never changes isCheck itself. A row tap posts a Message with what 10045 and the LIVE
 * item as obj on the EventBus.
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
import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.protocol.ENUM_LIVE_STATUS;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.LIVE;

public class PersonalLiveListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter and filled only by setData; getCount, getItem and getView all index
     * into it, so positions refer to the last snapshot passed in.
     */
    private ArrayList<LIVE> arrayList;
    /**
     * True hides the checkbox column on every row; only setData changes it.
     */
    private boolean notEditing;

    public PersonalLiveListAdapter(Context context) {
        this.context = context;
        arrayList = new ArrayList<LIVE>();
    }

    /**
     * Copies the elements rather than keeping the caller's list, so later adds or removes on that
     * list leave the rows alone, but the LIVE objects are shared, so a flipped isCheck shows only
     * after another notifyDataSetChanged. A null list throws from addAll after clear has already
     * emptied the adapter.
     */
    public void setData( ArrayList<LIVE> list, boolean notEditing){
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
        // Ids are just positions, so they are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: the holder travels in the view's tag, so findViewById runs once per
        // inflated row, and every view below must be set on each bind to overwrite the previous
        // item's state.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_item_livelist_history, null);

            holder.select = (ImageView) convertView.findViewById(R.id.video_select);
            holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.select_layout);
            holder.livelistHistoryImg = (SimpleDraweeView) convertView.findViewById(R.id.livelist_history_img);
            holder.livelistHistoryLivetime = (TextView) convertView.findViewById(R.id.livelist_history_livetime);
            holder.livelistHistoryName = (TextView) convertView.findViewById(R.id.livelist_history_name);
            holder.livelistHistoryVip = (LinearLayout) convertView.findViewById(R.id.livelist_history_vip);
            holder.livelistHistoryTime = (TextView) convertView.findViewById(R.id.livelist_history_time);
            holder.livelistHistoryWatchnum = (TextView) convertView.findViewById(R.id.livelist_history_watchnum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LIVE video = arrayList.get(position);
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
        holder.livelistHistoryImg.setImageURI(ImageUtils.getPhoto(arrayList.get(position).photo));
        holder.livelistHistoryLivetime.setText(""+arrayList.get(position).duration_of_play);
        holder.livelistHistoryName.setText(arrayList.get(position).title);
        // The badge shows only while membership restrictions are on, and then for any HISTORY live
        // or any item whose is_vip equals SHOW; e.g. a HISTORY item with is_vip not SHOW shows it
        // with restrictions on and hides it with them off.
        if (arrayList.get(position).live_status == ENUM_LIVE_STATUS.HISTORY.value() && AppDataCenter.getInstance().isOpenMembershipRestrictions()) {
            holder.livelistHistoryVip.setVisibility(View.VISIBLE);
        } else {
            if(arrayList.get(position).is_vip == ENUM_SHOW_OR_STOP.SHOW.value() && AppDataCenter.getInstance().isOpenMembershipRestrictions()){
                holder.livelistHistoryVip.setVisibility(View.VISIBLE);
            } else {
                holder.livelistHistoryVip.setVisibility(View.GONE);
            }
        }
        holder.livelistHistoryTime.setText(TimeUtils.getLiveTime(""+arrayList.get(position).created_at));
        holder.livelistHistoryWatchnum.setText(""+arrayList.get(position).play_amount);


        //点击每一项的规则
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 10045;
                message.obj = video;
                EventBus.getDefault().post(message);
            }
        });

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView livelistHistoryImg;
        TextView livelistHistoryName;
        TextView livelistHistoryLivetime;
        LinearLayout livelistHistoryVip;
        TextView livelistHistoryTime;
        TextView livelistHistoryWatchnum;
        public ImageView select;
        public LinearLayout selectLayout;
    }


}
