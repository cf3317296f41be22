/*
 * Lays out feedback attachments as square tiles: either the add-image tile or a picked media item
 * with a delete badge. isEditable decides both the add tile's icon and whether taps on the picture
 * itself are reported. Picked media is loaded through ImageLoader, with a placeholder when the
 * media or its path is missing.
 */
package com.eldetra.app.jf.adapter

import format.StringFormatter
import com.luck.picture.lib.config.PictureMimeType
import app.permission.FragmentHelper
import image.ImageLoader
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYImageBean
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JYFeedBackAddImgAdapter : BaseQuickAdapter<JYImageBean, BaseViewHolder> {

    var isEditable = false

    constructor() : super(R.layout.item_feedback_add_img_adapter)
    constructor(layoutResId: Int) : super(layoutResId)
    constructor(layoutResId: Int, data: MutableList<JYImageBean>?) : super(layoutResId, data)

    public override fun convert(helper: BaseViewHolder, item: JYImageBean) {
        // Width and height both get this value, so every tile is square;
        // StringFormatter.splitWidth derives it from the screen width with 60f and 4.
        val imageSize = StringFormatter.splitWidth(60f, ScreenUtils.getScreenWidth(), 4)
        val rlViewRoot = helper.getView<RelativeLayout>(R.id.rl_feedback_root_view)
        val layoutParams = rlViewRoot.layoutParams
        val imageView = helper.getView<ImageView>(R.id.img_feedback_content)
        layoutParams.width = imageSize
        layoutParams.height = imageSize
        // Reassigning the params makes the view lay out again at the new size.
        rlViewRoot.layoutParams = layoutParams


        // The add tile never shows the delete badge; in edit mode it shows the add-photo icon,
        // otherwise a default picture.
        if (item.isAddImage) {
            helper.setVisible(R.id.img_delete, false)
            if (isEditable) {
                helper.setImageResource(R.id.img_feedback_content, R.mipmap.addphoto)
            } else {
                helper.setImageResource(R.id.img_feedback_content, R.mipmap.select_pic_default)
            }
        } else {
            val media = item.media
            if (media != null) {
                //加载图片
                val url = FragmentHelper.getMediaPath(media)
                val mContext = imageView.context
                if (!TextUtils.isEmpty(url)) {
                    var dataObj: Any = url

                    // Only content:// paths whose media has both isCut() and isCompressed() false are passed as a
                    // Uri. Every other non-empty path goes to the loader as the raw string.
                    if (PictureMimeType.isContent(url)) {
                        if (!media.isCut()) {
                            if (!media.isCompressed()) {
                                dataObj = Uri.parse(url)
                            }
                        }
                    }

                    ImageLoader.loadWithPlaceholder(mContext, dataObj, imageView)
                } else {
                    imageView.setImageResource(R.drawable.img_placeholder_load_170)
                }
            } else {
                imageView.setImageResource(R.drawable.img_placeholder_load_170)
            }
            helper.setVisible(R.id.img_delete, true)
        }
        // In edit mode taps on both the badge and the picture are reported, otherwise only the
        // badge; the badge id is registered even on the add tile, where it is hidden.
        if (isEditable) {
            helper.addOnClickListener(R.id.img_delete, R.id.img_feedback_content)
        } else {
            helper.addOnClickListener(R.id.img_delete)
        }
    }

}
