/*
 * Shows the store card on the goods detail screen, driven by the GoodsDetailViewModel shared with
 * the host activity. The init block observes the view model's goods detail, and each emission
 * stores the model and calls showUI. On its first run showUI inflates the layout, gathers the
 * child views into a StoreInfoBinding and wires the clicks and the follow and unfollow observers;
 * later runs only refresh the views. Tapping the card opens the store page, and the follow button
 * asks the view model to follow or unfollow, whose results flip is_focus and the icon. The context
 * must be an AppCompatActivity, and also a GoodsDetailActivity once showUI runs.
 */
package com.eldetra.app.jf.product.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import bindings.StoreInfoBinding
import app.util.FunctionClickListener
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.GoodsDetailViewModel
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.ContactPopup
import views.ViewFinder

class GoodsStoreInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding:StoreInfoBinding
    /**
     * Assigned on the first showUI run; the click listeners that read it are set only after that.
     */
    lateinit var activity: GoodsDetailActivity
    var goodsDetail:GoodDetailModel?=null
    /**
     * Scoped to the activity, so it is the same view model instance the activity uses; init reads
     * it, so the cast runs during construction.
     */
    private val viewModel:GoodsDetailViewModel by (context as AppCompatActivity).viewModels()
    var contactPop:ContactPopup?=null

    private  fun onGoodsDetailChanged(goodsDetail: GoodDetailModel){
            this.goodsDetail = goodsDetail
            showUI()
    }

    private fun onShopClicked(){
        if(goodsDetail!=null){
            var intent = Intent(activity, JYShopDetailNewActivity::class.java)
            intent.putExtra("id", goodsDetail!!.store_id)
            activity.startActivity(intent)
        }
    }

    private fun onFollowClicked(){
        if(goodsDetail==null){
            return
        }
        // Only 1 counts as followed; any other value sends a follow request.
        if(goodsDetail!!.is_focus==1){
            //取消关注店铺
            val store_id = goodsDetail!!.store_id
            viewModel.followCancelStore(store_id)
        }else{
            //关注店铺
            val store_id = goodsDetail!!.store_id
            viewModel.followStore(store_id)
        }
    }

    /**
     * Runs on each cancelFollow emission and updates local state, so the next tap sends a follow
     * request again.
     */
    private fun onFollowCancelled(value:Boolean){
        goodsDetail?.let {
            it.is_focus = 0
            binding.followButton.setImageResource(R.drawable.icon_detail_follow)
        }
    }

    private fun onFollowAdded(value:Boolean){
        goodsDetail?.let {
            it.is_focus = 1
            binding.followButton.setImageResource(R.drawable.icon_detail_cancel_follow)
        }
    }

    /**
     * Maps the detail's tip text to a level badge drawable, for example "AAA级供应商" to the aaa logo.
     */
    val tagMaps = mutableMapOf<String,Int>()

    init {
        // The detail arrives through this observer. The first emission runs showUI, which inflates
        // the layout and creates the binding; later ones only show the new detail in it.
        viewModel.goodsDetail.observe(context as AppCompatActivity, Observer (this::onGoodsDetailChanged))

        insertTagsData()
    }

    private fun initListener(){
        binding.root.setOnClickListener(FunctionClickListener({ onShopClicked() }, 0))
        binding.followButton.setOnClickListener(FunctionClickListener({ onFollowClicked() }, 0))

        // Registered once, because initListener is only called from the first showUI run.
        viewModel.cancelFollow.observe(context as AppCompatActivity, Observer (this::onFollowCancelled))
        viewModel.follow.observe(context as AppCompatActivity, Observer (this::onFollowAdded))
    }

    private fun insertTagsData() {
        tagMaps.put("AA级供应商", R.drawable.ic_product_detail_ml_logo_aa)
        tagMaps.put("A级供应商", R.drawable.ic_product_detail_ml_logo_a)
        tagMaps.put("AAA级供应商", R.drawable.ic_product_detail_ml_logo_aaa)
        tagMaps.put("AAAA级供应商", R.drawable.ic_product_detail_ml_logo_aaaa)
        tagMaps.put("AAAAA级供应商", R.drawable.ic_product_detail_ml_logo_aaaaa)
    }

    private fun showUI(){
        // Being a lateinit, binding is set only after a successful first inflation, so this
        // separates a refresh from the first setup.
        if (::binding.isInitialized) {
            showViews()
            return
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        activity = context as GoodsDetailActivity

        // Inflated without attaching and then added by hand, so v is the layout's own root, which
        // is later cast to FrameLayout for the binding.
        val v = inflater.inflate(R.layout.goods_detail_store_info,this,false)
        addView(v)

        // Every child view is required; the first missing one is reported by its resource name
        var id = R.id.btn_follow
        val followButton = ViewFinder.findChildViewById(id, v) as ImageView?
        if (followButton != null) {
            id = R.id.goods_detail_fragment_iv_shop_impression
            val impressionView = ViewFinder.findChildViewById(id, v) as ImageView?
            if (impressionView != null) {
                id = R.id.goods_detail_fragment_iv_shop_logo
                val logoView = ViewFinder.findChildViewById(id, v) as CustomRoundImageView?
                if (logoView != null) {
                    id = R.id.goods_detail_fragment_tv_shop_level
                    val levelView = ViewFinder.findChildViewById(id, v) as ImageView?
                    if (levelView != null) {
                        id = R.id.goods_detail_fragment_tv_shop_name
                        val nameView = ViewFinder.findChildViewById(id, v) as TextView?
                        if (nameView != null) {
                            binding = StoreInfoBinding(v as FrameLayout, followButton, impressionView, logoView, levelView, nameView)

                            showViews()
                            initListener()
                            return
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; if the logo view is missing, id still holds the
        // shop logo id.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    private fun showViews() {
        goodsDetail?.let {
            CommonUtils.loadImage(binding.logoView, it.store_logo)
            binding.nameView.setText(it.userid)
            CommonUtils.loadImage(binding.impressionView, it.store_level_img)
            // Hidden when tip is null or empty.
            binding.levelView.visibility = if (TextUtils.isEmpty(it.tip)) View.GONE else View.VISIBLE
            // A tip that is not in tagMaps leaves the level view's current image unchanged while
            // it stays visible.
            it.tip?.let { tip -> tagMaps[tip] }?.let { level -> binding.levelView.setImageResource(level) }

            // The icon shows the action that is available: the cancel icon when the store is
            // followed.
            binding.followButton.setImageResource(
                if (it.is_focus==1) R.drawable.icon_detail_cancel_follow
                else R.drawable.icon_detail_follow
            )
        }
    }

}
