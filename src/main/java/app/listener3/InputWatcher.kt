/*
 * Routes text-change events from many screens through one TextWatcher class. The screen, fragment
 * or model that owns the watched field is passed as target, and an integer mode chooses which
 * branch casts target to its concrete type and updates it. Most modes react in afterTextChanged:
 * they update character counters, refresh submit or amount state, start or reset searches, compute
 * a recharge fee, or copy the text into a model. Modes 0, 3 and 6 react in onTextChanged, modes 19
 * to 21 react in both, and beforeTextChanged does nothing. A target whose type does not match its
 * mode's cast fails with a ClassCastException on the first edit.
 */
package app.listener3

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.activity.ComplainPushActivity
import com.eldetra.app.jf.activity.ExpressListActivity
import com.eldetra.app.jf.activity.JYComplaintCenterActivity
import com.eldetra.app.jf.activity.JYDepotActivity
import com.eldetra.app.jf.activity.JYEditActivity
import com.eldetra.app.jf.activity.JYSetEmailActivity
import com.eldetra.app.jf.activity.ApiResponseHandler
import app.util.CallbackObserver
import com.eldetra.app.jf.activity.account.JYRechargeActivity
import com.eldetra.app.jf.activity.fabric.JYSearchFabricActivity
import com.eldetra.app.jf.activity.fabric.JYStoreSearchFabricActivity
import com.eldetra.app.jf.activity.fabric.searchProposals
import com.eldetra.app.jf.changeGoodsType.activity.searchStore
import com.eldetra.app.jf.activity.login.JYCountrySelectActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AOneKeyInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiModelInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiVideoCreateActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiZhilinInfoActivity
import com.eldetra.app.jf.bean.Country
import com.eldetra.app.jf.changeGoodsType.activity.JYChangeOtherGoodsActivity
import com.eldetra.app.jf.deepsearch.DeepSearchChatFragment
import com.eldetra.app.jf.fragment.circle.EditFragment
import com.eldetra.app.jf.groupbuying.GroupBuyingSearchActivity
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.main.search.JYSearchAdapterV2
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.packaging.activity.JYMaterialPackagingSearchActivity
import com.eldetra.app.jf.pay.dialog.WxpayRechargeDialog
import com.eldetra.app.jf.view.OrderGoodsView
import com.eldetra.app.jf.widgets.ShareInfoHolder
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding
import com.eldetra.app.jf.widgets.editext.JYVerifyCodeEditText
import com.eldetra.app.jf.widgets.editext.MultiLineWithPicEditText
import com.blankj.utilcode.util.ColorUtils
import com.evvevik.app.framework.R
import app.util.CommonUtils
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Collections
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * Both fields are fixed at construction, so each watched field needs its own instance. Modes 1 and
 * 24 do nothing in either callback, and a mode not listed in afterTextChanged falls to its else
 * branch, which requires an EditSizeBean target.
 */
class InputWatcher(val target: Any, val mode: Int) : TextWatcher {

    /**
     * Modes 0, 3 and 6 do their work in onTextChanged. Modes 19, 20 and 21 act in both
     * callbacks: the clear button is set here before the edit lands, and the list is updated after
     * it.
     */
    override fun afterTextChanged(s: Editable?) {
        when(mode) {
            0, 1, 3, 6, 24 -> {
            }
            2 -> {
                if (s != null) {
                    // The counter is the raw UTF-16 length of the text, untrimmed, so a field
                    // holding "abc" shows "3/500".
                    val binding = (target as ComplainPushActivity).binding
                    (binding.contentView as TextView).text = s.toString().length.toString() + "/500"
                }
            }
            4 -> {
                target as JYComplaintCenterActivity
                // Unlike mode 2, this count is taken after trimming, and s must not be null.
                val content: CharSequence = s!!.toString().trim()
                // ASCII 字符计 1，其它字符计 2
                var count = 0
                for (i in 0 until content.length) {
                    // For example, the trimmed text "你好ab" counts 2+2+1+1 = 6, so the label reads
                    // "6/500" in the normal colour. Any count above 500 switches to the other
                    // colour.
                    count += if (content[i] < '\u0080') 1 else 2
                }
                (target.binding!!.bannerView as TextView).text = count.toString() + "/500"
                (target.binding!!.bannerView as TextView).setTextColor(
                    target.resources.getColor(if (count <= 500) R.color.edit_hint_99 else R.color.color_FF001F)
                )
                // This runs after the counter and its colour are set, so the submit state is
                // refreshed on every edit.
                target.updateSubmitState()
            }
            5 -> {
                // This trim drops every char up to and including space. Only blank text has an
                // effect here; typed text is left for the activity to search on.
                if (TextUtils.isEmpty(s!!.toString().trim { it <= ' ' })) {
                    target as JYDepotActivity
                    // A selected tab other than 0 or 1 leaves both lists as they are.
                    if (target.selectedTab == 0) {
                        target.stockFragment.search("")
                    } else if (target.selectedTab == 1) {
                        target.historyFragment.search("")
                    }
                }
            }
            7 -> {
                target as JYSetEmailActivity
                target.pendingEmail = s!!.toString()
                // A codeLength of 0 turns this check off. Otherwise, once the text length equals
                // codeLength, and only while the email field has non-blank text, focus is taken
                // from both fields and the keyboard is hidden.
                if (target.codeLength != 0 && target.pendingEmail.length == target.codeLength) {
                    if ((target.binding!!.setEmailEtEmail as EditText).text.toString().trim().length > 0) {
                        (target.binding!!.setEmailEtEmail as EditText).clearFocus()
                        (target.binding!!.setEmailEtMsgCode as EditText).clearFocus()
                        CommonUtils.hideKeyboard(target)
                    }
                }
            }
            8 -> {
                if (s != null) {
                    target as ChooseColorSpecBinding
                    (target.weightText as TextView).text = s.toString().length.toString() + "/500"
                }
            }
            9 -> {
                target as JYRechargeActivity
                target.updateAmountInfo()
            }
            10 -> {
                target as JYSearchFabricActivity
                // This checks the activity's search field rather than s. When that field is empty,
                // the suggestions are cleared, their list is hidden and the main list is shown
                // again. Any other text starts a search.
                if (TextUtils.isEmpty((target.binding!!.etSearchFabricSearch as EditText).text)) {
                    // The emptiness check avoids a needless full refresh when there are no
                    // suggestions to clear.
                    if (target.proposalAdapter.data.isNotEmpty()) {
                        target.proposalAdapter.data.clear()
                        target.proposalAdapter.notifyDataSetChanged()
                    }
                    (target.binding!!.searchFabricProposalRecyclerView as RecyclerView).visibility = View.GONE
                    (target.binding!!.searchFabricListView as RecyclerView).visibility = View.VISIBLE
                } else {
                    JYSearchFabricActivity.startSearch(target)
                }
            }
            11 -> {
                target as JYStoreSearchFabricActivity
                // Empty text clears and hides the suggestion list. Non-empty text loads
                // suggestions in a coroutine tied to the activity's lifecycle, so the load is
                // cancelled with the activity.
                if (TextUtils.isEmpty((target.binding!!.filterText as EditText).text)) {
                    if (target.mProposalAdapter.data.isNotEmpty()) {
                        target.mProposalAdapter.data.clear()
                        target.mProposalAdapter.notifyDataSetChanged()
                    }
                    (target.binding!!.searchLayout as RecyclerView).visibility = View.GONE
                } else { // 输入框不为空的时候
                    val key = (target.binding!!.filterText as EditText).text.toString()
                    if (!TextUtils.isEmpty(key)) {
                        target.lifecycleScope.launch {
                            target.searchProposals(key)
                        }
                    }
                }
            }
            12 -> {
                // Modes 12, 13 and 15 skip a null s, while mode 14 refreshes unconditionally. Each
                // of these modes only recomputes the target's submit state.
                if (s != null) {
                    target as AOneKeyInfoActivity
                    target.updateSubmitState()
                }
            }
            13 -> {
                if (s != null) {
                    target as AiModelInfoActivity
                    target.updateSubmitState()
                }
            }
            14 -> {
                target as AiVideoCreateActivity
                target.updateSubmitState()
            }
            15 -> {
                if (s != null) {
                    target as AiZhilinInfoActivity
                    target.updateSubmitState()
                }
            }
            16 -> {
                target as JYChangeOtherGoodsActivity
                val shopperName = s!!.toString()
                if(!TextUtils.isEmpty(shopperName)) {
                    // 如果输入的名字与 被赋值的名字不相等
                    if (!TextUtils.equals(target.shopperName, shopperName)) {
                        target.shopperName = shopperName
                        (target.mBind.rootView as EditText).setSelection(shopperName.length)
                        (target.mBind.rootView as EditText).isFocusable = true // 设置输入焦点
                        // 如果不是被赋值了，就开始搜索
                        if (!target.hasSearched) {
                            // Both result lists are emptied before the search coroutine starts, so
                            // results from an earlier name are not mixed in.
                            target.shopperList.clear()
                            target.extraList.clear()
                            // 查找卖家
                            target.lifecycleScope.launch {
                                target.searchStore(shopperName)
                            }
                        } else {
                            /**
                             * 如果是被赋值的 就不用请求接口，直接赋值
                             * 并且将hasSearched 置为false。这样才能发起搜索
                             */
                            target.hasSearched = false
                        }
                    }
                } else {
                    // Clearing the field resets the stored name and hides the popup only if it is
                    // showing. No search is made.
                    target.shopperName = ""
                    if (target.shopperPopup != null && (target.shopperPopup!!.popupWindow as PopupWindow).isShowing) {
                        target.shopperPopup!!.setVisible(false)
                    }
                }
            }
            17 -> {
                s?.let {
                    target as DeepSearchChatFragment
                    // While streamingLiveData holds true, the image view g keeps its current alpha
                    // and enabled state. A null value counts as false.
                    if (target.viewModel.streamingLiveData.value != null && target.viewModel.streamingLiveData.value!!) {
                        return
                    }
                    (target.binding.g as ImageView).alpha = if (it.length > 0) {
                        1f
                    } else {
                        0.4f
                    }
                    (target.binding.g as ImageView).isEnabled = it.length > 0
                }
            }
            18 -> {
                target as EditFragment

                /**
                 * 当输入框的字符大于200的话，就需要截取。
                 */
                if ((target.binding!!.g as EditText).text.length > 200) {
                    (target.binding!!.g as EditText).setText(
                        (target.binding!!.g as EditText).text.toString()
                            .substring(0, 200)
                    )
                }
                (target.binding!!.d as TextView).text = String.format(
                    target.maxCountHint,
                    (target.binding!!.g as EditText).text.length
                )
            }
            19 -> {
                target as GroupBuyingSearchActivity
                if (TextUtils.isEmpty((target.mBinding.searchEditText as EditText).text)) {
                    // When the field is empty, searchAdapter is replaced with a new adapter that
                    // has no data.
                    target.searchAdapter = JYSearchAdapterV2()
                    target.searchAdapter.setNewData(null)
                }
            }
            20 -> {
                target as JYSearchActivityV2
                if (TextUtils.isEmpty((target.binding.j as EditText).text)) {
                    // Empty text clears the suggestion data, shows k and hides l.
                    target.searchAdapter?.setNewData(null)
                    (target.binding.k as NestedScrollView).visibility = View.VISIBLE
                    (target.binding.l as RecyclerView).visibility = View.GONE
                } else {
                    // Text made only of chars up to space is ignored, so no request is made for
                    // whitespace.
                    if (target.binding != null && !TextUtils.isEmpty((target.binding.j as EditText).text)
                        && !TextUtils.isEmpty((target.binding.j as EditText).text.toString().trim { it <= ' ' })
                    ) {
                        val key = (target.binding.j as EditText).text.toString().trim { it <= ' ' }
                        // Each qualifying change sends its own searchMath request with type
                        // "goods". The request runs on the io scheduler and its result is
                        // delivered on the main thread through ApiResponseHandler in mode 3, along
                        // with the key it was made for.
                        val observable = RetrofitHelper.getService().create(GoodsService::class.java)
                            .searchMath(key, "goods")
                        val callback = ApiResponseHandler(3, target, key)
                        observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CallbackObserver<Any>(callback))
                    }
                }
            }
            21 -> {
                target as JYMaterialPackagingSearchActivity
                // A null Editable is treated as empty text.
                val content = (target.binding.j as EditText).text?.toString() ?: ""
                if (TextUtils.isEmpty(content)) {
                    target.associativeSearchAdapter.setNewData(null)
                    (target.binding.o as NestedScrollView).visibility = View.VISIBLE
                    (target.binding.k as RecyclerView).visibility = View.GONE
                } else {
                    // scheduleAssociativeSearch runs in the activity's lifecycle scope. On
                    // non-empty text, c is hidden and e is shown right after the launch, without
                    // waiting for the search.
                    target.lifecycleScope.launch {
                        target.scheduleAssociativeSearch()
                    }
                    (target.binding.c as ImageView).visibility = View.GONE
                    (target.binding.e as ImageView).visibility = View.VISIBLE
                }
            }
            22 -> {
                if (s == null) return
                target as WxpayRechargeDialog
                // No fee is shown until both the rate and the amount are present. A non-numeric
                // amount such as "." shows no fee either.
                if (TextUtils.isEmpty(target.poundageRate) || TextUtils.isEmpty(s.toString())) {
                    return
                }
                // Both amounts are formatted as currency in the default locale.
                val moneDF: NumberFormat = NumberFormat.getCurrencyInstance()
                val percentInstance = NumberFormat.getPercentInstance()
                percentInstance.maximumFractionDigits = 2
                val poundageRate = BigDecimal(target.poundageRate)
                var mRechargeMoney = try { BigDecimal(s.toString()) } catch (e: NumberFormatException) { return }
                // Amounts up to 5.00 are charged a flat fee, and the rate is not applied. For
                // example, 3.00 gives a fee of 0.01 and a total of 3.01, while exactly 0.01 gives
                // a fee of 0.00 and a total of 0.01.
                if (mRechargeMoney <= BigDecimal("5.00")) {
                    val mAmount: BigDecimal
                    mAmount = if (mRechargeMoney.toDouble() == 0.01) {
                        BigDecimal("0.00")
                    } else {
                        BigDecimal("0.01")
                    }
                    mRechargeMoney = mRechargeMoney.add(mAmount)
                    (target.binding.e as TextView).text = moneDF.format(mAmount)
                    (target.binding.g as TextView).text = moneDF.format(mRechargeMoney)
                    return
                } else {
                    // Above 5.00 the fee is amount times rate, rounded up to two decimals. For
                    // example, 10.50 at a rate of "0.006" gives 0.063, which becomes 0.07, so the
                    // total is 10.57.
                    val mAmount = BigDecimal(
                        mRechargeMoney.multiply(poundageRate).toString()
                    ).setScale(2, BigDecimal.ROUND_UP)
                    mRechargeMoney = mRechargeMoney.add(mAmount)
                    (target.binding.e as TextView).text = moneDF.format(mAmount)
                    (target.binding.g as TextView).text = moneDF.format(mRechargeMoney)
                }
            }
            23 -> {
                s?.let {
                    target as OrderGoodsView
                    // The message is stored per store_id, so a later edit for the same store
                    // overwrites the earlier one.
                    target.mMessageMap[target.store_id] = s.toString()
                }
            }
            25 -> {
                val string = s!!.toString()
                if (!TextUtils.isEmpty(string)) {
                    // An empty pattern splits the text into one string per character, and each one
                    // is passed to appendCode in order.
                    val split = Pattern.compile("").split(string)
                    for (i in split.indices) {
                        // The loop stops at the first index above codeCount. The cast also lets
                        // the following calls reach the members of JYVerifyCodeEditText.
                        if (i > ((target) as JYVerifyCodeEditText).codeCount) {
                            break
                        }
                        target.appendCode(
                            split[i],
                            false
                        )
                        // Clearing etInput raises a text change. If etInput is the watched field,
                        // that nested pass sees empty text and does nothing.
                        target.etInput.setText("")
                    }
                }
            }
            26 -> {
                target as MultiLineWithPicEditText
                throw NullPointerException()
            }
            else -> {
                target as EditSizeBean
                // s must not be null here, and each change replaces message with the full current
                // text.
                target.message = s!!.toString()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(mode) {
            0 -> {
                // The filter runs on every change, before afterTextChanged. It rebuilds the
                // grouped list from countryList without modifying it.
                val viewModel = (target as JYCountrySelectActivity).getViewModel()
                // 需要查找的文本
                val findText: String = s.toString()
                // 定义一个新的集合，存放查找到的数据
                val newDataList: ArrayList<Country> = arrayListOf()
                // 获取 原集合中的数据
                val originalList: ArrayList<Country>? = viewModel.countryList.value as ArrayList<Country>?
                if (originalList != null) {
                    // 遍历原集合中的数据
                    for (currentData: Country in originalList) {
                        val header: String = currentData.header
                        // 取出内部的集合数据
                        val items = currentData.items
                        // 定义一个新的temp集合，存放查找到的信息数据
                        val tem: ArrayList<Country.CountryItem> = arrayListOf()
                        // 遍历 集合中的数据
                        for (countryItem: Country.CountryItem in items) {
                            // 如果 需要查找的文本 匹配 以下 5个 中的任何一个,表示查找到的有结果
                            if (countryItem.name_en.contains(findText, false) ||
                                countryItem.name_cn.contains(findText, false) ||
                                countryItem.lower_name.contains(findText, false) ||
                                countryItem.full_name.contains(findText, false) ||
                                countryItem.full_cname.contains(findText, false)
                            ) {
                                tem.add(countryItem)
                            }
                        }
                        // 如果有信息数据
                        if (tem.isNotEmpty()) {
                            // 将新的数据添加到 集合中,其中第一个参数 是 分组名，第二个参数，是哪些信息数据
                            newDataList.add(Country(
                                header,
                                tem
                            ))
                        }
                    }
                    // 设置值
                    viewModel.errorMessage.value = newDataList
                }
            }
            3 -> {
                target as ExpressListActivity
                // The title area is hidden while filtering and shown again only for empty text.
                target.titleLayout!!.visibility = View.GONE
                val patternsText = s!!.toString()
                var mTempExpressList: ArrayList<ShareInfoHolder> = arrayListOf()
                if (TextUtils.isEmpty(patternsText)) {
                    target.titleLayout!!.visibility = View.VISIBLE
                    // This list is the same object as companies, so the sort below reorders the
                    // source list in place.
                    mTempExpressList = target.companies
                    target.noDataView!!.visibility = View.GONE
                } else {
                    mTempExpressList.clear()
                    for (expressItem: ShareInfoHolder in target.companies) {
                        val expressName: String = expressItem.title
                        // A company matches if the text appears anywhere in its title, or if the
                        // spelling that indexStyle gives for the title starts with the text.
                        if (expressName.indexOf(patternsText) != -1 || target.indexStyle!!.getSpelling(expressName)
                                .startsWith(patternsText)
                        ) {
                            mTempExpressList.add(expressItem)
                        }
                    }
                }
                // Both the full list and the filtered list are sorted with the target's comparator
                // before being given to the adapter.
                Collections.sort(mTempExpressList, target.comparator)
                target.adapter!!.items = mTempExpressList
                target.adapter!!.notifyDataSetChanged()
                // The no-data view is shown only when the list handed to the adapter is empty.
                if (mTempExpressList.size == 0) {
                    target.noDataView!!.visibility = View.VISIBLE
                } else {
                    target.noDataView!!.visibility = View.GONE
                }
            }
            6 -> {
                // Length is measured after trimming, and null text counts as empty.
                val content = s?.toString()?.trim() ?: ""
                val length = content.length
                target as JYEditActivity

                // Any non-blank text enables the right-hand text of the JYTitleBar cast from d.
                // The colour of b then depends on the length: 2 to 12 chars give color_333333, so
                // "ab" does, while 1 char or 13 chars give color_1a36.
                if (length > 0) {
                    (target.edit_title_bar.d as JYTitleBar).setRightTextViewTextColor(
                        ColorUtils.getColor(com.eldetra.app.jf.R.color.color_333333)
                    )
                    (target.edit_title_bar.d as JYTitleBar).tvRightText?.isEnabled = true
                    (target.edit_title_bar.b as TextView).setTextColor(
                        if (length in 2..12)

                    ColorUtils.getColor(com.eldetra.app.jf.R.color.color_333333)
                    else

                    ColorUtils.getColor(com.eldetra.app.jf.R.color.color_1a36)
                )
                } else {

                    (target.edit_title_bar.d as JYTitleBar).setRightTextViewTextColor(
                        ContextCompat.getColor(target, com.eldetra.app.jf.R.color.color_7e)
                    )

                    (target.edit_title_bar.d as JYTitleBar).tvRightText?.isEnabled = false

                    (target.edit_title_bar.b as TextView).setTextColor(
                        ColorUtils.getColor(com.eldetra.app.jf.R.color.color_333333)
                    )
                }
            }
            19 -> {
                target as GroupBuyingSearchActivity
                // The clear button is toggled only while a search is pending, and it is shown only
                // while the box has text.
                if (target.searchPending) {
                    // This reads the EditText from the binding rather than s.
                    val text: CharSequence = (target.mBinding.searchEditText as EditText).text
                    target.setClearButtonVisible(text.length > 0)
                }
            }
            20 -> {
                target as JYSearchActivityV2
                // While pendingSearch is false, the clear icon is left as it is.
                if (target.pendingSearch) {
                    target.updateClearIcon((target.binding.j as EditText).text.length > 0)
                }
            }
            21 -> {
                target as JYMaterialPackagingSearchActivity
                // While active is false, typing leaves e as it is. This branch only toggles e, and
                // mode 21 in afterTextChanged handles the lists.
                if (target.active) {
                    val text: CharSequence? = (target.binding.j as EditText).text
                    val isNoEmpty = (text?.length ?: 0) > 0
                    (target.binding.e as ImageView).visibility = (if (isNoEmpty) View.VISIBLE else View.GONE)
                }
            }
            else -> {
            }
        }
    }
}
