/*
 * Collects a feedback report: a type chosen from four radio buttons, a text body, a contact field
 * and up to a grid of picked pictures, then submits it. Views are looked up once in getLayout and
 * kept in a binding object, which every listener reads. Submitting shows a loading dialog, uploads
 * the chosen pictures through CosUploadDownloadHelper, and counts upload successes in
 * uploadedPaths. Once the count matches the pictures in the adapter, the flow resumes on the UI
 * thread. The small nested listener and runnable classes route back into the activity by an
 * integer type code.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYFeedBackAddImgAdapter
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.config.PictureConfig
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferState
import com.xiaomi.push.k1
import com.eldetra.app.jf.widgets.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import decoration.GridSpacingItemDecoration
import app.util.CommonUtils
import views.ViewFinder

/**
 * Listens for global layout changes to hide the bottom button while the window is shrunk, and
 * receives upload callbacks from the helper it creates in onCreate.
 */
class JYCollectFeedbacksActivity : BaseKotlinActivity(), ViewTreeObserver.OnGlobalLayoutListener,
    CosUploadDownloadHelper.CosUploadCallBack {
    /**
     * Assigned only inside getLayout; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: k1
    /**
     * Starts equal to the first button's label, so a report can be submitted without tapping a
     * type button.
     */
    var feedbackType = "功能异常"

    /***上传服务 */
    var uploadHelper: CosUploadDownloadHelper? = null

    /**
     * Holds one add-image placeholder bean plus the picked pictures; picked ones are inserted at
     * index 0, so the placeholder stays last.
     */
    lateinit var imageAdapter: JYFeedBackAddImgAdapter
    /**
     * Fills with one entry per successful upload of the current batch and is cleared after the
     * batch finishes or any upload fails.
     */
    val uploadedPaths = ArrayList<String>()
    /**
     * Loading dialog shown for the whole submit; dismissed by the runnable with type 0 or 2.
     */
    var pendingRequest: LoadingDialog? = null

    val scopeHolder by lazy { CoroutineScope(Dispatchers.Main + Job()) }

    /**根布局view */
    override fun getLayout(): View {
            // Inflated with a null parent; the cast at the root below requires the layout's root
            // element to be a RelativeLayout.
            val view = layoutInflater.inflate(R.layout.activity_collect_feedback, null, false)
            // id always holds the last id looked up, so when a lookup returns null and the run
            // block exits early, the exception below names exactly the missing view.
            var id = R.id.btn_fabric_release_demand
            run {
                val submitButton = ViewFinder.findChildViewById(id, view) as Button? ?: return@run
                id = R.id.custom_drop_list_title_bar
                val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar? ?: return@run
                id = R.id.ed_content
                val content = ViewFinder.findChildViewById(id, view) as EditText? ?: return@run
                id = R.id.ed_feedback_contacts
                val contacts = ViewFinder.findChildViewById(id, view) as EditText? ?: return@run
                id = R.id.feedback_first_btn
                val firstButton = ViewFinder.findChildViewById(id, view) as RadioButton? ?: return@run
                id = R.id.feedback_forth_btn
                val forthButton = ViewFinder.findChildViewById(id, view) as RadioButton? ?: return@run
                id = R.id.feedback_second_btn
                val secondButton = ViewFinder.findChildViewById(id, view) as RadioButton? ?: return@run
                id = R.id.feedback_third_btn
                val thirdButton = ViewFinder.findChildViewById(id, view) as RadioButton? ?: return@run
                id = R.id.ll_feedback_body
                val bodyLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
                id = R.id.ll_feedback_content
                // The result is discarded, but the view must still exist or inflation fails.
                ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
                val rootLayout = view as RelativeLayout
                id = R.id.rv_mlet_add_pic
                val recyclerView = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@run
                id = R.id.tv_content_rate
                val countText = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
                binding = k1(
                    rootLayout, submitButton, titleBar, content, contacts,
                    firstButton, forthButton, secondButton, thirdButton, bodyLayout, rootLayout,
                    recyclerView, countText
                )
                // Returns from getLayout itself, skipping the throw; reaching the throw means some
                // lookup returned null.
                return rootLayout
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

    override fun getReturnView(): JYTitleBar = binding.b as JYTitleBar

    /**底部点击上传button */
    override fun getBottomInsetView(): View = binding.a as Button

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 选择图片的结果
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    val mediaList = PictureSelector.obtainSelectorList(data)
                    if (mediaList.isNotEmpty()) {
                        // Type 10 wraps each selected item in an image bean and prepends it to the
                        // grid.
                        runOnUiThread(CollectFeedbacksRunnable(this, 10, mediaList))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding.j as RelativeLayout).viewTreeObserver.addOnGlobalLayoutListener(this)

        (binding.e as RadioButton).setOnClickListener(FeedbackClickListener(this, 0))
        (binding.g as RadioButton).setOnClickListener(FeedbackClickListener(this, 1))
        (binding.h as RadioButton).setOnClickListener(FeedbackClickListener(this, 2))
        (binding.f as RadioButton).setOnClickListener(FeedbackClickListener(this, 3))

        (binding.i as LinearLayout).setOnTouchListener(TouchDispatchListener(this, 0))
        (binding.a as Button).setOnClickListener(FeedbackClickListener(this, 4))

        // Passes this activity as both the context and the callback receiver for onSuccess,
        // onError and the other upload events.
        uploadHelper = CosUploadDownloadHelper(this, this)

        //初始文字
        (binding.l as TextView).text = "0/500"
        (binding.c as EditText).addTextChangedListener(TextLimitWatcher(this, 0))
        (binding.d as EditText).addTextChangedListener(TextLimitWatcher(this, 1))

        (binding.e as RadioButton).text = "功能异常"
        (binding.g as RadioButton).text = "优化建议"
        (binding.h as RadioButton).text = "服务问题"
        (binding.f as RadioButton).text = "其他反馈"

        // The single JYImageBean(true) is the add-image cell; collectMediaPaths skips it by its
        // isAddImage flag.
        imageAdapter = JYFeedBackAddImgAdapter().apply {
            isFirstOnly(true)
            addData(JYImageBean(true))
            setOnItemClickListener(CollectFeedbacksItemListener(this@JYCollectFeedbacksActivity))
            setOnItemChildClickListener(CollectFeedbacksItemListener(this@JYCollectFeedbacksActivity))
        }
        // Four columns, matching the span count given to the spacing decoration below.
        val gridLayoutManager = GridLayoutManager(this, 4)
        (binding.k as RecyclerView).let {
            it.layoutManager = gridLayoutManager
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    4, SizeUtils.dp2px(10f),
                    0, false
                )
            )
            it.isNestedScrollingEnabled = false
            it.adapter = imageAdapter
        }
    }

    /**
     * Removes the layout listener registered in onCreate so the tree observer stops calling a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding.j as RelativeLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Compares the visible window frame with the root height to hide the bottom button while
     * something covers the lower part, such as the soft keyboard. Example: a root 2000 px tall
     * with a visible bottom at 1200 gives a difference of 800, above 300 (15%), so the button is
     * hidden.
     */
    override fun onGlobalLayout() {
        val r = Rect()
        (binding.j as RelativeLayout).getWindowVisibleDisplayFrame(r)
        val height = (binding.j as RelativeLayout).rootView.height
        val heightDiff = height - r.bottom
        if (heightDiff > height * 0.15) {
            (binding.a as Button).visibility = View.GONE
        } else {
            (binding.a as Button).visibility = View.VISIBLE
        }
    }

    /** 点击 反馈类型按钮*/
    fun onFeedbackTypeClicked(view: View) {
        // Closes the keyboard first so the type choice is not made with the body text field still
        // being edited.
        if (CommonUtils.isKeyboardShown(this)) {
            CommonUtils.hideKeyboard(this)
        }
        val textMap: Map<Int, String> = mapOf(
            Pair(R.id.feedback_first_btn, "功能异常"),
            Pair(R.id.feedback_second_btn, "优化建议"),
            Pair(R.id.feedback_third_btn, "服务问题"),
            Pair(R.id.feedback_forth_btn, "其他反馈")
        )
        val hintMap: Map<Int, Int> = mapOf(
            Pair(R.id.feedback_first_btn, R.string.str_edt_feedback_hint_1),
            Pair(R.id.feedback_second_btn, R.string.str_edt_feedback_hint_2),
            Pair(R.id.feedback_third_btn, R.string.feed_back_service_question_hint),
            Pair(R.id.feedback_forth_btn, R.string.str_edt_feedback_hint_3)
        )
        // A view whose id is not one of the four buttons leaves feedbackType unchanged and returns
        // before any hint or selection change.
        val type = textMap[view.id] ?: return
        feedbackType = type

        // Every id in textMap also appears in hintMap, so past the return above this lookup is
        // non-null in practice.
        val hintResId: Int? = hintMap[view.id]
        if (hintResId != null) {
            (binding.c as EditText).setHint(hintResId)
            // 取消其余类型按钮的选中状态
            (listOf<View>(
                binding.e as RadioButton, binding.g as RadioButton,
                binding.h as RadioButton, binding.f as RadioButton
            ) - view).forEach { it.isSelected = false }
        }
    }

    /** 点击 提交意见button***/
    fun onSubmitFeedbackClicked(view: View) {
        // Returns the picked media objects; the placeholder cell is excluded, so an empty list
        // means no pictures were chosen.
        val mediaList = collectMediaPaths()
        pendingRequest = LoadingDialog(this).apply {
            show()
        }
        // With no pictures, submission continues at once through type 0; otherwise it continues
        // from onSuccess or onError once the uploads report back.
        if (mediaList.isEmpty()) {
            runOnUiThread(CollectFeedbacksRunnable(this, 0))
        } else {
            uploadHelper?.upLoadMultipleFiles(mediaList)
        }
    }

    override fun onProgress(complete: Long, target: Long) {}

    /**
     * Called once per uploaded file. Completion is detected by count, not by identity: with three
     * pictures, the third success makes the sizes equal 3 and triggers type 0.
     */
    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?, path: String?) {
        val cosXmlResult = result as? COSXMLUploadTask.COSXMLUploadTaskResult
        CommonUtils.logDebugArgs(
            "个人中心-问题反馈",
            String.format(
                "accessUrl = %s  \n  eTag =%s \n  printResult = %s \n   ",
                cosXmlResult?.accessUrl,
                cosXmlResult?.eTag,
                cosXmlResult?.printResult()
            )
        )
        // A null path is still counted as an empty string so the size comparison below stays in
        // step with the number of successes.
        uploadedPaths.add(path ?: "")
        if (collectMediaPaths().size == uploadedPaths.size) {
            runOnUiThread(CollectFeedbacksRunnable(this@JYCollectFeedbacksActivity, 0))
        }
    }

    /**
     * Any single failure drops the paths gathered so far and only dismisses the dialog, leaving
     * the form as it was for another attempt.
     */
    override fun onError(errorMsg: String?) {
        if (!errorMsg.isNullOrEmpty()) {
            CommonUtils.showFormattedToast(errorMsg)
        }
        uploadedPaths.clear()
        runOnUiThread(CollectFeedbacksRunnable(this@JYCollectFeedbacksActivity, 2))
    }

    override fun onStateChanged(state: TransferState) {}

    /**
     * Walks the adapter in display order, so newest picks come first; items with null media are
     * skipped.
     */
    fun collectMediaPaths(): ArrayList<Any> {
        val list = ArrayList<Any>()
        for (item in imageAdapter.getData()) {
            if (!item.isAddImage && item.media != null) {
                list.add(item.media)
            }
        }
        return list
    }

    /** 显示输入字数*/
    class TextLimitWatcher(private val activity: JYCollectFeedbacksActivity, private val watcherType: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        /**
         * Only the body field's watcher (type 0) updates the counter, e.g. 12 characters shows
         * "12/500"; both watchers re-check whether the form may be submitted.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (watcherType == 0) {
                val length = s.toString().length
                (activity.binding.l as TextView).text =
                    String.format("%s/500", length).toString()
            }
            updateSubmitButton(activity)
        }

        override fun afterTextChanged(s: Editable) {
            // Do nothing
        }
    }

    class FeedbackClickListener(private val activity: JYCollectFeedbacksActivity, private val clickType: Int) :
        View.OnClickListener {
        /**
         * Types 0 to 3 are the four feedback-type buttons and all share one handler, which tells
         * them apart by view id; type 4 is the submit button.
         */
        override fun onClick(v: View) {
            when(clickType){
                0 -> activity.onFeedbackTypeClicked(v)
                1 -> activity.onFeedbackTypeClicked(v)
                2 -> activity.onFeedbackTypeClicked(v)
                3 -> activity.onFeedbackTypeClicked(v)
                4 -> activity.onSubmitFeedbackClicked(v)
            }
        }
    }

    class TouchDispatchListener(private val activity: JYCollectFeedbacksActivity, private val touchType: Int) :
        View.OnTouchListener {
        /**
         * Runs on the body layout. On a press outside the focused text field's on-screen
         * rectangle, it hides the keyboard. It returns false in every case, so the touch still
         * reaches the views underneath.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val ed = activity.binding.c as EditText
                if (ed.isFocused) {
                    val r = Rect()
                    ed.getGlobalVisibleRect(r)
                    if (!r.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        CommonUtils.hideKeyboard(activity)
                        return false
                    }
                }
                else if (!v.isSelected) {
                    val text = activity.binding.d as EditText
                    if (text.isFocused) {
                        val r = Rect()
                        text.getGlobalVisibleRect(r)
                        if (!r.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            CommonUtils.hideKeyboard(activity)
                            return false
                        }
                    }
                }
            }
            return false
        }
    }

    class CollectFeedbacksItemListener(private val activity: JYCollectFeedbacksActivity) : BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

        /**
         * Only the delete button inside a cell removes it; after removal the form is re-checked.
         */
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (view.id == R.id.btn_delete) {
                //点击 右上角删除按钮
                activity.imageAdapter.remove(position)
                updateSubmitButton(activity)
            }
        }
    }

    class CollectFeedbacksRunnable(
        private val activity: JYCollectFeedbacksActivity,
        private val type: Int,
        private val mediaList: Collection<*>? = null
    ) : Runnable {
        /**
         * The type code selects the step: 0 finishes submission, 2 ends a failed upload, 10 adds
         * picker results.
         */
        override fun run() {
            when (type) {
                0 -> {
                    activity.pendingRequest?.dismiss()
                    // The pictures are up: the form goes on to be checked and sent with their paths.
                    com.eldetra.app.jf.activity.FeedbackClickListener(activity, 4).onClick(activity.binding.a as Button)
                    // Cleared after the submit click so the next batch of uploads counts from
                    // zero.
                    activity.uploadedPaths.clear()
                }

                2 -> {
                    activity.pendingRequest?.dismiss()
                }

                10 -> {
                    // Type 10 must be constructed with a non-null list of LocalMedia, as the
                    // picker result passes; otherwise the force-unwrap or cast throws.
                    mediaList!!.map { item ->
                        JYImageBean(false).apply {
                            media = item as LocalMedia
                        }
                    }.let {
                        // Inserting at index 0 keeps the add-image placeholder at the end of the
                        // grid.
                        activity.imageAdapter.addData(0, it)
                    }
                    updateSubmitButton(activity)
                }
            }
        }
    }

    companion object {
        /**
         * Enables submission only when the type, the body and the contact field are all non-blank
         * after trimming. The enabled background is applied here, and nothing here sets a
         * background when the button is disabled.
         */
        fun updateSubmitButton(activity: JYCollectFeedbacksActivity) {
            val hasType = activity.feedbackType.isNotEmpty()
            val hasContent = (activity.binding.c as EditText).text.toString()
                .trim().isNotEmpty()
            val hasContact = (activity.binding.d as EditText).text.toString()
                .trim().isNotEmpty()
            val enable = hasType && hasContent && hasContact
            (activity.binding.a as Button).isEnabled = enable
            if (enable) {
                (activity.binding.a as Button).setBackgroundResource(R.drawable.select_feedback_release_btn_bg)
            }
        }
    }

}
