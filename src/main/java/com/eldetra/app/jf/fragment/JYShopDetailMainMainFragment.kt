/*
 * Builds the shop home page: a vertical main list whose header view holds a two-column grid, and
 * then fetches the shop's goods list. onViewCreated inflates the header on its own, attaches it to
 * indexAdapter and wires the grid to headAdapter. It then shows the loading image and starts an
 * RxJava request that runs on the io scheduler and delivers its reply on the main thread to
 * FragmentResponseHandler with this fragment and 3. indexAdapter and headAdapter are @JvmField
 * fields, so code outside the class can reach them directly.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jf.listener.ClickDispatcher
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYShopIndexAdapter
import com.eldetra.app.jf.adapter.JYShopMainHeadAdapter
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.StoreService
import com.evvevik.app.framework.fragment.BaseFragment
import app.util.CallbackObserver
import decoration.GridSpacingItemDecoration
import app.util3.DeviceUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

open class JYShopDetailMainMainFragment : BaseFragment() {

    lateinit var headView: View
    private var headList: RecyclerView? = null
    private var mainList: RecyclerView? = null
    @JvmField var indexAdapter: JYShopIndexAdapter? = null
    @JvmField var headAdapter: JYShopMainHeadAdapter? = null

    private var shopId: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_shop_detail_main_main, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainList = view.findViewById(R.id.shop_main_list_container)

        // The header is inflated with a null parent and is not attached here; it enters the page
        // only through addHeaderView below.
        headView = LayoutInflater.from(mContext).inflate(R.layout.shop_index_head_view, null, false)
        headList = headView.findViewById(R.id.shop_index_head_container)

        initLoadImg(view.findViewById(R.id.load))

        if (arguments != null) {
            // Without "id", shopId stays an empty string; with the key absent, getString returns
            // the current value.
            shopId = arguments!!.getString("id", shopId)
        }
        mainList!!.layoutManager = LinearLayoutManager(mContext)
        indexAdapter = JYShopIndexAdapter()
        mainList!!.adapter = indexAdapter!!
        indexAdapter!!.addHeaderView(headView)


        headList!!.layoutManager = GridLayoutManager(mContext, 2)
        // The spacing is 8 dp converted to pixels for this context, and the 2 matches the span
        // count of the grid above.
        headList!!.addItemDecoration(GridSpacingItemDecoration(2, DeviceUtils.dpToPx(8, mContext), false))
        headAdapter = JYShopMainHeadAdapter()
        headList!!.adapter = headAdapter!!
        headAdapter!!.setOnItemClickListener(ClickDispatcher(21))


        // The loading view must be set by initLoadImg above before it is shown here, ahead of the
        // request.
        showLoadImg()

        // An empty shopId is still sent; the reply is handled on the main thread by the handler
        // built with code 3.
        RetrofitHelper.getService()!!.create(StoreService::class.java)
            .getStoreGoodsList(shopId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(FragmentResponseHandler(this@JYShopDetailMainMainFragment, 3)))

    }

}
