/*
 * Sends a cart-line amount change to the server and keeps the parsed cart entry from the reply.
 * CartUpdate fills a V1CartUpdateApi request, converts it to a parameter map, and subscribes a
 * ProgressSubscriber to the Retrofit call. The subscriber is tracked under the
 * "/v1/api.cart.update" key. On a zero error code it decrypts and parses the body, stores the cart
 * entry, and hands the same api object to the caller's HttpApiResponse.
 */
package module.cart.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.CART_GOODS;
import module.protocol.V1CartUpdateApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CartUpdateModel extends BaseProductModel {
	private V1CartUpdateApi mCartUpdateApi;
	/**
	 * Holds the cart entry from the latest successful reply; it stays null until one arrives and
	 * is left unchanged when a request fails.
	 */
	public CART_GOODS mCartGoods = null;
	public CartUpdateModel(Context context) {
		super(context);
	}
	
	/**
	 * 编辑购物车
	 */
	public void CartUpdate(final HttpApiResponse response, String good, int amount,final Dialog mProgressDialog) {
		mCartUpdateApi = new V1CartUpdateApi();
		mCartUpdateApi.request.good = good;
		mCartUpdateApi.request.amount = amount;
		mCartUpdateApi.httpApiResponse = response;
		
		// If the request cannot be turned into JSON, the exception is only printed and this empty
		// map is sent as the parameters.
		Map<String, Object> params = new HashMap<>();
		try {
			params = Utils.transformJsonToMap(mCartUpdateApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		//Retrofit
		V1CartUpdateApi.V1CartUpdateService v1CartUpdateService = retrofit.create(V1CartUpdateApi.V1CartUpdateService.class);
		Observable<JSONObject> observable = v1CartUpdateService.getCartUpdate(params);
		// The same key is used by saveSubscription below, so a new call replaces what an earlier
		// call stored under it.
		subscriberCenter.unSubscribe("/v1/api.cart.update");
		ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext) {
			@Override
			public void onNext(JSONObject data) {
				try {
					// A nonzero error code only shows its description as a toast, and a null body
					// on success returns early; in both cases the caller is never called back.
					if (getErrorCode() == 0) {
						if (data == null) {
							return;
						}
						data = decryptData(data);
						// The reply is parsed into the same api object that is passed to the
						// caller, so the caller reads the result from mCartUpdateApi.response.
						mCartUpdateApi.response.fromJson(data);
						mCartGoods = mCartUpdateApi.response.cart_goods;
						response.OnHttpResponse(mCartUpdateApi);
					} else {
						showToast(getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CoreUtil.subscribe(observable, subscriber);
		subscriberCenter.saveSubscription("/v1/api.cart.update" ,subscriber);
		
	}
}
