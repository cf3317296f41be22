package app.listener3;

import androidx.core.content.ContextCompat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.login.JYAgreementActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;

/**
 * Link text in the agreement page heading that opens the privacy policy page. It is drawn in main_orange with no underline.
 */
public final class PrivacyPolicyClickSpan extends ClickableSpan {

    public final JYAgreementActivity activity;

    public PrivacyPolicyClickSpan(JYAgreementActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        JYWebH5Activity.startPage(JYAgreementActivity.contextForPrivacyPolicyTop(this.activity), "隐私政策", "https://www.shop.example/default.php?act=appsecret", 0, false);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // The overrides must follow the parent call, or they are replaced.
        super.updateDrawState(textPaint);
        textPaint.setColor(ContextCompat.getColor(JYAgreementActivity.contextForPrivacyPolicyTop(this.activity), R.color.main_orange));
        textPaint.setUnderlineText(false);
    }
}
