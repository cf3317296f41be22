/*
 * Builds explicit Intents for three screens, and each of these methods does nothing when the
 * context is null. It also assembles a request header map from the token stored in the default
 * MMKV instance. The fragment launcher passes the fragment's class name, not an instance, together
 * with the bundle under the host activity's extra keys.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.eldetra.app.jf.activity.JYTouTiaoVideoActivity
import com.eldetra.app.jf.activity.SelectRefundGoodsActivity
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity
import com.tencent.mmkv.MMKV

/**
 * Opens screens: a fragment in ArbitraryFragmentActivity, the refund goods list and the video
 * player; and the headers every API request carries.
 */
object ActivityNavigator {

    // The fragment gets bundle as its arguments.
    @JvmStatic
    fun startFragment(context: Context?, fragmentClass: Class<*>, bundle: Bundle?) {
        if (context == null) return
        val intent = Intent(context, ArbitraryFragmentActivity::class.java)
        intent.putExtra("ArbitraryFragmentActivity.EXTRAS_FRAGMENT_CLASS_NAME", fragmentClass.name)
        intent.putExtra("ArbitraryFragmentActivity.EXTRAS_BUNDLE", bundle)
        // A context that is not an Activity has no task to start into, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for such a start.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun startSelectRefundGoods(context: Context?, orderId: String?, isRefund: Boolean?, isComplainFromOrder: Boolean, isComplain: Boolean?) {
        if (context == null) return
        val intent = Intent(context, SelectRefundGoodsActivity::class.java)
        intent.putExtra("order_id", orderId)
        // The nullable flags are sent as plain booleans, with null counting as false, so these
        // extras are always present.
        intent.putExtra("isRefund", isRefund == true)
        intent.putExtra("isComplainFromOrder", isComplainFromOrder)
        intent.putExtra("isComplain", isComplain == true)
        context.startActivity(intent)
    }

    @JvmStatic
    fun startVideo(context: Context?, coverUrl: String?, videoUrl: String?) {
        if (context == null) return
        val intent = Intent(context, JYTouTiaoVideoActivity::class.java)
        // The player is always opened with this fixed show_type.
        intent.putExtra("show_type", "visualSense")
        intent.putExtra("video_image_url", coverUrl)
        intent.putExtra("video_url", videoUrl)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    // The signed-in token, when there is one, and the client type.
    @JvmStatic
    fun getHeaderMap(): HashMap<String, Any?> {
        val headers = HashMap<String, Any?>()
        // An unset key yields the empty default, and the check below treats that like a missing
        // token, so no empty AccessToken header is sent.
        val token = MMKV.defaultMMKV().decodeString("AccessToken", "")
        if (!TextUtils.isEmpty(token)) {
            headers["AccessToken"] = token
        }
        headers["Client-Type"] = "Android"
        return headers
    }
}
