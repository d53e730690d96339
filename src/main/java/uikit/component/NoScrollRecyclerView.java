/*
 * Makes a RecyclerView inside a scrolling parent measure its full content height, so the outer
 * container scrolls instead of the list.
 */
package uikit.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 重载RecyclerView，使ScrollView中的RecyclerView不发生滚动
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shifted maximum fits the 30-bit MeasureSpec size field, and AT_MOST lets the layout
        // manager report the height of all items.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
