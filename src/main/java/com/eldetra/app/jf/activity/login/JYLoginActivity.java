/*
 * Runs the login page through its base-class hooks: findViews collects the views into viewBinding,
 * setViewListener sends clicks to onClick and text edits to updateLoginButtonState, and init
 * builds the services, the agreement text and the first mode, then starts the advert and location
 * requests. switchLoginMode decides which fields are visible, and onClick reads them to build the
 * request for the current mode. The answers come back through LoginApiCallback kinds 0 to 4, which
 * read and write this class's public fields. After a token is stored, onLoginFinished loads the
 * account and opens the main page, using advRequested to coordinate with the advert request.
 */
package com.eldetra.app.jf.activity.login;

import app.bridge.DispatchHolder;
import app.listener3.GrayLinkSpan;
import app.listener3.GrayLinkSpanAlt;
import app.listener3.LoginApiCallback;
import app.listener3.LoginAuthListener;
import app.listener3.LoginLocationListener;
import app.listener3.OrangeLinkSpan;
import app.listener3.OrangeLinkSpanAlt;
import app.listener3.LoginPrivacyPolicySpan;
import app.listener3.ServiceTermsSpan;
import app.listener3.SmsCodeCountDownTimer;
import app.util.ApiResponseCallback;
import app.util.CallbackObserver;
import app.util.CommonUtils;
import ui.CheckedChangeListener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.JYAdvert;
import com.eldetra.app.jf.bean.LoginRequestBean;
import com.eldetra.app.jf.login.JYLoginByEmailActivity;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.net.AdvService;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.UserService;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The login screen every "please log in" opens. One page with five modes: SMS code (the default),
 * phone + password, password reset, the carrier's one-click sign-in and binding a phone to a WeChat
 * or Douyin sign-in. The token is kept in MMKV "AccessToken"; the main page is then opened through
 * JFActivity.startFromLogin, with the login advert when its request has come back.
 */
public class JYLoginActivity extends JYBaseActivity implements View.OnClickListener, TextWatcher {

    /** Request code of the e-mail login page; a token present on its return means it logged in. */
    public static final int REQUEST_CODE = 1001;

    /**
     * The values 0 to 4 select the page layout in switchLoginMode; that method returns before
     * storing MODE_ONE_CLICK, so loginMode never holds 3 from there.
     */
    public static final int MODE_SMS = 0;
    public static final int MODE_PASSWORD = 1;
    public static final int MODE_RESET_PASSWORD = 2;
    public static final int MODE_ONE_CLICK = 3;
    public static final int MODE_BIND_PHONE = 4;

    /**
     * Set by findViews; setViewListener, init and every other method here dereference it, so they
     * need findViews to have run first.
     */
    public Views viewBinding;
    /**
     * onClick picks the request to send from this, and the switch-mode view toggles it between
     * MODE_SMS and MODE_PASSWORD.
     */
    public int loginMode = MODE_SMS;

    // True while the login advert request is out; LoginApiCallback(3) clears it.
    public boolean advRequested;
    /**
     * Given to the main page or the e-mail page only when advRequested is false, so a request
     * still out never passes a stale value.
     */
    public JYAdvert advert;

    /**
     * Created in init with DispatchHolder kind 11 as its listener; onDestroy clears that listener.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Cancelled in onDestroy when set, so a running countdown does not outlive the page.
     */
    public SmsCodeCountDownTimer countDownTimer;

    /**
     * These hold the last login request's values. onClick fills them before requestLogin, except
     * registerUuid and openid, which onClick only reads when binding a phone.
     */
    public String loginType = "";
    public String username = "";
    public String mobile = "";
    public String password = "";
    public String smsCode = "";
    public String verifyMobileCode = "";
    public String registerUuid = "";
    public String openid = "";
    public String place = "";
    /**
     * Written by formatAddress as "longitude,latitude" and copied to registerPosition on each
     * login tap.
     */
    public String latilong = "";
    public String registerPlace = "";
    public String registerPosition = "";

    /**
     * Created in init; every request on this page goes through it.
     */
    private UserService userService;
    /**
     * Both stay null when location permission is missing, which is why onDestroy checks them
     * before removing updates.
     */
    private LocationManager locationManager;
    private LoginLocationListener locationListener;

    /** The views of activity_login. */
    public static final class Views {
        public ImageView ivClose;
        public TextView tvTitle;
        public TextView tvTip;
        public EditText etMobile;
        public EditText etPassword;
        public LinearLayout llCode;
        public EditText etCode;
        public TextView tvGetCode;
        public Button btnLogin;
        public TextView tvSwitchMode;
        public TextView tvForget;
        public CheckBox cbAgreement;
        public TextView tvAgreement;
        public LinearLayout llOther;
        public TextView tvOneClick;
        public TextView tvWechat;
        public TextView tvDouyin;
        public TextView tvEmail;
    }

    /**
     * A null context is ignored. A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity, and only an activity can override the transition animation.
     */
    public static void startLoginPage(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, JYLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(com.luck.picture.lib.R.anim.ps_anim_up_in, com.luck.picture.lib.R.anim.ps_anim_fade_in);
        }
    }

    /**
     * Same as startLoginPage.
     */
    public static void start(Context context) {
        startLoginPage(context);
    }

    // The spans and callbacks reach the activity's context through these.
    public static Context getAppContext(JYLoginActivity activity) {
        return activity.mContext;
    }

    /**
     * Each of these accessors returns the same mContext field, so any of them may be used.
     */
    public static Context getViewContext(JYLoginActivity activity) {
        return activity.mContext;
    }

    public static Context getRequestContext(JYLoginActivity activity) {
        return activity.mContext;
    }

    public static Context getPageContext(JYLoginActivity activity) {
        return activity.mContext;
    }

    public static Context getSessionContext(JYLoginActivity activity) {
        return activity.mContext;
    }

    public static Context getLoginContext(JYLoginActivity activity) {
        return activity.mContext;
    }

    public static Context getBaseContext(JYLoginActivity activity) {
        return activity.mContext;
    }

    public static Context getAuthContext(JYLoginActivity activity) {
        return activity.mContext;
    }

    public static Context getDialogContext(JYLoginActivity activity) {
        return activity.mContext;
    }

    /**
     * Keeps the position as "longitude,latitude" in latilong and returns the place name (province,
     * city, district), or "" when the geocoder has none.
     */
    public static String formatAddress(JYLoginActivity activity, Location location) {
        // Stored before geocoding, so the position is kept even when the lookup fails; for
        // example, longitude 120.1 and latitude 30.2 give "120.1,30.2".
        activity.latilong = location.getLongitude() + "," + location.getLatitude();
        try {
            // This asks for at most one result. The geocoder call blocks and may throw, which the
            // catch turns into an empty place.
            List<Address> addresses = new Geocoder(activity, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder builder = new StringBuilder();
                // The non-empty parts are joined with no separator and null or empty parts are
                // skipped; for example, "A", null, "C" gives "AC".
                for (String part : new String[]{address.getAdminArea(), address.getLocality(), address.getSubLocality()}) {
                    if (!TextUtils.isEmpty(part)) {
                        builder.append(part);
                    }
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int setContentView() {
        // The base class inflates this layout.
        return R.layout.activity_login;
    }

    @Override
    public View getReturnView() {
        // The root view given to the base class; returnViewUsePadding below returns true for it.
        return findViewById(R.id.login_root);
    }

    @Override
    public boolean returnViewUsePadding() {
        return true;
    }

    @Override
    public void findViews() {
        Views views = new Views();
        views.ivClose = findViewById(R.id.login_iv_close);
        views.tvTitle = findViewById(R.id.login_tv_title);
        views.tvTip = findViewById(R.id.login_tv_tip);
        views.etMobile = findViewById(R.id.login_et_mobile);
        views.etPassword = findViewById(R.id.login_et_password);
        views.llCode = findViewById(R.id.login_ll_code);
        views.etCode = findViewById(R.id.login_et_code);
        views.tvGetCode = findViewById(R.id.login_tv_get_code);
        views.btnLogin = findViewById(R.id.login_btn_login);
        views.tvSwitchMode = findViewById(R.id.login_tv_switch_mode);
        views.tvForget = findViewById(R.id.login_tv_forget);
        views.cbAgreement = findViewById(R.id.login_cb_agreement);
        views.tvAgreement = findViewById(R.id.login_tv_agreement);
        views.llOther = findViewById(R.id.login_ll_other);
        views.tvOneClick = findViewById(R.id.login_tv_one_click);
        views.tvWechat = findViewById(R.id.login_tv_wechat);
        views.tvDouyin = findViewById(R.id.login_tv_douyin);
        views.tvEmail = findViewById(R.id.login_tv_email);
        this.viewBinding = views;
    }

    @Override
    public void setViewListener() {
        Views views = this.viewBinding;
        // Nine views share one listener, and onClick tells them apart by id.
        for (View view : new View[]{views.ivClose, views.tvGetCode, views.btnLogin, views.tvSwitchMode, views.tvForget,
                views.tvOneClick, views.tvWechat, views.tvDouyin, views.tvEmail}) {
            view.setOnClickListener(this);
        }
        // Each edit in these three fields reaches afterTextChanged, which recomputes whether the
        // login button is enabled.
        views.etMobile.addTextChangedListener(this);
        views.etPassword.addTextChangedListener(this);
        views.etCode.addTextChangedListener(this);
        // Ticking the agreement goes to CheckedChangeListener kind 1.
        views.cbAgreement.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Built from the shared Retrofit instance before any request below can use it.
        userService = RetrofitHelper.INSTANCE.getService().create(UserService.class);
        // The carrier SDK's results for one-click sign-in go to DispatchHolder kind 11.
        authHelper = PhoneNumberAuthHelper.getInstance(this, new DispatchHolder(this, 11));

        // 我已阅读并同意《服务条款》和《隐私政策》
        SpannableStringBuilder agreement = new SpannableStringBuilder(getString(R.string.login_agreement_prefix));
        SpannableString terms = new SpannableString(getString(R.string.login_service_terms));
        // The span covers the whole terms text, so a tap anywhere on it reaches ServiceTermsSpan.
        terms.setSpan(new ServiceTermsSpan(this), 0, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.append(terms).append(getString(R.string.login_and));
        SpannableString privacy = new SpannableString(getString(R.string.login_privacy_policy));
        privacy.setSpan(new LoginPrivacyPolicySpan(this), 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.append(privacy);
        viewBinding.tvAgreement.setText(agreement);
        // Without LinkMovementMethod the TextView does not deliver taps to the clickable spans.
        viewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Opened after a sign-out that asks for a phone ("bindPhone"), the page starts binding one.
        switchLoginMode("bindPhone".equals(getIntent().getStringExtra("loginMode")) ? MODE_BIND_PHONE : MODE_SMS);
        // Sets advRequested before the user can log in, so onLoginFinished knows to wait for the
        // advert answer.
        requestLoginAdvert();
        startLocation();
    }

    /**
     * The screen size is sent as width x height in pixels, for example "1080x2340", so the advert
     * can match the display.
     */
    private void requestLoginAdvert() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Set before subscribing, so the flag is already true when any login answer arrives;
        // LoginApiCallback kind 3 clears it.
        advRequested = true;
        RetrofitHelper.INSTANCE.getService().create(AdvService.class).loginAdv(metrics.widthPixels + "x" + metrics.heightPixels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new LoginApiCallback(this, 3)));
    }

    // The place goes with a registration; it is looked up only when location access was granted.
    private void startLocation() {
        // Only coarse location is checked, matching the network provider used below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationListener = new LoginLocationListener(this);
            // The cached position is applied at once, so a place may be ready before the first
            // update comes.
            Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) {
                locationListener.onLocationChanged(last);
            }
            // Updates arrive at most every 60 seconds or 100 metres; onDestroy removes them.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 100f, locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the views of the given mode; MODE_ONE_CLICK asks the carrier SDK for a token. */
    public void switchLoginMode(int mode) {
        Views views = this.viewBinding;
        // One-click sign-in leaves loginMode and the views unchanged and waits up to 5000 ms for
        // the carrier token behind a loading dialog.
        if (mode == MODE_ONE_CLICK) {
            showLoadingDialog();
            authHelper.getLoginToken(this, 5000);
            return;
        }
        this.loginMode = mode;
        // SMS shows the code row only; PASSWORD shows the password only, plus the forget link;
        // RESET shows both, with the new-password hint; BIND shows the code row and hides the
        // switch view and the other sign-in options.
        views.llCode.setVisibility(mode == MODE_PASSWORD ? View.GONE : View.VISIBLE);
        views.etPassword.setVisibility(mode == MODE_PASSWORD || mode == MODE_RESET_PASSWORD ? View.VISIBLE : View.GONE);
        // Cleared on every switch so a password typed in one mode is not sent in another.
        views.etPassword.setText("");
        views.etPassword.setHint(mode == MODE_RESET_PASSWORD ? R.string.login_hint_new_password : R.string.login_hint_password);
        views.tvForget.setVisibility(mode == MODE_PASSWORD ? View.VISIBLE : View.GONE);
        views.tvSwitchMode.setVisibility(mode == MODE_BIND_PHONE ? View.GONE : View.VISIBLE);
        views.llOther.setVisibility(mode == MODE_SMS || mode == MODE_PASSWORD ? View.VISIBLE : View.GONE);
        // The switch view shows the mode it leads to: password from SMS, SMS from password, and
        // back-to-login from reset. Bind sets no text because its switch view is hidden.
        switch (mode) {
            case MODE_PASSWORD:
                views.tvTitle.setText(R.string.login_title_password);
                views.tvSwitchMode.setText(R.string.login_title_sms);
                views.btnLogin.setText(R.string.login_btn_login);
                break;
            case MODE_RESET_PASSWORD:
                views.tvTitle.setText(R.string.login_title_reset);
                views.tvSwitchMode.setText(R.string.login_back_to_login);
                views.btnLogin.setText(R.string.login_btn_reset);
                break;
            case MODE_BIND_PHONE:
                views.tvTitle.setText(R.string.login_title_bind);
                views.btnLogin.setText(R.string.login_btn_bind);
                break;
            default:
                views.tvTitle.setText(R.string.login_title_sms);
                views.tvSwitchMode.setText(R.string.login_title_password);
                views.btnLogin.setText(R.string.login_btn_login);
                break;
        }
        // 未注册的手机号验证后自动注册 / 为了您的账号安全，请绑定手机号
        SpannableStringBuilder tip = new SpannableStringBuilder();
        SpannableString first;
        SpannableString second;
        if (mode == MODE_BIND_PHONE) {
            first = new SpannableString(getString(R.string.login_tip_bind_first));
            first.setSpan(new GrayLinkSpanAlt(this), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            second = new SpannableString(getString(R.string.login_tip_bind_second));
            second.setSpan(new OrangeLinkSpanAlt(this), 0, second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            first = new SpannableString(getString(R.string.login_tip_first));
            first.setSpan(new GrayLinkSpan(this), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            second = new SpannableString(getString(R.string.login_tip_second));
            second.setSpan(new OrangeLinkSpan(this), 0, second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        views.tvTip.setText(tip.append(first).append(second));
        // Needed because the visible fields just changed, and the check depends on which ones are
        // visible.
        updateLoginButtonState();
    }

    /** The button is enabled once the agreement is ticked and the current mode's fields are filled. */
    public void updateLoginButtonState() {
        Views views = this.viewBinding;
        // Only visible fields count. In password mode, for example, an empty code field is
        // ignored, so a phone number, a password and a ticked agreement are enough to enable the
        // button.
        boolean filled = !TextUtils.isEmpty(views.etMobile.getText());
        if (views.llCode.getVisibility() == View.VISIBLE) {
            filled = filled && !TextUtils.isEmpty(views.etCode.getText());
        }
        if (views.etPassword.getVisibility() == View.VISIBLE) {
            filled = filled && !TextUtils.isEmpty(views.etPassword.getText());
        }
        views.btnLogin.setEnabled(filled && views.cbAgreement.isChecked());
    }

    /** Sends /login/account; LoginApiCallback(2) takes the answer. */
    public void requestLogin(String loginType, String username, String password, String mobile, String smsCode, String uuid,
                             String verifyMobileCode, String registerPlace, String registerPosition, String openid) {
        // Every value goes into LoginRequestBean as given, including empty strings for the parts
        // the mode does not use.
        showLoadingDialog();
        LoginRequestBean bean = new LoginRequestBean();
        bean.setLogin_type(loginType);
        bean.setUsername(username);
        bean.setPassword(password);
        bean.setMobile(mobile);
        bean.setSms_code(smsCode);
        bean.setUuid(uuid);
        bean.setVerify_mobile_code(verifyMobileCode);
        bean.setRegister_place(registerPlace);
        bean.setRegister_position(registerPosition);
        bean.setOpenid(openid);
        userService.login(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new LoginApiCallback(this, 2)));
    }

    /**
     * After the token is stored: the account is loaded, then the main page opens. While the advert
     * request is still out, its answer (LoginApiCallback 3) opens the main page instead.
     */
    public void onLoginFinished() {
        // The account request runs even if the advert request is still out; only opening the main
        // page depends on advRequested.
        showLoadingDialog();
        userService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new ApiResponseCallback() {
                    @Override
                    public void handleData(ApiResponse response) {
                        dismissLoadingDialog();
                        // Null data leaves the stored account as it was.
                        if (response.getData() != null) {
                            JFApplication.getInstance().setAccount((PersonModel) response.getData());
                        }
                        // When the advert answer is still pending, nothing opens here.
                        if (!advRequested) {
                            JFActivity.startFromLogin(mContext, advert, com.luck.picture.lib.R.anim.ps_anim_down_out);
                        }
                    }

                    @Override
                    public void handleError(int code, String msg) {
                        dismissLoadingDialog();
                        // On error the main page opens at once, without the advert if its request
                        // has not returned.
                        JFActivity.startFromLogin(mContext, advRequested ? null : advert, com.luck.picture.lib.R.anim.ps_anim_down_out);
                    }
                }));
    }

    /**
     * Shows the agreement toast and returns false when the box is not ticked; the one-click,
     * WeChat and Douyin paths call this.
     */
    private boolean checkAgreement() {
        if (!viewBinding.cbAgreement.isChecked()) {
            showBaseToast(getString(R.string.login_toast_agreement));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Views views = this.viewBinding;
        // The fields are trimmed on every click, even for buttons that do not use them.
        String inputMobile = views.etMobile.getText().toString().trim();
        String inputCode = views.etCode.getText().toString().trim();
        String inputPassword = views.etPassword.getText().toString().trim();
        if (id == R.id.login_iv_close) {
            finish();
        } else if (id == R.id.login_tv_get_code) {
            // Makes the get-code view unclickable so repeated taps do not send more code requests
            // while one is out.
            views.tvGetCode.setClickable(false);
            showLoadingDialog();
            userService.getPhoneCode(inputMobile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver(new LoginApiCallback(this, 4)));
        } else if (id == R.id.login_btn_login) {
            // The phone, place and position are copied on every login tap, whatever the mode.
            mobile = inputMobile;
            registerPlace = place;
            registerPosition = latilong;
            // A password login sends the phone as both username and mobile, with an empty SMS
            // code, uuid and openid.
            if (loginMode == MODE_PASSWORD) {
                loginType = "password";
                username = inputMobile;
                password = inputPassword;
                smsCode = "";
                requestLogin(loginType, username, password, mobile, smsCode, "", verifyMobileCode, registerPlace, registerPosition, "");
            } else if (loginMode == MODE_RESET_PASSWORD) {
                // Reset sends the phone, code and new password; LoginApiCallback kind 0 takes the
                // answer.
                showLoadingDialog();
                userService.resetPassWord(inputMobile, inputCode, inputPassword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackObserver(new LoginApiCallback(this, 0)));
            } else if (loginMode == MODE_BIND_PHONE) {
                // The phone is bound to the WeChat unionid or the Douyin open id the login was refused for.
                PersonModel account = JFApplication.getInstance().getAccount();
                showLoadingDialog();
                // The fourth argument is always null, and appid is sent only when an account is
                // stored.
                userService.bindPhone(inputMobile, inputCode, registerUuid, null, registerPlace, registerPosition,
                                account == null ? null : account.getAppid(), openid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackObserver(new LoginApiCallback(this, 1)));
            } else {
                // An SMS login sends the code, with empty username and password.
                loginType = "sms";
                username = "";
                password = "";
                smsCode = inputCode;
                requestLogin(loginType, username, password, mobile, smsCode, "", verifyMobileCode, registerPlace, registerPosition, "");
            }
        } else if (id == R.id.login_tv_switch_mode) {
            // SMS switches to password, and password or reset switches back to SMS.
            switchLoginMode(loginMode == MODE_SMS ? MODE_PASSWORD : MODE_SMS);
        } else if (id == R.id.login_tv_forget) {
            switchLoginMode(MODE_RESET_PASSWORD);
        } else if (id == R.id.login_tv_one_click) {
            // One-click starts only when the agreement is ticked, because the login button's
            // enabled state does not guard this path.
            if (checkAgreement()) {
                switchLoginMode(MODE_ONE_CLICK);
            }
        } else if (id == R.id.login_tv_wechat) {
            // WeChat uses LoginAuthListener type 0 and Douyin type 1; the type also decides
            // whether authorize shows a loading dialog.
            authorize(SHARE_MEDIA.WEIXIN, new LoginAuthListener(this, 0));
        } else if (id == R.id.login_tv_douyin) {
            authorize(SHARE_MEDIA.BYTEDANCE, new LoginAuthListener(this, 1));
        } else if (id == R.id.login_tv_email) {
            // The e-mail page gets the place and position so it can send them with its own login.
            Intent intent = new Intent(this, JYLoginByEmailActivity.class);
            intent.putExtra("place", place);
            intent.putExtra("latilong", latilong);
            intent.putExtra("adv", advRequested ? null : advert);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    private void authorize(SHARE_MEDIA media, LoginAuthListener listener) {
        if (!checkAgreement()) {
            return;
        }
        // Only the WeChat authorization (type 0) shows a loading dialog.
        if (listener.type == 0) {
            showLoadingDialog();
        }
        // The result comes back through onActivityResult, which forwards it to the SDK.
        UMShareAPI.get(this).getPlatformInfo(this, media, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the social SDK can complete an authorization started in
        // authorize.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The e-mail page opens the main page itself; this page goes once a token was stored.
        if (requestCode == REQUEST_CODE && !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("AccessToken", ""))) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit in the mobile, password or code field.
        updateLoginButtonState();
    }

    @Override
    public void onActivityPageStart() {
    }

    @Override
    public void onActivityPageEnd() {
    }

    @Override
    public void onDestroy() {
        // Stops the SMS countdown, the location updates and the carrier and social SDK listeners,
        // so none of them calls back into a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        authHelper.setAuthListener(null);
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
