/*
 * Starts the app from the launcher against a local MuseumApiServer, waits four seconds, then
 * follows to the activity that was started. It then checks two routes to web content. The first is
 * the agreement dialog's first link, which opens BridgeWebViewActivity. The second is the home
 * link, which opens an article rendered as HTML from assets. The web view's client is asked
 * directly which URLs it lets load and which it hands to native screens.
 */
package module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrevel.museum.R;

import host.HostRunner;
import host.Phone;

import java.io.InputStream;
import java.time.Duration;

import module.digital.DigitalDetailsActivity;
import module.gallery.GalleryArticleGetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.MuseumApiServer;

/** Web pages in the app, and HTML inside native screens, from the launcher. */
@RunWith(HostRunner.class)
public class WebViewJobsTest {
    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = MuseumApiServer.start();
        phone = new Phone();
        phone.launch();
        // Both tests expect the agreement dialog to be showing once this wait and the follow are
        // done.
        phone.waitFor(Duration.ofSeconds(4));
        phone.follow();
    }

    @After
    public void tearDown() {
        // Settles pending work first, then stops the server.
        phone.settle();
        server.stop();
    }

    @Test
    public void agreementLinkOpensTheWebPage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        // Collects every clickable span across the whole message; the title check below expects
        // the first one to be the user agreement link.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        links[0].onClick(message);
        Activity web = phone.follow();
        assertTrue(web instanceof BridgeWebViewActivity);
        assertEquals(phone.app.getString(R.string.user_protocol_title), phone.texts());
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.bridge_web_view));
        assertTrue(page.getLastLoadedUrl().endsWith("/page/agreement"));
        // An ordinary http page returns false, so the web view loads it itself. The cafam scheme
        // link returns true and opens DigitalDetailsActivity instead.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading((WebView) web.findViewById(R.id.bridge_web_view), "http://127.0.0.1/page/about"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading((WebView) web.findViewById(R.id.bridge_web_view), "cafam://digital-gallery/2"));
        // The 2 at the end of the link is expected as the digital_id extra; the default of 0 would
        // show that the extra was missing.
        assertEquals(2, ((DigitalDetailsActivity) phone.follow()).getIntent().getIntExtra("digital_id", 0));
    }

    @Test
    public void bannerArticleRendersWithTheAssetStylesheet() throws Exception {
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The agreement is accepted first, then the main screen's link is clicked.
        agreement.findViewById(R.id.yes).performClick();
        phone.settle();
        phone.current.findViewById(R.id.main_layout_link).performClick();
        phone.settle();
        Activity article = phone.follow();
        assertTrue(article instanceof GalleryArticleGetActivity);
        ShadowWebView.LoadDataWithBaseURL html = shadowOf((WebView) article.findViewById(R.id.gallery_articleget_webview)).getLastLoadDataWithBaseURL();
        // The HTML is loaded with the asset folder as its base, so the page's stylesheet link
        // points at detail.css in the app's assets.
        assertEquals("file:///android_asset/", html.baseUrl);
        assertTrue(html.data.contains("href=\"file:///android_asset/detail.css\""));
        assertTrue(html.data.contains("<p>A century of Chinese painting in ink and colour.</p>"));
        // Reading one byte shows that detail.css is really packaged in the assets, not only
        // referenced.
        try (InputStream css = phone.app.getAssets().open("detail.css")) {
            assertTrue(css.read() >= 0);
        }
    }
}
