/*
 * Lists SYSTEM_MESSAGE entries with an image, title and formatted creation time, reusing rows
 * through a ViewHolder kept in the tag. setData replaces the adapter's own copy of the entries and
 * refreshes the list. A row tap posts a Message on the EventBus with what set to 10043 and the
 * entry as obj. This is the same code MessageOrderAdapter uses, so a subscriber tells the two
 * apart by the obj type.
 */
package module.personal.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.protocol.SYSTEM_MESSAGE;

public class MessageSystemAdapter extends BaseAdapter {
	private ArrayList<SYSTEM_MESSAGE> messages;
	private Context context;

	public MessageSystemAdapter(Context context) {
		this.context = context;
		messages = new ArrayList<>();
	}

	/**
	 * Clears and then adds all, so later edits to the caller's list do not change the rows; a null
	 * argument throws.
	 */
	public void setData(ArrayList<SYSTEM_MESSAGE> arrayList) {
		messages.clear();
		messages.addAll(arrayList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when none is recycled; the image and text views are cached in
		// the tag so later binds skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.item_message_system_list, null);
			holder.mListImg = (SimpleDraweeView) convertView
					.findViewById(R.id.message_system_list_img);
			holder.mListTitle = (TextView) convertView
					.findViewById(R.id.message_system_list_title);
			holder.mListTime = (TextView) convertView
					.findViewById(R.id.message_system_list_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		final SYSTEM_MESSAGE video = messages.get(position);
		// The photo value passes through ImageUtils.getPhoto before the SimpleDraweeView loads it,
		// and it is set on every bind so a recycled row drops its old image.
		holder.mListImg.setImageURI(ImageUtils.getPhoto(video.photo));
		holder.mListTitle.setText(video.title);
		holder.mListTime.setText(TimeUtils.getOrderTime(video.created_at));

		// Replaced on every bind so a reused row posts the message it now shows, captured in
		// video.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// event code for a click on a message item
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
		TextView mListTitle;
		TextView mListTime;
	}
}
