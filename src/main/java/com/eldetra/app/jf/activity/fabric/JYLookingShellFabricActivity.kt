/*
 * Runs a form screen for publishing a fabric request. It reads title, description, quantity and
 * phone fields, a class and a unit picked from the loaded model, and optional photos shown in a
 * horizontal list. Pressing the publish button validates the input and copies the values into
 * fields. It then either submits at once or uploads each picked photo through
 * CosUploadDownloadHelper, whose onSuccess callback adds URLs to uploadedUrls; when that list's
 * size equals pendingUploadCount, submitPublish joins the URLs and launches addLookingShell. Text
 * edits run updateSubmitState, and onGlobalLayout hides the Button while the visible window frame
 * is much shorter than the root view.
 */
package com.eldetra.app.jf.activity.fabric

import app.util.toast
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.GlobalLayoutWatcher
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.TouchDispatchListener
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.adapter.fabric.JYLookingShellFabricAdapter
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.model.MianliaoUnitModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.google.android.material.search.FifteenViews
import com.luck.picture.lib.config.PictureConfig
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferState
import app.dispatch4.DispatchRunnable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.media.SharedHelper
import app.permission.FragmentHelper
import app.util.CommonUtils
import app.util.EmojiFilter
import views.ViewFinder

/**
 * The activity registers itself as the text watcher for all four input fields, as the click
 * listener for the Button and both picker rows, as the root's global-layout listener and as the
 * upload callback; onDestroy removes the text watchers and the layout listener.
 */
class JYLookingShellFabricActivity : BaseKotlinActivity(), TextWatcher, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, CosUploadDownloadHelper.CosUploadCallBack {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    // View Binding
    lateinit var mBinding: FifteenViews

    // 数据与状态
    var model: MianliaoUnitModel? = null
    /**
     * Positions into model.classX and model.unit; onClick uses an empty name when model is null or
     * the index is out of range.
     */
    var classIndex = DEFAULT_INDEX
    var unitIndex = DEFAULT_INDEX

    /**
     * Created in onCreate with this activity as its callback; while it is null, the safe call in
     * onClick skips the upload but still counts it.
     */
    var uploadHelper: CosUploadDownloadHelper? = null
    /**
     * Number of uploads started by the latest publish click; onSuccess compares it with
     * uploadedUrls.size to decide when every photo has finished.
     */
    var pendingUploadCount = 0
    lateinit var mAdapter: JYLookingShellFabricAdapter

    /**
     * Character cap that updateSubmitState applies to the field passed as the description.
     */
    val maxLength = 200

    /**
     * Exposed as a plain Java field; cleared at the start of each publish so URLs from an earlier
     * attempt are not sent again.
     */
    @JvmField
    val uploadedUrls = ArrayList<String>()

    /**
     * These four values are captured in onClick, so a request sent after asynchronous uploads
     * carries the values present when publish was pressed.
     */
    var quantity: String = ""
    var phone: String = ""
    var className: String = ""
    var unitName: String = ""

    val serviceHolder = lazy(ServiceFactory(14))

    /**
     * Looks up each required child in turn and sets id before every lookup, so when a lookup
     * returns null the exception names the view that was missing. The tv_mark view is only checked
     * for presence and not kept, and the root layout is passed into FifteenViews twice.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_shell_fabric_looking, null, false)
        var id = R.id.ed_fabric_desc
        val descInput = ViewFinder.findChildViewById(id, view) as EditText?
        if (descInput != null) {
            id = R.id.et_fabric_contact_number
            val contactInput = ViewFinder.findChildViewById(id, view) as EditText?
            if (contactInput != null) {
                id = R.id.et_fabric_requirement
                val requirementInput = ViewFinder.findChildViewById(id, view) as EditText?
                if (requirementInput != null) {
                    id = R.id.et_fabric_title_name
                    val titleInput = ViewFinder.findChildViewById(id, view) as EditText?
                    if (titleInput != null) {
                        id = R.id.fabric_upload_photo
                        val photoList = ViewFinder.findChildViewById(id, view) as RecyclerView?
                        if (photoList != null) {
                            id = R.id.ll_looking_fabric_container
                            val containerLayout = ViewFinder.findChildViewById(id, view) as LinearLayout?
                            if (containerLayout != null) {
                                id = R.id.ll_type_class
                                val classLayout = ViewFinder.findChildViewById(id, view) as LinearLayout?
                                if (classLayout != null) {
                                    id = R.id.ll_type_number
                                    val numberLayout = ViewFinder.findChildViewById(id, view) as LinearLayout?
                                    if (numberLayout != null) {
                                        id = R.id.looking_fabric_titlebar
                                        val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
                                        if (titleBar != null) {
                                            id = R.id.pic_desc
                                            val picDesc = ViewFinder.findChildViewById(id, view) as TextView?
                                            if (picDesc != null) {
                                                val rootLayout = view as RelativeLayout
                                                id = R.id.tv_classname
                                                val classNameView = ViewFinder.findChildViewById(id, view) as TextView?
                                                if (classNameView != null) {
                                                    id = R.id.tv_fabric_publish
                                                    val publishButton = ViewFinder.findChildViewById(id, view) as Button?
                                                    if (publishButton != null) {
                                                        id = R.id.tv_mark
                                                        if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                                            id = R.id.tv_unit
                                                            val unitView = ViewFinder.findChildViewById(id, view) as TextView?
                                                            if (unitView != null) {
                                                                mBinding = FifteenViews(
                                                                        picDesc, contactInput, rootLayout, requirementInput,
                                                                        titleInput, photoList, containerLayout, classLayout,
                                                                        numberLayout, descInput, titleBar, rootLayout,
                                                                        classNameView, publishButton, unitView
                                                                )
                                                                return mBinding.c as RelativeLayout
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
        // Reached only when a lookup failed; id still holds the resource id of that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.k as JYTitleBar
    }

    override fun getBottomInsetView(): View {
        return mBinding.n as Button
    }

    /**
     * Only successful results from the gallery or camera requests are handled, and an empty media
     * list posts nothing to handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    // 处理图片选择
                    val localMediaList = SharedHelper.extractMediaResults(data)
                    if (localMediaList.isNotEmpty()) {
                        handler.post(DispatchRunnable(14, localMediaList, this))
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_fabric_publish -> { // 发布按钮
                // Hides the keyboard before validating so the toast and the layout are not
                // covered.
                if (CommonUtils.isKeyboardShown(this)) {
                    CommonUtils.hideKeyboard(this)
                }

                quantity = SharedHelpers.textString(mBinding.d as EditText)
                phone = SharedHelpers.textString(mBinding.b as EditText)
                // 校验需求量
                if (TextUtils.isEmpty(quantity).not() && (quantity.toDoubleOrNull() ?: 0.0) <= 0) {
                    CommonUtils.showFormattedToast("需求量不能为0!")
                    return
                }
                // 校验电话
                if (CommonUtils.isEmptyPattern(phone).not()) {
                    CommonUtils.showFormattedToast("请输入正确的手机号码!")
                    return
                }

                // Example: with classX of size 3 and classIndex 0, className becomes the first
                // entry; with classIndex 5 it becomes "".
                className = if (model != null && classIndex < model!!.classX.size) model!!.classX[classIndex] else ""
                unitName = if (model != null && unitIndex < model!!.unit.size) model!!.unit[unitIndex] else ""

                // 图片上传处理
                uploadedUrls.clear()
                pendingUploadCount = 0
                // onCreate puts one entry in the adapter, so a size above 1 means photos were
                // added. The Button is disabled so publish cannot start twice while uploads run,
                // and onError turns it back on.
                if (mAdapter.data.size > 1) {
                    (mBinding.n as Button).isEnabled = false
                    for (index in mAdapter.data.indices) {
                        // Entries that are not JYImageBean, add-image entries and entries without
                        // media are skipped and not counted.
                        val bean = mAdapter.data[index] as? JYImageBean ?: continue
                        if (bean.isAddImage || bean.media == null) {
                            continue
                        }
                        val path = FragmentHelper.getMediaPath(bean.media!!)
                        // Each upload is keyed "fabric_" plus its adapter position, for example
                        // "fabric_2".
                        uploadHelper?.upload(path, "fabric_$index")
                        pendingUploadCount++
                    }
                } else {
                    // With no added photos the request is sent at once; uploadedUrls was just
                    // cleared, so the image string is empty.
                    submitPublish(
                            SharedHelpers.textString(mBinding.e as EditText),
                            SharedHelpers.textString(mBinding.j as EditText),
                            quantity,
                            className,
                            unitName,
                            phone
                    )
                }
            }
            R.id.ll_type_class -> { // 选择类别
                // No popup opens until a model has loaded and its list is non-empty. The listener
                // gets 0 here and 1 in the unit branch.
                val currentModel = model ?: return
                if (currentModel.classX.isEmpty()) return

                CommonUtils.hideKeyboard(this)
                val popup = com.xiaomi.push.h(this, mBinding.l as RelativeLayout, currentModel.classX)
                popup.f = LookingShellItemClickListener(this, 0)
                popup.N(true)
            }
            R.id.ll_type_number -> { // 选择单位
                val currentModel = model ?: return
                if (currentModel.unit.isEmpty()) return

                CommonUtils.hideKeyboard(this)
                val popup = com.xiaomi.push.h(this, mBinding.l as RelativeLayout, currentModel.unit)
                popup.f = LookingShellItemClickListener(this, 1)
                popup.N(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uploadHelper = CosUploadDownloadHelper(this, this)
        // 键盘弹出监听处理
        val contentView = findViewById<View>(android.R.id.content)
        val keyboardState = com.xiaomi.push.p_2(0.toByte(), 13)
        contentView?.let {
            keyboardState.d = it
            it.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutWatcher(keyboardState, 8))
            keyboardState.e = it.layoutParams
        }

        // 过滤表情
        val emojiFilter = EmojiFilter()
        val filters = arrayOf<InputFilter>(emojiFilter)
        (mBinding.e as EditText).filters = filters
        (mBinding.j as EditText).filters = filters

        // 初始化 Adapter
        mAdapter = JYLookingShellFabricAdapter(0)
        mAdapter.isFirstOnly(true)
        mAdapter.addData(JYImageBean(true))
        mAdapter.setOnItemClickListener(LookingShellItemClickListener(this, 2))
        mAdapter.setOnItemChildClickListener(LookingShellItemClickListener(this, 3))

        // 初始化 RecyclerView
        val manager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        (mBinding.f as RecyclerView).layoutManager = manager
        (mBinding.f as RecyclerView).isNestedScrollingEnabled = false
        (mBinding.f as RecyclerView).adapter = mAdapter

        // 绑定事件
        (mBinding.k as JYTitleBar).setLeftImageViewOnClickListener(LookingShellFabricClickListener(this, 0))
        (mBinding.k as JYTitleBar).setRightTextViewOnClickListener(LookingShellFabricClickListener(this, 1))

        (mBinding.e as EditText).addTextChangedListener(this)
        (mBinding.j as EditText).addTextChangedListener(this)
        (mBinding.d as EditText).addTextChangedListener(this)
        (mBinding.b as EditText).addTextChangedListener(this)

        (mBinding.n as Button).setOnClickListener(this)
        (mBinding.h as LinearLayout).setOnClickListener(this)
        (mBinding.i as LinearLayout).setOnClickListener(this)

        (mBinding.l as RelativeLayout).viewTreeObserver.addOnGlobalLayoutListener(this)
        (mBinding.g as LinearLayout).setOnTouchListener(TouchDispatchListener(this, 2))

        // Sets the initial state: with empty fields, the Button starts disabled.
        updateSubmitState()

        // 启动协程加载数据
        lifecycleScope.launch { fetchUnit() }
    }

    /**
     * Unregisters the listeners added in onCreate and releases the upload helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mBinding.e as EditText).removeTextChangedListener(this)
        (mBinding.j as EditText).removeTextChangedListener(this)
        (mBinding.d as EditText).removeTextChangedListener(this)
        (mBinding.b as EditText).removeTextChangedListener(this)
        (mBinding.l as RelativeLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
        uploadHelper?.release()
    }

    /**
     * Compares the root view height with the bottom of the visible frame. Example: height 2000 and
     * bottom 1400 give a gap of 600, which is above 300 (15%), so the Button is hidden. A bottom
     * of 1950 gives a gap of 50, so it is shown.
     */
    override fun onGlobalLayout() {
        val r = Rect()
        (mBinding.l as RelativeLayout).getWindowVisibleDisplayFrame(r)
        val screenHeight = (mBinding.l as RelativeLayout).rootView.height
        val visibleHeight = r.bottom
        if (screenHeight - visibleHeight > screenHeight * 0.15) {
            (mBinding.n as Button).visibility = View.GONE
        } else {
            (mBinding.n as Button).visibility = View.VISIBLE
        }
    }

    /**
     * Cos上传回调
     */
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        // Results of any other type are ignored and not counted toward pendingUploadCount.
        val uploadResult = result as? COSXMLUploadTask.COSXMLUploadTaskResult ?: return
        uploadedUrls.add(uploadResult.accessUrl)
        // Example: with two photos pending, the request is sent on the second success. A failed
        // upload goes to onError instead, so the count never matches and nothing is sent.
        if (pendingUploadCount == uploadedUrls.size) {
            submitPublish(
                    SharedHelpers.textString(mBinding.e as EditText),
                    SharedHelpers.textString(mBinding.j as EditText),
                    quantity,
                    className,
                    unitName,
                    phone
            )
        }
    }

    override fun onProgress(complete: Long, target: Long) {}
    override fun onStateChanged(state: TransferState) {}
    /**
     * Re-enables the Button so publish can be pressed again after a failed upload.
     */
    override fun onError(errorMsg: String) {
        CommonUtils.showFormattedToast(errorMsg)
        (mBinding.n as Button).isEnabled = true
    }

    override fun afterTextChanged(s: Editable) {
        updateSubmitState()
    }

    /**
     * Runs from onCreate and after each edit. It cuts the description to maxLength, restores the
     * cursor and enables the Button only when the title and phone fields hold non-blank text.
     */
    fun updateSubmitState() {
        val selectionStart = (mBinding.j as EditText).selectionStart
        val selectionEnd = (mBinding.j as EditText).selectionEnd
        (mBinding.j as EditText).removeTextChangedListener(this)
        // Example: 230 characters lose positions 200 to 229 in one delete, leaving 200, so the
        // loop runs once and shows one toast.
        while ((mBinding.j as EditText).text.toString().length > maxLength) {
            (mBinding.j as EditText).text?.delete(maxLength, (mBinding.j as EditText).text.length)
            CommonUtils.showFormattedToast("最多仅支持输入200字！")
        }
        (mBinding.j as EditText).setSelection(minOf(selectionStart, (mBinding.j as EditText).text.length))
        (mBinding.j as EditText).addTextChangedListener(this)
        (mBinding.n as Button).isEnabled = !TextUtils.isEmpty((mBinding.e as EditText).text.toString().trim()) &&
                !TextUtils.isEmpty((mBinding.b as EditText).text.toString().trim())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * 提交发布请求
     */
    fun submitPublish(title: String, desc: String, qty: String, clsName: String, untName: String, phone: String) {
        // Shows the loading image and disables the Button before the request starts.
        addRefreshImage()
        (mBinding.n as Button).isEnabled = false

        // URLs are joined with commas, for example "u1,u2"; with no uploads the string is empty.
        val images = if (uploadedUrls.isNotEmpty()) {
            TextUtils.join(",", uploadedUrls)
        } else {
            ""
        }

        // Runs in lifecycleScope, so the request coroutine is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch { addLookingShell(title, clsName, qty, untName, desc, phone, images) }
    }
}
