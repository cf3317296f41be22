/*
 * Screen for choosing size-change entries for one goods item. getLayout inflates the layout and
 * builds mBinding. onCreate then wires the clicks and the list, reads goods_id and the earlier
 * selections from the intent, and starts loading only when an id is present. Both buttons finish
 * with RESULT_OK and carry isCancel and goods_id; confirm also returns the selected sizes, but
 * only after checking that each has a message. mergeSelectedSizes marks loaded details that match
 * an earlier selection, and dispatchTouchEvent hides the keyboard when a touch lands outside a
 * focused EditText.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PageBinding
import app.util.CommonUtils
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.adapter.newConfirmOrder.NewChangeSpecAdapter
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeType
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.widgets.JYLoadingViewLayout
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LoadingState
import com.eldetra.app.jf.widgets.NewChangeSpecTabLayout
import com.eldetra.app.jf.widgets.ViewMarker
import com.eldetra.app.jf.widgets.RoundFrameLayout
import kotlinx.coroutines.launch

class NewChangeSpecActivity : BaseKotlinActivity(), View.OnClickListener {
    lateinit var mBinding: PageBinding
    lateinit var mAdapter: NewChangeSpecAdapter
    /**
     * Read by the confirm button to gather selected sizes; while it is null the result list is
     * empty and confirm still succeeds.
     */
    var editSizeTypes: List<EditSizeType>? = null
    /**
     * Taken from the intent in onCreate. The cast does not check element types, so a list of other
     * objects fails only when its items are used.
     */
    var selectedEditSizes: List<EditSizeBean>? = null
    /**
     * An empty value means no load is started; the value is echoed back as goods_id in both
     * results.
     */
    var goodsId: String = ""
    /**
     * Kotlin's lazy builds the service on first access of value, not when the activity is
     * constructed.
     */
    val lazyFactory = lazy { ServiceFactory(27).invoke() as ShoppingCartService }

    override fun getBottomInsetView(): View {
        return mBinding.imageView
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.toolbar as JYTitleBar
    }

    public override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.new_change_spec_activity, null, false)
        // each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.new_change_spec_bottom_ll
        // Each lookup leaves the run block early on null. Only when all lookups succeed does
        // getLayout return from inside the block, so reaching the throw means missingId holds the
        // failed id. For example, a layout without the confirm button reports
        // new_change_spec_confirm_btn.
        run bind@{
            val bottomLayout = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind
            missingId = R.id.new_change_spec_cancel_btn
            val cancelButton = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.new_change_spec_confirm_btn
            val confirmButton = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.new_change_spec_explain_ll
            val explainLayout = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@bind
            missingId = R.id.new_change_spec_explain_tv
            // Checked only for presence; this view is not passed to the binding.
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@bind
            missingId = R.id.new_change_spec_ll_tab_container
            val tabLayout = ViewFinder.findChildViewById(missingId, view) as NewChangeSpecTabLayout? ?: return@bind
            missingId = R.id.new_change_spec_loading_view_layout
            val loadingLayout = ViewFinder.findChildViewById(missingId, view) as JYLoadingViewLayout? ?: return@bind
            missingId = R.id.new_change_spec_recyclerView
            val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView? ?: return@bind
            missingId = R.id.new_change_spec_rfl_container
            val rflContainer = ViewFinder.findChildViewById(missingId, view) as RoundFrameLayout? ?: return@bind
            missingId = R.id.new_change_spec_scroll_tab_container
            // Also checked only for presence and not kept.
            ViewFinder.findChildViewById(missingId, view) as HorizontalScrollView? ?: return@bind
            missingId = R.id.new_change_spec_title_bar
            val titleBar = ViewFinder.findChildViewById(missingId, view) as JYTitleBar? ?: return@bind
            // The cast requires the inflated root to be a RelativeLayout; any other root throws
            // ClassCastException here.
            mBinding = PageBinding(
                view as RelativeLayout, bottomLayout, cancelButton, confirmButton, explainLayout,
                tabLayout, loadingLayout, recyclerView, rflContainer, titleBar
            )
            return mBinding.rootView
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)

        (mBinding.toolbar as JYTitleBar).setLeftImageViewOnClickListener { finish() }
        // Both register this activity as the listener, and onClick acts only on the cancel and
        // confirm ids, so clicks with any other id do nothing.
        mBinding.titleView.setOnClickListener(this)
        mBinding.subtitleView.setOnClickListener(this)
        (mBinding.bannerView as NewChangeSpecTabLayout).setNewChangeSpecTabClickListener(SizeChooseClickListener(this))
        (mBinding.contentView as JYLoadingViewLayout).setOnRetryListener(object : ViewMarker {})
        mAdapter = NewChangeSpecAdapter()
        mAdapter.isFirstOnly(true)
        mAdapter.setOnItemChildClickListener(SizeChooseClickListener(this))
        (mBinding.listView as RecyclerView).setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        (mBinding.listView as RecyclerView).setHasFixedSize(true)
        (mBinding.listView as RecyclerView).setAdapter(mAdapter)

        val intent = getIntent()
        // A missing intent or a missing extra both give an empty id.
        goodsId = if (intent != null) {
            intent.getStringExtra("goods_id") ?: ""
        } else {
            ""
        }
        val selSizes = getIntent()
        val serializableExtra = if (selSizes != null) {
            selSizes.getSerializableExtra("selectedEditSizeList")
        } else {
            null
        }
        // as? yields null when the extra is absent or not a List.
        selectedEditSizes = serializableExtra as? List<EditSizeBean>

        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        // Without an id the empty state is shown and nothing is fetched.
        if (!TextUtils.isEmpty(goodsId)) {
            (mBinding.contentView as JYLoadingViewLayout).setShowState(LoadingState.LOADING)
            lifecycleScope.launch {
                SizeSpecLoader(this@NewChangeSpecActivity).load()
            }
        } else {
            CommonUtils.showFormattedToastAlt("无法获取修改尺寸信息")
            (mBinding.contentView as JYLoadingViewLayout).setShowState(LoadingState.EMPTY)
        }

        mBinding.iconView.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            // Cancel also reports RESULT_OK, so callers must read isCancel rather than the result
            // code to tell cancel from confirm.
            R.id.new_change_spec_cancel_btn -> {
                CommonUtils.hideKeyboard(this)
                val intent = Intent()
                intent.putExtra("isCancel", true)
                intent.putExtra("goods_id", this.goodsId)
                this.setResult(Activity.RESULT_OK, intent)
                this.finish()
            }

            R.id.new_change_spec_confirm_btn -> {
                val selectedSizes = ArrayList<EditSizeBean>()
                val types = editSizeTypes
                if (types != null) {
                    // Gathers the selected entries from every type into one list, in type order
                    // and then list order.
                    for (esd in types) {
                        val sizeList = esd.esDeatilList
                        if (sizeList != null) {
                            val selected = sizeList.filter { size ->
                                size.isSelected
                            }
                            for (bean in selected) {
                                selectedSizes.add(bean!!)
                            }
                        }
                    }
                }

                // Any selected size with a null or empty message blocks the result: a toast is
                // shown and the screen stays open. For example, two selected sizes where the
                // second has message "" give the toast and no finish.
                for (bean in selectedSizes) {
                    if (bean.message.isNullOrEmpty()) {
                        CommonUtils.showFormattedToastAlt("请完善备注信息。")
                        return
                    }
                }

                CommonUtils.hideKeyboard(this)
                val intent = Intent()
                intent.putExtra("isCancel", false)
                // Sent as a Serializable extra alongside isCancel false and the goods id.
                intent.putExtra("spec_change", selectedSizes)
                intent.putExtra("goods_id", this.goodsId)
                this.setResult(Activity.RESULT_OK, intent)
                this.finish()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            // Only the down event of a gesture is examined, so moves and ups inside a gesture
            // never hide the keyboard.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v = this.currentFocus
                if (v is EditText) {
                    var isOut = false

                    try {
                        val location = intArrayOf(0, 0)
                        v.getLocationOnScreen(location)

                        // The comparisons are strict, so an edge pixel counts as outside. For an
                        // EditText at (100, 200) sized 300 by 50, rawX 100 is out and rawX 101
                        // with rawY 210 is in.
                        if (!(ev.rawX > location[0] && ev.rawX < (location[0] + v.getWidth()) && ev.rawY > location[1] && ev.rawY < (location[1] + v.getHeight()))) {
                            isOut = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (isOut) {
                        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
                        // Moving focus to footerView takes it off the EditText, so the same field
                        // is not still focused after the keyboard hides.
                        mBinding.footerView.requestFocus()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not the keyboard was hidden, so the touch still reaches the views.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /**
         * Assumes every esDeatilList entry is non-null, because a null entry throws at the !!
         * below and nothing here catches it. A null selectedSizes leaves every detail unchanged.
         */
        @JvmStatic
        fun mergeSelectedSizes(
            inst: NewChangeSpecActivity,
            editSizeTypes: List<EditSizeType>,
            selectedSizes: List<EditSizeBean>?
        ) {
            for (size in editSizeTypes) {
                val list = size.esDeatilList
                if (list == null) {
                    continue
                }
                for (editSizeDetail in list) {
                    val detail = editSizeDetail!!
                    if (selectedSizes != null) {
                        for (selMe in selectedSizes) {
                            // A detail is marked only when both es_id and es_name match. For
                            // example, a selection with es_id "1" and es_name "A" marks a detail
                            // with the same pair but not one with es_id "1" and es_name "B".
                            if (selMe.es_id == detail.es_id && selMe.es_name == detail.es_name) {
                                detail.setSelected(true)
                                // An empty message keeps the detail's own message. If several
                                // selections match, the last non-empty message wins.
                                if (!TextUtils.isEmpty(selMe.message)) {
                                    detail.setMessage(selMe.message)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
