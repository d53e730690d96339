/*
 * Both public methods load their text and title from string resources and pass them to link, which
 * wraps the whole text in one clickable span; the agreement flag decides which of AppDataCenter's
 * two urls a tap opens.
 */
package foundation.helper;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;

import module.webview.BridgeWebViewActivity;

/**
 * Link texts for the user agreement and the privacy policy: a tap opens the page from the server
 * configuration in the web view.
 */
public class SpannableUtil {

    public static SpannableString agreementToSpannable(Context context, int color) {
        return link(context, context.getString(R.string.agreement_text), true,
                context.getString(R.string.user_protocol_title), color);
    }

    public static SpannableString privacyToSpannable(Context context, int color) {
        return link(context, context.getString(R.string.privacy_text), false,
                context.getString(R.string.privacy_title), color);
    }

    private static SpannableString link(final Context context, String text, final boolean agreement, final String title, final int color) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text, from 0 to its length, so a tap anywhere opens the page;
        // a TextView delivers such taps only with a LinkMovementMethod set.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page opens from the context given when the text was built, with the url and
                // title as the weburl and webtitle extras.
                Intent intent = new Intent(context, BridgeWebViewActivity.class);
                // Read at the tap: the configuration may arrive after the text is made.
                intent.putExtra("weburl", agreement ? AppDataCenter.getInstance().getAgreement() : AppDataCenter.getInstance().getPrivacy());
                intent.putExtra("webtitle", title);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replacing the default draw state draws the caller's color in place of the
                // theme's link color and removes the underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
