package com.aliyun.vodplayer.media;

/** Stand-in for the Aliyun VOD player's IAliyunVodPlayer, not the library: only the listener types this app uses. */
public interface IAliyunVodPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String quality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface LockPortraitListener {
        void onLockScreenMode(int mode);
    }
}
