/*
 * Lets the user pick a shipping vendor. onCreate reads the current choice, binds an adapter over
 * the model's vendor list, and requests vendors for the given products and address, passing this
 * activity as the HttpApiResponse. When the response arrives, OnHttpResponse marks the current
 * choice and redraws the list. A vendor tap arrives over EventBus as message 10027; it is returned
 * as the result and the activity finishes. The activity stays registered on EventBus from onCreate
 * until onDestroy.
 */
package module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.order.adapter.ShippingAdapter;
import module.order.model.ShippingVendorListModel;
import module.protocol.SHIPPING_PRODUCT;
import module.protocol.SHIPPING_VENDOR;

import uikit.component.BaseActivity;

/**
 * Shipping vendor picker, started for result. Extras in: "shipping" (the current choice, may be
 * null), "address_id" and "product_id" (the goods to ship), both optional. A tap returns RESULT_OK
 * with the tapped vendor as "shipping".
 */
public class ShippingActivity extends BaseActivity implements HttpApiResponse, View.OnClickListener {

    /**
     * Its vendors list object is handed to the adapter, so filling it in place is what shows the
     * fetched rows.
     */
    private ShippingVendorListModel mShippingVendorListModel;
    private ShippingAdapter mAdapter;
    /**
     * Vendor chosen before this screen opened, matched to rows by id only.
     */
    private SHIPPING_VENDOR mShipping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping);
        findViewById(R.id.user_top_view_back).setOnClickListener(this);
        // Null when the extra is absent, and then no row is marked.
        mShipping = (SHIPPING_VENDOR) getIntent().getSerializableExtra("shipping");
        mShippingVendorListModel = new ShippingVendorListModel(this);
        mAdapter = new ShippingAdapter(this, mShippingVendorListModel.vendors);
        ((ListView) findViewById(R.id.shipping_list)).setAdapter(mAdapter);
        // The guard keeps a repeated onCreate from registering twice.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        // The "product_id" extra is cast to an ArrayList of SHIPPING_PRODUCT. Missing extras are
        // passed on as null.
        mShippingVendorListModel.list(this,
                (ArrayList<SHIPPING_PRODUCT>) getIntent().getSerializableExtra("product_id"),
                getIntent().getStringExtra("address_id"));
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // The adapter shares the model's list, so only the current choice needs marking.
        ArrayList<SHIPPING_VENDOR> vendors = mShippingVendorListModel.vendors;
        // Testing mShipping in the loop condition ends the loop at once when there is no earlier
        // choice.
        for (int i = 0; mShipping != null && i < vendors.size(); i++) {
            if (vendors.get(i).id.equals(mShipping.id)) {
                mAdapter.setSelectItem(i);
            }
        }
        // Redraws even when nothing matched, so that the freshly filled rows appear.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * ShippingAdapter posts 10027 with the tapped vendor.
     */
    public void onEvent(Object event) {
        // The cast assumes that every event delivered here is a Message; other what codes are
        // ignored.
        Message message = (Message) event;
        if (message.what == 10027) {
            Intent intent = new Intent();
            // Returned under the same key the caller used as input, so the result can be passed
            // straight back on the next visit.
            intent.putExtra("shipping", (SHIPPING_VENDOR) message.obj);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view with this listener. Finishing without setResult gives
        // the caller RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps later 10027 posts from reaching a destroyed activity.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
