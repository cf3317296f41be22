/*
 * Routes a click to a screen picked by the actionId fixed at construction. Ids 1, 2, 4, 5, 8 and
 * 10 to 12 take their context from the clicked view. Id 0 uses the application's current activity
 * instead, and ids 3, 6, 7 and 9 do nothing. Ids 8 and 10 open a goods page only for a qualifying
 * tagged view. Every id not listed, including negative ones and ids above 12, goes to the last
 * branch.
 */
package app.util

import android.content.Intent
import android.view.View
import androidx.lifecycle.SharedHelpers
import app.event.CallbackAdapter
import app.launcher.ActivityLauncher
import app.launcher.IntentFactory
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYToutiaoActivity
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketPostDemandActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.product.GoodsDetailActivity

class ActionClickListener(val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The last branch is the only one that checks the view and its context for null. It opens
        // its web page only when both are present.
        when (actionId) {
            0 -> {
                // Id 0 never reads the view, so it still runs when onClick gets a null view.
                val context = JFApplication.getInstance().currentActivity
                // The intent is built from a new, empty list.
                val intent = IntentFactory.create(context, ArrayList(0))
                // The launch uses request code 1025. The result goes through a CallbackAdapter
                // built on the same activity context.
                ActivityLauncher.startForResult(CallbackAdapter(context, 21), intent, 1025)
            }
            // The view!! in this and the later branches throws NullPointerException when onClick
            // gets a null view.
            1 -> JYLoginActivity.startLoginPage(view!!.context)
            2 -> JYWebH5Activity.startPage(view!!.context, "重要提醒", "http://www.mall.example/default.php?act=sales&id=182", 0, false)
            3 -> {}
            4 -> {
                val context = view!!.context
                context.startActivity(Intent(context, JYThreeMarketPostDemandActivity::class.java))
            }
            5 -> JYWebH5Activity.startPage(view!!.context, "积分规则", "https://www.mall.example/default.php?act=reviseexplain", 0, false)
            6 -> {}
            7 -> {}
            // The goods page opens only when the clicked view is R.id.desc and its tag is a
            // CircleItem whose goods id is non-null, non-empty and not "0". For example, a tag
            // with goods id "0" opens nothing.
            8 -> if (view!!.tag is CircleItem && view.id == R.id.desc) {
                val circleItem = view.tag as CircleItem
                if (circleItem.weibo_goods_id != null && circleItem.weibo_goods_id.isNotEmpty() && circleItem.weibo_goods_id != "0") {
                    GoodsDetailActivity.openGoodsDetailActivity(view.context, circleItem.weibo_goods_id, "")
                }
            }
            9 -> {}
            // Uses the same tag, view-id and goods-id checks as id 8.
            10 -> if (view!!.tag is CircleItem && view.id == R.id.desc) {
                val circleItem = view.tag as CircleItem
                if (circleItem.weibo_goods_id != null && circleItem.weibo_goods_id.isNotEmpty() && circleItem.weibo_goods_id != "0") {
                    GoodsDetailActivity.openGoodsDetailActivity(view.context, circleItem.weibo_goods_id, "")
                }
            }
            // Ids 11 and 12 both open JYToutiaoActivity.
            11 -> SharedHelpers.startActivity(view!!.context, JYToutiaoActivity::class.java)
            12 -> SharedHelpers.startActivity(view!!.context, JYToutiaoActivity::class.java)
            else -> if (view != null && view.context != null) JYWebH5Activity.startPage(view.context, "MallPLUS会员规则", "https://www.mall.example/default.php?act=plus_rule", 0, false)
        }
    }
}
