/*
 * Agreement screen that builds two styled texts, each mixing fixed text with clickable spans from
 * UserAgreementSpan, PrivacyPolicySpan and PrivacyPolicyClickSpan, and wires the agree button and
 * the disagree text. findViews must run before init and setViewListener, because both dereference
 * the view fields it sets. navigateNext then leaves the screen, choosing between the guide and the
 * main page from stored preferences.
 */
package com.eldetra.app.jf.activity.login;

import app.util.CommonUtils;

import app.listener3.UserAgreementSpan;
import app.listener3.PrivacyPolicySpan;
import app.listener3.PrivacyPolicyClickSpan;
import app.listener3.AgreeClickListener;

import app.jf.listener.ActivityClickHandler;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.GuideActivityV2;
import com.eldetra.app.jf.activity.JFActivity;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest;

public class JYAgreementActivity extends JYBaseActivity {
    public static final int DEFAULT_MODE = 0;


    /**
     * View references filled by findViews; they stay null until it runs.
     */
    public Button gotItButton;

    public TextView detailText;

    public TextView topText;

    public TextView disagreeText;


    @Override
    public final void init(Bundle savedInstanceState) {
        SpannableStringBuilder message = new SpannableStringBuilder("\u5173\u4e8e\u670d\u52a1\u6761\u6b3e\u548c\u60a8\u4e2a\u4eba\u4fe1\u606f\u7684\u76f8\u5173\u95ee\u9898\u8bf7\u8be6\u89c1\u793a\u4f8b\u5546\u57ce\u5e73\u53f0");
        SpannableString aspan = new SpannableString("");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from joining the span, so each
        // clickable region covers only its own string.
        aspan.setSpan(new UserAgreementSpan(this), 0, aspan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append(aspan);
        String content;

        message.append("");
        SpannableString contentDetail = new SpannableString("");
        contentDetail.setSpan(new PrivacyPolicySpan(this), 0, contentDetail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append(contentDetail);
        content = "\u5168\u6587\uff0c\u8bf7\u60a8\u8ba4\u771f\u9605\u8bfb\u5e76\u5145\u5206\u7406\u89e3\u3002\u5982\u679c\u60a8\u540c\u610f\uff0c\u8bf7\u70b9\u51fb\"\u540c\u610f\"\u5f00\u59cb\u4f7f\u7528\u6211\u4eec\u7684\u4ea7\u54c1\u548c\u670d\u52a1\u3002\u6211\u4eec\u4f1a\u4e0d\u65ad\u5b8c\u5584\u6280\u672f\u548c\u5b89\u5168\u7ba1\u7406\uff0c\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u3002";
        message.append(content);
        this.detailText.setText(message);
        // Without a LinkMovementMethod, clickable spans in the text do not receive taps.
        this.detailText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped span from being painted with the default
        // selection colour.
        this.detailText.setHighlightColor(ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.transparent));
        this.detailText.setVisibility(View.VISIBLE);
        SpannableStringBuilder value = new SpannableStringBuilder("\u4eb2\uff0c\u611f\u8c22\u60a8\u5bf9\u793a\u4f8b\u5546\u57ce\u4e00\u76f4\u4ee5\u6765\u7684\u4fe1\u4efb\uff01\u6211\u4eec\u4f9d\u636e\u6700\u65b0\u7684\u76d1\u7ba1\u8981\u6c42\u66f4\u65b0\u4e86");
        // contentDetail is reused for the top text, this time carrying a different click handler.
        contentDetail = new SpannableString("");
        contentDetail.setSpan(new PrivacyPolicyClickSpan(this), 0, contentDetail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        value.append(contentDetail);
        value.append("\uff0c\u8bf7\u60a8\u5145\u5206\u4e86\u89e3\u5728\u6ce8\u518c\u540e\u4f7f\u7528\u672c\u8f6f\u4ef6\u8fc7\u7a0b\u4e2d\u6211\u4eec\u53ef\u80fd\u6536\u96c6\u3001\u4f7f\u7528\u6216\u5171\u4eab\u60a8\u4e2a\u4eba\u4fe1\u606f\u7684\u60c5\u5f62,\u5e0c\u671b\u60a8\u7740\u91cd\u5173\u6ce8:");
        this.topText.setText(value);
        this.topText.setMovementMethod(LinkMovementMethod.getInstance());
        this.topText.setHighlightColor(ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.transparent));
        this.topText.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean fullScreen() {
        return false;
    }

    @Override
    public final int setContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    public final View getReturnView() {
        return findViewById(R.id.agreement_root);
    }

    @Override
    public final boolean returnViewUsePadding() {
        return true;
    }

    @Override
    public final void findViews() {
        this.gotItButton = (Button) this.findViewById(R.id.btn_agreement_i_got_it);

        this.detailText = (TextView) this.findViewById(R.id.tv_agreement_detail);

        this.topText = (TextView) this.findViewById(R.id.tv_agreement_top);

        this.disagreeText = (TextView) this.findViewById(R.id.tv_agreement_disagree);
    }


    @Override
    public final void setViewListener() {
        // Agree is handled by AgreeClickListener; disagree goes through the shared
        // ActivityClickHandler with selector 4.
        this.gotItButton.setOnClickListener(new AgreeClickListener(this));
        this.disagreeText.setOnClickListener(new ActivityClickHandler(this, 4));
    }

    @Override
    public final void onActivityPageStart() {

    }

    @Override
    public final void onActivityPageEnd() {
    }

    // Opens the guide on first start or after a version change, otherwise the main page
    public static void navigateNext(JYAgreementActivity jy) {
        Context ctx = jy.mContext;
        SharedPreferences sp = ctx.getSharedPreferences("app_preference", 0);
        int versionCode = CommonUtils.getVersionCode(jy.mContext);
        boolean guidFlag = false;
        // The null checks keep the defaults false and 0 if no preferences object is returned.
        if (sp != null) {
            guidFlag = sp.getBoolean("guid_flag", false);
        }
        int versionCode_in_due = 0;

        if (sp != null) {
            // A missing version key reads as 1.
            versionCode_in_due = sp.getInt("app_version_code", 1);
        }

        // The guide opens when the flag was never set or the stored version differs from the
        // running one. For example, a set flag with stored 5 and current 6 gives true, so the
        // guide opens, while a set flag with 6 and 6 goes to the main page.
        guidFlag = !guidFlag || versionCode_in_due != versionCode;
        if (guidFlag) {
            Intent intent = new Intent();
            intent.setClass(jy.mContext, GuideActivityV2.class);
            intent.addFlags(67141632);
            jy.startActivity(intent);
            jy.finish();
            // overridePendingTransition follows startActivity and finish so the slide animation
            // replaces the default transition.
            jy.overridePendingTransition(com.evvevik.app.framework.R.anim.jy_base_push_left_in, com.evvevik.app.framework.R.anim.jy_base_push_left_out);
        } else {
            // On the main-page path, the product attribute request starts first, and this activity
            // is not finished here.
            BackgroundRequest.fetchProductAttributes();
            JFActivity.startMainActivity(jy.mContext, -1, false, false, true, 0, 0, false);
        }
    }

    /**
     * Four static accessors, each returning the same mContext.
     */
    public static Context contextForUserAgreement(JYAgreementActivity jy) {
        return jy.mContext;
    }

    public static Context contextForPrivacyPolicy(JYAgreementActivity jy) {
        return jy.mContext;
    }

    public static Context contextForPrivacyPolicyTop(JYAgreementActivity jy) {
        return jy.mContext;
    }

    public static Context contextForDisagree(JYAgreementActivity jy) {
        return jy.mContext;
    }
}
