package module.personal.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class MyAnimationUtils {
    /**
     * A short horizontal shake of the view around the x offset where it rests (the end of the
     * slide that came before), ending back at that offset.
     */
    public static Animation shakeAnimation(int x, View view) {
        float amplitude = Math.max(view.getWidth() / 10f, 4f);
        Animation animation = new TranslateAnimation(x, x + amplitude, 0, 0);
        animation.setInterpolator(new CycleInterpolator(2));
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }
}
