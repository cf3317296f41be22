/*
 * Binds group-buy goods rows in a RecyclerView list. Each bound item is cast to GroupBuyingGoods,
 * and convert fills in the image, tag badge, name, group size, styled price and a bottom area that
 * depends on status. Status "1" shows either a start date or an hours/minutes/seconds countdown.
 * Status "2" shows a join-progress bar animated toward the joined share, plus a countdown. Status
 * "3", blank and unknown statuses hide the countdown and disable the buy button. Holders whose
 * item has a positive seconds value are kept in holdersByPosition by adapter position, and
 * onViewRecycled removes them. The companion resetCountDown and updateCountDown write the digit
 * views of any holder passed to them.
 */
package com.eldetra.app.jf.groupbuying

import android.animation.ObjectAnimator
import android.util.SparseArray
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.animation3.ProgressViewUpdateListener
import app.animation3.SplashAnimationListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.postalPackageGroup.view.HorizontalProgressView
import com.eldetra.app.jf.bean.GroupBuyingGoods
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.R.color
import com.xiaomi.push.a1_2
import androidx.core.content.ContextCompat
import app.util.MoneyUtil
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import refresh.animation.MultiTargetUpdateListener

/**
 * Items are typed Any and cast row by row, so the list must hold only GroupBuyingGoods or null;
 * any other element fails the cast here and in onViewRecycled.
 */
class GroupBuyingMainAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.group_buying_main_adapter),
    ProgressViewUpdateListener {

    var pushHelper: a1_2? = null
    var disposable: Disposable? = null
    /**
     * Maps an adapter position to the holder last bound there whose item had positive seconds;
     * convert writes it while locking on the map itself, so readers on other threads need to lock
     * the same object.
     */
    val holdersByPosition = SparseArray<BaseViewHolder>()
    override fun convert(helper: BaseViewHolder, item: Any?) {
        val groupBuyingGoods: GroupBuyingGoods? = (item as GroupBuyingGoods?)
        val position = helper.absoluteAdapterPosition

        val cl_root_container: ConstraintLayout = helper.getView(R.id.group_buying_adapter_cl_root_container)
        val layoutParams = cl_root_container.layoutParams as RecyclerView.LayoutParams
        // Both branches assign the margin because holders are reused: a holder first bound at
        // position 0 would otherwise keep its 10dp top gap at a later position.
        layoutParams.apply {
            //设置item第一条数据上间距为10dp
            topMargin = if (position == 0) {
                SizeUtils.dp2px(10f)
            } else {
                0
            }
        }
        // Assigning layoutParams back requests a new layout, so the changed margin takes effect.
        cl_root_container.layoutParams = layoutParams

        groupBuyingGoods?.let { bean ->
            val iv_img = helper.getView<ImageView>(R.id.group_buying_adapter_iv_img)
            //商品图片
            Glide.with(iv_img)
                .load(bean.goodsImage)
                .placeholder(R.drawable.img_placeholder_load_70)
                .error(R.drawable.img_placeholder_load_70)
                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8f)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_img)

            //标签
            if (bean.type.isNullOrBlank()) helper.setGone(R.id.group_buying_adapter_iv_tag, false)
            else {
                // The badge is shown first and hidden again in the else branch for an unknown
                // type, e.g. "4".
                helper.setGone(R.id.group_buying_adapter_iv_tag, true)
                bean.type?.let {
                    when (it) {
                        //包邮
                        "1" -> helper.setImageResource(R.id.group_buying_adapter_iv_tag, R.drawable.ic_group_buying_free_shipping)
                        //特价
                        "2" -> helper.setImageResource(R.id.group_buying_adapter_iv_tag, R.drawable.ic_group_buying_special_price)
                        //尾货
                        "3" -> helper.setImageResource(R.id.group_buying_adapter_iv_tag, R.drawable.ic_group_buying_tail_goods)
                        else -> helper.setGone(R.id.group_buying_adapter_iv_tag, false)
                    }
                } ?: helper.setGone(R.id.group_buying_adapter_iv_tag, false)
            }

            //商品名称
            bean.goodsName?.let {
                // A blank name still writes empty text, so a reused holder never shows the
                // previous row's name.
                if (!it.isBlank()) {
                    helper.setText(R.id.group_buying_adapter_tv_goods_name, bean.goodsName)
                } else {
                    helper.setText(R.id.group_buying_adapter_tv_goods_name, "")
                }
            } ?: helper.setText(R.id.group_buying_adapter_tv_goods_name, "")

            //几人团
            bean.totalNum?.let {
                // For example, totalNum "5" gives "5人团"; a blank or null value clears the text so
                // a reused holder shows nothing stale.
                if (!it.isBlank()) {
                    helper.setText(R.id.group_buying_adapter_tv_group_buy_num, "${bean.totalNum}人团")
                } else {
                    helper.setText(R.id.group_buying_adapter_tv_group_buy_num, "")
                }
            } ?: helper.setText(R.id.group_buying_adapter_tv_group_buy_num, "")

            //价格
            helper.getView<TextView>(R.id.group_buying_adapter_tv_price).apply {
                // With both prices blank the text is cleared; otherwise one spanned string holds
                // whichever of the two prices are present.
                if (bean.price.isNullOrBlank() && bean.oldPrice.isNullOrBlank()) {
                    text = ""
                } else {
                    val builder = SpanUtils.with(this)
                    //售价
                    if (bean.price.isNullOrBlank()) {
                        //不需要显示售价
                    } else {
                        // Each SpanUtils set call styles the segment appended just before it: the
                        // currency sign at 12sp, the formatted amount at 18sp, both bold in
                        // main_orange, then a 1dp space that receives the last three calls.
                        builder.append("￥")
                        builder.setBold()
                        builder.setForegroundColor(ContextCompat.getColor(context, color.main_orange))
                        builder.setFontSize(12)
                        builder.append(MoneyUtil.formatPrice(bean.price))
                        builder.setForegroundColor(ContextCompat.getColor(context, color.main_orange))
                        builder.setFontSize(18)
                        builder.setBold()
                        builder.appendSpace(SizeUtils.dp2px(1f))
                        builder.setForegroundColor(ContextCompat.getColor(context, color.main_orange))
                        builder.setFontSize(11)
                        builder.setBold()
                    }

                    //原价
                    if (bean.oldPrice.isNullOrBlank()) {
                        //不需要显示原价
                    } else {
                        // The old price follows a 5dp gap and is appended as its raw string, not
                        // through MoneyUtil, in grey 12sp with a strikethrough.
                        builder.appendSpace(SizeUtils.dp2px(5f))
                        builder.append("￥${bean.oldPrice}")
                        builder.setForegroundColor(ContextCompat.getColor(context, R.color.color_999999))
                        builder.setFontSize(12)
                        builder.setStrikethrough()
                    }
                    // The builder was made from this TextView, so create() both builds the spanned
                    // text and sets it on the view.
                    builder.create()
                }
            }
            // Taps on the buy button reach the adapter's item-child click listener, in every
            // status including disabled ones.
            helper.addOnClickListener(R.id.group_buying_adapter_btn_buy)

            // 1待开始 2活动中 3已结束
            if (bean.status.isNullOrBlank()) {
                helper.setGone(R.id.group_buying_adapter_cl_during_activity, false)
                helper.setText(R.id.group_buying_adapter_tv_count_down_state_hint, "")
                helper.setEnabled(R.id.group_buying_adapter_btn_buy, false)
                helper.setText(R.id.group_buying_adapter_btn_buy, "")
                helper.setBackgroundRes(R.id.group_buying_adapter_cl_bottom_container, R.drawable.bg_radius_8_gradient_ed_fa)
                helper.setGone(R.id.group_buying_adapter_cl_count_down_container, false)
                // With no status the countdown area is hidden and its digits are zeroed, so a
                // recycled holder keeps no old time.
                resetCountDown(helper)
            } else {
                when (bean.status) {
                    //待开始
                    "1" -> {
                        helper.setGone(R.id.group_buying_adapter_cl_during_activity, false)
                        helper.setGone(R.id.group_buying_adapter_cl_count_down_container, true)
                        val currentMillis = System.currentTimeMillis()
                        val locationEndMillis: Long = bean.locationEndTime
                        // This holds whole hours, cut down by integer division: an end 30h away
                        // gives 108,000,000 / 3,600,000 = 30, so the date is shown; 23h59m gives
                        // 23, so the countdown is shown. An end already passed gives a negative
                        // value and also takes the countdown branch.
                        val minute = (locationEndMillis - currentMillis) / (60 * 60 * 1000) // 总小时
                        //超过24小时显示开始时间，否则显示倒计时
                        if (minute >= 24) {
                            val gd = Date(locationEndMillis)
                            // Formatted in the device's default time zone and locale, with a new
                            // formatter on every bind.
                            val sdf = SimpleDateFormat("MM月dd日 HH：mm")
                            val date = sdf.format(gd)

                            helper.getView<TextView>(R.id.group_buying_adapter_tv_count_down_state_hint).apply {
                                setTextColor(ContextCompat.getColor(context, color.black))
                            }
                            helper.setText(R.id.group_buying_adapter_tv_count_down_state_hint, "$date" + "开始")
                            // Every digit and suffix view is hidden, so only the start-date hint
                            // stays in the countdown container.
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_hour, false)
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_minute_suffix, false)
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_minute, false)
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_second_suffix, false)
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_second, false)
                        } else {
                            //hour minute second
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_hour, true)
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_minute_suffix, true)
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_minute, true)
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_second_suffix, true)
                            helper.setGone(R.id.group_buying_adapter_tv_count_down_second, true)
                            helper.setText(R.id.group_buying_adapter_tv_count_down_state_hint, "距开始")
                            // Only the sign of seconds is checked, and a non-numeric value makes
                            // toLong throw NumberFormatException; the digits themselves come from
                            // locationEndTime inside updateCountDown.
                            if (bean.seconds?.toLong() ?: 0 > 0) {
                                GroupBuyingMainAdapter.updateCountDown(bean, helper)
                            } else {
                                GroupBuyingMainAdapter.resetCountDown(helper)
                            }
                        }

                        //btn
                        helper.setEnabled(R.id.group_buying_adapter_btn_buy, true)
                        helper.setText(R.id.group_buying_adapter_btn_buy, "即将开始")
                        helper.setBackgroundRes(R.id.group_buying_adapter_btn_buy, R.drawable.bg_radius_8_gradient_e2ad_b5ae_abd4)
                        helper.getView<TextView>(R.id.group_buying_adapter_btn_buy).apply {
                            setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2950))
                        }
                        helper.setBackgroundRes(R.id.group_buying_adapter_cl_bottom_container, R.drawable.bg_radius_8_gradient_e8e1_f9f2)
                    }
                    //活动中
                    "2" -> {
                        helper.setGone(R.id.group_buying_adapter_cl_during_activity, true)
                        helper.setGone(R.id.group_buying_adapter_cl_count_down_container, false)

                        //防止出现负数情况
                        if (bean.joinNum.toDouble() < 0) {
                            bean.joinNum = "0"
                        }
                        if (bean.totalNum.toDouble() < 0) {
                            bean.totalNum = "0"
                        }

                        // A total of zero yields 0% instead of dividing by zero. Example: joinNum
                        // 3 and totalNum 7 give 3/7 rounded HALF_UP to 0.43, then ×100 = 43.00, so
                        // the bar ends at 43f.
                        val bigDecimal = if (bean.totalNum.toDouble() == 0.0) BigDecimal.ZERO
                        else BigDecimal(bean.joinNum.toDouble()).divide(BigDecimal(bean.totalNum.toDouble()), 2, RoundingMode.HALF_UP).multiply(BigDecimal(100))
                        helper.getView<HorizontalProgressView>(R.id.group_buying_adapter_progress_during_activity).apply {
                            setProgressViewUpdateListener(this@GroupBuyingMainAdapter)
                            setEndProgress(bigDecimal.toFloat())

                            // ObjectAnimator drives the view's "progress" property through its
                            // setter, from startProgress to endProgress; each bind of an active
                            // row builds and starts a new animator and stores it in the view's
                            // animator field.
                            animator = ObjectAnimator.ofFloat(this, "progress", startProgress, endProgress)
                            animator!!.interpolator = interpolator
                            animator?.duration = progressDuration.toLong()
                            val updateListener = MultiTargetUpdateListener(this, 5)
                            val animatorListener = SplashAnimationListener(this, 0)
                            animator?.addUpdateListener(updateListener)
                            animator?.addListener(animatorListener)
                            animator?.start()
                        }

                        //btn
                        helper.setBackgroundRes(R.id.group_buying_adapter_btn_buy, R.drawable.selector_radius_4_disable_gray_enabled_gradient_pink)
                        helper.setEnabled(R.id.group_buying_adapter_btn_buy, true)
                        helper.setText(R.id.group_buying_adapter_btn_buy, "参与拼团")
                        helper.getView<TextView>(R.id.group_buying_adapter_btn_buy).apply {
                            setTextColor(ContextCompat.getColor(mContext, color.white))
                        }
                        helper.setBackgroundRes(R.id.group_buying_adapter_cl_bottom_container, R.drawable.bg_radius_8_gradient_e8e1_f9f2)
                        //构建倒计时格式化
                        if (bean.seconds?.toLong() ?: 0 > 0) {
                            updateCountDown(bean, helper)
                        } else {
                            resetCountDown(helper)
                        }
                    }
                    //已结束
                    "3" -> {
                        helper.setGone(R.id.group_buying_adapter_cl_during_activity, false)
                        helper.setText(R.id.group_buying_adapter_tv_count_down_state_hint, "")
                        // Ended rows disable the button, and the selector background then shows
                        // its disabled look.
                        helper.setEnabled(R.id.group_buying_adapter_btn_buy, false)
                        helper.setBackgroundRes(R.id.group_buying_adapter_btn_buy, R.drawable.selector_radius_4_disable_gray_enabled_gradient_pink)
                        helper.getView<TextView>(R.id.group_buying_adapter_btn_buy).apply {
                            setTextColor(ContextCompat.getColor(mContext, color.white))
                        }
                        helper.setText(R.id.group_buying_adapter_btn_buy, "已结束")
                        helper.setBackgroundRes(R.id.group_buying_adapter_cl_bottom_container, R.drawable.bg_radius_8_gradient_ed_fa)
                        helper.setGone(R.id.group_buying_adapter_cl_count_down_container, false)
                        resetCountDown(helper)
                    }
                    //其他状态
                    else -> {
                        // Unknown statuses get the same layout as a blank status: hidden
                        // countdown, empty hint and button text, disabled button.
                        helper.setGone(R.id.group_buying_adapter_cl_during_activity, false)
                        helper.setText(R.id.group_buying_adapter_tv_count_down_state_hint, "")
                        helper.setEnabled(R.id.group_buying_adapter_btn_buy, false)
                        helper.setText(R.id.group_buying_adapter_btn_buy, "")
                        helper.setBackgroundRes(R.id.group_buying_adapter_cl_bottom_container, R.drawable.bg_radius_8_gradient_ed_fa)
                        helper.setGone(R.id.group_buying_adapter_cl_count_down_container, false)
                        resetCountDown(helper)
                    }
                }
            }
            //记录需要倒计时的holder
            if (!bean.seconds.isNullOrBlank()) {
                // The position check skips a holder with NO_POSITION (-1), which would otherwise
                // be stored under key -1.
                if (bean.seconds.toLong() > 0 && helper.absoluteAdapterPosition >= 0) {
                    synchronized(holdersByPosition) {
                        holdersByPosition.put(helper.absoluteAdapterPosition, helper)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder.absoluteAdapterPosition >= 0) {
            // The item is looked up again by the holder's current position to decide whether a map
            // entry was made for it.
            val info = getItem(holder.absoluteAdapterPosition) as GroupBuyingGoods?
            info?.let {
                if (it.seconds?.toLong() ?: 0 > 0) {
                    holdersByPosition.remove(holder.absoluteAdapterPosition)
                }
            }
        }
    }

    companion object {
        /**
         * Writes the time_zero string into all three digit views. Every branch that shows no live
         * countdown calls it, so reused holders drop earlier digits.
         */
        fun resetCountDown(helper: BaseViewHolder) {

            //时
            helper.getView<TextView>(R.id.group_buying_adapter_tv_count_down_hour)?.apply {
                text = context.getString(R.string.time_zero)
            }
            //分
            helper.getView<TextView>(R.id.group_buying_adapter_tv_count_down_minute)?.apply {
                text = context.getString(R.string.time_zero)
            }
            //秒
            helper.getView<TextView>(R.id.group_buying_adapter_tv_count_down_second)?.apply {
                text = context.getString(R.string.time_zero)
            }
        }

        /**
         * Fills the hour, minute and second views from the time left until locationEndTime. It
         * works on any holder passed in and touches no adapter state.
         */
        fun updateCountDown(
            bean: GroupBuyingGoods?, helper: BaseViewHolder
        ) {
            // Returns without changes for a null bean or non-positive seconds; a non-numeric
            // seconds value throws from toLong.
            if (bean == null || bean.seconds.isNullOrBlank() || bean.seconds.toLong() <= 0) return
            val currentMillis = System.currentTimeMillis()
            //两个时间戳相减得到剩余毫秒数
            val locationEndMillis: Long

            // Only pending ("1") and active ("2") rows count down, both toward locationEndTime;
            // other statuses return without touching the views.
            when (bean.status) {
                //待开始、进行中的活动
                "2", "1" -> {
                    locationEndMillis = bean.locationEndTime
                }
                else -> {
                    return
                }
            }
            // The clamp at zero makes a passed end time show 00 in all three fields instead of
            // negative numbers.
            val remainMillis = (locationEndMillis - currentMillis).coerceAtLeast(0)
            // Example: 3,725,000 ms left gives hour 1, minute 2, second 5, shown as "01", "02",
            // "05". Hours are not capped at 24: 30 hours left shows "30", since %02d only pads to
            // two digits.
            val hour = (remainMillis / (60 * 60 * 1000)).toInt() // 剩下小时
            val minute = (remainMillis / 1000 / 60 % 60).toInt() // 剩下分钟数
            val second = (remainMillis / 1000 % 60).toInt() // 剩下秒数

            //时
            helper.getView<TextView>(R.id.group_buying_adapter_tv_count_down_hour)?.text = String.format("%02d", hour)
            //分
            helper.getView<TextView>(R.id.group_buying_adapter_tv_count_down_minute)?.text = String.format("%02d", minute)
            //秒
            helper.getView<TextView>(R.id.group_buying_adapter_tv_count_down_second)?.text = String.format("%02d", second)
        }
    }
}
