/*
 * Makes a ListView inside a scrolling parent measure tall enough to show every row, so the parent
 * does the scrolling.
 */
package uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 重载ListView，使ScrollView中的ListView不发生滚动
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, and AT_MOST lets the
        // list take its full content height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
