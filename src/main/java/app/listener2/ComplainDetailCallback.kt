/*
 * Fills the complaint detail screen from a loaded bean, or closes it, depending on the kind given
 * at construction. Kind 0 casts the value to UseComplainDetailBean and kind 1 casts it to
 * OrderComplainDetailBean. Each of those paths builds a check timeline, sets the status icons,
 * shows the bottom action only while pending, fills the complaint text and loads up to three
 * photos, all through the activity's binding. Kind 1 also fills the order details and a goods
 * strip, and puts the complaint's stores on the application's tempOrder. Any other kind posts
 * ComplainRefreshEvent, may set an activity result, and finishes the activity.
 */
package app.listener2

import app.event.EventBus
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.StringUtils
import app.jf.dispatch.SwitchTask
import format.PriceFormatter
import app.ui.handler.ClickActionHandler
import app.util.FunctionClickListener
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.bean.Check
import com.eldetra.app.jf.bean.OrderComplainDetailBean
import com.eldetra.app.jf.bean.UseComplainDetailBean
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import android.widget.ImageView
import android.widget.TextView
import com.eldetra.app.jf.widgets.CustomRoundImageView

/**
 * The same instance can be invoked many times. For kind 0 or 1, each call first resets the list
 * and bottomPanel visibility, so the views reflect only the latest bean.
 */
class ComplainDetailCallback(private val activity: JYComplainDetailActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                // A value of another type, or null, makes this cast throw; the same holds for the
                // cast in the kind 1 path.
                var bean = o1 as UseComplainDetailBean
                activity.dismissRefreshImage()
                //检验
                if (bean.check_list.isNotEmpty()) {
                    activity.binding.listView.visibility = View.VISIBLE
                    var index = 0
                    // Flags only the final item in server order as isLast and clears the others,
                    // which also undoes flags left by an earlier call; for [a, b, c] only c gets
                    // isLast = true.
                    for (check in bean.check_list) {
                        index++
                        if (index == bean.check_list.size) {
                            check.isLast = true
                        }else{
                            check.isLast = false
                        }

                    }
                    var checkAdapterCheck: List<Check>
                    // Reversing puts the flagged item first, so [a, b, c] is shown as [c, b, a]. A
                    // single item needs no reversal and is passed as it is.
                    if (bean.check_list.size > 1) {
                        checkAdapterCheck = bean.check_list.reversed()  //将集合反转
                    } else {
                        checkAdapterCheck = bean.check_list
                    }
                    activity.checkListAdapter = activity.CheckListAdapter(checkAdapterCheck)
                    activity.binding.listView.apply {
                        layoutManager = LinearLayoutManager(context)
                        setHasFixedSize(true)
                        adapter = activity.checkListAdapter
                    }
                } else {
                    activity.binding.listView.visibility = View.GONE
                }
                // Hidden up front so that only the pending status "0" below shows it again; every
                // other status leaves it hidden.
                activity.binding.bottomPanel.visibility = View.GONE
                // Statuses other than "0", "1" and "2" leave the two icons as they were.
                when (bean.status) {
                    //待处理
                    "0" -> {
                        activity.binding.iconView.setImageResource(R.drawable.ic_complain_status_title)
                        (activity.binding.secondaryPanel as ImageView).setImageResource(R.drawable.ic_complain_status)
                        activity.binding.bottomPanel.visibility = View.VISIBLE
                        // Action code 3 goes with the UseComplainDetailBean here; the order path
                        // uses code 4 with its own bean.
                        activity.binding.priceText.setOnClickListener(ClickActionHandler(3, activity, bean))
                    }
                    //处理中
                    "1" -> {
                        activity.binding.iconView.setImageResource(R.drawable.ic_complain_deal_title)
                        (activity.binding.secondaryPanel as ImageView).setImageResource(R.drawable.ic_complain_deal)
                    }
                    //投诉撤销
                    "2" -> {
                        activity.binding.iconView.setImageResource(R.drawable.ic_comolain_back_title)
                        (activity.binding.secondaryPanel as ImageView).setImageResource(R.drawable.ic_complain_back)
                        // Shown even when check_list is empty, because the withdrawn entry below
                        // is always added.
                        activity.binding.listView.visibility = View.VISIBLE
                        //检验
                        var checkList = ArrayList<Check>().apply {
                            this.add(Check("用户已撤销", bean.delete_time, true))
                            if (bean.check_list.isNotEmpty()) {
                                // The loop above flagged this item. Clearing it leaves the
                                // withdrawn entry as the only flagged one, and the change stays on
                                // the bean's own item.
                                bean.check_list[bean.check_list.size - 1].isLast = false
                                this.addAll(bean.check_list.reversed())
                            }

                        }
                        // Replaces any adapter set by the check_list branch above.
                        activity.checkListAdapter = activity.CheckListAdapter(checkList)
                        activity.binding.listView.apply {
                            layoutManager = LinearLayoutManager(context)
                            setHasFixedSize(true)
                            adapter = activity.checkListAdapter
                        }
                    }
                }
                // Type "0" hides the two extra rows. Types "1" and "2" show them, with a row label
                // and type_relate as the value. Any other value leaves those rows untouched.
                when (bean.t_type) {
                    "0" -> {//客服
                        activity.binding.countText.setText(PriceFormatter.concat("客服", bean.type_relate))
                        activity.binding.fourthList.visibility = View.GONE
                        activity.binding.fifthList.visibility = View.GONE
                    }
                    "1" -> {//发货
                        activity.binding.countText.text = "发货"
                        (activity.binding.fifthList as TextView).text = bean.type_relate
                        activity.binding.fourthList.visibility = View.VISIBLE
                        (activity.binding.fourthList as TextView).setText("订单/物流单号")
                        activity.binding.fifthList.visibility = View.VISIBLE
                    }
                    "2" -> {//其他
                        activity.binding.countText.text = "其他"
                        (activity.binding.fifthList as TextView).setText(bean.type_relate)
                        activity.binding.fourthList.visibility = View.VISIBLE
                        (activity.binding.fourthList as TextView).setText("投诉主题")
                        activity.binding.fifthList.visibility = View.VISIBLE
                    }
                }
                activity.binding.titleText.setText(bean.content)

                activity.binding.labelTwo.setText(bean.mobile)
                (activity.binding.sixthList as TextView).setText(bean.t_time)
                if (bean.pic.isNotEmpty()) {
                    // All three image views get the same square size from SharedHelpers.screenWidthPart(74, 375), whatever
                    // the picture count.
                    activity.binding.avatarView.layoutParams.height = SharedHelpers.screenWidthPart(74, 375)
                    activity.binding.avatarView.layoutParams.width = activity.binding.avatarView.layoutParams.height
                    activity.binding.avatarView.requestLayout()
                    activity.binding.infoCard.layoutParams.height = SharedHelpers.screenWidthPart(74, 375)
                    activity.binding.infoCard.layoutParams.width = activity.binding.infoCard.layoutParams.height
                    activity.binding.infoCard.requestLayout()
                    activity.binding.checkBox.layoutParams.height = SharedHelpers.screenWidthPart(74, 375)
                    activity.binding.checkBox.layoutParams.width = activity.binding.checkBox.layoutParams.height
                    activity.binding.checkBox.requestLayout()
                    // The picture count picks the views. With 1, only avatarView is loaded,
                    // through Glide with the default image as placeholder and error, and an empty
                    // URL is skipped. With 2, avatarView and infoCard are filled. With 3 or more,
                    // all three are filled and any extra pictures are ignored. Views without a
                    // picture keep whatever they showed before.
                    when (bean.pic.size) {
                        1 -> {
                            val avatarView = activity.binding.avatarView
                            val image = bean.pic[0]
                            if (!TextUtils.isEmpty(image)) {
                                Glide.with(avatarView).load(image)
                                    .error(R.drawable.img_default_popular_products_type_2)
                                    .placeholder(R.drawable.img_default_popular_products_type_2)
                                    .into(avatarView)
                            }

                        }
                        2 -> {
                            CommonUtils.loadImage(activity.binding.avatarView,bean.pic[0])
                            CommonUtils.loadImage(activity.binding.infoCard as CustomRoundImageView,bean.pic[1])

                        }
                        else -> {
                            CommonUtils.loadImage(activity.binding.avatarView,bean.pic[0])
                            CommonUtils.loadImage(activity.binding.infoCard as CustomRoundImageView,bean.pic[1])
                            CommonUtils.loadImage(activity.binding.checkBox as CustomRoundImageView,bean.pic[2])


                        }
                    }
                }

            }
            1 -> // 商品
            {
                var detailBean = o1 as OrderComplainDetailBean
                activity.dismissRefreshImage()

                // Replaces any earlier tempOrder on the application singleton with a fresh
                // OrderDetailInfo that carries only this complaint's stores, so code that reads
                // tempOrder afterwards sees these stores.
                JFApplication.getInstance().tempOrder = OrderDetailInfo().also { it.storeInfo = detailBean.stores }
                //检验
                if (detailBean.complain_check.isNotEmpty()) {
                    var count = 0
                    // Unlike the user path, the first item is flagged and the list is shown in
                    // server order without reversing; for [a, b, c] only a gets isLast = true.
                    for (check in detailBean.complain_check) {
                        count++
                        if (count == 1) {
                            check.isLast = true
                        }else{
                            check.isLast = false
                        }
                    }
                    activity.binding.listView.visibility = View.VISIBLE
                    activity.checkListAdapter = activity.CheckListAdapter(detailBean.complain_check)
                    activity.binding.listView.apply {
                        layoutManager = LinearLayoutManager(context)
                        setHasFixedSize(true)
                        adapter = activity.checkListAdapter
                    }
                } else {
                    activity.binding.listView.visibility = View.GONE
                }
                activity.binding.bottomPanel.visibility = View.GONE
                when (detailBean.state) {
                    //待处理
                    "0" -> {
                        activity.binding.iconView.setImageResource(R.drawable.ic_complain_status_title)
                        (activity.binding.secondaryPanel as ImageView).setImageResource(R.drawable.ic_complain_status)
                        activity.binding.bottomPanel.visibility = View.VISIBLE
                        activity.binding.priceText.setOnClickListener(ClickActionHandler(4, activity, detailBean))
                    }
                    //处理中
                    "1" -> {
                        activity.binding.iconView.setImageResource(R.drawable.ic_complain_deal_title)
                        (activity.binding.secondaryPanel as ImageView).setImageResource(R.drawable.ic_complain_deal)
                    }
                    //投诉撤销
                    "2" -> {
                        activity.binding.iconView.setImageResource(R.drawable.ic_comolain_back_title)
                        (activity.binding.secondaryPanel as ImageView).setImageResource(R.drawable.ic_complain_back)

                        // A withdrawn order complaint shows only the withdrawn entry, stamped with
                        // cancel_time. The complain_check items are dropped from view, and this
                        // adapter replaces the one set above.
                        var checkList = ArrayList<Check>().apply {
                            this.add(Check("用户已撤销", detailBean.cancel_time, true))

                        }
                        activity.checkListAdapter = activity.CheckListAdapter(checkList)
                        activity.binding.listView.visibility = View.VISIBLE
                        activity.binding.listView.apply {
                            layoutManager = LinearLayoutManager(context)
                            setHasFixedSize(true)
                            adapter = activity.checkListAdapter
                        }
                    }
                }
                // This path hides the type rows and contentFrame that the user path uses, and
                // shows the subject rows instead.
                activity.binding.fourthList.visibility = View.GONE
                activity.binding.fifthList.visibility = View.GONE
                activity.binding.contentFrame.visibility = View.GONE
                activity.binding.firstList.visibility = View.VISIBLE
                activity.binding.secondList.visibility = View.VISIBLE
                (activity.binding.secondList as TextView).text = detailBean.subject
                // Only the "客服" accused type gets the accused name appended; any other type is
                // shown alone.
                activity.binding.countText.text = (if (TextUtils.equals("客服", detailBean.accused_type)) StringUtils.concat(detailBean.accused_type, detailBean.accused_name) else detailBean.accused_type)
                activity.binding.titleText.setText(detailBean.content)


                (activity.binding.sixthList as TextView).setText(detailBean.add_time)
                if (detailBean.complain_images.isNotEmpty()){
                    activity.binding.avatarView.layoutParams.height = SharedHelpers.screenWidthPart(74, 375)
                    activity.binding.avatarView.layoutParams.width = activity.binding.avatarView.layoutParams.height
                    activity.binding.avatarView.requestLayout()
                    activity.binding.infoCard.layoutParams.height = SharedHelpers.screenWidthPart(74, 375)
                    activity.binding.infoCard.layoutParams.width = activity.binding.infoCard.layoutParams.height
                    activity.binding.infoCard.requestLayout()
                    activity.binding.checkBox.layoutParams.height = SharedHelpers.screenWidthPart(74, 375)
                    activity.binding.checkBox.layoutParams.width = activity.binding.checkBox.layoutParams.height
                    activity.binding.checkBox.requestLayout()
                    // Loads at most the first three images, one view per index: for 5 images i
                    // runs 0..2, and for 2 images it runs 0..1. An empty URL skips its view, which
                    // keeps its previous content.
                    for (i in 0..detailBean.complain_images.size.coerceAtMost(3)-1) {
                        var image1 = detailBean.complain_images[i]
                        when(i){
                            0->{
                                val avatarView = activity.binding.avatarView
                                if (!TextUtils.isEmpty(image1)) {
                                    Glide.with(avatarView).load(image1)
                                        .error(R.drawable.img_default_popular_products_type_2)
                                        .placeholder(R.drawable.img_default_popular_products_type_2)
                                        .into(avatarView)
                                }
                            }
                            1->{
                                val infoCard = activity.binding.infoCard as CustomRoundImageView
                                if (!TextUtils.isEmpty(image1)) {
                                    Glide.with(infoCard).load(image1)
                                        .error(R.drawable.img_default_popular_products_type_2)
                                        .placeholder(R.drawable.img_default_popular_products_type_2)
                                        .into(infoCard)
                                }
                            }
                            2->{
                                val checkBox = activity.binding.checkBox as CustomRoundImageView
                                if (!TextUtils.isEmpty(image1)) {
                                    Glide.with(checkBox).load(image1)
                                        .error(R.drawable.img_default_popular_products_type_2)
                                        .placeholder(R.drawable.img_default_popular_products_type_2)
                                        .into(checkBox)
                                }
                            }

                        }


                    }
                }

                activity.binding.firstPanel.visibility = View.VISIBLE
                activity.binding.labelOne.setText(detailBean.order.pay_sn)
                activity.binding.subtitleText.setText(detailBean.order.add_time)
                (activity.binding.thirdList as TextView).text = activity.viewModel.orderStatus[detailBean.order.status.toInt()]
                activity.binding.labelThree.setText(PriceFormatter.concat("￥ ", detailBean.order.pay_price))
                var goodBeans = ArrayList<OrderGoodsBean>()
                //计算数量
                var goodsNumCount = 0
                // Goods from every store are flattened into one list, in store order, for the
                // horizontal image strip.
                for (store in detailBean.stores) {
                    for (good in store.goods) {
                        goodBeans.add(good)
                        goodsNumCount += good.goods_num.toInt()
                    }
                }
                val goodsLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                activity.binding.gridView.apply {
                    layoutManager = goodsLayoutManager
                    adapter = activity.ImageAdapter(R.layout.item_complain_goods_image, goodBeans)
                }

                // In SpanUtils each style call applies to the text just appended, so the count is
                // bold in color_333333 and the suffix is plain in color_999999. create() sets the
                // result on footerCard.
                SpanUtils.with(activity.binding.footerCard as TextView).apply {
                    append(goodsNumCount.toString())
                    setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                    setBold()
                    append("件商品")
                    setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                    create()
                }
                activity.binding.headerLayout.setOnClickListener(FunctionClickListener(SwitchTask(activity, 3), 0))
                activity.binding.labelOne.setOnClickListener(FunctionClickListener(SwitchTask(detailBean, 4), 0))
            }
            else -> {
                // The argument is ignored on this path. The result (code 10002, "result" =
                // "refresh") is set only when the activity was started with the type extra
                // "order_complain_id". setResult has to come before finish() for the caller to
                // receive it.
                EventBus.getDefault().post(ComplainRefreshEvent())
                if (TextUtils.equals("order_complain_id", activity.intent.getStringExtra("type"))) {
                    val intent = Intent()
                    intent.putExtra("result", "refresh")
                    activity.setResult(10002, intent)
                }
                activity.finish()
            }
        }
    }
}
