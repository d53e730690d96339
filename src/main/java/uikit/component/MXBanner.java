/*
 * Drives the turning with one Runnable, mNext, posted on this view: startPlayTime clears any
 * pending post before queuing a new one, and mNext queues itself again after each turn, so at most
 * one is pending. setBannerData replaces the models and the pager adapter, which builds a page per
 * position on demand and hands it to the adapter set by loadImage. Touches, attach and detach stop
 * or restart the same Runnable.
 */
package uikit.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's banner: a ViewPager with one page per model, each inflated from a layout and filled by
 * the XBannerAdapter. It turns to the next page every 5 s (after the last comes the first). A touch
 * pauses it and reports onStop; letting go reports onReStart, which resumes it, by default for a
 * full interval.
 */
public class MXBanner extends RelativeLayout {
    private static final int INTERVAL = 5000;

    private final ViewPager mPager;
    private final List<SimpleBannerInfo> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mItemClickListener;
    private OnTouchListener mTouchListener;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With one model or none there is nothing to turn to, so the chain stops and nothing
            // is re-posted.
            if (mModels.size() > 1) {
                // The modulo wraps: with 3 models, item 2 goes to (2 + 1) % 3 = 0, the first page.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mModels.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public interface XBannerAdapter {
        void loadBanner(MXBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(MXBanner banner, Object model, View view, int position);
    }

    public interface OnTouchListener {
        void onReStart();

        void onStop();
    }

    public MXBanner(Context context) {
        this(context, null);
    }

    public MXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Must be set before pages are built; a page built while mAdapter is null stays as inflated.
     */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
    }

    /** Shows one page per model, each inflated from layoutResId, and starts turning them. */
    public void setBannerData(final int layoutResId, List<? extends SimpleBannerInfo> models) {
        // The models are copied, so later changes to the caller's list reach the pager only
        // through another setBannerData.
        mModels.clear();
        mModels.addAll(models);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key, as instantiateItem returns the page itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
                final Object model = mModels.get(position);
                if (mAdapter != null) {
                    mAdapter.loadBanner(MXBanner.this, model, page, position);
                }
                // The click reports the model and position captured when the page was built.
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(MXBanner.this, model, page, position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
    }

    public int getBannerCurrentItem() {
        return mPager.getCurrentItem();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        mTouchListener = listener;
    }

    /** The next page comes after a full interval. */
    public void startAutoPlay() {
        startPlayTime(INTERVAL);
    }

    /** The next page comes after millis, then every interval. */
    public void startPlayTime(int millis) {
        // Clearing first keeps a single pending turn however often this is called; a negative
        // delay counts as 0, e.g. -200 turns at once.
        removeCallbacks(mNext);
        if (mModels.size() > 1) {
            postDelayed(mNext, Math.max(millis, 0));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The touch is seen before the pager gets it, and super is always called, so swiping still
        // works while play is paused.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mNext);
            if (mTouchListener != null) {
                mTouchListener.onStop();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // With a listener set, this view does not restart itself and onReStart has to; without
            // one, play restarts after a full interval.
            if (mTouchListener != null) {
                mTouchListener.onReStart();
            } else {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so that no turn runs while the banner is off the window.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
