/*
 * TextView whose long-click handling is switched off, for text that must not react to long
 * presses.
 */
package module.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewNotLongClick extends AppCompatTextView {
    public TextViewNotLongClick(Context context) {
        super(context);
    }

    public TextViewNotLongClick(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewNotLongClick(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performLongClick() {
        // Skips the superclass, so long-click listeners and menus are not started here and the
        // press reports as unhandled.
        return false;
    }
}
