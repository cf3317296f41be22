/*
 * Toolbar action shared by several fragments, where mode picks the class the constructor's
 * fragment is cast to. The modes are 0 express query, 1 venue detail, 2 venue list, 3 product tab,
 * 4 video player, and any other value self-pickup orders. The mode fixes the back click, the title
 * text and the icon. A fragment whose class does not match its mode fails with ClassCastException
 * on first use.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.fragment.order.DeliverselfOrderFragment
import com.evvevik.app.framework.R
import com.evvevik.app.framework.fragment.BaseFragment
import toolbar.ToolbarAction
import java.net.HttpURLConnection

/**
 * 工具栏配置：返回按钮与标题。
 */
class ToolbarConfig(val fragment: BaseFragment, val mode: Int) : ToolbarAction  {
    override fun getTitle(): String? {
        return null
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val n = fragment as (ExpressDeliverFragment)
                n!!.finish()
            }

            1 ->{
                val n = fragment as (SiteDetailFragment)
                n!!.finish()
            }

            2 -> {
                 val n = fragment as (SiteFragment)
                n!!.finish()
            }

            3 ->{
                val n = fragment as (TabProductFragment)
                // The product tab closes only when a back icon is drawn. This condition is the
                // exact negation of the one in getDrawable, which returns 0 (no icon) for the
                // self-goods-only case.
                if (!n.selfGoodsOnly || n.qingcangOnly || n.monthlyOnly || n.hongbaoOnly || TextUtils.equals("1", n.isMianliao)) {
                    n.finish()
                }
            }

            4 ->{
                val n= fragment as VideoPlayFragment
                // 断开下载连接
                if (n.downloadTask != null) {
                    // Disconnecting the download's connection and clearing primary stops the
                    // transfer before the page closes. Errors from the cast or from disconnect are
                    // ignored.
                    try {
                        val conn = n.downloadTask!!.primary as HttpURLConnection?
                        if (conn != null) {
                            conn.disconnect()
                            n.downloadTask!!.primary = null
                        }
                    } catch (e: Exception) {
                    }
                }
                // Removes the pending dismissTask so it does not run after the fragment finishes.
                n.handler.removeCallbacks(n.dismissTask)
                n.finish()
            }

            else -> {
                val n =  fragment as DeliverselfOrderFragment
                n.finish()
            }
        }
    }

    override fun getText(): String {
        return when (mode) {
            0 -> "快递查询"
            1 -> "场馆详情"
            2 -> "所有场馆"
            3 -> {
                val n = fragment  as TabProductFragment
                // Shows the current search text, falling back to the search hint string when that
                // text is empty.
                return if (!TextUtils.isEmpty(n.searchText)) n.searchText else n.getString(
                    R.string.search_hint)
            }
            4 -> "视频播放"
            else -> "自提订单"
        }
    }

    override fun getDrawable(): Int {
        return when (mode) {
            3 -> {
                val n = fragment  as TabProductFragment
                if (n.selfGoodsOnly && !n.qingcangOnly && !n.monthlyOnly && !n.hongbaoOnly && !TextUtils.equals("1", n.isMianliao)) {
                    0
                } else R.drawable.ic_title_gray_back
            }
            else -> R.drawable.ic_title_gray_back
        }
    }

}
