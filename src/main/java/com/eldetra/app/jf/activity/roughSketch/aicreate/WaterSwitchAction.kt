/*
 * Click action for AiWaterDialog. Mode 0 flips tipShown and swaps the switch icon; any other mode
 * commits the choice and closes the dialog.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.widget.ImageView
import com.eldetra.app.jf.R

class WaterSwitchAction(private val dialog: AiWaterDialog, private val mode: Int) :
    () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                dialog.tipShown = !dialog.tipShown
                (dialog.binding.primary as ImageView).setImageResource(if (dialog.tipShown) R.drawable.icon_ai_water_on else R.drawable.icon_ai_water_of)
            }
            else -> {
                // Example: with tipShown true the view model gets 2 and the callback gets true;
                // with it false, 1 and false.
                dialog.viewModel.setWaterInfo(if (dialog.tipShown) 2 else 1)
                dialog.callback?.invoke(dialog.tipShown)
                dialog.dismiss()
            }
        }
    }
}
