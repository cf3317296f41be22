/*
 * Shows a bottom sheet in which an address is picked one region level at a time. Construction
 * inflates the layout and throws at once if a required child view is missing. It then wires the
 * two list adapters and sends the first region request with an empty code. Each request goes
 * through addressService, and its reply reaches a ResponseDispatcher bound to this dialog on the
 * main thread, while requestCount limits how deep requests may go. show clears the picked names
 * and codes, and dismiss rewinds the count, the header list and the top-level data, so the next
 * opening starts over.
 */
package app.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dispatch5.ResponseDispatcher
import app.util.CallbackObserver
import app.view.ViewUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.LocationAddressBean
import com.eldetra.app.jf.net.AddressService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.Adapter.NewAddressSelectContentAdapter
import com.eldetra.app.jf.widgets.Adapter.NewAddressSelectHeaderAdapter
import com.xiaomi.push.h
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class AddressSelectDialog(context: Context) : BottomSheetDialog(context), View.OnClickListener {

    @JvmField val binding: h

    @JvmField val headerAdapter: NewAddressSelectHeaderAdapter

    @JvmField val contentAdapter: NewAddressSelectContentAdapter

    /**
     * Built when the dialog is constructed; the !! throws a NullPointerException if RetrofitHelper
     * returns no service, so construction fails instead of a later request.
     */
    val addressService: AddressService = RetrofitHelper.getService()!!.create(AddressService::class.java)

    @JvmField var dialog: AddressSelectCallback? = null

    /**
     * Depth gate read by loadRegions; this class never increases it, and only dismiss resets it to
     * 0.
     */
    @JvmField var requestCount = 0

    @JvmField var provinceName = ""
    @JvmField var cityName = ""
    @JvmField var districtName = ""
    @JvmField var streetName = ""
    @JvmField var townName = ""
    @JvmField var villageName = ""

    @JvmField var regionCode = ""
    @JvmField var regionName = ""

    init {
        val view = layoutInflater.inflate(R.layout.dialog_new_address_selelct, null, false)
        // 布局中缺少必需的子 View 时抛出
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val contentRv = ViewUtils.findChildViewById(R.id.dialog_address_content_rv, view) as RecyclerView?
            ?: throw missingView(R.id.dialog_address_content_rv)
        // The cast throws ClassCastException if the layout root is not a NestedScrollView.
        val root = view as NestedScrollView
        val tipTitle = ViewUtils.findChildViewById(R.id.dialog_select_tip_title, view) as TextView?
            ?: throw missingView(R.id.dialog_select_tip_title)
        val topRv = ViewUtils.findChildViewById(R.id.dialog_top_rv, view) as RecyclerView?
            ?: throw missingView(R.id.dialog_top_rv)
        val closeImage = ViewUtils.findChildViewById(R.id.img_dialog_close, view) as ImageView?
            ?: throw missingView(R.id.img_dialog_close)
        // Only checked for presence; the result is discarded because the binding does not take
        // these two views.
        ViewUtils.findChildViewById(R.id.rl_dialog_title, view) as RelativeLayout?
            ?: throw missingView(R.id.rl_dialog_title)
        ViewUtils.findChildViewById(R.id.tv_dialog_detail_title, view) as TextView?
            ?: throw missingView(R.id.tv_dialog_detail_title)

        binding = h(root, contentRv, tipTitle, topRv, closeImage, 25)
        setContentView(root)
        try {
            // If the bottom sheet container is absent, the !! throws, the catch prints the trace
            // and the sheet keeps its default background.
            findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)!!
                .setBackgroundResource(com.evvevik.app.framework.R.color.transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Sent before the adapters are assigned; the reply is delivered on the main thread, so
        // when the dialog is built there it cannot arrive until this init block has finished.
        loadRegions("")

        headerAdapter = NewAddressSelectHeaderAdapter()

        contentAdapter = NewAddressSelectContentAdapter()

        (binding.c_4 as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.e as RecyclerView).layoutManager = LinearLayoutManager(context)

        (binding.d as TextView).text = "请选择省份/地区"

        contentAdapter.setOnItemClickListener(AddressItemClickListener(this))

        (binding.f as ImageView).setOnClickListener(this)
    }

    /**
     * The names and ids of the last pick are cleared here, not in dismiss, because the last level
     * dismisses before it reports them.
     */
    override fun show() {
        provinceName = ""
        cityName = ""
        districtName = ""
        streetName = ""
        townName = ""
        villageName = ""
        regionCode = ""
        regionName = ""
        super.show()
    }

    override fun dismiss() {
        // requestCount must go back to 0 before loadRegions, or the depth gate could refuse the
        // top-level request; the header trail is emptied so the next opening shows no earlier
        // picks.
        requestCount = 0
        headerAdapter.data.clear()
        loadRegions("")
        super.dismiss()
    }

    /**
     * An empty code, as passed by init and dismiss, asks for the first level.
     */
    fun loadRegions(regionCode: String) {
        // 以下地区编码在 requestCount 为 3 时停止请求，其余在大于 3 时停止
        if (TextUtils.equals("110000", regionCode) || TextUtils.equals("120000", regionCode) || TextUtils.equals("310000", regionCode) || TextUtils.equals(
                "500000",
                regionCode
            ) || TextUtils.equals("710000", regionCode) || TextUtils.equals("810000", regionCode) || TextUtils.equals(
                "820000",
                regionCode
            )
        ) {
            // Example: with requestCount 3, code 110000 returns here without a request, while any
            // other code still requests and is stopped only from 4 upward.
            if (requestCount == 3) {
                return
            }
        } else if (requestCount > 3) {
            return
        }

        // subscribeOn runs the call on the IO pool and observeOn hands the reply to the dispatcher
        // on the main thread.
        addressService.getRegion(regionCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(ResponseDispatcher(this, 6)))
    }


    override fun onClick(v: View) {
        // Only the close icon is given this listener, so clicks with any other id are ignored.
        if (v.id == R.id.img_dialog_close) {
            dialog = dialog
            dismiss()
        }
    }

}
