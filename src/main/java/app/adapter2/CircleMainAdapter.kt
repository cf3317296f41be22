/*
 * Binds social-feed post rows for a list: createView inflates the row layout, stores its child
 * views in a TimelineViewHolder set as the row's tag, and attaches click listeners. bindView reads
 * that holder back and fills it from the CircleItem at the position. The constructor's mode picks
 * which image and abstract fields feed the description, and how ad posts are laid out. Each
 * clickable view gets the item as its tag, so the shared clickListener can tell which post was
 * tapped. onItemClick needs an AdapterView whose tag is a CircleItem, and opens an image preview
 * or a video page.
 */
package app.adapter2

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.dispatch6.MultiTypeHandler
import app.popup.PopupActionListener
import app.ui.listener.ClickDispatcher
import app.util3.DeviceUtils
import base.BaseListAdapter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.fragment.VideoPlayFragment
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.widgets.CommentListView
import com.eldetra.app.jf.widgets.MultiImageView
import com.eldetra.app.jf.widgets.PraiseListView
import com.eldetra.app.jf.widgets.SocialPopupWindow
import com.eldetra.app.jf.widgets.TextHolder
import com.blankj.utilcode.util.ScreenUtils
import com.xiaomi.push.U_2
import image.ImageLoader
import navigation.ActivityNavigator
import java.util.Date

internal class CircleMainAdapter(context: Context, private val mode: Int) : BaseListAdapter(context, 1),
    AdapterView.OnItemClickListener {
    /**
     * Set to true in init; decides whether the tag badge in tipTv may be shown at all.
     */
    private val showTags: Boolean
    private val inflater: LayoutInflater
    private val imageWidth: Int
    /**
     * Read only in createView, so it must be assigned before rows are created; rows that already
     * exist keep the listener they were built with.
     */
    var clickListener: View.OnClickListener? = null
    /**
     * Becomes the popup's listener when useItemCallback is false; if it is null, the popup keeps
     * whatever listener an earlier bind gave it.
     */
    var itemActionListener: MultiTypeHandler? = null
    var aiCreateHelper: AiCreateListener? = null

    /**
     * When true, each bind gives the popup a new PopupActionListener tied to this adapter, the
     * position and that item.
     */
    var useItemCallback = false

    init {
        showTags = true

        inflater = LayoutInflater.from(context)
        // Width of one grid image: screen width minus 40 dp and 90 dp of margins, split three
        // ways; e.g. a 1080 px screen where those convert to 120 and 270 px gives (1080-120-270)/3
        // = 230 px.
        imageWidth = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(40, context) - DeviceUtils.dpToPx(90, context)) / 3
        val resources: Resources = context.resources
        resources.getColor(com.evvevik.app.framework.R.color.white)
        resources.getColor(com.evvevik.app.framework.R.color.text_gray)
    }

    /**
     * Assumes the row was built by createView, since the holder comes from the view tag; a null
     * item leaves the row untouched. Rows are recycled, so most branches set both content and
     * visibility to clear the previous item's state.
     */
    override fun bindView(view: View, context: Context, position: Int) {
        val item: CircleItem = getItem(position) as CircleItem? ?: return
        val holder = view.getTag() as TimelineViewHolder

        // Empties the image adapter first, so a mode or ad type that sets no images leaves it
        // empty rather than showing the previous post's images.
        holder.imgAdapter.clear()

        holder.avatarView.setTag(item) //给头像设置tag，点击头像的时候需要拿到Tag参数
        if (!TextUtils.isEmpty(item.weibo_member_name)) {
            holder.titleView.setText(item.weibo_member_name)
        }

        if (!TextUtils.isEmpty(item.weibo_set_time)) {
            val realTime: String
            // weibo_set_time holds seconds since the epoch as text; toLong throws on non-numeric
            // text, and the value is scaled to milliseconds for Date.
            val pastTime: Long = item.weibo_set_time.toLong()
            val datePast = Date(pastTime * 1000)

            val dateNow = Date()
            val diff: Long = (dateNow.getTime() - datePast.getTime()) / 1000 //原型时间戳差值 单位 秒

            // The ladder tests the largest unit first, with fixed 365-day years and 30-day months,
            // and integer division drops the remainder; e.g. diff = 90000 s is under a year, month
            // and week but 90000/86400 = 1, giving "1天前", while 3599 s gives "59分钟前". A zero or
            // negative diff (a future or same-second time) shows the full local date instead.
            if (diff <= 0) {
                realTime = datePast.toLocaleString() //异常的情况 只展示时间
            } else if (diff / (365 * 24 * 60 * 60) > 0) {                             //如果差值 大于一年 单位 年
                realTime = (diff / (365 * 24 * 60 * 60)).toString() + "年前"
            } else if (diff / (30 * 24 * 60 * 60) > 0) {                               //如果差值 大于一月 单位 月
                realTime = (diff / (30 * 24 * 60 * 60)).toString() + "个月前"
            } else if (diff / (7 * 24 * 60 * 60) > 0) {                               //如果差值 大于一周 单位 周
                realTime = (diff / (7 * 24 * 60 * 60)).toString() + "周前"
            } else if (diff / (24 * 60 * 60) > 0) {                                     //如果差值 大于一天 单位 天
                realTime = (diff / (24 * 60 * 60)).toString() + "天前"
            } else if (diff / (60 * 60) > 0) {                                             //如果差值 大于一小时 单位 小时
                realTime = (diff / (60 * 60)).toString() + "小时前"
            } else if (diff / 60 > 0) {                                                         //如果差值 大于一分钟 单位 分钟
                realTime = (diff / 60).toString() + "分钟前"
            } else {                                                                                       //其余一分钟之内
                realTime = "刚刚"
            }

            holder.timeView.setText(realTime)
        }


        // Badge rules: "gift" shows 有礼, "new" shows 上新 only when is_my_weibo is not "1", and any
        // other tag hides it. For "new" with an empty is_my_weibo, the badge keeps its previous
        // state.
        if (!showTags) {
            holder.tipTv.setVisibility(View.GONE)
        } else if (!TextUtils.isEmpty(item.weibo_tag)) {
            when (item.weibo_tag) {
                "gift" -> {
                    holder.tipTv.setVisibility(View.VISIBLE)
                    holder.tipTv.setText("有礼")
                }

                "new" -> {
                    if (!TextUtils.isEmpty(item.is_my_weibo)) {
                        if ("1" == item.is_my_weibo) {
                            holder.tipTv.setVisibility(View.GONE)
                        } else {
                            holder.tipTv.setVisibility(View.VISIBLE)
                            holder.tipTv.setText("上新")
                        }
                    }
                }

                else -> {
                    holder.tipTv.setVisibility(View.GONE)
                }
            }
        } else {
            holder.tipTv.setVisibility(View.GONE)
        }

        ImageLoader.load(item.weibo_user_head, holder.avatarView)

        // These views share clickListener, so each carries the item for the handler to read back
        // from the clicked view.
        holder.descView.setTag(item)
        holder.knowMore.setTag(item)
        holder.advContent.setTag(item)
        holder.mMultiImageView.setTag(item)
        holder.videoRl.setTag(item)

        // The popup content view is tagged too, so popup actions can find their post.
        holder.snsPopupWindow.contentView.setTag(item)

        // Decoded on every bind; the span built from it marks a post that carries a goods id.
        val bmp: Bitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.link)
        val imageSpan = ImageSpan(mContext, bmp)

        // Mode 2 splits by is_adv: "0" is a plain post, "1" adds the divider and the know-more
        // link, "2" is an ad card with its own text and a large image. Mode 5 uses the like_
        // fields, mode 6 the forward_ fields, and every other mode the post's own fields.
        when (mode) {
            2 ->
                when (item.is_adv) {
                    "0" -> {
                        holder.descView.setVisibility(View.VISIBLE)
                        holder.divider.setVisibility(View.GONE)
                        holder.advContent.setVisibility(View.GONE)
                        holder.knowMore.setVisibility(View.GONE)

                        holder.imgAdapter.setImages(item.weibo_image)
                        holder.descView.setText(item.weibo_abstracted)
                        // An empty goods id or "0" means no linked goods. Otherwise two spaces are
                        // appended and the icon span covers only the last one; e.g. "Hi" becomes
                        // "Hi  " of length 4, the span covers index 3 to 4, and index 2 stays a
                        // space between the text and the icon.
                        if (!TextUtils.isEmpty(item.weibo_goods_id) && "0" != item.weibo_goods_id) {
                            val textString: String = holder.descView.getText().toString() + "  "
                            val length: Int = textString.length
                            val spannableString: SpannableString = SpannableString(textString)
                            spannableString.setSpan(imageSpan, length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            // subSequence(0, length) covers the whole string, so the text is
                            // unchanged and keeps the span.
                            holder.descView.setText(spannableString.subSequence(0, length))
                        }
                    }

                    "1" -> {
                        holder.descView.setVisibility(View.VISIBLE)
                        holder.divider.setVisibility(View.VISIBLE)
                        holder.advContent.setVisibility(View.GONE)
                        holder.knowMore.setVisibility(View.VISIBLE)

                        // This branch calls no setImages, so the image adapter stays empty from
                        // the clear above.
                        holder.descView.setText(item.weibo_abstracted)
                    }

                    "2" -> {
                        holder.descView.setVisibility(View.GONE)
                        holder.divider.setVisibility(View.VISIBLE)
                        holder.advContent.setVisibility(View.VISIBLE)
                        holder.knowMore.setVisibility(View.GONE)

                        // Ad cards show weibo_abstracted in sourceView and weibo_content in
                        // nameView, while descView is hidden.
                        holder.sourceView.setText(item.weibo_abstracted)
                        holder.nameView.setText(item.weibo_content)

                        // Image height keeps a 270:146 ratio across the width left after 104 dp;
                        // e.g. a 1080 px screen where 104 dp is 312 px gives 768*146/270 = 415 px
                        // after integer division.
                        val imageHeight = (ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(104, mContext)) * 146 / 270 //计算图片高度

                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            imageHeight
                        )

                        holder.shareIcon.setLayoutParams(layoutParams)

                        // Ad cards need at least one entry in weibo_image; an empty list throws
                        // here.
                        val imgInfo = item.weibo_image[0]

                        ImageLoader.loadWithStyle(mContext, imgInfo, holder.shareIcon, 1)
                    }

                    else -> {}
                }

            5 -> {
                holder.imgAdapter.setImages(item.like_weibo_image)
                holder.descView.setText(item.like_weibo_abstracted)

                if (!TextUtils.isEmpty(item.weibo_goods_id) && "0" != item.weibo_goods_id) {
                    val textString: String = holder.descView.getText().toString() + "  "
                    val length: Int = textString.length
                    val spannableString: SpannableString = SpannableString(textString)
                    spannableString.setSpan(imageSpan, length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    holder.descView.setText(spannableString.subSequence(0, length))
                }
            }

            6 -> {
                holder.imgAdapter.setImages(item.forward_weibo_image)
                holder.descView.setText(item.forward_weibo_abstracted)

                if (!TextUtils.isEmpty(item.weibo_goods_id) && "0" != item.weibo_goods_id) {
                    val textString: String = holder.descView.getText().toString() + "  "
                    val length: Int = textString.length
                    val spannableString: SpannableString = SpannableString(textString)
                    spannableString.setSpan(imageSpan, length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    holder.descView.setText(spannableString.subSequence(0, length))
                }
            }

            else -> {
                holder.imgAdapter.setImages(item.weibo_image)
                holder.descView.setText(item.weibo_abstracted)
                if (!TextUtils.isEmpty(item.weibo_goods_id) && "0" != item.weibo_goods_id) {
                    val textString: String = holder.descView.getText().toString() + "  "
                    val length: Int = textString.length
                    val spannableString: SpannableString = SpannableString(textString)
                    spannableString.setSpan(imageSpan, length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    holder.descView.setText(spannableString.subSequence(0, length))
                }
            }
        }

        // Sets the label of the popup's first item: 取消 when the post is already liked ("1"),
        // otherwise 点赞. An empty is_like leaves the previous label.
        if (!TextUtils.isEmpty(item.is_like)) {
            (holder.snsPopupWindow.items!![0] as TextHolder).text = if ("1" == item.is_like) "取消" else "点赞"
        }

        if (useItemCallback) {
            holder.snsPopupWindow.listener = PopupActionListener(this, position, getItem(position) as CircleItem)
        } else {
            val listener = itemActionListener
            if (listener != null) {
                holder.snsPopupWindow.listener = listener
            }
        }

        // The image grid appears only for posts with images, no video and an is_adv other than
        // "2".
        if (item.weibo_image != null && item.weibo_image.size > 0 && TextUtils.isEmpty(item.weibo_video) && "2" != item.is_adv) {
            holder.mMultiImageView.setVisibility(View.VISIBLE)
            holder.videoRl.setVisibility(View.GONE)
            holder.mMultiImageView.setList(item.weibo_image)
            holder.mMultiImageView.setOnItemClickListener(ClickDispatcher(17, holder, this))
        } else {
            holder.mMultiImageView.setVisibility(View.GONE)
        }


        // A video post has exactly one image, which serves as the cover in pictureView. A post
        // with a video and more than one image shows neither the grid nor the video cover.
        if (item.weibo_image != null && item.weibo_image.size == 1 && !TextUtils.isEmpty(item.weibo_video) && "2" != item.is_adv) {
            holder.mMultiImageView.setVisibility(View.GONE)
            holder.videoRl.setVisibility(View.VISIBLE)
            holder.videoRl.setOnClickListener(
                com.eldetra.app.jf.packaging.activity.ClickDispatcher(4, holder, this)
            )
            val src: Any = item.weibo_image[0]

            ImageLoader.load(src, holder.pictureView)
        } else {
            holder.videoRl.setVisibility(View.GONE)
        }


        // The content button shows for mode 4 or the user's own posts, but an empty is_my_weibo
        // hides it even in mode 4.
        if (!TextUtils.isEmpty(item.is_my_weibo)) {
            holder.contentLayout.setVisibility(if ((mode == 4) || "1" == item.is_my_weibo) View.VISIBLE else View.GONE)
        } else {
            holder.contentLayout.setVisibility(View.GONE)
        }


        // Tagged so that clickListener and the more-icon handler can find the post.
        holder.contentLayout.setTag(item)
        holder.moreIcon.setTag(item)

        val hasPraise: Boolean = item.hasPraise()
        val hasComment: Boolean = item.hasComment()

        // The whole praise and comment area is hidden when neither exists; otherwise each list
        // shows or hides on its own.
        if (hasPraise || hasComment)  {
            holder.praiseLayout.setVisibility(View.VISIBLE)

            if (hasPraise) {
                holder.praiseList.setDatas(item.like)
                holder.praiseList.setVisibility(View.VISIBLE)
            } else {
                holder.praiseList.setVisibility(View.GONE)
            }

            if (hasComment) {
                holder.commentList.setDatas(item.comment)
                holder.commentList.setVisibility(View.VISIBLE)
            } else {
                holder.commentList.setVisibility(View.GONE)
            }
        } else {
            holder.praiseLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Inflates without attaching, because the list adds the row itself. Each lookup below is cast
     * to a fixed widget type, so a layout that lacks an id or uses another widget fails here.
     */
    override fun createView(context: Context, position: Int, parent: ViewGroup): View {
        val view: View = inflater.inflate(R.layout.circle_main_item_weixin, parent, false)

        val holder: TimelineViewHolder = TimelineViewHolder()

        holder.titleView = view.findViewById<View>(R.id.name) as TextView
        holder.descView = view.findViewById<View>(R.id.desc) as TextView
        holder.timeView = view.findViewById<View>(R.id.time) as TextView
        holder.contentLayout = view.findViewById<View>(R.id.button4) as RelativeLayout

        holder.contentLayout.setOnClickListener(clickListener)

        // Each row gets its own CircleImgAdapter sized by imageWidth, and bindView refills it.
        holder.imgAdapter = CircleImgAdapter(context, imageWidth)

        holder.avatarView = view.findViewById<View>(R.id.img) as ImageView

        holder.avatarView.setOnClickListener(clickListener)

        holder.videoRl = view.findViewById<View>(R.id.video_rl) as RelativeLayout
        holder.mMultiImageView = view.findViewById<View>(R.id.multiImagView) as MultiImageView
        holder.pictureView = view.findViewById<View>(R.id.videoView) as ImageView

        holder.tipTv = view.findViewById<View>(R.id.circle_tip_tv) as TextView
        holder.moreIcon = view.findViewById<View>(R.id.snsBtn) as ImageView
        // Each row owns its popup; bindView sets its tag, its first item's label and its listener.
        holder.snsPopupWindow = SocialPopupWindow(view.context)

        holder.praiseLayout = view.findViewById<View>(R.id.ll_circle_comment_body) as LinearLayout
        holder.praiseList = view.findViewById<View>(R.id.praiseListView) as PraiseListView
        holder.commentList = view.findViewById<View>(R.id.commentList) as CommentListView

        holder.divider = view.findViewById<View>(R.id.promotion_tag)!!
        holder.advContent = view.findViewById<View>(R.id.adv_content) as LinearLayout

        holder.knowMore = view.findViewById<View>(R.id.know_more_tv) as TextView //了解详情
        holder.sourceView = view.findViewById<View>(R.id.adv_abstract_tv) as TextView
        holder.nameView = view.findViewById<View>(R.id.adv_content_tv) as TextView
        holder.shareIcon = view.findViewById<View>(R.id.adv_img) as ImageView

        holder.snsPopupWindow.update()

        holder.moreIcon.setOnClickListener(ClickActionListener(holder, 25))
        // These views use the same clickListener as the avatar and content button, and tell posts
        // apart by the tags set in bindView.
        holder.descView.setOnClickListener(clickListener)
        holder.knowMore.setOnClickListener(clickListener)
        holder.advContent.setOnClickListener(clickListener)

        // bindView casts this tag back to TimelineViewHolder, so every row this adapter binds must
        // come from createView.
        view.setTag(holder)

        return view
    }


    /**
     * The parent's tag must be a CircleItem, or the cast throws. Posts without a video open a
     * preview of weibo_image_big starting at the tapped position. Video posts open
     * VideoPlayFragment with the video under the "path" key.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item: CircleItem = parent.getTag() as CircleItem

        if (TextUtils.isEmpty(item.weibo_video)) {
            // 创建需要预览的图片集合
            val infos = ArrayList<ImageInfo?>()
            // Each entry of weibo_image_big is cast to String; a non-String entry throws. Each
            // ImageInfo gets an empty second argument.
            for (i1 in 0..<item.weibo_image_big.size) {
                val imgInfo = item.weibo_image_big.get(i1)
                val url: String = imgInfo as String
                infos.add(ImageInfo(url, ""))
            }
            // 打开预览,当前点击的是第几个
            U_2.n(mContext, infos, position, true)
        } else {
            val param = Bundle()
            param.putString("path", item.weibo_video)
            ActivityNavigator.startFragment(mContext, VideoPlayFragment::class.java, param)
        }
    }
}
