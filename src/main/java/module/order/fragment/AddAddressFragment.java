/*
 * Shows a form for creating or editing one delivery address (consignee) and tells other screens
 * about the saved record. If the hosting activity's intent carries a "consignee" extra, the form
 * is prefilled and saving sends an update request; otherwise saving sends an add request. The
 * region is picked in a separate activity, and the pick comes back over the event bus as a message
 * with what 10029, which sets both the shown text and the region id. verifyContent must pass
 * before an add or update request is sent. Responses arrive in OnHttpResponse, which may mark the
 * address as default, posts bus messages and finishes the activity.
 */
package module.order.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.order.activity.RegionActivity;
import module.order.model.ConsigneeAddModel;
import module.order.model.ConsigneeSetDefaultModel;
import module.order.model.ConsigneeUpdateModel;
import module.order.model.RegionListModel;
import module.protocol.CONSIGNEE;
import module.protocol.REGION;
import module.protocol.V1ConsigneeAddApi;
import module.protocol.V1ConsigneeUpdateApi;

import uikit.component.MyProgressDialog;

public class AddAddressFragment extends Fragment implements View.OnClickListener,HttpApiResponse{
	
	private boolean mHasBack = true;//是否有返回按钮
	
	private View mView;
	private ImageView mBack;//返回键
	private TextView mTitle;//标题
	private Button mSave;//保存
	
	private LinearLayout mDefaultLayout;//是否默认布局
	private ImageView mDefaultSelect;//是否选择默认
	
	private TextView mRegion_title;//选择地区标题
	private TextView mRegion;//选择地区
	private TextView mName_title;//收货人姓名标题
	private EditText mName;//收货人姓名
	private TextView mPhone_title;//收货人手机标题
	private EditText mPhone;//收货人手机
	private TextView mAddress_title;//详细地址标题
	private EditText mAddress;//详细地址
	
	/**
	 * Holds the default checkbox state. It is seeded from the edited consignee's is_default,
	 * flipped by the default row, and read both at save time and when the add response arrives.
	 */
	private boolean mIsSelectDefault = false;//定义默认状态
	private MyProgressDialog mProDialog;
	
	private RegionListModel mRegionListModel;//拉取省市列表Model
	private ConsigneeAddModel mConsigneeAddModel;//新增地址Model
	private ConsigneeUpdateModel mConsigneeModifyModel;//更新地址Model
	
	private String mContent;
	private String eventName;
	private String mNameStr;//联系人
	private String mPhoneStr;//电话
	private String mAddressStr;//地址
	private String mRegionStr;//选择区域
	/**
	 * Region id sent to the server. Only the region-pick event sets it; in edit mode with no new
	 * pick, verifyContent fills it from the consignee's own region list.
	 */
	private String mRegionNum;//选择区域编号
	private ConsigneeSetDefaultModel mConsigneeSetDefaultModel;//设置默认model
	private CONSIGNEE mConsignee;//接收要编辑的地址
	
	/**
	 * Comes from the "isUse" intent extra. When true, the save button gets a different label and
	 * the saved consignee is also posted with what 10022.
	 */
	private boolean mIsUse;//判断是否使用此地址
	
	/**
	 * Call this before the view is created, because initView reads the flag only once to hide the
	 * back button.
	 */
	public void hasBack(boolean hasBack){
		mHasBack = hasBack;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_add_address, null);
		// Setting even a null listener makes the root clickable, so touches on blank areas are
		// consumed instead of reaching views underneath.
		mView.setOnClickListener(null);
		mIsUse = getActivity().getIntent().getBooleanExtra("isUse", false);
		initView();
		// The check keeps the fragment from being registered twice if the view is recreated;
		// onDestroy undoes it.
		if(!EventBus.getDefault().isregister(this)){
			EventBus.getDefault().register(this);
		}
		return mView;
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initView() {
		mRegionListModel = new RegionListModel(getActivity());
		mConsigneeAddModel = new ConsigneeAddModel(getActivity());
		mConsigneeModifyModel = new ConsigneeUpdateModel(getActivity());
		mConsigneeSetDefaultModel = new ConsigneeSetDefaultModel(getActivity());
		mBack = (ImageView) mView.findViewById(R.id.user_top_view_back);
		mTitle = (TextView) mView.findViewById(R.id.user_top_view_title);
		mDefaultLayout = (LinearLayout) mView.findViewById(R.id.add_address_default_layout);
		mDefaultSelect = (ImageView) mView.findViewById(R.id.add_address_default_select);
		mSave = (Button) mView.findViewById(R.id.user_save_btn);
		mRegion_title = (TextView) mView.findViewById(R.id.add_address_region_title);
		mRegion = (TextView) mView.findViewById(R.id.add_address_region);
		mName_title = (TextView) mView.findViewById(R.id.add_address_name_title);
		mName = (EditText) mView.findViewById(R.id.add_address_name);
		mPhone_title = (TextView) mView.findViewById(R.id.add_address_phone_title);
		mPhone = (EditText) mView.findViewById(R.id.add_address_phone);
		mAddress_title = (TextView) mView.findViewById(R.id.add_address_address_title);
		mAddress = (EditText) mView.findViewById(R.id.add_address_address);
		if(mHasBack == false){
			mBack.setVisibility(View.GONE);
		}
		mProDialog = new MyProgressDialog(getActivity());
		
		mBack.setOnClickListener(this);
		mDefaultLayout.setOnClickListener(this);
		mSave.setOnClickListener(this);
		mRegion.setOnClickListener(this);
		
		mTitle.setText(getResources().getString(R.string.address_manager));
		if(mIsUse){
			mSave.setText(getResources().getString(R.string.save));
		}
		
		// Null means a new address. Non-null switches prefill, the save branch and the response
		// handling to edit mode.
		mConsignee = (CONSIGNEE) getActivity().getIntent().getSerializableExtra("consignee");
		
		// OnHttpResponse acts only on the add and update API classes.
		mRegionListModel.getRegionLists(this,false, mProDialog.mDialog);
		
		if(mConsignee != null){
			mName.setText(mConsignee.name);
			mPhone.setText(mConsignee.mobile);
			mAddress.setText(mConsignee.address);
			// Region names are joined with a trailing space each, so regions A, B, C display as "A
			// B C ". verifyContent trims this before its empty check.
			if(mConsignee.regions.size() > 0){
				StringBuffer buffer = new StringBuffer();
				for(REGION region : mConsignee.regions){
					buffer.append(region.name+" ");
				}
				mRegion.setText(buffer.toString());
			}
			// The flag and the checkbox image are always set together so that what is shown
			// matches what will be sent.
			if(mConsignee.is_default){
				mIsSelectDefault = true;
				mDefaultSelect.setImageResource(R.drawable.box_sel_stu);
			}else{
				mIsSelectDefault = false;
				mDefaultSelect.setImageResource(R.drawable.box_nor_stu);
			}
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			getActivity().finish();
			break;
		case R.id.add_address_default_layout:
			if(mIsSelectDefault){//如果已是默认
				mIsSelectDefault = false;
				mDefaultSelect.setImageResource(R.drawable.box_nor_stu);
			}else{
				mIsSelectDefault = true;
				mDefaultSelect.setImageResource(R.drawable.box_sel_stu);
			}
			break;
		case R.id.user_save_btn:
			verifyContent();
			break;
		case R.id.add_address_region:
			// The picked region is not returned as an activity result; it arrives later in
			// onEvent.
			Intent intent = new Intent(getActivity(), RegionActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks run in this order: name present, name length 2 to 15, phone, region, address. The
	 * first failure shows a toast, focuses that field and sends nothing. For example, a one-letter
	 * name fails the length check, and "Alice" with an empty phone fails the phone check.
	 */
	private void verifyContent() {
		mNameStr = mName.getText().toString().trim();
		mPhoneStr = mPhone.getText().toString().trim();
		mAddressStr = mAddress.getText().toString().trim();
		mRegionStr = mRegion.getText().toString().trim();
		if(mNameStr != null && mNameStr.length() != 0){
			if(mNameStr.length() < 2){
				ToastUtil.toastShow(getActivity(), getResources().getString(R.string.please_input_2_15_contact_persopn_name));
				mName.requestFocus();
			}else if(mNameStr.length() > 15){
				ToastUtil.toastShow(getActivity(), getResources().getString(R.string.please_input_2_15_contact_persopn_name));
				mName.requestFocus();
			}else if(mPhoneStr != null && mPhoneStr.length() != 0){
				if(mRegionStr != null && mRegionStr.length() != 0){
					if(mAddressStr != null && mAddressStr.length() != 0){
						if(mConsignee == null){//新增
							mConsigneeAddModel.getConsigneeAdds(this, mNameStr, mPhoneStr, mRegionNum, mAddressStr, mProDialog.mDialog);
						}else{//编辑
							// With no new region pick, the last entry of the consignee's regions
							// supplies the id. For a list of three regions, the id at index 2 is
							// used.
							if(mRegionNum == null && mConsignee.regions.size() > 0){
								mRegionNum = mConsignee.regions.get(mConsignee.regions.size() - 1).id;
							}
							mConsigneeModifyModel.getConsigneeUpdates(this, mNameStr, mPhoneStr, mRegionNum, mAddressStr, mConsignee.id, mProDialog.mDialog);
							// Here the default request is sent right after the update request,
							// without waiting for its response. For a new address it must wait,
							// because the id exists only in the add response.
							if(mIsSelectDefault){//如果选择了默认地址
								mConsigneeSetDefaultModel.getConsigneeSetDefault(this, mConsignee.id);
							}
						}
					}else{
						ToastUtil.toastShow(getActivity(), getResources().getString(R.string.please_input_detailed_address));
						mAddress.requestFocus();
					}
				}else{
					ToastUtil.toastShow(getActivity(), getResources().getString(R.string.please_select_area));
					mRegion.requestFocus();
				}
			}else{
				ToastUtil.toastShow(getActivity(), getResources().getString(R.string.please_input_phone_number));
				mPhone.requestFocus();
			}
		}else{
			ToastUtil.toastShow(getActivity(), getResources().getString(R.string.please_input_contact_person_name));
			mName.requestFocus();
		}
	}
	
	/**
	 * For what 10029, obj is the text to display and arg1 is the region id turned into a string,
	 * so arg1 42 gives "42".
	 */
	public void onEvent(Object o) {
		Message message=(Message)o;
		switch (message.what) {
		case 10029://选择地区
			mRegion.setText((String)message.obj);
			mRegionNum = ""+message.arg1;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(EventBus.getDefault().isregister(this)){
			EventBus.getDefault().unregister(this);
		}
	}
	@Override
	public void OnHttpResponse(HttpApi httpApi) {
		// Exact class comparison is used, so only these two API classes reach a branch.
		if(httpApi.getClass() == V1ConsigneeAddApi.class){
			V1ConsigneeAddApi api = (V1ConsigneeAddApi) httpApi;
			// A new address's id is known only from this response, so the default flag is applied
			// at this point.
			if(mIsSelectDefault){//如果选择默认
				mConsigneeSetDefaultModel.getConsigneeSetDefault(this, api.response.consignee.id);
			}
			// The list screen refetches its addresses when it receives what 10021.
			Message message0=new Message();
			message0.what=10021;//刷新地址列表
			EventBus.getDefault().post(message0);
			// The list screen handles what 10022 by returning obj as its own result and finishing.
			if(mIsUse){
				Message message=new Message();
				message.what=10022;//使用此地址
				message.obj = api.response.consignee;
				EventBus.getDefault().post(message);
			}
			// The new consignee is also handed back as this activity's result to whoever started
			// it.
			Intent intent = new Intent();
			intent.putExtra("consignee", api.response.consignee);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}else if(httpApi.getClass() == V1ConsigneeUpdateApi.class){
			V1ConsigneeUpdateApi api = (V1ConsigneeUpdateApi) httpApi;
			Message message0=new Message();
			// The list screen handles what 10025 by refreshing its adapter and refetching.
			message0.what=10025;//地址已修改
			EventBus.getDefault().post(message0);
			if(mIsUse){
				Message message=new Message();
				message.what=10022;//使用此地址
				message.obj = api.response.consignee;
				EventBus.getDefault().post(message);
			}
			// Unlike the add branch, this branch sets no result intent before finishing.
			getActivity().finish();
		}
		
	}
	
}
