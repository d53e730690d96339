/*
 * Keeps mMaxSize as the requested size in pixels and refits whenever the text, the width or the
 * requested size changes. fit measures the whole text as a single line with a copy of the view's
 * paint and steps the size down one pixel at a time until it fits the width minus padding or
 * reaches 1px. It applies the result through super, so mMaxSize stays the upper bound for later
 * refits.
 */
package uikit.component.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text, down from the size it was given, until one line fits its width.
 */
public class AutoFitTextView extends TextView {
    private float mMaxSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mMaxSize = getTextSize();
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so fitting waits for onSizeChanged.
        if (available <= 0 || mMaxSize <= 0) {
            return;
        }
        // A copy, so trial sizes don't change the paint the view draws with.
        Paint paint = new Paint(getPaint());
        String text = getText().toString();
        float size = mMaxSize;
        paint.setTextSize(size);
        while (size > 1 && paint.measureText(text) > available) {
            size--;
            paint.setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
