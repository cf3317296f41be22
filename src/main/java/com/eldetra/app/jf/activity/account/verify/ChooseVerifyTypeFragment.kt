/*
 * Builds the verification-type chooser by inflating its layout by hand, checking each required
 * child view in turn and packing them into a SharedHolder. Once the view exists, onViewCreated
 * loads three remote images and wires three tap targets to ChooseVerifyTypeAction with indices 0,
 * 1 and 2. The fragment uses the host activity's VerifyModule, so state set here is seen by the
 * activity and its other fragments.
 */
package com.eldetra.app.jf.activity.account.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.viewmodel.VerifyModule

class ChooseVerifyTypeFragment : Fragment() {

    /**
     * Assigned only in onCreateView when every required view is found; reading it before that
     * throws.
     */
    lateinit var binding: SharedHolder
    /**
     * Scoped to the activity, so this is the same VerifyModule instance that NewVerifyActivity
     * obtains through viewModels.
     */
    val verifyModule: VerifyModule by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        val rootView = inflater.inflate(R.layout.layout_choose_verify_type, container, false)

        // 逐个查找必需的子控件，缺失时抛出异常
        var id = R.id.bg_img
        // Each lookup updates id before searching. When a check fails, id still names the missing
        // view, and the exception below can report it.
        val bgImg = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (bgImg != null) {
            id = R.id.card_share_head
            val cardShareHead = ViewBindings.findChildViewById<CardView>(rootView, id)
            if (cardShareHead != null) {
                val rootLayout = rootView as FrameLayout
                id = R.id.image_btn_enable
                val imageBtnEnable = ViewBindings.findChildViewById<ImageView>(rootView, id)
                if (imageBtnEnable != null) {
                    id = R.id.image_canvas
                    val imageCanvas = ViewBindings.findChildViewById<ImageView>(rootView, id)
                    if (imageCanvas != null) {
                        id = R.id.iv_back
                        val ivBack = ViewBindings.findChildViewById<ImageView>(rootView, id)
                        if (ivBack != null) {
                            id = R.id.iv_card
                            val ivCard = ViewBindings.findChildViewById<CardView>(rootView, id)
                            if (ivCard != null) {
                                id = R.id.text1
                                // text1 and text2 are only checked for presence; they are not
                                // passed to the holder.
                                if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                    id = R.id.text2
                                    if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                        // The holder receives the root and the six views it found,
                                        // in lookup order.
                                        binding = SharedHolder(rootLayout, bgImg, cardShareHead, imageBtnEnable, imageCanvas, ivBack, ivCard, 27)
                                        return binding.c as FrameLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the exception text.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has succeeded, so binding is already set here.
        CommonUtils.loadImage(binding.d as ImageView, "https://img3.media.example/qcloud/adv/20250314/20250314132634_4016699281.png")
        CommonUtils.loadImage(binding.g as ImageView, "https://img3.media.example/qcloud/adv/20250314/20250314133008_9634967042.png")
        CommonUtils.loadImage(binding.f as ImageView, "https://img3.media.example/qcloud/adv/20250314/20250314132952_7978961853.png")

        // Each tap target passes its own index to ChooseVerifyTypeAction, which decides what that
        // tap does.
        CommonUtils.setOnClickAction(binding.i as CardView, ChooseVerifyTypeAction(this, 0))

        CommonUtils.setOnClickAction(binding.e as CardView, ChooseVerifyTypeAction(this, 1))

        CommonUtils.setOnClickAction(binding.h as ImageView, ChooseVerifyTypeAction(this, 2))
    }
}
