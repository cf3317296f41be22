/*
 * Shows a category's news as a pull-to-refresh list paged 20 items at a time. Its views come from
 * the binding inflated in onCreateView; setLayoutView returns 0 and findViews is empty.
 * onViewCreated reads catid, sets up a MultiTypeAdapter and attaches a refresh listener and a
 * scroll listener. onFragmentResume resets paging and launches loadNews on the first visit.
 * loadNews is guarded by isRequesting, replaces or appends items depending on page, and advances
 * page only when a reply has items.
 */
package com.eldetra.app.jf.fragment

import app.adapter2.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.databinding.FragmentItemToutiaoBinding
import com.eldetra.app.jf.net.NewsService
import com.eldetra.app.jf.net.RetrofitHelper
import com.evvevik.app.framework.fragment.LazyFragment
import app.util.CommonUtils
import kotlinx.coroutines.launch
import app.dispatch5.ModeScrollListener

class JYToutiaoItemFragment : LazyFragment() {

    private lateinit var mLineAdapter: MultiTypeAdapter
    /**
     * isLoading becomes true once an empty page arrives and false after a filled one, while
     * isRequesting only blocks overlapping loadNews calls.
     */
    var isLoading = false
    var isRequesting = false

    //id
    private var catId: String = ""
    private var binding: FragmentItemToutiaoBinding? = null
    /**
     * lastPage is the last page that returned items, and page is the next one to request; after a
     * filled reply, page is always lastPage + 1.
     */
    var lastPage = 1
    var page = 1

    /**
     * The NewsService is created on first use; the !! throws if RetrofitHelper.getService returns
     * null.
     */
    val lazyService by lazy { RetrofitHelper.getService()!!.create(NewsService::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentItemToutiaoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onFragmentResume(isFirstVisible: Boolean, isViewDestroy: Boolean) {
        if (isFirstVisible && !isViewDestroy) {
            // A first visit resets paging so that the first reply replaces the list; launch is
            // needed because loadNews suspends.
            page = 1
            lastPage = 1
            isLoading = false
            lifecycleScope.launch {
                loadNews()
            }
        }
    }


    override fun findViews(view: View) {

    }

    override fun setViewListener() {
    }

    override fun setLayoutView(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        catId = arguments?.getString("catid", "") ?: ""
        val catType = arguments?.getString("cat_type", "")

        binding!!.toutiaoRecyclerview.layoutManager = LinearLayoutManager(mContext)
        mLineAdapter = MultiTypeAdapter(mContext, 2)
        binding!!.toutiaoRecyclerview.adapter = mLineAdapter

        binding!!.toutiaoRefreshLayout.setOnRefreshListener(AiCreateListener(this@JYToutiaoItemFragment, 18))
        binding!!.toutiaoRecyclerview.addOnScrollListener(ModeScrollListener(this@JYToutiaoItemFragment, 7))
    }

    suspend fun loadNews() {
        // When catid is missing or a request is already in flight, the call returns at once, so an
        // overlapping refresh or scroll trigger is dropped rather than queued.
        if (catId.isEmpty() || isRequesting) {
            return
        }
        try {
            isRequesting = true
            val response = lazyService.requestNewListSuspend(
                CommonUtils.nullIfEmpty(catId), page, "20"
            )
            // If the view was destroyed while the request was waiting, the reply is dropped, and
            // finally still clears isRequesting.
            val binding = this.binding ?: return
            binding.toutiaoRefreshLayout.finishRefresh()
            var list = response.data
            // An empty page leaves page unchanged and sets isLoading. On page 1 the no-data view
            // replaces the list; on later pages the existing items stay.
            if (list.isNullOrEmpty()) {
                isLoading = true
                if (page == 1) {
                    binding.noData.isVisible = true
                    binding.toutiaoRecyclerview.isVisible = false
                }
            } else {
                binding.noData.isVisible = false
                binding.toutiaoRecyclerview.isVisible = true
                // Page 1 replaces the items, as after a refresh, and later pages append. For
                // example, once page 2 fills, lastPage is 2 and the next call asks for page 3.
                if (page == 1) {
                    mLineAdapter.items.clear();
                }
                mLineAdapter.items.addAll(list)
                mLineAdapter.notifyDataSetChanged()
                lastPage = page
                page = lastPage + 1
                isLoading = false
            }
        } catch (e: Exception) {
            // On failure page is unchanged, so the next call retries the same page; the refresh
            // indicator is stopped and a network-error toast is shown.
            binding?.toutiaoRefreshLayout?.finishRefresh()
            CommonUtils.showToast("网络状态不佳,请稍后再试")
        } finally {
            // The flag is cleared on every path, including the early return when the binding is
            // gone, so later loads are not blocked.
            isRequesting = false
        }
    }

}
