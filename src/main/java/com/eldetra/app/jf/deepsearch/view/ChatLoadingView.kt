/*
 * Shows a looping loading animation on a card. The constructor inflates the card layout into this
 * frame and checks that its group and animation views exist. It then wraps the animation view in a
 * binding and loads a bundled animation file into it.
 */
package com.eldetra.app.jf.deepsearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.eldetra.app.jf.R
import com.airbnb.lottie.LottieAnimationView

import app.binding2.LottieBinding
import views.ViewFinder

class ChatLoadingView : FrameLayout {

    lateinit var binding: LottieBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attach set to false and then added, so the layout root becomes this
        // frame's only child.
        val root: View = layoutInflater.inflate(R.layout.view_chat_loading, this, false)
        addView(root)
        // Bind the inflated layout; every required child view must be present
        var missingId = R.id.group
        var animationView: LottieAnimationView? = null
        // The animation view is looked up only when the group exists, so a missing group leaves
        // missingId naming the group in the error.
        if (ViewFinder.findChildViewById(missingId, root) as LinearLayout? != null) {
            missingId = R.id.loading_lottie_view
            animationView = ViewFinder.findChildViewById(missingId, root) as LottieAnimationView?
        }
        if (animationView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }
        // Throws ClassCastException if the layout root is not a CardView.
        root as CardView
        binding = LottieBinding(animationView)
        binding.animationView.setAnimation("app_loading_animation.json")
    }
}
