/*
 * Binds news rows: the title, time, author and cover image are each set only when the matching
 * model field is non-empty, and the image is loaded through ImageLoader.
 */
package com.eldetra.app.jf.packaging.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.MianliaoNewsModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

/**
 * 面料资讯适配器
 */
class MaterialNewsAdapter : BaseQuickAdapter<MianliaoNewsModel, BaseViewHolder>(R.layout.adapter_material_package_news) {

    override fun convert(holder: BaseViewHolder, item: MianliaoNewsModel) {
        val bean = item

        val iv_img = holder.getView<ImageView>(R.id.material_news_iv_img)
        val iv_video = holder.getView<ImageView>(R.id.material_news_iv_video)

        if (!TextUtils.isEmpty(bean.title)) {
            holder.setText(R.id.material_news_tv_title, bean.title)
        }
        if (!TextUtils.isEmpty(bean.addtime)) {
            val format = bean.addtime

            holder.setText(R.id.material_news_tv_time,format)
        }
        if (!TextUtils.isEmpty(bean.author)) {
            holder.setText(R.id.material_news_tv_name, bean.author)
        }
        if (!TextUtils.isEmpty(bean.img)) {
            ImageLoader.load(bean.img, iv_img)
        }

        // A non-empty video_url shows the video badge and registers a child click on the
        // author-name view, so only video rows deliver that click to the owner's item-child
        // listener.
        if(!TextUtils.isEmpty(bean.video_url)) {
            iv_video.visibility = View.VISIBLE
            holder.addOnClickListener(R.id.material_news_tv_name)
        } else {
            iv_video.visibility = View.GONE
        }

    }
}
