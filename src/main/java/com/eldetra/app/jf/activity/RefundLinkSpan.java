/*
 * A clickable text span for the refund detail screen that does nothing on click and draws its text
 * in the color_fd5902 resource, with no underline.
 */
package com.eldetra.app.jf.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldetra.app.jf.R;
import androidx.core.content.ContextCompat;

public final class RefundLinkSpan extends ClickableSpan {
    public final JYRefundDetailActivity activity;

    public RefundLinkSpan(JYRefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The super call first applies the default link color and underline; these two lines
        // replace both.
        textPaint.setColor(ContextCompat.getColor(this.activity, R.color.color_fd5902));
        textPaint.setUnderlineText(false);
    }
}
