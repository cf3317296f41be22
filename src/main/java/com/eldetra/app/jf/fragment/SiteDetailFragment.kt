/*
 * Shows the detail screen for one stadium passed in as a serialized model. It builds its whole
 * view tree in code: it tints the background from the model's color, adds a two-column grid fed by
 * a multi-type adapter, overlays a centered loading image, and sets up the edge bar. It then asks
 * the old API for the stadium's details. onCreate must run first, since it creates the adapter and
 * reads the model that onCreateView dereferences. The reply is observed on the main thread and
 * goes to a response handler built around this fragment.
 */
package com.eldetra.app.jf.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.model.SiteModel
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.newhome.HomeSpanSizeLookup
import app.util3.DeviceUtils
import com.evvevik.app.framework.fragment.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver
import java.util.HashMap

class SiteDetailFragment : BaseFragment() {
    var siteModel: SiteModel? = null
    var adapter: MultiTypeAdapter? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = MultiTypeAdapter(this, requireContext())
        // Requires arguments holding a SiteModel under "model". With no arguments this line
        // throws. If the key is absent, siteModel stays null and onCreateView fails at its first
        // siteModel!!.
        siteModel = arguments!!.getSerializable("model") as SiteModel?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHomeAction(ToolbarConfig(this, 1))
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val container = RelativeLayout(context)
        // Only values beginning with '#' go to Color.parseColor. Anything else, including an empty
        // string, gets the fixed fallback color. A null stadium_color throws at the !! here.
        if (siteModel!!.stadium_color!!.startsWith("#")) {
            container.setBackgroundColor(Color.parseColor(siteModel!!.stadium_color))
        } else {
            container.setBackgroundColor(Color.parseColor("#fd5902"))
        }
        container.layoutParams = layoutParams

        val listViewParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dividerH = DeviceUtils.dpToPx(10,context)
        listViewParams.setMargins(dividerH,dividerH,dividerH,dividerH)
        val listView = RecyclerView(requireActivity())
        listView.isVerticalScrollBarEnabled = false
        // Two columns; per-item span widths come from the adapter's view types, and the adapter
        // also holds this layoutManager.
        val layoutManager = GridLayoutManager(activity,2)
        listView.layoutManager = layoutManager
        adapter!!.layoutManager = layoutManager
        // Span sizes are read live from the adapter's view types over two columns. A
        // BODY_SPAN_TYPE item fills a whole row, while any other item takes one column, so two
        // such items in a row share a line.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Header rows span both columns; goods cells take one.
            override fun getSpanSize(position: Int): Int =
                if (adapter!!.getItemViewType(position) == MultiTypeAdapter.BODY_SPAN_TYPE) 2 else 1
        }
        listView.adapter = adapter
        container.addView(listView)

        // Added after the grid, so inside the RelativeLayout it is drawn on top of the grid,
        // centered as a 35dp square.
        val loadView = ImageView(context)
        val loadImgParams = RelativeLayout.LayoutParams(DeviceUtils.dpToPx(35,context), DeviceUtils.dpToPx(35,context))
        loadImgParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        loadView.scaleType = ImageView.ScaleType.FIT_XY
        loadView.layoutParams = loadImgParams
        container.addView(loadView)

        initLoadImg(loadView)

        EdgeBar.setupWithRoot(requireActivity(),
                EdgeBarConfig(true,false,container,true),
                container, container,null)

        val stadium_id = siteModel!!.stadium_id
        val params: HashMap<String, String> = androidx.lifecycle.SharedHelpers.requestParams("type", "user", "part", "stadium_detail")
        // The stadium id is added to the map that requestParams returns, alongside the type and
        // part values given to it.
        params["stadium_id"] = stadium_id

        val response = RetrofitHelperOldApi.service.create(
            OldApiService::class.java).request(params)

        // The handler holds a reference back to this fragment, which is how the reply reaches this
        // screen.
        val handler = FragmentResponseHandler(this, 6)

        // The request runs on the IO scheduler and its result is delivered on the main thread.
        // Because this method itself runs on the main thread, the result cannot arrive before the
        // container is returned.
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(handler))
        return container
    }

    /**
     * Both BaseFragment visibility hooks are left empty on this screen.
     */
    override fun onFragmentResume(isVisibleNow: Boolean, isFirstShow: Boolean) {

    }

    override fun onFragmentPause() {

    }

}
