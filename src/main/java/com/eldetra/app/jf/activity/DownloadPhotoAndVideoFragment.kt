/*
 * Shows the product's photos and videos for selection and download, sharing GoodsDetailViewModel
 * with the host activity. onCreateView inflates the layout, checks each required child in turn and
 * throws naming the first one missing. It then wraps the found views in a SharedHolder and applies
 * EdgeBar to the title bar. onViewCreated needs the binding set there. It installs a flexbox list,
 * keeps the selected-count text and download button in step with the image and video counts, and
 * wires select-all, download and back, which pops the navigation stack.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.DownloadPhotoAdapter
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import app.util.FunctionClickListener
import views.ViewFinder
import app.jf.dispatch.ActionDispatcher

class DownloadPhotoAndVideoFragment : Fragment(), View.OnTouchListener {
    /**
     * Assigned only in onCreateView, and only when every required child is found. All later
     * methods read it.
     */
    lateinit var binding: SharedHolder
    /**
     * Scoped to the activity, so this selection state is shared with the activity and any other
     * fragment using the same view model.
     */
    val viewModel by activityViewModels<GoodsDetailViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_download_photo, container, false)
        // 逐个查找布局中必需的子控件，缺少时抛出异常
        var missingId = R.id.bottom_content_layout
        val bottomContentLayout = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (bottomContentLayout != null) {
            missingId = R.id.group
            val group = ViewFinder.findChildViewById(missingId, view) as MaterialCardView?
            if (group != null) {
                missingId = R.id.new_monthly_titleBar
                val titleBar = ViewFinder.findChildViewById(missingId, view) as JYTitleBar?
                if (titleBar != null) {
                    missingId = R.id.recycler
                    val recycler = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                    if (recycler != null) {
                        missingId = R.id.shop_select
                        val shopSelect = ViewFinder.findChildViewById(missingId, view) as CheckBox?
                        if (shopSelect != null) {
                            missingId = R.id.tab_shop_bottom_all_tv
                            // This view and the one checked below are only required to exist;
                            // neither is passed to SharedHolder.
                            if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                missingId = R.id.text1
                                val selectedText = ViewFinder.findChildViewById(missingId, view) as TextView?
                                if (selectedText != null) {
                                    missingId = R.id.tv_withdraw_warning
                                    if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                        binding = SharedHolder(
                                            view as LinearLayout, bottomContentLayout, group, titleBar,
                                            recycler, shopSelect, selectedText, 9
                                        )
                                        val activity = requireActivity()
                                        val config = EdgeBarConfig(true, false, binding.g as JYTitleBar, false)
                                        val root = binding.c as LinearLayout
                                        EdgeBar.setupWithRoot(
                                            activity,
                                            config,
                                            root,
                                            binding.g as JYTitleBar,
                                            binding.d as ConstraintLayout
                                        )
                                        return binding.c as LinearLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/name of that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with onTouch returning true, every touch on the root is consumed, so it does
        // not reach views beneath this fragment.
        view.setOnTouchListener(this)
        (binding.h as RecyclerView).layoutManager = FlexboxLayoutManager(requireContext())
        val adapter = DownloadPhotoAdapter(viewModel)
        (binding.h as RecyclerView).adapter = adapter
        (binding.h as RecyclerView).itemAnimator = null
        // Each observer passes its new value plus the other count's current value, so the text
        // always covers both kinds. Either change also re-evaluates the button.
        viewModel.imgCheckCount.observe(viewLifecycleOwner) {
            updateSelectedText(it, viewModel.videoCheckCount.value)
            updateButtonState()
        }
        viewModel.videoCheckCount.observe(viewLifecycleOwner) {
            updateSelectedText(viewModel.imgCheckCount.value, it)
            updateButtonState()
        }
        // Select-all toggles every image and video and redraws the list; the counts the
        // observers above read are recomputed with it (ActionDispatcher kind 6).
        (binding.i as CheckBox).setOnClickListener(FunctionClickListener(ActionDispatcher(6, this, adapter), 0))

        (binding.f as MaterialCardView).setOnClickListener(FunctionClickListener({
            // Runs only while the card is enabled, which updateButtonState decides.
            viewModel.downloadImageOrVideo()
        }, 0))

        // The select-all box follows whether every group is selected.
        viewModel.activityParentLiveData.observe(viewLifecycleOwner) {
            DownloadPhotoAndVideoFunction(this, 2)(it)
        }

        (binding.g as JYTitleBar).setLeftImageViewOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * While getBtnClickable is false, the card is dimmed to 0.6 alpha and disabled, so it takes no
     * clicks.
     */
    fun updateButtonState() {
        (binding.f as MaterialCardView).alpha = if (viewModel.getBtnClickable()) 1f else 0.6f
        (binding.f as MaterialCardView).isEnabled = viewModel.getBtnClickable()
    }

    /**
     * Example: i=3, v=0 gives 已选3张图片, and i=2, v=1 gives 已选2张图片，已选1个视频. Null or zero for both sets
     * empty text.
     */
    fun updateSelectedText(i: Int?, v: Int?) {

        var image = ""

        var video = ""

        if (i != null && i > 0) {

            image = "已选" + i + "张图片"

        }

        if (v != null && v > 0) {

            video = "已选" + v + "个视频"

        }

        // The separator is added only when both an image part and a video part exist.
        if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(video)) {

            (binding.e as TextView).text = "${image.trim()}，${video.trim()}"

        } else {

            (binding.e as TextView).text = "${image.trim()}${video.trim()}"

        }
    }

    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
        return true
    }
}
