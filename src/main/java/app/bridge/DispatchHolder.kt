/*
 * One object answers callbacks from several libraries: one-click login token results, install and
 * deep-link events, two pull-to-refresh frameworks, a wheel picker, an image preview and a VR
 * button. Each callback hands its work to the screen or data stored in nodeMap, and flag chooses
 * the target where one callback serves several screens. The same class also works as a small
 * string store: either a flat name/value list filled by appendPair and pruned by removeKey, or an
 * ordered map that the String constructor and toJsonString convert to and from a JSON array of
 * two-element arrays. Each callback casts nodeMap to one fixed type, so the holder must be built
 * with the object that callback expects.
 */
package app.bridge

import app.binding2.SmartListBinding
import app.listener3.AuthResultTask
import com.contrarywind.adapter.WheelAdapter
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import app.tls.CryptoUtils
import app.util.CommonUtils
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.JYNotificationDetailListActivity
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import com.eldetra.app.jf.fragment.ProductDetailLoadCallback
import com.eldetra.app.jf.fragment.StyletabFragment
import com.eldetra.app.jf.fragment.circle.TalentFragment
import com.eldetra.app.jf.packaging.activity.MaterialFindPackageActivity
import com.eldetra.app.jf.view.VrListener
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.auth.gatewayauth.TokenResultListener
import com.tencent.mmkv.MMKV
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONArray

/**
 * Multi-purpose callback holder: [flag] selects the behaviour and [nodeMap] holds the object the callbacks act on.
 */
class DispatchHolder : TokenResultListener, UMLinkListener, OnLoadMoreListener, OnRefreshListener, VrListener, OnRefreshListener2<View>, WheelAdapter, OnExternalPreviewEventListener {

    /**
     * Set once at construction; only the refresh and load-more callbacks branch on it.
     */
    @JvmField
    val flag: Int

    /**
     * Its runtime type must match the cast in whichever callback fires, otherwise that callback
     * throws.
     */
    @JvmField
    var nodeMap: Any? = null

    /**
     * nodeMap stays null here, so it must be assigned through the field before any callback that
     * reads it runs.
     */
    constructor(flag: Int, marker: Boolean) {
        this.flag = flag
    }

    constructor(nodeMap: Any?, flag: Int) {
        this.flag = flag
        this.nodeMap = nodeMap
    }

    // flag 20 holds a key/value map, every other flag a flat list of name/value pairs
    constructor(flag: Int) {
        this.flag = flag
        when (flag) {
            20 -> { nodeMap = LinkedHashMap<Any?, Any?>() }
            else -> { nodeMap = ArrayList<Any?>(20) }
        }
    }

    /**
     * Parses input such as [["a","1"],["b","2"]] into the ordered map a→1, b→2, and a repeated key
     * keeps the later value; on null or malformed input the error is logged and the map keeps only
     * the pairs read before the failure.
     */
    constructor(str: String?) {
        this.flag = 20
        this.nodeMap = LinkedHashMap<String, String>()
        try {
            val jSONArray = JSONArray(str)
            for (i in 0 until jSONArray.length()) {
                // getString converts non-string items to text and throws if an inner array has
                // fewer than two items.
                val jSONArray2 = jSONArray.getJSONArray(i)
                (this.nodeMap as LinkedHashMap<String, String>)[jSONArray2.getString(0)] = jSONArray2.getString(1)
            }
        } catch (th: Throwable) {
            CryptoUtils.logStackTrace(th)
        }
    }

    /**
     * Flag 6 wraps the EditText in an EmojiEditTextHelper; none of this class's callbacks read it.
     */
    constructor(editText: EditText) {
        this.flag = 6
        nodeMap = EmojiEditTextHelper(editText)
    }

    private fun handleRefreshLayout(refreshLayout: RefreshLayout) {
    }

    private fun handleLoadMoreLayout(refreshLayout: RefreshLayout) {
    }

    /**
     * Needs the list form made by constructor(flag) with a flag other than 20; the value must be
     * non-null and is trimmed of characters up to space, while the name is stored unchanged.
     */
    fun appendPair(str: String?, str2: String?) {
        val arrayList = this.nodeMap as ArrayList<String?>
        arrayList.add(str)
        arrayList.add(str2!!.trim { it <= ' ' })
    }

    // The list stores name and value side by side, so entries are removed in pairs
    fun removeKey(str: String?) {
        var i = 0
        while (true) {
            val arrayList: ArrayList<String?> = this.nodeMap as ArrayList<String?>
            if (i < arrayList.size) {
                // Only even indices, which hold names, are compared, ignoring case. Removing "a"
                // from [A,1,b,2,a,3] drops the first pair to give [b,2,a,3], steps i back to 0,
                // then drops the pair at 2 to leave [b,2].
                if (str!!.equals(arrayList[i], ignoreCase = true)) {
                    arrayList.removeAt(i)
                    arrayList.removeAt(i)
                    i += -2
                }
                i += 2
            } else {
                return
            }
        }
    }

    /**
     * Inverse of the String constructor: {a=1} becomes [["a","1"]]. If building the array fails,
     * for example because nodeMap is not a LinkedHashMap, the error is logged and "[]" is
     * returned.
     */
    fun toJsonString(): String {
        try {
            val array = JSONArray()
            for (entry in (this.nodeMap as LinkedHashMap<*, *>).entries) {
                val pair = JSONArray()
                pair.put(entry.key).put(entry.value)
                array.put(pair)
            }
            return array.toString()
        } catch (th: Throwable) {
            CryptoUtils.logStackTrace(th)
            return JSONArray().toString()
        }
    }

    /**
     * The result goes to AuthResultTask on the login activity's UI thread, with 1 marking failure
     * and 0 marking success.
     */
    override fun onTokenFailed(result: String?) {
        (this.nodeMap as JYLoginActivity).runOnUiThread(AuthResultTask(this, result, 1))
    }

    override fun onTokenSuccess(result: String?) {
        (this.nodeMap as JYLoginActivity).runOnUiThread(AuthResultTask(this, result, 0))
    }

    override fun showVR() {
        val productDetailLoadCallback = this.nodeMap as ProductDetailLoadCallback
        // Opens the product's vr_url in the web page with an empty title, so goodDetailModel must
        // already be loaded.
        JYWebH5Activity.startPage(productDetailLoadCallback.fragment.context, "", productDetailLoadCallback.fragment.goodDetailModel!!.vr_url, 0, true)
    }

    override fun onLongPressDownload(context: Context, localMedia: LocalMedia): Boolean {
        return false
    }

    /**
     * nodeMap must be a list of JYSecurityQuestionBean, and an index outside the list throws.
     */
    override fun getItem(i: Int): Any? {
        return (this.nodeMap as List<*>?)!![i] as JYSecurityQuestionBean
    }

    override fun getCount(): Int {
        return (this.nodeMap as List<*>?)!!.size
    }

    override fun onPreviewDelete(i: Int) {
        val materialFindPackageActivity = this.nodeMap as MaterialFindPackageActivity
        // A delete index past the end of the data is ignored.
        if (materialFindPackageActivity.mAdapter.data.size > i) {
            materialFindPackageActivity.mAdapter.remove(i)
            // When fewer than two items remain and the last one is a real image rather than the
            // add placeholder, a placeholder is appended so another image can be added. For
            // example, deleting one of two images leaves one real image, so the add tile is
            // appended after it.
            if (materialFindPackageActivity.mAdapter.data!!.size < 2) {
                val imageBean = materialFindPackageActivity.mAdapter.getItem(materialFindPackageActivity.mAdapter.itemCount - 1) as? JYImageBean
                if (imageBean == null || imageBean.isAddImage()) {
                    return
                }
                materialFindPackageActivity.mAdapter.addData(JYImageBean(true))
            }
        }
    }

    override fun onPullUpToRefresh(pullToRefreshBase: PullToRefreshBase<View>) {
        // Flag 15 targets StyletabFragment; every other flag is treated as TalentFragment.
        when (this.flag) {
            15 -> (this.nodeMap as StyletabFragment).loadData()
            else -> (this.nodeMap as TalentFragment).loadData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only flags 10 and 11 act; other flags leave load-more without effect.
        when (this.flag) {
            10 -> {
                (this.nodeMap as JYNotificationDetailListActivity).loadData()
            }
            11 -> {
                val aiHistoryActivity = this.nodeMap as AiHistoryActivity
                aiHistoryActivity.page++
                aiHistoryActivity.viewModel.taskOffset = (aiHistoryActivity.page - 1) * 30
                aiHistoryActivity.viewModel.getTaskList()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (this.flag) {
            10 -> {
                val jYNotificationDetailListActivity = this.nodeMap as JYNotificationDetailListActivity
                // Turns load-more back on and clears any earlier "no more data" state, so paging
                // works again after a refresh.
                jYNotificationDetailListActivity.binding!!.refreshLayout.setEnableLoadMore(true)
                jYNotificationDetailListActivity.binding!!.refreshLayout.setNoMoreData(false)
                // pageIndex goes back to 1 and any empty view is hidden before
                // reloading.
                jYNotificationDetailListActivity.pageIndex = 1
                if (jYNotificationDetailListActivity.mAdapter.emptyView != null) {
                    jYNotificationDetailListActivity.mAdapter.emptyView.visibility = View.GONE
                }
                jYNotificationDetailListActivity.loadData()
            }
            11 -> {
                val aiHistoryActivity = this.nodeMap as AiHistoryActivity
                // Goes back to the first page at offset 0, matching the formula used in
                // onLoadMore.
                aiHistoryActivity.viewModel.taskOffset = 0
                aiHistoryActivity.page = 1
                aiHistoryActivity.viewModel.getTaskList()
            }
        }
    }

    override fun onInstall(map: HashMap<String, String>?, uri: Uri?) {
        val jfActivity = this.nodeMap as JFActivity
        try {
            // The install is treated as having no parameters only when both the map and the URI
            // are empty; any exception in this block is printed and does not stop the flag write
            // below.
            if (map!!.isEmpty() && uri!!.toString().isEmpty()) {
                CommonUtils.logDebugArgs("主页面-JFActivity", "mUmLinkAdapter -----onInstall-----没有匹配到安装参数")
            } else {
                val unused = JFActivity.DEFAULT_INDEX
                CommonUtils.logDebugArgs("主页面-JFActivity", "mUmLinkAdapter -----onInstall-----匹配到安装参数")
                // Only a non-empty URI is passed to MobclickLink with the activity's link
                // callback; values that arrive only in the map are just logged.
                if (!uri!!.toString().isEmpty()) {
                    MobclickLink.handleUMLinkURI(JFActivity.getActivityContext(jfActivity), uri, jfActivity.umLinkCallback)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The flag is written to the default MMKV after every onInstall call, whether or not
            // parameters were found; a write failure is logged.
            MMKV.defaultMMKV().encode("key_um_link_has_get_install_params", true)
        } catch (e2: Exception) {
            CommonUtils.logErrorArgs("MMKVHelper", SharedHelpers.appendMessage(e2, StringBuilder("setUmLinkHasGetInstallParams异常：")))
        }
    }

    /**
     * Link events are only logged, and onError ignores errors completely.
     */
    override fun onLink(str: String?, map: HashMap<String, String>?) {
        CommonUtils.logDebugArgs("主页面-JFActivity", "mUmLinkAdapter -----onLink-----")
    }

    override fun onError(str: String?) {
    }

    override fun onPullDownToRefresh(pullToRefreshBase: PullToRefreshBase<View>) {
        // Pulling down resets paging to 0 and reloads; for TalentFragment the adapter is cleared
        // first so old items do not stay beside the new first page.
        when (this.flag) {
            15 -> {
                (this.nodeMap as StyletabFragment).page = 0
                (this.nodeMap as StyletabFragment).loadData()
            }
            else -> {
                (this.nodeMap as TalentFragment).pageIndex = 0
                (this.nodeMap as TalentFragment).adapter.clearData()
                (this.nodeMap as TalentFragment).adapter.notifyDataSetChanged()
                (this.nodeMap as TalentFragment).loadData()
            }
        }
    }
}
