/*
 * Lists the articles under one gallery entry in a RecyclerView with pull to refresh and load more.
 * getInstance puts id, code and is_all in the arguments, onCreate reads them back, and
 * onCreateView sends the first request, builds the adapter with code and binds it. Refresh and
 * load more send the same request, with true or false as the fourth argument. Each reply rebuilds
 * the shown list from the model's articles and keeps only those whose status is SHOW.
 */
package module.gallery.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.gallery.adapter.GalleryCategoryListAdapter;
import module.gallery.model.GalleryArticleListModel;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.GALLERY_ARTICLE;
import module.protocol.V1GalleryArticleListApi;

/**
 * 首页百科下的文章列表
 *
 */

public class GalleryCategoryListFragment extends Fragment implements HttpApiResponse {
	private GalleryArticleListModel mGalleryArticleListModel;
	private List<GALLERY_ARTICLE> mArticles = new ArrayList<>();
	private RecyclerView mRecyclerView;
	private RefreshLayout mRefreshLayout;
	private GalleryCategoryListAdapter mGalleryCategoryListAdapter;
	private int id;
	private int is_all;
	private String code;
	private LinearLayout mLayoutEmpty;

	/**
	 * The values travel only in the arguments, not in fields, so they stay the same after the
	 * system recreates the fragment.
	 */
	public static GalleryCategoryListFragment getInstance(int id, String code, int is_all) {
		GalleryCategoryListFragment mInstance = new GalleryCategoryListFragment();
		Bundle args = new Bundle();
		args.putInt("id", id);
		args.putString("code", code);
		args.putInt("is_all", is_all);
		mInstance.setArguments(args);
		return mInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// Missing keys give 0 for id and is_all, and null for code.
			id = args.getInt("id");
			code = args.getString("code");
			is_all = args.getInt("is_all");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gallery_categorylist, null);
		//初始化View
		mRecyclerView = (RecyclerView) view.findViewById(R.id.gallery_categorylist_xrecycler);
		mRefreshLayout = (RefreshLayout) view.findViewById(R.id.gallery_categorylist_refreshLayout);
		mLayoutEmpty = (LinearLayout) view.findViewById(R.id.layout_empty);
		//获取文章列表请求与recycler适配器
		mGalleryArticleListModel = new GalleryArticleListModel(getContext());
		// The first page is asked for as soon as the views are found; no cached data is shown
		// before it.
		mGalleryArticleListModel.GalleryArticleList(this, id, is_all, true, null);
		mGalleryCategoryListAdapter = new GalleryCategoryListAdapter(getContext(), mArticles, code);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		//RefreshLayout等监听
		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				//加载下一页数据
				mGalleryArticleListModel.GalleryArticleList(GalleryCategoryListFragment.this, id, is_all, false, null);
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				//刷新数据
				mGalleryArticleListModel.GalleryArticleList(GalleryCategoryListFragment.this, id, is_all, true, null);
			}
		});
		//绑定适配器
		mRecyclerView.setAdapter(mGalleryCategoryListAdapter);
		return view;
	}

	@Override
	public void OnHttpResponse(HttpApi httpApi) {
		if (httpApi.getClass().equals(V1GalleryArticleListApi.class)) {
			// The shown list is cleared and refilled from the model's whole list on every reply,
			// so it mirrors the model instead of growing here.
			mArticles.clear();
			// Both indicators are finished because this one callback answers refresh and load more
			// alike.
			mRefreshLayout.finishRefresh();
			mRefreshLayout.finishLoadMore();
			// Emptiness is judged before filtering and again after it, so if every article is
			// hidden the empty layout shows too. An empty result also leaves load more as it was.
			if (mGalleryArticleListModel.mArticles.size() == 0){
				mRecyclerView.setVisibility(View.GONE);
				mLayoutEmpty.setVisibility(View.VISIBLE);
			} else {
				//判断是否需要加载下一页
				if (mGalleryArticleListModel.more == 0) {
					mRefreshLayout.setEnableLoadMore(false);
				} else {
					mRefreshLayout.setEnableLoadMore(true);
				}
				mLayoutEmpty.setVisibility(View.GONE);
				mRecyclerView.setVisibility(View.VISIBLE);
				for (int i=0; i<mGalleryArticleListModel.mArticles.size(); i++) {
					// Example: 5 articles of which 2 have status SHOW leave 2 rows in the list.
					if (mGalleryArticleListModel.mArticles.get(i).status == ENUM_SHOW_OR_STOP.SHOW.value()){
						mArticles.add(mGalleryArticleListModel.mArticles.get(i));
					}
				}
				// The adapter shares this fragment's list object, so it sees the clear above and
				// the adds in the loop.
				mGalleryCategoryListAdapter.mList = mArticles;
				mGalleryCategoryListAdapter.notifyDataSetChanged();
				if (mArticles.size() == 0) {
					mRecyclerView.setVisibility(View.GONE);
					mLayoutEmpty.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
