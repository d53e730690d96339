/*
 * Lists the user's addresses and preselects one, reacting to bus messages posted by the add/edit
 * screen. The list is loaded through ConsigneeListModel only when the network check passes;
 * otherwise a no-network panel with a retry control is shown. Each list response creates or
 * refreshes the adapter, then selects the intent's consignee if its id is in the list, or else the
 * first default entry. Messages 10021, 10023, 10024 and 10025 trigger a refetch, while 10022
 * returns the posted consignee as the activity result and finishes.
 */
package module.order.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.order.activity.AddAddressActivity;
import module.order.adapter.AddressAdapter;
import module.order.model.ConsigneeListModel;
import module.protocol.CONSIGNEE;
import module.protocol.V1ConsigneeListApi;

import uikit.component.MyProgressDialog;

public class AddressFragment extends Fragment implements HttpApiResponse, View.OnClickListener{
	
	private boolean mHasBack = true;//判断是否有返回按钮
	/**
	 * isDeepLink may set this before the view exists. onCreateView then reads the "is_deeplink"
	 * extra, using this value as the fallback.
	 */
	private boolean is_deeplink;
	private View mView;
	private ImageView mBack;//返回键
	private TextView mTitle;
	private ListView mListView;
	private Button mAdd;//新增地址
	
	private View mWorkLayout;//工作区域
	private View mNonetLayout;//无网区域
	private LinearLayout mHeaderView;//listview头部
	private View mNoLayout;//无数据区  
	
	private boolean mIsUse;//判断是否使用此地址
	
	private TextView mReload;//无网络点击重试
	
	private AddressAdapter mAddressAdapter;
	/**
	 * A non-null consignee means the caller wants an address chosen, so the add screen is opened
	 * with "isUse" true.
	 */
	private CONSIGNEE mConsignee;//接收原来的consignee
	
	private MyProgressDialog mProDialog;
	private ConsigneeListModel mConsigneeListModel;
	
	
	public void hasBack(boolean hasBack){
		mHasBack = hasBack;
	}
	
	public void isDeepLink(boolean deeplink) {
		is_deeplink = deeplink;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_address, null);
		mView.setOnClickListener(null);
		
		//获取consignee
		mConsignee = (CONSIGNEE) getActivity().getIntent().getSerializableExtra("consignee");
		mIsUse = getActivity().getIntent().getBooleanExtra("is_use", false);
		is_deeplink = getActivity().getIntent().getBooleanExtra("is_deeplink",is_deeplink);
		
		initView();
		if(!EventBus.getDefault().isregister(this)){
			EventBus.getDefault().register(this);
		}
		// On a deep link, the add screen opens right away on top of this one, while the list load
		// here still runs.
		if(is_deeplink){
			Intent intent = new Intent(getActivity(),AddAddressActivity.class);
			if(mConsignee!=null){
				intent.putExtra("isUse", true);
			}
			startActivity(intent);
		}
		return mView;
	}
			
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initView(){
		mConsigneeListModel = new ConsigneeListModel(getActivity());
		mBack = (ImageView) mView.findViewById(R.id.user_top_view_back);
		mTitle = (TextView) mView.findViewById(R.id.user_top_view_title);
		mListView = (ListView) mView.findViewById(R.id.address_list);
		mAdd = (Button) mView.findViewById(R.id.user_add_btn);
		mWorkLayout = mView.findViewById(R.id.address_work_layout);
		mNonetLayout = mView.findViewById(R.id.no_network);
		mReload = (TextView) mView.findViewById(R.id.not_network_reload);
		// The no-data view lives in a list header, so it can show above a list with no entries and
		// scrolls with the list.
		mHeaderView = (LinearLayout) View.inflate(getActivity(), R.layout.no_data_layout, null);
		mNoLayout = mHeaderView.findViewById(R.id.no_data);
		
		mProDialog = new MyProgressDialog(getActivity());
		
		if(mHasBack == false){
			mBack.setVisibility(View.GONE);
		}
		GradientDrawable bg = new GradientDrawable();//边框弧度设置
		bg.setCornerRadius(8);
		mNoLayout.setVisibility(View.GONE);
		mBack.setOnClickListener(this);
		mAdd.setOnClickListener(this);
		mReload.setOnClickListener(this);
		mTitle.setText(R.string.choose_address);
		
		// The header is added before any adapter is set; older ListView versions require this
		// order. The adapter is attached only in OnHttpResponse.
		mListView.addHeaderView(mHeaderView);
		// Without network, no request is sent and only the no-network panel is visible until retry
		// succeeds.
		if(NetUtil.checkNet(getActivity()) == false){
			mWorkLayout.setVisibility(View.GONE);
			mNonetLayout.setVisibility(View.VISIBLE);
		}else{
			mWorkLayout.setVisibility(View.VISIBLE);
			mNonetLayout.setVisibility(View.GONE);
			//获取地址
			mConsigneeListModel.getConsigneeLists(this, mProDialog.mDialog, true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			getActivity().finish();
			break;
		case R.id.user_add_btn:
			Intent intent = new Intent(getActivity(), AddAddressActivity.class);
			if(mConsignee != null){//如果consignee不为空
				intent.putExtra("isUse", true);
			}
			startActivity(intent);
			break;
		case R.id.not_network_reload:
			if(NetUtil.checkNet(getActivity()) == false){
				mWorkLayout.setVisibility(View.GONE);
				mNonetLayout.setVisibility(View.VISIBLE);
			}else{
				mWorkLayout.setVisibility(View.VISIBLE);
				mNonetLayout.setVisibility(View.GONE);
				//获取地址
				mConsigneeListModel.getConsigneeLists(this, mProDialog.mDialog, true);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void OnHttpResponse(HttpApi httpApi) {
		if(httpApi.getClass() == V1ConsigneeListApi.class){
			// An empty result shows the header's no-data view; any entries hide it.
			if(mConsigneeListModel.consignees.size() == 0){
				mNoLayout.setVisibility(View.VISIBLE);
			}else{
				mNoLayout.setVisibility(View.GONE);
			}
			// The first response builds the adapter. Later responses swap in the new list and
			// clear the old selection, so a stale item is not left selected.
			if(mAddressAdapter == null){
				mAddressAdapter = new AddressAdapter(getActivity(), mConsigneeListModel.consignees, mIsUse);
				mListView.setAdapter(mAddressAdapter);
			}else{
				mAddressAdapter.setSelectItem(null);
				mAddressAdapter.dataList = mConsigneeListModel.consignees;
				mAddressAdapter.notifyDataSetChanged();
			}
			// The passed consignee wins when its id matches an entry; otherwise the first
			// is_default entry is chosen. With ids 5, 7, 9 and a passed id 7, the passed object is
			// selected. With a passed id 3, the first default is chosen instead.
			boolean selected = false;
			if(mConsignee != null){
				for(int i = 0; i < mConsigneeListModel.consignees.size(); i++){
					if(mConsignee.id.equals(mConsigneeListModel.consignees.get(i).id)){//如果传入的consignee在列表中，并且Id相同
						mAddressAdapter.setSelectItem(mConsignee);
						selected = true;
						break;
					}
				}
			}
			if(!selected){
				for(int i = 0; i < mConsigneeListModel.consignees.size(); i++){
					if(mConsigneeListModel.consignees.get(i).is_default){//获取默认项
						mAddressAdapter.setSelectItem(mConsigneeListModel.consignees.get(i));
						break;
					}
				}
			}
		}
	}
	
	public void onEvent(Object o) {
		Message message=(Message)o;
		switch (message.what) {
		case 10021://获取地址列表
			mConsigneeListModel.getConsigneeLists(AddressFragment.this, mProDialog.mDialog, false);
			
			break;
		case 10025://地址修改后获取地址列表
			mAddressAdapter.notifyDataSetChanged();
			mConsigneeListModel.getConsigneeLists(AddressFragment.this, mProDialog.mDialog, false);
			break;
		case 10022://地址被使用
			// This passes the address chosen on the add/edit screen back to the activity that
			// opened this list.
			Intent intent = new Intent();
			intent.putExtra("consignee", (CONSIGNEE)message.obj);
			getActivity().setResult( Activity.RESULT_OK, intent);
			getActivity().finish();
			break;
		case 10023://获取地址列表
			mConsigneeListModel.getConsigneeLists(AddressFragment.this, mProDialog.mDialog, false);
			break;
		case 10024://获取地址列表
			mConsigneeListModel.getConsigneeLists(AddressFragment.this, mProDialog.mDialog, false);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// This pairs with the guarded register in onCreateView, so the bus stops delivering to a
		// destroyed fragment.
		if(EventBus.getDefault().isregister(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
