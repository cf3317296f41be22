/*
 * Timer tick handler with two modes. Mode 0 refreshes the account fragment's group-buying
 * countdown. Any other mode walks the adapter's holdersByPosition map while holding its lock. For
 * each bound holder whose item status is "1" or "2", an ended item gets seconds set to "0", is
 * removed from the map, is rebound and is passed to the adapter's pushHelper. Unfinished items
 * only get their countdown text updated.
 */
package com.eldetra.app.jf.fragment

import com.eldetra.app.jf.bean.GroupBuyingGoods
import com.eldetra.app.jf.groupbuying.GroupBuyingMainAdapter
import com.xiaomi.push.a1_2
import io.reactivex.rxjava3.functions.Consumer

/**
 * 定时任务回调：刷新倒计时。
 */
class TimerTickConsumer(
    val target: Any,
    val mode: Int
) : Consumer<Long> {
    override fun accept(aLong: Long) {
        when (mode) {
            0 -> (target as NewTabAccountFragment).updateCountdown((target as NewTabAccountFragment).groupBuyingGoods)
            else -> {
                val viewHolders = (target as GroupBuyingMainAdapter).holdersByPosition
                // This early exit avoids taking the lock when no holders are bound.
                if (viewHolders.size() == 0) return
                synchronized(viewHolders) {
                    val nowTime = System.currentTimeMillis()
                    var i = 0
                    var len = viewHolders.size()
                    while (i < len) {
                        val key = viewHolders.keyAt(i)
                        val holder = viewHolders[key]
                        if (holder == null) {
                            i++
                            continue
                        }
                        val item = (target as GroupBuyingMainAdapter).getItem(holder.getAbsoluteAdapterPosition()) as GroupBuyingGoods? ?: run {
                            i++
                            continue
                        }
                        val status = item.status
                        if (!("1" == status) && !("2" == status)) {
                            i++
                            continue
                        }
                        if (nowTime >= item.locationEndTime) {
                            item.seconds = "0"
                            viewHolders.remove(key)
                            // Removing an entry shrinks the map, so len is lowered and i is
                            // stepped back. The i++ at the loop end then revisits the same index,
                            // which now holds the next key. For example, removing index 2 of 5
                            // leaves 4 entries, and index 2 is checked again.
                            len--
                            i--
                            target.notifyItemChanged(holder.getAbsoluteAdapterPosition())
                            val pushHelper: a1_2? = target.pushHelper
                            if (pushHelper != null) {
                                holder.getAbsoluteAdapterPosition()
                                pushHelper.H(item)
                            }
                        } else {
                            GroupBuyingMainAdapter.updateCountDown(item, holder)
                        }
                        i++
                    }
                }
            }
        }
    }
}
