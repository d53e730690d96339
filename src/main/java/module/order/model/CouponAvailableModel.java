/*
 * Loads the coupons usable for a given total price, one page of perPage at a time, and accumulates
 * them in the public coupons list, with the server's count in total. The two getCouponAvailable
 * overloads build the same request; the one taking a Dialog subscribes a ProgressSubscriber and
 * the other a NormalSubscriber. Both derive the page number from how many coupons are already
 * held. On success both call keepCoupons, set total, then fire the caller's callback. Passing
 * bFirstPage true restarts the list, while false appends the next page.
 */
package module.order.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.COUPON;
import module.protocol.V1CouponAvailableApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//优惠券列表 model
public class CouponAvailableModel extends BaseProductModel
{
	private V1CouponAvailableApi mV1CouponAvailableApi;
	//Response body
	public  ArrayList<COUPON> coupons = new ArrayList<COUPON>();
	public int total;
	/**
	 * Sent as per_page, and also used to derive the next page number from coupons.size().
	 */
	private int perPage = 10;
	public CouponAvailableModel(Context context) {
		super(context);
	}

	/**
	 * The list reference is replaced (later pages are copied onto the earlier rows), so holders of
	 * the old list keep its old rows.
	 */
	private void keepCoupons(boolean bFirstPage) {
		// On the first page coupons simply points at the response's list, dropping any rows from
		// an earlier pass.
		if (bFirstPage) {
			coupons = mV1CouponAvailableApi.response.coupons;
		} else {
			ArrayList<COUPON> merged = new ArrayList<COUPON>(coupons);
			merged.addAll(mV1CouponAvailableApi.response.coupons);
			coupons = merged;
		}
	}

	public void getCouponAvailable(HttpApiResponse response,String total_price,final boolean bFirstPage,Dialog dialog)
	{
		mV1CouponAvailableApi = new V1CouponAvailableApi();
		mV1CouponAvailableApi.request.per_page = perPage;
		// For later pages the number comes from the rows held: with 20 coupons and perPage 10,
		// 20/10+1 = 3.
		if(bFirstPage)
			mV1CouponAvailableApi.request.page = 1;
		else
			mV1CouponAvailableApi.request.page = coupons.size()/perPage+1;
		mV1CouponAvailableApi.request.total_price = total_price;
		mV1CouponAvailableApi.httpApiResponse = response;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			data = Utils.transformJsonToMap(mV1CouponAvailableApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Observable<JSONObject> observable =
				retrofit.create(V1CouponAvailableApi.V1CouponAvailableService.class).getV1CouponAvailable(data);
		// Both overloads use this key, so unSubscribe here acts on a subscription saved by either
		// of them.
		subscriberCenter.unSubscribe("v1/api.coupon.available");

		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
			@Override
			public void onNext(JSONObject result) {
				try {
					if (getErrorCode() == 0) {
						if (result != null) {
							result = decryptData(result);
							mV1CouponAvailableApi.response.fromJson(result);
							// keepCoupons runs before total is set and before the callback, so the
							// callback sees the updated list and the new total.
							keepCoupons(bFirstPage);
							total = mV1CouponAvailableApi.response.paged.total;
							mV1CouponAvailableApi.httpApiResponse.OnHttpResponse(mV1CouponAvailableApi);
						}
					} else {
						showToast(getErrorDesc());
					}
				}catch(JSONException ex){
					ex.printStackTrace();
				}
			}

		};
		CoreUtil.subscribe(observable, subscriber);
		subscriberCenter.saveSubscription("v1/api.coupon.available", subscriber);
	}
	/**
	 * Same request and reply handling as the overload above, with a NormalSubscriber in place of
	 * the ProgressSubscriber.
	 */
	public void getCouponAvailable(HttpApiResponse response, String total_price, final boolean bFirstPage)
	{
		mV1CouponAvailableApi = new V1CouponAvailableApi();
		mV1CouponAvailableApi.request.per_page = perPage;
		if(bFirstPage)
			mV1CouponAvailableApi.request.page = 1;
		else
			mV1CouponAvailableApi.request.page = coupons.size()/perPage+1;
		mV1CouponAvailableApi.request.total_price = total_price;
		mV1CouponAvailableApi.httpApiResponse = response;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			data = Utils.transformJsonToMap(mV1CouponAvailableApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Observable<JSONObject> observable =
				retrofit.create(V1CouponAvailableApi.V1CouponAvailableService.class).getV1CouponAvailable(data);
		subscriberCenter.unSubscribe("v1/api.coupon.available");

		NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
			@Override
			public void onNext(JSONObject result) {
				try {
					if (getErrorCode() == 0) {
						if (result != null) {
							result = decryptData(result);
							mV1CouponAvailableApi.response.fromJson(result);
							keepCoupons(bFirstPage);
							total = mV1CouponAvailableApi.response.paged.total;
							mV1CouponAvailableApi.httpApiResponse.OnHttpResponse(mV1CouponAvailableApi);
						}
					} else {
						showToast(getErrorDesc());
					}
				}catch(JSONException ex){
					ex.printStackTrace();
				}
			}

		};
		CoreUtil.subscribe(observable, subscriber);
		subscriberCenter.saveSubscription("v1/api.coupon.available", subscriber);
	}
}
