/*
 * Shows DIGITAL_GALLERY entries in a ListView with a cover image, title, description and checkbox
 * icon, reusing rows through a ViewHolder kept in the row's tag. setData copies the given list
 * into the adapter's own list, sets whether the selection area is hidden, and refreshes. Taps are
 * not acted on here. The more button and the whole row each post an android.os.Message on the
 * EventBus, with its own what code and the entry as obj, for a subscriber to handle.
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

import bootstrap.appContainer.ImageUtils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.protocol.DIGITAL_GALLERY;

public class DigitalListAdapter extends BaseAdapter {
	private ArrayList<DIGITAL_GALLERY> arrayList;
	private Context context;
	/**
	 * True hides every row's selection area; callers read it back through getNotEditing.
	 */
	private boolean notEditing;

	public boolean getNotEditing() {
		return notEditing;
	}

	public DigitalListAdapter(Context context) {
		this.context = context;
		arrayList = new ArrayList<>();
	}

	/**
	 * Copies the elements, so later changes to the caller's list do not reach the rows until
	 * setData is called again; the argument must not be null.
	 */
	public void setData(ArrayList<DIGITAL_GALLERY> arrayList, boolean notEditing) {
		this.arrayList.clear();
		this.arrayList.addAll(arrayList);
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
		// The position doubles as the id, so ids are not stable across calls to setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its subviews cached in the tag only when no recycled view is
		// offered; otherwise the tag returns the cached holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_collection_digital_list,
					null);
			holder.select = (ImageView) convertView.findViewById(R.id.digital_select);
			holder.selectLayout = (LinearLayout) convertView
					.findViewById(R.id.select_layout);
			holder.mImg = (SimpleDraweeView) convertView
					.findViewById(R.id.collection_digital_img);
			holder.mTitle = (TextView) convertView
					.findViewById(R.id.collection_digital_title);
			holder.mDesc = (TextView) convertView
					.findViewById(R.id.collection_digital_desc);
			holder.mMore = (LinearLayout) convertView
					.findViewById(R.id.collection_digital_more);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final DIGITAL_GALLERY digital = arrayList.get(position);
		// Both branches set visibility explicitly because a recycled row may still carry another
		// entry's state.
		if(notEditing){
			holder.selectLayout.setVisibility(View.GONE);
		}else {
			holder.selectLayout.setVisibility(View.VISIBLE);
		}
		// The icon follows the entry's own isCheck flag, so selection state lives in the data
		// items rather than in this adapter.
		if(digital.isCheck){
			holder.select.setImageResource(R.drawable.box_sel_stu);
		}else {
			holder.select.setImageResource(R.drawable.box_nor_stu);
		}
		holder.mImg.setImageURI(ImageUtils.getPhoto(arrayList.get(position).cover));
		holder.mTitle.setText(arrayList.get(position).title);
		holder.mDesc.setText(arrayList.get(position).desc);
		// Listeners are replaced on every bind, so a recycled row posts the entry it now shows,
		// captured in digital.
		holder.mMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// event code for the "more" button of an item
				Message message = new Message();
				message.what = 10048;
				message.obj = digital;
				EventBus.getDefault().post(message);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// event code for a click on the item itself
				Message message = new Message();
				message.what = 10049;
				message.obj = digital;
				EventBus.getDefault().post(message);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public ImageView select;
		public LinearLayout selectLayout;
		SimpleDraweeView mImg;
		TextView mTitle;
		TextView mDesc;
		LinearLayout mMore;
	}

}
