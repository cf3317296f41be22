/*
 * Shows a goods image in a fragment whose layout root is a LinearLayout, and fails at once when
 * the image view is missing from the inflated layout.
 */
package com.eldetra.app.jf.product

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.binding2.LinearBinding
import com.eldetra.app.jf.R

class GoodsImageToShopFragment : Fragment() {
    lateinit var binding: LinearBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false because the fragment manager adds the
        // returned view itself.
        @SuppressLint("MissingInflatedId") val view =
            inflater.inflate(R.layout.goods_detail_top_image_fragment_to_shop, container, false)

        // This check only reports a missing view; the image view itself is not kept in the
        // binding.
        if (view.findViewById<ImageView?>(R.id.goods_detail_top_image_fragment_image_view) == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.goods_detail_top_image_fragment_image_view
                    )
                )
            )
        }
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        binding = LinearBinding(view as LinearLayout)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {

        }
    }
}
