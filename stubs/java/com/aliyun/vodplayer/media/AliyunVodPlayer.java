package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

/**
 * Stand-in for the Aliyun VOD player, not the library: only the members this app calls. It decodes
 * nothing: it keeps the source, reports prepared on the main thread after prepareAsync, and start
 * or resume set the playing flag once prepared; pause clears it, and stop or release also drop
 * the source and a prepare still under way, so a source must be prepared again.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AliyunLocalSource mSource;
    private IAliyunVodPlayer.OnPreparedListener mPreparedListener;
    private boolean mPrepared, mPlaying;

    public AliyunVodPlayer(Context context) {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void prepareAsync(final AliyunLocalSource source) {
        mSource = source;
        mPrepared = false;
        mPlaying = false;
        mHandler.post(() -> {
            if (mSource != source) return;
            mPrepared = true;
            if (mPreparedListener != null) mPreparedListener.onPrepared();
        });
    }

    public AliyunLocalSource getSource() {
        return mSource;
    }

    public void start() {
        mPlaying = mPrepared;
    }

    public void resume() {
        mPlaying = mPrepared;
    }

    public void pause() {
        mPlaying = false;
    }

    public void stop() {
        mSource = null;
        mPrepared = false;
        mPlaying = false;
    }

    public void release() {
        stop();
    }

    /** Nothing is drawn here, so the display is not kept. */
    public void setDisplay(SurfaceHolder holder) {
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
