/*
 * Runs a complaint form screen with three complaint tabs, text fields, a picker that pulls in
 * helper data, and a grid of chosen images that are uploaded through CosUploadDownloadHelper.
 * getLayout builds the ContentFormBinding that every other method reads through binding!!, so
 * those reads assume getLayout has already run. onCreate wires the click, touch and text
 * listeners, seeds the image grid and registers with EventBus; onDestroy undoes the registration
 * and the layout listener. Tab changes, text edits and the customer-service event each end in
 * updateSubmitState, which decides whether the submit button is enabled. Upload callbacks gather
 * finished paths in uploadKeys order and post a runnable once every chosen image has reported
 * success.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ContentFormBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYFeedBackAddImgAdapter
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.event.JYChooseKefuEvent
import com.eldetra.app.jf.widgets.ChooseKefuDialog
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.config.PictureConfig
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferState
import decoration.GridSpacingItemDecoration
import app.dispatch4.DispatchRunnable
import kotlinx.coroutines.launch
import app.listener3.InputWatcher
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.CommonUtils

/**
 * Serves as the screen, its own keyboard-detecting layout listener and the callback target for the
 * upload helper, so all three roles share the same binding and lists.
 */
class JYComplaintCenterActivity : BaseKotlinActivity(), ViewTreeObserver.OnGlobalLayoutListener, CosUploadDownloadHelper.CosUploadCallBack {

    /**
     * Null until getLayout succeeds; every later access uses binding!! and would throw if the
     * layout had not been built.
     */
    var binding: ContentFormBinding? = null
    lateinit var mAdapter: JYFeedBackAddImgAdapter
    lateinit var uploadHelper: CosUploadDownloadHelper
    var dialog: ChooseKefuDialog? = null
    /**
     * Grows by one entry per successful upload callback and is compared against the number of
     * chosen images to detect completion.
     */
    val uploadedPaths = ArrayList<String>()
    // The keys the chosen images upload under, in the list's order; uploadedPaths is kept in it.
    val uploadKeys = ArrayList<String?>()
    /**
     * Holds "0", "1" or "2", set only by selectTab; updateSubmitState checks it against "0" to
     * pick which field counts as the complaint content.
     */
    var selectedTab = "0"
    var customServiceList = ArrayList<Any>()
    val lazyList by lazy { ArrayList<String>() }

    /**
     * The title bar from the binding serves as the return view.
     */
    override fun getReturnView(): JYTitleBar = binding!!.titleBar

    // Inflates the layout and binds every view by id, failing on the first missing one
    override fun getLayout(): View {
            // Inflated without a parent, so the root's own layout params are not applied here.
            val view = layoutInflater.inflate(R.layout.activity_complaint_center, null, false)
            // Each lookup first stores its id here, so when a lookup returns null the id of that
            // missing view is left for the error message after the run block.
            var missingId = R.id.btn_release
            // A null lookup leaves this block through return@run, skipping the binding and falling
            // through to the throw below; only a full set of views reaches the return of root.
            run {
                val btnRelease = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
                missingId = R.id.choose_kefu_tv
                val chooseKefuTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.complaint_first_bg
                val complaintFirstBg = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                missingId = R.id.complaint_first_btn
                val complaintFirstBtn = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
                missingId = R.id.complaint_first_tv
                val complaintFirstTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.complaint_second_bg
                val complaintSecondBg = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                missingId = R.id.complaint_second_btn
                val complaintSecondBtn = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
                missingId = R.id.complaint_second_tv
                val complaintSecondTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.complaint_third_bg
                val complaintThirdBg = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                missingId = R.id.complaint_third_btn
                val complaintThirdBtn = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
                missingId = R.id.complaint_third_tv
                val complaintThirdTv = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.custom_drop_list_title_bar
                val customDropListTitleBar = ViewBindings.findChildViewById<JYTitleBar>(view, missingId) ?: return@run
                missingId = R.id.custom_et
                val customEt = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
                missingId = R.id.custom_rl
                ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
                missingId = R.id.ed_complaint_contacts
                val edComplaintContacts = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
                missingId = R.id.ed_content
                val edContent = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
                missingId = R.id.ll_complaint_body
                val llComplaintBody = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                missingId = R.id.ll_complaint_content
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                // The inflated root is cast directly and passed twice to the binding constructor,
                // once as root and once in the slot after llComplaintBody.
                val root = view as RelativeLayout
                missingId = R.id.rv_mlet_add_pic
                val rvMletAddPic = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
                missingId = R.id.tv_content_rate
                val tvContentRate = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                binding = ContentFormBinding(
                    root, btnRelease, chooseKefuTv, complaintFirstBg, complaintFirstBtn, complaintFirstTv,
                    complaintSecondBg, complaintSecondBtn, complaintSecondTv, complaintThirdBg, complaintThirdBtn,
                    complaintThirdTv, customDropListTitleBar, customEt, edComplaintContacts, edContent,
                    llComplaintBody, root, rvMletAddPic, tvContentRate
                )
                return root
            }
            // getResourceName turns the stored id into its package:type/name form for the
            // exception text.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * The same Button that onCreate uses as the submit control is returned as the bottom inset
     * view.
     */
    override fun getBottomInsetView(): View = binding!!.headerView as Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The phone number prefills nameText only when it is neither null nor empty, leaving the
        // field blank otherwise.
        val mobile = JFApplication.getInstance().account?.mobile
        if (!mobile.isNullOrEmpty()) {
            (binding!!.nameText as EditText).setText(JFApplication.getInstance().account?.mobile)
        }
        (binding!!.fourthGroup as RelativeLayout).viewTreeObserver.addOnGlobalLayoutListener(this)
        // These three flags start the screen in the tab-0 state; selectTab keeps them in step with
        // the other tab views afterwards.
        binding!!.addressText.isSelected = true
        binding!!.emailText.isSelected = false
        binding!!.codeText.isSelected = false
        (binding!!.firstGroup as RelativeLayout).setOnClickListener(ComplaintClickListener(this, 1))
        (binding!!.secondGroup as RelativeLayout).setOnClickListener(ComplaintClickListener(this, 2))
        (binding!!.thirdGroup as RelativeLayout).setOnClickListener(ComplaintClickListener(this, 3))
        // Each ComplaintClickListener gets an index from 0 to 5 so that the six controls can be
        // told apart.
        binding!!.phoneText.setOnClickListener(ComplaintClickListener(this, 4))
        binding!!.rootLayout.setOnTouchListener(TouchDispatchListener(this, 1))
        (binding!!.headerView as Button).setOnClickListener(ComplaintClickListener(this, 5))
        binding!!.titleBar.setRightTextViewOnClickListener(ComplaintClickListener(this, 0))
        // The activity passes itself both as the context and as the CosUploadCallBack that
        // receives onSuccess and onError.
        uploadHelper = CosUploadDownloadHelper(this, this)
        (binding!!.bannerView as TextView).setText("0/500")
        (binding!!.bottomView as EditText).addTextChangedListener(InputWatcher(this, 4))
        (binding!!.nameText as EditText).addTextChangedListener(CallbackTextWatcher(ComplaintTextChangeLambda(this, 0), 0))
        (binding!!.footerView as EditText).addTextChangedListener(CallbackTextWatcher(ComplaintTextChangeLambda(this, 1), 0))
        // The adapter starts with one JYImageBean(true) entry, the add-image tile that mediaPaths
        // skips.
        mAdapter = JYFeedBackAddImgAdapter().apply {
            isFirstOnly(true)
            addData(JYImageBean(true))
            setOnItemClickListener(ComplaintImageAdapterListener(this@JYComplaintCenterActivity))
            setOnItemChildClickListener(ComplaintImageAdapterListener(this@JYComplaintCenterActivity))
        }
        binding!!.listRecycler.apply {
            // Images are laid out in 4 columns with 10 units of spacing converted by SizeUtils.dp2px. Nested
            // scrolling is off so the grid scrolls with the page.
            layoutManager = GridLayoutManager(this@JYComplaintCenterActivity, 4)
            addItemDecoration(GridSpacingItemDecoration(4, SizeUtils.dp2px(10.0f), 0, false))
            isNestedScrollingEnabled = false
            adapter = mAdapter
        }
        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { loadCustomServiceList() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register in onCreate, so the event handler below
        // receives no posts after destruction.
        EventBus.getDefault().unregister(this)
        (binding!!.fourthGroup as RelativeLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Builds a new list on each call from the adapter's entries, skipping the add-image tile and
     * any entry with null media; for the placeholder plus two photos it returns 2.
     */
    fun mediaPaths(): ArrayList<LocalMedia> = ArrayList<LocalMedia>().apply {
        mAdapter.data.forEach {
            if (!it.isAddImage && it.media != null) {
                add(it.media)
            }
        }
    }

    /**
     * Valid indexes are 0 to 2; any other value throws on list[index].
     */
    fun selectTab(index: Int) {
        val list = listOf(
            Triple("0", R.drawable.new_change_spec_ic_tab_selected, R.drawable.new_change_spec_ic_tab_normal),
            Triple("1", R.drawable.new_change_spec_ic_tab_selected, R.drawable.new_change_spec_ic_tab_normal),
            Triple("2", R.drawable.new_change_spec_ic_tab_selected, R.drawable.new_change_spec_ic_tab_normal)
        )
        selectedTab = list[index].first
        // All three triples use the same two drawables, so only the index test decides selected or
        // normal; for index 1, avatarImage and contentLayout get the normal drawable and logoImage
        // the selected one.
        binding!!.avatarImage.setImageResource(if (index == 0) list[0].second else list[0].third)
        binding!!.logoImage.setImageResource(if (index == 1) list[1].second else list[1].third)
        (binding!!.contentLayout as ImageView).setImageResource(if (index == 2) list[2].second else list[2].third)
        binding!!.addressText.isSelected = index == 0
        binding!!.emailText.isSelected = index == 1
        binding!!.codeText.isSelected = index == 2
        // Tab 0 shows the customer-service chooser and hides footerView, while tabs 1 and 2 show
        // footerView with an order or tracking number hint and a complaint subject hint.
        when (index) {
            0 -> {
                binding!!.phoneText.visibility = View.VISIBLE
                (binding!!.footerView as EditText).visibility = View.GONE
            }
            1 -> {
                binding!!.phoneText.visibility = View.GONE
                (binding!!.footerView as EditText).visibility = View.VISIBLE
                (binding!!.footerView as EditText).hint = "请输入订单号或物流单号"
            }
            2 -> {
                binding!!.phoneText.visibility = View.GONE
                (binding!!.footerView as EditText).visibility = View.VISIBLE
                (binding!!.footerView as EditText).hint = "请输入投诉主题"
            }
        }
        updateSubmitState()
    }

    /**
     * All three checks must pass; for example, on tab 2 with a name and a contact filled but an
     * empty subject, the button stays disabled.
     */
    fun updateSubmitState() {
        val hasName = (binding!!.nameText as EditText).text.toString().trim().length > 0
        val hasContact = (binding!!.bottomView as EditText).text.toString().trim().length > 0
        // On tab 0 the content counts as present once phoneText no longer shows its placeholder,
        // which the customer-service event replaces with a user id.
        val hasContent = if (selectedTab == "0") {
            binding!!.phoneText.text.toString().trim() != "请选择客服"
        } else {
            (binding!!.footerView as EditText).text.toString().trim().length > 0
        }
        val enabled = hasName && hasContact && hasContent
        (binding!!.headerView as Button).isEnabled = enabled
        (binding!!.headerView as Button).setBackgroundResource(if (enabled) R.drawable.select_feedback_release_btn_bg else R.drawable.selected_feedback_release_btn_bg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A resultCode of -1 is Activity.RESULT_OK, and both gallery and camera results are
        // accepted.
        if (resultCode == -1 && (PictureConfig.CHOOSE_REQUEST == requestCode || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val mediaResults = PictureSelector.obtainSelectorList(data)
            // An empty selection posts nothing.
            if (!mediaResults.isEmpty()) {
                runOnUiThread(DispatchRunnable(11, mediaResults, this))
            }
        }
    }

    override fun onError(errorMsg: String?) {
        // A null or empty message shows no toast, but the runnable below is posted either way.
        if (!errorMsg.isNullOrEmpty()) CommonUtils.showFormattedToast(errorMsg)
        runOnUiThread(ComplaintCenterRunnable(this, 0))
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the poster never blocks while the views
     * are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: JYChooseKefuEvent?) {
        if (event != null) {
            // The user id replaces the chooser's placeholder text, which on tab 0 is what lets
            // updateSubmitState treat the content as filled.
            binding!!.phoneText.text = event.userid
            updateSubmitState()
        }
    }

    // Hides the release button while the soft keyboard covers part of the window
    override fun onGlobalLayout() {
        val visibleRect = Rect()
        (binding!!.fourthGroup as RelativeLayout).getWindowVisibleDisplayFrame(visibleRect)
        val rootHeight = (binding!!.fourthGroup as RelativeLayout).rootView.height
        // The button hides once more than 15% of the root height is covered: with a root height of
        // 2000 and a visible bottom of 1200, 800 exceeds 300 and it goes GONE, while a 100-pixel
        // bar at 1900 keeps it VISIBLE.
        val hiddenHeight = rootHeight - visibleRect.bottom
        (binding!!.headerView as Button).visibility = if (hiddenHeight > (rootHeight * 0.15)) View.GONE else View.VISIBLE
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?, path: String?) {
        val uploadResult = result as? COSXMLUploadTask.COSXMLUploadTaskResult
        CommonUtils.logDebugArgs("个人中心-用户投诉", String.format("accessUrl = %s  \n  eTag =%s \n  printResult = %s \n   ", *arrayOf(uploadResult?.accessUrl, uploadResult?.eTag, uploadResult?.printResult())))
        // A null path is stored as an empty string so that every success still counts toward the
        // completion test.
        uploadedPaths.add(path ?: "")
        // The sort is stable and orders by position in uploadKeys, so paths missing from
        // uploadKeys (index -1) sort first; with keys [a, b, c] arriving as c, a, b, the list
        // becomes [c], then [a, c], then [a, b, c].
        uploadedPaths.sortBy { uploadKeys.indexOf(it) }
        // Completion means one success per chosen image; the add-image tile is excluded because
        // mediaPaths skips it.
        if (mediaPaths().size == uploadedPaths.size) {
            runOnUiThread(ComplaintCenterRunnable(this, 1))
        }
    }

    override fun onProgress(complete: Long, target: Long) {}

    override fun onStateChanged(state: TransferState) {}

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
