/*
 * A clickable text span for the login screen that only changes how its text is drawn, gray and
 * without underline; a click does nothing.
 */
package app.listener3;

import androidx.core.content.ContextCompat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.login.JYLoginActivity;

public final class GrayLinkSpan extends ClickableSpan {

    public final JYLoginActivity activity;

    public GrayLinkSpan(JYLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // The default link styling runs first, so the two lines below override its link color and
        // underline.
        super.updateDrawState(textPaint);
        // The color resource is resolved against a Context taken from the activity through a
        // static accessor.
        textPaint.setColor(ContextCompat.getColor(JYLoginActivity.getViewContext(this.activity), R.color.color_999999));
        textPaint.setUnderlineText(false);
    }
}
