/*
 * Backs an account-detail screen with three switchable fragments (balance, recharge, withdraw),
 * creating each lazily and swapping them in one container. showOrAddFragment hides any visible
 * fragment, then shows or adds the chosen one and records it in currentIndex, which
 * refreshDataFromHeaderView later uses to pick the fragment to notify. Each fetch method runs a
 * service call in viewModelScope under exceptionHandler, using its page counter and a month
 * string. A successful response goes to a static handler in the companion object, which publishes
 * the list to that view's LiveData. Callers move the page counters through the setters, since the
 * fetch methods never change them.
 */
package com.eldetra.app.jf.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.bean.ReconciliationLog
import com.eldetra.app.jf.fragment.BalanceDetailFragment
import com.eldetra.app.jf.fragment.RechargeFragment
import com.eldetra.app.jf.fragment.WithdrawFragment
import com.eldetra.app.jf.net.AccountDetailService
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.RetrofitHelper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

class AccountDetailViewModule:BaseViewModel() {

    /**
     * Built on first access, so no service exists until a fetch method runs.
     */
    private val service:AccountDetailService by lazy { SharedHelpers.createService(RetrofitHelper, AccountDetailService::class.java) }
    /**
     * -1 means no fragment has been shown yet; refreshDataFromHeaderView then takes its else
     * branch, which does nothing while withdrawFragment is still null.
     */
    private var currentIndex=-1
    private var balanceListLiveData=MutableLiveData<List<ReconciliationLog>>()
    private var rechargeListLiveData=MutableLiveData<List<*>>()
    private var withDrawListLiveData=MutableLiveData<List<*>>()

    private var balaceFragment:BalanceDetailFragment?=null
    private var rechargeFragment:RechargeFragment?=null
    private var withdrawFragment:WithdrawFragment?=null

    fun getCurrentIndex():Int{
        return currentIndex
    }

    fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
    }

    fun getBalanceListLiveData()=balanceListLiveData

    fun setBalanceListLiveData(balanceListLiveData: MutableLiveData<List<ReconciliationLog>>) {
        this.balanceListLiveData = balanceListLiveData
    }

    fun getRechargeListLiveData():MutableLiveData<List<*>>{
        return rechargeListLiveData
    }

    fun setRechargeListLiveData(rechargeListLiveData: MutableLiveData<List<*>>) {
        this.rechargeListLiveData = rechargeListLiveData
    }

    fun getWithDrawListLiveData()=withDrawListLiveData

    fun setWithDrawListLiveData(withDrawListLiveData: MutableLiveData<List<*>>) {
        this.withDrawListLiveData = withDrawListLiveData
    }

    /**
     * The balance page starts at 0 because it is turned into an offset of 20 per page, while the
     * other two start at 1 and are sent unchanged.
     */
    private var balancePage=0
    private var rechargePage=1
    private var withDrawPage=1

    fun getBalancePage():Int{
        return balancePage
    }

    fun setBalancePage(balancePage: Int) {
        this.balancePage = balancePage
    }

    fun getRechargePage():Int{
        return rechargePage
    }

    fun setRechargePage(rechargePage: Int){
        this.rechargePage = rechargePage
    }

    fun getWithDrawPage():Int{
        return withDrawPage
    }

    fun setWithDrawPage(withDrawPage: Int) {
        this.withDrawPage = withDrawPage
    }



    fun getBalanceData(month:String){
        val handler:(ApiResponse<*>)->Unit={ balanceResponseHandler(this, it) }
        viewModelScope.launch(exceptionHandler) {
            // For example, balancePage 2 sends offset 40 with the month.
            var response=service.getFinanceLogs(20*balancePage,month)
            // A failed response is dropped, so the LiveData keeps its previous list and observers
            // get no update.
            if (response.isSuccessResponse()){
                handler(response)
            }
        }
    }

    fun getWithDrawData(month: String){
        val handler:(ApiResponse<*>)->Unit={ withdrawResponseHandler(this, it) }
        viewModelScope.launch(exceptionHandler){
            var response=service.getDepositList(withDrawPage,month)
            if (response.isSuccessResponse()){
                handler(response)
            }
        }
    }


    fun getRechargeData(month: String){
        val handler:(ApiResponse<*>)->Unit={ rechargeResponseHandler(this, it) }
        viewModelScope.launch(exceptionHandler) {
            val response=service.getFinanceRechargeLogs(rechargePage,month)
            if (response.isSuccessResponse()){
                handler(response)
            }
        }
    }

    private fun hideFragment(transaction: FragmentTransaction){
        if (balaceFragment!=null && balaceFragment!!.isVisible){
            transaction.hide(balaceFragment!!)
        }
        if (rechargeFragment!=null && rechargeFragment!!.isVisible){
            transaction.hide(rechargeFragment!!)
        }
        if (withdrawFragment!=null && withdrawFragment!!.isVisible){
            transaction.hide(withdrawFragment!!)
        }
    }
    /**
     * The caller passes a fresh transaction on every call because it is committed here, and a
     * transaction can be committed only once. For example, position 1 hides the visible balance
     * fragment, then shows the recharge fragment if it is already added, or adds it otherwise.
     */
    fun showOrAddFragment(fragmentTrans: FragmentTransaction, position: Int, container:Int){
        var target:Fragment?=null
        hideFragment(fragmentTrans)
        currentIndex=position
        when(position){
            0->{
                if (balaceFragment==null){
                    balaceFragment= BalanceDetailFragment()
                }
                target=balaceFragment
            }
            1->{
                if (rechargeFragment==null){
                    rechargeFragment= RechargeFragment()
                }
                target=rechargeFragment
            }
            2->{
                if (withdrawFragment==null){
                    withdrawFragment=WithdrawFragment()
                }
                target=withdrawFragment
            }
        }

        // Position must be 0, 1 or 2, because any other value leaves target null and the !!
        // throws.
        if (target!!.isAdded){
            fragmentTrans.show(target)
        }else{
            // The tag is the position as text, for example "2" for the withdraw fragment.
            fragmentTrans.add(container,target,position.toString())
        }

        fragmentTrans.commit()
    }

    fun refreshDataFromHeaderView(){
        when(currentIndex){
            0->balaceFragment?.showDatePicker()
            1->rechargeFragment?.showDatePicker()
            else -> withdrawFragment?.showDatePicker()
        }
    }

    /**
     * Pads single digits to two characters for month strings: 3 gives "03", and 12 stays "12".
     */
    fun getMouthStr(number: Int):String{
        var str="$number"
        if (number<10){
            str="0$number"
        }

        return str
    }


    companion object {
        @JvmStatic
        fun balanceResponseHandler(module: AccountDetailViewModule, it: ApiResponse<*>) {
            // The balance payload is an object whose "list" array Gson turns into
            // ReconciliationLog items; null data leaves the LiveData unchanged.
            val data=it.data as JsonObject?
            if (data!=null){
                module.balanceListLiveData.setValue(GsonUtils.getGson().fromJson(data.getAsJsonArray("list"), object : TypeToken<List<ReconciliationLog>>(){}.type))
            }
        }

        @JvmStatic
        fun withdrawResponseHandler(module: AccountDetailViewModule, it: ApiResponse<*>) {
            // The payload is cast as a list without parsing, so its elements are whatever the
            // response conversion produced. A non-list payload throws inside the coroutine and
            // reaches exceptionHandler.
            val data=it.data as List<*>?
            if (data!=null){
                module.withDrawListLiveData.setValue(data)
            }
        }

        @JvmStatic
        fun rechargeResponseHandler(module: AccountDetailViewModule, it: ApiResponse<*>) {
            // Uses the same casting rule as the withdraw handler, publishing to the recharge
            // LiveData instead.
            val data=it.data as List<*>?
            if (data!=null){
                module.rechargeListLiveData.setValue(data)
            }
        }
    }
}
