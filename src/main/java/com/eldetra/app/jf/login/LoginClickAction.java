/*
 * Handles the click actions of the email login screen as no-argument functions, with the type
 * number chosen at construction picking the action and every call returning Unit. Type 0 closes
 * the screen and type 1 opens a help web page. Type 2 and any type above 3 call addRefreshImage
 * and start a coroutine in the view model's scope; type 3 does so only when the agreement box is
 * ticked. Each coroutine runs after invoke has returned, so its results arrive only through the
 * handlers passed into its continuation.
 */
package com.eldetra.app.jf.login;

import kotlin.Unit;

import app.util.CommonUtils;

import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.deepsearch.ResponseHandler;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginClickAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final JYLoginByEmailActivity activity;

    public LoginClickAction(JYLoginByEmailActivity jYLoginByEmailActivity, int i) {
        this.type = i;
        this.activity = jYLoginByEmailActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        JYLoginByEmailActivity jYLoginByEmailActivity = this.activity;
        int i = this.type;

        switch (i) {
            case 0:
                int i2 = JYLoginByEmailActivity.defaultIndex;
                jYLoginByEmailActivity.finish();
                return unit;

            case 1:
                int i3 = JYLoginByEmailActivity.defaultIndex;
                JYWebH5Activity.startPage(jYLoginByEmailActivity, "遇到问题", "http://www.textile-shop.example/default.php?act=regHelp", 0, false);
                return unit;

            case 2:
                int i4 = JYLoginByEmailActivity.defaultIndex;
                jYLoginByEmailActivity.addRefreshImage();
                LoginViewModel viewModel = jYLoginByEmailActivity.getViewModel();

                // The two handlers wrap the same view model and differ only in their mode numbers,
                // 0 and 1.
                LoginResponseHandler refreshCallback = new LoginResponseHandler(viewModel, 0);
                LoginResponseHandler refreshErrorCallback = new LoginResponseHandler(viewModel, 1);
                // The view model's exception handler is added to the coroutine context, so an
                // exception left uncaught inside the launched work goes to that handler.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getExceptionHandler(), CoroutineStart.DEFAULT, new CountryDataContinuation(refreshCallback, refreshErrorCallback, null, viewModel));
                return unit;

            case 3:
                int i5 = JYLoginByEmailActivity.defaultIndex;
                // When the agreement box is unticked, only a toast is shown; neither
                // addRefreshImage nor a login request runs.
                if (!jYLoginByEmailActivity.getBinding().cbAgreement.isChecked()) {
                    CommonUtils.showFormattedToastAlt("请勾选并同意织梦商城服务协议和隐私政策");
                } else {
                    jYLoginByEmailActivity.addRefreshImage();
                    LoginViewModel viewModel2 = jYLoginByEmailActivity.getViewModel();
                    // The login error handler is built with mode 3 and the activity itself, while
                    // the send-code path below gets mode 2 and the error TextView.
                    ResponseHandler errorIntentFun = new ResponseHandler(3, viewModel2, jYLoginByEmailActivity);
                    LoginResponseHandler loginCallback = new LoginResponseHandler(viewModel2, 3);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), viewModel2.getExceptionHandler(), CoroutineStart.DEFAULT, new EmailLoginContinuation(errorIntentFun, loginCallback, null, viewModel2));
                }
                return unit;

            default:
                int i6 = JYLoginByEmailActivity.defaultIndex;
                jYLoginByEmailActivity.addRefreshImage();
                LoginViewModel viewModel3 = jYLoginByEmailActivity.getViewModel();
                TextView tvError = jYLoginByEmailActivity.getBinding().tvError;
                // emailValid is set to false right away, before the send-code coroutine is
                // launched.
                viewModel3.emailValid.setValue(Boolean.FALSE);

                ResponseHandler errorIntentFun2 = new ResponseHandler(2, viewModel3, tvError);
                LoginResponseHandler sendCodeCallback = new LoginResponseHandler(viewModel3, 2);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), viewModel3.getExceptionHandler(), CoroutineStart.DEFAULT, new SendEmailCodeContinuation(errorIntentFun2, sendCodeCallback, null, viewModel3));
                return unit;
        }
    }
}
