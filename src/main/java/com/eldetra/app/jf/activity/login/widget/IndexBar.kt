/*
 * Draws a vertical strip of index letters and, on touch, scrolls the country list to the matching
 * header. The letter list starts as A to Z plus "#", and setSourceDatas can rebuild it from source
 * data. onSizeChanged and updateItemHeight split the padded height evenly among the letters, and
 * onDraw and selectLetterAt both use that itemHeight to map between a row index and a y position.
 * onTouchEvent turns down and move events into selectLetterAt calls, which clamp the index,
 * redraw, and look up the letter in the adapter of the JYCountrySelectActivity set as press
 * listener.
 */
package com.eldetra.app.jf.activity.login.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldetra.app.jf.activity.login.CountryAdapter
import com.eldetra.app.jf.activity.login.JYCountrySelectActivity
import com.blankj.utilcode.util.SizeUtils
import app.dispatch6.RiskInfoProvider
import listener.AuctionMineType

/**
 * 首字母索引栏
 */
class IndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var viewWidth: Int = 0 // 控件宽度
    private var viewHeight: Int = 0 // 控件高度
    /**
     * Stays 0 until onSizeChanged supplies a height.
     */
    private var itemHeight: Int = 0 // 每个索引项的高度

    private var isPressed: Boolean = false // 是否按下
    /**
     * Starts at 0, so the first letter is highlighted before any touch. After release it is -1,
     * which matches no row.
     */
    private var selectedIndex: Int = 0 // 当前选中的索引

    private var sourceDatas: List<String>? = null // 原始数据列表
    private var onIndexPressListener: AuctionMineType? = null // 索引按下监听器
    /**
     * Only created and checked for null in setSourceDatas, where its presence gates the letter
     * rebuild.
     */
    private var letterHelper: RiskInfoProvider? = null



    /**
     * The default index has 27 entries: A to Z plus "#". setSourceDatas may replace its contents.
     */
    private val letters: ArrayList<String> = ArrayList(
        listOf(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",
            "#"
        )
    )

    // 画笔相关变量
    private val paint: Paint = Paint() // 画笔
    private val pressBackgroundColor: Int = Color.GRAY // 按下背景颜色
    private val textColor: Int = Color.GRAY // 文字颜色
    private val pressTextColor: Int = Color.WHITE // 按下文字颜色
    private val selectedTextColor: Int = Color.BLUE // 选中文字颜色
    /**
     * Reused for each letter's text bounds in onMeasure.
     */
    private val bounds: Rect = Rect()

    init {
        // 初始化画笔
        paint.textSize = SizeUtils.dp2px(18f).toFloat() // 设置文字大小
        paint.isAntiAlias = true // 抗锯齿

    }

    fun getMOnIndexPressListener(): AuctionMineType? {
        return onIndexPressListener
    }

    fun setMOnIndexPressListener(mOnIndexPressListener: AuctionMineType?) {
        this.onIndexPressListener = mOnIndexPressListener
    }

    fun getSourceDatas(): List<String>? {
        return sourceDatas
    }

    fun setSourceDatas(sourceDatas: List<String>?) {
        this.sourceDatas = sourceDatas
        // Null or empty source data is stored but leaves the current letters unchanged.
        if (sourceDatas != null && !sourceDatas.isEmpty() && !letters.isEmpty()) {
            if (letterHelper == null) {
                letterHelper = RiskInfoProvider()
            }

            letterHelper?.let {
                val sources: List<String> = sourceDatas
                letters.clear()

                // Each source that is exactly one capital A to Z is added once, in first-seen
                // order. Every other string folds into a single "#" placed where the first such
                // string appears. For example, ["B","A","B","1","C"] gives B, A, #, C, and "AB"
                // counts as "#".
                for (source in sources) {
                    if (!letters.contains(source)) {
                        val pattern = Regex("[A-Z]")
                        if (pattern.matches(source)) {
                            letters.add(source)
                        } else {
                            if (!letters.contains("#")) letters.add("#")
                        }
                    }
                }
            }

            updateItemHeight()
        }
        // Off the main thread the redraw is posted instead of invalidated directly.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    private fun updateItemHeight() {
        if (!letters.isEmpty()) {
            // Uses integer division. For example, a 540 px view with no padding and 27 letters
            // gives 20 px rows; any remainder stays unused at the bottom.
            itemHeight =
                (viewHeight - paddingTop - paddingBottom) / letters.size // 计算每个索引项的高度
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in letters.indices) {
            val text: String = letters[i]
            val fontMetrics = paint.fontMetrics
            val baseline: Int =
                ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
            paint.color =
                if (selectedIndex == i) selectedTextColor else if (isPressed) pressTextColor else textColor
            val x = (viewWidth / 2 - paint.measureText(text) / 2).toFloat()
            val y = (paddingTop + baseline + itemHeight * i).toFloat()
            canvas.drawText(text, x, y, paint)
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var maxWidth = 0
        var maxHeight = 0
        // Width is the widest letter plus horizontal padding. Height is the tallest letter times
        // the letter count, with no vertical padding added.
        for (letter in letters) {
            paint.getTextBounds(letter, 0, letter.length, bounds)
            maxWidth = Math.max(
                maxWidth,
                bounds.width() + paddingLeft + paddingRight
            ) // 计算最大宽度
            maxHeight = Math.max(maxHeight, bounds.height()) // 计算最大高度
        }
        val height: Int = maxHeight * letters.size // 计算整体高度
        // 确定宽度
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = maxWidth.coerceAtMost(widthSize)
        } else if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = maxWidth
        }
        // 确定高度
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = height.coerceAtMost(heightSize)
        } else if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = height
        }
        setMeasuredDimension(widthSize, heightSize) // 设置测量后的宽度和高度
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Row height depends on the new height, so it is recomputed on every size change.
        updateItemHeight() // 更新每个索引项的高度
    }

    private fun selectLetterAt(y: Float) {
        val letters = this.letters
        if (!letters.isEmpty()) {
            val index: Int =
                ((y - paddingTop) / itemHeight).toInt() // 计算选中的索引
            selectedIndex = index
            if (selectedIndex < 0) {
                selectedIndex = 0 // 如果索引小于0，则选中第一个索引
            } else if (selectedIndex >= letters.size) {
                selectedIndex =
                    letters.size - 1 // 如果索引大于字母数量，则选中最后一个索引
            }
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                invalidate() // 在主线程中重绘
            } else {
                postInvalidate() // 在子线程中重绘
            }
            onIndexPressListener?.let {
                @Suppress("LocalVariableName")
                val letter = letters[selectedIndex]
                (it as JYCountrySelectActivity).let { context ->
                    val adapter = context.countryListView.adapter as CountryAdapter? ?: return@let
                    var pos = 0
                    for (item in adapter.data) {
                        if (TextUtils.equals(letter, item.toString())) {
                            context.countryListView.scrollToPosition(pos)
                            val lm = context.countryListView.layoutManager as LinearLayoutManager
                            // An offset of 0 puts the matched header at the top of the list. With
                            // no match, nothing scrolls.
                            lm.scrollToPositionWithOffset(pos, 0)
                            break
                        }
                        pos++
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Down marks the view pressed and shows the grey background. Move reselects as the finger
        // slides. Every other action, including up, cancel and a null event, clears the press and
        // the selection.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                setBackgroundColor(pressBackgroundColor) // 设置按下背景色
                selectLetterAt(event.y)
            }

            MotionEvent.ACTION_MOVE -> {
                selectLetterAt(event.y)
            }

            else -> {
                isPressed = false
                setBackgroundColor(Color.TRANSPARENT) // 设置透明颜色
                selectedIndex = -1
            }
        }
        // Returns true for every event so the view keeps receiving the move and up events of the
        // gesture.
        return true
    }
}
