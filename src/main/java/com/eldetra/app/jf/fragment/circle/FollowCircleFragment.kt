/*
 * Shows a pull-to-refresh list whose rows come from the adapter and whose loads run through
 * loadFollowList. onCreate must run first because it builds the adapter that onCreateView binds to
 * the list. onCreateView then sets the toolbar actions, configures the list and starts the first
 * load. The binding exists only between onCreateView and onDestroyView, so every binding!! access
 * outside that window throws.
 */
package com.eldetra.app.jf.fragment.circle

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.binding.ZanCircleBinding
import app.ui.dispatch.MultiRoleHandler
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.handmark.pulltorefresh.library.PullToRefreshBase
import kotlinx.coroutines.launch

class FollowCircleFragment : CircleBaseFragment() {
    var binding: ZanCircleBinding? = null

    val eventHandler = ConfirmOrderClickListener(this, 28)
    /**
     * Page counter that resetAndReload sets back to 0 before reloading.
     */
    var page = 0
    /**
     * A Kotlin Lazy, so the ServiceFactory(8) initializer runs only when value is first read.
     */
    val dataSource = lazy(ServiceFactory(8))
    lateinit var adapter: FollowCircleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHomeReceiver()
        // Accessing the lateinit adapter before this line throws.
        adapter = FollowCircleAdapter(this, requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHomeAction(FollowCircleToolbarConfig(this, 0))
        addRightAction(FollowCircleToolbarConfig(this, 1))
        binding = ZanCircleBinding.inflate(inflater, container)


        binding!!.emptyView.visibility = View.GONE
        initLoadImg(binding!!.loadImage)

        binding!!.listView.refreshableView.isVerticalScrollBarEnabled = false
        binding!!.listView.refreshableView.selector = ColorDrawable(Color.TRANSPARENT)
        binding!!.listView.refreshableView.dividerHeight = 0
        // BOTH enables pull-down and pull-up gestures, and both are reported to the listener set
        // on the next line.
        binding!!.listView.mode = PullToRefreshBase.Mode.BOTH
        binding!!.listView.setOnRefreshListener(MultiRoleHandler(this, 13))

        val footer = View(context)
        // A full-width footer only one pixel tall.
        footer.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        binding!!.listView.refreshableView.addFooterView(footer)
        binding!!.listView.setAdapter(adapter)
        loadFollowList()

        EdgeBar.setupWithRoot(requireActivity(), EdgeBarConfig(true, false,binding!!.root,false) , binding!!.root, binding!!.root, null)

        return binding!!.root
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {}
    override fun onFragmentPause() {}
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, so any later binding!! access throws until the view is created
        // again.
        binding = null
    }

    companion object {
        @JvmStatic
        fun resetAndReload(fragment: FollowCircleFragment) {
            fragment.page = 0
            // Clearing and notifying before the load empties the visible list right away.
            fragment.adapter.clear()
            fragment.adapter.notifyDataSetChanged()
            fragment.loadFollowList()
        }
    }

    /**
     * Starts loading the list in the fragment's lifecycle scope.
     */
    fun loadFollowList() {
        // The coroutine belongs to the fragment's lifecycleScope and is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            loadFollowCircle()
        }
    }

    /** The views of one followed account's row: name, avatar and the unfollow button. */
    class ViewHolder(val title: TextView, val icon: ImageView, val time: TextView)
}
