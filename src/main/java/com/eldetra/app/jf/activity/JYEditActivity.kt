/*
 * Lets the user edit one text value, in a mode read from the "intent_mode" extra and prefilled
 * from the "intent_date" extra. getLayout finds the hint, edit field and title bar and stores them
 * in edit_title_bar, which onCreate reads after super.onCreate, so getLayout must have run by
 * then. Mode 1 takes plain text through emoji and pattern filters with the hint shown, mode 2
 * takes numbers with the hint hidden, and any other mode closes the screen. Clicks on the title
 * bar's right text and changes to the text go to handlers built with this activity and an int
 * code.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.ClearEditText
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.xiaomi.push.x3_2

import app.jf.listener.ActivityClickHandler
import app.util.DecimalInputFilter
import app.util.EmojiFilter
import holder.LazyHolder
import app.listener3.InputWatcher
import app.service.ServiceFactory
import views.ViewFinder

import java.util.regex.Pattern

class JYEditActivity : BaseKotlinActivity() {
    lateinit var edit_title_bar: x3_2
    var textWatcher: InputWatcher? = null
    /**
     * Stays -1 when no mode extra is passed, which falls to the else branch in onCreate and
     * finishes the activity.
     */
    var editMode = -1
    val lazyFilters = LazyHolder(ServiceFactory(8))

    /**
     * Looks up each required child in order and updates missingId first, so the exception names
     * the first view not found; once all three are found, it fills edit_title_bar and returns the
     * root.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_edit, null, false)
        var missingId = R.id.edit_tv_nike_name_hint
        val hintView = ViewFinder.findChildViewById(missingId, view) as TextView?
        if (hintView != null) {
            missingId = R.id.et_edit_content
            val contentEdit = ViewFinder.findChildViewById(missingId, view) as ClearEditText?
            if (contentEdit != null) {
                missingId = R.id.title_bar
                val titleBar = ViewFinder.findChildViewById(missingId, view) as JYTitleBar?
                if (titleBar != null) {
                    val root = view as LinearLayout
                    val binding = x3_2(0)
                    binding.b = hintView
                    binding.c = contentEdit
                    binding.d = titleBar
                    edit_title_bar = binding
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getReturnView(): JYTitleBar {
        return edit_title_bar.d as JYTitleBar
    }

    //编辑资料小界面 有的内容不一样
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editMode = intent.getIntExtra("intent_mode", -1)
        val initialText = intent.getStringExtra("intent_date")
        // After prefilling, the cursor moves to the end: for "abc" the length is 3, so the call is
        // setSelection(3).
        if (null != initialText && initialText.isNotEmpty()) {
            (edit_title_bar.c as ClearEditText).setText(initialText)
            val text: CharSequence = (edit_title_bar.c as ClearEditText).text!!
            val pos = text.length
            (edit_title_bar.c as ClearEditText).setSelection(pos)
        }
        val text = (edit_title_bar.d as JYTitleBar).tvRightText
        // tvRightText may be null, and in that case the 15dp side padding is skipped.
        text?.setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)
        when (editMode) {
            1 -> {
                (edit_title_bar.d as JYTitleBar).setTitleText("修改昵称")
                (edit_title_bar.c as ClearEditText).inputType = InputType.TYPE_CLASS_TEXT
                val emojiFilter = EmojiFilter()
                val decimalInputFilter = DecimalInputFilter(1)
                decimalInputFilter.pattern =
                    Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
                // The filters run in array order, the emoji filter first and then the
                // pattern-based filter.
                val arrayOf = arrayOf<InputFilter>(emojiFilter, decimalInputFilter) //限制特殊符号
                (edit_title_bar.c as ClearEditText).filters = arrayOf
                (edit_title_bar.b as TextView).visibility = View.VISIBLE
            }
            2 -> {
                (edit_title_bar.d as JYTitleBar).setTitleText("修改联系方式")
                (edit_title_bar.c as ClearEditText).inputType = InputType.TYPE_CLASS_NUMBER
                (edit_title_bar.b as TextView).visibility = View.GONE
            }
            else -> {
                // Returning right after finish keeps the click listener and text watcher from
                // being attached, so textWatcher stays null.
                finish()
                return
            }
        }
        //右文字点击触发
        val listener =
            ActivityClickHandler(this, 10)
        (edit_title_bar.d as JYTitleBar).setRightTextViewOnClickListener(listener)
        textWatcher = InputWatcher(this, 6) //文字变化监听
        (edit_title_bar.c as ClearEditText).addTextChangedListener(textWatcher)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The watcher is removed only when onCreate got far enough to create it; for an unknown
        // mode it is null and this step is skipped.
        if (null != textWatcher) (edit_title_bar.c as ClearEditText).removeTextChangedListener(textWatcher)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
