/*
 * Makes the agreement text clickable: a tap opens the agreement page in the web H5 activity, and
 * the text is drawn underlined in color_932500.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity

class AgreementClickableSpan(val activity: RoughSketchVipCenterActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        JYWebH5Activity.startPage(
            widget.context, "《示例会员规则/协议》",
            "https://detail.shop.example/sales/573", 0, false
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The activity resolves the colour; this overrides the link colour that super just set.
        ds.color = ContextCompat.getColor(activity, R.color.color_932500)
        ds.isUnderlineText=true
    }

}
