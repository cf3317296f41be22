/*
 * Binds draft cards: an image whose height is derived from the screen width, a status tag, collect
 * and download counts, a collect icon and an optional category label. The tag takes the first
 * matching case. Sold state "2" shows the sold label. Otherwise a free draft ("1") shows the free
 * label only when the current account's draft model state is "0" or "2". Every other case hides
 * the tag. The payload override only delegates to the base class.
 */
package com.eldetra.app.jf.adapter

import format.StringFormatter
import android.text.TextUtils
import android.widget.RelativeLayout
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYDraftChannelListAdapter : BaseQuickAdapter<JYDraftModel, BaseViewHolder>(R.layout.draft_channel_list_item) {

    override fun convert(holder: BaseViewHolder, item: JYDraftModel) {
        val imgShow = holder.getView<CustomRoundImageView>(R.id.img_show)

        // The height comes from StringFormatter.splitWidth with 36f, the screen width and 2. The
        // params are replaced on every bind, so every card gets the same image height.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StringFormatter.splitWidth(36f, ScreenUtils.getScreenWidth(), 2))
        imgShow.layoutParams = params
        ImageLoader.load(item.img_show, imgShow)
        if (TextUtils.equals("2", item.state)) {//已售出图片标签显示
            holder.setGone(R.id.img_tag, true)
            holder.setText(R.id.img_tag, "已售出")
        } else if (TextUtils.equals("1", item.is_free)) {
            // Reads the global account's draftModel on every bind. The account and its draftModel
            // must both be non-null here, because !! throws otherwise.
            if (TextUtils.equals("0", JFApplication.getInstance().account!!.draftModel!!.state) || TextUtils.equals("2", JFApplication.getInstance().account!!.draftModel!!.state)) {
                holder.setGone(R.id.img_tag, true)
                holder.setText(R.id.img_tag, "免费")
            } else {
                holder.setGone(R.id.img_tag, false)
            }
        } else {
            holder.setGone(R.id.img_tag, false)
        }
        holder.setText(R.id.collect_num, item.collect_num)
        holder.setText(R.id.download_num, item.download_num)
        // Only "1" shows the red collect icon; null or any other value shows the grey one.
        if (TextUtils.equals("1", item.is_collect)) {
            holder.setImageResource(R.id.collect, R.drawable.draft_collect_red)
        } else {
            holder.setImageResource(R.id.collect, R.drawable.draft_collect_gray)
        }
        // The category label is hidden when catname is null or empty.
        if (TextUtils.isEmpty(item.catname)) {
            holder.setGone(R.id.img_cate_name, false)
        } else {
            holder.setGone(R.id.img_cate_name, true)
            holder.setText(R.id.img_cate_name, item.catname)
        }
    }

    /**
     * Passes straight to the base implementation, so this class adds no handling of its own for
     * partial-update payloads.
     */
    override fun convertPayloads(holder: BaseViewHolder, item: JYDraftModel, payloads: MutableList<Any>) {
        super.convertPayloads(holder, item, payloads)
    }

}
