/*
 * Lists INTELLECTUAL_NOTES with title, content and a formatted time, plus a checkbox column shown
 * unless notEditing is set. setData copies a snapshot and the mode and redraws, and getView binds
 * each recycled row from it. A tap posts a Message with what 10043 and the note as obj.
 * VideoListAdapter posts the same what, so what alone does not tell the two apart.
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

import bootstrap.appContainer.TimeUtils;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.protocol.INTELLECTUAL_NOTES;

public class noteListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<INTELLECTUAL_NOTES> notes;
    private boolean notEditing;

    public noteListAdapter(Context context) {
        this.context = context;
        notes = new ArrayList<INTELLECTUAL_NOTES>();
    }

    /**
     * Copies the elements while sharing the note objects; a null list throws after clear has
     * already emptied the adapter.
     */
    public void setData( ArrayList<INTELLECTUAL_NOTES> list, boolean notEditing){
        notes.clear();
        notes.addAll(list);
        this.notEditing = notEditing;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder from the tag, so each view below is rebound on every
        // call.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_note_list, null);

            holder.select = (ImageView) convertView.findViewById(R.id.video_select);
            holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.select_layout);
            holder.mListTitle = (TextView) convertView.findViewById(R.id.note_list_title);
            holder.mListContent = (TextView) convertView.findViewById(R.id.note_list_content);
            holder.mListTime = (TextView) convertView.findViewById(R.id.note_list_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final INTELLECTUAL_NOTES note = notes.get(position);
        if(notEditing){
            holder.selectLayout.setVisibility(View.GONE);
        } else {
            holder.selectLayout.setVisibility(View.VISIBLE);
        }
        if(note.isCheck){
            holder.select.setImageResource(R.drawable.box_sel_stu);
        } else {
            holder.select.setImageResource(R.drawable.box_nor_stu);
        }
        holder.mListTitle.setText(note.title);
        holder.mListContent.setText(note.content);
        // Shows updated_at when it is non-empty, otherwise created_at, both formatted by
        // TimeUtils.getNotesTIme; e.g. an updated_at that is null or "" shows the creation time.
        if(TextUtils.isEmpty(note.updated_at) || note.updated_at.equals("")){
            holder.mListTime.setText(TimeUtils.getNotesTIme(note.created_at));
        } else {
            String notesTIme = TimeUtils.getNotesTIme(note.updated_at);
            holder.mListTime.setText(notesTIme);
        }

        //点击每一项的规则
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 10043;
                message.obj = note;
                EventBus.getDefault().post(message);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView mListTitle;
        TextView mListContent;
        TextView mListTime;
        public ImageView select;
        public LinearLayout selectLayout;
    }

}
