package app.listener3;

import app.jf.dispatch2.DispatchRunnable;
import app.util.IoExecutor;

import android.content.SharedPreferences;
import android.view.View;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.login.JYAgreementActivity;

/**
 * The agreement page's "agree" button. The consent is stored ("key_agree_agreement"), the SDKs that
 * wait for it start the way JFApplication starts them on later launches, and the page goes on to the
 * guide or the main page.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final JYAgreementActivity activity;

    public AgreeClickListener(JYAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences sp = this.activity.getSharedPreferences("app_preference", 0);
        sp.edit().putBoolean("key_agree_agreement", true).apply();
        JFApplication application = JFApplication.getInstance();
        if (application != null && !application.hasFinishInit()) {
            application.initThirdPartySDK();
            IoExecutor.execute(new DispatchRunnable(application, 2));
        }
        JYAgreementActivity.navigateNext(this.activity);
    }
}
