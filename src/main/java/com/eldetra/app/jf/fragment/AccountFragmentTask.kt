/*
 * Runs one of three UI jobs on a NewTabAccountFragment, chosen by the mode given at construction.
 * Mode 0 sizes the service menu items to a fifth of the menu width and refreshes the menu adapter.
 * Mode 1 creates the sign-in dialog if needed and shows it, and any other mode builds the
 * full-screen verification image dialog once and shows it. Each popup is shown only while the
 * other is not showing, its prompt flag is set, the fragment is visible and its activity is alive.
 * After showing, it reports an analytics event and clears the flag, so later runs do nothing until
 * the fragment sets the flag again.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.EventParams
import com.eldetra.app.jf.widgets.ImageDialog
import com.eldetra.app.jf.widgets.SignInDialog
import com.eldetra.app.jf.widgets.VerifyPopupClickListener
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.evvevik.app.framework.R as FrameworkR
import com.umeng.analytics.MobclickAgent
import holders.ViewTuple
import views.ViewFinder
import java.util.HashMap

/**
 * Holds no state of its own: every read and write goes to the fragment's public fields, and
 * requireActivity() and binding!! mean it must run while the fragment is attached and its binding
 * exists.
 */
class AccountFragmentTask (fragment: NewTabAccountFragment,mode:Int) : Runnable{

    val mode:Int
    val fragment:NewTabAccountFragment

    init{
        this.fragment = fragment
        this.mode = mode
    }

    override fun run() {
        when(mode){
            0->{
                // Five menu items fill one row, so a 1000 px wide list gives 200 px each. A width
                // of 0, as before layout, gives 0.
                fragment.menuItemWidth = fragment.binding!!.tabAccountServiceRecyclerView.getWidth() / 5
                if (fragment.menuAdapter != null) {
                    fragment.menuAdapter!!.notifyDataSetChanged()
                }
            }
            1->{
                if (fragment.dialog == null) {
                    // The second null check inside the lock means only one SignInDialog is created
                    // even if two tasks pass the outer check together.
                    synchronized(fragment) {
                        if (fragment.dialog == null) {
                            fragment.dialog = SignInDialog(fragment.getActivity())
                        }
                    }
                }
                // Requires the verification dialog to be absent or hidden, so the two popups never
                // stack, and a live window plus a live activity so show() is not called on a
                // finishing screen.
                if ((fragment.alertDialog == null || !fragment.alertDialog!!.isShowing())   // 没有弹窗显示
                    && fragment.dialog != null && fragment.showSignInPrompt && fragment.dialog!!.getWindow() != null &&
                    !fragment.dialog!!.isShowing && fragment.isFragmentVisible() &&
                    (!fragment.requireActivity().isDestroyed && !fragment.requireActivity().isFinishing)
                ) {
                    fragment.dialog!!.show()
                    if (Utils.getApp().applicationContext != null) {
                        val account = JFApplication.getInstance().account
                        // The analytics event is sent only when an account exists and SharedHelpers.isNotSignedIn()
                        // returns false.
                        if (account != null && !SharedHelpers.isNotSignedIn()) {
                            val param1: MutableMap<String, Any?> =
                                HashMap<String, Any?>()
                            // The event carries the account's appid under the key "uid".
                            param1["uid"] = JFApplication.getInstance().account!!.appid
                            MobclickAgent.onEventObject(Utils.getApp().applicationContext, "homepage_popup_view", param1)
                        }
                    }
                    // Clearing the flag makes this a one-shot prompt; later runs skip the show
                    // block until the fragment sets showSignInPrompt again.
                    fragment.showSignInPrompt = false
                }
            }
            else->{ // 认证弹窗

                // The dialog is built only on the first run; later runs reuse fragment.alertDialog
                // and only re-check whether to show it.
                if(fragment.alertDialog==null) {

                    val imageDialog = ImageDialog(
                        fragment.activity, FrameworkR.style.BlackDialogStyle,
                    )
                    val view: View = imageDialog.layoutInflater.inflate(R.layout.user_auth_dialog, null, false)
                    val cancelView = ViewFinder.findView(R.id.user_auth_iv_cancel, view) as ImageView?
                    val imageView = ViewFinder.findView(R.id.user_auth_iv_image, view) as ImageView?
                    if (cancelView == null || imageView == null) {
                        // Reports the first missing view in lookup order, cancel before image, by
                        // its resource name.
                        val missingId =
                            if (cancelView == null) R.id.user_auth_iv_cancel else R.id.user_auth_iv_image
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                    view.resources.getResourceName(missingId)
                        )
                    }
                    // The tuple keeps the root as first, the cancel icon as second and the image
                    // as third; the casts below read them back in that order.
                    imageDialog.binding = ViewTuple(view as RelativeLayout, cancelView, imageView, 17)
                    // The remote image is loaded into the dialog's image view. Below, tapping the
                    // image gives VerifyPopupClickListener mode 0 and tapping the cancel icon
                    // gives mode 1.
                    Glide.with(imageView)
                        .load("https://img3.shop.example/qcloud/adv/20250403/20250403094334_3501602694.png")
                        .into(
                            (imageDialog.binding as ViewTuple).third as ImageView
                        )

                    ((imageDialog.binding as ViewTuple).third as ImageView)
                        .setOnClickListener(VerifyPopupClickListener(imageDialog, 0))
                    ((imageDialog.binding as ViewTuple).second as ImageView)
                        .setOnClickListener(VerifyPopupClickListener(imageDialog, 1))
                    imageDialog.setContentView((imageDialog.binding as ViewTuple).first as RelativeLayout)
                    imageDialog.setCancelable(true)
                    // Back dismisses the dialog, but taps outside it do not.
                    imageDialog.setCanceledOnTouchOutside(false)
                    if (imageDialog.getWindow() != null) {
                        if (imageDialog.getWindow()!!.getDecorView() != null) {
                            imageDialog.getWindow()!!.getDecorView().setPadding(0, 0, 0, 0)
                        }
                        // -1 is MATCH_PARENT for both sides; with the decor padding zeroed, the
                        // dialog covers the whole window.
                        imageDialog.getWindow()!!.setLayout(-1, -1)
                    }
                    fragment.alertDialog = imageDialog
                    // Attaches a ConfirmOrderClickListener built from the fragment and mode 22 to
                    // the dialog's imageUrl field.
                    imageDialog.imageUrl = ConfirmOrderClickListener(fragment,22)
                }


                // Mirror of the sign-in check: the sign-in dialog must not be showing, the verify
                // flag must be set, and the fragment and activity must be visible and alive.
                if (((fragment.dialog == null || !fragment.dialog!!.isShowing()))
                && (fragment.alertDialog != null) //  弹窗不为空
                && (fragment.showVerifyPrompt) // 需要显示
                && !fragment.alertDialog!!.isShowing // 弹窗没有显示
                && fragment.isFragmentVisible() // fragment 处于可见状态
                && !fragment.requireActivity().isDestroyed && !fragment.requireActivity().isFinishing) {
                    fragment.alertDialog!!.show()
                    if (Utils.getApp().applicationContext != null) {
                        // 埋点
                        SharedHelpers.reportEvent("userCenter_popup_view", EventParams.of("srcPage", "用户中心"))
                    }
                    // One-shot like the sign-in prompt; showVerifyPrompt stays false until the
                    // fragment sets it again.
                    fragment.showVerifyPrompt = false
                }
            }


        }
    }

}
