/*
 * Runs the verify-then-change flow of the security screens on one layout, switching views per step
 * through applyMode. init reads the intent and account and opens at step 0, or at the new-phone
 * step for type 3. onClick drives each step: the code button sends an SMS, and the next button
 * posts the check or change for the current step. The request callbacks receive the answers, and
 * verifiedCode carries the checked code into the later password change.
 */
package com.eldetra.app.jf.activity;

import app.util.CallbackObserver;
import app.util.CommonUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.UserService;
import com.eldetra.app.jf.widgets.JYTitleBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The change step of the security screens. "type" 0 changes the bound phone, 1 the login password,
 * 2 the pay password ("newPayPassword" from the confirm page): each first checks an SMS code sent
 * to the bound phone (/user/checkCode, SecuritySettingCallback 0). Type 3 changes the phone after
 * the identity was checked by e-mail or security question, so it starts at the new number.
 */
public class JYSecuritySettingActivity extends JYBaseActivity implements View.OnClickListener {

    // Step 0 checks the code sent to the bound phone, 3 takes the new phone, 4 the new login password.
    public static final int STEP_VERIFY = 0;
    public static final int STEP_NEW_MOBILE = 3;
    public static final int STEP_NEW_LOGIN_PASSWORD = 4;

    public Context activityContext;
    public Binding binding;
    public UserService userService;
    public SmsCodeCountDownTimer countDownTimer;
    public int pageType;
    /**
     * The current step, written by applyMode; onClick branches on it, not on pageType, which stays
     * fixed for the screen's life.
     */
    public int step;
    /**
     * Starts as "" so applyMode's length check and substring calls never meet null when the
     * account has no phone.
     */
    public String mobile = "";
    /**
     * Saved when the bound-phone code is sent for checking and reused as the code for
     * changeLoginPassWord at step 4.
     */
    public String verifiedCode = "";
    /**
     * Null unless the confirm page put it in the intent.
     */
    public String newPayPassword;

    /** The views of activity_security_setting. */
    public static final class Binding {
        public JYTitleBar titleBar;
        public RelativeLayout editLayout;
        public TextView tvTip;
        public EditText etNewMobile;
        public EditText etCode;
        public TextView getSmsCode;
        public EditText etPassword;
        public Button btnNext;
        public LinearLayout resultLayout;
        public TextView resultText;
    }

    /** Shows the views of a step. */
    public static void applyMode(JYSecuritySettingActivity activity, int step) {
        // Every view of the step is set here, so a step change made by a callback shows the right
        // fields.
        Binding views = activity.binding;
        activity.step = step;
        views.etNewMobile.setVisibility(step == STEP_NEW_MOBILE ? View.VISIBLE : View.GONE);
        // Cleared on each step change so a code typed for the previous step is not sent again in
        // the new one.
        views.etCode.setText("");
        ((View) views.etCode.getParent()).setVisibility(step == STEP_NEW_LOGIN_PASSWORD ? View.GONE : View.VISIBLE);
        views.etPassword.setVisibility(step == STEP_NEW_LOGIN_PASSWORD ? View.VISIBLE : View.GONE);
        // onFinish is called right after cancel so the timer's end handling runs at once. The
        // reference is then dropped so the next step starts with no timer.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.countDownTimer.onFinish();
            activity.countDownTimer = null;
        }
        if (step == STEP_NEW_MOBILE) {
            views.tvTip.setText(R.string.security_tip_new_mobile);
            views.btnNext.setText(R.string.security_btn_confirm);
        } else if (step == STEP_NEW_LOGIN_PASSWORD) {
            views.tvTip.setText(R.string.security_tip_new_password);
            views.btnNext.setText(R.string.security_btn_confirm);
        } else {
            // Only an 11-digit number is masked: "13812345678" shows as "138****5678", while any
            // other length, including "", is shown as it is.
            String shown = activity.mobile.length() == 11 ? activity.mobile.substring(0, 3) + "****" + activity.mobile.substring(7) : activity.mobile;
            views.tvTip.setText(activity.getString(R.string.security_tip_verify, shown));
            views.btnNext.setText(R.string.security_btn_next);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.activity_security_setting;
    }

    @Override
    public View getReturnView() {
        return binding.titleBar;
    }

    @Override
    public void findViews() {
        Binding views = new Binding();
        views.titleBar = findViewById(R.id.security_setting_title_bar);
        views.editLayout = findViewById(R.id.security_setting_rl_edit);
        views.tvTip = findViewById(R.id.security_setting_tv_tip);
        views.etNewMobile = findViewById(R.id.security_setting_et_mobile);
        views.etCode = findViewById(R.id.security_setting_et_code);
        views.getSmsCode = findViewById(R.id.security_setting_tv_get_code);
        views.etPassword = findViewById(R.id.security_setting_et_password);
        views.btnNext = findViewById(R.id.security_setting_btn_next);
        views.resultLayout = findViewById(R.id.security_setting_ll_result);
        views.resultText = findViewById(R.id.security_setting_tv_result);
        this.binding = views;
    }

    @Override
    public void setViewListener() {
        binding.titleBar.setLeftImageViewOnClickListener(v -> finish());
        binding.getSmsCode.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        activityContext = mContext;
        userService = RetrofitHelper.INSTANCE.getService().create(UserService.class);
        // A missing extra gives 0, the bound-phone change.
        pageType = getIntent().getIntExtra("type", 0);
        newPayPassword = getIntent().getStringExtra("newPayPassword");
        PersonModel account = JFApplication.getInstance().getAccount();
        if (account != null && account.getMobile() != null) {
            mobile = account.getMobile();
        }
        // Type 1 and 2 get their password titles; any other type, 0 and 3 included, gets the phone
        // title.
        binding.titleBar.setTitleText(pageType == 1 ? R.string.security_title_login_password
                : pageType == 2 ? R.string.security_title_pay_password : R.string.security_title_mobile);
        // Type 3 skips the bound-phone check; every other type must pass it first.
        applyMode(this, pageType == 3 ? STEP_NEW_MOBILE : STEP_VERIFY);
    }

    /**
     * Sets the pay password with the checked code, sent as its hex hash as the pay center checks it and the balance
     * dialog sets it (CommonUtils.hashToHex); SecuritySettingCallback 1 shows the result.
     */
    public void changePayPassword(String mobile, String code, String password) {
        // The password is never sent as typed; only its hex hash is sent.
        userService.changePayPassWord(mobile, code, CommonUtils.hashToHex(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new SecuritySettingCallback(this, 1)));
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, even when the step hides them.
        String code = binding.etCode.getText().toString().trim();
        String newMobile = binding.etNewMobile.getText().toString().trim();
        if (v == binding.getSmsCode) {
            // At the new-phone step the code goes to the number being typed; at every other step
            // it goes to the bound phone.
            String target = step == STEP_NEW_MOBILE ? newMobile : mobile;
            // Made unclickable before the request so further taps cannot send more codes while it
            // runs.
            binding.getSmsCode.setClickable(false);
            showLoadingDialog();
            userService.getPhoneCode(target)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver(new SecuritySettingCallback(this, 5)));
        } else if (v == binding.btnNext) {
            // Step 4 sends the password with the saved code and skips the empty-code check below,
            // since its code row is hidden.
            if (step == STEP_NEW_LOGIN_PASSWORD) {
                String password = binding.etPassword.getText().toString().trim();
                showLoadingDialog();
                userService.changeLoginPassWord(mobile, verifiedCode, password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackObserver(new SecuritySettingCallback(this, 2)));
                return;
            }
            // This check guards both the bound-phone check and the new-phone change.
            if (TextUtils.isEmpty(code)) {
                showBaseToast(getString(R.string.security_toast_code));
                return;
            }
            showLoadingDialog();
            if (step == STEP_NEW_MOBILE) {
                // The new phone and its code go together; ApiResponseHandler 0 also gets newMobile
                // for the answer.
                userService.changeMobile(newMobile, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackObserver(new ApiResponseHandler(0, this, newMobile)));
            } else {
                // Stored before the request, so it holds the code even if the check then fails;
                // the next attempt overwrites it.
                verifiedCode = code;
                userService.verifyMsgCode(mobile, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackObserver(new SecuritySettingCallback(this, 0)));
            }
        }
    }

    @Override
    public void onActivityPageStart() {
    }

    @Override
    public void onActivityPageEnd() {
    }

    @Override
    public void onDestroy() {
        // Cancelled here so a running countdown does not outlive the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
