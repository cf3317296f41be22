/*
 * Binds a grid of picked images. An item flagged isAddImage shows the add drawable with its delete
 * icon hidden. Any other item loads its media path with a placeholder and shows the delete icon.
 * Every row registers the delete icon with BaseQuickAdapter's child-click handling.
 */
package com.eldetra.app.jf.adapter.fabric

import app.permission.FragmentHelper
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYImageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYLookingShellFabricAdapter(i: Int) :
        BaseQuickAdapter<Any,BaseViewHolder>(R.layout.item_looking_shell_fabric, null) {

    constructor() : this(0)

    override fun convert(helper: BaseViewHolder, item: Any) {
        item as JYImageBean
        // Comparing with true treats a null flag like false, so that item loads as a picture.
        if (item.isAddImage == true) {
            helper.setVisible(R.id.iv_looking_fabic_item_delete, false)
                .setImageResource(R.id.iv_findfabic_item_img, R.drawable.fabric_looking_add)
        } else {
            ImageLoader.loadWithPlaceholder(
                mContext,
                FragmentHelper.getMediaPath(item.media),
                helper.getView(R.id.iv_findfabic_item_img)
            )
            helper.setVisible(R.id.iv_looking_fabic_item_delete, true)
        }

        helper.addOnClickListener(R.id.iv_looking_fabic_item_delete)
    }
}
