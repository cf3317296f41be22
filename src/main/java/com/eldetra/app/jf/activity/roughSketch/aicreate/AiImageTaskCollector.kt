/*
 * Receives each generated result as a nullable Pair of media address and key. The activity's
 * current server path decides whether the result extends the large preview list or replaces an
 * existing entry. On the content and plan-create paths, a null task bean means replace by key and
 * a present one means append; every other path appends. mediaItems and both adapters must stay in
 * step, because both adapters are notified with positions taken from mediaItems. Each branch also
 * reveals preview cards and posts a PageIndicatorUpdater on binding.minus.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.text.TextUtils
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper.isServerPath
import com.google.gson.JsonParser
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import kotlinx.coroutines.flow.FlowCollector

/**
 * AI 生图任务流收集器 —— 接收单个（地址, 标签）[Pair] 事件，按当前服务路径决定将其
 * 追加或替换到大图流，并更新各预览框的显示。
 */
class AiImageTaskCollector(val activity: AiImageCreateActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The unchecked cast accepts any Pair, and a null emission is ignored.
        val imageItem = value as Pair<String, String>?
        if (imageItem  == null) return

        if (!isServerPath(activity, "/prompt/content") && !isServerPath(
                activity,
                "/prompt/content/plan/create"
            )
        ) {
            // 非方案文本来源：直接追加到大图流
            val mediaItems = activity.mediaItems
            mediaItems.add(imageItem)
            // The position is the last index after the add, so the notification must come after
            // the list change.
            activity.adapter.notifyItemInserted(mediaItems.size - 1)
            (activity.binding.nextBtnRl as MaterialCardView).visibility = View.VISIBLE

            // An empty key skips the bottom strip entirely, so the bottom adapter gets no insert
            // for that item.
            if (!TextUtils.isEmpty(imageItem.second)) {
                var isVideoSingle = false
                if (isServerPath(activity, "/prompt/video")) {
                    // 视频模式：结果数量不超过 1 时不显示底部栏
                    isVideoSingle =
                        try {
                            // Without a task bean, count comes from the prompt JSON and defaults
                            // to 1 when missing or JSON null. With a task bean, params.count is
                            // parsed; if it is not an integer, the callback JSON array size is
                            // used, or 1 if that parse fails. For example, count "" with a
                            // two-element callback gives 2, so the bar shows.
                            val count =
                                if (activity.viewModule.tempAiTaskBean == null) {
                                    val countElement: JsonElement? =
                                        activity.viewModule.mianliaoPromptCreateJsonObject
                                            .get("count")
                                    countElement?.takeIf { it !is JsonNull }?.asInt ?: 1
                                } else {
                                    activity.viewModule.tempAiTaskBean!!.params.count.toIntOrNull()
                                        ?: try {
                                            JsonParser
                                                .parseString(activity.viewModule.tempAiTaskBean!!.callback)
                                                .asJsonArray
                                                .size()
                                        } catch (_: Exception) {
                                            1
                                        }
                                }
                            // Zero or one result counts as single and hides the bottom bar.
                            count <= 1
                        } catch (_: Exception) {
                            // 解析 count 失败则按常规逻辑显示底部栏
                            false
                        }
                }
                if (!isVideoSingle) {
                    (activity.binding.nextDayRl as RecyclerView).visibility = View.VISIBLE
                    activity.bottomAdapter.notifyItemInserted(mediaItems.size - 1)
                }
            }

            // 显示第二个预览框
            (activity.binding.editTextHomeTimeH2 as CardView).visibility = View.VISIBLE
            // 更新预览位置指示文本
            activity.binding.minus.post(PageIndicatorUpdater(activity, 2))
        } else {
            // With a task bean, items are appended even on content paths, and the first card is
            // still revealed below.
            if (activity.viewModule.tempAiTaskBean == null) {
                // 方案文本来源 + 非任务关联：按 key 就地替换
                val mediaItems = activity.mediaItems
                var foundIndex = -1
                var i = 0
                val size = mediaItems.size
                while (true) {
                    if (i >= size) break
                    // Linear search by key where the first match wins, so with duplicate keys
                    // later entries are never replaced; for example keys a and b with incoming
                    // (u3, b) replace index 1.
                    if (mediaItems[i].second == imageItem.second) {
                        // 找到
                        foundIndex = i
                        break
                    } else {
                        i++
                    }
                }
                // An unmatched key drops the item without any UI change.
                if (foundIndex > -1) {
                    activity.mediaItems[foundIndex] = imageItem
                    activity.adapter.notifyItemChanged(foundIndex)
                    activity.bottomAdapter.notifyItemChanged(foundIndex)
                    (activity.binding.nextBtnRl as MaterialCardView).visibility = View.VISIBLE
                    activity.binding.minus.post(PageIndicatorUpdater(activity, 0))
                }
            } else {
                // 方案文本来源 + 任务关联：直接追加到列表尾部
                activity.mediaItems.add(imageItem)
                activity.adapter.notifyItemInserted(activity.mediaItems.size - 1)
                (activity.binding.nextBtnRl as MaterialCardView).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(imageItem.second)) {
                    (activity.binding.nextDayRl as RecyclerView).visibility = View.VISIBLE
                    activity.bottomAdapter.notifyItemInserted(activity.mediaItems.size - 1)
                }
                (activity.binding.editTextHomeTimeH2 as CardView).visibility = View.VISIBLE
                activity.binding.minus.post(PageIndicatorUpdater(activity, 1))
            }

            // 若第一框（方案列表）仍隐藏，则显示并改标题
            val isFirstCardVisible =
                ((activity.binding.editTextHomeTimeH1 as CardView).visibility != View.GONE)
            // Only GONE counts as hidden, so an INVISIBLE first card keeps its title.
            if (!isFirstCardVisible) {
                activity.binding.activityTimeTv.text = "查看策划方案"
                (activity.binding.editTextHomeTimeH1 as CardView).visibility = View.VISIBLE
                (activity.binding.editTextHomeTimeH2 as CardView).visibility = View.VISIBLE
            }
        }
    }
}
