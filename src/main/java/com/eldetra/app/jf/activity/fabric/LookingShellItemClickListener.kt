/*
 * Routes clicks from the adapters of JYLookingShellFabricActivity. The position given at
 * construction selects the mode: 0 and 1 mean a class or unit picker whose items are Strings, and
 * any other value is handled only by the image-grid branch. In the image grid, JYImageBean items
 * are either real images carrying media or an add tile, and both the picker and the preview are
 * built from the real images alone.
 */
package com.eldetra.app.jf.activity.fabric

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYImageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import app.permission.FragmentHelper

/**
 * Handles taps on the image grid: deleting an image, opening the picker from the add tile, or
 * previewing images.
 * With position 0 or 1, it also handles a choice in the class or unit picker.
 */
class LookingShellItemClickListener(val activity: JYLookingShellFabricActivity, val position: Int) :
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {


    @Suppress("UNCHECKED_CAST")
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val id = view.id
        // Any other child id is ignored.
        if (id == R.id.iv_looking_fabic_item_delete) {
            val size = adapter.itemCount
            if (size > 0) {
                // The item at index 0 decides what is restored after the removal. If it is a real
                // image, an add tile is inserted at the front. If it is the add tile and fewer
                // than two items remain, view a is shown.
                val jyImageBean = adapter.getItem(0) as? JYImageBean
                if (jyImageBean != null) {
                    adapter.remove(i)
                    if (!jyImageBean.isAddImage) {
                        (adapter as BaseQuickAdapter<Any?, *>).addData(0, JYImageBean(true))
                    } else if (adapter.itemCount < 2) {
                        (activity.mBinding.a as TextView).visibility = View.VISIBLE
                    }
                }
            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The class (0) and unit (1) pickers keep the chosen index, which 发布 reads, and show its name.
        when (position) {
            0 -> {
                activity.classIndex = i
                (activity.mBinding.m as TextView).text = adapter.getItem(i) as String
            }
            1 -> {
                activity.unitIndex = i
                (activity.mBinding.o as TextView).text = adapter.getItem(i) as String
            }
        }
        // In the picker modes the items are Strings, so this cast yields null and the image branch
        // is skipped.
        val jyImageBean = adapter.getItem(i) as? JYImageBean
        if (jyImageBean != null) {
            if (jyImageBean.isAddImage) {
                val selectList = mutableListOf<LocalMedia>()
                // The media already in the grid are gathered from activity.mAdapter and passed to
                // the picker, with the add tiles left out.
                if (activity.mAdapter.data.size > 0) {
                    for (i in 0 until activity.mAdapter.data.size) {
                        val data = activity.mAdapter.data[i] as? JYImageBean ?: continue
                        if (!data.isAddImage) {
                            if (data.media != null) {
                                selectList.add(data.media!!)
                            }
                        }
                    }
                }
                FragmentHelper.openImagePicker(activity, false, 2, selectList)
            } else {
                // The preview index counts only the real images before i, so any add tile is
                // excluded. Example: data [add, img, img] tapped at i = 2 gives previewIndex 1.
                val previewIndex = adapter.data.take(i).count {
                    it is JYImageBean && !it.isAddImage && it.media != null
                }
                val selectList = mutableListOf<LocalMedia>()
                // This list uses the same filter as previewIndex, which keeps the index aligned
                // with the list.
                for (i in 0 until adapter.data.size) {
                    val data = adapter.data[i] as? JYImageBean ?: continue
                    if (!data.isAddImage) {
                        if (data.media != null) {
                            selectList.add(data.media!!)
                        }
                    }
                }
                FragmentHelper.previewImages(
                    activity, previewIndex, activity.mBinding.f as RecyclerView, false, null, selectList
                )
            }
        }
    }
}
