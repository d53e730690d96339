/*
 * Screen for cancelling the account: a title, a shop tip shown only when AppDataCenter's shop
 * switch is on, and an exit button. When the user is logged in, pressing the button asks for
 * confirmation and then sends the request through AuthLogoutModel with this activity as response
 * handler; when logged out, it starts login via TradeCore instead. A V1AuthLogoutApi response
 * closes the screen, opens the login screen and clears the session and the cart selection.
 */
package module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.AppDataCenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.cart.container.CartDataCenter;
import module.personal.model.AuthLogoutModel;
import module.protocol.V1AuthLogoutApi;
import module.tradecore.TradeCore;
import module.user.UserLoginActivity;

import uikit.component.BaseActivity;
import uikit.component.MyDialog;
import uikit.component.view.AutoFitTextView;

/**
 * 用户账号注销
 */
public class AccountCancellationActivity extends BaseActivity implements HttpApiResponse {
    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by the binding's unbind.
     */
    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    AutoFitTextView userTopViewTitle;
    @BindView(R.id.account_cancellation_img)
    ImageView accountCancellationImg;
    @BindView(R.id.account_cancellation_tip_shop)
    TextView accountCancellationTipShop;
    @BindView(R.id.user_exit_btn)
    Button userExitBtn;
    private AuthLogoutModel mAuthLogoutModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);
        // Binding needs the content view set, since it searches the window's decor view, and
        // initData needs the bound title view.
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        userTopViewTitle.setText(getResources().getString(R.string.account_cancellation_title));
        if (AppDataCenter.getInstance().getShopSwitch()) {
            accountCancellationTipShop.setVisibility(View.VISIBLE);
        } else {
            accountCancellationTipShop.setVisibility(View.GONE);
        }
        // Built once per screen; the confirm button reuses it for each request.
        mAuthLogoutModel = new AuthLogoutModel(this);
    }

    @OnClick({R.id.user_top_view_back, R.id.user_exit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.user_exit_btn://注销账号
                if (SESSION.getInstance().getIsLogin()) { //已登录
                    showClearDialog();
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
        }
    }

    /**
     * Confirm dialog with title, message and yes/no texts; the no button is greyed. Only yes sends
     * the request, after dismissing the dialog.
     */
    private void showClearDialog() {
        final MyDialog mDialog = new MyDialog(this, getResources().getString(R.string.account_cancellation_submit)
                ,getResources().getString(R.string.account_cancellation_message)
                ,getResources().getString(R.string.account_cancellation_yes)
                ,getResources().getString(R.string.account_cancellation_no));
        mDialog.negative.setTextColor(getResources().getColor(R.color.text_color_999999));
        mDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mAuthLogoutModel.updateUserProfile(AccountCancellationActivity.this);
            }
        });
        mDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }

        });
        mDialog.show();
    }

    @Override
    public void OnHttpResponse(HttpApi action) {
        // Only an exact V1AuthLogoutApi class matches; any other response is ignored.
        if (action.getClass() == V1AuthLogoutApi.class) {
            // finish only schedules closing, so starting the login activity from this context
            // afterwards still works.
            finish();
            Intent intent = new Intent(AccountCancellationActivity.this, UserLoginActivity.class);
            intent.putExtra("needLogin", true);
            AccountCancellationActivity.this.startActivity(intent);
            SESSION.getInstance().clear();
            CartDataCenter.getInstance().clearSelect();
            // Two separate Message objects carry 10035 and 10026 on the EventBus so subscribers
            // elsewhere hear of the logout.
            Message message2 = new Message();
            message2.what = 10035;
            EventBus.getDefault().post(message2);
            Message msg = new Message();
            msg.what = 10026;
            EventBus.getDefault().post(msg);
        }
    }
}
