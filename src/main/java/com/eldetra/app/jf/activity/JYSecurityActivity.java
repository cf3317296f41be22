/*
 * Account security hub that shows the bound email, a masked mobile number, whether a security
 * question is set, and the account-cancellation state. Taps route to the matching edit screens.
 * findViews and setViewListener attach this activity as the click listener, and onClick picks the
 * destination from the tapped view's ID and, for some rows, from fields of the current
 * PersonModel. init registers with the event bus and onDestroy unregisters. The subscribed
 * handlers rerun refreshAccountInfo, so the labels follow question, email and account changes made
 * on other screens.
 */
package com.eldetra.app.jf.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.account.security.JYSetSecurityQuestionActivity;
import com.eldetra.app.jf.activity.account.security.SelectChangeEmailWayActivity;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.event.JYChangeEmailEvent;
import com.eldetra.app.jf.event.JYIsQuestionEvent;
import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.model.PersonModel;
import com.blankj.utilcode.util.RegexUtils;
import com.umeng.analytics.MobclickAgent;

import app.event.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JYSecurityActivity extends JYBaseActivity implements View.OnClickListener {

    /**
     * Returned from getReturnView; filled in by findViews.
     */
    public RelativeLayout titleBar;
    public RelativeLayout safeLayout;
    public RelativeLayout emailLayout;
    public TextView logOffTv,mobileTv,emailTv,safeTv;

    @Override
    public final void findViews() {
        // Four rows plus the back icon get their listener here; the security-question and email
        // rows get theirs in setViewListener.
        titleBar = findViewById(R.id.rl_security_title);
        findViewById(R.id.ll_security_mobile).setOnClickListener(this);
        findViewById(R.id.rl_security_login).setOnClickListener(this);
        findViewById(R.id.rl_security_pay).setOnClickListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);
        //注销账号按钮
        findViewById(R.id.personal_account_logout).setOnClickListener(this);
        logOffTv=findViewById(R.id.security_tv_log_off);
        mobileTv=findViewById(R.id.security_tv_mobile);
        emailTv=findViewById(R.id.personal_email_tv);
        safeTv=findViewById(R.id.personal_safe_tv);
        safeLayout=findViewById(R.id.personal_safe_rl);
        emailLayout=findViewById(R.id.personal_email_rl);
    }



    @Override
    public final View getReturnView() {
        return titleBar;
    }

    @Override
    public final int setContentView() {
        return R.layout.activity_security;
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        addBaseLogoutBroadcastReceiver();
        // Fills the labels once at start; later updates come from the event handlers.
        refreshAccountInfo();

    }

    @Override
    public final void onActivityPageStart() {
        // Start and end calls use the same page name so the analytics service can pair them.
        MobclickAgent.onPageStart("账户安全");
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onActivityPageEnd() {
        MobclickAgent.onPageEnd("账户安全");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_security_mobile) {//修改手机号
            // The mobile row opens the email-change chooser with a title extra; the email row
            // opens the same class without one.
            Intent mobileIntent=new Intent(mContext,SelectChangeEmailWayActivity.class);
            mobileIntent.putExtra("title","修改绑定手机");
            startActivity(mobileIntent);

        }  else if (id == R.id.icon_back) {
            finish();

        } else if (id == R.id.rl_security_login) {//修改登录密码
            Intent loginIntent = new Intent(mContext, JYSecuritySettingActivity.class);
            loginIntent.putExtra("type", 1);
            startActivity(loginIntent);
        } else if (id == R.id.rl_security_pay) {//修改支付密码

            // Finishing first removes this screen from the back stack while the payment-password
            // flow runs.
            this.finish();
            startActivity(new Intent(this.mContext, JYNewChangePayPasswordActivity.class));
        }else if(id==R.id.personal_safe_rl){//设置安全问题
            // A value of 1 means the question is already set, so the tap does nothing. A value of
            // 0 opens the setup screen, and any other value also does nothing.
            if(TextUtils.equals("1", JFApplication.getInstance().getAccount().is_question())){
                return;
            }else if(TextUtils.equals("0", JFApplication.getInstance().getAccount().is_question())){
                startActivity(new Intent(this, JYSetSecurityQuestionActivity.class));

            }
        }else if(id==R.id.personal_email_rl){//设置邮箱
            // An existing email leads to the change chooser; an empty one leads to the first-time
            // setup screen.
            if (!TextUtils.isEmpty(JFApplication.getInstance().getAccount().getEmail())){
                startActivity(new Intent(this,SelectChangeEmailWayActivity.class));
            }else {
                startActivity(new Intent(this, JYSetEmailActivity.class));
            }
        }else if(id==R.id.personal_account_logout){//点击注销账号
            PersonModel account= JFApplication.getInstance().getAccount();
            if(account!=null){
                if(account.getMember_cancel() != null){
                    String status=account.getMember_cancel().getStatus();
                    if(!TextUtils.isEmpty(status)){
                        // Stays -1 when parsing fails, for example on a non-numeric status, and
                        // that routes to the request page.
                        int status_code=-1;
                        try{
                            status_code=Integer.parseInt(status);
                        }catch(NumberFormatException e){
                            e.printStackTrace();
                        }
                        // Status 0 or 2 opens the status page. Every other state, including an
                        // empty status or a missing cancellation record, opens the request page,
                        // while a null account does nothing.
                        if(status_code == 0 || status_code == 2){//如果是注销中，注销失败，则进入状态页
                            startActivity(new Intent(this,JYAccountLogOffStatusActivity.class));
                        }else{//申请注销
                            startActivity(new Intent(this,JYAccountLogOffActivity.class));
                        }
                    }else{//其他  代表的是申请注销
                        startActivity(new Intent(this,JYAccountLogOffActivity.class));
                    }
                }else{//其他  代表的是申请注销
                    startActivity(new Intent(this,JYAccountLogOffActivity.class));
                }
            }

        }
    }

    @Override
    public final void setViewListener() {
        safeLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN_ORDERED asks for delivery on the main thread, queued behind work already posted there,
     * which the view updates in refreshAccountInfo need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(JYIsQuestionEvent event){
        if(event != null){
            refreshAccountInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshUserEvent(RefreshMainEvent event){
        if(event != null) {
            // Only refresh code 200 triggers a redraw, and only while an account is loaded.
            if(event.getRefreshWhat() == 200) {
                if(JFApplication.getInstance().getAccount() != null) {
                    refreshAccountInfo();
                }
            }
        }
    }

        /**
         * Does nothing without an account. Each label is recomputed from the current PersonModel,
         * so repeated calls give the same result.
         */
        public final void refreshAccountInfo(){
            if(JFApplication.getInstance().getAccount()!=null){
                PersonModel account=JFApplication.getInstance().getAccount();
                String email=account.getEmail();
                if(!TextUtils.isEmpty(email)){
                    emailTv.setText(email);
                }else {
                    emailTv.setText("未绑定");
                }
                String mobile=account.getMobile();
                if(!TextUtils.isEmpty(mobile)){
                    // The pattern accepts exactly 11 digits starting with 1; any other number
                    // leaves mobileTv as it was.
                    if(RegexUtils.isMatch("^[1]\\d{10}$",mobile)){
                        String masked=mobile;
                        try{
                            int maskStart=-1;
                            if(mobile.length()==11){
                                maskStart=3;
                            }else if(mobile.length()==13){
                                maskStart=5;
                            }else if(mobile.length()==14){
                                maskStart=6;
                            }else if(mobile.length()==15){
                                maskStart=7;
                            }
                            // Masks indices maskStart to maskStart+3 inclusive, four characters.
                            // For 13812345678 with maskStart 3, indices 3 to 6 become stars,
                            // giving 138****5678.
                            if(maskStart>=0){
                                //隐藏中间四位
                                StringBuilder builder=new StringBuilder();
                                for(int i=0;i<mobile.length();i++){
                                    if(i>=maskStart && i<=maskStart+3){
                                        builder.append('*');
                                    }else{
                                        builder.append(mobile.charAt(i));
                                    }
                                }
                                masked=builder.toString();
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        mobileTv.setText(masked);
                    }

                }
                String safeStr=account.is_question();
                if(!TextUtils.isEmpty(safeStr)){
                    Drawable rightDrawable= getResources().getDrawable(R.drawable.ic_arrow_right_gray_10);
                    // Bounds must be set here because setCompoundDrawables, unlike the
                    // WithIntrinsicBounds variant, draws with the drawable's current bounds.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    // When the question is set, the arrow is removed and a fixed right padding of
                    // 40 is applied. When it is not set, the arrow is shown, matching onClick,
                    // which opens setup only for 0. Other values leave the label untouched.
                    if(TextUtils.equals("1",account.is_question())){
                        safeTv.setCompoundDrawables(null,null,null,null);
                        safeTv.setPadding(0,0,40,0);
                        safeTv.setText("已设定");
                    }else if(TextUtils.equals("0",account.is_question())){
                        safeTv.setCompoundDrawables(null,null,rightDrawable,null);
                        safeTv.setCompoundDrawablePadding(5);
                        safeTv.setText("未设定");
                    }
                }
                //刷新注销状态
                if(account.getMember_cancel() != null){
                    String status=account.getMember_cancel().getStatus();
                    if(!TextUtils.isEmpty(status)){
                        int status_code=-1;
                        try{
                            // Same parsing as in onClick; an unparsable status falls through to
                            // the empty label.
                            status_code=Integer.parseInt(status);
                        }catch(NumberFormatException e){
                            e.printStackTrace();
                        }
                        // Statuses 0 and 2 get status text, the same two states for which onClick
                        // opens the status page; anything else clears the label.
                        if(status_code == 0){//审核中
                            logOffTv.setText("审核中");
                        }else if(status_code == 2){//注销失败 设置状态
                            logOffTv.setText("注销失败");
                        }else{//其他 申请的初始状态
                            logOffTv.setText("");
                        }
                    }else{//其他 申请的初始状态
                        logOffTv.setText("");
                    }
                }else{//其他 申请的初始状态
                    logOffTv.setText("");
                }

            }

    }
    /**
     * Same refresh as for the question event; the event type decides which overload the bus calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(JYChangeEmailEvent event){
        if(event != null){
            refreshAccountInfo();
        }
    }
}
