/*
 * Adapts many listener and host interfaces to one held object, so each callback casts target to
 * the screen type it expects and forwards the event there. The paging, loader and context
 * callbacks switch on kind to pick which screen type to cast to, while the other callbacks ignore
 * kind, so a delegate only works for the interfaces that match the target it was built with; any
 * other pairing throws ClassCastException. The Activity constructor builds its own target, an i0_2
 * wrapping an inflated web refresh layout, which getLayout and getWebView then read. The companion
 * holds a shared instance and builds Lottie cache file names.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.network.FileExtension
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.KeyboardUtils
import com.eldetra.app.jf.deepsearch.DeepSearchChatFragment
import com.eldetra.app.jf.activity.ExpressListActivity
import com.eldetra.app.jf.activity.JYNewJoinShopActivity
import com.eldetra.app.jf.activity.fabric.JYSearchFabricActivity
import com.eldetra.app.jf.event.LoaderListener
import com.eldetra.app.jf.fragment.NewTabAccountFragment
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.fragment.ProductDetailLoadCallback
import com.eldetra.app.jf.fragment.StyleCategoryFragment
import com.eldetra.app.jf.fragment.circle.TalentFragment
import com.eldetra.app.jf.packaging.activity.LookAtPurchaseActivity
import com.eldetra.app.jf.view.ShareListener
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.eldetra.app.jf.widgets.OnPageSelectListener
import com.eldetra.app.jf.widgets.SideBar
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import com.alipay.apmobilesecuritysdk.otherid.UtdidWrapper
import com.just.agentweb.IWebLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.service.i0_2
import font.TypefaceCallback
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import views.ViewLookup

class ViewDelegate : OnPageSelectListener, LoaderListener, ShareListener, TabSelectListener, IWebLayout, TypefaceCallback, OnRefreshListener, SideBar.OnTouchingLetterChangedListener, KeyboardUtils.OnSoftInputChangedListener {

    /**
     * Fixed at construction and read only by the callbacks that branch on it: 11 in
     * onPageSelected, 13 in the loader and context callbacks.
     */
    val kind: Int
    /**
     * Every callback casts this field to the type it needs, so it must match the interface the
     * delegate is registered for; it is a public Java field and may be replaced later.
     */
    @JvmField var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Inflates with no parent, then wraps the layout and its web view in an i0_2 as the target. If
     * the layout has no view with that id, this throws a NullPointerException that names the
     * resource.
     */
    constructor(activity: Activity) {
        kind = 20
        val inflate = activity.layoutInflater.inflate(R.layout.web_h5_refresh_layout, null, false)
        target = i0_2(
            inflate as SmartRefreshLayout,
            ViewLookup.findChild(R.id.web_h5_webView, inflate) as WebView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(
                            R.id.web_h5_webView
                        )
                    )
                ),
            18,
            false
        )
    }

    companion object {
        @JvmField
        var instance: ViewDelegate? = null
        /**
         * Created on the first call with kind 1 and no target, then the same object is returned on
         * every later call.
         */
        @JvmStatic fun getInstance(): ViewDelegate {
            if (instance == null) {
                instance =
                    ViewDelegate(
                        1
                    )
            }
            return instance!!
        }

        /**
         * Builds a file name from a source string and a format extension, with an optional
         * temporary marker between the two.
         */
        fun buildCacheFileName(
            stringSrc: String,
            format: FileExtension,
            isTemporary: Boolean
        ): String {
            val extension: String =
                if (isTemporary) {
                    ".temp".plus(
                        format.extension
                    )
                } else {
                    format.extension
                }
            // Removes every run of non-word characters, so "a/b-c.json" becomes "abcjson".
            var filteredId: String =
                stringSrc.replace(
                    Regex("\\W+"),
                    ""
                )

            // The id may fill only what the extension leaves, so a five-character extension allows
            // 237 characters.
            val maxFilteredIdLength = 242 - extension.length
            if (filteredId.length > maxFilteredIdLength) {
                try {
                    val digest: MessageDigest =
                        MessageDigest.getInstance("MD5")
                    // Replaces an over-long id with its MD5 digest as lowercase hex, 32
                    // characters, two per byte via %02x.
                    filteredId =
                        digest.digest(filteredId.toByteArray())
                            .joinToString(
                                ""
                            ) {
                                String.format("%02x", it)
                            }
                } catch (e: NoSuchAlgorithmException) {
                    // If MD5 is unavailable, the id is cut to the maximum length instead.
                    filteredId =
                        filteredId.substring(0, maxFilteredIdLength)
                }
            }

            // For example, the source "a/b" with a non-temporary ".zip" extension gives
            // "lottie_cache_ab.zip".
            return ("lottie_cache_$filteredId$extension")
        }
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun onPageSelected(position: Int) {
        // Kind 11 drives the fabric search screen. Any other kind treats target as a
        // StyleCategoryFragment and moves its pager to the selected page.
        when (kind) {
            11 -> {
                target.let { activity ->
                    activity as JYSearchFabricActivity
                    activity.onTabChanged(position)
                    // Treats null text as empty. With no query, stale suggestions are cleared and
                    // the list hidden. Otherwise the search runs again for the
                    // new tab.
                    if (TextUtils.isEmpty((activity.binding!!.etSearchFabricSearch as EditText).text)) {
                        val data = activity.proposalAdapter.data
                        if (data.isNotEmpty()) {
                            activity.proposalAdapter.data.clear()
                            activity.proposalAdapter.notifyDataSetChanged()
                        }
                        (activity.binding!!.searchFabricProposalRecyclerView as RecyclerView).visibility = View.GONE
                    } else {
                        JYSearchFabricActivity.startSearch(activity)
                    }
                }
            }

            else -> {
                target.let { fragment ->
                    (fragment as StyleCategoryFragment).viewPager!!.setCurrentItem(position)
                }
            }
        }
    }

    /**
     * Kind 9: the express list jumps to the first company filed under the touched letter.
     */
    override fun onTouchingLetterChanged(letter: String) {
        val activity = target as ExpressListActivity
        // The code of the letter's first character is the section key, so an empty letter string
        // throws. A result of -1 means no entry and leaves the list where it is.
        val position = activity.getPositionForSection(letter[0].code)
        if (position != -1) {
            activity.listView!!.setSelection(position)
        }
    }

    /** Kind 12: the deep search chat keeps its last message in sight while the keyboard is up. */
    override fun onSoftInputChanged(height: Int) {
        val fragment = target as DeepSearchChatFragment
        // A positive height means the keyboard is shown. The size check keeps the scroll target
        // from becoming -1 on an empty chat.
        if (height > 0 && fragment.viewModel.messages.size > 0) {
            (fragment.binding.f as RecyclerView).scrollToPosition(fragment.viewModel.messages.size - 1)
        }
    }

    override fun beginLoad() {
        // Kind 13 targets the account fragment and any other kind the talent fragment. endLoad and
        // getContext use the same split, so show, dismiss and context all reach the same fragment.
        when (kind) {
            13 -> {
                target.let { fragment ->
                    fragment as NewTabAccountFragment
                    fragment.showLoadImg()
                }
            }

            else -> {
                target.let { fragment ->
                    fragment as TalentFragment
                    fragment.showLoadImg()
                }
            }
        }
    }


    fun getStringFromContext(): String {
        // Only valid when target is a Context; the id comes from UtdidWrapper for that context.
        return UtdidWrapper.getUtdid(target as Context)
    }

    override fun endLoad() {
        when (kind) {
            13 -> {
                target.let { fragment ->
                    fragment as NewTabAccountFragment
                    fragment.dismissLoadImg()
                }
            }

            else -> {
                target.let { fragment ->
                    fragment as TalentFragment
                    fragment.dismissLoadImg()
                }
            }
        }
    }

    override fun getContext(): Activity? {
        return when (kind) {
            13 -> {
                target.let { fragment ->
                    NewTabAccountFragment.getFragmentActivity(
                        fragment as NewTabAccountFragment
                    )
                }
            }

            else -> {
                target.let { fragment ->
                    (fragment as TalentFragment).activity
                }
            }
        }


    }

    /**
     * Reads the i0_2 built by the Activity constructor, so any other target type throws here.
     */
    override fun getLayout(): ViewGroup {
        return target.let { binding ->
            (binding as i0_2).c_4 as SmartRefreshLayout
        }
    }

    override fun getWebView(): WebView? {
        return target.let { binding ->
            (binding as i0_2).d as WebView?
        }
    }

    /**
     * Does nothing when target is null. Otherwise it asks the input method manager to hide the
     * keyboard for the view's window, with no flags.
     */
    fun hideKeyboard() {
        (target as View?)?.let { view ->
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    /**
     * Paging counters and the loading flag are reset before loadData, so the pull-to-refresh
     * reload starts from page 1 instead of continuing the current page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        target.let { activity ->
            activity as JYNewJoinShopActivity
            activity.currentPage = 1
            activity.pageNumber = 1
            activity.isLoading = false
            activity.loadData()
        }

    }

    override fun onShare() {
        // The share click is recorded before the popup opens, using the fragment held by the
        // ProductDetailLoadCallback target.
        android.support.v4.media.session.ClickAnalytics.goodsShareClick()
        target.let {
            it as ProductDetailLoadCallback
            it.fragment.apply {
                showSharePopup(
                    this.goodDetailModel
                )
            }

        }
    }

    override fun onTabSelect(
        i: Int,
        tabView: View?,
        textView: TextView?,
        lottieAnimationView: LottieAnimationView?
    ) {
        target.let { activity ->
            activity as LookAtPurchaseActivity
            val adapter = (activity.mBinding.lookAtPurchaseViewPager as NoScrollViewPager).adapter
            // An index is applied only when the pager has an adapter and the index is below its
            // page count, so a tab with no page leaves the current page unchanged.
            if (adapter != null && i < adapter.count) {
                (activity.mBinding.lookAtPurchaseViewPager as NoScrollViewPager).currentItem = i
            }
        }
    }

    /**
     * Reselecting the current tab has no effect.
     */
    override fun onTabReselect(
        i: Int,
        tabView: View?,
        textView: TextView?,
        lottieAnimationView: LottieAnimationView?
    ) {

    }

    /**
     * Forwards the typeface as the expanded-state font of the CollapsingTextHelper held as target.
     */
    override fun applyTypeface(typeface: Typeface) {
        target.let { binding ->
            binding as com.google.android.material.internal.CollapsingTextHelper
            // Refreshes only when the typeface was applied.
            binding.setExpandedTypeface(typeface)
        }

    }

}
