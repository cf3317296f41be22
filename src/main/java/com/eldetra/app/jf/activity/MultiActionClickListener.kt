/*
 * One click listener shared by four screens, chosen by kind. Kind 0 drives the VR merchant sort
 * tabs and filter drawer. Kind 1 runs buyer show actions on a path, and kind 2 deletes deep search
 * chat history. Any other kind passes a buy info image list onward with the tapped index. Because
 * holder and binding are untyped and cast per kind, each caller must pass the objects that match
 * its kind.
 */
package com.eldetra.app.jf.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.fabric.adapter.BuyInfoImageAdapter
import app.fabric.adapter.ImageViewHolder
import app.util.CommonUtils
import com.eldetra.app.jf.activity.buyerShow.BuyerShowDetailActivity
import com.eldetra.app.jf.activity.buyerShow.loadBuyerShowFile
import com.eldetra.app.jf.bean.DeepSearchChatBean
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import com.eldetra.app.jf.deepsearch.DeepSearchHistoryFragment
import com.eldetra.app.jf.deepsearch.LiteOrmHolder
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.litesuits.orm.db.assit.WhereBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * index means a tab position, an action code or a list row, depending on kind.
 */
class MultiActionClickListener(
    val index: Int,
    val holder: Any?,
    val binding: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Only the four sort tabs (0 to 3) change selection; index 4 opens the drawer
                // without touching the highlights.
                if (index < 4) {
                    // The loop stops before the last child, so with five children only children 0
                    // to 3 are cleared.
                    for (i in 0 until (holder as LinearLayout).childCount - 1) {
                        holder.getChildAt(i).isSelected = false
                    }
                    // The tapped tab is then marked, leaving a single sort tab selected.
                    holder.getChildAt(index).isSelected = true
                }
                when (index) {
                    0 -> {
                        (binding as JYVRMerchantActivity).apply {
                            // sortMode is written first, so the list fragment is refiltered with
                            // the current classId and the new key; tabs 1 to 3 repeat this with
                            // their own keys.
                            sortMode = "hit"
                            listFragment.filterByCategory(classId, sortMode)
                        }
                    }

                    1 -> {
                        (binding as JYVRMerchantActivity).apply {
                            sortMode = "youxuan"
                            listFragment.filterByCategory(classId, sortMode)
                        }
                    }

                    2 -> {
                        (binding as JYVRMerchantActivity).apply {
                            sortMode = "add_time"
                            listFragment.filterByCategory(classId, sortMode)
                        }
                    }

                    3 -> {
                        (binding as JYVRMerchantActivity).apply {
                            sortMode = "levelhit"
                            listFragment.filterByCategory(classId, sortMode)
                        }
                    }

                    4 -> {
                        // the last child toggles the filter drawer
                        (binding as JYVRMerchantActivity).apply {
                            (this.binding.i as DrawerLayout).openDrawer(this.binding.c as FrameLayout)
                        }
                    }
                }

            }

            1 -> {
                // For kind 1 the holder is the detail activity and binding is the file path.
                val activity = holder as BuyerShowDetailActivity
                val path = binding as String
                when (index) {
                    1 -> {
                        // The load runs on the IO dispatcher in the activity's lifecycleScope, so
                        // it is cancelled when the activity is destroyed.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.loadBuyerShowFile(path)
                        }
                    }

                    2 -> {
                        // Index 2 downloads the video at the path; any index other than 1 and 2
                        // does nothing.
                        CommonUtils.downloadVideoWithPermission(path)
                    }

                }
            }

            2 -> {
                // For kind 2 a null holder means clearing all history; otherwise the holder is the
                // chat to delete at row index.
                holder as DeepSearchChatBean?
                binding as DeepSearchHistoryFragment
                if (holder == null) {
                    // Both tables are emptied: the chats and their text or goods entries.
                    LiteOrmHolder.liteOrm.deleteAll(DeepSearchChatBean::class.java)
                    LiteOrmHolder.liteOrm.deleteAll(DeepSearchTextOrGoodsBean::class.java)
                    // The removal is announced with the current size before the list is cleared;
                    // notifying after the clear would report a count of zero.
                    binding.getRecyclerAdapter().notifyItemRangeRemoved(
                        0,
                        binding.getRecyclerAdapter().data.size
                    )
                    binding.getRecyclerAdapter().data.clear()
                } else {
                    // Rows with the chat's id are removed from both tables, so a chat's entries
                    // are deleted along with it.
                    LiteOrmHolder.liteOrm.delete(
                        WhereBuilder(DeepSearchChatBean::class.java).where(
                            "chatId = ?",
                            holder.chatId
                        )
                    )
                    LiteOrmHolder.liteOrm.delete(
                        WhereBuilder(DeepSearchTextOrGoodsBean::class.java).where(
                            "chatId = ?",
                            holder.chatId
                        )
                    )
                    // index must be the row's current adapter position, or a different row is
                    // removed from the list.
                    binding.getRecyclerAdapter().data.removeAt(index)
                    binding.getRecyclerAdapter().notifyItemRemoved(index)
                }
                // In both branches the empty view appears once no chats remain.
                binding.getRecyclerAdapter().emptyView.visibility =
                    if (binding.getRecyclerAdapter().data.size != 0) View.GONE else View.VISIBLE

            }

            else -> {
                (holder as ImageViewHolder).apply {
                    // Taps on a holder that is no longer bound to a position are ignored.
                    if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                        (this@MultiActionClickListener.binding as BuyInfoImageAdapter).apply {
                            // Each adapter item is cast to a String and wrapped with an empty
                            // second field.
                            val imageData: ArrayList<ImageInfo> = items.mapTo(ArrayList()) { ImageInfo(it as String, "") }
                            com.xiaomi.push.U_2.n(context, imageData, this@MultiActionClickListener.index, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the merchant sort bar listener, with kind fixed at 0.
     */
    constructor(index: Int, holder: LinearLayout, binding: JYVRMerchantActivity) : this(
        index,
        holder,
        binding,
        0
    )

    /**
     * Builds the buyer show action listener with kind 1; its arguments start with the holder,
     * unlike the merchant constructor.
     */
    constructor(holder: BuyerShowDetailActivity, index: Int, binding: String) : this(
        index,
        holder,
        binding,
        1
    )


}
