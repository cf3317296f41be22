/*
 * Shows the list passed in the intent extra "data" under a title bar, in a single-column grid with
 * 10dp spacing between items. getLayout inflates the layout, checks that the container and title
 * bar exist and builds the binding. onCreate reads that binding, so it must be set by the time
 * super.onCreate returns.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYNegotiationHistoryAdapter
import com.eldetra.app.jf.widgets.JYTitleBar
import com.xiaomi.push.service.i0_2
import decoration.GridSpacingItemDecoration
import app.util3.DeviceUtils
import views.ViewFinder

class JYNegotiationHistoryActivity : BaseKotlinActivity() {

    override fun getReturnView(): JYTitleBar {
        return binding.d as JYTitleBar
    }

    override fun getBottomInsetView(): View {
        return binding.c_4 as RecyclerView
    }

    lateinit var binding: i0_2

    override fun getLayout(): View {
        val conv = layoutInflater.inflate(R.layout.activity_negotiation_history, null, false)

        // id holds the view being looked up, so a missing one can be named in the error
        var id = R.id.container
        run {
            val container = ViewFinder.findView(id, conv) as RecyclerView? ?: return@run
            id = R.id.titleBar
            val titleBar = ViewFinder.findView(id, conv) as JYTitleBar? ?: return@run

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            val root = conv as LinearLayout
            binding = i0_2(root, container, titleBar, 15)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + conv.resources.getResourceName(id))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The as? cast turns a missing extra or a non-List value into an empty list; element types
        // are not checked, since generics are erased at runtime.
        val data = (intent.getSerializableExtra("data") as? List<Nothing>) ?: emptyList()


        val layoutManager = GridLayoutManager(this, 1)
        (binding.c_4 as RecyclerView).layoutManager = layoutManager
        // One column, with 10dp converted to pixels for this device's density.
        val itemDecor = GridSpacingItemDecoration(1, DeviceUtils.dpToPx(10, this), true)
        (binding.c_4 as RecyclerView).addItemDecoration(itemDecor)

        val adapter = JYNegotiationHistoryAdapter(R.layout.negotiation_history_item, data)
        (binding.c_4 as RecyclerView).adapter = adapter
    }
}
