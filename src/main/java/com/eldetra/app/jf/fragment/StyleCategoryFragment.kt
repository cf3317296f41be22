/*
 * Shows goods styles as tabs over a ViewPager. onCreateView inflates the layout, starts the
 * loading image and sets up the edge bar with the header and the pager. onViewCreated looks up the
 * pager and the tab strip, wires tab selection and the back button, and requests the style list
 * from the old API. The public pageTitles and pageFragments lists and the adapter field are not
 * filled in this class. The response is handed, on the main thread, to a response handler holding
 * this fragment.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.SlidingTabLayoutLocal
import com.evvevik.app.framework.fragment.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver
import app.bridge.ViewDelegate
import app.util2.AppUtils
import java.util.ArrayList
import java.util.HashMap

class StyleCategoryFragment : BaseFragment() {
    @JvmField var viewPager: ViewPager? = null
    @JvmField var tabLayout: SlidingTabLayoutLocal? = null
    @JvmField var adapter: FragmentListAdapter? = null
    @JvmField val pageTitles: ArrayList<Any?> = ArrayList()
    @JvmField val pageFragments: ArrayList<Any?> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHomeReceiver()
        Handler()
    }

    override fun onFragmentResume(isVisibleNow: Boolean, isFirstShow: Boolean) {

    }

    override fun onFragmentPause() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewLayout = inflater.inflate(R.layout.stylecategory_layout, container, false)
        val layout = viewLayout.findViewById<View>(R.id.rl_style_head)
        val loadView = viewLayout.findViewById<View>(R.id.load) as ImageView?
        initLoadImg(loadView)

        // The edge bar gets the root, the header view and the pager. The pager is looked up here
        // from the inflated layout, before onViewCreated stores it in viewPager.
        EdgeBar.setupWithRoot(requireActivity(),
                EdgeBarConfig(true,false,layout,false),
                viewLayout, layout,viewLayout.findViewById(R.id.vp))

        return viewLayout
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewPager and tabLayout are assigned before the request is sent. Results come back
        // through the main thread, so both fields are set by the time the response is handled.
        viewPager = view.findViewById<View>(R.id.vp) as ViewPager?
        tabLayout = view.findViewById<View>(R.id.stlayout) as SlidingTabLayoutLocal?
        val layout = view.findViewById<View>(R.id.rl_style_head) as RelativeLayout?
        tabLayout!!.setOnTabSelectListener(ViewDelegate(this,15))
        view.findViewById<View>(R.id.icon_back).setOnClickListener(StyleCategoryBackListener(this))
        // Asks for the goods style list; no page, offset or limit is sent.
        val params: HashMap<String, String> = AppUtils.commonParams()
        params["type"] = "goods"
        params["part"] = "goods_style"
        val response = RetrofitHelperOldApi.service.create(
            OldApiService::class.java).request(params)

        val handler = FragmentResponseHandler(this, 8)

        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(handler))
    }
}
