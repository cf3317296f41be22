/*
 * Hosts the verification flow and shows a spinning loading overlay while a picked photo uploads.
 * onCreate builds the overlay and its window parameters once. It then adds either the type chooser
 * or VerifyFragment, depending on whether the launching intent carried extras. When the picture
 * picker or camera returns, the first result goes to an upload helper created on first use, and
 * the overlay is shown until dismissRefreshImage hides it, at the latest after 30 seconds or in
 * onDestroy.
 */
package com.eldetra.app.jf.activity.account.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.media.SharedHelper
import app.permission.FragmentHelper
import com.eldetra.app.jf.R
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.viewmodel.VerifyModule
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia

class NewVerifyActivity : AppCompatActivity() {

    /**
     * Overlay container added straight to the WindowManager rather than to the layout; its first
     * child is the spinner.
     */
    lateinit var frame_load: FrameLayout
    private lateinit var windowManager: WindowManager
    lateinit var lp: WindowManager.LayoutParams
    private lateinit var handler: Handler

    /**
     * Created on the first successful pick and reused for later uploads.
     */
    private var uploadHelper: CosUploadDownloadHelper? = null

    /**
     * Activity-scoped, so fragments that use activityViewModels get this same instance.
     */
    val viewModel by viewModels<VerifyModule>()

    fun addRefreshImage() {

        // Removing the overlay first avoids adding a view that is already attached, which
        // WindowManager rejects with an exception.
        if (frame_load.parent != null) {
            windowManager.removeViewImmediate(frame_load)
        }
        windowManager.addView(frame_load, lp)
        val ra: Animation =
            AnimationUtils.loadAnimation(this, com.evvevik.app.framework.R.anim.rotate_spinner)
        ra.reset()
        frame_load.getChildAt(0).startAnimation(ra)
        // Hides the overlay after 30000 ms if nothing has dismissed it earlier; each call posts
        // one more timeout.
        handler.postDelayed(Runnable { dismissRefreshImage() }, 30000)

    }

    fun dismissRefreshImage() {
        // A null token clears every pending callback on this handler, including all timeouts
        // posted by addRefreshImage.
        handler.removeCallbacksAndMessages(null)
        // The isInitialized checks let this run even before onCreate has set these fields. The
        // parent check skips removal when the overlay is not showing.
        if (::windowManager.isInitialized && ::frame_load.isInitialized && frame_load.parent != null) {
            windowManager.removeViewImmediate(frame_load)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results for the gallery or camera request codes are handled;
        // cancellations and other requests fall through.
        if (resultCode == Activity.RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {

            val list = SharedHelper.extractMediaResults(data)
            if (list.size > 0) {
                if (uploadHelper == null) {
                    uploadHelper =
                        CosUploadDownloadHelper(this, NewVerifyUploadCallback(this))
                }
                addRefreshImage()
                // Only the first picked item is uploaded, with the file prefix feedback_.
                uploadHelper?.upload(FragmentHelper.getMediaPath(list[0] as LocalMedia), "feedback_")
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Binds to the looper of the calling thread, which in onCreate is the main thread, so the
        // timeout runs on the UI thread.
        handler = Handler(Looper.myLooper()!!)
        frame_load = FrameLayout(this)
        val pb = ImageView(this, null, 0, R.style.load)
        pb.setImageResource(com.evvevik.app.framework.R.drawable.loading_icon)

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // TYPE_APPLICATION ties the overlay to this activity's window, and the translucent,
        // centred, wrap-content parameters keep it a small spinner over the screen.
        lp = WindowManager.LayoutParams()
        lp.format = PixelFormat.TRANSLUCENT
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        frame_load.addView(pb)


        val rootView = layoutInflater.inflate(R.layout.layout_new_verify, null, false)
            ?: throw NullPointerException("rootView")
        setContentView(rootView as FrameLayout)

        EdgeBar.setup(this)

        // Fragments are added only on a fresh start, because after recreation the fragment manager
        // restores the previous one. Extras select the chooser, which is also stored in the view
        // model.
        if (savedInstanceState == null && intent.extras != null) {

            viewModel.chooseVerifyFragment = ChooseVerifyTypeFragment()

            supportFragmentManager.beginTransaction()
                .add(R.id.frame, viewModel.chooseVerifyFragment)
                .commit()

        } else if (savedInstanceState == null) {

            // Without extras, the flow starts directly at VerifyFragment.
            supportFragmentManager.beginTransaction()
                .add(R.id.frame, VerifyFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending timeout and removes the overlay so the window does not outlive the activity.
        dismissRefreshImage()
    }
}
