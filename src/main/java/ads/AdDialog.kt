package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.eldetra.app.jf.R
import com.tencent.mmkv.MMKV
import java.util.Date

/**
 * The draft channel's pop-up ad: a full-window picture (adUrl) with a close button, shown at most once a day; the
 * day it was shown is kept under "first_show_draft_adv".
 */
class AdDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {

    /** True once the dialog has been shown. */
    var isShown = false

    /** The picture to show; initView loads it when set. */
    var adUrl: String? = null

    /**
     * Builds the dialog's views; called again after adUrl is set so the picture loads.
     */
    fun initView(context: Context) {
        val view = layoutInflater.inflate(R.layout.nine_one_activity_dialog, null, false)
        val close = view.findViewById<ImageView>(R.id.advertising_iv_close)!!
        val image = view.findViewById<ImageView>(R.id.advertising_iv_image)!!
        close.setOnClickListener { dismiss() }
        if (!adUrl.isNullOrEmpty()) {
            Glide.with(context).load(adUrl).into(image)
        }
        setContentView(view)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun show() {
        super.show()
        try {
            val today = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            MMKV.defaultMMKV().encode("first_show_draft_adv", today)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isShown = true
    }
}
