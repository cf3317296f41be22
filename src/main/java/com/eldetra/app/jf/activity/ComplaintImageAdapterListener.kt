/*
 * Handles taps on the complaint page's image grid. The add tile opens a picker with a limit of
 * three, and other tiles open a preview that reports deletions back here. Delete icons and preview
 * deletions share one removal path. That path keeps the adapter list and uploadedPaths aligned by
 * index, and restores an add tile once the grid drops below three entries.
 */
package com.eldetra.app.jf.activity

import android.view.View
import app.permission.FragmentHelper
import com.eldetra.app.jf.bean.JYImageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import android.content.Context

class ComplaintImageAdapterListener(activity: JYComplaintCenterActivity) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
    OnExternalPreviewEventListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        (adapter.getItem(position) as? JYImageBean)?.apply {
            // The picker and the preview both receive the current media paths; the preview also
            // gets the tapped position and this listener for its delete events.
            if (isAddImage) FragmentHelper.openImagePicker(activity, false, 3, activity.mediaPaths())
            else  FragmentHelper.previewImages(
                activity,
                position,
                activity.binding!!.listRecycler,
                true,
                this@ComplaintImageAdapterListener,
                activity.mediaPaths()
            )
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions past the end of the adapter list are ignored, for example a stale index from
        // the preview after an earlier removal.
        if(position<activity.mAdapter.data.size){
            activity.mAdapter.remove(position)
            // uploadedPaths can be shorter than the adapter list, so an entry is removed only if
            // one exists at that index.
            if(position<activity.uploadedPaths.size)   activity.uploadedPaths.removeAt(position)
            // With fewer than three entries, an add tile is appended unless the last item already
            // is one. For example, removing one of three images leaves two, and the add tile comes
            // back as the third item.
            if(activity.mAdapter.data.size<3){
                (activity.mAdapter.getItem(activity.mAdapter.itemCount-1) as JYImageBean?)?.takeIf { !it.isAddImage }?.let {
                    activity.mAdapter.addData(JYImageBean(true))
                }
            }
        }
    }
    private val activity: JYComplaintCenterActivity = activity

    /** A picture deleted in the preview leaves the page's list the same way as its delete icon. */
    override fun onPreviewDelete(position: Int) {
        onItemChildClick(activity.mAdapter, activity.binding!!.listRecycler, position)
    }

    /** Long presses in the preview download nothing. */
    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean = false
}
