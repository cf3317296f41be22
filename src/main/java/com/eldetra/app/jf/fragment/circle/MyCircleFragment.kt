/*
 * Shows a fixed "my circle" menu as a list page. onCreate fills an adapter with eight entries,
 * where entries whose icon is 0 become group headers. onCreateView inflates the list, puts the
 * toolbar in as a list header, adds a thin footer, and wires the back, action and item clicks.
 * onViewCreated starts the loading view and, for a signed-in account with an appid, loads the VIP
 * account in the fragment's lifecycle scope. Analytics page start and end follow the fragment's
 * resume and pause.
 */
package com.eldetra.app.jf.fragment.circle

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.binding2.MyCircleBinding
import app.binding2.PageBinding
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.ItemClickDispatcher
import com.eldetra.app.jf.fragment.ItemListAdapter
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.model.PersonModel
import com.eldetra.app.jf.model.SimpleItem
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.evvevik.app.framework.R as FrameworkR
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import app.util.CommonUtils

class MyCircleFragment : CircleBaseFragment() {

    val pageState = lazy(ServiceFactory(11))

    /**
     * Set only between onCreateView and onDestroyView. It is nulled there so the fragment does not
     * hold on to a destroyed view tree.
     */
    private var listBinding: MyCircleBinding? = null

    var headerBinding: PageBinding? = null

    /**
     * Built in onCreate, before any view exists, so its items survive view recreation and are
     * attached again in each onCreateView.
     */
    private lateinit var adapter: ItemListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addHomeReceiver()

        adapter = ItemListAdapter(this, requireContext())

        // 空标题且图标为 0 的项作为分组头
        val titles: Array<String> = arrayOf(
            "",
            "\u6211\u5173\u6ce8\u7684\u5e97\u94fa",
            "\u6211\u5173\u6ce8\u7684\u8fbe\u4eba",
            "",
            "\u6211\u70b9\u8d5e\u7684\u52a8\u6001",
            "\u6211\u5206\u4eab\u7684\u52a8\u6001",
            "",
            "\u6211\u53d1\u5e03\u7684\u8bc4\u8bba"
        )

        // Indexes match titles one to one. The loop runs to titles.size, so both arrays must keep
        // the same length.
        val thumbnails: IntArray = intArrayOf(
            0,
            R.mipmap.my_circle_1,
            R.mipmap.my_circle_2,
            0,
            R.mipmap.my_circle_3,
            R.mipmap.my_circle_4,
            0,
            R.mipmap.my_circle_5
        )

        var i = 0
        val length = titles.size
        while (i < length) {
            val item = SimpleItem()

            // Header status depends only on the icon. For example, index 3 has icon 0 and becomes
            // a header, while index 4 gets my_circle_3.
            if (thumbnails[i] == 0) {
                item.header = true
            }

            item.title = titles[i]
            item.drawable = thumbnails[i]

            adapter.items.add(item)
            i++
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        hideActionBar()

        val inflated = MyCircleBinding.inflate(inflater, container)
        listBinding = inflated

        val headerToolbar = PageBinding.inflateTalentHeader(
            inflater,
            (inflated.listView as PullToRefreshListView).refreshableView
        )
        headerBinding = headerToolbar

        // 设置顶部返回按钮图标
        val backView = headerToolbar.imageView as ImageView
        val archBitmap = CommonUtils.toSilhouetteBitmap(
            BitmapFactory.decodeResource(resources, FrameworkR.drawable.ic_title_gray_back)
        )
        backView.setImageBitmap(archBitmap)

        // 返回按钮点击事件
        backView.setOnClickListener(MyCircleClickListener(this, 0))

        val actionBtn = headerToolbar.toolbar as ImageView
        actionBtn.setOnClickListener(MyCircleClickListener(this, 1))

        // 配置 PullToRefreshListView
        val listView = (inflated.listView as PullToRefreshListView).refreshableView
        // Header rows count as list positions, so positions passed to the item click listener
        // include this header.
        listView.addHeaderView(headerToolbar.rootView as LinearLayout)

        (inflated.listView as PullToRefreshListView).setMode(PullToRefreshBase.Mode.DISABLED)

        val viewCtx: Context? = context
        val spacer = View(viewCtx)
        // A width of -1 is MATCH_PARENT and the height is 1 pixel, which gives a thin footer
        // spacer.
        val spacerLp = AbsListView.LayoutParams(-1, 1)
        spacer.setLayoutParams(spacerLp)
        (inflated.listView as PullToRefreshListView).refreshableView.addFooterView(spacer)

        (inflated.listView as PullToRefreshListView).setAdapter(adapter)
        (inflated.listView as PullToRefreshListView).setOnItemClickListener(ItemClickDispatcher(this, 6))

        val contextActivity = requireActivity()
        val edgeConfig = EdgeBarConfig(
            true,
            false,
            headerToolbar.rootView as LinearLayout,
            false
        )
        EdgeBar.setupWithRoot(
            contextActivity,
            edgeConfig,
            inflated.containerView as RelativeLayout,
            headerToolbar.rootView as LinearLayout,
            null
        )

        return inflated.containerView as RelativeLayout
    }

    /**
     * Page end here and page start on resume share one page name. The isFirst and isViewDestroyed
     * flags are ignored.
     */
    override fun onFragmentPause() {
        MobclickAgent.onPageEnd("家纺圈-我的关注")
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        MobclickAgent.onPageStart("家纺圈-我的关注")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listBinding = null
        headerBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // listBinding is non-null at this point because onCreateView has just set it.
        initLoadImg(listBinding!!.loadView)

        val accountModel: PersonModel? = JFApplication.getInstance().account

        val appid: String? = accountModel?.appid
        // Without an account or appid no VIP data is requested. The coroutine is tied to the
        // fragment's lifecycle and is cancelled when the fragment is destroyed.
        if (appid != null) {
            lifecycleScope.launch {
                loadVipAccount(this@MyCircleFragment, appid)
            }
        }
    }
}
