/*
 * Builds a row of TextView tabs inside a horizontal scroll view and binds it to a ViewPager
 * through setViewPager, which installs a fragment adapter and registers this view as the
 * page-change listener. While the user swipes, onPageScrolled stores the page and fraction in
 * mPosition and mOffset, scrolls the row to keep the moving tab centred and requests a redraw.
 * onDraw then blends a 2dp bar between the current tab's text bounds and the next tab's.
 * onPageSelected restyles the tabs, dark and bold for the selected one. Until setViewPager runs,
 * getCurrentTab reports 0 and setCurrentTab does nothing.
 */
package uikit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Scrollable strip of tabs as wide as their titles over a ViewPager of fragments, with a line under
 * the current tab that follows the swipe.
 */
public class WrapSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFF18C5D8;

    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to turn the 15dp tab padding and the 2dp indicator height into pixels.
     */
    private final float mDensity;
    private ViewPager mViewPager;
    /**
     * mPosition is the page left of the swipe and mOffset the fraction from 0 to 1 toward the next
     * page, both from onPageScrolled; onDraw reads them.
     */
    private int mPosition;
    private float mOffset;

    public WrapSlidingTabLayout(Context context) {
        this(context, null);
    }

    public WrapSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to at least the width of this view.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        mPaint.setColor(INDICATOR_COLOR);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts the fragments on the pager (one page per title) and builds one tab per title. May be
     * called again with new titles and fragments.
     */
    public void setViewPager(final ViewPager vp, final String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        mViewPager = vp;
        // Copies the list so later changes to the caller's list don't alter the pages the adapter
        // hands out.
        final ArrayList<Fragment> pages = new ArrayList<>(fragments);
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            // A new set of fragments gets new ids, so the manager does not hand back the old pages.
            @Override
            public long getItemId(int position) {
                return System.identityHashCode(pages.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Removing first keeps repeated calls on the same pager from registering this listener
        // twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        mTabs.removeAllViews();
        // 15dp side padding; at density 3 that is 45px.
        int padding = (int) (15 * mDensity);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Each click listener needs its own final copy of the loop index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp.setCurrentItem(index);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // No scroll event has arrived for the new tabs yet, so the indicator starts at the pager's
        // current page with no offset.
        mPosition = vp.getCurrentItem();
        mOffset = 0;
        updateTabs();
    }

    public int getCurrentTab() {
        // Reports 0 while no pager is bound.
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }

    public void setCurrentTab(int index) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Puts the tab's interpolated left edge where a centred tab would sit; with tab left
            // 300, width 200, offset 0.5 and view width 1000, (int)(300 + 100) - 400 = 0.
            // HorizontalScrollView clamps out-of-range values.
            scrollTo((int) (tab.getLeft() + positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // Redraws so onDraw moves the indicator to the new offset.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the styling changes here; the indicator position comes from onPageScrolled.
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabs() {
        // Reads the pager, not mPosition, because mPosition is the page left of a swipe and can
        // differ from the selected page.
        int current = getCurrentTab();
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mPosition);
        if (tab == null) {
            return;
        }
        // The bar spans the text area, inside the tab's padding.
        float left = tab.getLeft() + tab.getPaddingLeft();
        float right = tab.getRight() - tab.getPaddingRight();
        View next = mTabs.getChildAt(mPosition + 1);
        // On the last tab there is no next view, and at offset 0 no blending is needed.
        if (next != null && mOffset > 0) {
            // Linear blend toward the next tab's text bounds; left 15, next left 215 and offset
            // 0.25 give 15 + 0.25 * 200 = 65.
            left += mOffset * (next.getLeft() + next.getPaddingLeft() - left);
            right += mOffset * (next.getRight() - next.getPaddingRight() - right);
        }
        // A bar 2dp tall along the bottom edge of this view.
        canvas.drawRect(left, getHeight() - 2 * mDensity, right, getHeight(), mPaint);
    }
}
