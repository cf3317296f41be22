/*
 * Shows one goods image with an optional name label at the top of the goods detail page, built
 * from an argument bundle with imageUrl, name and index. onCreateView inflates the view, checks
 * that its two required children exist and binds them. onViewCreated then styles the label and
 * fills both views. Tapping the image hands this fragment and its bundle to a click action, and
 * the companion helper opens the host activity's big-photo view for a given bundle.
 */
package com.eldetra.app.jf.product

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Api29Calls
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding2.ImageTextBinding
import app.util.FunctionClickListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecMiscAction
import com.bumptech.glide.Glide

class GoodsImageTopFragment : Fragment() {
    /**
     * Set in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: GoodsDetailActivity
    lateinit var binding: ImageTextBinding
    /**
     * Background for the name label, built again each time the view is created.
     */
    lateinit var drawable: GradientDrawable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a GoodsDetailActivity; any other host makes this cast throw.
        activity = (context as GoodsDetailActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        @SuppressLint("MissingInflatedId") val view =
            inflater.inflate(R.layout.goods_detail_top_image_fragment, container, false)
        // Each lookup throws with the resource name of the missing ID, so a layout change fails as
        // soon as the view is first shown rather than later in the binding.
        view.findViewById<ImageView?>(R.id.goods_detail_top_image_fragment_image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.goods_detail_top_image_fragment_image_view
                    )
                )
            )
        view.findViewById<TextView?>(R.id.goods_detail_top_image_fragment_tv_name)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.goods_detail_top_image_fragment_tv_name
                    )
                )
            )
        binding = ImageTextBinding(
            view as ConstraintLayout,
            view.findViewById<ImageView?>(R.id.goods_detail_top_image_fragment_image_view),
            view.findViewById<TextView?>(R.id.goods_detail_top_image_fragment_tv_name)
        )
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // #80000000 is black at about half opacity, and cornerRadius is in pixels, not dp.
        drawable.setColor(Color.parseColor("#80000000"))
        drawable.cornerRadius = 20F
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Api29Calls.setLabelPadding(drawable)
        }
        arguments?.let {
            val imageView = binding.imageView
            // imageUrl must be in the arguments or !! throws; an empty string skips loading and
            // leaves the image view as inflated.
            val imageUrl = it.getString("imageUrl")!!
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(imageView)
                    .load(imageUrl)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2)
                    .into(imageView)
            }
            // The click action receives this fragment and the whole argument bundle.
            binding.imageView.setOnClickListener(
                FunctionClickListener(
                    ChooseGoodsSpecMiscAction(
                        1,
                        this,
                        it
                    ),
                    0
                )
            )

            // The label gets its background only when a name is given, so an empty name leaves the
            // text view unstyled.
            if (!TextUtils.isEmpty(it.getString("name"))) {
                binding.textView.text = it.getString("name")
                binding.textView.background = drawable
            }
        }
    }

    companion object {
        // Opens the large photo view for the clicked image
        @JvmStatic
        fun onBigPhotoClick(fragment: GoodsImageTopFragment, it: Bundle) {
            // getInt returns 0 when index is absent, so a bundle without an index passes 0.
            fragment.activity.showBigPhotos(
                it.getInt("index"),
                it.getString("name")
            )
        }
    }

}
