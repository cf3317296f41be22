/*
 * Screen for entering one custom goods item. getLayout looks up every required child view and
 * packs them into a HomeBinding, and onCreate then wires emoji filters, text watchers, focus,
 * editor and click listeners, and builds a store-picker popup. A picked picture comes back through
 * onActivityResult, which previews the first image and hands its path to a
 * CosUploadDownloadHelper. Edits flow to updateAddCartState, which sets canAddToCart and the
 * button background. requestProductMatch loads matchList for storeId, goods and color, and
 * applySpecMatch reads that list to fill two fields and specId. binding is null until getLayout
 * returns, so the other overrides and onCreate's body depend on getLayout having run first.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.StringUtils
import app.binding2.HomeBinding
import app.media.SharedHelper
import app.permission.FragmentHelper
import app.service.ServiceFactory
import com.eldetra.app.jf.net.ShoppingCartService
import app.util.CommonUtils
import app.util.EmojiFilter
import app.util3.DeviceUtils
import com.luck.picture.lib.config.PictureConfig
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ProductMatch
import com.eldetra.app.jf.bean.StoreAddressBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.fragment.MultiTypeAdapter
import com.eldetra.app.jf.view.DismissListener
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.luck.picture.lib.entity.LocalMedia
import com.xiaomi.push.O_2
import kotlinx.coroutines.launch
import java.io.File

/**
 * Every view access goes through binding with !!, so any member that touches views throws if
 * called before getLayout has assigned it.
 */
class JYCustomGoodsActivity : BaseKotlinActivity() {

    /**
     * Assigned only at the end of getLayout, once every required child view has been found.
     */
    var binding: HomeBinding? = null

    // store selection popup
    var storePopup: SharedHolder? = null
    var isSubmitting = false
    /**
     * Replaced on each successful pick in onActivityResult; its path is what gets uploaded.
     */
    var imageFile: File? = null

    // true when every required field is filled in
    var canAddToCart = false

    /**
     * Created on the first successful pick and reused for later uploads, so the callback stays
     * bound to this activity instance.
     */
    var uploadHelper: CosUploadDownloadHelper? = null
    /**
     * Null until the first query returns; each result replaces the whole list, and a response
     * without data or match also leaves it null.
     */
    var matchList: List<ProductMatch>? = null
    var goodsName = ""
    var colorText = ""
    /**
     * While empty, requestProductMatch returns without querying, so no matches can load until this
     * is assigned.
     */
    var storeId = ""
    /**
     * Set only when applySpecMatch finds a matching item; if no item matches, the previous value
     * stays.
     */
    var specId = ""

    /**
     * A Lazy holder rather than a delegated property, so callers read apiClient.value; the service
     * is built on first access and then reused.
     */
    val apiClient = lazy { ServiceFactory(6)() as ShoppingCartService }

    companion object {
        /**
         * Base code for the click listener types; the three clickable views use 0, 1 and 2.
         */
        const val DEFAULT_TYPE = 0
    }

    /**
     * Returns the title bar stored in binding, so it throws if getLayout has not run yet.
     */
    override fun getReturnView(): JYTitleBar = binding!!.homeTitleBar as JYTitleBar

    override fun getBottomInsetView(): View = binding!!.activityLayout

    /**
     * Each lookup runs only if the previous view was found, so at most one view is missing when
     * the chain stops.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_custom_goods, null, false)
        // id always holds the ID of the view being looked up. When the chain stops, it names the
        // first missing view, and the throw below reports that ID.
        var id = R.id.bottom_nar_bar
        val bottomNarBar = ViewFinder.findChildViewById(id, view) as RelativeLayout?
        if (bottomNarBar != null) {
            id = R.id.custom_goods_add_cart
            val addCart = ViewFinder.findChildViewById(id, view) as TextView?
            if (addCart != null) {
                id = R.id.custom_goods_add_img
                val addImg = ViewFinder.findChildViewById(id, view) as ImageView?
                if (addImg != null) {
                    id = R.id.custom_goods_address_et
                    val addressEt = ViewFinder.findChildViewById(id, view) as EditText?
                    if (addressEt != null) {
                        id = R.id.custom_goods_color_et
                        val colorEt = ViewFinder.findChildViewById(id, view) as EditText?
                        if (colorEt != null) {
                            id = R.id.custom_goods_goods_name
                            val goodsNameEt = ViewFinder.findChildViewById(id, view) as EditText?
                            if (goodsNameEt != null) {
                                id = R.id.custom_goods_num
                                val numEt = ViewFinder.findChildViewById(id, view) as EditText?
                                if (numEt != null) {
                                    id = R.id.custom_goods_per_price
                                    val perPriceEt = ViewFinder.findChildViewById(id, view) as EditText?
                                    if (perPriceEt != null) {
                                        id = R.id.custom_goods_size_et
                                        val sizeEt = ViewFinder.findChildViewById(id, view) as EditText?
                                        if (sizeEt != null) {
                                            id = R.id.custom_goods_store_et
                                            val storeEt = ViewFinder.findChildViewById(id, view) as EditText?
                                            if (storeEt != null) {
                                                id = R.id.custom_goods_store_rl
                                                val storeRl = ViewFinder.findChildViewById(id, view) as RelativeLayout?
                                                if (storeRl != null) {
                                                    id = R.id.custom_goods_title_bar
                                                    val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
                                                    if (titleBar != null) {
                                                        id = R.id.custom_goods_weight
                                                        val weightEt = ViewFinder.findChildViewById(id, view) as EditText?
                                                        if (weightEt != null) {
                                                            id = R.id.goods_info_ll
                                                            // goods_info_ll is only required to exist; it is not
                                                            // passed into the binding.
                                                            if ((ViewFinder.findChildViewById(
                                                                    id,
                                                                    view
                                                                ) as LinearLayout?) != null
                                                            ) {
                                                                id = R.id.rel_color_color
                                                                val colorColorRl = ViewFinder.findChildViewById(
                                                                    id,
                                                                    view
                                                                ) as RelativeLayout?
                                                                if (colorColorRl != null) {
                                                                    id = R.id.rel_color_size
                                                                    // rel_color_size is likewise only checked for
                                                                    // presence and not kept.
                                                                    if ((ViewFinder.findChildViewById(
                                                                            id,
                                                                            view
                                                                        ) as RelativeLayout?) != null
                                                                    ) {
                                                                        id = R.id.rel_goods_name
                                                                        val goodsNameRl = ViewFinder.findChildViewById(
                                                                            id,
                                                                            view
                                                                        ) as RelativeLayout?
                                                                        if (goodsNameRl != null) {
                                                                            id = R.id.tip_cancel
                                                                            val tipCancel = ViewFinder.findChildViewById(
                                                                                id,
                                                                                view
                                                                            ) as ImageView?
                                                                            if (tipCancel != null) {
                                                                                id = R.id.tip_iv
                                                                                val tipIv = ViewFinder.findChildViewById(
                                                                                    id,
                                                                                    view
                                                                                ) as ImageView?
                                                                                if (tipIv != null) {
                                                                                    id = R.id.tip_rl
                                                                                    val tipRl = ViewFinder.findChildViewById(
                                                                                        id,
                                                                                        view
                                                                                    ) as RelativeLayout?
                                                                                    if (tipRl != null) {
                                                                                        // The layout's root must be a LinearLayout; any
                                                                                        // other root type makes this cast throw.
                                                                                        val root = view as LinearLayout
                                                                                        binding = HomeBinding(
                                                                                            root,
                                                                                            bottomNarBar,
                                                                                            addCart,
                                                                                            addImg,
                                                                                            addressEt,
                                                                                            colorEt,
                                                                                            goodsNameEt,
                                                                                            numEt,
                                                                                            perPriceEt,
                                                                                            sizeEt,
                                                                                            storeEt,
                                                                                            storeRl,
                                                                                            titleBar,
                                                                                            weightEt,
                                                                                            colorColorRl,
                                                                                            goodsNameRl,
                                                                                            tipCancel,
                                                                                            tipIv,
                                                                                            tipRl
                                                                                        )
                                                                                        return root
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID into its
        // resource name for the exception message.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Relies on binding already being set. The order below matters: filters and watchers go onto
     * fields that updateAddCartState reads, and the popup is fully built before it is stored in
     * storePopup.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // One array instance is assigned as the filter list of every field below.
        val emojiFilter = arrayOf<InputFilter>(EmojiFilter())

        // Local copy so the rest of the method need not repeat the !! check.
        val binding = binding!!

        // set emoji filters on several views
        binding.editTextHomeTimeS2.filters = emojiFilter
        (binding.editTextHomeTimeD1 as EditText).filters = emojiFilter
        (binding.editTextHomeTimeH2 as EditText).filters = emojiFilter
        (binding.editTextHomeTimeH1 as EditText).filters = emojiFilter
        binding.editTextHomeTimeS1.filters = emojiFilter
        binding.minus.filters = emojiFilter
        (binding.editTextHomeTimeM1 as EditText).filters = emojiFilter

        // click listeners: checkBox -> DEFAULT_TYPE, topLayout -> DEFAULT_TYPE+1, titleText -> DEFAULT_TYPE+2
        binding.shareBtnIv.setOnClickListener(JYCustomGoodsClickListener(this, DEFAULT_TYPE))
        binding.backTopIv.setOnClickListener(JYCustomGoodsClickListener(this, DEFAULT_TYPE + 1))
        binding.activityTimeTv.setOnClickListener(JYCustomGoodsClickListener(this, DEFAULT_TYPE + 2))

        // The holder's slots carry the popup's parts: e the item list, h the inflated window, f
        // the list view, g the adapter and c the PopupWindow.
        val storePopupBinding = SharedHolder(5)
        val storeItems = ArrayList<Any>()
        storePopupBinding.e = storeItems

        // Inflated with a null parent, so the root's layout_ attributes in the XML are not
        // applied; the PopupWindow size below sets the dimensions instead.
        val storeWindow = LayoutInflater.from(this).inflate(R.layout.store_window, null as ViewGroup?, false)
        storePopupBinding.h = storeWindow

        // store_window must contain store_window_container; otherwise the !! throws here.
        val recyclerView = storeWindow.findViewById<RecyclerView>(R.id.store_window_container)!!
        storePopupBinding.f = recyclerView

        recyclerView.layoutManager = LinearLayoutManager(this)
        (storePopupBinding.f as RecyclerView).addItemDecoration(DividerItemDecoration(this, 1))

        val adapter = MultiTypeAdapter()
        adapter.host = this
        // The adapter receives the same list placed in slot e, so both name one list object.
        adapter.items = storeItems
        storePopupBinding.g = adapter

        adapter.inflater = O_2(storePopupBinding, 17)
        (storePopupBinding.f as RecyclerView).adapter = adapter

        // Full screen width by 160 dp. For example, on a 1080 px wide screen at density 3, the
        // popup is 1080 by 480 px.
        val popupWindow = PopupWindow(
            storePopupBinding.h as View,
            resources.displayMetrics.widthPixels,
            DeviceUtils.dpToPx(160, this)
        )
        // The popup is built here but not shown; code holding storePopup decides when to show it.
        storePopupBinding.c = popupWindow

        // Touches outside the popup can dismiss it. ColorDrawable(0) is fully transparent, so the
        // background adds no visible fill.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.setSoftInputMode(48)
        // setSoftInputMode stores one whole mode value, so this later call sets the mode the popup
        // ends up with.
        popupWindow.setSoftInputMode(4)

        // Dismissal is reported through a DismissListener that holds the same holder.
        popupWindow.setOnDismissListener(DismissListener(storePopupBinding, 0))

        // Published only after the window, list view, adapter and dismiss listener are in place.
        storePopup = storePopupBinding

        // count text field watchers
        binding.editTextHomeTimeS2.addTextChangedListener(CallbackTextWatcher(CustomGoodsTextWatcher(this, 6), 1))
        (binding.editTextHomeTimeD1 as EditText).addTextChangedListener(CallbackTextWatcher(CustomGoodsTextWatcher(this, 7), 1))
        (binding.editTextHomeTimeH2 as EditText).addTextChangedListener(CallbackTextWatcher(CustomGoodsTextWatcher(this, 0), 1))

        // focus change listeners
        binding.editTextHomeTimeH1.onFocusChangeListener = CustomGoodsFocusListener(this, 0)
        // Two fields also react to focus changes, with codes 0 and 1, on top of their text
        // watchers.
        binding.editTextHomeTimeS1.onFocusChangeListener = CustomGoodsFocusListener(this, 1)

        // more text watchers
        (binding.editTextHomeTimeH1 as EditText).addTextChangedListener(CallbackTextWatcher(CustomGoodsTextWatcher(this, 1), 1))
        // Watcher codes 0 to 7 cover the same eight fields that updateAddCartState checks, one
        // distinct code per field.
        binding.editTextHomeTimeS1.addTextChangedListener(CallbackTextWatcher(CustomGoodsTextWatcher(this, 2), 1))
        (binding.editTextHomeTimeM2 as EditText).addTextChangedListener(CallbackTextWatcher(CustomGoodsTextWatcher(this, 3), 1))
        // applySpecMatch calls setText on this field and on the code-3 field, and setText fires
        // the watchers added here.
        binding.minus.addTextChangedListener(CallbackTextWatcher(CustomGoodsTextWatcher(this, 4), 1))
        (binding.editTextHomeTimeM1 as EditText).addTextChangedListener(CallbackTextWatcher(CustomGoodsTextWatcher(this, 5), 1))

        // editor action listener on countText
        binding.editTextHomeTimeS2.setOnEditorActionListener(SearchEditorActionListener(this, 0))

        // adjust stubView layout params
        val stubLp = binding.toTop.layoutParams as RelativeLayout.LayoutParams
        // -1 is MATCH_PARENT; the explicit margins below then inset the view inside its parent.
        stubLp.width = -1
        val screenWidth = ScreenUtils.getScreenWidth()
        // Height keeps a 355:20 ratio to the width left after the two 10 dp margins. Example: a
        // 1080 px screen at density 3 gives (1080 − 60) × 20 / 355 = 57 px after integer division.
        stubLp.height = (screenWidth - SizeUtils.dp2px(20.0f)) * 20 / 355
        stubLp.leftMargin = SizeUtils.dp2px(10.0f)
        stubLp.rightMargin = SizeUtils.dp2px(10.0f)
        stubLp.topMargin = SizeUtils.dp2px(10.0f)
        binding.toTop.layoutParams = stubLp
    }

    /**
     * Handles results from both the gallery picker and the camera request. Any other request code,
     * or a result other than OK, is ignored after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK = -1
        if (resultCode == -1 && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            // Only the first item is used, even when the result holds several.
            val mediaList: List<LocalMedia> = SharedHelper.extractMediaResults(data)
            if (mediaList.size >= 1) {
                // A null or empty path is treated as a failed pick, and a toast is shown instead
                // of a preview.
                val filePath = FragmentHelper.getMediaPath(mediaList[0])
                if (filePath != null && filePath.isNotEmpty()) {
                    // The file replaces any earlier pick before it is shown and uploaded, so the
                    // preview and the upload always refer to the same path.
                    imageFile = File(filePath)
                    // Shows the chosen picture centre-cropped in the image view. A load error or a
                    // null model falls back to the placeholder drawable.
                    Glide.with(binding!!.backTopIv.context)
                        .load(imageFile)
                        .error(R.drawable.img_placeholder_load_170)
                        .fallback(R.drawable.img_placeholder_load_170)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .centerCrop()
                        .into(binding!!.backTopIv as ImageView)

                    // Built once and then kept, so repeated picks reuse one helper and its
                    // callback.
                    if (uploadHelper == null) {
                        uploadHelper = CosUploadDownloadHelper(this, CustomGoodsUploadCallback(this))
                    }
                    // Uploads the local path under the "head_image" label; the result is reported
                    // through CustomGoodsUploadCallback.
                    uploadHelper?.upload(imageFile!!.path, "head_image")
                } else {
                    CommonUtils.showFormattedToastAlt("获取照片失败")
                }
            } else {
                // Reached when the result list is empty, for example when the picker returned no
                // items.
                CommonUtils.showFormattedToastAlt("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
            }
        }
    }

    /**
     * Reads every watched field on each call, so its result never depends on which field changed
     * last.
     */
    fun updateAddCartState() {
        val a = binding!!
        // Each field is trimmed before the check, so whitespace alone counts as empty. The last
        // field must also not be exactly "0": " 0 " fails after trimming, while "00" or "0.0"
        // still pass because the check compares strings.
        if (a.editTextHomeTimeS2.text.toString().trim().isNotEmpty()
            && (a.editTextHomeTimeD1 as EditText).text.toString().trim().isNotEmpty()
            && (a.editTextHomeTimeH2 as EditText).text.toString().trim().isNotEmpty()
            && (a.editTextHomeTimeH1 as EditText).text.toString().trim().isNotEmpty()
            && a.editTextHomeTimeS1.text.toString().trim().isNotEmpty()
            && (a.editTextHomeTimeM2 as EditText).text.toString().trim().isNotEmpty()
            && a.minus.text.toString().trim().isNotEmpty()
            && (a.editTextHomeTimeM1 as EditText).text.toString().trim().isNotEmpty()
            && (a.editTextHomeTimeM1 as EditText).text.toString().trim() != "0"
        ) {
            // Both branches set the background and the flag together, so they always agree.
            a.activityTimeTv.setBackgroundResource(R.drawable.account_balance_recharge_bg_shape)
            canAddToCart = true
            return
        }
        a.activityTimeTv.setBackgroundResource(R.drawable.bg_custom_goods_gray)
        canAddToCart = false
    }

    /**
     * Launches a query and returns at once; matchList is filled later, when the response arrives.
     */
    fun requestProductMatch(goods: String, color: String) {
        // No query is sent while storeId is empty, and matchList keeps whatever it held.
        if (storeId.isEmpty()) return
        lifecycleScope.launch {
            // The result lands asynchronously and replaces the whole list. Until it arrives,
            // applySpecMatch sees the previous list or null and does nothing for the new goods and
            // color. The coroutine is tied to the activity lifecycle and is cancelled when the
            // activity is destroyed.
            // A failed query keeps the previous list.
            try {
                // A response without data, or with a null match, sets matchList to null.
                matchList = apiClient.value.queryColorSizeSuspend(storeId, goods, color).data?.match
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine can still be cancelled; any other
                // exception is swallowed.
                if (e is kotlinx.coroutines.CancellationException) throw e
            }
        }
    }

    // fills price and weight from the match for the two selected stores
    fun applySpecMatch(spec1: Any?, spec2: Any?) {
        // Both selections are needed to build the key; if either is missing, the fields stay
        // unchanged.
        if (spec1 == null || spec2 == null) return
        // Nothing happens until requestProductMatch has stored a non-empty list.
        if (matchList.isNullOrEmpty()) return
        // Both arguments must be StoreAddressBean; anything else makes the cast throw.
        val spec1Id = (spec1 as StoreAddressBean).storeId
        val spec2Id = (spec2 as StoreAddressBean).storeId
        // Builds a key from the two selected IDs in argument order, which is compared against each
        // item's match_id.
        val combined = StringUtils.combineKeys(spec1Id, spec2Id)
        // Only the first item whose match_id equals the key is applied; later duplicates are
        // ignored.
        for (item in matchList!!) {
            if (item.match_id != combined) continue
            // specId changes only on a match, together with the two fields filled below.
            specId = item.spec_id
            val a = binding!!
            (a.editTextHomeTimeM2 as EditText).setText(item.price)
            (a.editTextHomeTimeM2 as EditText).setSelection(item.price.length)
            // Each filled field has its cursor moved to the end of the new text, so further typing
            // appends to it.
            a.minus.setText(item.weight)
            (a.minus as EditText).setSelection(item.weight.length)
            // Returns after the first match; when nothing matches, the loop ends and specId and
            // both fields keep their previous values.
            return
        }
    }

    /** The uploaded goods picture's URL, sent with the custom goods. */
    var goodsNameText = ""
}
