package com.eldetra.app.jf.fragment.circle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.eldetra.app.jf.R

/**
 * The post's picture grid: one square cell of [size] px per image path. The empty path is the add
 * tile, which the fragment keeps last.
 */
class EditImageAdapter(val fragment: EditFragment, context: Context?, val size: Int) : BaseListAdapter(context, 0) {

    fun addImage(path: String) {
        mList.add(path)
        notifyDataSetChanged()
    }

    override fun createView(context: Context, position: Int, parent: ViewGroup): View {
        val image = ImageView(context)
        image.layoutParams = AbsListView.LayoutParams(size, size)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return image
    }

    override fun bindView(view: View, context: Context, position: Int) {
        val path = getItem(position) as String
        val image = view as ImageView
        if (path.isEmpty()) {
            image.setImageResource(R.mipmap.addphoto)
        } else {
            Glide.with(context).load(path).placeholder(R.drawable.img_placeholder_load_170).into(image)
        }
    }
}
