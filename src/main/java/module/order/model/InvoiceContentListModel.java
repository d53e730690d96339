/*
 * Fetches the list of invoice content options and exposes it through the public contents field
 * before notifying the caller's HttpApiResponse. getInvoiceContentList sends a request with no
 * caller-supplied fields and subscribes a ProgressSubscriber to the Retrofit call. It saves that
 * subscriber in subscriberCenter under a literal key, which is first passed to unSubscribe.
 */
package module.order.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.INVOICE_CONTENT;
import module.protocol.V1InvoiceContentListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//发票内容列表 model
public class InvoiceContentListModel extends BaseProductModel
{
	private V1InvoiceContentListApi mV1InvoiceContentListApi;
	/**
	 * Starts as an empty list and, after each successful reply, refers to the response's own list.
	 */
	public  ArrayList<INVOICE_CONTENT> contents = new ArrayList<INVOICE_CONTENT>();
	public InvoiceContentListModel(Context context) {
		super(context);
	}
public void getInvoiceContentList(HttpApiResponse response) {

		mV1InvoiceContentListApi = new V1InvoiceContentListApi();
		mV1InvoiceContentListApi.httpApiResponse = response;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			data = Utils.transformJsonToMap(mV1InvoiceContentListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Observable<JSONObject> observable =
				retrofit.create(V1InvoiceContentListApi.V1InvoiceContentListService.class).getInvoiceContentList(data);
		subscriberCenter.unSubscribe("/v1/api.invoice.content.list");

		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
			@Override
			public void onNext(JSONObject result) {
                try
                {
                    // A nonzero error code shows a toast and leaves contents as it was.
                    if (getErrorCode() == 0) {
                        if (result != null) {
                            result = decryptData(result);
                            mV1InvoiceContentListApi.response.fromJson(result);
                            // Reassigned rather than refilled, so a reference to contents taken
                            // before this reply keeps the old entries; ConsigneeListModel instead
                            // clears and refills its list.
                            contents = mV1InvoiceContentListApi.response.contents;

                            mV1InvoiceContentListApi.httpApiResponse.OnHttpResponse(mV1InvoiceContentListApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
			}

		};
		CoreUtil.subscribe(observable, subscriber);
		subscriberCenter.saveSubscription("/v1/api.invoice.content.list", subscriber);
	}
}
