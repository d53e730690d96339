/*
 * Places children left to right and wraps them onto a new row when the next child, margins
 * included, would pass the available width. onMeasure runs this wrapping to total the row widths
 * and heights for wrap_content sizing. onLayout repeats the same wrapping against the final width
 * to group children into rows and position them. Both casts require MarginLayoutParams, which
 * generateLayoutParams supplies for children inflated from XML, and the two list fields are
 * rebuilt on every layout pass.
 */
package module.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索流式自定义View
 */

public class HotSearchFlowView extends ViewGroup {

    // 所有子View
    private List<List<View>> mAllChildViews = new ArrayList<>();
    // 每一行的高度
    private List<Integer> mLineHeight = new ArrayList<>();

    public HotSearchFlowView(Context context) {
        this(context,null);
    }

    public HotSearchFlowView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public HotSearchFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //获取当前ViewGroup的实际大小
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modewidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeheight = MeasureSpec.getMode(heightMeasureSpec);

        // width tracks the widest finished row and height the sum of finished rows. lineWidth and
        // lineHeight track the row being filled. With no children both totals stay 0, so a
        // wrap_content group measures as empty.
        int width = 0, height = 0;
        int lineHeight = 0, lineWidth = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is measured with the group's own specs, regardless of how much of the
            // current row is already used.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWith = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Measuring adds measured widths plus margins when deciding where to wrap. For example, at
            // width 300, children of 120, 120 and 120 without margins give rows of 240 and 120.
            if (lineWidth + childWith > sizeWidth){
                //开启新的一行的时候，记录上一行的最宽与总高
                width = Math.max(width, lineWidth);
                // The child that overflowed starts the new row, so its own width and height seed
                // the row counters.
                lineWidth = childWith;
                height += lineHeight;
                lineHeight = childHeight;
            }else{
                //没有开启新的行，实时更新
                lineWidth += childWith;
                //计算这行的最大高度
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做一次比较
            if (i == childCount - 1) {
                // Rows are only closed when a later child overflows, so without this step the last
                // row would never count toward the totals.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }

        //如果宽高是测量值的话就用计算值宽高，因为wrap-content 的时候为测量值
        setMeasuredDimension(
                modewidth == MeasureSpec.EXACTLY ? sizeWidth : width,
                modeheight == MeasureSpec.EXACTLY ? sizeHeight : height
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        mAllChildViews.clear();
        mLineHeight.clear();
        // Wrapping uses the laid-out width rather than the measure spec, so the rows match the
        // size the group actually got.
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();
        // 遍历所有的孩子
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            // 如果需要换行
            if (childW + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                // 记录LineHeight
                mLineHeight.add(lineHeight);
                // 记录当前行的Views
                mAllChildViews.add(lineViews);
                // 重置我们的行高和行宽
                lineWidth = 0;
                // The overflowing child's height seeds the new row. Its width is added to the
                // reset zero by the shared update just below.
                lineHeight = childH + lp.topMargin + lp.bottomMargin;
                // 重置我们的View集合
                lineViews = new ArrayList<>();
            }

            // Every child, including the first of a new row, adds its width plus horizontal
            // margins to the running row width.
            lineWidth += childW + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childH + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // 处理最后一行
        mLineHeight.add(lineHeight);
        // This closes the row still being filled. With no children it adds a single empty row of
        // height 0, which places nothing.
        mAllChildViews.add(lineViews);

        // 设置子View的位置

        int left = 0;
        int top = 0;

        // 获取行数
        int lineNums = mAllChildViews.size();
        for (int i = 0; i < lineNums; i++) {
            lineViews = mAllChildViews.get(i);
            lineHeight = mLineHeight.get(i);

            // 遍历当前所有的view
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // A GONE child is skipped here and takes no horizontal space, though its measured
                // size still took part in deciding where rows wrap.
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // Each child sits inside its margins. At left 0 with leftMargin 8, a 100-wide
                // child spans 8 to 108, and the next child starts at 8+100 plus its rightMargin.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            left = 0;
            // Rows stack by their tallest child plus vertical margins, with no extra spacing
            // between rows.
            top += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // This keeps the MarginLayoutParams casts in measure and layout valid for children
        // inflated from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
