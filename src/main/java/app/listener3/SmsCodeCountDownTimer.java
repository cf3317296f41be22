/*
 * Counts down on a TextView: each tick disables it and shows the remaining seconds, and the finish
 * re-enables it with the get-code label. The same steps run whichever constructor built the timer.
 */
package app.listener3;

import android.os.CountDownTimer;
import android.widget.TextView;

public final class SmsCodeCountDownTimer extends CountDownTimer {

    // 0 when built with explicit durations, 1 when built with a TextView.
    public final int type;

    /**
     * Must be set before start() when built with the durations constructor, since both callbacks
     * dereference it.
     */
    public TextView textView;

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.type) {
            case 0:
                this.textView.setEnabled(true);
                this.textView.setText("获取验证码");
                return;
            default:
                this.textView.setEnabled(true);
                this.textView.setText("获取验证码");
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.type) {
            case 0:
                this.textView.setEnabled(false);
                // Whole seconds by integer division: 59999 ms remaining shows "59s" followed by
                // the retry label.
                this.textView.setText((millisUntilFinished / 1000) + "s后重新获取");
                return;
            default:
                this.textView.setEnabled(false);
                this.textView.setText((millisUntilFinished / 1000) + "s后重新获取");
                return;
        }
    }

    public SmsCodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.type = 0;
    }

    public SmsCodeCountDownTimer(TextView textView) {
        // Fixed at 60 000 ms with a 1000 ms tick interval.
        super(60000, 1000);
        this.type = 1;
        this.textView = textView;
    }
}
