/*
 * Shows a toast for the outcome of a tweet-composer upload broadcast: the success text when the
 * action is the upload-success one, and the failure text for any other action this receiver gets.
 */
package com.syrevel.museum.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrevel.museum.R;

import foundation.helper.ToastUtil;

public class MyResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            Long uploadedTweetId = intent.getExtras().getLong("EXTRA_TWEET_ID");
            ToastUtil.toastShow(context, context.getResources().getString(R.string.share_success));
        } else {
            Intent retryIntent = intent.getExtras().getParcelable("EXTRA_RETRY_INTENT");
            ToastUtil.toastShow(context, context.getResources().getString(R.string.share_failure));
        }
    }
}
