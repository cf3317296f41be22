/*
 * Second step of setting a new payment password. It takes the first entry from the launching
 * intent and collects a confirmation through a verification-code style input. On a match it closes
 * itself and opens JYSecuritySettingActivity with type 2 and the confirmed password.
 * setContentView inflates the layout and builds mBinding, which getReturnView and setViewListener
 * later read through casts, so both depend on setContentView having run first. A bottom row opens
 * the customer-service web page when the account has a service URL.
 */
package com.eldetra.app.jf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.PushHelper;
import com.eldetra.app.jf.widgets.editext.JYVerifyCodeEditText.OnInputListener;
import app.util.CommonUtils;
import views.ViewFinder;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.editext.JYVerifyCodeEditText;

public class JYNewConfirmPayPasswordActivity extends JYBaseActivity implements OnInputListener, View.OnClickListener {
    /**
     * View holder built in setContentView. As the casts in setViewListener show, its secondary
     * field is the title bar, context is the password input, callback is the next-step button and
     * primary is the bottom service row.
     */
    public PushHelper mBinding;
    //第一次输入密码
    public String firstPassword = "";
    //第二次确认支付密码
    public String confirmPassword = "";

    @Override
    public final void findViews() {
    }

    @Override
    public final View getReturnView() {
        return (JYTitleBar)mBinding.secondary;
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        if (this.getIntent() != null) {
            // getStringExtra returns null when the extra is absent. firstPassword is then null,
            // the later TextUtils.equals check fails for any non-empty confirmation, and the
            // mismatch toast shows.
            this.firstPassword = this.getIntent().getStringExtra("input");
        }

    }

    @Override
    public final void onActivityPageEnd() {
    }

    @Override
    public final void onActivityPageStart() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_titleBar_left_img) {
            this.onBackPressed();
        } else if (v.getId() == R.id.activity_confirm_pay_password_btn_next_step) {
            // The empty check comes first, so a user who never completed the input gets the
            // re-enter prompt rather than the mismatch prompt.
            if (TextUtils.isEmpty(this.confirmPassword)) {
                CommonUtils.showToastNormal("请再次确认新密码");
            } else if (!TextUtils.equals(this.confirmPassword, this.firstPassword)) {
                CommonUtils.showToastNormal("两次密码输入不一致，请检查并重新输入");
            } else {
                // Finishing removes this page from the back stack, so pressing back on the
                // settings screen does not return here.
                this.finish();
                Intent intent = new Intent(this.mContext, JYSecuritySettingActivity.class);
                // Type 2 marks the payment-password case; JYSecurityActivity opens the same screen
                // with type 1 for the login password.
                intent.putExtra("type", 2);
                intent.putExtra("newPayPassword", this.confirmPassword);
                this.startActivity(intent);
            }
        } else if (v.getId() == R.id.activity_confirm_pay_password_ll_bottom) {
            // There are three cases: an account without a service URL shows one toast, an account
            // with a URL opens the web page, and no account at all shows a different toast.
            if (JFApplication.getInstance().getAccount() != null && TextUtils.isEmpty(JFApplication.getInstance().getAccount().getKefu_url())) {
                CommonUtils.showToast("暂时无法联系客服,请稍后重试!");
            } else if (JFApplication.getInstance().getAccount() != null && !TextUtils.isEmpty(JFApplication.getInstance().getAccount().getKefu_url())) {
                JYWebH5Activity.startPage(this, "91客服", "", 4,false);
            } else {
                CommonUtils.showToastNormal("暂无法联系客服，请重新登录后重试");
            }
        }

    }

    @Override
    public final void onComplete(String text) {
        // Empty text is ignored rather than stored, so a value from an earlier completed input
        // stays in confirmPassword.
        if (!TextUtils.isEmpty(text)) {
            this.confirmPassword = text;
        }

    }

    @Override
    public final int setContentView() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_change_pay_password_confirm, null, false);
        // id is reassigned before each lookup. When a lookup returns null, the chain exits still
        // holding the ID of the first missing view, and the exception below names that view.
        int id = R.id.activity_confirm_change_password_et;
        JYVerifyCodeEditText btn = (JYVerifyCodeEditText)ViewFinder.findChild(id, view);
        if (btn != null) {
            id = R.id.activity_confirm_change_password_ll;
            LinearLayout errorTip = (LinearLayout)ViewFinder.findChild(id, view);
            if (errorTip != null) {
                id = R.id.activity_confirm_pay_password_btn_next_step;
                Button error = (Button)ViewFinder.findChild(id, view);
                if (error != null) {
                    id = R.id.activity_confirm_pay_password_ll_bottom;
                    LinearLayout errorLayout = (LinearLayout)ViewFinder.findChild(id, view);
                    if (errorLayout != null) {
                        id = R.id.activity_confirm_pay_password_title;
                        JYTitleBar field = (JYTitleBar)ViewFinder.findChild(id, view);
                        if (field != null) {
                            id = R.id.activity_confirm_pay_password_tv_editor_again;
                            TextView oldPasswordError = (TextView)ViewFinder.findChild(id, view);
                            if (oldPasswordError != null) {
                                id = R.id.activity_security_tv_contact_kf;
                                TextView containerTop = (TextView)ViewFinder.findChild(id, view);
                                if (containerTop != null) {
                                    RelativeLayout containerBot = (RelativeLayout)view;
                                    // Only five of the found views go into the holder; the two
                                    // TextViews are checked for presence only.
                                    this.mBinding = new PushHelper(containerBot, btn, error, errorLayout, field, 20);
                                    // The content view is set here directly, and 0 is returned in
                                    // place of a layout resource ID.
                                    this.setContentView(containerBot);
                                    return 0;
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setViewListener() {
        ((JYTitleBar)this.mBinding.secondary).setLeftImageViewOnClickListener(this);
        ((JYVerifyCodeEditText)this.mBinding.context).setOnInputListener(this);
        ((Button)this.mBinding.callback).setOnClickListener(this);
        ((LinearLayout)this.mBinding.primary).setOnClickListener(this);
    }
}
