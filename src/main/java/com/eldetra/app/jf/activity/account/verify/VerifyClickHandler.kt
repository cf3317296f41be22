/*
 * Runs one click action, chosen by kind, against target: kind 0 selects a verify type on a
 * VerifyFragment, kind 1 opens the image picker on a VerifyImageFragment, and any other kind loads
 * suggestions in a DeepSearchChatAdapter. Each branch casts target without checking it, so kind
 * and target type must match.
 */
package com.eldetra.app.jf.activity.account.verify

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import app.reflect.ViewTextFinder
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import com.eldetra.app.jf.deepsearch.DeepSearchChatAdapter
import com.google.android.material.card.MaterialCardView

class VerifyClickHandler: Function0<Unit> {
    /**
     * Picks the branch in invoke; the two-argument constructor always sets it to 1.
     */
    val kind: Int
    val target: Any
    val index: Int

    constructor(index: Int, kind: Int, target: Any) {
        this.kind = kind
        this.index = index
        this.target = target
    }

    constructor(index: Int, imageFragment: VerifyImageFragment) {
        this.kind = 1
        this.index = index
        this.target = imageFragment
    }

    override fun invoke() {
        when(kind) {
            0-> {
                val fragment = target as VerifyFragment
                fragment.viewModel.curTypeIndex = index
                // Index 0 and 1 map to the first two labels; any other index, such as 2 or -1,
                // falls through to the third.
                fragment.viewModel.requestBean.user_type = when (index) {
                    0 -> "微商"
                    1 -> "电商"
                    else -> "实体店"
                }
                val layout = fragment.binding.group as LinearLayout
                val count = layout.childCount
                // Highlight the selected type card, reset the others
                for (i in 0 until count) {
                    // Every child must be a MaterialCardView or the cast throws; with index 1 and
                    // three cards, card 1 gets the #FD5902 stroke and text, while cards 0 and 2
                    // get a transparent stroke and #666666 text.
                    val child = layout.getChildAt(i) as MaterialCardView
                    child.strokeColor = if (fragment.viewModel.curTypeIndex == i) Color.parseColor("#FD5902") else Color.TRANSPARENT
                    val tv = ViewTextFinder.findTextView(child) as TextView
                    tv.setTextColor(if (fragment.viewModel.curTypeIndex == i) Color.parseColor("#FD5902") else Color.parseColor("#666666"))
                }
                fragment.apply {
                    viewModel.changeFragment(childFragmentManager.beginTransaction())
                }
            }

            1-> {
                val index: Int = index
                val fragment: VerifyImageFragment = target as VerifyImageFragment
                // Only index 0 counts as left; any other index sets isLeft false before the picker
                // opens.
                val isLeft: Boolean = if(index == 0) true else false
                fragment.viewModel.isLeft = isLeft
                fragment.viewModel.showImagePicker()
            }

            else-> {

                val index: Int = index
                val fragment: DeepSearchChatAdapter = target as DeepSearchChatAdapter
                val viewModel = fragment.viewModel
                
                // The message at index must be a DeepSearchTextOrGoodsBean, and its topText
                // becomes the suggestion query.
                val topText = (viewModel.messages.get(index) as DeepSearchTextOrGoodsBean).topText
                val text: String = topText

                viewModel.loadSuggestions(text)
            }
        }
    }

}
