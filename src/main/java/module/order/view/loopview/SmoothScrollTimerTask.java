/*
 * Timer task that moves a LoopView by a fixed pixel offset, a tenth of what remains per run and at
 * least one pixel, and asks the handler to redraw with message 1000. Without looping, the scroll
 * is held between the first and last item. When nothing remains it cancels the future and sends
 * message 3000 only if the selected item changed.
 */
package module.order.view.loopview;

import java.util.TimerTask;

final class SmoothScrollTimerTask extends TimerTask {

	int realTotalOffset;
	int realOffset;
	int offset;
	final LoopView loopView;

	SmoothScrollTimerTask(LoopView loopView, int offset) {
		this.loopView = loopView;
		this.offset = offset;
		realTotalOffset = Integer.MAX_VALUE;
		realOffset = 0;
	}

	@Override
	public final void run() {
		if (realTotalOffset == Integer.MAX_VALUE) {
			realTotalOffset = offset;
		}
		// Offset 25 moves 2, 2, 2, then 1 per run from 19 on, ending exactly at 0.
		realOffset = (int) ((float) realTotalOffset * 0.1F);

		if (realOffset == 0) {
			if (realTotalOffset < 0) {
				realOffset = -1;
			} else {
				realOffset = 1;
			}
		}

		if (Math.abs(realTotalOffset) <= 0) {
			loopView.cancelFuture();
			int position = loopView.getSelectedItem();
			if(loopView.getOldSelectedItem() != position){
				loopView.setOldSelectedItem(position);
				loopView.handler.sendEmptyMessage(3000);
			}
		} else {
			loopView.totalScrollY = loopView.totalScrollY
					+ realOffset;

			float itemHeight = loopView.lineSpacingMultiplier * loopView.maxTextHeight;
			// 这里如果不是循环模式，则需要限制在首尾 item 的范围内，不然就会出现选到－1 item的 情况
			if (!loopView.isLoop) {
				float top = -loopView.initPosition * itemHeight;
				float bottom = (loopView.items.size() - 1 - loopView.initPosition) * itemHeight;
				if (loopView.totalScrollY < top) {
					loopView.totalScrollY = (int) top;
				} else if (loopView.totalScrollY > bottom) {
					loopView.totalScrollY = (int) bottom;
				}
			}
			loopView.handler
					.sendEmptyMessage(1000);
			realTotalOffset = realTotalOffset - realOffset;
		}
	}
}
