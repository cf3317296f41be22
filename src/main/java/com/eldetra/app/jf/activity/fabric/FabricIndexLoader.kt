/*
 * Fetches the fabric index and rebuilds the activity's items as one flat multi-type list. Each
 * non-empty section adds a title row and then one row per entry, in this order: top, brand,
 * optimisation, recommend and news. News entries first get their nested lists turned into Images.
 * The finished list goes to mAdapter, and a float advert, if present, is stored and shown. The
 * refresh is ended on both the success and the exception paths.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils

import com.eldetra.app.jf.bean.JYMultiTypeFabricBean
import com.eldetra.app.jf.model.Images
import com.eldetra.app.jf.net.FabricService

internal suspend fun loadFabricIndex(activity: JYShellFabricActivity) {
    try {
        val response = (activity.lazyViewModel.value as FabricService).getFabricIndexSuspend()
        // The refresh ends as soon as the response arrives, before any parsing. A null payload
        // therefore still stops the spinner.
        JYShellFabricActivity.finishRefreshWhenReady(activity)
        val mianLiaoModel = response.data
        if (mianLiaoModel != null) {
            // The list is cleared only when data is present, so a null payload leaves the previous
            // rows on screen.
            activity.items.clear()
            if (mianLiaoModel.mianliao_top.size > 0) {
                activity.items.add(JYMultiTypeFabricBean(JYMultiTypeFabricBean.ITEM_TITLE, "面料榜"))
                // The third argument cycles with the index. Three top entries give 0, 1, 2; the
                // brand, optimisation and news sections alternate 0, 1, 0.
                for (i in 0 until mianLiaoModel.mianliao_top.size) {
                    activity.items.add(
                        JYMultiTypeFabricBean(
                            JYMultiTypeFabricBean.ITEM_TOP,
                            mianLiaoModel.mianliao_top[i],
                            i % 3
                        )
                    )
                }
            }
            if (mianLiaoModel.mianliao_pinpai.size > 0) {
                activity.items.add(JYMultiTypeFabricBean(JYMultiTypeFabricBean.ITEM_TITLE, "品牌馆"))
                for (i in 0 until mianLiaoModel.mianliao_pinpai.size) {
                    activity.items.add(
                        JYMultiTypeFabricBean(
                            JYMultiTypeFabricBean.ITEM_BRAND,
                            mianLiaoModel.mianliao_pinpai[i],
                            i % 2
                        )
                    )
                }
            }
            if (mianLiaoModel.mianliao_youxuan.size > 0) {
                activity.items.add(JYMultiTypeFabricBean(JYMultiTypeFabricBean.ITEM_TITLE, "面料优选"))
                for (i in 0 until mianLiaoModel.mianliao_youxuan.size) {
                    activity.items.add(
                        JYMultiTypeFabricBean(
                            JYMultiTypeFabricBean.ITEM_FABRIC_OPTIMIZATION,
                            mianLiaoModel.mianliao_youxuan[i],
                            i % 2
                        )
                    )
                }
            }
            if (mianLiaoModel.mianliao_recommend.size > 0) {
                activity.items.add(JYMultiTypeFabricBean(JYMultiTypeFabricBean.ITEM_TITLE, "热门面料推荐"))
                // Recommend rows are the only section built without the index-based third
                // argument.
                for (i in 0 until mianLiaoModel.mianliao_recommend.size) {
                    activity.items.add(
                        JYMultiTypeFabricBean(
                            JYMultiTypeFabricBean.ITEM_RECOMMEND,
                            mianLiaoModel.mianliao_recommend[i]
                        )
                    )
                }
            }

            if (mianLiaoModel.mianliao_news.size > 0) {
                activity.items.add(JYMultiTypeFabricBean(JYMultiTypeFabricBean.ITEM_TITLE, "选料新发现"))
                // Each news entry's lists are converted into Images and appended to that entry's
                // own images before the entry's row is added.
                for (i in 0 until mianLiaoModel.mianliao_news.size) {
                    val model = mianLiaoModel.mianliao_news[i]
                    if (mianLiaoModel.mianliao_news[i].lists.size > 0) {
                        for (list in mianLiaoModel.mianliao_news[i].lists) {
                            val images =
                                Images(list.getTitle(), list.getImg(), list.getAms_id())
                            // The type is copied only when non-empty; otherwise the Images keeps
                            // whatever value its constructor gave it.
                            if (!TextUtils.isEmpty(list.getType())) images.type =
                                list.getType()
                            images.urlId = list.getUrl_id()
                            images.link = list.getUrl()
                            images.mTitle = list.getTitle()
                            images.from = "面料新发现"
                            model.getImages().add(images)
                        }
                    }
                    activity.items.add(
                        JYMultiTypeFabricBean(
                            JYMultiTypeFabricBean.ITEM_NEW_FIND,
                            mianLiaoModel.mianliao_news[i], (i % 2)
                        )
                    )
                }
            }
            // The adapter receives the list once, after every section has been appended.
            activity.mAdapter.setNewData(activity.items as List<JYMultiTypeFabricBean>)
            if (mianLiaoModel.float_adv != null) {
                activity.floatAdvModel = mianLiaoModel.float_adv
                JYShellFabricActivity.showFloatAd(activity, activity.floatAdvModel!!)
            }
        }
    } catch (e: Exception) {
        // On failure only the refresh ends; items and the adapter keep their previous contents.
        JYShellFabricActivity.finishRefreshWhenReady(activity)
    }
}
