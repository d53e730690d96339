package foundation.retrofit.utils;

import android.content.Context;

import uikit.component.MyProgressDialog;

/**
 * NormalSubscriber that shows a progress dialog from the start of the request until it ends.
 */
public abstract class ProgressSubscriber<T> extends NormalSubscriber<T> {
    private MyProgressDialog mDialog;

    public ProgressSubscriber(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        try {
            mDialog = new MyProgressDialog(mContext);
            mDialog.show();
        } catch (RuntimeException e) {
            mDialog = null; // not an Activity context: no window to show it in
        }
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        super.onError(e);
    }
}
