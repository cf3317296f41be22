/*
 * An Android activity for creating or editing an AddressBean through a form of five text fields,
 * some buttons and an optional history list. onCreate fills the form from the intent's bean and
 * wires the views. Each text change calls updateConfirmButtons, which enables or disables the
 * action views. A confirm click validates the fields, copies them into the bean and launches
 * saveAddress in lifecycleScope. Results come back through EventBus AddressResultEvent (finish or
 * reload the list) and through onActivityResult (hand a picked bean back to the caller); binding
 * exists only after getLayout has run.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.OrderDetailBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.adapter.newConfirmOrder.JYAddressReceiptAdapter
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.event.AddressResultEvent
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import decoration.DividerDecoration
import app.dialog.AddressSelectDialog
import kotlinx.coroutines.launch
import app.jf.listener.ClickDispatcher
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.ConfirmDialog
import app.util.CommonUtils
import app.util.EmojiFilter
import views.ViewFinder

class JYAddressEditorActivity : BaseKotlinActivity(), View.OnClickListener, TextWatcher {

    /**
     * Assigned only in getLayout; as a lateinit, any getBinding() call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OrderDetailBinding

    fun getBinding(): OrderDetailBinding = binding
    val lengthLimitHolder = lazy(ServiceFactory(25))

    /**
     * Created only when fromWhere is 80, so a null here means the history list was never set up.
     */
    var receiptAdapter: JYAddressReceiptAdapter? = null
    var areaDialog: AddressSelectDialog? = null
    var loadingDialog: ConfirmDialog? = null

    companion object {
        const val INITIAL_FROM_WHERE = 0
    }

    /**
     * True exactly when the intent carried an AddressBean; it picks the title and gates the
     * right-hand title text.
     */
    var isEditMode = false
    /**
     * Starts as the intent's bean, or is created on the first valid confirm; the confirm path
     * writes the form values into it before saving.
     */
    var addressBean: AddressBean? = null
    /**
     * Holds -1 until onCreate reads the intent, where a missing extra or a null intent gives 80.
     */
    var fromWhere = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The isRegistered check keeps the activity from being registered twice if onCreate runs
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // setFilters replaces any filters already on a view, such as a length limit from XML, so
        // these five fields end up with only the emoji filter.
        val emojiFilters = arrayOf<InputFilter>(EmojiFilter())
        (getBinding().tableLayout as EditText).setFilters(emojiFilters)
        (getBinding().btnLayout4 as EditText).setFilters(emojiFilters)
        (getBinding().emptyView as EditText).setFilters(emojiFilters)
        getBinding().textBtn10.setFilters(emojiFilters)
        (getBinding().btnLayout3 as EditText).setFilters(emojiFilters)

        // A missing or non-AddressBean extra yields null through the safe cast, which puts the
        // screen in create mode.
        val extraModel = intent?.getSerializableExtra("intent_key_address_model")
        addressBean = extraModel as? AddressBean
        fromWhere = intent?.getIntExtra("intent_from_where", 80) ?: 80
        val showDeleteButton = intent?.getBooleanExtra("key_show_right_delete", false) ?: false

        isEditMode = addressBean != null
        val bean = addressBean
        if (bean != null) {
            // Each field is filled only when the bean value is non-empty, so empty values leave
            // the layout's own text in place; setSelection moves the cursor to the end.
            if (!TextUtils.isEmpty(bean.true_name)) {
                (getBinding().btnLayout4 as EditText).setText(bean.true_name)
                (getBinding().btnLayout4 as EditText).setSelection((getBinding().btnLayout4 as EditText).text.length)
            }
            // mob_phone wins over telphone; with mob_phone empty and telphone set, telphone is
            // shown, and on confirm that text is saved back into mob_phone.
            if (!TextUtils.isEmpty(bean.mob_phone)) {
                (getBinding().emptyView as EditText).setText(bean.mob_phone)
                (getBinding().emptyView as EditText).setSelection((getBinding().emptyView as EditText).text.length)
            } else if (!TextUtils.isEmpty(bean.telphone)) {
                (getBinding().emptyView as EditText).setText(bean.telphone)
                (getBinding().emptyView as EditText).setSelection((getBinding().emptyView as EditText).text.length)
            }
            if (!TextUtils.isEmpty(bean.area_info)) {
                getBinding().textBtn10.setText(bean.area_info)
            }
            if (!TextUtils.isEmpty(bean.address)) {
                (getBinding().btnLayout3 as EditText).setText(bean.address)
                (getBinding().btnLayout3 as EditText).setSelection((getBinding().btnLayout3 as EditText).text.length)
            }
        }

        // The area dialog is built once per activity instance and reused by each area click.
        if (areaDialog == null) {
            areaDialog = AddressSelectDialog(this)
            areaDialog?.dialog = AddressSelectListener(this)
        }

        // Title is chosen by isEditMode, so a bean in the intent always gives the edit title.
        val titleText = if (isEditMode) "编辑收货地址" else "新建地址"
        (getBinding().swipe as JYTitleBar).setTitleText(titleText)
        (getBinding().swipe as JYTitleBar).setShowRightTextView(showDeleteButton && isEditMode)
        (getBinding().swipe as JYTitleBar).setRightTextViewTextSize(14.0f)
        (getBinding().swipe as JYTitleBar).tvRightText?.setPadding(
            com.blankj.utilcode.util.SizeUtils.dp2px(15.0f),
            0,
            com.blankj.utilcode.util.SizeUtils.dp2px(15.0f),
            0
        )
        (getBinding().swipe as JYTitleBar).setLeftImageViewOnClickListener(AddressEditorClickListener(this, 0))
        (getBinding().swipe as JYTitleBar).setRightTextViewOnClickListener(AddressEditorClickListener(this, 1))

        // All of these views route to onClick, which tells them apart by view id.
        getBinding().textBtn.setOnClickListener(this)
        getBinding().bannerViewPager.setOnClickListener(this)
        (getBinding().tableLayout as EditText).addTextChangedListener(this)
        getBinding().tableLayout.onFocusChangeListener = SearchFocusChangeListener(this, 0)
        getBinding().textBtn5.setOnClickListener(this)

        getBinding().btnLayout2.setOnClickListener(this)
        getBinding().textBtn10.setOnClickListener(this)
        getBinding().appBarLayout.setOnClickListener(this)

        (getBinding().btnLayout4 as EditText).addTextChangedListener(this)
        (getBinding().emptyView as EditText).addTextChangedListener(this)
        getBinding().textBtn10.addTextChangedListener(this)
        (getBinding().btnLayout3 as EditText).addTextChangedListener(this)

        getBinding().textBtn.visibility = View.INVISIBLE
        getBinding().bannerViewPager.visibility = View.GONE
        // The prefill above ran before the text watchers were attached, so onTextChanged never
        // fired for it; this call brings the button states in line with the prefilled text.
        updateConfirmButtons()
        getBinding().textBtn5.visibility = View.GONE
        getBinding().textBtn6.visibility = View.GONE
        getBinding().recyclerView.visibility = View.GONE

        // The history list appears only for fromWhere 80, which is also the default when the extra
        // is missing.
        if (fromWhere == 80) {
            getBinding().textBtn5.visibility = View.VISIBLE
            receiptAdapter = JYAddressReceiptAdapter()
            receiptAdapter?.isFirstOnly(true)
            receiptAdapter?.setEnableLoadMore(false)
            receiptAdapter?.functionAreaGone = false
            // Replaced right away by the listener set next
            receiptAdapter?.onItemClickListener = ClickDispatcher(14)
            receiptAdapter?.onItemClickListener = AddressSelectListener(this)
            val layoutManager = LinearLayoutManager(this)
            // Orientation 1 is LinearLayoutManager.VERTICAL.
            layoutManager.orientation = 1
            (getBinding().recyclerView as RecyclerView).layoutManager = layoutManager
            (getBinding().recyclerView as RecyclerView).addItemDecoration(DividerDecoration(this, 1, R.drawable.divider_10_solid_transparent))
            (getBinding().recyclerView as RecyclerView).adapter = receiptAdapter
            // The first load starts here; onResume and onAddressResult can start later reloads.
            loadReceiptList()
        }
    }

    /**
     * Each call starts a new coroutine in lifecycleScope; earlier loads are not cancelled, and all
     * of them are cancelled when the activity is destroyed.
     */
    fun loadReceiptList() {
        lifecycleScope.launch { historyAddressListCoroutine() }
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call, even when the event is posted
     * from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAddressResult(event: AddressResultEvent) {
        // Events without a bean are ignored whatever their fromWhere.
        if (event.getAddressBean() != null) {
            when (event.getFromWhere()) {
                // Both 80 and 83 close this screen; 83 is the value this activity sends when it
                // opens the address book.
                80, 83 -> finish()
                // A reload for 81 happens only when the list was set up, i.e. this screen was
                // opened with fromWhere 80.
                81 -> if (receiptAdapter != null) {
                    loadReceiptList()
                }
            }
        }
    }

    fun updateConfirmButtons() {
        // Text that is only whitespace counts as empty; "  " trims to "" and leaves both views
        // disabled.
        val hasRecognitionText = (getBinding().tableLayout as EditText).text != null && (getBinding().tableLayout as EditText).text.toString().trim().isNotEmpty()
        getBinding().bannerViewPager.isEnabled = hasRecognitionText
        getBinding().textBtn.isEnabled = hasRecognitionText
        val filledName = (getBinding().btnLayout4 as EditText).text != null && (getBinding().btnLayout4 as EditText).text.toString().trim().isNotEmpty()
        val filledPhone = (getBinding().emptyView as EditText).text != null && (getBinding().emptyView as EditText).text.toString().trim().isNotEmpty()
        val filledArea = getBinding().textBtn10.text != null && getBinding().textBtn10.text.toString().trim().isNotEmpty()
        val filledAddress = (getBinding().btnLayout3 as EditText).text != null && (getBinding().btnLayout3 as EditText).text.toString().trim().isNotEmpty()
        // For example, with name and phone filled but area and address empty, btnLayout2 is
        // enabled and appBarLayout stays disabled.
        val showClear = filledName || filledPhone || filledArea || filledAddress
        getBinding().btnLayout2.isEnabled = showClear
        // appBarLayout is enabled only when all four fields hold non-blank text.
        val allFilled = filledName && filledPhone && filledArea && filledAddress
        getBinding().appBarLayout.isEnabled = allFilled
    }

    /**
     * The views are looked up in a fixed order, and id always holds the id of the lookup just
     * made, so the exception names the first view that was not found.
     */
    override fun getLayout(): View {
            val view = layoutInflater.inflate(R.layout.address_editor_activity, null, false)
            var id = R.id.address_editor_btn_clear
            val btnClear = ViewFinder.findChildView(id, view) as Button?
            if (btnClear != null) {
                id = R.id.address_editor_btn_confirm
                val btnConfirm = ViewFinder.findChildView(id, view) as Button?
                if (btnConfirm != null) {
                    id = R.id.address_editor_btn_recognition_confirm
                    val btnRecognitionConfirm = ViewFinder.findChildView(id, view) as Button?
                    if (btnRecognitionConfirm != null) {
                        id = R.id.address_editor_et_detail
                        val etDetail = ViewFinder.findChildView(id, view) as EditText?
                        if (etDetail != null) {
                            id = R.id.address_editor_et_name
                            val etName = ViewFinder.findChildView(id, view) as EditText?
                            if (etName != null) {
                                id = R.id.address_editor_et_phone_number
                                val etPhoneNumber = ViewFinder.findChildView(id, view) as EditText?
                                if (etPhoneNumber != null) {
                                    id = R.id.address_editor_et_recognition
                                    val etRecognition = ViewFinder.findChildView(id, view) as EditText?
                                    if (etRecognition != null) {
                                        id = R.id.address_editor_fl_bottom_container
                                        val flBottomContainer = ViewFinder.findChildView(id, view) as FrameLayout?
                                        if (flBottomContainer != null) {
                                            id = R.id.address_editor_historical_recyclerView
                                            val historicalRecyclerView = ViewFinder.findChildView(id, view) as RecyclerView?
                                            if (historicalRecyclerView != null) {
                                                id = R.id.address_editor_iv_clear_recognition_text
                                                val ivClearRecognitionText = ViewFinder.findChildView(id, view) as ImageView?
                                                if (ivClearRecognitionText != null) {
                                                    id = R.id.address_editor_loadingView
                                                    val loadingView = ViewFinder.findChildView(id, view) as JYLoadingView?
                                                    if (loadingView != null) {
                                                        id = R.id.address_editor_titleBar
                                                        val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
                                                        if (titleBar != null) {
                                                            id = R.id.address_editor_tv_address_area
                                                            val tvAddressArea = ViewFinder.findChildView(id, view) as TextView?
                                                            if (tvAddressArea != null) {
                                                                id = R.id.address_editor_tv_address_book
                                                                val tvAddressBook = ViewFinder.findChildView(id, view) as TextView?
                                                                if (tvAddressBook != null) {
                                                                    id = R.id.address_editor_tv_historical_address
                                                                    val tvHistoricalAddress = ViewFinder.findChildView(id, view) as TextView?
                                                                    if (tvHistoricalAddress != null) {
                                                                        // The sixteen views are passed to the binding
                                                                        // constructor positionally; the order here must
                                                                        // match its parameter order.
                                                                        val binding = OrderDetailBinding(
                                                                            view as RelativeLayout,
                                                                            btnClear,
                                                                            btnConfirm,
                                                                            btnRecognitionConfirm,
                                                                            etDetail,
                                                                            etName,
                                                                            etPhoneNumber,
                                                                            etRecognition,
                                                                            flBottomContainer,
                                                                            historicalRecyclerView,
                                                                            ivClearRecognitionText,
                                                                            loadingView,
                                                                            titleBar,
                                                                            tvAddressArea,
                                                                            tvAddressBook,
                                                                            tvHistoricalAddress
                                                                        )
                                                                        // From here on getBinding() works; the return value
                                                                        // is btnLayout taken from the new binding.
                                                                        this.binding = binding
                                                                        return getBinding().btnLayout
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the id of that
            // failed lookup into its resource name for the message.
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
        }

    /**
     * Hands the base class homeCategoryTabLayout from the binding.
     */
    override fun getBottomInsetView(): View =
        getBinding().homeCategoryTabLayout

    override fun getReturnView(): JYTitleBar =
        getBinding().swipe as JYTitleBar

    override fun onClick(v: View) {
        when (v.id) {
            // After clearing the field, requestFocus puts the cursor back into it; the TextWatcher
            // then disables the recognition views.
            R.id.address_editor_iv_clear_recognition_text -> {
                (getBinding().tableLayout as EditText).setText("")
                getBinding().tableLayout.requestFocus()
            }
            R.id.address_editor_btn_recognition_confirm -> {
                // A null Editable and blank text both end up as null or empty, and isNullOrEmpty
                // treats the two the same.
                val input = if ((getBinding().tableLayout as EditText).text != null) (getBinding().tableLayout as EditText).text.toString().trim() else null
                if (!input.isNullOrEmpty()) {
                    getBinding().textBtn2.visibility = View.VISIBLE
                    // textBtn2 is made visible before the coroutine starts; the trimmed input is
                    // what gets passed on.
                    lifecycleScope.launch { recognizeAddressCoroutine(input) }
                } else {
                    CommonUtils.showFormattedToastAlt("请输入要验证的地址")
                }
            }
            // Each setText("") goes through the TextWatcher, so after the last field is cleared
            // both btnLayout2 and appBarLayout become disabled.
            R.id.address_editor_btn_clear -> {
                (getBinding().btnLayout4 as EditText).setText("")
                (getBinding().emptyView as EditText).setText("")
                getBinding().textBtn10.setText("")
                (getBinding().btnLayout3 as EditText).setText("")
            }
            R.id.address_editor_btn_confirm -> {
                // Checks run in the order name, phone, area, detail, and the first failure shows
                // its toast and stops; a filled name with an empty phone shows only the phone
                // message.
                val name = if ((getBinding().btnLayout4 as EditText).text != null) (getBinding().btnLayout4 as EditText).text.toString().trim() else null
                if (name.isNullOrEmpty()) {
                    CommonUtils.showFormattedToastAlt("姓名不能为空")
                    return
                }
                val phone = if ((getBinding().emptyView as EditText).text != null) (getBinding().emptyView as EditText).text.toString().trim() else null
                if (phone.isNullOrEmpty()) {
                    CommonUtils.showFormattedToastAlt("手机号码不能为空")
                    return
                }
                val area = if (getBinding().textBtn10.text != null) getBinding().textBtn10.text.toString().trim() else null
                if (area.isNullOrEmpty()) {
                    CommonUtils.showFormattedToastAlt("请选择省份城市")
                    return
                }
                val detail = if ((getBinding().btnLayout3 as EditText).text != null) (getBinding().btnLayout3 as EditText).text.toString().trim() else null
                if (detail.isNullOrEmpty()) {
                    CommonUtils.showFormattedToastAlt("请输入详细地址")
                    return
                }
                if (addressBean == null) {
                    addressBean = AddressBean()
                }
                // The trimmed name is stored in both true_name and tname.
                addressBean?.true_name = (getBinding().btnLayout4 as EditText).text.toString().trim()
                addressBean?.tname = (getBinding().btnLayout4 as EditText).text.toString().trim()
                addressBean?.mob_phone = (getBinding().emptyView as EditText).text.toString().trim()
                addressBean?.address = (getBinding().btnLayout3 as EditText).text.toString().trim()
                // This checks the bean's area_id, not the area text, so area text alone does not
                // pass if the bean has no area_id; the bean's name, phone and address were already
                // overwritten above.
                if (TextUtils.isEmpty(addressBean?.area_id)) {
                    CommonUtils.showFormattedToastAlt("请选择省份城市")
                    return
                }
                // A null address_id is turned into an empty string before saving.
                if (addressBean?.address_id == null) {
                    addressBean?.address_id = ""
                }
                // area_info comes from the displayed text, not from the bean's earlier value.
                addressBean?.area_info = getBinding().textBtn10.text.toString().trim()
                getBinding().textBtn2.visibility = View.VISIBLE
                // The !! does not throw here, because addressBean was assigned above when it was
                // null.
                lifecycleScope.launch { saveAddress(addressBean!!) }
            }
            R.id.address_editor_tv_address_area -> {
                // The null check matters only before onCreate has built the dialog.
                if (areaDialog != null) {
                    areaDialog?.show()
                }
            }
            R.id.address_editor_tv_address_book -> {
                val intent = Intent(v.context, JYAddressReceiptActivity::class.java)
                // 83 goes out as fromWhere; an AddressResultEvent carrying 83 finishes this screen
                // in onAddressResult.
                intent.putExtra("intent_from_where", 83)
                // Request code 1000 is the one onActivityResult matches.
                startActivityForResult(intent, 1000)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request 1000 is handled; cancelled or other requests fall
        // through to super only.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            val bean = data?.getSerializableExtra("data") as? AddressBean
            // A picked bean is passed straight back to this activity's caller under the same
            // "data" key, and the screen closes without saving.
            if (bean != null) {
                val intent = Intent()
                intent.putExtra("data", bean)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A reload starts whenever CommonUtils.addressResult is non-null, whatever the value of
        // fromWhere.
        if (CommonUtils.addressResult != null) {
            loadReceiptList()
        }
    }

    override fun onDestroy() {
        // The cleanup below runs after super.onDestroy.
        super.onDestroy()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            // Showing dialogs are dismissed so their windows do not outlive the activity.
            if (areaDialog != null && areaDialog!!.isShowing) {
                areaDialog?.dismiss()
            }
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
            (getBinding().tableLayout as EditText).removeTextChangedListener(this)
            (getBinding().btnLayout4 as EditText).removeTextChangedListener(this)
            (getBinding().emptyView as EditText).removeTextChangedListener(this)
            getBinding().textBtn10.removeTextChangedListener(this)
            (getBinding().btnLayout3 as EditText).removeTextChangedListener(this)
        } catch (e: Exception) {
            // Any exception during cleanup is printed and swallowed, so onDestroy itself does not
            // throw from this block.
            e.printStackTrace()
        }
    }

    /**
     * Left empty; only onTextChanged is needed to recompute button states.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * This fires for every edit in any of the five watched fields, including programmatic setText
     * calls.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateConfirmButtons()
    }

    /**
     * Left empty for the same reason as beforeTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {}
}
