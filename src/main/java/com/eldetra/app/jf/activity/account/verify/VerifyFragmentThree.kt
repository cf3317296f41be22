package com.eldetra.app.jf.activity.account.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding2.PictureFragmentCallback
import com.eldetra.app.jf.R
import com.eldetra.app.jf.viewmodel.VerifyModule
import views.ViewFinder

/**
 * Step hosting a VerifyImageFragment inside image_view_crop, plus the store_name field.
 */
class VerifyFragmentThree : Fragment(){
    lateinit var binding: PictureFragmentCallback

    private val viewModelLazy = activityViewModels<VerifyModule>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_verify_three, container, false)
        val root = view as LinearLayout
        // Look up the required child views; a missing one is reported by its resource name.
        var id = R.id.image_view_crop
        // image_view_crop must exist because onViewCreated adds the image fragment into it.
        if ((ViewFinder.findChildView(id, view) as FrameLayout?) != null) {
            id = R.id.store_name
            val storeName = ViewFinder.findChildView(id, view) as EditText?
            if (storeName != null) {
                binding = PictureFragmentCallback(root, storeName)
                return root
            }
        }
        // id names the first view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag("image") == null) {
            childFragmentManager.beginTransaction().apply {
                // The "image" tag lets the child be found with findFragmentByTag; a new one is added
                // only when the child fragment manager does not already hold one.
                add(R.id.image_view_crop,VerifyImageFragment(),"image")
                commit()
            }
        }
    }
}
