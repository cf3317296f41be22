package ui;

import android.widget.CompoundButton;

import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.luck.picture.lib.widget.BottomNavBar;

/**
 * Mode 0 expects a BottomNavBar target. Any other mode expects a JYLoginActivity.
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
		switch (this.mode) {
			case 0:
				BottomNavBar bottomNavBar = (BottomNavBar) obj;
				// The new state is stored in e.D and mirrored onto d before f is notified.
				bottomNavBar.e.D = checked;
				bottomNavBar.d.setChecked(checked);
				if (bottomNavBar.f != null) {
					bottomNavBar.f.onApply();
					// onApply always runs first. onHide follows only when checking the box while
					// e.u0 is empty.
					if (checked && bottomNavBar.e.u0.size() == 0) {
						bottomNavBar.f.onHide();
						return;
					}
					return;
				}
				return;
			default:
				int i = JYLoginActivity.REQUEST_CODE;
				((JYLoginActivity) obj).updateLoginButtonState();
				return;
		}
	}
}
