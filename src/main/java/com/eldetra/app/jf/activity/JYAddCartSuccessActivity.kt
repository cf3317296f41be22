/*
 * Shows a confirmation screen after an item is added to the cart. getLayout inflates the layout
 * and checks that five required children exist. It then stores the root, the title bar and two
 * text views in a ResourceManager. onCreate attaches an AddCartClickListener to two of those
 * views, told apart by the codes 0 and 1.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.JYTitleBar
import views.ViewFinder
import app.resource.ResourceManager

class JYAddCartSuccessActivity : BaseKotlinActivity() {
    lateinit var mBinding: ResourceManager

    override fun getReturnView(): JYTitleBar {
        return mBinding.context as JYTitleBar
    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.add_cart_success_activity, null, false)
        val id: Int
        // Each lookup must succeed before the next one runs. The first missing child sets id, so
        // the exception names the first absent view. The space and tip views are only checked for
        // presence.
        val title: JYTitleBar? = ViewFinder.findChild(R.id.add_cart_success_title, view) as JYTitleBar?
        if (title != null) {
            val space: Space? = ViewFinder.findChild(R.id.pay_success_space, view) as Space?
            if (space != null) {
                val goHome: TextView? = ViewFinder.findChild(R.id.pay_success_tv_go_home, view) as TextView?
                if (goHome != null) {
                    val rightText: TextView? = ViewFinder.findChild(R.id.pay_success_tv_right_text, view) as TextView?
                    if (rightText != null) {
                        val tip: TextView? = ViewFinder.findChild(R.id.pay_success_tv_tip, view) as TextView?
                        if (tip != null) {
                            mBinding = ResourceManager(view as LinearLayout, title, goHome, rightText, 12)
                            return view
                        } else {
                            id = R.id.pay_success_tv_tip
                        }
                    } else {
                        id = R.id.pay_success_tv_right_text
                    }
                } else {
                    id = R.id.pay_success_tv_go_home
                }
            } else {
                id = R.id.pay_success_space
            }
        } else {
            id = R.id.add_cart_success_title
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // mBinding is lateinit, so the listener lines below throw if getLayout has not run by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState)
        (mBinding.config as TextView).setOnClickListener(AddCartClickListener(this, 0))
        (mBinding.handle as TextView).setOnClickListener(AddCartClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
