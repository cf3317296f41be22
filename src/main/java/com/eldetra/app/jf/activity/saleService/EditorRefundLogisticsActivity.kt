/*
 * Lets the user enter return logistics for a refund: a tracking number, typed or scanned, and a
 * delivery company picked on another screen, then submits them. The scan icon requests camera and
 * storage permissions under request code 111. That permission result starts the HMS scanner under
 * request code 1. The company row opens ExpressListActivity under request code 123. Both results
 * return through onActivityResult, which fills the two text fields and companyId/companyName.
 * Submitting checks those fields and refundId, which onCreate reads from the launching intent.
 */
package com.eldetra.app.jf.activity.saleService

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.ExpressListActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.bean.DeliverCompanyBean
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.databinding.ActivityEditorRefundLogisticsBinding
import com.eldetra.app.jf.widgets.JYTitleBar
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import kotlinx.coroutines.launch
import app.util.CommonUtils

class EditorRefundLogisticsActivity : BaseKotlinActivity(), View.OnClickListener {
    lateinit var mBinding: ActivityEditorRefundLogisticsBinding
    /**
     * Copied into a new ArrayList each time the company picker opens, so the picker gets the
     * contents as they stand at click time.
     */
    val expressList = arrayListOf<DeliverCompanyBean.ListBean>()
    private var companyName = ""
    /**
     * Set from the picker's "cid" extra, and becomes empty if that extra is missing, even when a
     * company was chosen before.
     */
    var companyId = ""
    var refundId = ""

    companion object {
        const val UNSET_VALUE = 0
    }

    /**
     * This is a Lazy holder, not a delegate, so the service is built and cast to OrderService on
     * the first helper.value access.
     */
    val helper = lazy { ServiceFactory(11)() as OrderService }

    override fun getLayout(): View {
        mBinding = ActivityEditorRefundLogisticsBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.activityEditorRefundLogisticsTitleBar
    }

    override fun getBottomInsetView(): View? {
        return mBinding.activityEditorRefundLogisticsBtnCommit
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or data-less results are ignored for both request codes, and the fields keep
        // their old text.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                //扫描
                1 -> {
                    // A missing code reads as 0, so such a result takes the success path and then
                    // fails on the null scan result below.
                    val scanType = data.getIntExtra("SCAN_RESULT_CODE", 0)
                    if (scanType == 0) {
                        val scanResult: HmsScan? = data.getParcelableExtra("SCAN_RESULT")
                        scanResult?.let {
                            val orderNumber = it.originalValue
                            if (TextUtils.isEmpty(orderNumber)) {
                                CommonUtils.showFormattedToastAlt("扫码失败请重试！")
                            } else {
                                mBinding.activityEditorRefundLogisticsEtDeliver.setText(orderNumber)
                            }
                        } ?: CommonUtils.showFormattedToastAlt("扫码失败请重试！")
                    } else {
                        // For nonzero codes, 1 asks the user to enable camera permission, 2 asks
                        // for read permission, and any other code reports a failed scan.
                        when (scanType) {
                            1 -> {
                                CommonUtils.showFormattedToastAlt("请打开相机权限")
                            }

                            2 -> {
                                CommonUtils.showFormattedToastAlt("请打开读取权限")
                            }

                            else -> {
                                CommonUtils.showFormattedToastAlt("扫码失败请重试！")
                            }
                        }
                    }
                }

                //物流公司
                123 -> {
                    companyId = data.getStringExtra("cid") ?: ""
                    companyName = data.getStringExtra("cname") ?: ""
                    // An empty name leaves the old company text in the field, while companyId
                    // above has already been overwritten.
                    if (!TextUtils.isEmpty(companyName)) {
                        mBinding.activityEditorRefundLogisticsEtSelectCompany.setText(companyName)
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            //扫码
            R.id.activity_editor_refund_logistics_iv_scan -> {
                //动态权限
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 111
                )
            }
            //物流公司
            R.id.activity_editor_refund_logistics_iv_select, R.id.activity_editor_refund_logistics_ll_select -> {
                val intent = Intent(this, ExpressListActivity::class.java)
                intent.putExtra("express", ArrayList(expressList))
                startActivityForResult(intent, 123)
            }
            //提交
            R.id.activity_editor_refund_logistics_btn_commit -> {
                // Checks run in order, tracking number first and then company, and both are
                // trimmed, so text that is only whitespace counts as empty.
                if (TextUtils.isEmpty(mBinding.activityEditorRefundLogisticsEtDeliver.text.toString().trim())) {
                    CommonUtils.showFormattedToastAlt("请输入物流单号")
                } else if (TextUtils.isEmpty(mBinding.activityEditorRefundLogisticsEtSelectCompany.text.toString().trim())) {
                    CommonUtils.showFormattedToastAlt("请输入物流公司")
                } else if (!TextUtils.isEmpty(refundId)) {
                    lifecycleScope.launch {
                        submitRefundLogisticsCoroutine()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refundId = intent?.getStringExtra("refundId") ?: ""
        // mBinding must already have been set by getLayout here, because reading a lateinit
        // property before it is set throws.
        mBinding.activityEditorRefundLogisticsIvScan.setOnClickListener(this)
        mBinding.activityEditorRefundLogisticsIvSelect.setOnClickListener(this)
        mBinding.activityEditorRefundLogisticsLlSelect.setOnClickListener(this)
        mBinding.activityEditorRefundLogisticsBtnCommit.setOnClickListener(this)
        lifecycleScope.launch {
            loadExpressListCoroutine()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The scanner starts whatever grantResults holds, and its result comes back to
        // onActivityResult under request code 1.
        if (requestCode == 111) {
            ScanUtil.startScan(
                this, 1, HmsScanAnalyzerOptions.Creator().create()
            )
        }
    }
}
