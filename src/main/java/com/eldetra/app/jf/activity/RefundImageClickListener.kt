package com.eldetra.app.jf.activity

import android.view.View
import com.eldetra.app.jf.bean.JYImageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import app.permission.FragmentHelper

/**
 * Item 点击监听器 - 处理图片的删除和添加
 */
class RefundImageClickListener(val activity: RefundInfoActivity) :
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, pos: Int) {
        // A child click removes the image at that position, and its uploaded URL, which
        // uploadPictureSuccessAfter keeps in the same order.
        this.activity.imageUrls.removeAt(pos)
        this.activity.imageList.removeAt(pos)
        this.activity.imgAdapter.notifyItemRemoved(pos)
        //不到3张且没有加号时 添加加号
        if (this.activity.imageList.size < 3
            && this.activity.imageList.firstOrNull { it.isAddImage } == null
        ) {
            this.activity.imageList.add(
                JYImageBean(true)
            )
            this.activity.imgAdapter.notifyItemInserted(2)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, pos: Int) {
        val item = adapter.getItem(pos) as JYImageBean
        // Only the add item asks for permission; taps on images do nothing.
        if (item.isAddImage // 点击加号时选择图片
        ) FragmentHelper.openImagePicker(this.activity, false, false)
    }
}
