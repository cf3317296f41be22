/*
 * Shows a three-column grid of items, each an image and a name, backed by a view model shared
 * through the "aiCreate" scope cache, with two filter popups above the list. getLayout inflates
 * the page and binds its views into binding, and the base class must call it before onCreate reads
 * binding. onCreate then sets up the list, starts three view-model requests, and wires dismiss,
 * click, refresh and selection callbacks to helper objects built from this activity and an integer
 * tag. onDestroy clears the view model's catid entries and store_id.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PageBinding
import app.listener.CallbackDispatcher
import app.util.FunctionClickListener
import common.ScopeFactoryProducer
import app.util.CacheHolder
import common.ScopeStoreProducer
import app.util.HostViewModelStore
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.MainliaoListItem
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class AiMianliaoListActivity : BaseKotlinActivity() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    //----------视图
    lateinit var binding: PageBinding
    //筛选弹窗
    lateinit var storeFilter: StoreFilterPopup
    lateinit var czFilter: ZongheFilterPopup
    //------viewModel
    // 共享 "aiCreate" 作用域中的 ViewModel，作用域不存在时先创建
    val viewModel: AiMaterialViewModule by run {
        val scopes = CacheHolder.cache
        val scope: HostViewModelStore = if (scopes.keys.contains("aiCreate")) {
            scopes["aiCreate"]!!
        } else {
            androidx.lifecycle.SharedHelpers.createStore("aiCreate", scopes)
        }
        // This runs while the activity is being constructed, so the activity is registered with
        // the scope at that point, while the ViewModelLazy only creates the view model on first
        // access, which is in onCreate.
        scope.register(this)
        androidx.lifecycle.ViewModelLazy(
            AiMaterialViewModule::class,
            ScopeStoreProducer(scope),
            ScopeFactoryProducer(),
            androidx.lifecycle.EmptyExtrasProducer.INSTANCE
        )
    }
    /**
     * Starts with an empty list; the grid shows nothing until data is given to this adapter.
     */
    @JvmField val adapter = ListAdapter(R.layout.item_ai_mianliao_list, emptyList());
    //----------数据
    val dataList = ArrayList<Any>()

    val selectedList = ArrayList<Any>();

    @JvmField var page = 1

    /**
     * Binds one grid cell: the item image loads into order_item_good_img and goods_name goes into
     * the text view.
     */
    inner class ListAdapter(i: Int, list: List<MainliaoListItem>) :
        BaseQuickAdapter<MainliaoListItem, BaseViewHolder>(i, list) {
        override fun convert(helper: BaseViewHolder, item: MainliaoListItem) {
            val image: ImageView = helper.getView(R.id.order_item_good_img)
            val imgUrl = item.goods_image
            // An empty URL loads nothing and shows the default image; the same default image serves
            // as placeholder and error image.
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(image).load(imgUrl)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2).into(image)
            } else {
                // Cells are recycled, so the pending Glide request for the cell's previous item is
                // cancelled first; otherwise it could finish later and cover the default image.
                Glide.with(image).clear(image)
                image.setImageResource(R.drawable.img_default_popular_products_type_2)
            }
            helper.setText(R.id.text, item.goods_name)
        }
    }

    override fun getLayout(): View {
        //页面
        val view = layoutInflater.inflate(R.layout.activity_miaoliao_list, null, false)
        // id always holds the last ID looked up, so when a view is missing the exception below
        // names that view. For example, if all_cz_name is absent, id equals R.id.all_cz_name when
        // return@run leaves the block.
        var id = R.id.allCZ
        run {
            val allCz = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.all_cz_img
            val allCzImg = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.all_cz_name
            val allCzName = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.allShop
            val allShop = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.all_shop_img
            val allShopImg = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.all_shop_name
            val allShopName = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.fragment_shop_refresh
            val refresh = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout? ?: return@run
            id = R.id.group
            // The group view must exist, but it is not passed into the binding.
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.new_monthly_titleBar
            val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar? ?: return@run
            id = R.id.recycler
            val recycler = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@run
            binding = PageBinding(
                view as LinearLayout, allCz, allCzImg, allCzName, allShop, allShopImg,
                allShopName, refresh, titleBar, recycler
            )
            // This return leaves getLayout itself, so the throw below runs only if some lookup
            // returned null.
            return binding.rootView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getBottomInsetView(): View {
        // Uses the binding created in getLayout, so this must not be called before getLayout has
        // run.
        return binding.listView
    }

    override fun getReturnView(): JYTitleBar {
        return binding.toolbar as JYTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //筛选view
        storeFilter = StoreFilterPopup(this)
        czFilter = ZongheFilterPopup(this)
        (binding.footerView as SmartRefreshLayout).setEnableLoadMore(false)

        //recyclerView
        (binding.listView as RecyclerView).layoutManager = GridLayoutManager(this, 3)
        //间距装饰
        val itemDecoration = SpacingItemDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(8f), 0)
        (binding.listView as RecyclerView).addItemDecoration(itemDecoration)
        // Padding is 8dp on the left and right, 4dp on top and none at the bottom, framing the
        // spaced grid.
        val left = com.blankj.utilcode.util.SizeUtils.dp2px(8f)
        val top = com.blankj.utilcode.util.SizeUtils.dp2px(4f)
        val right = com.blankj.utilcode.util.SizeUtils.dp2px(8f)
        binding.listView.setPadding(
            left,
            top, right, 0
        )
        (binding.listView as RecyclerView).adapter = adapter
        //请求数据
        viewModel.loadMianliaoList()
        viewModel.getMianliaoStoreList()
        viewModel.getCateTree()

        //筛选弹窗消失事件
        czFilter.popupWindow.setOnDismissListener(PopupDismissListener(this, 0))
        storeFilter.popupWindow.setOnDismissListener(PopupDismissListener(this, 1))
        //recycler点击事件
        adapter.setOnItemClickListener(CallbackDispatcher(this, 29))
        lifecycleScope.startAiMianliaoList(this)
        (binding.footerView as SmartRefreshLayout).setOnRefreshLoadMoreListener(com.xiaomi.push.G0_2(this@AiMianliaoListActivity, 10))
        // Both header buttons use MianliaoDropdownToggle, with tag 0 for bannerView and 1 for
        // imageView.
        binding.bannerView.setOnClickListener(FunctionClickListener(MianliaoDropdownToggle(this, 0), 0))

        binding.imageView.setOnClickListener(FunctionClickListener(MianliaoDropdownToggle(this, 1), 0))

        //筛选回调
        storeFilter.selectCallback = SelectCallback(this, 0)
        //综合分类回调
        czFilter.selectListener = SelectCallback(this, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets all three catid slots and store_id, because the view model lives in the shared
        // scope cache and would otherwise still hold these values.
        viewModel.catid[0] = 0
        viewModel.catid[1] = 0
        viewModel.catid[2] = 0
        viewModel.store_id = 0
    }

}
