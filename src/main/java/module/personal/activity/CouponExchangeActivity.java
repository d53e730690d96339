/*
 * Screen where the user types a coupon exchange code; the hint is drawn at 15dp through a span. On
 * the button, a blank code shows a toast; otherwise CouponExchangeModel sends the code with a
 * progress dialog and this activity as response handler. A V1CouponExchangeApi response shows
 * success and finishes with RESULT_OK and an "exchange_success" extra, so a caller that started
 * the screen for a result can tell the exchange worked.
 */
package module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.personal.model.CouponExchangeModel;
import module.protocol.V1CouponExchangeApi;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.view.AutoFitTextView;

public class CouponExchangeActivity extends BaseActivity implements HttpApiResponse {
    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    AutoFitTextView userTopViewTitle;
    @BindView(R.id.coupons_code_text)
    EditText couponsCodeText;
    @BindView(R.id.coupons_code_btn)
    Button couponsCodeBtn;

    private CouponExchangeModel couponExchangeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_exchange);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        userTopViewTitle.setText(R.string.exchange_coupon);
        // The span only changes the hint, so typed text keeps the size the layout gives it.
        SpannableString ss = new SpannableString(getResources().getString(R.string.please_enter_the_exchange_code));
//设置一个 AbsoluteSizeSpan 对象，第一个参数设置字体大小值，第二个参数设置单位是否是 dp
        AbsoluteSizeSpan absSpan = new AbsoluteSizeSpan(15, true);
//设置给定字符串起始位置与结束位置（包含开始位置字符，但是不包括结束位置字符）
        ss.setSpan(absSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
//将修改过的字符串设为 EditText 的提示文字
        couponsCodeText.setHint(new SpannedString(ss));
    }

    @OnClick({R.id.user_top_view_back, R.id.coupons_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.coupons_code_btn:
                // Trimmed first, so input of only spaces counts as empty and gets the toast.
                String mCode = couponsCodeText.getText().toString().trim();
                if (TextUtils.isEmpty(mCode) || "".equals(mCode)) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.please_enter_the_exchange_code));
                } else {
                    // A new model is made on each valid click, and each click sends its own
                    // request.
                    couponExchangeModel = new CouponExchangeModel(this);
                    couponExchangeModel.getCouponExchange(this, mCode, MyProgressDialog.getProgressDialog(this));
                }
                break;
        }
    }


    @Override
    public void OnHttpResponse(HttpApi action) {
        // Only an exact V1CouponExchangeApi class matches; other responses leave the screen open.
        if (action.getClass().equals(V1CouponExchangeApi.class)) {//兑换成功
            ToastUtil.toastShow(this, getResources().getString(R.string.exchange_success));
            Intent intent = new Intent();
            intent.putExtra("exchange_success", true);
            // setResult must come before finish so the result reaches the caller.
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }
}
