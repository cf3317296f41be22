/*
 * Fragment lifecycle callback bound to one activity. Whenever a VerifyCodeChangeBalanceDialog
 * attaches to a FragmentManager this callback is registered with, it asks the activity to request
 * account info again. Attaching any other fragment type is ignored.
 */
package pay.center.callbacks;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import com.eldetra.app.jf.pay.dialog.VerifyCodeChangeBalanceDialog;

public final class ChangeBalanceDialogListener extends FragmentManager.FragmentLifecycleCallbacks {
    public final JYNewPayCenterWithChargeActivity activity;

    public ChangeBalanceDialogListener(JYNewPayCenterWithChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context) {
        if (fragment instanceof VerifyCodeChangeBalanceDialog) {
            this.activity.requestAccountInfo();
        }
    }
}
