/*
 * A ScrollView used as the first of two stacked pages that hands the gesture to its grandparent
 * once the content is at an edge. It tracks whether the content is at an edge or scrolling
 * internally. A drag that starts at an edge and keeps pushing past it posts Message 10007 at the
 * bottom or 10006 at the top and lets the grandparent intercept touches. Every touch down also
 * posts 10009. The view needs at least two ancestors, because it always calls
 * getParent().getParent().
 */
package module.product.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import foundation.eventbus.EventBus;

public class YsnowScrollViewPageOne extends ScrollView {
    /**
     * Both edge constants are 1, and status is only compared with SCROLL_TO_SELF, so it only
     * separates "at an edge" from "scrolling internally".
     */
    private int SCROLL_TO_SELF = 0;
    private int SCROLL_TO_PARENT_UP = 1;
    private int SCROLL_TO_PARENT_DOWN = 1;
    private int mSCrollStatus = SCROLL_TO_PARENT_UP;
    /**
     * True when a touch went down while the content was at an edge; it is cleared as soon as a
     * move scrolls the content itself.
     */
    private boolean mTouchNext = false;
    /**
     * Touch-down coordinates, reset on ACTION_DOWN by both onInterceptTouchEvent and onTouchEvent
     * and read when the finger moves.
     */
    private float oldY;
    private float oldX;

    public YsnowScrollViewPageOne(Context context) {
        this(context, null);
    }

    public YsnowScrollViewPageOne(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YsnowScrollViewPageOne(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 滑到顶部或底部后继续滑动时，发出翻页消息并把事件交给父控件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Asks the grandparent not to intercept, so this view keeps the gesture until it
                // hands it off.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                oldY = ev.getY();
                oldX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                float deltaY = nowY - oldY;
                // Bottom test by exact equality: with a child 2000 tall, a view 800 tall and
                // scrollY at 1200, 1200 + 800 equals 2000, so the content is at the bottom.
                int scrollViewMeasuredHeight = getChildAt(0).getMeasuredHeight();
                int scrollY = getScrollY();
                int height = getHeight();

                // 滑动到底部
                if (deltaY < 0 && scrollY + height == scrollViewMeasuredHeight) {
                    mSCrollStatus = SCROLL_TO_PARENT_DOWN;
                    // The handoff happens only if the gesture started at the edge; a gesture that
                    // merely arrives at the edge just records the status, and the next one
                    // starting there triggers the handoff.
                    if (mTouchNext) {
                        //滚动到父控件中
                        Message message = new Message();
                        message.what = 10007;
                        EventBus.getDefault().post(message);
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // 滑动到顶部   此时ScrollView不能向下滚动
                } else if (deltaY > 0 && scrollY == 0) {
                    mSCrollStatus = SCROLL_TO_PARENT_UP;
                    if (mTouchNext) {
                        //滚动到父控件中
                        Message message = new Message();
                        message.what = 10006;
                        EventBus.getDefault().post(message);
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if (deltaY != 0) {
                    mSCrollStatus = SCROLL_TO_SELF;
                    mTouchNext = false;
                }
                break;
        }
        // Always passes the event on to ScrollView, so normal scrolling still happens.
        return super.onTouchEvent(ev);
    }

    /**
     * 按下时记录位置；向左水平滑动时允许父容器拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float nowY;
        float nowX;
        float deltaY;
        float deltaX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 10009 is posted on every touch down, before any decision about scrolling.
                Message message = new Message();
                message.what = 10009;
                EventBus.getDefault().post(message);
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                oldY = ev.getY();
                oldX = ev.getX();
                // mTouchNext is set only when the finger goes down at an edge.
                if (mSCrollStatus != SCROLL_TO_SELF) {
                    mTouchNext = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                nowX = ev.getX();
                nowY = ev.getY();
                deltaX = nowX - oldX;
                deltaY = nowY - oldY;
                // A leftward swipe of more than 10 px with less than 5 px of vertical drift
                // releases the grandparent. For example, moving from x 300 to 280 at the same y
                // gives deltaX -20. Rightward swipes never release it.
                if (deltaX < -10 && Math.abs(deltaY) < 5) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        //获得顶部到该View的顶部(scrollview的第一个孩子元素)的距离
        int scrollY = getScrollY();
        int height = getHeight();
        int scrollViewMeasuredHeight = getChildAt(0).getMeasuredHeight();
        // Updates the status whenever scrolling reaches an edge, including by a fling, so the next
        // touch down sees it; this method never sets SCROLL_TO_SELF.
        if (scrollY == 0) {
            mSCrollStatus = SCROLL_TO_PARENT_UP;
        }
        if (scrollY + height == scrollViewMeasuredHeight) {
            mSCrollStatus = SCROLL_TO_PARENT_DOWN;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
