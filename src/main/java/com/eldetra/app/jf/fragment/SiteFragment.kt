/*
 * Builds the stadium list screen entirely in code. It creates a ListView colored from a framework
 * color resource, adds a full-width banner header and a centered loading image above it, and sets
 * up the edge bar on the root layout. The adapter is created in onCreate and attached here. The
 * list stays empty until the stadium list request, sent on the IO scheduler, comes back on the
 * main thread to a response handler holding this fragment. Item clicks go to a dispatcher built
 * around this fragment.
 */
package com.eldetra.app.jf.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import com.eldetra.app.jf.R
import com.evvevik.app.framework.R as FrameworkR
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import app.util3.DeviceUtils
import com.evvevik.app.framework.fragment.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver
import app.util2.AppUtils
import java.util.HashMap

class SiteFragment : BaseFragment() {
    @JvmField var adapter: AccountTabGridAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = AccountTabGridAdapter(context,0)
        DeviceUtils.dpToPx(10, context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHomeAction(ToolbarConfig(this, 2))
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val layout = RelativeLayout(context)
        layout!!.layoutParams = layoutParams

        val listView = ListView(context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        listView.layoutParams = params
        val margin = DeviceUtils.dpToPx(10,context)
        // setDivider(null) resets the divider height to zero, so dividerHeight must be set after
        // it. The result is a 10dp gap between rows with no line drawn.
        listView.divider = null
        listView.dividerHeight = margin
        // Horizontal padding only; rows get no top or bottom padding from the list itself.
        listView.setPadding(margin,0,margin,0)
        listView.setBackgroundColor(resources.getColor(FrameworkR.color.color_orange_normal))
        listView.isVerticalScrollBarEnabled = false
        // A fully transparent selector, so pressed rows show no highlight.
        listView.selector = ColorDrawable(0)

        // Multiplying before dividing keeps the 750:292 ratio in integer math. On a 1080px-wide
        // screen, 292*1080 = 315360, and 315360/750 = 420px. Dividing first would give 0.
        val bannerHeight = 292 * DeviceUtils.getScreenWidth(context) / 750
        // The header sits directly inside the ListView, so it uses the list's own AbsListView
        // layout params with a fixed pixel height.
        val bannerParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight)
        val header = ImageView(context)
        header.layoutParams = bannerParams
        header.setImageResource(R.mipmap.site_banner)
        header.scaleType = ImageView.ScaleType.FIT_XY
        // The header is added before the adapter is set, which older ListView versions require.
        // The header takes position 0, so item click positions for adapter rows start at 1.
        listView.addHeaderView(header)

        listView.adapter = adapter
        // Clicks on the banner row also reach this listener, since ListView reports header clicks
        // too.
        listView.onItemClickListener = ItemClickDispatcher(this, 4)
        layout!!.addView(listView)

        val loadView = ImageView(context)
        val loadImgParams = RelativeLayout.LayoutParams(DeviceUtils.dpToPx(35,context), DeviceUtils.dpToPx(35,context))
        loadImgParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        loadView.scaleType = ImageView.ScaleType.FIT_XY
        loadView.layoutParams = loadImgParams
        layout!!.addView(loadView)

        initLoadImg(loadView)

        EdgeBar.setupWithRoot(requireActivity(),
                EdgeBarConfig(true,false,layout,false),
                layout, layout,null)

        // The common parameter map is extended with only type and part; no stadium id is sent on
        // this screen.
        val params1: HashMap<String, String> = AppUtils.commonParams()
        params1["type"] = "user"
        params1["part"] = "stadium"

        val response = RetrofitHelperOldApi.service.create(
            OldApiService::class.java).request(params1)

        val handler = FragmentResponseHandler(this, 0)

        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(handler))
        return layout
    }

    override fun onFragmentResume(isVisibleNow: Boolean, isFirstShow: Boolean) {

    }

    override fun onFragmentPause() {

    }

}
