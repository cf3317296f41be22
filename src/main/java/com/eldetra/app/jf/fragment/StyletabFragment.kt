/*
 * Shows one style's goods in a two-column pull-to-refresh grid, fetched 20 at a time from the old
 * API. onCreate builds the adapter and reads the style category from the arguments. onViewCreated
 * lays out the grid, hooks up the scroll, refresh and item-click handlers, and loads the first
 * page. loadData turns the page field into a start offset and sends it with the category's id. The
 * reply arrives on the main thread at a response handler holding this fragment.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.CategoryModel
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.widgets.PullToRefreshLineGridView
import com.evvevik.app.framework.fragment.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.CallbackObserver
import app.util3.DeviceUtils
import com.handmark.pulltorefresh.library.PullToRefreshBase
import app.bridge.DispatchHolder

class StyletabFragment : BaseFragment() {
    /**
     * Zero-based page number; loadData multiplies it by the page size of 20.
     */
    @JvmField var page = 0
    var category: CategoryModel? = null
    var gridView: PullToRefreshLineGridView? = null
    @JvmField var adapter: ItemListAdapter? = null
    var index = 0
    var handler: Handler? = null
    fun loadData() {
        // Needs category set from the "cate" argument. Without arguments it stays null and this
        // line throws.
        val category_id = category!!.catid
        // For page 2, start is 40 and limit is 20, so the request covers items 40 through 59.
        val startIndex = page * 20
        val params = androidx.lifecycle.SharedHelpers.requestParams("type", "goods", "part", "style_goods")
        params["start"] = "" + startIndex
        params["style_id"] = category_id
        params["limit"] = "" + 20

        val response = RetrofitHelperOldApi.service.create(
            OldApiService::class.java).request(params)

        // This local value shadows the Handler field of the same name.
        val handler = FragmentResponseHandler(this, 1)

        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(handler))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        handler = Handler()
        adapter = ItemListAdapter(requireActivity())
        // The adapter's inflater is set from the activity right after construction, before the
        // grid uses the adapter.
        adapter!!.inflater = LayoutInflater.from(activity)
        if (arguments != null) {
            category = arguments!!.getSerializable("cate") as CategoryModel?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_styletable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        gridView = view.findViewById<PullToRefreshLineGridView>(R.id.grid)
        val loadView = view.findViewById<ImageView>(R.id.load)
        initLoadImg(loadView)
        val padding = DeviceUtils.dpToPx(10,activity)
        // The same 10dp value sets the vertical and horizontal cell spacing and the grid's outer
        // margins.
        gridView!!.refreshableView.setVerticalSpacing(padding)
        gridView!!.refreshableView.setHorizontalSpacing(padding)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.setMargins(padding, padding, padding, padding)
        gridView!!.layoutParams = layoutParams
        gridView!!.refreshableView.numColumns = 2
        gridView!!.refreshableView.setType(1)
        gridView!!.setAdapter(adapter)
        // BOTH enables pulling from the top and from the bottom, and both go to the refresh
        // listener set below.
        gridView!!.mode = PullToRefreshBase.Mode.BOTH
        gridView!!.setOnScrollListener(androidx.appcompat.widget.ListScrollWatcher(this, 2))
        gridView!!.setOnRefreshListener(DispatchHolder(this, 15))
        gridView!!.refreshableView.onItemClickListener = ProductItemClickListener()
        // The first page is requested only after the adapter and listeners are attached.
        loadData()
    }
}
