/*
 * Callback receiving an item index, here LoopView's selected item.
 */
package module.order.view.loopview;

public interface OnItemSelectedListener {

	void onItemSelected(int item);
}
