/*
 * Loads a single gallery by gallery_id and keeps the parsed gallery in mGallery. The request is
 * converted to a parameter map and sent after any running request under the same apiURI is
 * cancelled, and the subscriber is saved under that apiURI once it has started. On a successful
 * reply the JSON is decrypted and parsed into the Api object, the gallery is copied out, and then
 * the listener is called.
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

import module.protocol.GALLERY;
import module.protocol.V1GalleryGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class GalleryGetModel extends BaseModel {
	private V1GalleryGetApi mGalleryGetApi;
	/**
	 * Null until a successful reply; a failed request or a null reply leaves the last loaded
	 * gallery unchanged.
	 */
	public GALLERY mGallery;

	public GalleryGetModel(Context context) {
		super(context);
	}

	public void GalleryGet(final HttpApiResponse response,
			final int gallery_id) {
		// 构造ApiData
		mGalleryGetApi = new V1GalleryGetApi();
		mGalleryGetApi.request.gallery_id = gallery_id;
		mGalleryGetApi.httpApiResponse = response;
		// 准备参数
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// If conversion throws JSONException, params stays the empty map and gallery_id is not
			// sent.
			params = Utils.transformJsonToMap(mGalleryGetApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 构造Api回调(注意:一定要在代码中处理返回的错误码errcode，错误提示errdesc)
		Observable<JSONObject> call = retrofit.create(V1GalleryGetApi.V1GalleryGetService.class)
				.getV1GalleryGet(params);

		//unSubscribe 相同url的正在请求，保证同一时间只有一个
		subscriberCenter.unSubscribe(V1GalleryGetApi.apiURI);
		NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext){

			@Override
			public void onNext(final JSONObject json) {
				try {
					// A nonzero error code held by the model skips parsing and the listener; the
					// user only gets a toast with the error text.
					if (GalleryGetModel.this.getErrorCode() == 0) {
						if(null == json)
							return;
						JSONObject newJson = GalleryGetModel.this.decryptData(json);
						mGalleryGetApi.response.fromJson(newJson);
						mGallery = mGalleryGetApi.response.gallery;
						// Runs after mGallery is assigned, so the listener sees the new gallery on
						// the model.
						response.OnHttpResponse(mGalleryGetApi);
					} else {
						GalleryGetModel.this.showToast(GalleryGetModel.this.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CoreUtil.subscribe(call,subscriber);

		//把当前请求加入队列，以后可以根据该特性取消apiURI相关的请求
		subscriberCenter.saveSubscription(V1GalleryGetApi.apiURI, subscriber);
	}
}
