/*
 * Builds a Dialog around the my_dialog layout and exposes it and its two buttons as public fields;
 * show and dismiss wrap the Dialog, and the shorter constructors pass nulls to the five-argument
 * one.
 */
package uikit.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrevel.museum.R;

/**
 * Confirmation dialog with an optional title, a message and two buttons. Callers attach the button
 * listeners; without labels the buttons read OK and Cancel.
 */
public class MyDialog {
    public Dialog mDialog;
    public TextView positive;
    public TextView negative;

    public MyDialog(Context context, String message) {
        this(context, null, message, null, null);
    }

    public MyDialog(Context context, String title, String message) {
        this(context, title, message, null, null);
    }

    public MyDialog(Context context, String message, String positiveText, String negativeText) {
        this(context, null, message, positiveText, negativeText);
    }

    public MyDialog(Context context, String title, String message, String positiveText, String negativeText) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_dialog, null);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // A transparent window background lets the layout's own drawing show without the default
        // dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleView = (TextView) view.findViewById(R.id.my_dialog_title);
        // Only a null title hides the title view; an empty string keeps it visible and blank.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        ((TextView) view.findViewById(R.id.my_dialog_message)).setText(message);
        // No click listeners are set here, so a button does nothing, not even closing the dialog,
        // until the caller adds one.
        positive = (TextView) view.findViewById(R.id.my_dialog_positive);
        negative = (TextView) view.findViewById(R.id.my_dialog_negative);
        positive.setText(positiveText != null ? positiveText : context.getString(android.R.string.ok));
        negative.setText(negativeText != null ? negativeText : context.getString(android.R.string.cancel));
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so it can be called more than once.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
