/*
 * ListView that snaps after each gesture: on release or cancel it smooth-scrolls a chosen item to
 * the top in 200 ms and passes that item's position to a PagerScrollListener. The item is the
 * attached child whose hit rectangle contains a fixed point derived from the screen size. Message
 * events from EventBus switch a mode in which onTouchEvent swallows move events in one direction.
 * The view registers with the bus in init and on attach, and unregisters on detach.
 */
package uikit.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import foundation.eventbus.EventBus;

/**
 * ListView自身适应实现
 *
 * 松手后将屏幕中部的item滑动到顶部
 *
 * */

public class XPageListView extends ListView {

    private PagerScrollListener mScrollListener;

    private int STATUS_DEFAULT = 0;
    private int STATUS_LIST_UP = 1;
    private int STATUS_LIST_DOWN = 2;

    private int STATUS_WEB_UP = 3;
    /**
     * Set only by onEvent and read in onTouchEvent; the default mode blocks no direction.
     */
    private int mListViewStatus = STATUS_DEFAULT;


    private int mScreenWidth ;
    private int mScreenHeight ;
    /**
     * Y of the first move in the current gesture; zero means not yet recorded and is restored on
     * up and cancel.
     */
    private float  mOldY;
    /**
     * Kept across gestures, so a release that finds no child at the target point snaps to the
     * previous choice.
     */
    private int mCurrentPointPosition = 0 ;


    private float mYs;


    public XPageListView(Context context) {
        super(context);
        init(context);
    }

    public XPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XPageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context){
        if (!EventBus.getDefault().isregister(this))
            EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth =  wm.getDefaultDisplay().getWidth();
        mScreenHeight =  wm.getDefaultDisplay().getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // A down event that touches a screen edge is declined, so the list takes no part in that
        // gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && ev.getEdgeFlags() != 0) {
            return false;
        }

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (mOldY == 0){
                    mOldY = ev.getY();
                }

                // Positive means the finger has moved down since the first move, negative means
                // up.
                mYs = ev.getY() - mOldY;
                // Returning true consumes the move without calling super, so the list does not
                // scroll for it.
                if (mListViewStatus == STATUS_LIST_UP ){
                    if (mYs < 0){
                        return true;
                    }
                }
                if (mListViewStatus == STATUS_LIST_DOWN){
                    if (mYs > 0){
                        // In list-down mode, a downward move is swallowed only when the first
                        // attached child's top is exactly 0.
                        View mListChild0 = this.getChildAt(0);
                        if (mListChild0 != null){
                            if (mListChild0.getTop() == 0 ){
                                return true;
                            }
                        }
                    }
                }
                if (mListViewStatus == STATUS_WEB_UP){
                    if (mYs < 0){
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                mOldY = 0;
                mYs = 0;
                try {

                    final int childCount = getChildCount();
                    final Rect childRect = new Rect();

                    for (int i = 0; i < childCount; i++) {
                        final View child = getChildAt(i);
                        child.getHitRect(childRect);
                        // Example: on a 1080 by 1920 screen the target point is (490, 872).
                        if (childRect.contains(
                                (int) (mScreenWidth / 2.2),
                                (int) (mScreenHeight / 2.2))) {
                            mCurrentPointPosition = getPositionForView(child);
                            break;
                        }
                    }

                    // In list-up mode the snap is posted to a Handler on the calling thread and
                    // runs 500 ms later; the other modes snap at once.
                    if (mListViewStatus == STATUS_LIST_UP) {

                        new Handler() {

                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                smoothScrollToPositionFromTop(mCurrentPointPosition, 0, 200);
                                mScrollListener.scrollPager(mCurrentPointPosition);
                            }
                        }.sendEmptyMessageDelayed(0, 500);

                    } else {
                        smoothScrollToPositionFromTop(mCurrentPointPosition, 0, 200);

                        mScrollListener.scrollPager(mCurrentPointPosition);
                    }
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mOldY = 0;
                mYs = 0;
                // Cancel snaps to the previously chosen position without searching for a new
                // child.
                smoothScrollToPositionFromTop(mCurrentPointPosition, 0, 200);
                mScrollListener.scrollPager(mCurrentPointPosition);

                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 事件监听回调
     * */
    public void onEvent(Object event){
       // Every event delivered here is cast to Message; codes 10006 to 10009 select the list-up,
       // list-down, web-up and default modes, and any other code leaves the mode unchanged.
       Message  message = (Message)event;
        if (message.what == 10006){
            mListViewStatus = STATUS_LIST_UP ;
        }else if (message.what == 10007){
            mListViewStatus = STATUS_LIST_DOWN ;
        }else if (message.what == 10008){
            mListViewStatus = STATUS_WEB_UP ;
        }else if (message.what == 10009){
            mListViewStatus = STATUS_DEFAULT ;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach, which unregisters; the check avoids a second registration
        // when init has already done it.
        if (!EventBus.getDefault().isregister(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isregister(this))
            EventBus.getDefault().unregister(this);
    }

    public interface PagerScrollListener {
        void scrollPager(int pagesPosition);
    }

    /**
     * Up and cancel events call this listener.
     */
    public void setPagerScrollListener(PagerScrollListener listener) {
        mScrollListener = listener;
    }
}
