/*
 * Builds a row of text tabs, one per EditSizeType, and keeps exactly one of them selected.
 * setTabData creates the TextViews, tags each with its index and stores them in mTabViews in the
 * same order as mTabData, and onClick depends on that parallel order and on the tag. Each title is
 * the type name, followed by a hook image when any of its EditSizeBean entries is selected, and
 * the image variant depends on whether the tab itself is selected, so every title is rebuilt when
 * the selection moves. Switching tabs also loads the chosen type's detail list into the activity
 * adapter, reached through the listener given to setNewChangeSpecTabClickListener.
 */
package com.eldetra.app.jf.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.SizeChooseClickListener
import com.eldetra.app.jf.model.JYCenteredImageSpan
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeType
import app.util3.DeviceUtils
import res.ColorResourceUtils
import androidx.core.content.ContextCompat

open class NewChangeSpecTabLayout : LinearLayout, View.OnClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors all delegate here, so the pixel offsets are computed for every
     * instance whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mOffsetPx = DeviceUtils.dpToPx(14, context)
        mOffVerticalPx = DeviceUtils.dpToPx(5, context)
    }

    var mTabData: List<EditSizeType>? = null
    val mTabViews = ArrayList<TextView>()
    /**
     * Set to -1 when there is no tab data, to 0 after tabs are built, and to the clicked index
     * when the user switches tabs.
     */
    var mLastSelectedTab = -1
    /**
     * onClick casts this to SizeChooseClickListener, so any other implementation makes the cast
     * throw, which the surrounding catch only prints.
     */
    var mTabListener: MarkerInterfaceOne? = null
    val mOffsetPx: Int
    val mOffVerticalPx: Int

    fun buildTabTitle(title: String, list: List<EditSizeBean>, isSelected: Boolean): SpannableStringBuilder {
        val charSequenceBuilder = SpannableStringBuilder(title)
        // The loop does not stop early, but the result is the same: the flag is true if any entry
        // is selected.
        var needSelectHook = false
        for (index in list.indices) {
            if (list[index].isSelected) {
                needSelectHook = true
            }
        }
        if (needSelectHook) {
            try {
                val spaceText = "  "
                charSequenceBuilder.append(spaceText)
                val drawable: Drawable? = if (isSelected) {
                    ContextCompat.getDrawable(context, R.drawable.new_change_spec_ic_tab_selected_hook_white)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.new_change_spec_ic_tab_normal_hook_orange)
                }
                if (drawable != null) {
                    // Bounds are set to the drawable's intrinsic size so the span has a size to
                    // measure and draw.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val imageSpan = JYCenteredImageSpan(drawable)
                    // The span covers only the last of the two appended spaces, so the first space
                    // remains a gap. For example, "Size" becomes length 6 and the image replaces
                    // the character in [5, 6).
                    charSequenceBuilder.setSpan(
                        imageSpan,
                        charSequenceBuilder.length - spaceText.length + 1,
                        charSequenceBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return charSequenceBuilder
    }

    override fun onClick(view: View) {
        val tabIndex = try {
            // The tag must be the Int index stored by setTabData; any other tag makes the method
            // return without changes.
            view.tag as Int
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (childCount == 0)
            return

        try {
            // The tab views must match the data one to one and the index must be in range. Tapping
            // the tab that is already selected does nothing.
            if (mTabViews.size > 0 && mTabViews.size == mTabData!!.size && tabIndex < mTabViews.size && !mTabViews[tabIndex].isSelected) {
                var lastView: TextView
                for (i in mTabViews.indices) {
                    lastView = mTabViews[i]
                    if (i == tabIndex) {
                        mLastSelectedTab = tabIndex
                    }
                    lastView.isSelected = i == tabIndex
                    // Every title is rebuilt, not just the two that changed, because the hook
                    // variant depends on each tab's own selection.
                    lastView.text = buildTabTitle(mTabData!![i].esTypeName, mTabData!![i].esDeatilList, i == tabIndex)
                }
                if (mTabListener != null) {
                    val act = (mTabListener as SizeChooseClickListener).activity
                    // The new detail list is read from the activity's editSizeTypes, not from
                    // mTabData, so the two lists must share the same order for the index to match.
                    if (act.editSizeTypes != null && tabIndex < act.editSizeTypes!!.size) {
                        val tab = act.editSizeTypes!![tabIndex]
                        act.mAdapter.setNewData(tab.esDeatilList)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun setNewChangeSpecTabClickListener(listener: MarkerInterfaceOne?) {
        mTabListener = listener
    }

    open fun setTabData(tabData: List<EditSizeType>?) {
        mTabData = tabData
        // An empty list hides the row but leaves the old tab views in place until the next
        // non-empty call.
        if (null == tabData || tabData.isEmpty()) {
            mLastSelectedTab = -1
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            mTabViews.clear()
            if (childCount != 0) {
                removeAllViews()
            }
            // The first tab starts selected whenever tabs are rebuilt, whatever was selected
            // before.
            mLastSelectedTab = 0
            for (index in mTabData!!.indices) {
                val localLayoutParams = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
                // Only tabs after the first get a left margin, so the row starts flush with its
                // parent.
                if (index > 0) {
                    localLayoutParams.setMargins(mOffsetPx, 0, 0, 0)
                }
                localLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                val tabView = TextView(context)
                tabView.setBackgroundResource(R.drawable.new_change_spec_tab_bg_selector)
                tabView.gravity = Gravity.CENTER or Gravity.BOTTOM
                tabView.textSize = 13f
                tabView.setPadding(0, 0, 0, mOffVerticalPx)
                val color = ColorResourceUtils.getColor(R.color.new_change_spec_tab_text_color, context)
                tabView.setTextColor(color)
                tabView.layoutParams = localLayoutParams
                tabView.setOnClickListener(this)
                // The index stored as the tag is what onClick reads back to locate the tab in
                // mTabViews and mTabData.
                tabView.tag = index
                tabView.isSelected = index == mLastSelectedTab
                tabView.text = buildTabTitle(mTabData!![index].esTypeName, mTabData!![index].esDeatilList, index == mLastSelectedTab)
                addView(tabView)
                mTabViews.add(tabView)
            }
        }
    }
}
