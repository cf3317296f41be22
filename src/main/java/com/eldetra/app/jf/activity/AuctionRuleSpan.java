/*
 * Clickable span for the auction rules text. A tap opens JYWebH5Activity on the auction rules
 * page. When drawn, the span is coloured main orange and has no underline.
 */
package com.eldetra.app.jf.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.evvevik.app.framework.R;

import androidx.core.content.ContextCompat;

public final class AuctionRuleSpan extends ClickableSpan {
    public final JYAuctionDetailActivity activity;

    public AuctionRuleSpan(JYAuctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JYWebH5Activity.startPage(view.getContext(), "竞拍规则", "http://www.shop.example/default.php?act=auction&action=auction_rule", 0, false);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // super applies the default link colour and underline first; the two calls after it
        // override both.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(activity, R.color.main_orange));
        ds.setUnderlineText(false);
    }
}
