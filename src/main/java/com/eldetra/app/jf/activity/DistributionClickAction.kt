/*
 * A click handler whose caseIndex chooses one header action on the distribution screen. The
 * actions are picking part or all specs, creating the distribution, adding a fixed 10 or 20
 * markup, or opening a custom-markup dialog. Every branch except creation first highlights the
 * tapped tag within its group through updateTagStyles, then calls the view model. The markup
 * branches also refresh the displayed prices afterwards.
 */
package com.eldetra.app.jf.activity

import android.text.InputFilter
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.typesystem.TypeSystemBridge
import com.eldetra.app.jf.R
import com.eldetra.app.jf.packaging.activity.ClickDispatcher
import com.eldetra.app.jf.pay.dialog.ChooseSpecDistributionDialog
import app.util.DecimalInputFilter
import app.util.EmojiFilter
import dialogs.BottomDialog
import app.dialog.DialogDismissClickListener

class DistributionClickAction(
    private val activity: JYDistributionKotActivity,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                JYDistributionKotActivity.updateTagStyles(R.id.tv_spec_part, activity.headerViewBinding.tvSpecPart as TextView, activity.headerViewBinding.tvSpecAll as TextView)
                // Choosing part of the specs opens the spec picker rather than filtering directly.
                ChooseSpecDistributionDialog().showDialog("", activity.supportFragmentManager)
            }
            1 -> {
                JYDistributionKotActivity.updateTagStyles(R.id.tv_spec_all, activity.headerViewBinding.tvSpecPart as TextView, activity.headerViewBinding.tvSpecAll as TextView)
                // Choosing all specs passes true to the view model's filter.
                activity.viewModel.filter(true)
            }
            2 -> {
                // Creation uses the header's goods-name text and the adapter's current spec list.
                activity.viewModel.create((activity.headerViewBinding.goodsName as EditText).text.toString(), activity.adapter.data)
            }
            3 -> {
                JYDistributionKotActivity.updateTagStyles(R.id.tv_add_10, activity.headerViewBinding.tvAdd10 as TextView, activity.headerViewBinding.tvAdd20 as TextView, activity.headerViewBinding.tvAddCustom as TextView)
                // The markup is passed as a string, and refreshPrices must follow so the shown
                // prices reflect it.
                activity.viewModel.addPrice("10")
                activity.refreshPrices()
            }
            4 -> {
                JYDistributionKotActivity.updateTagStyles(R.id.tv_add_20, activity.headerViewBinding.tvAdd10 as TextView, activity.headerViewBinding.tvAdd20 as TextView, activity.headerViewBinding.tvAddCustom as TextView)
                activity.viewModel.addPrice("20")
                activity.refreshPrices()
            }
            else -> {
                JYDistributionKotActivity.updateTagStyles(R.id.tv_add_custom, activity.headerViewBinding.tvAdd10 as TextView, activity.headerViewBinding.tvAdd20 as TextView, activity.headerViewBinding.tvAddCustom as TextView)
                val existingState = activity.pendingState
                // The custom-price dialog is built once and cached in pendingState. Later taps
                // only reshow it, so any text already typed stays in the field.
                if (existingState == null) {
                    val bridge = TypeSystemBridge(10, false).apply {
                        // The bridge carries the price field as primary and a tag listener as
                        // secondary to the confirm button's dispatcher.
                        this.secondary = DistributionTagClickListener(activity, 0)
                    }
                    val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
                    val dialog = BottomDialog(activity, com.evvevik.app.framework.R.style.BlackDialogStyle, 2)
                    val dialogView = inflater.inflate(R.layout.dialog_distribution_custom_price, null as ViewGroup?)
                    val confirmButton = dialogView.findViewById<Button>(R.id.content_confirm)!!
                    val cancelButton = dialogView.findViewById<Button>(R.id.content_cancel)!!
                    bridge.primary = dialogView.findViewById<EditText>(R.id.price_et)
                    (bridge.primary as EditText).filters = arrayOf<InputFilter>(EmojiFilter(), DecimalInputFilter(0))
                    confirmButton.setOnClickListener(ClickDispatcher(19, bridge, dialog))
                    cancelButton.setOnClickListener(DialogDismissClickListener(dialog, 0))
                    dialog.setContentView(dialogView)
                    // Touches outside the dialog do not close it.
                    dialog.setCanceledOnTouchOutside(false)
                    val displayMetrics = DisplayMetrics()
                    val windowManager = dialog.getWindow()!!
                    windowManager.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // The width is 80% of the screen width, e.g. 1080 px gives 864 px.
                    windowManager.attributes.width = (displayMetrics.widthPixels * 0.8).toInt()
                    activity.pendingState = dialog
                    dialog.show()
                } else {
                    existingState.show()
                }
            }
        }
    }
}
