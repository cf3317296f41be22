/*
 * Shows a full-screen dialog with an image and a card that closes it. onCreateView inflates the
 * layout, requires the cancel and image views and builds the binding from them. onStart, which
 * runs after the view exists, makes the window transparent and full-size, swaps the image and card
 * color when the isAi argument is "true", wires the close click and writes a key to MMKV. binding
 * is lateinit, so onStart depends on onCreateView having returned normally first.
 */
package com.eldetra.app.jf.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import bindings.ChangePayPasswordBinding
import com.eldetra.app.jf.R
import com.tencent.mmkv.MMKV
import app.util.FunctionClickListener
import views.ViewFinder

/**
 * 示意图提示
 */
class RoughTipDialog : DialogFragment() {
    lateinit var binding: ChangePayPasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_layout_rough_tip, null, false)
        val cancel: CardView? = ViewFinder.findChildViewById(R.id.cancel, view)
        val image: ImageView? = ViewFinder.findChildViewById(R.id.image, view)
        if (cancel != null && image != null) {
            binding = ChangePayPasswordBinding(view as ConstraintLayout, cancel, image, 12)
            return view
        }
        // Only one id is reported and cancel is checked first, so when both views are absent the
        // message names cancel.
        val missingId: String = view.resources.getResourceName(
            if (cancel == null)
                R.id.cancel
            else
                R.id.image
        )
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onStart() {
        super.onStart()


        val window = dialog?.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams?.height = LinearLayout.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        // Matches only the exact string "true"; no arguments, no isAi key or any other value keeps
        // the layout's own image and card color.
        if (arguments != null && TextUtils.equals(arguments!!.getString("isAi"), "true")) {
            (binding.image as ImageView).setImageResource(R.drawable.icon_ai_tip)
            val color = Color.parseColor("#6857FF")
            (binding.cancel as CardView).setCardBackgroundColor(color)
        }
        (binding.cancel as CardView).setOnClickListener(FunctionClickListener({
            dismiss()
        }, 0))
        // Without arguments key_rough_image_tip is written; with arguments key_ai_material_tip is
        // written only for isAi "true", so any other bundle writes neither key.
        if (context != null) {
            if (arguments == null) {
                MMKV.defaultMMKV().putString("key_rough_image_tip", "111")
            } else {
                if (TextUtils.equals(arguments!!.getString("isAi"), "true")) {
                    MMKV.defaultMMKV().putString("key_ai_material_tip", "111")
                }
            }
        }
    }

    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}
