/*
 * Reacts to any compound-button toggle by asking the login activity to recompute its login button
 * state. The checked value and the mode are both ignored.
 */
package ui;

import android.widget.CompoundButton;

import com.eldetra.app.jf.activity.login.JYLoginActivity;

/**
 * Expects a JYLoginActivity target.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final int mode;
	public final Object target;

	public CheckedChangeListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		Object obj = this.target;
		// Every mode takes this one branch, and a target of another type throws ClassCastException
		// on the first toggle.
		switch (this.mode) {
			default:
				int i = JYLoginActivity.REQUEST_CODE;
				((JYLoginActivity) obj).updateLoginButtonState();
				return;
		}
	}
}
