/*
 * Shows the articles of one gallery category in a ListView with pull to refresh and load more.
 * When the view is created it first shows any cached response for the category id, then always
 * asks the model for a fresh first page; refresh and load more ask again. Each network reply
 * clears the shown list and passes the model's full list to setChanged, which keeps only items
 * whose status is SHOW and turns load more on or off. The cache path and the network path both go
 * through setChanged, so filtering and empty handling are the same for each.
 */
package module.gallery.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.UserAppConst;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.gallery.adapter.GalleryCategoryArticleAdapter;
import module.gallery.model.GalleryCategoryArticleModel;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.GALLERY_CATEGORY;
import module.protocol.V1GalleryCategoryArticleApi;
import module.protocol.V1GalleryCategoryArticleResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百科分类下文章列表
 *
 */

public class GalleryCategoryFragment extends Fragment implements HttpApiResponse {
	private GalleryCategoryArticleModel mGalleryCategoryArticleModel;
	private List<GALLERY_CATEGORY> mGalleryCategoryArticle = new ArrayList<>();
	private ListView mListView;
	private RefreshLayout mRefreshLayout;
	private GalleryCategoryArticleAdapter mGalleryCategoryArticleAdapter;
	private int id;
	private LinearLayout mLayoutEmpty;
	private SharedPreferences mShared;

	/**
	 * 构造
	 */
	public static GalleryCategoryFragment getInstance(int id){
		GalleryCategoryFragment mInstance = new GalleryCategoryFragment();
		// The id is kept both in the field and in the arguments. The arguments survive when the
		// system recreates the fragment through its empty constructor, and onCreate restores the
		// id from them.
		mInstance.id = id;
		Bundle args = new Bundle();
		args.putInt("id", id);
		mInstance.setArguments(args);
		return mInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Falls back to the field's current value when the key is absent.
			id = getArguments().getInt("id", id);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gallery_category, null);
		//初始化view
		mListView = (ListView) view.findViewById(R.id.gallery_category_xrecycler);
		mRefreshLayout = (RefreshLayout) view.findViewById(R.id.gallery_category_refreshLayout);
		mLayoutEmpty = (LinearLayout) view.findViewById(R.id.layout_empty);
		//获得百科文章列表请求和适配器
		mGalleryCategoryArticleModel = new GalleryCategoryArticleModel(getContext());
		mShared = getActivity().getSharedPreferences(UserAppConst.APP_DATA,
				Context.MODE_PRIVATE);
		// Defaults to true when the flag was never saved; here the value is only passed on to the
		// adapter.
		boolean isFirstEnter = mShared.getBoolean("isFirstEntryGallery", true);
		mGalleryCategoryArticleAdapter = new GalleryCategoryArticleAdapter(getContext(), mGalleryCategoryArticle, id, isFirstEnter);
		//RefreshLayout监听
		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				//加载下一页数据
				mGalleryCategoryArticleModel.GalleryCategoryArticle(GalleryCategoryFragment.this, id, false);
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				//加载数据
				mGalleryCategoryArticleModel.GalleryCategoryArticle(GalleryCategoryFragment.this, id, true);
			}
		});
		//绑定适配器
		mListView.setAdapter(mGalleryCategoryArticleAdapter);
		//读取缓存
		readIndexCache();
		return view;
	}

	private void readIndexCache() {
		// Cached JSON is stored per category id; a missing or empty string skips straight to the
		// network request.
		String str = AppDataCenter.getInstance().getGalleryCategorys(id);
		if (!TextUtils.isEmpty(str)) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(str);
				V1GalleryCategoryArticleResponse resp = new V1GalleryCategoryArticleResponse();
				resp.fromJson(jsonObject);
				setChanged(resp.categorys, resp.paged.more);
			} catch (JSONException e) {
				// A malformed cache is only logged, and the network request below still runs.
				e.printStackTrace();
			}
		}
		//加载网络数据
		mGalleryCategoryArticleModel.GalleryCategoryArticle(this, id, true);
	}

	@Override
	public void OnHttpResponse(HttpApi httpApi) {
		// Only an exact class match counts, so replies from any other API class, subclasses
		// included, are ignored.
		if (httpApi.getClass().equals(V1GalleryCategoryArticleApi.class)) {
			// setChanged only appends, so the list is cleared first; the shown list is then
			// rebuilt from the model's list on every reply instead of being extended.
			mGalleryCategoryArticle.clear();
			// Both indicators are finished on every reply, because this one callback serves
			// refresh and load more alike.
			mRefreshLayout.finishRefresh();
			mRefreshLayout.finishLoadMore();
			setChanged(mGalleryCategoryArticleModel.mCategorys, mGalleryCategoryArticleModel.more);
		}
	}

	private void setChanged(List<GALLERY_CATEGORY> mDataCategorys, int more) {
		// Emptiness is judged before filtering and again after it, so a list made only of hidden
		// items shows the empty layout too.
		if (mDataCategorys.size() == 0) {
			// An empty input leaves the load-more setting as it was.
			mListView.setVisibility(View.GONE);
			mLayoutEmpty.setVisibility(View.VISIBLE);
		} else {
			mLayoutEmpty.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			//设置文章列表数据
			for (int i = 0; i < mDataCategorys.size(); i++) {
				if (mDataCategorys.get(i).status == ENUM_SHOW_OR_STOP.SHOW.value()) {
					mGalleryCategoryArticle.add(mDataCategorys.get(i));
				}
			}
			// The adapter is pointed at this fragment's own list, so later clears and appends here
			// change what it shows.
			mGalleryCategoryArticleAdapter.mList = mGalleryCategoryArticle;
			mGalleryCategoryArticleAdapter.notifyDataSetChanged();
			if (mGalleryCategoryArticle.size() == 0) {
				mListView.setVisibility(View.GONE);
				mLayoutEmpty.setVisibility(View.VISIBLE);
			}
			// Example: more 0 turns load more off, while 1 or any other non-zero value turns it
			// on.
			if (more == 0){
				//关闭加载更多功能
				mRefreshLayout.setEnableLoadMore(false);
			} else {
				//启用加载更多功能
				mRefreshLayout.setEnableLoadMore(true);
			}
		}
	}
}
