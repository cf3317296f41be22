/*
 * Lists the stores of a brand category. onCreateView builds the view binding by hand.
 * onViewCreated sets up a vertical RecyclerView with a MultiTypeAdapter and spacing, and sends
 * pull-to-refresh and load-more events to a PageRefreshListener. loadStoreList starts a
 * VRCateGoryStoreListLoader for this fragment in its lifecycleScope. filterByCategory stores a new
 * classId and catesort and resets page to 0 before loading. Glide requests on the application
 * context are paused in onDestroy and resumed in onResume.
 */
package com.eldetra.app.jf.fragment

import app.adapter2.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.util.Util
import com.evvevik.app.framework.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util3.DeviceUtils
import kotlinx.coroutines.launch
import refresh.PageRefreshListener
import views.ViewFinder
import viewbinding.FragmentVrCategoryStoreListBinding

/**
 * 品牌分类店铺列表
 */
class VRCateGoryStoreListFragment : BaseFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView; binding's !! throws outside that window.
   */
  private var _binding: FragmentVrCategoryStoreListBinding? = null
  val binding get() = _binding!!

  var page = 0
  var classId = ""
  var catesort = "hit"
  /**
   * Kotlin lazy: the factory runs on the first read of pageLoader.value and the result is reused
   * afterwards.
   */
  val pageLoader = lazy(ServiceFactory(1))
  lateinit var mAdapter: MultiTypeAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_vr_category_store_list, container, false)
    // id tracks the last lookup so the exception names the missing view.
    var id = R.id.brand_cate_store_list_container
    val storeList = ViewFinder.findChildViewById(id, view) as RecyclerView?
    if (storeList != null) {
      id = R.id.refresh_layout
      val refreshLayout = ViewFinder.findChildViewById(id, view) as SmartRefreshLayout?
      if (refreshLayout != null) {
        val root = view as RelativeLayout
        _binding = FragmentVrCategoryStoreListBinding(root, storeList, refreshLayout, 13)
        return root
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropped so the destroyed view hierarchy is not held by the fragment.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val linearLayoutManager = LinearLayoutManager(context)
    binding.brandCateStoreListContainer.layoutManager = linearLayoutManager

    mAdapter = MultiTypeAdapter(mContext, 3)

    // 10 dp is converted to pixels for the spacing between items.
    val spaceInPixels = DeviceUtils.dpToPx(10, mContext)
    val itemDecoration = SpacingItemDecoration(spaceInPixels, 5)
    binding.brandCateStoreListContainer.addItemDecoration(itemDecoration)
    binding.brandCateStoreListContainer.adapter = mAdapter

    binding.refreshLayout.setOnRefreshLoadMoreListener(PageRefreshListener(this, 15))

    with(binding.refreshLayout) {
      // The list stays touchable during refresh and loading, and load-more runs only on an
      // explicit pull, because auto load-more is off.
      setDisableContentWhenRefresh(false)
      setDisableContentWhenLoading(false)
      setEnableOverScrollBounce(true)
      setEnableLoadMore(true)
      setEnableAutoLoadMore(false)
    }

  }

  fun loadStoreList() {
    // The launch is tied to the fragment's lifecycleScope and is cancelled when the fragment is
    // destroyed.
    lifecycleScope.launch { VRCateGoryStoreListLoader(this@VRCateGoryStoreListFragment).load() }
  }


  fun filterByCategory(classId: String, catesort: String) {
    this.classId = classId
    this.catesort = catesort
    // The page is reset so the new filter starts from its first page.
    page = 0
    loadStoreList()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Pauses the RequestManager of the application context, not one tied to this fragment;
    // onResume resumes that same manager.
    if (Util.isOnMainThread()) {
      Glide.with(JFApplication.getInstance().applicationContext).pauseRequests()
    }
  }

  override fun onResume() {
    super.onResume()
    if (Util.isOnMainThread()) {
      Glide.with(JFApplication.getInstance().applicationContext).resumeRequests()
    }
  }
}
