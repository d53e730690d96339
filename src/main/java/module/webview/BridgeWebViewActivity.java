package module.webview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import bootstrap.deepLinking.DeepLinkingUtils;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import module.usermember.activity.UserMemberPayResultsActivity;

import uikit.component.BaseActivity;

/**
 * Shows the page at extra "weburl" under a title bar. The title is extra "webtitle", or the page's
 * own title when that extra is missing. Links that are not http(s) go to the app's deep links.
 * A membership is bought on such a page: when WeChat reports the payment done (10032), the page
 * gives way to the payment result, which asks the museum for the certificate.
 */
public class BridgeWebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bridge_web_view);
        findViewById(R.id.user_top_view_back).setOnClickListener(this);
        final TextView title = (TextView) findViewById(R.id.user_top_view_title);
        final String webTitle = getIntent().getStringExtra("webtitle");
        title.setText(webTitle);
        mWebView = (WebView) findViewById(R.id.bridge_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    return false;
                }
                DeepLinkingUtils.showDeepLinking(BridgeWebViewActivity.this, url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(webTitle)) {
                    title.setText(pageTitle);
                }
            }
        });
        EventBus.getDefault().register(this);
        String url = getIntent().getStringExtra("weburl");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    public void onEvent(Object event) {
        if (((Message) event).what == 10032 && !isFinishing()) {
            startActivity(new Intent(this, UserMemberPayResultsActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mWebView.destroy();
        super.onDestroy();
    }
}
