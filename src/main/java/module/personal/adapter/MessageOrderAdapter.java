/*
 * Lists ORDER_MESSAGE entries with their title, formatted creation time and content, reusing rows
 * through a ViewHolder kept in the tag. setData replaces the adapter's own copy of the entries and
 * refreshes. A row tap posts a Message on the EventBus with what set to 10043 and the entry as
 * obj. MessageSystemAdapter posts the same code with a SYSTEM_MESSAGE, so the obj type is what
 * separates the two.
 */
package module.personal.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bootstrap.appContainer.TimeUtils;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.protocol.ORDER_MESSAGE;

public class MessageOrderAdapter extends BaseAdapter {
	private ArrayList<ORDER_MESSAGE> messages;
	private Context context;

	public MessageOrderAdapter(Context context) {
		this.context = context;
		messages = new ArrayList<>();
	}

	/**
	 * Clears and then adds all, so the adapter never shares the caller's list; a null argument
	 * throws.
	 */
	public void setData(ArrayList<ORDER_MESSAGE> arrayList) {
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
		// A new row is inflated only when none is recycled; its three text views are cached in the
		// tag for later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.item_message_order_list, null);
			holder.mListTitle = (TextView) convertView
					.findViewById(R.id.message_order_list_title);
			holder.mListTime = (TextView) convertView
					.findViewById(R.id.message_order_list_time);
			holder.mListContent = (TextView) convertView
					.findViewById(R.id.message_order_list_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		final ORDER_MESSAGE video = messages.get(position);
		holder.mListTitle.setText(video.title);
		// created_at goes through TimeUtils.getOrderTime, the same formatting MessageSystemAdapter
		// uses.
		holder.mListTime.setText(TimeUtils.getOrderTime(video.created_at));
		holder.mListContent.setText(video.content);

		// Replaced on every bind so a recycled row posts the entry now at its position rather than
		// an earlier one.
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
		TextView mListTitle;
		TextView mListTime;
		TextView mListContent;
	}
}
