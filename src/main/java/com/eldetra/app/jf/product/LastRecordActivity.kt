/*
 * Shows the records of the five days before today, one tab per day, in a list backed by
 * MyRecordAdapter. getData fetches all days in one coroutine call and keeps the result in netList.
 * The tab listener then picks the entry whose time equals the tab title and shows its list,
 * falling back to the empty view. onCreate must build the adapter before initTab and getData,
 * since both write into it.
 */
package com.eldetra.app.jf.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.MsSuccessBean
import com.eldetra.app.jf.bean.SuccessItemBean
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import databinding.ActivityLastMyRecordBinding
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * 最近记录
 */
class LastRecordActivity : BaseKotlinActivity() {

    companion object {
        fun openGoodsDetailActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, LastRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityLastMyRecordBinding
    val service: GoodsDetailService by lazy {
        SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java) as GoodsDetailService
    }
    /**
     * Created in onCreate before any tab or network callback can reach it.
     */
    lateinit var adapter: MyRecordAdapter
    var page: Int = 1
    var dataList: List<SuccessItemBean> = arrayListOf()
    /**
     * Tab titles in order, filled once by initTab; getData matches list2[0] against the response
     * to pick the first list shown.
     */
    val list2: MutableList<String> = mutableListOf()
    var netList: List<MsSuccessBean> = emptyList()
    override fun getReturnView(): JYTitleBar {
        return binding.newMonthlyTitleBar
    }

    override fun getBottomInsetView(): View {
        return binding.recycler
    }

    override fun getLayout(): View {
        binding = ActivityLastMyRecordBinding.inflate(
            layoutInflater, null, false
        )
        return binding.root
    }

    private fun initListener() {
        binding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int, tab: View?, textView: TextView, image: LottieAnimationView?) {
                val title = textView.text.toString()
                // Clearing first means a day with no matching entry in netList shows the empty
                // view rather than the previous day's rows. If two entries share a time, the first
                // one wins because of the break.
                adapter.setNewData(emptyList())
                for (bean in netList) {
                    if (bean.time == title) {
                        adapter.setNewData(bean.list)
                        break
                    }
                }
            }

            override fun onTabReselect(position: Int, tab: View?, textView: TextView, image: LottieAnimationView?) {

            }
        })
    }

    private fun initTab() {
        val calendar: Calendar = Calendar.getInstance()
        val list: MutableList<Date> = mutableListOf()
        // The calendar steps back before each add, so today is never a tab. Five steps give
        // yesterday through five days ago, with yesterday at position 0.
        for (i in 0..4) {
            calendar.add(Calendar.DATE, -1)
            list.add(calendar.time)
        }
        list.forEach {
            // The M.d pattern has no zero padding, so month 3 day 9 becomes 3.9. The response's
            // time strings must use the same form to match a tab title.
            list2.add(TimeUtils.getSafeDateFormat("M.d").format(it))
        }

        binding.tabLayout.setTabData(list2)
        binding.tabLayout.setCurrentPosition(0)
    }

    private fun getData() {
        // lifecycleScope cancels this request when the activity is destroyed.
        lifecycleScope.launch {
            val response = service.getShareSuccessList()
            // A null data field ends the coroutine with netList unchanged and the empty view still
            // showing.
            val ret: List<MsSuccessBean> = response.data ?: return@launch
            netList = ret
            ret.forEach {
                // Only the first tab's day is shown here, matching the position set in initTab.
                if (it.time == list2[0]) {
                    adapter.setNewData(it.list)
                    return@launch
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()

        adapter = MyRecordAdapter(dataList)
        binding.recycler.adapter = adapter
        (layoutInflater.inflate(
            R.layout.layout_no_data,
            binding.recycler,
            false
        ) as DrawableCenterView).apply {
            setText("暂无数据噢~")
        }.also {
            // Inflated against the recycler for its layout params but not attached; the adapter
            // shows it whenever its data list is empty.
            adapter.setEmptyView(it)
        }

        initTab()

        getData()
    }

    inner class MyRecordAdapter(list: List<SuccessItemBean>) :
        BaseQuickAdapter<SuccessItemBean, BaseViewHolder>(
            R.layout.item_my_record_success, dataList
        ) {

        override fun convert(helper: BaseViewHolder, item: SuccessItemBean) {
            helper.setText(R.id.text1, item.username)
            helper.setText(R.id.text2, item.time)

            // Only a non-empty logo is loaded; placeholder and error use the same drawable.
            val image: ImageView = helper.getView(R.id.image1)
            val url = item.logo
            if (TextUtils.isEmpty(url) == false) {
                Glide.with(image)
                    .load(url)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2)
                    .into(image)
            }

        }
    }

}
