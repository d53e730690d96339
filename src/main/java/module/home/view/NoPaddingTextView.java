/*
 * TextView that trims its vertical whitespace once inflated. It turns off font padding, measures
 * itself unconstrained and applies negative top and bottom padding equal to the gap between view
 * height and text size.
 */
package module.home.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context) {
        super(context);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //去掉textview的上下padding
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setGravity(Gravity.CENTER_VERTICAL);
        // 去掉首行、末行的空白
        setIncludeFontPadding(false);

        int textViewHeight = getViewHeight(this);
        int textHeight = (int) getTextSize() + 1;//四舍五入 加1
        // Example: measured height 40 and text size 30.0 give textHeight 31 and needPadding 10; 40
        // is even but 31 is odd, so padding becomes -9 on each side.
        int needPadding = (int) (textViewHeight - getTextSize());
        if (textViewHeight % 2 == 0 && textHeight % 2 == 0) {//都是偶数
            setPadding(0, -needPadding, 0, -needPadding);//必须加负号
        } else {//只有一个奇数,所以基于行高测量时向上取整。
            // 新文本行距 - 文本大小

            setPadding(0, -(needPadding - 1), 0, -(needPadding - 1));
        }
    }

    /**
     * Measures with UNSPECIFIED specs, so the height reflects the content rather than any parent
     * limit.
     */
    public static int getViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

}
