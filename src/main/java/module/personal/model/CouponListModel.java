/*
 * Loads coupons a page at a time, filtered by a status value, and accumulates them in mCoupons
 * along with the server's more flag. Each call sends per_page and a page taken from the model's
 * own counter. On success the list is either replaced on refresh or extended, the counter
 * advances, and the caller's callback runs last so it sees the updated list.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.COUPON;
import module.protocol.V1CouponListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 优惠券
 */
public class CouponListModel extends BaseProductModel {
	private V1CouponListApi mV1CouponListApi;
	/**
	 * Grows across non-refresh calls and is cleared only inside a successful refresh, so a failed
	 * refresh keeps the old items.
	 */
	public ArrayList<COUPON> mCoupons = new ArrayList<COUPON>() ;
	public int more = 0 ;
	/**
	 * Sent as per_page; the page counter below advances by one for each reply whose coupon list is
	 * non-null, whatever its size.
	 */
	private	int perPage = 10 ;
	private int page = 1 ;

	public CouponListModel(Context context) {
		super(context);

	}

	public void getCouponList(HttpApiResponse httpApiResponse,int status,boolean isRefresh ) {
		mV1CouponListApi = new V1CouponListApi();
		mV1CouponListApi.request.per_page = perPage ;
		// A refresh asks for page 1, and page is reset only once that refresh succeeds. Otherwise
		// the page after the last loaded one is sent.
		mV1CouponListApi.request.page = isRefresh ? 1 : page ;
		mV1CouponListApi.request.status = status ;
		mV1CouponListApi.httpApiResponse = httpApiResponse;
		Map<String, Object> mapRequest = new HashMap<String, Object>() ;

		try {
			mapRequest = Utils.transformJsonToMap(mV1CouponListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Observable<JSONObject> observable = retrofit.create(V1CouponListApi.V1CouponListService.class).getV1CouponList(mapRequest);
		subscriberCenter.unSubscribe("v1/api.coupon.list");
		NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {

			@Override
			public void onNext(JSONObject jsonObject) {
				try {
					if (getErrorCode() == 0) {
						if (jsonObject != null) {
							JSONObject resultData = decryptData(jsonObject);
							mV1CouponListApi.response.fromJson(resultData);
							// Example: after two loads page is 3. A refresh sends page 1, resets
							// page to 1 on success, and the increment below makes it 2, ready for
							// the next load.
							if(isRefresh) {
								mCoupons.clear();
								page = 1 ;
							}
							mCoupons.addAll(mV1CouponListApi.response.coupons ) ;
							more = mV1CouponListApi.response.paged.more ;
							if(mV1CouponListApi.response.coupons != null)
								page++ ;
							mV1CouponListApi.httpApiResponse.OnHttpResponse(mV1CouponListApi);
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
		subscriberCenter.saveSubscription("v1/api.coupon.list", subscriber);
	}

}
