/*
 * A span that opens the service terms in the in-app web page on click and draws its text in a dark
 * color with no underline.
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

public final class ServiceTermsSpan extends ClickableSpan {

    public final JYLoginActivity activity;

    public ServiceTermsSpan(JYLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        Context context = view.getContext();
        // The page opens from the clicked view's context with a fixed address; the last two
        // arguments are 0 and false, as for the privacy span.
        JYWebH5Activity.startPage(context, "服务条款", "https://www.shop.example/default.php?act=weiboTerms&from=kucun", 0, false);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // Default styling first, then the dark color and no underline replace it.
        super.updateDrawState(textPaint);
        textPaint.setColor(ContextCompat.getColor(JYLoginActivity.getAppContext(this.activity), R.color.color_333333));
        textPaint.setUnderlineText(false);
    }
}
