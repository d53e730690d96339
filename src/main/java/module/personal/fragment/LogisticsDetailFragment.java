/*
 * Shows shipment tracking for one order: vendor name, tracking code and a list of status entries
 * loaded through ShippingStatusModel. The order id comes from setOrderId if that is called before
 * the view is created, otherwise from the host activity's "order_id" intent extra. hasBack must
 * likewise be called before onCreateView. Connectivity is checked before each request, switching
 * between the working layout and the no-network layout, whose reload repeats the request.
 * OnHttpResponse shows the info block and list when the response has status entries, and shows the
 * empty layout otherwise.
 */
package module.personal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.personal.adapter.LogisticsAdapter;
import module.personal.model.ShippingStatusModel;
import module.protocol.V1ShippingStatusGetApi;

import uikit.component.MyProgressDialog;

/**
 * 物流详情
 */
public class LogisticsDetailFragment extends Fragment implements View.OnClickListener, HttpApiResponse{

	private View mView;
	private ShippingStatusModel mShippingStatusModel;
	private String mOrderId;
	private ImageView mBack;
	private TextView mTitle;
	private LinearLayout mInfoView;
	private TextView mInformationSources;
	private TextView mInformationSourcesText;
	private TextView mOrderSn;
	private TextView mOrderSnText;
	private ListView mListView;
	private LogisticsAdapter mLogisticsAdapter;
	private View mNonetLayout;
	private TextView mReload;
	
	/**
	 * The back button shows by default; only hasBack(false) hides it.
	 */
	private boolean mHasBack = true;
    private View mWorkLayout;
    private LinearLayout mEmptyLayout;
	private View mNoData;

	/**
	 * Read only in onCreateView, so a call made after the view exists does not change the back
	 * button.
	 */
	public void hasBack(boolean hasBack){
		mHasBack = hasBack;
	}
	
	/**
	 * A non-null id set here takes priority over the activity's intent extra.
	 */
	public void setOrderId(String orderId) {
		this.mOrderId = orderId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.logistics_detail, null);
		// Makes the root clickable, so touches are consumed here instead of reaching views beneath
		// the fragment.
		mView.setOnClickListener(null);
		mBack = mView.findViewById(R.id.user_top_view_back);
		mTitle = mView.findViewById(R.id.user_top_view_title);
		mInfoView = mView.findViewById(R.id.logistics_info_view);
		mInformationSourcesText = mView.findViewById(R.id.logistics_information_sources_text);
		mInformationSources = mView.findViewById(R.id.logistics_information_sources);
		mOrderSnText = mView.findViewById(R.id.logistics_order_sn_text);
		mOrderSn = mView.findViewById(R.id.logistics_order_sn);
		mListView = mView.findViewById(R.id.logistics_listview);
		mNonetLayout = mView.findViewById(R.id.no_network);
		mReload = mView.findViewById(R.id.not_network_reload);
        mWorkLayout = mView.findViewById(R.id.logitics_detail_work_layout);
		mEmptyLayout = mView.findViewById(R.id.empty_layout);
		mNoData = mView.findViewById(R.id.no_data);

		mTitle.setText(R.string.view_logistics);
		mBack.setOnClickListener(this);
		mReload.setOnClickListener(this);
		if(!mHasBack){
			mBack.setVisibility(View.GONE);
		}
        
        	// Fallback for when setOrderId was not called. Once filled, the id is reused by later
        	// reloads and view recreations.
        	if(mOrderId == null){
        		mOrderId = getActivity().getIntent().getStringExtra("order_id");
        	}
			mShippingStatusModel = new ShippingStatusModel(getActivity());
			if(NetUtil.checkNet(getActivity())){
				mWorkLayout.setVisibility(View.VISIBLE);
				mNonetLayout.setVisibility(View.GONE);
				// The progress dialog is passed to the model together with the order id and this
				// fragment as the response callback.
				mShippingStatusModel.getShippingStatus(this,mOrderId, MyProgressDialog.getProgressDialog(getActivity()));
			}else {
				mWorkLayout.setVisibility(View.GONE);
				mNonetLayout.setVisibility(View.VISIBLE);
			}



		return mView;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			getActivity().finish();
			break;
		case R.id.not_network_reload:
			if(NetUtil.checkNet(getActivity())){
				mWorkLayout.setVisibility(View.VISIBLE);
				mNonetLayout.setVisibility(View.GONE);
				// The reload reuses the model and order id set up in onCreateView.
				mShippingStatusModel.getShippingStatus(this,mOrderId, MyProgressDialog.getProgressDialog(getActivity()));
			}else {
				mWorkLayout.setVisibility(View.GONE);
				mNonetLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
		
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass() == V1ShippingStatusGetApi.class) {
			V1ShippingStatusGetApi mApi = (V1ShippingStatusGetApi) api;
			// Whether anything is shown depends on the size of the response's status list. The
			// adapter itself reads the model's shippingStatus list.
			if(mApi.response.status.size() > 0){
				mEmptyLayout.setVisibility(View.GONE);
				mInformationSources.setText(mApi.response.vendor_name);
				mOrderSn.setText(mApi.response.code);
				mInfoView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.VISIBLE);
				// A new adapter is built on every response, so a reload replaces the whole list.
				mLogisticsAdapter = new LogisticsAdapter(getActivity(), mShippingStatusModel.shippingStatus);
				mListView.setAdapter(mLogisticsAdapter);
			}else {
				// With no status entries, the vendor and code block and the list are hidden, and
				// only the empty layout is visible.
				mEmptyLayout.setVisibility(View.VISIBLE);
				mInfoView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
			}
		}
	}

}
