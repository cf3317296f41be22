/*
 * A FrameLayout row that inflates layout_common_text and fills its label, right-hand content text,
 * optional image and logos from the commonText styleable attributes. The main constructor reads
 * every attribute first, recycles the typed array, attaches the inflated layout, and only then
 * touches child views, since every later lookup goes through this view's findViewById.
 * highlightText restyles the label by replacing its text with a SpannableString; the constructor
 * and setTvText both route through it, while setTvTextAI applies only the asterisk rule. The
 * remaining setters change the content text, images, colors and the label's click handling after
 * construction.
 */
package com.eldetra.app.jf.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.FunctionClickListener
import com.eldetra.app.jf.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide

class CommonNextTextView : FrameLayout {
    /**
     * Read once from the noParen attribute in the constructor; when true, highlightText skips the
     * parenthesis styling but still applies the asterisk rule.
     */
    private val noParen: Boolean

    /**
     * showDLogo is not an XML attribute: the one- and two-argument constructors pass false, so
     * views built from layout XML lose the child at index 2.
     */
    constructor(context: Context, attributeSet: AttributeSet?, showDLogo: Boolean) : super(context, attributeSet) {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.commonText)
        // The template on string2 wraps a nullable getString, so an absent attribute becomes the
        // text "null", not null.
        val string = obtainStyledAttributes.getString(R.styleable.commonText_text) ?: ""
        val string2 = "${obtainStyledAttributes.getString(R.styleable.commonText_rightTextCommon)}"
        val drawable = obtainStyledAttributes.getDrawable(R.styleable.commonText_image)
        val showELogo: Boolean = obtainStyledAttributes.getBoolean(R.styleable.commonText_showELogo, false)
        this.noParen = obtainStyledAttributes.getBoolean(R.styleable.commonText_noParen, false)
        val imageDiss: Boolean = obtainStyledAttributes.getBoolean(R.styleable.commonText_imageDiss, false)

        // null marks the attribute as not given; the layout's own color then stays.
        val textColor: Int? = if (obtainStyledAttributes.hasValue(R.styleable.commonText_textColor))
            obtainStyledAttributes.getColor(R.styleable.commonText_textColor, -1) else null

        obtainStyledAttributes.recycle()

        // Inflated with attachToRoot false, so the root gets its layout params from this
        // FrameLayout and is attached by the addView call below.
        val inflate = (context.getSystemService("layout_inflater") as LayoutInflater).inflate(
            R.layout.layout_common_text,
            this, false
        )
        // Without an image attribute the ImageView keeps whatever the layout declares.
        drawable?.run {
            inflate.findViewById<ImageView>(R.id.ivImage)!!.setImageDrawable(this)
        }
        // Must come before hideImageAndAlignRight and highlightText, which find children through
        // this view; before addView those lookups return null and the !! throws.
        addView(inflate)
        if (imageDiss) hideImageAndAlignRight()
        inflate.findViewById<TextView>(R.id.text)!!.setText(string)
        if (textColor != null) {
            inflate.findViewById<TextView>(R.id.text)!!.setTextColor(textColor)

        }
        // Compared against the literal text because a missing attribute arrives here as "null"; in
        // that case the content view keeps its layout text.
        if (!TextUtils.equals(string2, "null")) inflate.findViewById<TextView>(R.id.content)!!
            .setText(string2)
        // The higher index goes first: removing index 2 first would shift the child at 4 down to
        // 3, so the second call would hit a different view. Both indexes assume the child order of
        // layout_common_text.
        if (!showELogo) (inflate as ViewGroup).removeViewAt(4)
        if (!showDLogo) (inflate as ViewGroup).removeViewAt(2)
        highlightText(string)
    }

    /**
     * Adds ALIGN_PARENT_RIGHT to the content view's existing params, so the content's parent must
     * be a RelativeLayout or the cast throws.
     */
    fun hideImageAndAlignRight() {
        findViewById<View>(R.id.ivImage)!!.visibility = GONE
        (findViewById<TextView>(R.id.content)!!.getLayoutParams() as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.ALIGN_PARENT_RIGHT
        )
    }

    /**
     * '(' is styled only when the first ')' follows it; otherwise indexOf returns -1, or the end
     * comes before the start, and setSpan would throw. Only the first pair is styled.
     */
    fun highlightText(text: String) {
        // For "Price(per kg)", '(' is at 5 and ')' at 12: the color span covers indexes 5 to 11,
        // so '(' is colored and ')' is not, and the size span starts at 6, leaving both
        // parentheses at the normal size.
        if (!this.noParen && text.contains("(") && text.indexOf(")") > text.indexOf("(")) {
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")),
                text.indexOf("("),
                text.indexOf(")"),
                18
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(11, true),
                text.indexOf("(") + 1,
                text.indexOf(")"),
                33
            )
            findViewById<TextView>(R.id.text)!!.text = spannableString
        }
        // Built from the plain text again, so when the text also has a qualifying parenthesis pair
        // this assignment replaces that styling. Everything from the first '*' to the end is
        // colored; for "Name*" only the '*' at index 4 is.
        if (text.contains("*")) {
            val spannableString2 = SpannableString(text)
            spannableString2.setSpan(
                ForegroundColorSpan(Color.parseColor("#FD5902")),
                text.indexOf("*"),
                text.length,
                18
            )
            findViewById<TextView>(R.id.text)!!.text = spannableString2
        }
    }

    val tvText: TextView
        get() = findViewById<TextView>(R.id.text)!!

    /**
     * With isFromDaifa the text is split on commas and only the first two parts are used: the
     * second part comes first, struck through, then two spaces, then the first part. For
     * "12.00,15.00" the result is "15.00  12.00", with the strike and first color over 0 to 5 and
     * the second color from 7 to 12. Text without a comma is shown unstyled.
     */
    fun setCoText(text: String, isFromDaifa: Boolean = false) {
        if (isFromDaifa) {
            val arr = text.split(",")
            if (arr.size == 1) {
                findViewById<TextView>(R.id.content)!!.text = arr[0]

            } else {
                // 创建 SpannableString 对象
                // 创建 SpannableString 对象
                val str = "${arr[1]}  ${arr[0]}"
                val spannableString = SpannableString(str)

// 创建需要应用的样式
// 创建需要应用的样式
                val grayColorSpan = ForegroundColorSpan(Color.parseColor("#666666"))
                val strikethroughSpan = StrikethroughSpan()
                val blackColorSpan = ForegroundColorSpan(Color.parseColor("#333333"))


// 设置灰色带删除线的样式
// 设置灰色带删除线的样式
                spannableString.setSpan(grayColorSpan, 0, arr[1].length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannableString.setSpan(strikethroughSpan, 0, arr[1].length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
// 设置黑色样式
// 设置黑色样式
                spannableString.setSpan(blackColorSpan, arr[1].length + 2, str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                // 将 SpannableString 设置给 TextView
                findViewById<TextView>(R.id.content)!!.text = spannableString
            }


        } else {
            findViewById<TextView>(R.id.content)!!.text = text

        }
    }

    fun setDLogo(i: Int) {
        findViewById<ImageView>(R.id.icon_drop_tip)!!.setImageResource(i)
    }

    fun setIvImage(i: Int) {
        findViewById<ImageView>(R.id.ivImage)!!.setImageResource(i)
    }

    /**
     * The 16dp size is written into the existing params before loading; with an empty url no
     * request is made and the current drawable stays, now at that size.
     */
    fun setIvImageInternet(str: String) {
        val findViewById = findViewById<ImageView>(R.id.ivImage)!!
        findViewById.layoutParams.width = SizeUtils.dp2px(16.0f)
        findViewById.layoutParams.height = SizeUtils.dp2px(16.0f)
        val imageView = findViewById as ImageView
        if (!TextUtils.isEmpty(str)) {
            // One drawable serves both as the placeholder while loading and as the fallback when
            // the load fails.
            Glide.with(imageView).load(str).error(R.drawable.img_default_popular_products_type_2)
                .placeholder(R.drawable.img_default_popular_products_type_2).into(imageView)
        }

    }

    /**
     * Applies one fixed color to both the label and the content text, overriding any textColor
     * attribute.
     */
    fun setTextColor() {
        findViewById<TextView>(R.id.text)!!.setTextColor(Color.parseColor("#fe4500"))
        findViewById<TextView>(R.id.content)!!.setTextColor(Color.parseColor("#fe4500"))

    }

    /**
     * Plain text is set first, so a label without parentheses or '*' loses any earlier spans.
     */
    fun setTvText(str: String) {
        findViewById<TextView>(R.id.text)!!.text = str
        highlightText(str)
    }

    /**
     * Unlike setTvText, parentheses are never styled here, whatever noParen is.
     */
    fun setTvTextAI(str: String) {
        findViewById<TextView>(R.id.text)!!.text = str
        if (str.contains("*")) {
            val spannableString = SpannableString(str)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FD5902")),
                str.indexOf("*"),
                str.length,
                18
            )
            findViewById<TextView>(R.id.text)!!.text = spannableString
        }
    }

    /**
     * Puts the question-mark drawable at the end of the label and clears the other three compound
     * drawable slots.
     */
    fun setTvTextDrawable() {
        findViewById<TextView>(R.id.text)!!.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_goods_gold_quality_question_mark,
            0
        )
    }

    /**
     * Only the label becomes clickable, not the whole row.
     */
    fun setTvTextDrawableClick(function0: () -> Unit) {
        findViewById<TextView>(R.id.text)!!.setOnClickListener(FunctionClickListener(
            function0,1))
    }

    /**
     * Both short constructors pass showDLogo false, so the child at index 2 is always removed for
     * them.
     */
    constructor(context: Context) : this(context, null, false)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, false)

    companion object {
        const val defaultFlag = 0
    }
}
