/*
 * Binds followed accounts to list rows. newView inflates a row, checks its required child views
 * and stores a holder as the row's tag. bindView loads the rounded logo with Glide, shows the user
 * id and tags the clickable views with the row's VipAccount. Clicking the right-hand view shows
 * the fragment's loading indicator and launches deleteDaren in the fragment's lifecycle scope,
 * which hides the indicator and reloads on success.
 */
package com.eldetra.app.jf.fragment.circle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.BaseListAdapter
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.circle.VipAccount
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import transform.RoundedCornersTransform
import kotlinx.coroutines.launch

class FollowCircleAdapter(val fragment: FollowCircleFragment, context: Context) :
    BaseListAdapter(context, 1), View.OnClickListener {
    override fun bindView(paramView: View, paramContext: Context, position: Int) {
        // Rows with no item at this position are left as they were.
        val data = getItem(position) as VipAccount? ?: return
        val viewHolder = paramView.tag as FollowCircleFragment.ViewHolder
        val radius = RoundedCornersTransform(4f)
        Glide.with(mContext).load(data.logo).placeholder(R.drawable.icon_default)
            .error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(radius)
            .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
            .into(viewHolder.icon)
        viewHolder.title.text = data.userid
        // Tagging the account here lets click handlers recover the row's account after views are
        // recycled; onClick below returns early when the tag is not a VipAccount.
        viewHolder.time.setTag(data)
        viewHolder.icon.setTag(data)
    }

    override fun newView(context: Context, position: Int, viewgroup: ViewGroup): View {
        val root = LayoutInflater.from(context).inflate(R.layout.follow_circle, viewgroup, false)
        // Each lookup throws with the resource name rather than failing later with a bare null
        // when the layout lacks the view.
        val img = root.findViewById<ImageView>(R.id.img) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.img))
        )
        val right = root.findViewById<TextView>(R.id.right) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.right))
        )
        val subText = root.findViewById<TextView>(R.id.subText) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.subText))
        )
        val title = root.findViewById<TextView>(R.id.title) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.title))
        )
        val layout = root as RelativeLayout
        val viewItemHolder = FollowCircleFragment.ViewHolder(title, img, right)
        // Icon clicks go to the fragment's handler, while the right-hand view is handled by this
        // adapter's onClick.
        img.setOnClickListener(fragment.eventHandler)
        right.setOnClickListener(this)
        layout.setTag(viewItemHolder)
        return layout
    }

    override fun onClick(view: View) {
        val data = view.tag as? VipAccount ?: return
        val toUid: String? = JFApplication.getInstance().account?.appid
        val cid: String = data.cid
        fragment.showLoadImg()
        fragment.lifecycleScope.launch { fragment.deleteDaren(cid) }
    }
}
