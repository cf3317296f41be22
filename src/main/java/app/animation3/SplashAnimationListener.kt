/*
 * Animator listener whose behavior depends on type. For any type other than 0, the target is cast
 * to SplashScreenActivity, and navigateNext runs when the animation ends or is cancelled. For type
 * 0, the target is cast to HorizontalProgressView, and its updateListener is read on start and
 * end. Repeat events are ignored.
 */
package app.animation3

import android.animation.Animator
import android.view.KeyEvent
import com.eldetra.app.jf.activity.SplashScreenActivity
import com.eldetra.app.jf.activity.postalPackageGroup.view.HorizontalProgressView

/**
 * Type 0 serves a [HorizontalProgressView], any other type a [SplashScreenActivity].
 */
class SplashAnimationListener(@JvmField val target: KeyEvent.Callback?, @JvmField val type: Int) : Animator.AnimatorListener {

    private fun ignoreAnimation(animator: Animator) {
    }

    private fun ignoreAnimationEvent(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        // Cancel and end both advance the splash screen, so navigation happens whether or not the
        // animation completes. A target of the wrong class throws ClassCastException here.
        when (this.type) {
            0 -> {
            }
            else -> (target as SplashScreenActivity).navigateNext()
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.type) {
            0 -> {
                val listener = (target as HorizontalProgressView).updateListener
            }
            else -> (target as SplashScreenActivity).navigateNext()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        when (this.type) {
            0 -> {
                val listener = (target as HorizontalProgressView).updateListener
            }
        }
    }
}
