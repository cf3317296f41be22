/*
 * Shows a header for one product and a two-column grid of similar goods, fetched page by page.
 * getLayout inflates the screen, checks that each required view exists and packs them into
 * binding. onCreate and the title-bar and inset overrides dereference binding with !!, so binding
 * must be set before they run. onCreate fills the header from intent extras, keeps imgUrl as
 * imageUrl, wires the adapter and starts the first request through loadGoodsList. isLoading gates
 * requests so a fetch already running is not started again, and the fetch itself runs in
 * LoadGoodsListCoroutine, which receives the activity and the request bean.
 */
package com.eldetra.app.jf.activity.account

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.adapter.NewGoodsListAdapter
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import databinding.ActivityFindSimilarGoodsBinding
import image.ImageLoader
import app.ui.listener.ClickDispatcher
import kotlinx.coroutines.launch
import app.listener.CallbackDispatcher
import app.service.ServiceFactory
import app.util3.DeviceUtils
import views.ViewFinder

class FindSimilarGoodsActivity : BaseKotlinActivity() {

  @JvmField
  var binding: ActivityFindSimilarGoodsBinding? = null

  /**
   * Last page number already requested into the list; it is 0 before any load, so the first
   * request asks for page 1.
   */
  @JvmField
  var page = 0

  @JvmField
  var imageUrl: String? = null

  /**
   * Set by loadGoodsList on entry; while it is true, further calls return at once.
   */
  @JvmField
  var isLoading = false

  lateinit var mAdapter: NewGoodsListAdapter

  @JvmField
  val lazyFirst = lazy(ServiceFactory(28))

  @JvmField
  val lazySecond = lazy(ServiceFactory(29))

  override fun getLayout(): View {
      // Each required view is looked up by ID, and a missing one throws NullPointerException
      // naming the resource, so a layout change fails here rather than at first use.
      val view = layoutInflater.inflate(R.layout.activity_find_similar_goods, null, false)
      var id = R.id.find_package_titlebar
      val titleBar = ViewFinder.findView(id, view) as JYTitleBar?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.img_header_goods
      val goodsImage = ViewFinder.findView(id, view) as CustomRoundImageView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.rv_find_similar
      val recyclerView = ViewFinder.findView(id, view) as RecyclerView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.srl_find_similar
      val refreshLayout = ViewFinder.findView(id, view) as SmartRefreshLayout?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      // Only checked for presence, not kept in the binding
      id = R.id.tv_find_similar
      ViewFinder.findView(id, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.tv_header_price
      val priceText = ViewFinder.findView(id, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      id = R.id.tv_header_title
      val titleText = ViewFinder.findView(id, view) as TextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      this.binding = ActivityFindSimilarGoodsBinding(view as LinearLayout, titleBar, goodsImage, recyclerView, refreshLayout, priceText, titleText)
      return view
    }

  override fun getReturnView(): JYTitleBar {
      return binding!!.titleBar
    }

  override fun getBottomInsetView(): View {
    return binding!!.refreshLayout
  }

  /**
   * Builds the request for the next page, which is page + 1 as text (page 0 gives "1"), with 20
   * items and scene type "5". It hands the request to a coroutine in lifecycleScope, which is
   * cancelled when the activity is destroyed.
   */
  fun loadGoodsList() {
    if (isLoading) {
      return
    }
    isLoading = true
    val bean = GoodsListRequestBean()
    bean.page = (page + 1).toString()
    bean.limit = "20"
    val url = imageUrl
    // goods_image is set only when imageUrl is non-null and non-empty; otherwise the request
    // carries no image.
    if (url != null) {
      if (!(url.length == 0)) {
        bean.goods_image = imageUrl
      }
    }
    bean.scene_type = "5"
    lifecycleScope.launch { LoadGoodsListCoroutine(this@FindSimilarGoodsActivity, bean)() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val intent = getIntent()
    if (intent != null) {
      val imgUrl = intent.getStringExtra("imgUrl")
      // binding is read right after super.onCreate, so getLayout must already have built it by
      // this point.
      ImageLoader.load(imgUrl, binding!!.goodsImage)
      binding!!.titleText.text = intent.getStringExtra("titleContent")
      binding!!.priceText.text = intent.getStringExtra("goodsPrice")
    }
    val intent2 = getIntent()
    // imageUrl comes from the same imgUrl extra used for the header image and becomes the image
    // sent by loadGoodsList.
    this.imageUrl = if (intent2 != null) intent2.getStringExtra("imgUrl") else null
    val manager = GridLayoutManager(this, 2)
    binding!!.recyclerView.setLayoutManager(manager)
    val decoration = SpacingItemDecoration(DeviceUtils.dpToPx(9, this), 4)
    binding!!.recyclerView.addItemDecoration(decoration)
    binding!!.recyclerView.setFocusable(false)
    val itemAnimator = binding!!.recyclerView.itemAnimator
    if (itemAnimator is SimpleItemAnimator) {
      // Turning off change animations stops a cell from flashing when its item is updated in
      // place.
      itemAnimator.supportsChangeAnimations = false
    }
    val adapter = NewGoodsListAdapter()
    adapter.isFirstOnly(true)
    adapter.setHeaderAndEmpty(true)
    adapter.setLoadMoreView(CustomLoadMoreView())
    // Load-more is asked for five items before the end of the list, and its listener is bound to
    // this RecyclerView.
    adapter.setPreLoadNumber(5)
    adapter.setOnLoadMoreListener(CallbackDispatcher(this, 11), binding!!.recyclerView)
    adapter.setOnItemClickListener(ClickDispatcher(4, adapter, this))
    adapter.setEmptyView(R.layout.layout_no_data, binding!!.recyclerView)
    // The empty view starts hidden.
    adapter.emptyView.visibility = View.GONE
    this.mAdapter = adapter
    binding!!.recyclerView.setAdapter(mAdapter)
    // The flag is cleared just before the first load so that loadGoodsList is not skipped.
    isLoading = false
    addRefreshImage()
    loadGoodsList()
  }
}
