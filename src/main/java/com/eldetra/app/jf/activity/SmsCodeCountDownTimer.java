/*
 * A CountDownTimer that drives a "get verification code" TextView. Each tick disables it, greys it
 * out and shows the remaining seconds; on finish it is re-enabled with the orange style and the
 * original text. type decides how the colors are resolved, and a cast in types 1 and other expects
 * a matching activity as context. The three-argument constructor runs for 60 seconds with 1-second
 * ticks.
 */
package com.eldetra.app.jf.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.account.security.ChangeEmailByCodeActivity;

public final class SmsCodeCountDownTimer extends CountDownTimer {
    /**
     * Public and mutable; onTick and onFinish dereference both context and textView, so they must
     * be set before start, which the two-argument constructor does not do.
     */
    public Context context;
    public TextView textView;
    public final int type;

    public SmsCodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.type = 0;
    }

    // type picks how colors are resolved: 0 from the context, 1 JYSetEmailActivity, other ChangeEmailByCodeActivity
    public SmsCodeCountDownTimer(BaseKotlinActivity context, TextView textView, int type) {
        // 60 000 ms in total, with one tick every 1 000 ms.
        super(60 * 1000, 1000);
        this.type = type;
        this.context = context;
        this.textView = textView;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (type) {
            case 0:
                textView.setEnabled(false);
                textView.setGravity(Gravity.CENTER);
                textView.setBackground(context.getResources().getDrawable(R.drawable.radius_10_solid_fe2e2e2));
                textView.setTextColor(context.getResources().getColor(R.color.color_666));
                // Integer division truncates, e.g. 59 500 ms left shows 59.
                textView.setText("重新获取（" + millisUntilFinished / 1000 + ")");
                break;
            case 1:
                textView.setEnabled(false);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.radius_10_solid_fe2e2e2);
                // The cast requires context to be a JYSetEmailActivity, or the first tick throws
                // ClassCastException.
                textView.setTextColor(ContextCompat.getColor((JYSetEmailActivity) context, R.color.color_666));
                textView.setText("重新获取（" + millisUntilFinished / 1000 + "）");
                break;
            default:
                textView.setEnabled(false);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.radius_10_solid_fe2e2e2);
                // Resolves the color with a null theme, through the ChangeEmailByCodeActivity
                // resources.
                textView.setTextColor(ResourcesCompat.getColor(((ChangeEmailByCodeActivity) context).getResources(),
                        R.color.color_666, null));
                textView.setText("重新获取（" + millisUntilFinished / 1000 + "）");
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (type) {
            case 0:
                // Re-enabled so the user can request a new code.
                textView.setEnabled(true);
                textView.setGravity(Gravity.CENTER);
                textView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_10_solid_white_stroke_fd5902));
                textView.setTextColor(context.getResources().getColor(R.color.orderpay));
                textView.setText("获取验证码");
                break;
            case 1:
                textView.setEnabled(true);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.bg_radius_10_solid_white_stroke_fd5902);
                textView.setTextColor(ContextCompat.getColor((JYSetEmailActivity) context, R.color.orderpay));
                textView.setText("获取验证码");
                break;
            default:
                textView.setEnabled(true);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.bg_radius_10_solid_white_stroke_fd5902);
                textView.setTextColor(ResourcesCompat.getColor(((ChangeEmailByCodeActivity) context).getResources(),
                        R.color.orderpay, null));
                textView.setText("获取验证码");
                break;
        }
    }
}
