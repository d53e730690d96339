/*
 * Shows the help-center list fetched through ConfigHelpGetModel, plus a button that opens the
 * customer-service deep link from AppDataCenter. Both onCreateView and the reload click check
 * connectivity before fetching. Online, they show the list and button and start the request with a
 * progress dialog. Offline, they hide both and show the no-network layout, whose reload text
 * repeats the check. OnHttpResponse builds the adapter on the first help response and afterwards
 * puts the new list into that adapter.
 */
package module.personal.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.deepLinking.DeepLinkingUtils;

import com.syrevel.museum.R;

import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.personal.adapter.HelpCenterAdapter;
import module.personal.model.ConfigHelpGetModel;
import module.protocol.V1ConfigHelpGetApi;

import uikit.component.MyProgressDialog;
import uikit.component.NoScrollListView;

public class HelpCenterFragment extends Fragment implements HttpApiResponse, View.OnClickListener {
	
	private View mView;
	private ImageView mBack;
	private TextView mTitle;
	private ConfigHelpGetModel mConfigHelpGetModel;
	private NoScrollListView mListView;
	private HelpCenterAdapter mHelpCenterAdapter;
	private Button mBtn;
	private TextView mReload;
	private View mNonetLayout;
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_help_center_list, null);
		// setOnClickListener makes the root view clickable even with a null listener. Touches
		// therefore stop here instead of reaching views beneath this fragment.
		mView.setOnClickListener(null);
		mBack = mView.findViewById(R.id.user_top_view_back);
		mTitle = mView.findViewById(R.id.user_top_view_title);
		mListView = mView.findViewById(R.id.article_list);
		mBtn = mView.findViewById(R.id.article_list_btn);
		mNonetLayout = mView.findViewById(R.id.no_network);
		mReload = mView.findViewById(R.id.not_network_reload);
		mBack.setOnClickListener(this);
		mBtn.setOnClickListener(this);
		mReload.setOnClickListener(this);
		mTitle.setText(R.string.personal_help_center);
		mConfigHelpGetModel = new ConfigHelpGetModel(getActivity());
		// The list starts with no adapter and stays empty until the first help response arrives.
		mListView.setAdapter(null);
		if(NetUtil.checkNet(getActivity())){
            mListView.setVisibility(View.VISIBLE);
            mBtn.setVisibility(View.VISIBLE);
			mNonetLayout.setVisibility(View.GONE);
			mConfigHelpGetModel.updateUserProfile(this, MyProgressDialog.getProgressDialog(getActivity()));
		}else {
            mListView.setVisibility(View.GONE);
            mBtn.setVisibility(View.GONE);
            mNonetLayout.setVisibility(View.VISIBLE);
		}
		
		return mView;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass() == V1ConfigHelpGetApi.class) {
			// The first response creates the adapter. Later responses, such as after a reload,
			// replace its list field and notify it, so the ListView keeps the same adapter.
			if (mHelpCenterAdapter == null) {
				mHelpCenterAdapter = new HelpCenterAdapter(getActivity(), mConfigHelpGetModel.help);
				mListView.setAdapter(mHelpCenterAdapter);
			} else {
				mHelpCenterAdapter.list = mConfigHelpGetModel.help;
				mHelpCenterAdapter.notifyDataSetChanged();
			}
		}
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_top_view_back:
			getActivity().finish();
			break;
		case R.id.article_list_btn:
			// The deep-link target is read from AppDataCenter at click time, not when the view is
			// created.
			DeepLinkingUtils.showDeepLinking(getActivity(), AppDataCenter.getInstance().getContCusSer());
			break;
		case R.id.not_network_reload:
			// Same connectivity branch as in onCreateView, so a reload while still offline just
			// keeps the no-network layout showing.
			if(NetUtil.checkNet(getActivity())){
				mListView.setVisibility(View.VISIBLE);
                mBtn.setVisibility(View.VISIBLE);
                mNonetLayout.setVisibility(View.GONE);
				mConfigHelpGetModel.updateUserProfile(this, MyProgressDialog.getProgressDialog(getActivity()));
			}else {
				mListView.setVisibility(View.GONE);
                mBtn.setVisibility(View.GONE);
                mNonetLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
		
	}

}
