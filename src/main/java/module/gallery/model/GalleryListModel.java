/*
 * Loads the gallery list a page at a time and builds up the results in mGallerys. The page to
 * request comes from the current list size, or is 1 when isRefresh is set. A successful reply is
 * decrypted and parsed, merged into mGallerys, and passed to the listener; the decrypted JSON text
 * is then stored in AppDataCenter. The usual order applies: cancel the running request under the
 * same apiURI, subscribe, and then save the new subscription.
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

import module.protocol.GALLERY;
import module.protocol.V1GalleryListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class GalleryListModel extends BaseModel {
	private V1GalleryListApi mGalleryListApi;
	/**
	 * Holds every page loaded so far; it is cleared only by a successful refresh reply, never at
	 * request time.
	 */
	public List<GALLERY> mGallerys = new ArrayList<GALLERY>();
	private int perPage = 10;

	public GalleryListModel(Context context) {
		super(context);
	}

	public void GalleryList(final HttpApiResponse response, final boolean isRefresh) {
		// 构造ApiData
		mGalleryListApi = new V1GalleryListApi();
		mGalleryListApi.request.per_page = perPage;
		if (isRefresh) {
			mGalleryListApi.request.page = 1;
		} else {
			// Example: 30 galleries held gives 30/10+1 = page 4; 35 held also gives page 4,
			// because the division drops the remainder.
			mGalleryListApi.request.page = (mGallerys.size() / perPage) + 1;
		}
		//可以在这里设置page信息...
		mGalleryListApi.httpApiResponse = response;
		// 准备参数
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// On JSONException params stays empty, so page and per_page are not sent.
			params = Utils.transformJsonToMap(mGalleryListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 构造Api回调(注意:一定要在代码中处理返回的错误码errcode，错误提示errdesc)
		Observable<JSONObject> call = retrofit.create(V1GalleryListApi.V1GalleryListService.class)
				.getV1GalleryList(params);

		//unSubscribe 相同url的正在请求，保证同一时间只有一个
		subscriberCenter.unSubscribe(V1GalleryListApi.apiURI);
		NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext){

			@Override
			public void onNext(final JSONObject json) {
				try {
					if (GalleryListModel.this.getErrorCode() == 0) {
						if(null == json)
							return;
						JSONObject newJson = GalleryListModel.this.decryptData(json);
						mGalleryListApi.response.fromJson(newJson);
						// Clearing inside the success path keeps the current list if a refresh
						// fails or its reply is null.
						if(isRefresh)
							mGallerys.clear();
						mGallerys.addAll(mGalleryListApi.response.gallerys);
						response.OnHttpResponse(mGalleryListApi);
						// Saves the decrypted text of just this page, whether it was a refresh or
						// a later page. It runs after the listener, so a JSONException thrown by
						// the listener means nothing is stored.
						AppDataCenter.getInstance().setGalleryList(newJson.toString());
					} else {
						GalleryListModel.this.showToast(GalleryListModel.this.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CoreUtil.subscribe(call,subscriber);

		//把当前请求加入队列，以后可以根据该特性取消apiURI相关的请求
		subscriberCenter.saveSubscription(V1GalleryListApi.apiURI, subscriber);
	}
}
