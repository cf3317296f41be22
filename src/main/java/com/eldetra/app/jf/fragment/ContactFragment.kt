/*
 * Inflates the shop contact layout, checks that every required child view is present and wires
 * clicks on the contact rows. Most views are only checked for presence. The image, the four
 * divider lines and the four row containers are kept in a BatchEvaluateBinding. Each row container
 * gets a ContactClickListener with its own index and the image gets a LongClickHandler, both
 * handed this fragment. The binding lives from onCreateView until onDestroyView clears it.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.binding.BatchEvaluateBinding
import views.ViewLookup
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.LongClickHandler
import com.evvevik.app.framework.fragment.BaseFragment

class ContactFragment : BaseFragment() {

    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    private var binding: BatchEvaluateBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.shop_contact_layout, container, false)
        // 依次查找必需的子view，缺失时抛出异常
        var id = R.id.btn_contact_by_phone
        // Lookups run in this fixed order and id is updated before each one, so the exception
        // reports the first required view that is missing; return@run ends the block early and
        // falls to the throw, while return root inside the inline run returns from onCreateView
        // itself.
        run {
            // Views tested only against null must exist in the layout but are not kept anywhere.
            if ((ViewLookup.findChildViewById(id, view) as Button?) == null) return@run
            id = R.id.contact_address
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run
            id = R.id.contact_img
            val contactImage = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.contact_qq
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run
            id = R.id.contact_qq_qun
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run
            id = R.id.contact_tel
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run
            id = R.id.contact_tv_tip
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run
            id = R.id.dialog_contact_iv_copy
            if ((ViewLookup.findChildViewById(id, view) as ImageView?) == null) return@run
            id = R.id.dialog_contact_iv_location
            if ((ViewLookup.findChildViewById(id, view) as ImageView?) == null) return@run
            id = R.id.id_stickynavlayout_innerscrollview
            if ((ViewLookup.findChildViewById(id, view) as NestedScrollView?) == null) return@run
            id = R.id.iv_shop_contact_cancel
            if ((ViewLookup.findChildViewById(id, view) as ImageView?) == null) return@run
            id = R.id.line_shoptab_address
            // The line views are looked up as plain Views, so any View type is accepted.
            val addressLine = ViewLookup.findChildViewById(id, view) as View? ?: return@run
            id = R.id.line_shoptab_qq
            val qqLine = ViewLookup.findChildViewById(id, view) as View? ?: return@run
            id = R.id.line_shoptab_qq_group
            val qqGroupLine = ViewLookup.findChildViewById(id, view) as View? ?: return@run
            id = R.id.line_shoptab_tel
            val telLine = ViewLookup.findChildViewById(id, view) as View? ?: return@run
            id = R.id.rl_shoptab_address_container
            val addressContainer = ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = R.id.rl_shoptab_qq_container
            val qqContainer = ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = R.id.rl_shoptab_qq_group_container
            val qqGroupContainer = ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = R.id.rl_shoptab_tel_container
            val telContainer = ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = R.id.shoptab_address_title
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run
            id = R.id.shoptab_qq_group_title
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run
            id = R.id.shoptab_qq_title
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run
            id = R.id.shoptab_tel_title
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run
            id = R.id.tv_shop_contact_hint
            if ((ViewLookup.findChildViewById(id, view) as TextView?) == null) return@run

            // The layout root must be a LinearLayout; otherwise the cast throws.
            val root = view as LinearLayout
            val contactBinding = BatchEvaluateBinding()
            contactBinding.contactImage = contactImage
            contactBinding.addressLine = addressLine
            contactBinding.qqLine = qqLine
            contactBinding.qqGroupLine = qqGroupLine
            contactBinding.telLine = telLine
            contactBinding.addressContainer = addressContainer
            contactBinding.qqContainer = qqContainer
            contactBinding.qqGroupContainer = qqGroupContainer
            contactBinding.telContainer = telContainer
            // Stored before the listeners below, which read the views back through binding!!; the
            // row containers get ContactClickListener indexes 0 for QQ group, 1 for QQ, 2 for
            // telephone and 3 for address, and the image gets a LongClickHandler with 2.
            binding = contactBinding

            (binding!!.contactImage as ImageView).setOnLongClickListener(LongClickHandler(this, 2))
            (binding!!.qqGroupContainer as RelativeLayout).setOnClickListener(ContactClickListener(this, 0))
            (binding!!.qqContainer as RelativeLayout).setOnClickListener(ContactClickListener(this, 1))
            (binding!!.telContainer as RelativeLayout).setOnClickListener(ContactClickListener(this, 2))
            (binding!!.addressContainer as RelativeLayout).setOnClickListener(ContactClickListener(this, 3))
            return root
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed; binding!! would throw if reached
        // after this and before the next onCreateView.
        binding = null
    }
}
