/*
 * Callback base for a TitleBar: onUpdate is required, and the attach and detach hooks do nothing
 * by default.
 */
package ui;

import com.luck.picture.lib.widget.TitleBar;

public abstract class TitleBarCallback {
	public void onAttach(TitleBar titleBar) {
	}

	public void onDetach() {
	}

	public abstract void onUpdate();
}
