package module.product.container;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import foundation.eventbus.EventBus;

/**
 * Throws a view from one window point to another along a parabola (the add-to-cart ball): it
 * moves across at an even pace on an arc that rises above the straight line, then it is removed and
 * 10020 is posted (the product page then shakes the cart and shows its badge).
 */
public class ParabolaAnimation {
    private static final long DURATION = 600;

    public ParabolaAnimation() {
    }

    /** Locations are window coordinates, as from View.getLocationInWindow. */
    public void parabola(final View view, Activity activity, int[] srcLocation, int[] dstLocation) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final float x0 = srcLocation[0], y0 = srcLocation[1];
        final float dx = dstLocation[0] - x0, dy = dstLocation[1] - y0;
        final float arc = Math.abs(dx) / 2f;
        view.setX(x0);
        view.setY(y0);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                view.setX(x0 + dx * t);
                view.setY(y0 + dy * t - 4 * arc * t * (1 - t));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(view);
                Message message = new Message();
                message.what = 10020;
                EventBus.getDefault().post(message);
            }
        });
        animator.start();
    }
}
