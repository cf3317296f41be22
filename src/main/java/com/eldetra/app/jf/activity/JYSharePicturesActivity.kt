/*
 * Shows up to nine pictures of one product in a three-column grid, with the product name above
 * them and a share button. getLayout checks the required views and stores them in a PushHelper.
 * onCreate reaches them through its generically named fields, casting each one: callback is the
 * RecyclerView, context the button, secondary the description and primary the title bar. The
 * product arrives as a serialized GoodDetailModel extra. When there is no model or no images, the
 * empty view is shown and the button is disabled. paused follows onPause and onResume, and
 * loadingDialog is dismissed in onDestroy if it is showing.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.PushHelper
import app.listener.CallbackDispatcher
import app.service.ServiceFactory
import app.util3.DeviceUtils
import com.eldetra.app.jf.widgets.LoadingDialog
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYSharePicturesAdapter
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import holder.LazyHolder
import decoration.GridSpacingItemDecoration
import views.ViewFinder

class JYSharePicturesActivity : BaseKotlinActivity() {

  
    var binding: PushHelper?=null
    

    
    val mLazyHolder = LazyHolder(ServiceFactory(21))
    var loadingDialog: LoadingDialog? = null
    var goodDetailModel: GoodDetailModel? = null
    var paused:Boolean = false
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_share_pictures, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.btn_share_pictures
        // Each required child is checked in turn. The first one missing leaves its id in id for
        // the error message after the nested checks.
        val shareButton = ViewFinder.findChildById(id, view) as Button?
        if (shareButton != null) {
            id = R.id.share_picture_recyclerview
            val recyclerView = ViewFinder.findChildById(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.share_picture_titlebar
                val titleBar = ViewFinder.findChildById(id, view) as JYTitleBar?
                if (titleBar != null) {
                    id = R.id.tv_share_picture_goods_description
                    val descriptionView = ViewFinder.findChildById(id, view) as TextView?
                    if (descriptionView != null) {
                        val root = view as LinearLayout
                        binding = PushHelper(root, shareButton, recyclerView, titleBar, descriptionView, 24)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        // primary holds the title bar passed to PushHelper in getLayout, so the cast holds once
        // getLayout has run.
        return binding!!.primary as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup is only printed, so the screen can open half configured; the
        // click listener below is still attached.
        try {
            // A vertical grid with 3 columns; the decoration spaces the cells 10 dp apart,
            // converted to pixels for this device.
            val layoutManager: RecyclerView.LayoutManager = GridLayoutManager((binding!!.callback as RecyclerView).context, 3, RecyclerView.VERTICAL, false)
            (binding!!.callback as RecyclerView).setLayoutManager(layoutManager)
            (binding!!.callback as RecyclerView).addItemDecoration(GridSpacingItemDecoration(3, DeviceUtils.dpToPx(10, this), false))
            // The empty view is inflated against the RecyclerView as parent so it gets that
            // parent's layout params, but it is not attached.
            val emptyViewNoyet = LayoutInflater.from((binding!!.callback as RecyclerView).context).inflate(R.layout.layout_no_data, binding!!.callback as RecyclerView, false) as TextView
            emptyViewNoyet.text = "暂无商品图片哦～"
            val animator = (binding!!.callback as RecyclerView).itemAnimator as? SimpleItemAnimator
            if (animator != null) {
                // Turning off change animations stops items from flashing when the adapter updates
                // them.
                animator.supportsChangeAnimations = false
            }
            val adapter: BaseQuickAdapter<String, BaseViewHolder> = JYSharePicturesAdapter()
            adapter.isFirstOnly(true)
            adapter.bindToRecyclerView(binding!!.callback as RecyclerView)
            adapter.emptyView = emptyViewNoyet
            // The empty view starts hidden and is made visible only in the two no-picture branches
            // below.
            adapter.emptyView.visibility = View.GONE
            adapter.setOnItemClickListener(CallbackDispatcher(this, 7))
            val serializableExtra = intent.getSerializableExtra("goods_detail_model")
            // An extra that is missing or of another type leaves goodDetailModel null, which takes
            // the no-picture branch.
            goodDetailModel = if (serializableExtra is GoodDetailModel) {
               serializableExtra
            } else {
                null
            }
            if (goodDetailModel != null) {
                (binding!!.context as Button).isEnabled = true
                (binding!!.context as Button).text = "九宫图分享"
                // A null or empty name hides the description with INVISIBLE, which keeps its space
                // in the layout, rather than GONE.
                if(!goodDetailModel!!.goodsname_91.isNullOrEmpty()) {
                    (binding!!.secondary as TextView).text = goodDetailModel!!.goodsname_91
                }else{
                    (binding!!.secondary as TextView).visibility=View.INVISIBLE
                }
                // The small images are preferred and goods_image_more is only the fallback. For
                // example, 12 small images show as subList(0, 9), the first nine, which is a view
                // of the model's list rather than a copy.
                if (!goodDetailModel!!.goods_image_more_small.isNullOrEmpty()) {
                    if (goodDetailModel!!.goods_image_more_small!!.size > 9) {
                        adapter.setNewData(goodDetailModel!!.goods_image_more_small!!.subList(0, 9))
                    } else {
                        adapter.setNewData(goodDetailModel!!.goods_image_more_small)
                    }
                } else if (!goodDetailModel!!.goods_image_more.isNullOrEmpty()) {
                    if (goodDetailModel!!.goods_image_more!!.size > 9) {
                        adapter.setNewData(goodDetailModel!!.goods_image_more!!.subList(0, 9))
                    } else {
                        adapter.setNewData(goodDetailModel!!.goods_image_more)
                    }
                } else {
                    // Both image lists are null or empty, so the same disabled state is set as
                    // when the model itself is missing.
                    adapter.emptyView.visibility = View.VISIBLE
                    (binding!!.context as Button).isEnabled = false
                    (binding!!.context as Button).text = "暂无图片分享~"
                }
            } else {
                adapter.emptyView.visibility = View.VISIBLE
                (binding!!.context as Button).isEnabled = false
                (binding!!.context as Button).text = "暂无图片分享~"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (binding!!.context as Button).setOnClickListener(SharePicturesClickListener(this, 0))
    }

  
    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a dialog that is still showing when the activity is destroyed keeps its
        // window from outliving the activity.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // The paused flag is true between onPause and onResume.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }
}
