/*
 * Fetches the collection reply for one article_id and hands the parsed result to the caller's
 * HttpApiResponse. GalleryArticleCollection fills the request, converts it to a parameter map,
 * cancels any request still running under the same apiURI, subscribes, and then records the new
 * subscriber under that apiURI so it can be cancelled later. The callback parses the decrypted
 * reply into the same Api object that carried the request and passes that object to the listener.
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

import module.protocol.V1GalleryArticleCollectionApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class GalleryArticleCollectionModel extends BaseModel {
	/**
	 * Replaced on every call; the subscriber reads this field when the reply arrives, so the
	 * listener receives the Api object built by the most recent call.
	 */
	private V1GalleryArticleCollectionApi mGalleryArticleCollectionApi;

	public GalleryArticleCollectionModel(Context context) {
		super(context);
	}

	public void GalleryArticleCollection(final HttpApiResponse response,
			final int article_id) {
		// 构造ApiData
		mGalleryArticleCollectionApi = new V1GalleryArticleCollectionApi();
		mGalleryArticleCollectionApi.request.article_id = article_id;
		mGalleryArticleCollectionApi.httpApiResponse = response;
		// 准备参数
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// If toJson or the map conversion throws JSONException, the stack trace is printed and
			// params stays the empty HashMap created above, so the request is still sent, with no
			// parameters.
			params = Utils.transformJsonToMap(mGalleryArticleCollectionApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 构造Api回调(注意:一定要在代码中处理返回的错误码errcode，错误提示errdesc)
		Observable<JSONObject> call = retrofit.create(V1GalleryArticleCollectionApi.V1GalleryArticleCollectionService.class)
				.getV1GalleryArticleCollection(params);

		//unSubscribe 相同url的正在请求，保证同一时间只有一个
		subscriberCenter.unSubscribe(V1GalleryArticleCollectionApi.apiURI);
		NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext){

			@Override
			public void onNext(final JSONObject json) {
				try {
					// The error code comes from the model's inherited state, not from json; when
					// it is nonzero the listener is never called and the user only sees the error
					// text as a toast.
					if (GalleryArticleCollectionModel.this.getErrorCode() == 0) {
						// A null reply with a zero error code ends silently: no parsing, no
						// listener call and no toast.
						if(null == json)
							return;
						JSONObject newJson = GalleryArticleCollectionModel.this.decryptData(json);
						mGalleryArticleCollectionApi.response.fromJson(newJson);
						response.OnHttpResponse(mGalleryArticleCollectionApi);
					} else {
						GalleryArticleCollectionModel.this.showToast(GalleryArticleCollectionModel.this.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// The subscription starts here, before it is saved below; the unSubscribe above ran before
		// this subscriber existed, so it cannot cancel the new request.
		CoreUtil.subscribe(call,subscriber);

		//把当前请求加入队列，以后可以根据该特性取消apiURI相关的请求
		subscriberCenter.saveSubscription(V1GalleryArticleCollectionApi.apiURI, subscriber);
	}
}
