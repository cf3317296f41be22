package com.eldetra.app.jf.activity

import android.view.View
import com.eldetra.app.jf.bean.JYImageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import app.permission.FragmentHelper

/**
 * The grid holds at most three entries. While there are fewer than three, at most one of them is
 * the isAddImage placeholder.
 */
class ComplainPushImageListener(val activity: ComplainPushActivity) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val c = activity
        // The entry is removed first, so the size check below counts only the remaining items.
        // Its uploaded URL goes too: the newest picture shows first, extraList holds it last.
        c.extraList.removeAt(c.extraList.size - 1 - position)
        c.imageList.removeAt(position)
        c.mAdapter.notifyItemRemoved(position)
        // The placeholder is added back only when none is present, so it is never duplicated.
        if (c.imageList.size < 3) {
            var addItem: JYImageBean? = null
            val images = c.imageList

            // Find the existing "add image" placeholder, if any
            run search@ {
                val iterator = images.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val bean = item
                    if (bean.isAddImage) {
                        addItem = item
                        return@search
                    }
                }
                addItem = null
            }
            if (addItem == null) {
                c.imageList.add(JYImageBean(true))
                c.mAdapter.notifyItemInserted(2)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as JYImageBean
        // Only the placeholder opens the picker; taps on real images do nothing.
        if (item.isAddImage) {
            FragmentHelper.openImagePicker(activity, false, false)
        }
    }
}
