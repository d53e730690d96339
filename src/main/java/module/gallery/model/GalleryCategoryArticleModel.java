/*
 * Loads paged categories, with their articles, for one category_id and builds up the result in
 * mCategorys. The next page number comes from how many categories are already held, or is 1 when
 * isRefresh is set. A successful reply is decrypted and parsed, merged into mCategorys, and its
 * paging flag is copied into more. The listener is then called, and after it the decrypted reply
 * is stored in AppDataCenter under category_id. Any running request under the same apiURI is
 * cancelled before the new one is sent and saved.
 */
package module.gallery.model;

import android.content.Context;

import bootstrap.appContainer.AppDataCenter;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.GALLERY_CATEGORY;
import module.protocol.V1GalleryCategoryArticleApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class GalleryCategoryArticleModel extends BaseModel {
	private V1GalleryCategoryArticleApi mGalleryCategoryArticleApi;
	/**
	 * Grows with each load-more reply and is emptied only when a refresh reply succeeds.
	 */
	public List<GALLERY_CATEGORY> mCategorys = new ArrayList<GALLERY_CATEGORY>();
	private int perPage = 10;
	public int more;

	public GalleryCategoryArticleModel(Context context) {
		super(context);
	}

	public void GalleryCategoryArticle(final HttpApiResponse response,
			final int category_id, final boolean isRefresh) {
		// 构造ApiData
		mGalleryCategoryArticleApi = new V1GalleryCategoryArticleApi();
		mGalleryCategoryArticleApi.request.per_page = perPage;

		if (isRefresh) {
			mGalleryCategoryArticleApi.request.page = 1;
		} else {
			// With 10 categories held, 10/10+1 asks for page 2; with 0 held, it asks for page 1,
			// the same as a refresh.
			mGalleryCategoryArticleApi.request.page = (mCategorys.size() / perPage) + 1;
		}
		//可以在这里设置page信息...
		mGalleryCategoryArticleApi.request.category_id = category_id;
		mGalleryCategoryArticleApi.httpApiResponse = response;
		// 准备参数
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// On JSONException params stays the empty map, and the request is sent without page,
			// per_page or category_id.
			params = Utils.transformJsonToMap(mGalleryCategoryArticleApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 构造Api回调(注意:一定要在代码中处理返回的错误码errcode，错误提示errdesc)
		Observable<JSONObject> call = retrofit.create(V1GalleryCategoryArticleApi.V1GalleryCategoryArticleService.class)
				.getV1GalleryCategoryArticle(params);

		//unSubscribe 相同url的正在请求，保证同一时间只有一个
		subscriberCenter.unSubscribe(V1GalleryCategoryArticleApi.apiURI);
		NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext){

			@Override
			public void onNext(final JSONObject json) {
				try {
					if (GalleryCategoryArticleModel.this.getErrorCode() == 0) {
						if(null == json)
							return;
						JSONObject newJson = GalleryCategoryArticleModel.this.decryptData(json);
						mGalleryCategoryArticleApi.response.fromJson(newJson);
						// Clearing waits for a successful refresh reply, so the earlier pages
						// survive a failed refresh.
						if(isRefresh)
							mCategorys.clear();
						mCategorys.addAll(mGalleryCategoryArticleApi.response.categorys);
						more = mGalleryCategoryArticleApi.response.paged.more;
						response.OnHttpResponse(mGalleryCategoryArticleApi);
						// Stores the decrypted JSON text of this single page, not the merged list,
						// under category_id. Because it runs after the listener, a JSONException
						// thrown inside the listener skips this store.
						AppDataCenter.getInstance().setGalleryCategorys(category_id, newJson.toString());
					} else {
						GalleryCategoryArticleModel.this.showToast(GalleryCategoryArticleModel.this.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CoreUtil.subscribe(call,subscriber);

		//把当前请求加入队列，以后可以根据该特性取消apiURI相关的请求
		subscriberCenter.saveSubscription(V1GalleryCategoryArticleApi.apiURI, subscriber);
	}
}
