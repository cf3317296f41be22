/*
 * Shows the attribute options of one category in a grid and reports the choice over the event bus.
 * onCreate finds the entry named by the "catid" argument in the type list from JFApplication,
 * keeps its attributes, the entry and its parent type id, and fills the adapter. onCreateView
 * builds the binding that onViewCreated then wires up. The back button posts the selection and
 * then an OnFinishEvent, which onFragmentFinish turns into a back-stack pop.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.adapter2.FilterChooseItemAdapter
import app.binding.ZanCircleBinding
import views.ViewLookup
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.event.OnFinishEvent
import com.eldetra.app.jf.model.SelectTypeModel
import com.eldetra.app.jf.model.order.ListModel
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.alibaba.fastjson.JSON
import com.evvevik.app.framework.fragment.BaseFragment
import com.evvevik.app.framework.widgets.NoScrollGridView
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类目属性选择fragment
 */
class CategoryAttrFragment : BaseFragment() {
    var binding: ZanCircleBinding? = null

    @JvmField var title = ""

    /**
     * 当前属性列表
     */
    @JvmField var attrs: List<ListModel>? = null
    lateinit var mAdapter: FilterChooseItemAdapter
    /**
     * Starts as the matched category entry; a grid tap replaces it with the tapped attribute.
     */
    @JvmField var selectedItem: ListModel? = null
    @JvmField var typeId: String? = null // 保存类目typeID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        val activity = requireActivity()
        mAdapter = FilterChooseItemAdapter(activity)
        val bundle = arguments
        val catid = bundle?.getString("catid") ?: ""
        title = bundle?.getString("title", "") ?: ""
        try {
            val type = JSON.parseArray(
                JFApplication.getInstance().getType(), SelectTypeModel::class.java
            )
            // Every entry of every type is checked without breaking out, so the last entry whose
            // name equals catid wins; e.g. a match under a type with id "7" sets typeId to "7" and
            // attrs to that entry's list.
            type?.forEach { model ->
                model.list.forEach {
                    if (TextUtils.equals(it.name, catid)) {
                        attrs = it.list
                        selectedItem = it
                        typeId = model.id
                    }
                }

            }
        } catch (e: Exception) {
        }
        // If parsing threw or nothing matched, attrs is still null and the adapter starts with an
        // empty list.
        mAdapter.items = (attrs ?: mutableListOf()) as MutableList<ListModel>

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_filter_attr, container, false)
        // 依次查找必需的子view，缺失时抛出异常
        var id = R.id.attr_choose_grid
        // id always holds the view being looked up, so the message names the first missing one;
        // return@run only leaves the block and falls through to the throw, while return root
        // returns from onCreateView itself.
        run {
            val grid = ViewLookup.findChildViewById(id, view) as NoScrollGridView? ?: return@run
            id = R.id.attr_icon_back
            val back = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.attr_icon_finish
            val finish = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.attr_tv_title
            val titleView = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.rl_title_container
            val titleBar = ViewLookup.findChildViewById(id, view) as RelativeLayout? ?: return@run
            val root = view as LinearLayout
            binding = ZanCircleBinding(root, grid, back, finish, titleView, titleBar, 16)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        // Clears the checked flags that grid taps set, before the fragment goes away.
        attrs?.forEach {
            it.checked = false
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Subscribed from onCreate to onDestroy, so any OnFinishEvent posted in that span, not only
     * this fragment's own, pops the parent's child back stack; without a parent fragment nothing
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFragmentFinish(event: OnFinishEvent) {
        parentFragment?.let {
            val fm: FragmentManager? = it.childFragmentManager
            fm?.popBackStack()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        EdgeBar.setTitleBarPadding(activity, binding!!.titleBar as RelativeLayout)
        (binding!!.finishView as TextView).setOnClickListener {
            EventBus.getDefault().post(OnFinishEvent())
        }
        (binding!!.titleView as TextView).text = title
        (binding!!.backView as ImageView).setOnClickListener {
            // Posted before OnFinishEvent so subscribers receive the chosen item and the parent
            // type id ahead of the pop.
            var list = mapOf<String, Any?>(
                "oldCat" to selectedItem,
                "tid" to typeId, // 回传上级分类id
            )
            EventBus.getDefault().post(list)
            EventBus.getDefault().post(OnFinishEvent())
        }
        (binding!!.grid as NoScrollGridView).adapter = mAdapter
        (binding!!.grid as NoScrollGridView).setOnItemClickListener { parent, view, position, id ->
            mAdapter.clearChecked()
            // Single choice: every item was unchecked just above, then the tapped one is checked
            // and the grid redrawn.
            mAdapter.items[position].checked = true
            mAdapter.notifyDataSetChanged()
            selectedItem = mAdapter.items[position]
        }
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {

    }

    override fun onFragmentPause() {
    }
}
