/*
 * Shows one consignee as a list row: name, region names joined by spaces plus street address,
 * mobile number, and a mark image when its id matches the consignee passed in. bindData must run
 * after the row's layout is inflated, because it looks up the child views first. Edit opens
 * AddAddressActivity with the consignee. Delete asks for confirmation, sends the request with this
 * view as response handler, and OnHttpResponse then posts an EventBus message and shows a toast.
 */
package module.order.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.order.activity.AddAddressActivity;
import module.order.model.ConsigneeDeleteModel;
import module.protocol.CONSIGNEE;
import module.protocol.REGION;
import module.protocol.V1ConsigneeDeleteApi;

import uikit.component.MyDialog;
import uikit.component.MyProgressDialog;

public class AddressView extends LinearLayout implements HttpApiResponse {

    private TextView mName, mAddress, mPhone, mEdit, mDelete;
    private ImageView mUse;
    private Context mContext;
    /**
     * Consignee from the latest bindData call; the delete confirmation reads its id at click time,
     * so a reused row deletes whatever it shows last.
     */
    private CONSIGNEE mConsignee;
    private boolean mIsUsed;
    private CONSIGNEE selectedConsignee;
    private MyProgressDialog mProDialog;//对话框
    private ConsigneeDeleteModel mConsigneeRemoveModel;//删除收货地址Model
    private View mEditLayout, mDeleteLayout;
    public ArrayList<CONSIGNEE> list;

    public AddressView(Context context) {
        super(context);
        mContext = context;
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    /**
     * consignee, its regions list and its id must be non-null, since they are dereferenced without
     * checks; mAddrConsignee may be null, and then the mark stays hidden.
     */
    public void bindData(final CONSIGNEE consignee, boolean isUsed, CONSIGNEE mAddrConsignee) {
        // init has to come first, because the view fields are null until it runs; it also creates
        // a new delete model and progress dialog on every bind.
        init();
        mIsUsed = isUsed;
        mConsignee = consignee ;
        mName.setText(consignee.name);
        String mAddr = "";
        // Each region name gets a trailing space, so regions A and B with address S give "A B  S";
        // with no regions the text is " S".
        if(mConsignee.regions.size()>0){
            StringBuffer buffer=new StringBuffer();
            for (REGION region:mConsignee.regions){
                buffer.append(region.name + " ");
            }
            mAddr=buffer.toString();
        }
        mAddress.setText(mAddr + " "+mConsignee.address);
        mPhone.setText(consignee.mobile);
        if(mAddrConsignee!=null){
            if (consignee.id.equals(mAddrConsignee.id)) {
                mUse.setVisibility(VISIBLE);
            } else {
                mUse.setVisibility(GONE);
            }
        }else {
            mUse.setVisibility(GONE);
        }
        // The listener captures this call's consignee, and a later bind replaces it, so edit opens
        // the row's current data.
        mEditLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddAddressActivity.class);
                intent.putExtra("consignee", consignee);
                intent.putExtra("isUse", mIsUsed);
                mContext.startActivity(intent);
            }
        });
        mDeleteLayout.setOnClickListener(new OnClickListener() {
            @Override

            public void onClick(View view) {
                showMyDialog();

            }
        });
    }

    /**
     * findViewById searches this view's children, so the inflated layout must contain these ids or
     * bindData fails on a null field.
     */
    private void init() {
        mName = (TextView) findViewById(R.id.address_item_name);
        mAddress = (TextView) findViewById(R.id.address_item_address);
        mPhone = (TextView) findViewById(R.id.address_item_phone);
        mEdit = (TextView) findViewById(R.id.address_item_edit);
        mDelete = (TextView) findViewById(R.id.address_item_delete);
        mPhone = (TextView) findViewById(R.id.address_item_phone);
        mPhone = (TextView) findViewById(R.id.address_item_phone);
        mUse = (ImageView) findViewById(R.id.img_default);
        mEditLayout = (View) findViewById(R.id.address_item_edit_layout);
        mDeleteLayout = (View) findViewById(R.id.address_item_delete_layout);
        mConsigneeRemoveModel = new ConsigneeDeleteModel(mContext);
        mProDialog = new MyProgressDialog(mContext);
    }

    /**
     * Only an exact V1ConsigneeDeleteApi class matches; other responses are ignored. Message 10025
     * goes out on the EventBus for subscribers elsewhere.
     */
    @Override
    public void OnHttpResponse(HttpApi action) {
        if (action.getClass() == V1ConsigneeDeleteApi.class) {
            Message result = new Message();
            result.what = 10025;
            EventBus.getDefault().post(result);
            ToastUtil.toastShow(mContext, getResources().getString(R.string.delete_success));
        }
    }

    public void setSelectItem(CONSIGNEE mAddrConsignee) {
        selectedConsignee = mAddrConsignee;
    }
    /**
     * Without a context no dialog is shown. Confirming dismisses the dialog first and then
     * requests deletion of mConsignee's id, passing the progress dialog's inner dialog; cancelling
     * only dismisses.
     */
    private void showMyDialog() {
        if (mContext != null) {
            final MyDialog mDialog = new MyDialog(mContext, mContext.getResources().getString(R.string.delete_this_receiving_address));
            mDialog.positive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    mConsigneeRemoveModel.getConsigneeDeletes(AddressView.this, mConsignee.id, mProDialog.mDialog);
                }
            });
            mDialog.negative.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }

}
