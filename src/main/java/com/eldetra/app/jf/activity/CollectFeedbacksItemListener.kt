/*
 * Handles taps in the feedback image grid of JYCollectFeedbacksActivity. Tapping the add tile
 * opens a picker capped at 3 images and seeded with the current media paths, and tapping an image
 * opens a deletable preview at that position. A child click deletes that tile and its uploaded
 * path, then restores the add tile when needed.
 */
package com.eldetra.app.jf.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.permission.FragmentHelper
import com.eldetra.app.jf.bean.JYImageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xiaomi.push.G0_2

internal class CollectFeedbacksItemListener(
    private val activity: JYCollectFeedbacksActivity,
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
    ) {
        // Items that are not JYImageBean are ignored.
        val bean = adapter.getItem(position) as? JYImageBean ?: return

        if (bean.isAddImage) {
            FragmentHelper.openImagePicker(
                activity = activity,
                cameraSelfie = false,
                maxCount = 3,
                selectedPaths = activity.collectMediaPaths(),
            )
        } else {
            FragmentHelper.previewImages(
                activity = activity,
                current = position,
                recyclerView = activity.binding!!.k as RecyclerView,
                showDelete = true,
                fetcher = G0_2(activity, 9),
                initial = activity.collectMediaPaths(),
            )
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
    ) {
        if (position < activity.imageAdapter.data.size) {
            activity.imageAdapter.remove(position)
            // uploadedPaths can be shorter than the adapter data, so its removal has its own bound
            // check.
            if (position < activity.uploadedPaths.size) {
                activity.uploadedPaths.removeAt(position)
            }
            if (activity.imageAdapter.data.size < 3) {
                val lastItem =
                    activity.imageAdapter
                        .getItem(activity.imageAdapter.itemCount - 1)
                        ?.let { it as JYImageBean }
                // Example: with three images, deleting one leaves two and the last is an image, so
                // an add tile is appended. If the last is already the add tile, nothing is added.
                if (lastItem != null && !lastItem.isAddImage) {
                    activity.imageAdapter.addData(JYImageBean(true))
                }
            }
        }
    }
}
