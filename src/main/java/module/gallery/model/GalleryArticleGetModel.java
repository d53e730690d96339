/*
 * Loads one article by article_id and keeps the parsed article on the model for later reads. The
 * request is built, converted to a parameter map and sent in the same order as the other gallery
 * models: cancel the running request under the same apiURI, subscribe, then save the subscription.
 * A successful reply is decrypted, parsed into the Api object, copied into mArticle, and only then
 * passed to the listener.
 */
package module.gallery.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.GALLERY_ARTICLE;
import module.protocol.V1GalleryArticleGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class GalleryArticleGetModel extends BaseModel {
	private V1GalleryArticleGetApi mGalleryArticleGetApi;
	/**
	 * Null until the first successful reply; each later success overwrites it, and a failed
	 * request or a null reply leaves the previous article in place.
	 */
	public GALLERY_ARTICLE mArticle;

	public GalleryArticleGetModel(Context context) {
		super(context);
	}

	public void GalleryArticleGet(final HttpApiResponse response,
			final int article_id) {
		// 构造ApiData
		mGalleryArticleGetApi = new V1GalleryArticleGetApi();
		mGalleryArticleGetApi.request.article_id = article_id;
		mGalleryArticleGetApi.httpApiResponse = response;
		// 准备参数
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// A JSONException here leaves params as the empty map, so the request goes out without
			// article_id.
			params = Utils.transformJsonToMap(mGalleryArticleGetApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 构造Api回调(注意:一定要在代码中处理返回的错误码errcode，错误提示errdesc)
		Observable<JSONObject> call = retrofit.create(V1GalleryArticleGetApi.V1GalleryArticleGetService.class)
				.getV1GalleryArticleGet(params);

		//unSubscribe 相同url的正在请求，保证同一时间只有一个
		subscriberCenter.unSubscribe(V1GalleryArticleGetApi.apiURI);
		NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext){

			@Override
			public void onNext(final JSONObject json) {
				try {
					// Error state is read from the model, not from json; on a nonzero code only a
					// toast is shown and mArticle keeps its old value.
					if (GalleryArticleGetModel.this.getErrorCode() == 0) {
						if(null == json)
							return;
						JSONObject newJson = GalleryArticleGetModel.this.decryptData(json);
						mGalleryArticleGetApi.response.fromJson(newJson);
						mArticle = mGalleryArticleGetApi.response.article;
						// The listener runs after mArticle is assigned, so it can read the new
						// article directly from the model.
						response.OnHttpResponse(mGalleryArticleGetApi);
					} else {
						GalleryArticleGetModel.this.showToast(GalleryArticleGetModel.this.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CoreUtil.subscribe(call,subscriber);

		//把当前请求加入队列，以后可以根据该特性取消apiURI相关的请求
		subscriberCenter.saveSubscription(V1GalleryArticleGetApi.apiURI, subscriber);
	}
}
