/*
 * Feeds a RecyclerView with gallery rows, each an image and a title taken from a GALLERY item.
 * onCreateViewHolder inflates a row, and MyHolder fills its view fields through ButterKnife.
 * onBindViewHolder then fills those views from mList and sets a click that opens
 * GalleryArticleGetActivity for that gallery.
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

/**
 * 分组列表区的RecyclerView适配器
 *
 */

public class GalleryListOtherAdapter extends RecyclerView.Adapter<GalleryListOtherAdapter.MyHolder> {

	private Context mContext;
	public List<GALLERY> mList = new ArrayList<>();
	private OnRecyclerItemClickListener mOnItemClickListener;

	/**
	 * 构造
	 */
	public GalleryListOtherAdapter(Context context, List<GALLERY> objects) {
		mContext = context;
		// The given list replaces the empty default, so the adapter reads that same list object;
		// mList is public and can be swapped later, followed by a notify call.
		mList = objects;
	}

	/**
	 * 设置RecyclerView的Item点击事件
	 */
	public void setRecyclerItemClickListener(
			OnRecyclerItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/**
	 * 创建列表适配器
	 */
	@NonNull
	@Override
	public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_list, parent, false);
		MyHolder vh = new MyHolder(view);
		return vh;
	}

	@Override
	public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
		holder.mListImg.setImageURI(ImageUtils.getPhoto(mList.get(position).photo));
		holder.mListTitle.setText(mList.get(position).title);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the click happens, not captured at bind time, so a row
				// that has moved since binding still opens the right gallery. NO_POSITION means
				// the row is no longer in the data, so the click is dropped.
				int pos = holder.getAdapterPosition();
				if (pos == RecyclerView.NO_POSITION) {
					return;
				}
				Intent intent = new Intent(mContext, GalleryArticleGetActivity.class);
				// The gallery's gallery_id is sent under the key article_id, and source is tagged
				// as gallery for the activity that opens.
				intent.putExtra("article_id", mList.get(pos).gallery_id);
				intent.putExtra("source", "gallery");
				mContext.startActivity(intent);
			}
		});

	}

	/**
	 * 获取列表的总个数
	 */
	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
		return mList == null ? 0 : mList.size();
	}


	public class MyHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.gallery_list_item_img)
		SimpleDraweeView mListImg;
		@BindView(R.id.gallery_list_item_title)
		TextView mListTitle;

		public MyHolder(View view) {
			super(view);
			// Runs the generated binding, which sets mListImg and mListTitle from the row view and
			// throws if either id is missing from the layout.
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * item点击事件回调接口
	 *
	 */
	public interface OnRecyclerItemClickListener {
		void onItemClick(int position);

	}

}
