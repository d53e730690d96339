/*
 * A WebView that decides, per gesture, whether a vertical drag stays in the page or is released to
 * the view two levels up its parent chain. onScrollChanged keeps the scroll offset in mTop and
 * sets the status to parent whenever the page is at the top. On ACTION_DOWN both touch methods
 * record the press y. A downward move at the top then lets the grandparent intercept and posts a
 * Message through EventBus.getDefault(), but only for a gesture that began with the status already
 * at parent.
 */
package module.product.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import foundation.eventbus.EventBus;

public class YsnowWebView extends WebView {

    /**
     * Only ACTION_DOWN sets this, so dy is measured from the press point, not from the previous
     * move.
     */
    private float oldY;
    private int SCROLL_TO_SELF = 0;
    private int SCROLL_TO_PARENT = 1;
    private int mSCrollStatus = SCROLL_TO_SELF;
    private int mTop;
    private boolean mTouchNext = false;

    public YsnowWebView(Context context) {
        super(context);
    }

    public YsnowWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YsnowWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                oldY = ev.getY();
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                final float y = ev.getY();
                // Example: a press at y=200 that moves to 230 gives dy=30, a pull down; at 180,
                // dy=-20 and the page keeps scrolling itself.
                final float dy = y - oldY;

                // Pulling down while already at the top hands the gesture to the parent
                if (dy >= 0 && mTop == 0) {
                    mSCrollStatus = SCROLL_TO_PARENT;
                    // On a fresh view at the top, the first such gesture only sets the parent
                    // status; the next press sets mTouchNext, and that gesture's pull hands off.
                    if (mTouchNext) {
                        Message msg = new Message();
                        msg.what = 10008;
                        EventBus.getDefault().post(msg);
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    mSCrollStatus = SCROLL_TO_SELF;
                    mTouchNext = false;
                }
            }
            break;

            case MotionEvent.ACTION_UP: {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;

            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Message msg = new Message();
                msg.what = 10009;
                EventBus.getDefault().post(msg);
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                oldY = ev.getY();
                if (mSCrollStatus != SCROLL_TO_SELF) {
                    mTouchNext = true;
                }
            }
            break;

            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        mTop = t;

        if (mTop == 0) {
            mSCrollStatus = SCROLL_TO_PARENT;
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }
}
