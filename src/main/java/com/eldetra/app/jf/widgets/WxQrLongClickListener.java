/*
 * Long-click handler for the contact popup's QR image. When the bound model has a non-empty QR
 * address, it loads that address with Glide as a bitmap, without animation, into an
 * ImageLoadTarget built from this listener and the value 10.
 */
package com.eldetra.app.jf.widgets;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

public final class WxQrLongClickListener implements View.OnLongClickListener {
    public final ContactPopup contactPopup;

    public WxQrLongClickListener(ContactPopup contactPopup) {
        this.contactPopup = contactPopup;
    }

    @Override
    public final boolean onLongClick(View view) {
        ContactPopup contactPopup = this.contactPopup;
        if (contactPopup.goodDetail != null && contactPopup.goodDetail.getContact_info() != null && !TextUtils.isEmpty(contactPopup.goodDetail.getContact_info().getWx_qrcode())) {
            Glide.with(contactPopup.context)
                    .asBitmap()
                    .load(contactPopup.goodDetail.getContact_info().getWx_qrcode())
                    .dontAnimate()
                    .into(new com.eldetra.app.jf.activity.ImageLoadTarget(this, 10));
        }
        // Returning false leaves the long click unconsumed, including when nothing was loaded.
        return false;
    }
}
