package foundation.retrofit.utils;

import android.content.Context;
import android.util.Log;

import com.syrevel.museum.R;

import foundation.helper.NetUtil;
import foundation.helper.ToastUtil;

import rx.Subscriber;

/**
 * Subscriber whose subclasses handle only onNext; a failed request is logged and, with no network,
 * told to the user.
 */
public abstract class NormalSubscriber<T> extends Subscriber<T> {
    protected Context mContext;

    public NormalSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("NormalSubscriber", "request failed", e);
        if (mContext != null && !NetUtil.checkNet(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.netword_error));
        }
    }
}
