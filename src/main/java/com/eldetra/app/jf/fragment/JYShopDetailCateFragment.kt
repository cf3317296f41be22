/*
 * Shows a shop's categories in two stacked lists, one filled from the riqi list and one from
 * goodsClass, both taken from a single store-class request. onCreateView keeps the binding, and
 * onDestroyView clears it. onViewCreated reads the shop id from the "id" argument, sets up both
 * lists and adapters, and then launches the request in lifecycleScope. Both adapters receive the
 * shop id when they are built, so the id must be read before they are created.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldetra.app.jf.adapter.JYShopDetailAllCateAdapter
import com.eldetra.app.jf.adapter.JYShopDetailRiqiCateAdapter
import com.eldetra.app.jf.databinding.FragmentShopDetailCateBinding
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.StoreService
import com.evvevik.app.framework.fragment.BaseFragment
import kotlinx.coroutines.launch

class JYShopDetailCateFragment : BaseFragment() {
    var shopId: String = ""
    /**
     * Created on first use from the service that RetrofitHelper returns; the !! throws if
     * getService returns null.
     */
    val service by lazy { RetrofitHelper.getService()!!.create(StoreService::class.java) }

    /**
     * Non-null only between onCreateView and onDestroyView; every cateBinding!! below relies on
     * that window.
     */
    var cateBinding: FragmentShopDetailCateBinding? = null
    lateinit var mRiqiAdapter: JYShopDetailRiqiCateAdapter
    lateinit var mAllAdapter: JYShopDetailAllCateAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentShopDetailCateBinding.inflate(inflater, container, false)
        cateBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cateBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shopId = arguments?.getString("id") ?: ""
        cateBinding!!.riqiContainer.let {
            // Vertical scrolling and nested scrolling are turned off, so this list never scrolls
            // by itself and lays out each row in place.
            it.layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            it.isNestedScrollingEnabled = false
        }
        // Each adapter takes shopId, which is why the argument is read above before the adapters
        // are built.
        mRiqiAdapter = JYShopDetailRiqiCateAdapter(shopId)
        cateBinding!!.riqiContainer.adapter = mRiqiAdapter

        cateBinding!!.allContainer.let {
            it.layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            it.isNestedScrollingEnabled = false
        }
        mAllAdapter = JYShopDetailAllCateAdapter(shopId)
        cateBinding!!.allContainer.adapter = mAllAdapter

        lifecycleScope.launch {
            try {
                val response = service.getStoreClassSuspend(shopId)
                if (response.isSuccessResponse()) {
                    val dataList = response.data
                    // A null reply or one with both lists empty returns without changing visibility,
                    // so both sections keep their layout state.
                    if (dataList == null || (dataList.riqi.isNullOrEmpty() && dataList.goodsClass.isNullOrEmpty())) {
                        return@launch
                    }
                    // Both sections are shown as soon as either list has entries. The other
                    // section is still shown and gets whatever the reply holds, which may be null
                    // or empty.
                    cateBinding!!.riqiContainer.isVisible = true
                    cateBinding!!.riqiLl.isVisible = true
                    cateBinding!!.allContainer.isVisible = true
                    cateBinding!!.allLl.isVisible = true
                    mRiqiAdapter.setList(dataList.riqi)
                    mAllAdapter.setList(dataList.goodsClass)
                }
            } catch (throwable: Throwable) {
                // Any error thrown in the block, including one from the request, is only printed,
                // so the lists keep their previous state.
                throwable.printStackTrace()
            }
        }
    }
}
