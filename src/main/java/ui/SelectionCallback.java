/*
 * Callback base: onApply must be implemented, and the show, hide and dismiss hooks do nothing by
 * default.
 */
package ui;

public abstract class SelectionCallback {

	public abstract void onApply();

	public void onHide() {
	}

	public void onDismiss() {
	}

	public void onShow() {
	}
}
