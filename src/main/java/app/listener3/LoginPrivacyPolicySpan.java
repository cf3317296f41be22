/*
 * A span that opens the privacy policy in the in-app web page when clicked and draws its text in a
 * dark color without underline.
 */
package app.listener3;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.tencent.mmkv.MMKV;

public final class LoginPrivacyPolicySpan extends ClickableSpan {

    public final JYLoginActivity activity;

    public LoginPrivacyPolicySpan(JYLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Context context = view.getContext();
        MMKV defaultMMKV = MMKV.defaultMMKV();
        // Two stored MMKV flags are added as query parameters, each "1" when never stored: with
        // neither key present the address ends "&advertisingState=1&is_Self=1". The last two
        // arguments are passed as 0 and false.
        JYWebH5Activity.startPage(context, "隐私政策", "https://www.shop.example/default.php?act=appsecret" + "&advertisingState=" + defaultMMKV.decodeString("advertisingState", "1") + "&is_Self=" + defaultMMKV.decodeString("directedPush", "1"), 0, false);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // Default link styling first, then replaced color and no underline.
        super.updateDrawState(textPaint);
        textPaint.setColor(ContextCompat.getColor(JYLoginActivity.getBaseContext(this.activity), R.color.color_333333));
        textPaint.setUnderlineText(false);
    }
}
