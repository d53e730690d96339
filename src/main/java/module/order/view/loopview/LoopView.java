/*
 * Draws a scrollable wheel of strings and tracks which one sits in the middle row. The scroll
 * lives in totalScrollY. Drags in onTouchEvent change it directly; so do timer tasks off the main
 * thread: the fling glide from scrollBy and the easing task from settle. Those tasks ask the
 * main-thread handler to redraw or to settle. Only one task runs at a time: schedule cancels the
 * previous one, and a touch, new items or a new start position cancel it too. getSelectedItem
 * turns the scroll into an index, wrapping when isLoop and clamping otherwise.
 */
package module.order.view.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A wheel picker: a column of texts that scrolls vertically and settles on the item in the middle
 * row. totalScrollY is the scroll in pixels away from initPosition. A fling (LoopViewGestureListener)
 * glides and slows down, then the wheel eases onto the nearest item (SmoothScrollTimerTask),
 * and a changed choice reaches the listener (OnItemSelectedRunnable).
 */
public class LoopView extends View {
    /**
     * Rows that fit in the measured height. onDraw paints one extra row on each side.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int MSG_INVALIDATE = 1000, MSG_SETTLE = 2000, MSG_SELECTED = 3000;
    /**
     * Timer period in milliseconds; it also converts fling velocity in px/s into pixels per tick.
     */
    private static final long TICK = 10;

    /**
     * Written by the timer thread and read on the main thread, hence volatile.
     */
    volatile int totalScrollY;
    /**
     * One row is twice the text height.
     */
    float lineSpacingMultiplier = 2.0f;
    int maxTextHeight;
    boolean isLoop;
    int initPosition;
    List<String> items = new ArrayList<>();
    OnItemSelectedListener onItemSelectedListener;
    /**
     * Bound to the main looper, so invalidate and settle run on the UI thread even when sent from
     * the timer thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            } else if (msg.what == MSG_SELECTED && onItemSelectedListener != null) {
                post(new OnItemSelectedRunnable(LoopView.this));
            }
        }
    };

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private final GestureDetector gestureDetector;
    /**
     * Created lazily as a daemon, reused across tasks, and cancelled on detach.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Selection last known to the wheel. It is reset by setItems and setInitPosition and read and
     * written through the package accessors.
     */
    private int oldSelectedItem;
    /**
     * Raw Y of the previous touch event, used for the drag delta.
     */
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16sp converted to pixels for the screen density.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintCenter.setTextSize(size);
        paintCenter.setColor(0xFF313131);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextSize(size);
        paintOuter.setColor(0xFFAFAFAF);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(0xFFD5D5D5);
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // At least 1 px, so itemHeight is never zero and the scroll-by-height divisions stay
        // finite.
        maxTextHeight = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setItems(List<String> list) {
        // Stops a running glide so it cannot move the new list.
        cancelFuture();
        // The list is kept by reference, not copied; null becomes an empty list.
        items = list == null ? new ArrayList<String>() : list;
        if (initPosition >= items.size()) {
            initPosition = 0;
        }
        totalScrollY = 0;
        oldSelectedItem = getSelectedItem();
        invalidate();
    }

    public void setInitPosition(int position) {
        cancelFuture();
        // Example: position 9 with 5 items gives 4. With no items, min gives -1 and max lifts it
        // to 0.
        initPosition = Math.max(0, Math.min(position, items.size() - 1));
        totalScrollY = 0;
        oldSelectedItem = getSelectedItem();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Index of the item in the middle row, or -1 when there are no items. */
    public int getSelectedItem() {
        int n = items.size();
        if (n == 0) {
            return -1;
        }
        // Example: h = 40, initPosition 2, totalScrollY 70 gives round(1.75) = 2, so i = 4.
        int i = initPosition + Math.round(totalScrollY / itemHeight());
        // Example for a looping wheel: i = -1 with n = 5 gives ((-1 % 5) + 5) % 5 = 4.
        return isLoop ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
    }

    int getOldSelectedItem() {
        return oldSelectedItem;
    }

    void setOldSelectedItem(int item) {
        oldSelectedItem = item;
    }

    private float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    /**
     * Only the task is cancelled; the timer stays for the next schedule.
     */
    void cancelFuture() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void schedule(TimerTask t) {
        cancelFuture();
        task = t;
        if (timer == null) {
            timer = new Timer(true);
        }
        // Starts at once and runs every TICK ms until the task cancels itself or is replaced.
        timer.scheduleAtFixedRate(t, 0, TICK);
    }

    /** Keeps a non-looping wheel between its first and last item; true when it had to. */
    private boolean clamp() {
        if (isLoop || items.isEmpty()) {
            return false;
        }
        float h = itemHeight();
        // top puts item 0 in the middle row and bottom puts the last item there. Example:
        // initPosition 2, 5 items, h 40 give top -80 and bottom 80.
        int top = (int) (-initPosition * h), bottom = (int) ((items.size() - 1 - initPosition) * h);
        if (totalScrollY < top || totalScrollY > bottom) {
            totalScrollY = totalScrollY < top ? top : bottom;
            return true;
        }
        return false;
    }

    /** Eases onto the nearest item. */
    private void settle() {
        float h = itemHeight();
        // Distance to the nearest whole row. Example: h 40, totalScrollY 70 gives round(1.75) * 40
        // - 70 = 10, which goes to SmoothScrollTimerTask.
        int offset = Math.round(Math.round(totalScrollY / h) * h - totalScrollY);
        schedule(new SmoothScrollTimerTask(this, offset));
    }

    /** A fling at velocityY pixels per second: glides, slowing down, then settles. */
    void scrollBy(final float velocityY) {
        schedule(new TimerTask() {
            float velocity = velocityY;

            @Override
            public void run() {
                // Below 20 px/s the glide stops: the task cancels itself and settling is sent to
                // the main thread.
                if (Math.abs(velocity) < 20f) {
                    cancelFuture();
                    handler.sendEmptyMessage(MSG_SETTLE);
                    return;
                }
                // Positive velocity lowers the scroll, showing earlier items. Example: 2000 px/s
                // moves 20 px per tick, then decays 4% per tick. Below 100 px/s a step truncates
                // to 0, so the last ticks only slow down.
                totalScrollY -= (int) (velocity * TICK / 1000f);
                velocity *= 0.96f;
                if (clamp()) {
                    // Hitting an edge zeroes velocity, so the next tick settles.
                    velocity = 0f;
                }
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first so its result is known on UP. When it returns true, settle is
        // skipped, because settle's schedule would cancel the glide just started.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                // Keeps a scrolling parent from taking the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the scroll toward later items. Raw coordinates stay
                // steady if the view itself moves.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                clamp();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    settle();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (String s : items) {
            width = Math.max(width, (int) paintCenter.measureText(s));
        }
        // The width is the widest item text plus padding. The height fits VISIBLE_ITEMS rows, e.g.
        // 5 * 40 = 200 px.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        float h = itemHeight();
        float center = getHeight() / 2f;
        // The two lines frame the middle row.
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paintLine);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paintLine);
        if (n == 0) {
            return;
        }
        // floor keeps shift in [0, h) for negative scroll as well. Example: -50 with h 40 gives
        // steps -2 and shift 30.
        int steps = (int) Math.floor(totalScrollY / h);
        float shift = totalScrollY - steps * h;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Offset that centres the glyphs vertically on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // With 5 visible items this is 3, so k runs from -3 to 3: seven rows, so that partly shown
        // rows are drawn while scrolling.
        int rows = VISIBLE_ITEMS / 2 + 1;
        for (int k = -rows; k <= rows; k++) {
            int i = initPosition + steps + k;
            if (isLoop) {
                i = ((i % n) + n) % n;
            } else if (i < 0 || i >= n) {
                continue;
            }
            float y = center + k * h - shift;
            // Only the row within half a row of the centre uses the dark paint.
            canvas.drawText(items.get(i), x, y + baseline, Math.abs(y - center) < h / 2 ? paintCenter : paintOuter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the timer ends its thread. schedule creates a new timer if the view is
        // attached again.
        cancelFuture();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
