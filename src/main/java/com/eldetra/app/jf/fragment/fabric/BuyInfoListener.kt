/*
 * Routes list child clicks and pull-to-refresh to the owning fragment: any child click opens its
 * info dialog, whatever the position, and a refresh clears flag and rewinds pageIndex to 0 before
 * showing the loading dialog.
 */
package com.eldetra.app.jf.fragment.fabric

import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.view.View
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter

class BuyInfoListener
    (val fragment: JYShellFabricBuyInfoFragment) :
    OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {

        this.fragment.showInfoDialog()
    }

    override fun onRefresh(it: RefreshLayout) {
        this.fragment.flag = false
        this.fragment.pageIndex = 0
        fragment.showLoadingDialog()
    }
}
