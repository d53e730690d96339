/*
 * Text view that strokes a white line along its top and bottom edges and then draws its normal
 * text over them.
 */
package uikit.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class BorderTextView extends AppCompatTextView{

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //重写onDraw 绘制边框
        Paint paint = new Paint();
        // The 8-pixel stroke is centered on each line, so at y 0 and at y getHeight() only about 4
        // pixels fall inside the view.
        paint.setStrokeWidth(8); // 线宽
        paint.setColor(Color.WHITE);
        //上边框
        canvas.drawLine(0, 0, this.getWidth(), 0, paint);
        //下边框
        canvas.drawLine(0, this.getHeight(), this.getWidth(),
                this.getHeight(), paint);
        super.onDraw(canvas);
    }

}
