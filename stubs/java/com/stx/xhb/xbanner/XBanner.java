/*
 * A ViewPager with one page per model and nothing else: it has no auto-play, looping or page
 * indicator. It reads none of the XML attributes that the XBanner library uses for those settings.
 * Pages exist only after setBannerData and are filled through the adapter given to loadImage.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XBanner, not the library: only the members this app calls. A ViewPager with one
 * page per model; each page inflates the given layout and is filled by the XBannerAdapter.
 */
public class XBanner extends RelativeLayout {
    private final ViewPager mPager;
    private XBannerAdapter mAdapter;
    private ViewPager.OnPageChangeListener mPageListener;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
    }

    public void setBannerData(final int layoutResId, List<? extends SimpleBannerInfo> data) {
        final List<SimpleBannerInfo> models = new ArrayList<>(data);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
                if (mAdapter != null) mAdapter.loadBanner(XBanner.this, models.get(position), page, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public int getBannerCurrentItem() {
        return mPager.getCurrentItem();
    }

    public void setBannerCurrentItem(int item) {
        mPager.setCurrentItem(item);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mPageListener != null) mPager.removeOnPageChangeListener(mPageListener);
        mPageListener = listener;
        mPager.addOnPageChangeListener(listener);
    }
}
