/*
 * A no-argument action that toggles one flag on a row of the download-photo list and passes the
 * new state on. The kind value chooses the branch: 0 flips a photo's checked flag, 1 flips a
 * group's expanded flag, and any other value flips a group's select-all flag. Each branch updates
 * the row's views or notifies the adapter, then calls the adapter's viewmodel with the holder's
 * bindingAdapterPosition.
 */
package app.adapter2

import android.widget.ImageView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.bean.ExpandDownloadEntity
import com.eldetra.app.jf.adapter.DownloadPhotoAdapter
import com.eldetra.app.jf.product.DownloadPhotoBean
import com.chad.library.adapter.base.BaseViewHolder

class DownloadPhotoAction(
    private val entity: ExpandDownloadEntity,
    private val adapter: DownloadPhotoAdapter,
    private val holder: BaseViewHolder,
    private val kind: Int
) : () -> Unit {
    /**
     * Fixes kind at 2, so invoke always takes the select-all branch.
     */
    constructor(entity: ExpandDownloadEntity, holder: BaseViewHolder, adapter: DownloadPhotoAdapter) : this(entity, adapter, holder, 2)

    override fun invoke() {
        when (kind) {
            0 -> {
                val dd = entity.t as DownloadPhotoBean
                dd.isChecked = !dd.isChecked
                val position = holder.bindingAdapterPosition
                val isCheck = (entity.t as DownloadPhotoBean).isChecked
                // The new checked value goes in as a payload, so the adapter can redraw this row
                // partly instead of rebinding it fully.
                adapter.notifyItemChanged(position, isCheck)
                val element = entity.t as DownloadPhotoBean
                with(adapter.viewmodel) {
                    insertOrRemoveCheckList(element, true, adapter)
                    // Both counts are read after insertOrRemoveCheckList, so they include this
                    // photo's addition or removal.
                    imgCheckCount.value = imgCheckedList.size
                    videoCheckCount.value = videoCheckedList.size
                }
            }
            1 -> {
                val isExpand = entity.isExpand
                entity.isExpand = !isExpand
                with(holder) {
                    getView<ImageView>(R.id.image)
                        .setImageResource(if (!isExpand) R.drawable.icon_download_photo_arrow_z else R.drawable.icon_download_photo_arrow)
                    adapter.viewmodel.insertOrRemoveIndexList(entity.isExpand, entity.listCount, bindingAdapterPosition, adapter, true)
                }
            }
            else -> {
                val selectAll = entity.selectAll
                entity.selectAll = !selectAll
                with(holder) {
                    // The label is chosen from the old value, so "取消全选" appears once select-all
                    // has just been turned on.
                    setText(R.id.select_click_area, if (!selectAll) "取消全选" else "全选")
                    adapter.viewmodel.selectAll(entity.listCount, bindingAdapterPosition, adapter, entity.selectAll)
                }
            }
        }
    }
}
