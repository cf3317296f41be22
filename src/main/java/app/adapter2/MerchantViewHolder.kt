/*
 * Holds a merchant card's image and sizes the card once at creation. The card gets three tenths of
 * the screen width left after a 33dp allowance. The image is three units wide and 258/104 units
 * tall, where the unit comes from StringFormatter.splitWidth.
 */
package app.adapter2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import format.StringFormatter

class MerchantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val merchantImg: ImageView = itemView.findViewById(R.id.vr_merchant_img)!!
    val rootView: View = itemView

    init {
        var layoutParams: ViewGroup.LayoutParams? = itemView.layoutParams
        // Sizing runs only when layout params already exist; otherwise the inflated size stays.
        if (layoutParams != null) {
            // Width is three tenths of ScreenUtils.getScreenWidth() less SizeUtils.dp2px(33f); with 1080 and 99 that is 981 * 3 /
            // 10 = 294 in integer math.
            layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(33f)) * 3 / 10
            itemView.layoutParams = layoutParams
        }
        layoutParams = merchantImg.layoutParams
        if (layoutParams != null) {
            val unit = StringFormatter.splitWidth(33f, ScreenUtils.getScreenWidth(), 10)
            layoutParams.width = 3 * unit
            // Integer math: a unit of 98 gives 98 * 258 / 104 = 25284 / 104, which truncates to
            // 243.
            layoutParams.height = unit * 258 / 104
            merchantImg.layoutParams = layoutParams
        }
    }
}
