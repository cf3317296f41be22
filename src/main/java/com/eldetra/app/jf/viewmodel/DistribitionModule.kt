/*
 * A view model for a distribution screen that loads finance data and paged withdrawal records
 * through a lazily created network service, publishes each successful result into LiveData, and
 * submits withdrawal requests. It also switches four lazily created fragments inside the
 * R.id.content container and updates the title bar passed to setTitleView. The withdrawal and
 * record fragments are added on top of the info fragment, which is hidden while they show. Back
 * handling and a successful submission remove them and show the info fragment again. Network calls
 * run in viewModelScope with exceptionHandler, and an unsuccessful response leaves every LiveData
 * unchanged.
 */
package com.eldetra.app.jf.viewmodel

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity
import com.eldetra.app.jf.fragment.DistributionInfoFragment
import com.eldetra.app.jf.fragment.DistributionListFragment
import com.eldetra.app.jf.fragment.DistributionWithDrawFragment
import com.eldetra.app.jf.fragment.accountdistribution.distribution.OrderDistributionTabFragment
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.DistributionService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.JYTitleBar
import kotlinx.coroutines.launch
import navigation.startFragment
import com.blankj.utilcode.util.ToastConfig
import com.eldetra.app.jf.bean.DisFinance
import com.eldetra.app.jf.bean.WithDrawalList

class DistribitionModule : BaseViewModel() {
    /**
     * Stays null until setTitleView is called, so changeTitleName does nothing before that call.
     */
    private var titleView: JYTitleBar? = null

    fun setTitleView(titleView: JYTitleBar) {
        this.titleView = titleView
    }

    var dis_finance = MutableLiveData<DisFinance?>()
    fun getDistributionFinance() {
        viewModelScope.launch(exceptionHandler) {
            val response = service.getDistributionFinance()
            if (response.isSuccessResponse()) {
                distributionFinanceResult(response)
            }
        }
    }

    /**
     * Casts the untyped payload directly, so a null data field puts null into dis_finance.
     */
    fun distributionFinanceResult(response: ApiResponse<*>) {
        dis_finance.setValue(response.data as DisFinance?)
    }

    var drawLists = MutableLiveData<List<WithDrawalList>>()
    fun getWishDrawList( page: Int) {
        viewModelScope.launch(exceptionHandler) {
            // The page size is fixed at 20, and the caller's page number is passed through
            // unchanged.
            val response = service.getDisWithList(20, page)
            if (response.isSuccessResponse()) {
                wishDrawListResult(response)
            }
        }
    }

    fun wishDrawListResult(response: ApiResponse<*>) {
        // The payload must be non-null here, because the non-null assertion throws on a successful
        // response that carries no data.
        drawLists.setValue(response.data!! as List<WithDrawalList>)
    }

    /**
     * Built on first use, which happens inside the launched coroutines. The result of the factory
     * call is cast to the typed service interface.
     */
    private val service by lazy { SharedHelpers.createService(RetrofitHelper, DistributionService::class.java) as DistributionService }
    fun changeTitleName(title: String) {
        titleView?.setTitleText(title)
    }

    fun disPush(
          price: String,manager:FragmentManager

    ) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.disPush(price)
            if (response.isSuccessResponse()) {
                disPushResult(manager, response)
            }
        }
    }

    /**
     * Called only after a successful submission. It shows the server message when that message is
     * not empty, then removes the withdrawal fragment and reveals the info fragment in a single
     * transaction.
     */
    fun disPushResult(manager: FragmentManager, response: ApiResponse<*>) {
        val msg = response.msg
        if (!TextUtils.isEmpty(msg)) {
            ToastConfig.showShort(msg)
        }
        val fm = manager.beginTransaction()
        fm.remove(fra_draw)
        fm.show(fra_info)
        fm.commit()
    }

    fun goToDistributeOrder(manager:FragmentActivity) {
    manager.startFragment(OrderDistributionTabFragment::class.java,null)
    }

    fun goMyReSendActivity(manager:FragmentActivity){
    val start=   Intent(manager, MyDistributionForwardingActivity::class.java)
        manager.startActivity(start)
    }

    /**
     * Each fragment instance lives as long as this view model, so repeated navigation reuses the
     * same objects.
     */
    val fra_info by lazy { DistributionInfoFragment() }
    val fra_draw by lazy { DistributionWithDrawFragment() }
    val fra_list by lazy { DistributionListFragment() }
    val fra_order by lazy { OrderDistributionTabFragment() }
    fun gotoWithDrawFragment( manager: FragmentManager) {
        var fm = manager.beginTransaction()
        // A fragment that is already attached is only shown again. Otherwise it is added into the
        // container above the hidden info fragment.
        if (fra_draw.isAdded) {
            fm.show(fra_draw)
            fm.hide(fra_info)
            fm.commit()
        } else {
            fm.hide(fra_info)
            fm.add(R.id.content, fra_draw)
            fm.commit()
        }
        changeTitleName("提现")
    }
    fun gotoWithDrawListFragment( manager: FragmentManager) {
        var fm = manager.beginTransaction()
        if (fra_list.isAdded) {
            fm.show(fra_list)
            fm.hide(fra_info)
            fm.commit()
        } else {
            fm.hide(fra_info)
            fm.add(R.id.content, fra_list)
            fm.commit()
        }
        changeTitleName("提现记录")
    }

    /**
     * Returns true only when the info fragment is visible. Otherwise it removes whichever of the
     * withdrawal or record fragments is visible, restores the info title, and returns false. Both
     * checks run, so if both fragments are visible, both are removed.
     */
    fun handleBack( manager: FragmentManager): Boolean {
        if (fra_info.isVisible) {
            return true
        }
        if (fra_draw.isVisible) {
            var fm = manager.beginTransaction()
            fm.remove(fra_draw)
            fm.show(fra_info)
            fm.commit()
            changeTitleName("分销管理")
        }
        if (fra_list.isVisible) {
            var fm = manager.beginTransaction()
            fm.remove(fra_list)
            fm.show(fra_info)
            fm.commit()
            changeTitleName("分销管理")
        }
        return false
    }
}
