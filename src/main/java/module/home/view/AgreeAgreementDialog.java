/*
 * Builds a non-cancelable dialog asking the user to accept two agreements. Its message reads as
 * start text, first clickable span, joining text, second clickable span, then end text. The
 * constructor inflates the layout and fills it, while show and dismiss just forward to the wrapped
 * Dialog. No click handlers are set on the buttons here, so callers attach them through the public
 * positive and negative fields.
 */
package module.home.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syrevel.museum.R;

public class AgreeAgreementDialog {
    public Dialog mDialog;

    public TextViewNotLongClick dialog_message;

    public TextView dialog_title, positive, negative;

    public AgreeAgreementDialog(final Context context, String title, SpannableString clickableSpan, SpannableString clickableSpan1, String str_positive, String str_negative) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement_layout, null);

        mDialog = new Dialog(context, R.style.dialog);
        /* 将自定义布局加入dialog */
        mDialog.setContentView(view);
        // Back presses and outside taps do not close it; dismissal must come through dismiss().
        mDialog.setCancelable(false);


        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        dialog_message = (TextViewNotLongClick) view.findViewById(R.id.dialog_message);
        positive = (TextView) view.findViewById(R.id.yes);
        negative = (TextView) view.findViewById(R.id.no);
        // Append order matters: the two spans land between the start, joining and end strings, and
        // they only respond to taps because a LinkMovementMethod is installed right after.
        dialog_message.setText(context.getResources().getString(R.string.agreement_content_start));
        dialog_message.append(clickableSpan);
        dialog_message.append(context.getResources().getString(R.string.agreement_content_and));
        dialog_message.append(clickableSpan1);
        dialog_message.append(context.getResources().getString(R.string.agreement_content_end));

        /* 设置内容可点击  */
        dialog_message.setMovementMethod(LinkMovementMethod.getInstance());
        /* 去除点击后的背景颜色  */
        dialog_message.setHighlightColor(Color.TRANSPARENT);
        if (null != str_positive) {
            positive.setText(str_positive);
        }
        if (null != str_negative) {
            negative.setText(str_negative);
        }
        // A null title hides the title view entirely; null button strings leave the layout's own
        // text in place.
        if (null != title) {
            dialog_title.setVisibility(View.VISIBLE);
            dialog_title.setText(title);
        } else {
            dialog_title.setVisibility(View.GONE);
        }
        if (null != str_positive) {
            positive.setText(str_positive);
        }
        if (null != str_negative) {
            negative.setText(str_negative);
        }
    }


    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
