/*
 * Builds the screen where the user picks security questions and types an answer for each, and a
 * bottom sheet with a wheel for choosing a question. getLayout must run first to fill binding,
 * which onCreate then uses to wire a list adapter over the view model's selectedQuestionData, the
 * wheel dialog, the title and next buttons, and observers for success and loading. Only after
 * every observer is attached does getQuestion() start the load, so its results and loading signals
 * reach the screen. Each answer row keeps one text watcher bound to its current item, which is
 * swapped whenever the row is rebound.
 */
package com.eldetra.app.jf.activity.account.security

import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding.PushHelper
import app.binding2.ButtonBarBinding
import app.bridge.DispatchHolder
import app.carousel.ItemSizing
import androidx.core.content.ContextCompat
import app.dialog.SecurityQuestionSelectDialog
import app.jf.dispatch.SwitchTask
import app.jf.listener.ActivityClickHandler
import app.listener.CallbackDispatcher
import app.listener2.FunctionObserver
import app.ui.listener.ClickDispatcher
import app.util.FunctionClickListener
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import com.eldetra.app.jf.packaging.activity.PackagingAdapterHandler
import com.eldetra.app.jf.viewmodel.JYSecurityViewModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.contrarywind.view.WheelView
import com.evvevik.app.framework.R as FrameworkR

class JYSetSecurityQuestionActivity : BaseKotlinActivity() {
    val viewModel: JYSecurityViewModel by viewModels()
    lateinit var binding: ButtonBarBinding
    lateinit var adapter: JYSetSecurityQuestionAdapter
    lateinit var wheelDialog: SecurityQuestionSelectDialog
    var selectedPosition = -1
    companion object {
        const val DEFAULT_FLAG = 0
    }
    /**
     * Looks up each required child in turn. missingId always holds the id last searched for, so a
     * failed lookup falls through to the throw with that view's name.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_set_security_question, null, false)
        var missingId = R.id.container
        val container = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
        if (container != null) {
            missingId = R.id.safe_question_btn_next_step
            val button = ViewFinder.findChildViewById(missingId, view) as Button?
            if (button != null) {
                missingId = R.id.title_bar
                val titleBar = ViewFinder.findChildViewById(missingId, view) as JYTitleBar?
                if (titleBar != null) {
                    this.binding = ButtonBarBinding(view as LinearLayout, container, button, titleBar)
                    return binding.rootLayout
                }
            }
        }
        // Reached only when one of the three lookups returns null; the message names the first
        // view that was absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun getReturnView(): JYTitleBar = this.binding.titleBar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built on the view model's selectedQuestionData list.
        val list = this.viewModel.selectedQuestionData
        this.adapter = JYSetSecurityQuestionAdapter(R.layout.item_set_security_question, list)
        this.adapter.bindToRecyclerView(binding.itemList)
        this.adapter.setOnItemChildClickListener(CallbackDispatcher(this, 0xe))
        // With no item animator, a rebound row is redrawn in place instead of cross-fading.
        this.binding.itemList.setItemAnimator(null)
        val dialog = SecurityQuestionSelectDialog(this, FrameworkR.style.BlackDialogStyle)
        dialog.binding = PushHelper.inflateSafeQuestionSelect(LayoutInflater.from(this))
        // The wheel starts with an empty nodeMap, so it shows no entries until something fills it.
        val dispatchHolder = DispatchHolder(0x16, false)
        dispatchHolder.nodeMap = ArrayList<Any>()
        dialog.questionModel = dispatchHolder
        (dialog.binding!!.secondary as WheelView).setAdapter(dialog.questionModel)
        val wheelView = dialog.binding!!.secondary as WheelView
        wheelView.setCyclic(false)
        // 0x11 is Gravity.CENTER, so the wheel text is centred.
        wheelView.setGravity(0x11)
        val selectedHandler = ClickDispatcher(0x19, wheelView, this)
        wheelView.setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
        wheelView.setTextColorOut(ContextCompat.getColor(this, R.color.color_333333_66))
        wheelView.setTextSize(14.0f)
        wheelView.setLineSpacingMultiplier(3.0f)
        val color = ContextCompat.getColor(this, FrameworkR.color.transparent)
        wheelView.setDividerColor(color)
        wheelView.setDividerType(ItemSizing.FILL)
        (dialog.binding!!.secondary as WheelView).setOnScrollingListener(PackagingAdapterHandler(0x15))
        val laterHandler = PackagingAdapterHandler(0x16)
        (dialog.binding!!.secondary as WheelView).setOnItemSelectedListener { index ->
            selectedHandler.onItemSelected(index)
            laterHandler.onItemSelected(index)
        }
        val contentView = dialog.binding!!.context as RelativeLayout
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // The window is sized and placed only when both the window and its attributes are
        // non-null; otherwise the dialog keeps its default layout.
        val window = dialog.window
        if (window != null) {
            val attributes = window.getAttributes()
            if (attributes != null) {
                // Full width when the screen width is unknown
                val firstOrNull = if (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() == 0) -1 else com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
                // -2 is WRAP_CONTENT, so the sheet is only as tall as its content. For width, a
                // 1080 px screen gives 1080, and a width of 0 gives -1 (MATCH_PARENT).
                val height = -2
                attributes.width = firstOrNull
                attributes.height = height
                window.setWindowAnimations(FrameworkR.style.popupAnimation)
                window.setAttributes(attributes)
                // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, which pins the sheet to the
                // bottom edge.
                window.setGravity(81)
            }
        }
        (dialog.binding!!.callback as TextView).setOnClickListener(dialog)
        (dialog.binding!!.primary as TextView).setOnClickListener(dialog)
        this.wheelDialog = dialog
        this.binding.titleBar.setLeftImageViewOnClickListener(ActivityClickHandler(this, 0x16))
        // Set after wheelDialog is assigned, so the dialog can reach this activity when its
        // buttons are tapped.
        this.wheelDialog.activity = this
        this.binding.actionButton.setOnClickListener(FunctionClickListener(SwitchTask(this, 8), 0))
        this.viewModel.successResult.observe(this, FunctionObserver(SecurityQuestionCallback(this, 0), 7))
        this.viewModel.dismissLoading.observe(this, FunctionObserver(SecurityQuestionCallback(this, 1), 7))
        this.viewModel.showLoading.observe(this, FunctionObserver(SecurityQuestionCallback(this, 2), 7))
        this.viewModel.getQuestion()
    }
    /**
     * An inner class, so each row can reach the enclosing activity.
     */
    inner class JYSetSecurityQuestionAdapter(
        layoutResId: Int,
        list: MutableList<JYSecurityQuestionBean>?
    ) : BaseQuickAdapter<JYSecurityQuestionBean, BaseViewHolder>(layoutResId, list) {
        override fun convert(holder: BaseViewHolder, item: JYSecurityQuestionBean?) {
            // A null item or an empty value shows the placeholder prompt instead of a question.
            val question_content: String? = if (TextUtils.isEmpty(item?.value)) "请选择问题" else item?.value
            holder.setText(R.id.question_content, question_content)
            val view = holder.getView(R.id.answer_et) as EditText
            // A recycled row still carries the watcher of its previous item
            val tag = view.tag
            if (tag is TextWatcher) {
                view.removeTextChangedListener(tag)
            }
            // The new watcher is bound to this row's current item, so typed text goes to the item
            // now on screen.
            val watcher = AnswerTextWatcher(item)
            view.addTextChangedListener(watcher)
            // Kept in the tag so the next convert on this EditText can find and remove it.
            view.tag = watcher
            // Taps on the question text go to the item-child listener set in onCreate.
            holder.addOnClickListener(R.id.question_content)
        }
    }
}
