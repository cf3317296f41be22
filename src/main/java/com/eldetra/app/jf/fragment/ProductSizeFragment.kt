/*
 * Filter screen fragment that shows a ListView of type categories under a header with high and low
 * price fields. The adapter is built in onCreate and filled by loadTypeData from the type JSON
 * given by JFApplication.getType(). CategoryAttrEvent posts from the event bus rename the id "1"
 * category and record chosen attributes in selectedModels. onCreateView inflates and checks the
 * views, onViewCreated wires the header, buttons and adapter, and needsReset lets a caller ask for
 * a one-time clear that is applied the next time the view is created.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.adapter2.FilterChooseListAdapter
import app.dispatch6.MultiTypeHandler
import views.ViewFinder
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.event.CategoryAttrEvent
import com.eldetra.app.jf.model.SelectTypeModel
import com.eldetra.app.jf.model.order.ListModel
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.alibaba.fastjson.JSON
import com.evvevik.app.framework.activity.BaseActivity
import com.evvevik.app.framework.fragment.BaseFragment
import com.xiaomi.push.O_2
import com.xiaomi.push.h
import com.xiaomi.push.w2_2
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 筛选页：价格区间与类型列表
 */
class ProductSizeFragment : BaseFragment() {

    /**
     * Created in onCreate rather than with the view, so it outlives view recreation; loadTypeData
     * and the event handler must not run before onCreate, or this lateinit access throws.
     */
    private lateinit var adapter: FilterChooseListAdapter

    private lateinit var binding: h
    private lateinit var headBinding: w2_2
    /**
     * Both price fields are assigned in onViewCreated from the header, so getLowPrice and
     * getHighPrice throw if called before the view exists.
     */
    private lateinit var lowPrice: EditText
    private lateinit var highPrice: EditText
    private lateinit var headerView: LinearLayout
    /**
     * Chosen attribute for each event id, each value carrying its child model; a repeated id
     * replaces the earlier entry, and a null id is a valid key.
     */
    val selectedModels = HashMap<String?, ListModel?>()
    val attrMap = HashMap<String, ListModel>()
    val extraMap = HashMap<String, ListModel>()
    /**
     * Copy of the last successfully parsed type list, used to refill the adapter.
     */
    private val dataList = ArrayList<SelectTypeModel>()

    /**
     * 是否需要重置
     */
    var needsReset = false

    fun getAdapter(): FilterChooseListAdapter {
        return adapter
    }

    fun getHighPrice(): EditText {
        return highPrice
    }

    fun getLowPrice(): EditText {
        return lowPrice
    }

    var firstFilter: TabProductListener? = null
    var secondFilter: TabProductListener? = null

    /**
     * Stays null until loadTypeData parses the JSON; each successful parse replaces it.
     */
    var typeList: MutableList<SelectTypeModel>? = null
    var hasData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = FilterChooseListAdapter(requireActivity())

        // Registered for the fragment's whole life and unregistered in onDestroy, so category
        // events are handled even while no view exists; the handler touches only the adapter,
        // which exists from this point on.
        EventBus.getDefault().register(this)

        adapter.selectListener = MultiTypeHandler(this, 14)

        adapter.changeListener= O_2(this,14)
    }


    /**
     * Rebuilds the adapter's categories from JFApplication's type JSON; an empty or null string
     * leaves everything unchanged, and a parse error shows the system_error toast. When showError
     * is true, categories with id "1" are dropped, so ids 1, 2, 3 become 2, 3, and pendingModels
     * serves as the scratch list and keeps the result.
     */
    fun loadTypeData(showError: Boolean) {
        val json = JFApplication.getInstance().getType()
        if (!TextUtils.isEmpty(json)) {
            try {
                typeList = JSON.parseArray<SelectTypeModel>(json, SelectTypeModel::class.java)

                dataList.clear()
                // A null parse result makes !! throw, and the catch below turns that into the
                // error toast.
                dataList.addAll(typeList!!)
                val adapter = this.adapter
                // Both adapter lists are cleared first so that repeated calls do not append
                // duplicates.
                adapter.typeModels.clear()
                adapter.pendingModels.clear()
                adapter.typeModels.addAll(dataList)
                if (showError) {
                    // 去掉id为1的分类
                    val adapter = this.adapter
                    for (selectTypeModel in adapter.typeModels) {
                        if (!TextUtils.equals(selectTypeModel.id, "1")) {
                            adapter.pendingModels.add(selectTypeModel)
                        }
                    }
                    // The filtered list is built in pendingModels and only copied back afterwards,
                    // because typeModels is being iterated in the loop above.
                    adapter.typeModels.clear()
                    adapter.typeModels.addAll(adapter.pendingModels)
                }
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                CommonUtils.showResIdToast(R.string.system_error)
            }
        }
    }


    /**
     * MAIN_ORDERED delivers on the main thread and queues even posts made from that thread, so
     * adapter updates run on the UI thread after the poster returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventCateAtttr(event: CategoryAttrEvent) {
        // 变更cate=1分类的名称
        val adapter = this.adapter
        val title = event.title
        // Every entry with id "1" takes the event's title, not only the first one.
        for (selectTypeModel in adapter.typeModels) {
            if (TextUtils.equals(selectTypeModel.id, "1")) {
                selectTypeModel.totaltitle = title
            }
        }
        adapter.notifyDataSetChanged()
        val model = event.model // 子属性，附加到正式对象里面
        val beanModel = event.beanModel
        // The child is attached before the model is stored, so selectedModels holds the combined
        // object.
        beanModel.setChildmodel(model)
        selectedModels.put(event.id, beanModel)
        getAdapter().notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // missingId tracks the lookup in progress, so the exception names whichever view is
        // absent; for example, if btn_reset is missing, missingId holds btn_reset when control
        // falls through to the final throw.
        val view = inflater.inflate(R.layout.fragment_patrol_filter, container, false)
        var missingId = R.id.btn_confirm
        val btnConfirm = ViewFinder.findChildViewById(missingId, view) as Button?
        if (btnConfirm != null) {
            missingId = R.id.btn_reset
            val btnReset = ViewFinder.findChildViewById(missingId, view) as Button?
            if (btnReset != null) {
                missingId = R.id.filter_lv
                val filterList = ViewFinder.findChildViewById(missingId, view) as ListView?
                if (filterList != null) {
                    binding = h(view as LinearLayout, btnConfirm, btnReset, filterList, 29)
                    // The header is inflated without a parent and is not attached here;
                    // onViewCreated adds it to the list.
                    val inflate = layoutInflater.inflate(R.layout.filter_header, null, false)
                    var headerMissingId = R.id.button_highprice
                    val highPriceText = ViewFinder.findChildViewById(headerMissingId, inflate) as EditText?
                    if (highPriceText != null) {
                        headerMissingId = R.id.button_lowprice
                        val lowPriceText = ViewFinder.findChildViewById(headerMissingId, inflate) as EditText?
                        if (lowPriceText != null) {
                            headerMissingId = R.id.filter_price_between_ll
                            // These two header views are only checked for presence and are not
                            // kept.
                            if (ViewFinder.findChildViewById(headerMissingId, inflate) as LinearLayout? != null) {
                                headerMissingId = R.id.filter_price_between_rl
                                if (ViewFinder.findChildViewById(headerMissingId, inflate) as TextView? != null) {
                                    headBinding = w2_2(inflate as LinearLayout, highPriceText, lowPriceText, 16)
                                    headerView = inflate
                                    return binding.c_4 as LinearLayout
                                }
                            }
                        }
                    }
                    // Reached when a header lookup fails; the name comes from headerMissingId,
                    // which holds the ID that failed.
                    val resourceName = inflate.resources.getResourceName(headerMissingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters below: the header is added before the adapter is set further down, as
        // older ListView versions require.
        super.onViewCreated(view, savedInstanceState)

        (binding.f as ListView).addHeaderView(headerView)

        // Title bar padding is applied to the list only when the host is a BaseActivity; other
        // hosts get none.
        if (activity != null) {
            if (activity is BaseActivity) {
                EdgeBar.setTitleBarPadding(requireActivity(), binding.f as ListView)
            }
        }

        // The price fields are taken from the header binding created in onCreateView.
        lowPrice = headBinding.d as EditText
        highPrice = headBinding.c as EditText

        (binding.e as Button).setOnClickListener(FilterClickListener(this,0))
        (binding.d as Button).setOnClickListener(FilterClickListener(this,1))

        (binding.f as ListView).adapter = adapter

        // A pending reset empties both adapter lists, calls resetFilters and clears the flag, so
        // it runs once per request.
        if (needsReset) {
            adapter.typeModels.clear()
            adapter.pendingModels.clear()
            getAdapter().resetFilters()
            needsReset = false
        }
    }

}
