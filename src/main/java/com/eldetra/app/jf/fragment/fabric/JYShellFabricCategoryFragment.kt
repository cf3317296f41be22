/*
 * Runs a two-pane category screen: a left list backed by ShellCategoryAdapter and a right vertical
 * RecyclerView backed by AttrAdapter, whose content is swapped through setGridData. The view
 * binding lives from onCreateView to onDestroyView. The category adapter is built in onCreate so
 * that it exists before onViewCreated attaches it. loadCategories runs in the lifecycle scope on
 * first view creation and again on each pull-to-refresh. A picked or captured image comes back
 * through onActivityResult and is passed to TabProductFragment as a file path.
 */
package com.eldetra.app.jf.fragment.fabric

import com.luck.picture.lib.config.PictureConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import holder.LazyHolder
import app.media.SharedHelper
import app.permission.FragmentHelper
import navigation.ActivityNavigator
import app.util.CommonUtils
import app.fabric.adapter.AttrAdapter
import app.fabric.adapter.ShellCategoryAdapter
import databinding.BatchEvaluateBinding
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.eldetra.app.jf.fragment.ItemClickDispatcher
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.evvevik.app.framework.fragment.BaseFragment
import kotlinx.coroutines.launch

class JYShellFabricCategoryFragment : BaseFragment() {
    var selectedIndex: Int = 0
    lateinit var gridAdapter: AttrAdapter
    lateinit var categoryAdapter: ShellCategoryAdapter
    /**
     * Non-null only between onCreateView and onDestroyView; the !! in onViewCreated relies on that
     * order.
     */
    var binding: BatchEvaluateBinding? = null
    val lazyService: LazyHolder<Any?> = LazyHolder(ServiceFactory(18))

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: BatchEvaluateBinding = BatchEvaluateBinding.inflate(inflater, container, false)
        this.binding = binding
        val root = binding.root
        initLoadImg(binding.load)
        return root
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        val binding = this.binding!!
        // pull-to-refresh listener of the refresh layout
        binding.smartRefresh.setOnRefreshListener(object : OnRefreshListener {
            
            override fun onRefresh(it: RefreshLayout) {
                
                // Each refresh starts a new coroutine tied to the fragment's lifecycle, so it is
                // cancelled with it.
                lifecycleScope.launch { loadCategories() }
            }
        })
        binding.button1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The Runnable given to gallery calls openCamera for this fragment; results with
                // CHOOSE_REQUEST or REQUEST_CAMERA are handled in onActivityResult.
                FragmentHelper.gallery(mContext, 7, Runnable {
                    FragmentHelper.openCamera(this@JYShellFabricCategoryFragment)
                }
                )
            }
        })
        binding.searchBar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                JYShellFabricCategoryClickListener(this@JYShellFabricCategoryFragment, 1).onClick(view)
            }
        })

        EdgeBar.setupWithRoot(requireActivity(),
            EdgeBarConfig(true, false, binding.llHead, false),
            binding.root, binding.llHead, binding.bottomLayout)
        binding.fabricBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@JYShellFabricCategoryFragment.finish()
            }
        })

        // onCreate has already set categoryAdapter, so reading the lateinit here does not throw.
        binding.leftList.adapter = categoryAdapter
        binding.leftList.setOnItemClickListener(
            ItemClickDispatcher(
                this,
                7
            )
        )


        val activity = requireActivity()
        // gridAdapter starts with no items and an empty name; setGridData must not run before this
        // point, or its lateinit read throws.
        this.gridAdapter = AttrAdapter()
        gridAdapter.activity = activity
        gridAdapter.items = emptyList<Any>()
        gridAdapter.name = ""

        binding.rightRecycler.adapter = this.gridAdapter
        binding.rightRecycler.isNestedScrollingEnabled = false

        val linearLayoutManager = LinearLayoutManager(activity)

        binding.rightRecycler.layoutManager = linearLayoutManager


        // The first category load starts only after both adapters and the layout manager are in
        // place.
        this.lifecycleScope.launch { loadCategories() }
    }

    /**
     * Name and items are replaced only when list is non-null, and a null name then becomes empty;
     * a null list keeps the old content but still forces a full redraw.
     */
    fun setGridData(name: String?, list: List<*>?) {
        if (list != null) {
            gridAdapter.name = name.orEmpty()
            gridAdapter.items = list
        }
        gridAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.addHomeReceiver()
        categoryAdapter = ShellCategoryAdapter(requireActivity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so cancelled or failed picks stop here.
        if (resultCode != -1) {
            return
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            val obtainMultipleResult = SharedHelper.extractMediaResults(data)
            // Only the first selected item is used; an empty result ends without any message.
            if (obtainMultipleResult.size < 1) {
                return
            }
            val mediaPath = FragmentHelper.getMediaPath(obtainMultipleResult[0])

            // An empty path shows the toast and returns, so TabProductFragment never opens without
            // a file.
            if (TextUtils.isEmpty(mediaPath)) {
                CommonUtils.showFormattedToastAlt("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
                return
            }
            val bundle = Bundle()
            bundle.putString("filepath", mediaPath)
            bundle.putString("is_mianliao", "1")
            // The bundle carries the image path under "filepath" and is_mianliao set to "1".
            ActivityNavigator.startFragment(mContext, TabProductFragment::class.java, bundle)
        }
    }
}
