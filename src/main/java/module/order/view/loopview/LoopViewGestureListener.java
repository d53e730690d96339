/*
 * Turns a fling into LoopView.scrollBy using only the vertical velocity and consumes the event;
 * other gestures keep the SimpleOnGestureListener defaults.
 */
package module.order.view.loopview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final LoopView loopView;

	LoopViewGestureListener(LoopView loopview) {
		loopView = loopview;
	}

	@Override
	public final boolean onFling(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float velocityX, float velocityY) {
		loopView.scrollBy(velocityY);
		return true;
	}
}
