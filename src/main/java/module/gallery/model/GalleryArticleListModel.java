/*
 * Loads gallery articles one page at a time for a category and builds up the full list in
 * mArticles. The page number sent depends on how many articles are already held, unless isRefresh
 * asks for the first page. A successful reply is decrypted and parsed; its articles are then
 * appended to mArticles, or replace them on refresh. The paging flag is copied into more, and only
 * after that is the listener called. As in the other gallery models, a running request under the
 * same apiURI is cancelled before the new one is sent and saved.
 */
package module.gallery.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.GALLERY_ARTICLE;
import module.protocol.V1GalleryArticleListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class GalleryArticleListModel extends BaseModel {
	private V1GalleryArticleListApi mGalleryArticleListApi;
	/**
	 * Holds every page received so far; requests do not change it, and it is cleared only inside a
	 * successful refresh reply.
	 */
	public List<GALLERY_ARTICLE> mArticles = new ArrayList<GALLERY_ARTICLE>();
	/**
	 * Also used as the divisor that turns the list size into the next page number, so changing it
	 * changes which page a load-more call asks for.
	 */
	private int perPage = 10;
	public int more;

	public GalleryArticleListModel(Context context) {
		super(context);
	}

	public void GalleryArticleList(final HttpApiResponse response,
			final int category_id, final int is_all, final boolean isRefresh, Dialog dialog) {
		// 构造ApiData
		mGalleryArticleListApi = new V1GalleryArticleListApi();
		mGalleryArticleListApi.request.per_page = perPage;

		if (isRefresh) {
			mGalleryArticleListApi.request.page = 1;
		} else {
			// Integer division: with 20 articles held, 20/10+1 requests page 3; with 25 held (a
			// short last page), 25/10+1 also gives page 3.
			mGalleryArticleListApi.request.page = (mArticles.size() / perPage) + 1;
		}
		//可以在这里设置page信息...
		mGalleryArticleListApi.request.category_id = category_id;
		mGalleryArticleListApi.request.is_all = is_all;
		mGalleryArticleListApi.httpApiResponse = response;
		// 准备参数
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			params = Utils.transformJsonToMap(mGalleryArticleListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 构造Api回调(注意:一定要在代码中处理返回的错误码errcode，错误提示errdesc)
		Observable<JSONObject> call = retrofit.create(V1GalleryArticleListApi.V1GalleryArticleListService.class)
				.getV1GalleryArticleList(params);

		//unSubscribe 相同url的正在请求，保证同一时间只有一个
		subscriberCenter.unSubscribe(V1GalleryArticleListApi.apiURI);
		ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext){

			@Override
			public void onNext(final JSONObject json) {
				try {
					if (GalleryArticleListModel.this.getErrorCode() == 0) {
						if(null == json)
							return;
						JSONObject newJson = GalleryArticleListModel.this.decryptData(json);
						mGalleryArticleListApi.response.fromJson(newJson);
						// Clearing happens only when a refresh reply succeeds, so the old list
						// stays visible while the request runs and is kept if the request fails.
						if(isRefresh)
							mArticles.clear();
						mArticles.addAll(mGalleryArticleListApi.response.articles);
						// Copied from the latest page only; callers read it after the listener
						// fires to decide whether to offer another page.
						more = mGalleryArticleListApi.response.paged.more;
						response.OnHttpResponse(mGalleryArticleListApi);
					} else {
						GalleryArticleListModel.this.showToast(GalleryArticleListModel.this.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CoreUtil.subscribe(call,subscriber);

		//把当前请求加入队列，以后可以根据该特性取消apiURI相关的请求
		subscriberCenter.saveSubscription(V1GalleryArticleListApi.apiURI, subscriber);
	}
}
