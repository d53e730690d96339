package module.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Shows a piece of rich text (HTML from the server) styled by the app's asset stylesheet. It only
 * displays: no zoom, text read as UTF-8, and the page may load files from the app's assets.
 */
public class RichTextWebView extends WebView {
    private static final String ASSET_BASE = "file:///android_asset/";

    public RichTextWebView(Context context) {
        this(context, null);
    }

    public RichTextWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public RichTextWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * A base that is not a url (the callers pass the stylesheet's link tag) is replaced by the
     * assets folder, so that the page's file:///android_asset/ links are allowed to load.
     */
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (baseUrl == null || !baseUrl.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            baseUrl = ASSET_BASE;
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
