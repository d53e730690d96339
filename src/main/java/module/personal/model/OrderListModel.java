/*
 * Loads the order list page by page for a given status, appends each page to mOrders and tracks
 * the next page number and the more flag. Both getOrderList overloads build the same request and
 * run the same reply handling; the first uses a NormalSubscriber and the second a
 * ProgressSubscriber. They share page, mOrders and one subscription key, so calls through either
 * overload advance the same paging. A refresh reply clears the list and restarts paging before the
 * new page is appended.
 */
package module.personal.model;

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

import module.protocol.ORDER;
import module.protocol.V1OrderListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class OrderListModel extends BaseProductModel {
    /**
     * Replaced on every call; the reply handler parses into whichever instance this field holds
     * and passes it to the listener.
     */
    private V1OrderListApi mV1OrderListApi;
    public ArrayList<ORDER> mOrders = new ArrayList<>();
    /**
     * Page size sent with every request; this class never changes it.
     */
    private int perPage = 10;
    /**
     * Next page to ask for on a non-refresh call; starts at 1 and grows by one after each
     * successful reply whose orders is non-null.
     */
    private int page = 1;
    /**
     * Copied from paged.more on every successful reply and 0 until the first one.
     */
    public int more = 0;

    public OrderListModel(Context context) {
        super(context);
    }

    /**
     * Uses a NormalSubscriber, while the overload that takes a Dialog uses a ProgressSubscriber;
     * the reply handling is otherwise the same.
     */
    public void getOrderList(final HttpApiResponse httpApiResponse, String status, final boolean isRefresh) {
    	this.mV1OrderListApi = new V1OrderListApi();
    	this.mV1OrderListApi.request.per_page =  this.perPage;
        // A refresh asks for page 1, and page is reset only once that refresh succeeds. For example,
        // refresh asks for page 1, a successful reply moves page to 2, and the next non-refresh call
        // asks for page 2.
        this.mV1OrderListApi.request.page =  isRefresh ? 1 : this.page;
        this.mV1OrderListApi.request.status = status;
        this.mV1OrderListApi.httpApiResponse = httpApiResponse;

        Map map = new HashMap<>();
        try {
            // If conversion fails, map stays empty and none of page, per_page or status reaches
            // the server.
            map = Utils.transformJsonToMap(this.mV1OrderListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1OrderListApi.V1OrderListService.class).getV1OrderList(map);
        // Shared with the other overload and with saveSubscription below.
        subscriberCenter.unSubscribe("v1/api.order.list");
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(this.mContext) {
            @Override
            public void onNext(JSONObject t) {
                try {
                    // On a non-zero error code only a toast is shown, and mOrders, page and more
                    // stay as they were.
                    if (OrderListModel.this.getErrorCode() == 0) {
                        if (null != t) {
                            t = OrderListModel.this.decryptData(t);
                        	OrderListModel.this.mV1OrderListApi.response.fromJson(t);
                            // The list is cleared here, when the refresh reply arrives, not when
                            // the refresh is requested, so mOrders keeps its old items until then.
                            if (isRefresh) {
                            	OrderListModel.this.mOrders.clear();
                            	OrderListModel.this.page = 1;
                            }
                            // Order matters here: reset first, then append, then advance page. A
                            // refresh that returns orders therefore ends with page at 2.
                            OrderListModel.this.mOrders.addAll(OrderListModel.this.mV1OrderListApi.response.orders);
                            OrderListModel.this.more = OrderListModel.this.mV1OrderListApi.response.paged.more;
                            if (null != OrderListModel.this.mV1OrderListApi.response.orders) {
                            	OrderListModel.this.page++;
                            }
                            // The listener runs after mOrders, more and page are updated, so it
                            // sees the new state.
                            OrderListModel.this.mV1OrderListApi.httpApiResponse.OnHttpResponse(OrderListModel.this.mV1OrderListApi);
                        }
                    } else {
                        OrderListModel.this.showToast(OrderListModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse error is only printed; the list, page and more are not touched past
                    // the point where it was thrown, and no callback follows.
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, subscriber);
        this.subscriberCenter.saveSubscription("v1/api.order.list", subscriber);
    }

    /**
     * Same as the other overload, but the reply is handled by a ProgressSubscriber.
     */
    public void getOrderList(final HttpApiResponse httpApiResponse, String status, final boolean isRefresh, Dialog prgDialog) {
    	this.mV1OrderListApi = new V1OrderListApi();
    	this.mV1OrderListApi.request.per_page =  this.perPage;
        // Same page choice as the other overload: 1 on refresh, otherwise the shared page field.
        this.mV1OrderListApi.request.page =  isRefresh ? 1 : this.page;
        this.mV1OrderListApi.request.status = status;
        this.mV1OrderListApi.httpApiResponse = httpApiResponse;

        Map map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(this.mV1OrderListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1OrderListApi.V1OrderListService.class).getV1OrderList(map);
        subscriberCenter.unSubscribe("v1/api.order.list");
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(this.mContext) {
            @Override
            public void onNext(JSONObject t) {
                try {
                    if (OrderListModel.this.getErrorCode() == 0) {
                        if (null != t) {
                            t = OrderListModel.this.decryptData(t);
                        	OrderListModel.this.mV1OrderListApi.response.fromJson(t);
                            // Same reset-then-append order as the other overload; for example,
                            // with page at 3, a refresh asks for page 1 and a successful reply
                            // leaves page at 2.
                            if (isRefresh) {
                            	OrderListModel.this.mOrders.clear();
                            	OrderListModel.this.page = 1;
                            }
                            OrderListModel.this.mOrders.addAll(OrderListModel.this.mV1OrderListApi.response.orders);
                            OrderListModel.this.more = OrderListModel.this.mV1OrderListApi.response.paged.more;
                            if (null != OrderListModel.this.mV1OrderListApi.response.orders) {
                            	OrderListModel.this.page++;
                            }
                            // Called only after the shared list, more and page have been updated.
                            OrderListModel.this.mV1OrderListApi.httpApiResponse.OnHttpResponse(OrderListModel.this.mV1OrderListApi);
                        }
                    } else {
                        OrderListModel.this.showToast(OrderListModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, subscriber);
        this.subscriberCenter.saveSubscription("v1/api.order.list", subscriber);
    }
}
