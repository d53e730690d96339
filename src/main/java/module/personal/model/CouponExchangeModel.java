/*
 * Submits a coupon number to the exchange API and reports the parsed reply to the caller's
 * HttpApiResponse. The number goes into a new V1CouponExchangeApi request, whose JSON is flattened
 * into the map the Retrofit service takes. The Observable is run with a ProgressSubscriber that is
 * kept in subscriberCenter, keyed by a literal path string rather than an apiURI constant.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1CouponExchangeApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 兑换优惠券
 */
public class CouponExchangeModel extends BaseProductModel {
	private V1CouponExchangeApi mV1CouponExchangeApi;


	public CouponExchangeModel(Context context) {
		super(context);

	}

	public void getCouponExchange(HttpApiResponse httpApiResponse , String coupon_number , Dialog dialog) {
		mV1CouponExchangeApi = new V1CouponExchangeApi();
		// Set as given, with no empty check, unlike the token fields in the SNS login model.
		mV1CouponExchangeApi.request.coupon_number = coupon_number ;
		mV1CouponExchangeApi.httpApiResponse = httpApiResponse;
		Map<String, Object> mapRequest = new HashMap<String, Object>() ;

		try {
			mapRequest = Utils.transformJsonToMap(mV1CouponExchangeApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Observable<JSONObject> observable = retrofit.create(V1CouponExchangeApi.V1CouponExchangeService.class).getV1CouponExchange(mapRequest);
		// Must be the same string passed to saveSubscription below, so the next call hands this
		// subscriber to unSubscribe.
		subscriberCenter.unSubscribe("v1/api.coupon.exchange");
		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {

			@Override
			public void onNext(JSONObject jsonObject) {
				try {
					if (getErrorCode() == 0) {
						if (jsonObject != null) {
							JSONObject resultData = decryptData(jsonObject);
							mV1CouponExchangeApi.response.fromJson(resultData);
							mV1CouponExchangeApi.httpApiResponse.OnHttpResponse(mV1CouponExchangeApi);
						}
					} else {
						showToast(getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CoreUtil.subscribe(observable, subscriber);
		subscriberCenter.saveSubscription("v1/api.coupon.exchange", subscriber);
	}

}
