/*
 * Pages a fixed list of prebuilt views in a ViewPager, one view per page; the list must be
 * non-null because getCount reads its size directly.
 */
package module.user.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class UserRegisterAdapter extends PagerAdapter {
    public List<View> mListViews ;
    Context context;
    //构造函数
    public UserRegisterAdapter(List<View> mListViews, Context context) {
        this.mListViews = mListViews;
        this.context = context;
    }
    @Override
    public int getCount() {
        return mListViews.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as its key object.
        return view==object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mListViews.get(position));
    }

    /**
     * Adds the page's view at index 0 of the pager; destroyItem later removes that same view by
     * its position.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }
}
