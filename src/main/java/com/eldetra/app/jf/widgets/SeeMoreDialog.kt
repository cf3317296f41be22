/*
 * Builds a dark-styled dialog whose layout depends on which constructor is called. The first two
 * inflate a contact card. They size a central panel from the screen width, fill a text line and
 * load a QR image by URL (the second also loads a background image), wire the dial, cancel and
 * save views to listener objects, and stretch the window to the full screen. The third turns the
 * dialog into a bottom sheet with a wheel picker of security questions, seeds the calling
 * activity's pending and current values from the first question, and sends each wheel selection to
 * two dispatchers. The three public fields are typed Any? and hold different kinds of objects
 * depending on the constructor.
 */
package com.eldetra.app.jf.widgets

import app.ui.handler.ClickActionHandler
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.PushHelper
import app.listener.CallbackDispatcher
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYP3MDemandListActivity
import com.eldetra.app.jf.activity.SearchOrSaveClickListener
import com.eldetra.app.jf.activity.account.security.ChangeEmailBySafeQuestionActivity
import com.eldetra.app.jf.activity.account.security.SafeQuestionListAdapter
import com.eldetra.app.jf.bean.JYSecurityQuestionBean
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.contrarywind.view.WheelView
import com.evvevik.app.framework.R as FrameworkR
import androidx.core.content.ContextCompat
import app.ui.listener.ClickDispatcher
import app.jf.listener.ActivityClickHandler
import com.eldetra.app.jf.packaging.activity.PackagingAdapterHandler
import image.ImageLoader
import app.util3.DeviceUtils

class SeeMoreDialog : Dialog {

    @JvmField val binding: Any?
    val rootView: Any?
    @JvmField val container: Any?

    constructor(activity: JYP3MDemandListActivity?, context: Context, text: String?, qrcodeUrl: String?) : super(context, FrameworkR.style.BlackDialogStyle) {
        binding = context
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.popup_p3m_see_more, null)
        rootView = contentView
        setContentView(contentView)
        val mainView = contentView.findViewById<View>(R.id.p3m_see_rl) as RelativeLayout
        container = mainView
        val dialInfo: TextView = contentView.findViewById(R.id.p3m_see_tv_contact)!!
        val qrCode: ImageView = contentView.findViewById(R.id.p3m_see_qr_code)!!
        // 左右各留 52dp，高度按 270:320 的宽高比计算
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            (DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(104, context)) * 320 / 270)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        // The 52dp margins on each side keep the panel at the width the height formula assumes. On
        // a 1080px-wide screen at density 3, 104dp is 312px, so the panel is 768px wide and (768 ×
        // 320) / 270 = 910px tall after integer division.
        val margin = DeviceUtils.dpToPx(52, context)
        params.setMargins(margin, 0, margin, 0)
        mainView.layoutParams = params
        dialInfo.text = text
        ImageLoader.load(qrcodeUrl, qrCode)
        contentView.findViewById<View>(R.id.p3m_see_cancel)!!.setOnClickListener(ClickActionListener(this, 14))
        dialInfo.setOnClickListener(DialClickListener(context, 1, text))
        contentView.findViewById<View>(R.id.p3m_see_save_image)!!.setOnClickListener(SearchOrSaveClickListener(activity, 1))
        val window: Window = getWindow()!!
        val layoutParams: WindowManager.LayoutParams = window.attributes
        // Uses the screen width in pixels, and a reported width of 0 falls back to MATCH_PARENT so
        // the window is never given zero width.
        layoutParams.width = when (com.blankj.utilcode.util.ScreenUtils.getScreenWidth()) {
            0 -> WindowManager.LayoutParams.MATCH_PARENT
            else -> com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
        }
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.CENTER)
        window.attributes = layoutParams
    }

    /**
     * Sizing and window setup match the first constructor, but this one also loads a background
     * image, and both cancel and save go through DismissOrSaveClickListener, told apart only by
     * the integer passed.
     */
    constructor(context: Context, text: String?, qrcodeUrl: String?, bgUrl: String?) : super(context, FrameworkR.style.BlackDialogStyle) {
        binding = context
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.popup_fabric_see_more, null)
        rootView = contentView
        setContentView(contentView)
        val mainView = contentView.findViewById<View>(R.id.see_more_main) as RelativeLayout
        container = mainView
        val dialInfo: TextView = contentView.findViewById(R.id.dial)!!
        val qrCode: ImageView = contentView.findViewById(R.id.qr_code)!!
        val bg: ImageView = contentView.findViewById(R.id.bg)!!
        // 左右各留 52dp，高度按 270:320 的宽高比计算
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            (DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(104, context)) * 320 / 270)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        val margin = DeviceUtils.dpToPx(52, context)
        params.setMargins(margin, 0, margin, 0)
        mainView.layoutParams = params
        dialInfo.text = text
        ImageLoader.load(qrcodeUrl, qrCode)
        ImageLoader.load(bgUrl, bg)
        contentView.findViewById<View>(R.id.cancel)!!.setOnClickListener(DismissOrSaveClickListener(this, 0))
        // DialClickListener gets code 0 here and code 1 in the first constructor, each time with
        // the same text shown in the label.
        dialInfo.setOnClickListener(DialClickListener(context, 0, text))
        contentView.findViewById<View>(R.id.save_image)!!.setOnClickListener(DismissOrSaveClickListener(this, 1))
        val window: Window = getWindow()!!
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.width = when (com.blankj.utilcode.util.ScreenUtils.getScreenWidth()) {
            0 -> WindowManager.LayoutParams.MATCH_PARENT
            else -> com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
        }
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.CENTER)
        window.attributes = layoutParams
    }

    /**
     * mDataList must not be empty, because its first entry is read unconditionally below and an
     * empty list throws IndexOutOfBoundsException.
     */
    constructor(activity: ChangeEmailBySafeQuestionActivity, context: Context, mDataList: ArrayList<JYSecurityQuestionBean>) : super(context, FrameworkR.style.BlackDialogStyle) {
        rootView = mDataList
        val bind = PushHelper.inflateSafeQuestionSelect(LayoutInflater.from(context))
        binding = bind
        val questionAdapter = SafeQuestionListAdapter(0, 0)
        questionAdapter.items = ArrayList<Any>()
        // The adapter gets its own copy of the questions through addAll, so later changes to
        // mDataList do not reach the wheel.
        val containerList = ArrayList<JYSecurityQuestionBean>()
        questionAdapter.items = containerList
        container = questionAdapter
        containerList.clear()
        containerList.addAll(mDataList)
        activity.apply {
            // Seeded from index 0, the wheel's starting item, so the activity holds the first
            // question's value and id before any selection event arrives.
            pendingValue = mDataList[0].value
            currentValue = mDataList[0].id
        }
        (bind.secondary as WheelView).setAdapter(questionAdapter)
        val wheelView = bind.secondary as WheelView
        // Non-cyclic, so scrolling stops at the first and last question instead of wrapping
        // around.
        wheelView.setCyclic(false)
        wheelView.setGravity(Gravity.CENTER)
        val selectedHandler = CallbackDispatcher(wheelView, 13)
        wheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.color_333333))
        wheelView.setTextColorOut(ContextCompat.getColor(context, R.color.color_333333_66))
        wheelView.setTextSize(14f)
        //判度隔线的颜色
        wheelView.setDividerColor(ContextCompat.getColor(context, FrameworkR.color.transparent))
        wheelView.setDividerType(WheelView.DividerType.FILL)
        wheelView.setLineSpacingMultiplier(3f)
        (bind.secondary as WheelView).setOnScrollingListener(PackagingAdapterHandler(11))
        val laterHandler = ClickDispatcher(5, activity, this)
        (bind.secondary as WheelView).setOnItemSelectedListener { index ->
            selectedHandler.onItemSelected(index)
            // Each selected index goes first to the dispatcher bound to the wheel, then to the one
            // holding the activity and this dialog.
            laterHandler.onItemSelected(index)
        }
        setContentView(bind.context as RelativeLayout)
        // Both a tap outside the sheet and the back key dismiss this picker.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = getWindow()
        // Unlike the first two constructors, a missing window is tolerated here, and the sizing
        // and animation are then skipped.
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = when (com.blankj.utilcode.util.ScreenUtils.getScreenWidth()) {
                0 -> WindowManager.LayoutParams.MATCH_PARENT
                else -> com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
            }
            // The height wraps the content, and the gravity set below pins the sheet to the bottom
            // edge, centred horizontally, with the popup animation on show and hide.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(FrameworkR.style.popupAnimation)
            window.setAttributes(layoutParams)
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        (bind.callback as TextView).setOnClickListener(ActivityClickHandler(this, 20))
        (bind.primary as TextView).setOnClickListener(ClickActionHandler(9, activity, this))
    }

    companion object {
        const val NO_VALUE = 0
    }
}
