/*
 * Builds each media cell in code, with no layout file. A square RelativeLayout of imageSize holds
 * a full-size image and a video icon centered at half that size. Both views go into a
 * CircleImgHolder in the tag, which bindView reads back to hide the icon and load the item into
 * the image.
 */
package app.adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.RelativeLayout
import com.eldetra.app.jf.R
import image.ImageLoader
import base.BaseListAdapter

/**
 *
 * 记录（图片或视频）
 *
 */
class CircleImgAdapter(context: Context, val imageSize: Int) :
    BaseListAdapter(context, 1) {
    override fun createView(context: Context, postion: Int, root: ViewGroup): View? {
        val relativeLayout = RelativeLayout(context)

        // AbsListView.LayoutParams fixes the cell as an imageSize square in its list or grid
        // parent.
        val layoutParams =
            AbsListView.LayoutParams(imageSize, imageSize)
        relativeLayout.layoutParams = layoutParams

        val imageView = ImageView(context)
        imageView.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            )
        // FIT_XY stretches the image to fill the square and does not keep its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        relativeLayout.addView(imageView)

        // The icon is half the cell. For example, imageSize 200 gives a 100 by 100 icon, centered
        // by the rule below.
        val params =
            RelativeLayout.LayoutParams(
                imageSize / 2, imageSize / 2
            )
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

        val iconView = ImageView(context)
        iconView.setImageResource(R.mipmap.icon_video)
        iconView.layoutParams = params

        iconView.scaleType = ImageView.ScaleType.FIT_XY
        relativeLayout.addView(iconView)
        val holder: CircleImgHolder =
            CircleImgHolder()
        holder.imageView = imageView
        holder.videoIcon = iconView
        relativeLayout.tag = holder

        return relativeLayout
    }

    public override fun bindView(view: View, context: Context, pos: Int) {
        val holder = view.tag as CircleImgHolder

        // Hidden on every bind, so as bound here no cell shows the video icon.
        holder.videoIcon.visibility = View.GONE

        // The raw item goes straight to ImageLoader, so the data list holds whatever
        // ImageLoader.load accepts for its first argument.
        ImageLoader.load(getItem(pos), holder.imageView)
    }
}
