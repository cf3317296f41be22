/*
 * Hosts the verification screen: it inflates a fixed layout, checks that each required child view
 * exists, and then, once the view is created, loads a background image, attaches the step-one and
 * info child fragments and wires the buttons. Child fragments are recorded in the activity-scoped
 * VerifyModule, which holds fields for the one, two, three and info fragments. onCreateView must
 * succeed before onViewCreated, because onViewCreated reads the lateinit binding that onCreateView
 * assigns. Clicks go to VerifyClickHandler and VerifyFragmentAction, and each is told through an
 * integer which view fired.
 */
package com.eldetra.app.jf.activity.account.verify

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.util.FunctionClickListener
import binding.FreightInterceptionBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.viewmodel.VerifyModule
import com.bumptech.glide.Glide
import views.ViewFinder

class VerifyFragment : Fragment() {
    lateinit var binding: FreightInterceptionBinding
    /**
     * Scoped to the host activity, so this fragment and its child fragments all obtain the same
     * VerifyModule instance.
     */
    private val viewModelLazy = activityViewModels<VerifyModule>()

    val viewModel: VerifyModule
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_verify, container, false)
        // Look up the required child views; a missing one is reported by its resource name.
        var id = R.id.back
        // id always holds the last ID looked up, so when a lookup returns null the exception below
        // names that view; for example, a missing bg_img leaves id equal to R.id.bg_img.
        val back = ViewFinder.findChildView(id, view) as ImageView?
        if (back != null) {
            id = R.id.bg_img
            val bgImg = ViewFinder.findChildView(id, view) as ImageView?
            if (bgImg != null) {
                // The root is cast without a check, so a layout whose root is not a LinearLayout
                // fails here with a ClassCastException rather than the missing-view exception.
                val root = view as LinearLayout
                id = R.id.group
                val group = ViewFinder.findChildView(id, view) as LinearLayout?
                if (group != null) {
                    id = R.id.month_navigation_next
                    val monthNavigationNext = ViewFinder.findChildView(id, view) as TextView?
                    if (monthNavigationNext != null) {
                        id = R.id.submit_area
                        val submitArea = ViewFinder.findChildView(id, view) as TextView?
                        if (submitArea != null) {
                            id = R.id.verify_info
                            // verify_info and verify_one are only checked, not kept in the
                            // binding; they must exist because onViewCreated adds child fragments
                            // into those containers.
                            if ((ViewFinder.findChildView(id, view) as FrameLayout?) != null) {
                                id = R.id.verify_one
                                if ((ViewFinder.findChildView(id, view) as FrameLayout?) != null) {
                                    binding = FreightInterceptionBinding(root, back, bgImg, group, monthNavigationNext, submitArea)
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup failed; getResourceName turns the numeric ID back into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bgImg = binding.bgImg
        // Glide shows the same default drawable while the image loads and if the load fails.
        if (!TextUtils.isEmpty("https://img3.shop.example/qcloud/adv/20250314/20250314134313_4298274417.png")) {
            Glide.with(bgImg)
                .load("https://img3.shop.example/qcloud/adv/20250314/20250314134313_4298274417.png")
                .error(R.drawable.img_default_popular_products_type_2)
                .placeholder(R.drawable.img_default_popular_products_type_2)
                .into(bgImg)
        }
        // A new instance is stored only when no child is already attached; a restored child
        // replaces any earlier one held by the view model.
        val restored = childFragmentManager.fragments
        // The restored fragment list is searched by type; twoFragment and threeFragment are
        // overwritten, with null when no such child exists, since neither is added here.
        viewModel.twoFragment = restored.firstOrNull { it is VerifyFragmentTwo } as VerifyFragmentTwo?
        viewModel.threeFragment = restored.firstOrNull { it is VerifyFragmentThree } as VerifyFragmentThree?
        val existingOne = restored.firstOrNull { it is VerifyFragmentOne } as VerifyFragmentOne?
        if (existingOne == null) {
            viewModel.oneFragment = VerifyFragmentOne()
            childFragmentManager.beginTransaction().apply {
                add(R.id.verify_one,viewModel.oneFragment!!)
                commit()
            }
        } else {
            viewModel.oneFragment = existingOne
        }
        // A fresh info fragment comes from the view model's createInfoFragment rather than being
        // constructed here, and a restored one is stored in verifyInfoFragment.
        val existingInfo = restored.firstOrNull { it is VerifyFragmentInfo } as VerifyFragmentInfo?
        if (existingInfo == null) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.verify_info,viewModel.createInfoFragment())
                commit()
            }
        } else {
            viewModel.verifyInfoFragment = existingInfo
        }
        binding.group.apply {
            // Each child of group reports its own index, so reordering the layout's children
            // changes which type VerifyClickHandler selects.
            for (i in 0 until childCount) {
                getChildAt(i).setOnClickListener(FunctionClickListener(VerifyClickHandler(i, 0, this@VerifyFragment), 0))
            }
        }
        // Each action button passes its own code to VerifyFragmentAction: back 0, next 1, submit
        // 2.
        binding.monthNavigationNext.setOnClickListener(FunctionClickListener(VerifyFragmentAction(this, 1), 0))
        binding.submitArea.setOnClickListener(FunctionClickListener(VerifyFragmentAction(this, 2), 0))
        binding.back.setOnClickListener(FunctionClickListener(VerifyFragmentAction(this, 0), 0))
    }
}
