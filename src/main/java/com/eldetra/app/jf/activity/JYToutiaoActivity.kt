/*
 * Shows news headlines as a tabbed pager with one page per category. findViews launches
 * NewsCategoryLoader in lifecycleScope, and onCategoriesLoaded, given the loaded list, stores it,
 * builds a fragment per category and binds the pager to the tab layout. The category button opens
 * a popup grid built from the same list, so it does nothing until categories has been filled.
 */
package com.eldetra.app.jf.activity

import app.adapter2.MixedListAdapter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.CategorySelectionCallback
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.databinding.ActivityToutiaoBinding
import com.eldetra.app.jf.fragment.JYTouTiaoCommonFragment
import com.eldetra.app.jf.fragment.JYToutiaoItemFragment
import com.eldetra.app.jf.model.NewCateModel
import kotlinx.coroutines.launch
import app.binding.PushHelper
import app.service.ServiceFactory
import com.eldetra.app.jf.net.NewsService
import tab.InitialTabSelectionHandler

class JYToutiaoActivity : JYBaseActivity(), View.OnClickListener {

    /**
     * Created on first access to value; the factory result is cast with as, which throws if it is
     * not a NewsService.
     */
    val lazyViewModel = lazy { ServiceFactory(24)() as NewsService }
    /**
     * Empty until onCategoriesLoaded assigns it; both the popup grid and the pager are built from
     * this list.
     */
    var categories: List<NewCateModel> = emptyList()

    override fun findViews() {
        lifecycleScope.launch {
            // 请求头条分类，成功后生成标签页
            NewsCategoryLoader(this@JYToutiaoActivity).load()
        }
    }

    override fun getReturnView(): View {
        return binding!!.rlTouTiaoTitleContainer
    }

    override fun init(savedInstanceState: Bundle?) {
        binding!!.toutiaoViewpager.setNoScroll(false)
    }

    override fun onActivityPageStart() {
    }

    override fun onActivityPageEnd() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.toutiao_cate -> {
                // Before the categories arrive the button does nothing.
                if (categories.isEmpty())
                    return

                // The helper is filled in turn with the RecyclerView, its adapter, the popup
                // window and a CategorySelectionCallback.
                val helper = PushHelper(0xA, false)
                val view = LayoutInflater.from(this).inflate(R.layout.toutiao_window_bottom, null)
                helper.primary = view.findViewById<View>(R.id.toutiao_recyclerview) as RecyclerView
                val adapter = MixedListAdapter(0x3)
                adapter.items = ArrayList<NewCateModel>()
                adapter.context = this
                helper.secondary = adapter
                (helper.primary as RecyclerView).adapter = adapter
                adapter.extra = com.xiaomi.push.D0_2(helper, 17)
                (helper.primary as RecyclerView).layoutManager = GridLayoutManager(this, 0x3)
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
                // focusable.
                val window = PopupWindow(view, -1, -2, true)
                helper.context = window
                (helper.context as PopupWindow).isFocusable = true
                (helper.context as PopupWindow).isOutsideTouchable = true
                (helper.context as PopupWindow).setBackgroundDrawable(BitmapDrawable())
                // Replaces the empty placeholder list with the same category objects the pager was
                // built from.
                adapter.items = categories
                adapter.notifyDataSetChanged()
                helper.callback = CategorySelectionCallback(this, 0x8)
                (helper.context as PopupWindow).showAsDropDown(binding!!.toutiaoCate)
            }

            R.id.icon_back -> {
                //返回
                finish()
            }
        }
    }

    override fun setViewListener() {
        binding!!.run {
            toutiaoCate.setOnClickListener(this@JYToutiaoActivity)
            iconBack.setOnClickListener(this@JYToutiaoActivity)
        }
    }

    var binding: ActivityToutiaoBinding? = null

    override fun setContentView(): Int {
        binding = ActivityToutiaoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        return 0
    }

    companion object {
        @JvmField
        val INITIAL_TAB_INDEX: Int = 0


        /**
         * Expects a non-empty list, since the first category is marked chosen to match
         * INITIAL_TAB_INDEX 0.
         */
        fun onCategoriesLoaded(activity: JYToutiaoActivity, categories: List<NewCateModel>) {
            activity.binding!!.run {
                llHead.visibility = View.VISIBLE
                activity.categories = categories
                val titleList = arrayListOf<String>()
                val fragmentList = arrayListOf<Fragment>()
                activity.categories[0].isChoosen = true
                activity.categories.forEach { NewCat ->
                    val name = NewCat.catname
                    titleList.add(name)

                    var fragment: Fragment
                    // Each page gets its catid, and its show_type under the key "cat_type".
                    val bundle = Bundle().apply {
                        putString("catid", NewCat.catid)
                        putString("cat_type", NewCat.show_type)
                    }
                    // show_type "1" gets JYToutiaoItemFragment; any other value, null included,
                    // gets JYTouTiaoCommonFragment, for example "2".
                    if (NewCat.show_type == "1") {
                        fragment = JYToutiaoItemFragment()
                    } else {
                        fragment = JYTouTiaoCommonFragment()
                    }
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }
                // fragmentList and titleList are filled in the same loop, so tab i titles page i.
                val adapter = FragmentListAdapter(activity.supportFragmentManager, fragmentList)
                toutiaoViewpager.adapter = adapter
                toutiaoViewpager.currentItem = INITIAL_TAB_INDEX
                // A limit of size - 1 keeps every page alive; five categories give a limit of 4.
                toutiaoViewpager.offscreenPageLimit = fragmentList.size - 1
                // 添加页面切换监听器
                val pageChangeListener = TabPageChangeListener(activity, 2)
                toutiaoViewpager.addOnPageChangeListener(pageChangeListener)
                // Bound after the adapter is set, with titles in category order.
                toutiaoTablayout.setViewPager(toutiaoViewpager, titleList.toTypedArray())
                toutiaoTablayout.setOnTabSelectListener(InitialTabSelectionHandler(activity, 10))
            }
        }
    }

}
