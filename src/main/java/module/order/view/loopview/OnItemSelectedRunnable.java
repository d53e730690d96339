/*
 * Reports LoopView's current selected item to its onItemSelectedListener, which must be set before
 * this runs.
 */
package module.order.view.loopview;

final class OnItemSelectedRunnable implements Runnable {

	final LoopView loopView;

	OnItemSelectedRunnable(LoopView loopview) {
		loopView = loopview;
	}

	public final void run() {
		loopView.onItemSelectedListener
				.onItemSelected(loopView.getSelectedItem());
	}
}
