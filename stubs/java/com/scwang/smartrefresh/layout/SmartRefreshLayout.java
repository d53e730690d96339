package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout (1.1.x), not the library: only the members this app calls.
 * A child implementing RefreshHeader is the header, kept above the content; the other child is the
 * content. Pulling the content down past the header height (60dp without a header) and letting go
 * refreshes; pulling it up at its end by as much loads more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader mHeader;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true, mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY;
    private int mDir, mOffset; // mDir: 1 pulling down, -1 pulling up, 0 not dragging
    private final Runnable mClose = () -> {
        if (mState == RefreshState.RefreshFinish) {
            setState(RefreshState.None);
            animateTo(0);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) mHeader = (RefreshHeader) child;
            else mContent = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeader != null && mDir == 0) mHeader.getView().setTranslationY(mOffset - headerHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    private boolean track(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (mDir == 0 && isEnabled() && mContent != null && mState == RefreshState.None) {
                    if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)) mDir = 1;
                    else if (dy < -mTouchSlop && canLoadMore() && !canScroll(mContent, 1)) mDir = -1;
                }
                if (mDir != 0) moveTo(mDir > 0 ? Math.max(0, (int) dy / 2) : Math.min(0, (int) dy / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDir != 0) release();
                mDir = 0;
                break;
        }
        return mDir != 0;
    }

    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.getVisibility() == VISIBLE && canScroll(c, direction)) return true;
            }
        }
        return false;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null;
    }

    private int headerHeight() {
        return mHeader == null ? 0 : mHeader.getView().getHeight();
    }

    private int trigger() {
        int h = headerHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int offset) {
        int h = trigger(), max = h * 5 / 2;
        mOffset = Math.max(-max, Math.min(max, offset));
        mContent.setTranslationY(mOffset);
        if (mDir > 0) {
            if (mHeader != null) mHeader.getView().setTranslationY(mOffset - headerHeight());
            setState(mOffset >= h ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (mHeader != null) mHeader.onMoving(true, mOffset / (float) h, mOffset, h, max);
        }
    }

    private void animateTo(int offset) {
        mOffset = offset;
        if (mContent != null) mContent.animate().translationY(offset);
        if (mHeader != null) mHeader.getView().animate().translationY(offset - headerHeight());
    }

    private void release() {
        if (mDir > 0 && mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
            return;
        }
        boolean loadMore = mDir < 0 && -mOffset >= trigger();
        animateTo(0);
        if (loadMore) {
            setState(RefreshState.Loading);
            mLoadMoreListener.onLoadMore(this);
        } else {
            setState(RefreshState.None);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(headerHeight());
        if (mHeader != null) {
            int h = trigger();
            mHeader.onReleased(this, h, h * 5 / 2);
            mHeader.onStartAnimator(this, h, h * 5 / 2);
        }
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
    }

    @Override
    public boolean autoRefresh() {
        // Like the library, a refresh asked for before the layout is on screen starts once it is.
        if (!isAttachedToWindow()) return post(this::autoRefresh);
        if (!mEnableRefresh || (mState != RefreshState.None && mState != RefreshState.RefreshFinish)) return false;
        removeCallbacks(mClose);
        post(this::startRefresh); // as the library, which starts it after a delay or an animation
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            int delay = mHeader == null ? 0 : mHeader.onFinish(this, true);
            setState(RefreshState.RefreshFinish);
            postDelayed(mClose, delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }
}
