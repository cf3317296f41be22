/*
 * A clickable span that draws its text in the main orange color without underline and ignores
 * clicks.
 */
package app.listener3;

import androidx.core.content.ContextCompat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.evvevik.app.framework.R;

public final class OrangeLinkSpan extends ClickableSpan {

    public final JYLoginActivity activity;

    public OrangeLinkSpan(JYLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // The default styling is applied first so the color and underline below replace it.
        super.updateDrawState(textPaint);
        // The color comes from a different R class than the gray spans use, resolved with the
        // activity's getRequestContext accessor.
        textPaint.setColor(ContextCompat.getColor(JYLoginActivity.getRequestContext(this.activity), R.color.main_orange));
        textPaint.setUnderlineText(false);
    }
}
