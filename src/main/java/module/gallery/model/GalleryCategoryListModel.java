/*
 * Loads one category's details and its list of categories by category_id, without paging. The
 * request map is built from the request's JSON and sent after any running request under the same
 * apiURI is cancelled; the subscription is saved once it has started. A successful reply is
 * decrypted and parsed, and its category list and single category are copied onto the model before
 * the listener is called.
 */
package module.gallery.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.GALLERY_CATEGORY;
import module.protocol.V1GalleryCategoryListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class GalleryCategoryListModel extends BaseModel {
	private V1GalleryCategoryListApi mGalleryCategoryListApi;
	/**
	 * Null until the first successful reply; each success replaces the reference with the list
	 * from the latest parsed response rather than appending to it.
	 */
	public List<GALLERY_CATEGORY> mCategorys;
	/**
	 * Set together with mCategorys from the same reply, so after a success both describe the same
	 * category_id.
	 */
	public GALLERY_CATEGORY mCategory;

	public GalleryCategoryListModel(Context context) {
		super(context);
	}

	public void GalleryCategoryList(final HttpApiResponse response,
			final int category_id, Dialog dialog) {
		// 构造ApiData
		mGalleryCategoryListApi = new V1GalleryCategoryListApi();
		mGalleryCategoryListApi.request.category_id = category_id;
		mGalleryCategoryListApi.httpApiResponse = response;
		// 准备参数
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// A JSONException here leaves params as the empty map, so the request is sent without
			// category_id.
			params = Utils.transformJsonToMap(mGalleryCategoryListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 构造Api回调(注意:一定要在代码中处理返回的错误码errcode，错误提示errdesc)
		Observable<JSONObject> call = retrofit.create(V1GalleryCategoryListApi.V1GalleryCategoryListService.class)
				.getV1GalleryCategoryList(params);

		//unSubscribe 相同url的正在请求，保证同一时间只有一个
		subscriberCenter.unSubscribe(V1GalleryCategoryListApi.apiURI);
		ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext){

			@Override
			public void onNext(final JSONObject json) {
				try {
					// The error check uses state held by the model; on a nonzero code both fields
					// keep their previous values and only a toast is shown.
					if (GalleryCategoryListModel.this.getErrorCode() == 0) {
						if(null == json)
							return;
						JSONObject newJson = GalleryCategoryListModel.this.decryptData(json);
						mGalleryCategoryListApi.response.fromJson(newJson);
						mCategorys = mGalleryCategoryListApi.response.categorys;
						mCategory = mGalleryCategoryListApi.response.category;
						// Called only after both fields are assigned, so the listener can read
						// them from the model.
						response.OnHttpResponse(mGalleryCategoryListApi);
					} else {
						GalleryCategoryListModel.this.showToast(GalleryCategoryListModel.this.getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CoreUtil.subscribe(call,subscriber);

		//把当前请求加入队列，以后可以根据该特性取消apiURI相关的请求
		subscriberCenter.saveSubscription(V1GalleryCategoryListApi.apiURI, subscriber);
	}
}
