/*
 * Shows the list of galleries in a RecyclerView, first from a cached response and then from the
 * network. Cached and network replies take the same path. An empty list shows the empty layout;
 * otherwise the full list becomes the adapter's mList, and every item after the first is copied
 * into its mOtherList. No status filtering or paging happens here, and the request is always sent
 * with true.
 */
package module.gallery.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.gallery.adapter.GalleryListAdapter;
import module.gallery.model.GalleryListModel;
import module.protocol.GALLERY;
import module.protocol.V1GalleryListApi;
import module.protocol.V1GalleryListResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页百科板块下百科列表
 *
 */

public class GalleryListFragment extends Fragment implements HttpApiResponse {
	private RecyclerView mGalleryListRecycler;
	private List<GALLERY> mGalleryList = new ArrayList<>();
	private GalleryListModel mGalleryListModel;
	private GalleryListAdapter mGalleryListAdapter;
	private LinearLayout mLayoutEmpty;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gallery_list, null);
		//初始化view
		mGalleryListRecycler = (RecyclerView) view.findViewById(R.id.gallery_list_recycler);
		mLayoutEmpty = (LinearLayout) view.findViewById(R.id.layout_empty);
		//初始化数据请求模型
		mGalleryListModel = new GalleryListModel(getContext());
		//设置适配器
		mGalleryListAdapter = new GalleryListAdapter(getContext(), mGalleryList);
		mGalleryListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		mGalleryListRecycler.setAdapter(mGalleryListAdapter);
		//读取缓存
		readIndexCache();
		return view;
	}

	private void readIndexCache() {
		// A missing or empty cache string skips straight to the network request.
		String str = AppDataCenter.getInstance().getGalleryList();
		if (!TextUtils.isEmpty(str)){
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(str);
				V1GalleryListResponse resp = new V1GalleryListResponse();
				resp.fromJson(jsonObject);
				if (resp.gallerys.size() == 0) {
					mGalleryListRecycler.setVisibility(View.GONE);
					mLayoutEmpty.setVisibility(View.VISIBLE);
				} else {
					mLayoutEmpty.setVisibility(View.GONE);
					mGalleryListRecycler.setVisibility(View.VISIBLE);
					// The fragment and the adapter now hold the parsed list object itself, not a
					// copy.
					mGalleryList = resp.gallerys;
					mGalleryListAdapter.mList = mGalleryList;
					// The list is cleared before refilling so repeated loads don't pile up. The
					// loop starts at index 1: with 4 galleries, mOtherList gets items 1 to 3, and
					// with a single gallery it stays empty.
					mGalleryListAdapter.mOtherList.clear();
					for (int i=1; i<mGalleryList.size(); i++) {
						mGalleryListAdapter.mOtherList.add(mGalleryList.get(i));
					}
					mGalleryListAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				// Bad cached JSON is only logged, and the network request still runs.
				e.printStackTrace();
			}
		}
		mGalleryListModel.GalleryList(this, true);
	}

	@Override
	public void OnHttpResponse(HttpApi httpApi) {
		if (httpApi.getClass().equals(V1GalleryListApi.class)) {
			if (mGalleryListModel.mGallerys.size() == 0) {
				// An empty reply hides the list but leaves the adapter's old data in place.
				mGalleryListRecycler.setVisibility(View.GONE);
				mLayoutEmpty.setVisibility(View.VISIBLE);
			} else {
				mLayoutEmpty.setVisibility(View.GONE);
				mGalleryListRecycler.setVisibility(View.VISIBLE);
				// The model's own list object is shared with the fragment and the adapter from
				// here on.
				mGalleryList = mGalleryListModel.mGallerys;
				mGalleryListAdapter.mList = mGalleryList;
				mGalleryListAdapter.mOtherList.clear();
				// This is the same split as on the cache path: index 0 stays only in mList.
				for (int i=1; i<mGalleryList.size(); i++){
					mGalleryListAdapter.mOtherList.add(mGalleryList.get(i));
				}
				mGalleryListAdapter.notifyDataSetChanged();
			}
		}
	}
}
