/*
 * Builds the content of the category drawer. onCreateView inflates the layout, checks that three
 * required child views exist and keeps two of them with the root in a SharedHelper binding.
 * onViewCreated then uses that binding to wire a click listener on one view, turn the other into a
 * three-column grid, and attach a MixedListAdapter whose extra is an AiCreateListener. The binding
 * is only valid between a successful onCreateView and onDestroyView.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MixedListAdapter
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.evvevik.app.framework.fragment.BaseFragment
import decoration.GridSpacingItemDecoration
import app.media.SharedHelper

/**
 * 品类界面抽屉
 */
class BrandCategoryDrawerFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; onViewCreated dereferences it with !!.
     */
    var binding: SharedHelper? = null
    @JvmField var adapter: MixedListAdapter? = null
    /**
     * Starts empty and is not changed anywhere in this class.
     */
    var selectedClassId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.brand_cate_drawer_fragment, container, false)
        // id always names the view being checked, so the exception reports the first one that is
        // missing. For example, a missing grid leaves id at brand_cate_drawerLayout_container.
        var id = R.id.brand_cate_drawer_bottom
        val bottomText = ViewFinder.findChildViewById(id, view) as TextView?
        if (bottomText != null) {
            id = R.id.brand_cate_drawerLayout_container
            val recycler = ViewFinder.findChildViewById(id, view) as RecyclerView?
            if (recycler != null) {
                id = R.id.brand_cate_drawer_tv
                // This third view is only checked for presence; it is not stored in the binding.
                if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                    // Requires the layout root to be a RelativeLayout; any other root type throws
                    // ClassCastException.
                    val root = view as RelativeLayout
                    binding = SharedHelper(recycler, root, bottomText)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a destroyed view hierarchy is not held.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.primary as TextView).setOnClickListener(ConfirmOrderClickListener(this, 21))
        // These casts must match the view types handed to SharedHelper in onCreateView, or they
        // throw ClassCastException.
        val recycler = binding!!.secondary as RecyclerView
        recycler.layoutManager = GridLayoutManager(mContext, 3)
        // The span count passed here must stay equal to the GridLayoutManager's three spans.
        recycler.addItemDecoration(GridSpacingItemDecoration(3,20,false))
        adapter = MixedListAdapter(mContext, 0)
        recycler.adapter = adapter
        adapter?.extra = AiCreateListener(this, 16)
    }

}
