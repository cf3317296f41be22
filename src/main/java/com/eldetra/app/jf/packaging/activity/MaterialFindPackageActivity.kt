/*
 * Runs a form page for posting a sourcing request, titled 找辅料 or 找包装 by packingType, with six text
 * fields, a picture grid and a release button. On release, onClick checks the fields, resets the
 * upload state and hands each picked image to CosUploadDownloadHelper; with no images it submits
 * at once. Each upload reports back through onSuccess or onError, which fill uploadedPaths and
 * failedCount, and onSuccess submits once uploadedPaths reaches uploadCount. submitPacking sends
 * the form and the joined paths through GoodsDetailService and finishes the page on success.
 * mBinding is set in getLayout, and every later view access goes through it.
 */
package com.eldetra.app.jf.packaging.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PageBinding
import com.luck.picture.lib.config.PictureConfig
import decoration.GridSpacingItemDecoration
import app.media.SharedHelper
import app.permission.FragmentHelper
import app.util.CommonUtils
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.adapter.JYFeedBackAddImgAdapter
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import kotlinx.coroutines.launch

class MaterialFindPackageActivity : BaseKotlinActivity(), View.OnClickListener,
    CosUploadDownloadHelper.CosUploadCallBack {

    /**
     * Set only in getLayout; onCreate, the click handler and the upload callbacks all read views
     * through it, so any use before getLayout throws the lateinit exception.
     */
    lateinit var mBinding: PageBinding
    /**
     * Built lazily, so the service object is first created when submitPacking sends a request.
     */
    val service: GoodsDetailService by lazy { ServiceFactory(2).invoke() as GoodsDetailService }
    lateinit var mAdapter: JYFeedBackAddImgAdapter
    /**
     * Read from the launching intent in onCreate; it picks the page title, is passed on to the
     * history page and goes into the request as its title argument.
     */
    var packingType: String? = null
    /**
     * Stays null until onCreate; while it is null, the release loop uploads nothing and shows the
     * path-failure toast for each image.
     */
    var cosHelper: CosUploadDownloadHelper? = null
    /**
     * Counts the uploads started by the current release; together with uploadedPaths and
     * failedCount it tells whether every upload has reported back.
     */
    var uploadCount = 0
    /**
     * Filled by onSuccess in completion order, which need not match the grid order, and joined
     * with commas into the request's image field.
     */
    val uploadedPaths = ArrayList<String>()
    /**
     * Raised on the UI thread by onError; it only feeds the busy check in onClick and never
     * triggers a submission.
     */
    private var failedCount = 0

    companion object {
        /**
         * Exposed as a static field for Java callers; onActivityResult passes it to
         * DispatchRunnable along with the picked media.
         */
        @JvmField
        val DEFAULT_VALUE = 0

        // Sends the request with the uploaded image paths, then closes the page on success
        suspend fun MaterialFindPackageActivity.submitPacking(
            subtitle: String, content: String, price: String, count: String,
            contactName: String, phone: String, title: String
        ) {
            // Every exit path below calls dismissRefreshImage, so each call leaves the refresh
            // image removed again.
            addRefreshImage()
            try {
                // With no uploaded paths the request carries an empty image field; two uploads
                // give "pathA,pathB".
                val imagePath = if (uploadedPaths.isNotEmpty()) TextUtils.join(",", uploadedPaths) else ""
                // Arguments are positional: the page title text arrives as subtitle and
                // packingType arrives as title.
                service.postPackingNeedAddSuspend(
                    title, subtitle, content, contactName, phone, count,
                    price, imagePath
                )
            } catch (runTimeException: Exception) {
                // Any failure of the request, network or server, ends here: the button is enabled
                // again, a retry toast shows, and the page stays open with its input intact.
                dismissRefreshImage()
                (mBinding.footerView as Button).setEnabled(true)
                CommonUtils.showFormattedToast("提交失败,请重试")
                return
            }

            // Reached only after the request returned without throwing; finish closes the form.
            try {
                dismissRefreshImage()
                (mBinding.footerView as Button).setEnabled(true)
                finish()
            } catch (exception: Exception) {
                dismissRefreshImage()
                (mBinding.footerView as Button).setEnabled(true)
            }
        }
    }

    /**
     * Only EditText views get a ContentCounterWatcher; any other view type is silently ignored,
     * and the callback never fires for it.
     */
    fun addTextWatcher(view: View, callback: () -> Unit) {
        when (view) {
            is EditText -> view.addTextChangedListener(ContentCounterWatcher(view, this, callback))
        }
    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(
            R.layout.activity_material_find_package, null,
            false
        )

        // Fails with the resource name of the first required child that is missing
        fun <T : View> findRequiredView(id: Int): T {
            // The lookup either returns the child or throws with the resource name, so a layout
            // missing any of these IDs fails here rather than at a later cast.
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        val button: Button = findRequiredView(R.id.material_find_package_btn_release)
        val contact: EditText = findRequiredView(R.id.material_find_package_et_contact)
        val contactPhone: EditText = findRequiredView(R.id.material_find_package_et_contact_phone)
        val content: EditText = findRequiredView(R.id.material_find_package_et_content)
        val hopePrice: EditText = findRequiredView(R.id.material_find_package_et_hope_price)
        val purchaseNum: EditText = findRequiredView(R.id.material_find_package_et_purchase_num)
        val title: EditText = findRequiredView(R.id.material_find_package_et_title)
        // The result is discarded; the call only checks that the layout still holds this view.
        findRequiredView<RelativeLayout>(R.id.material_find_package_rl_content)
        val picList: RecyclerView = findRequiredView(R.id.material_find_package_rv_add_pic)
        val titleBar: JYTitleBar = findRequiredView(R.id.material_find_package_titleBar)
        findRequiredView<TextView>(R.id.material_find_package_tv_contact)
        findRequiredView<TextView>(R.id.material_find_package_tv_contact_phone)
        val contentRate: TextView = findRequiredView(R.id.material_find_package_tv_content_rate)
        findRequiredView<TextView>(R.id.material_find_package_tv_hope_price)
        findRequiredView<TextView>(R.id.material_find_package_tv_purchase_num)
        findRequiredView<TextView>(R.id.material_find_package_tv_title)

        // The inflated root must be a RelativeLayout, or this cast throws a ClassCastException.
        val root = view as RelativeLayout
        mBinding = PageBinding(
            root, button, contact, contactPhone, content, hopePrice,
            purchaseNum, title, picList, titleBar, contentRate
        )
        return root

    }

    override fun getBottomInsetView(): View? {
        return mBinding.footerView as Button
    }

    override fun getReturnView(): JYTitleBar? {
        return mBinding.toolbar as JYTitleBar
    }

    /**
     * Only a successful result from the gallery picker or the camera is handled; a cancelled pick
     * or an empty media list changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                val result = SharedHelper.extractMediaResults(data)
                if (result.isNotEmpty()) {
                    // The picked media is handed to DispatchRunnable and run through
                    // runOnUiThread, which runs it at once when already on the main thread.
                    runOnUiThread(DispatchRunnable(DEFAULT_VALUE, result, this))
                }
            }
        }
    }

    /**
     * Handles the title bar's back and history buttons and the release button; clicks on other
     * views do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_titleBar_left_img -> {
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.tv_titleBar_right_text -> {
                val intent = Intent(this, MaterialPackagePublishHistoryActivity::class.java)
                intent.putExtra("packing_type", packingType)
                startActivity(intent)
            }

            R.id.material_find_package_btn_release -> {
                if (CommonUtils.isKeyboardShown(this)) {
                    CommonUtils.hideKeyboard(this)
                }

                // Each field is trimmed, and a missing text becomes "", so a field holding only
                // spaces fails the emptiness checks below.
                val title = (mBinding.contentView as EditText).text?.toString()?.trim() ?: ""
                val content = (mBinding.imageView as EditText).text?.toString()?.trim() ?: ""
                val price = (mBinding.iconView as EditText).text?.toString()?.trim() ?: ""
                val count = (mBinding.subtitleView as EditText).text?.toString()?.trim() ?: ""
                val contactName = (mBinding.bannerView as EditText).text?.toString()?.trim() ?: ""
                val contactPhone = (mBinding.rootView as EditText).text?.toString()?.trim() ?: ""

                if (TextUtils.isEmpty(title)) {
                    CommonUtils.showFormattedToast("请输入标题")
                    return
                }
                if (TextUtils.isEmpty(content)) {
                    CommonUtils.showFormattedToast("请输入描述内容")
                    return
                }
                if (TextUtils.isEmpty(price)) {
                    CommonUtils.showFormattedToast("请输入期望价格")
                    return
                }
                if (TextUtils.isEmpty(count)) {
                    CommonUtils.showFormattedToast("请输入采购数量")
                    return
                }
                if (TextUtils.isEmpty(contactName)) {
                    CommonUtils.showFormattedToast("请输入联系人")
                    return
                }
                // The contact phone is checked last, after the five required fields, and must pass
                // CommonUtils.matchesEmpty, or it is rejected with the phone-format toast.
                if (!CommonUtils.matchesEmpty((contactPhone))) {
                    CommonUtils.showFormattedToast("请输入正确的手机号码或电话号码!")
                    return
                }

                // A release waits until the uploads of an earlier attempt have all reported back.
                if (uploadedPaths.size + failedCount < uploadCount) {
                    CommonUtils.showFormattedToast("图片上传中,请稍候")
                    return
                }
                // Holds only the images whose upload actually started; an empty list decides that
                // the form goes out without waiting for callbacks.
                val list = mutableListOf<JYImageBean>()
                // All are reset on every release, so paths and counts from an earlier attempt
                // never count toward this submission.
                uploadedPaths.clear()
                uploadCount = 0
                failedCount = 0

                // The grid always holds the add-image placeholder, so a size of 1 means no picture
                // was chosen.
                if (this::mAdapter.isInitialized && mAdapter.data.size > 1) {
                    for (i in mAdapter.data.indices) {
                        val item = mAdapter.data[i]
                        // The placeholder and items without media are skipped, so the index i can
                        // jump; the second real picture may still be "material_2".
                        if (item is JYImageBean && !item.isAddImage() && item.getMedia() != null) {
                            val sourcePath = FragmentHelper.getMediaPath(item.getMedia())
                            if (cosHelper != null && !TextUtils.isEmpty(sourcePath)) {
                                // The key includes the item's grid index, so two pictures in the
                                // same release never share a key.
                                cosHelper?.upload(sourcePath, "material_$i")
                                uploadCount++
                                list.add(item)
                            } else {
                                // An image whose path cannot be read is left out; if every image
                                // fails this way, the list stays empty and the form is submitted
                                // without images.
                                CommonUtils.showFormattedToast("图片地址获取失败,请重新选择图片")
                            }
                        }
                    }
                }

                // Without images to upload the request is sent right away
                if (list.isEmpty()) {
                    // lifecycleScope ties the request to this activity, so the coroutine is
                    // cancelled if the page is destroyed before the server answers.
                    lifecycleScope.launch {
                        submitPacking(
                            title, content, count,
                            price, contactName, contactPhone, packingType ?: ""
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * mBinding must already be set by getLayout before these lines, or the first toolbar access
     * throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 CoS
        cosHelper = CosUploadDownloadHelper(this, this)

        // A missing extra leaves packingType null; it then gets the 找包装 title and is sent as "".
        packingType = intent.getStringExtra("packing_type")

        if (TextUtils.equals("1", packingType)) {
            (mBinding.toolbar as JYTitleBar).setTitleText("找辅料")
        } else {
            (mBinding.toolbar as JYTitleBar).setTitleText("找包装")
        }

        (mBinding.toolbar as JYTitleBar).setLeftImageViewOnClickListener(this)
        (mBinding.toolbar as JYTitleBar).setRightTextViewOnClickListener(this)

        (mBinding.titleView as TextView).text = "0/500"
        // All six fields share updateSubmitButton, so a change in any one re-evaluates the release
        // button.
        addTextWatcher(mBinding.imageView as EditText) { updateSubmitButton() }
        addTextWatcher(mBinding.iconView as EditText) { updateSubmitButton() }
        addTextWatcher(mBinding.subtitleView as EditText) { updateSubmitButton() }
        addTextWatcher(mBinding.contentView as EditText) { updateSubmitButton() }
        addTextWatcher(mBinding.rootView as EditText) { updateSubmitButton() }
        addTextWatcher(mBinding.bannerView as EditText) { updateSubmitButton() }

        (mBinding.footerView as Button).setOnClickListener(this)

        // The grid starts with a single add-image placeholder item; picked images join it later.
        val adapter = JYFeedBackAddImgAdapter()
        adapter.isFirstOnly(true)
        adapter.addData(JYImageBean(true))
        adapter.setOnItemClickListener(AiCreateListener(this, 29))
        adapter.setOnItemChildClickListener(PackagingAdapterHandler(2))
        mAdapter = adapter

        // The spacing decoration is given the same span count as the layout manager, 4, so gaps
        // line up with the columns.
        val gridLayoutManager = GridLayoutManager(this, 4)
        (mBinding.listView as RecyclerView).run {
            layoutManager = gridLayoutManager
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    SizeUtils.dp2px(10f),
                    0,
                    false
                )
            )
            // With nested scrolling off, the grid does not take over scroll gestures from the page
            // around it.
            isNestedScrollingEnabled = false
            setAdapter(mAdapter)
        }

    }

    /**
     * Releases the upload helper when the page is destroyed; cosHelper is only non-null after
     * onCreate has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != cosHelper) {
            cosHelper!!.release()
        }
    }

    /**
     * The path is appended before the count check, so the upload that makes uploadedPaths match
     * uploadCount triggers the submission.
     */
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        uploadedPaths.add(path)
        // Submit once every started upload has finished
        if (uploadCount == uploadedPaths.size) {
            // The fields are read again at completion, so edits made while uploads ran go into the
            // request. Example: 2 uploads with 1 failure never reach the count here; the next
            // release passes the busy check (1 + 1 = 2), resets and uploads both again.
            lifecycleScope.launch {
                val title = (mBinding.contentView as EditText).text?.toString()?.trim() ?: ""
                val content = (mBinding.imageView as EditText).text?.toString()?.trim() ?: ""
                val price = (mBinding.iconView as EditText).text?.toString()?.trim() ?: ""
                val count = (mBinding.subtitleView as EditText).text?.toString()?.trim() ?: ""
                val contactName = (mBinding.bannerView as EditText).text?.toString()?.trim() ?: ""
                val contactPhone = (mBinding.rootView as EditText).text?.toString()?.trim() ?: ""
                submitPacking(
                    title, content, count,
                    price, contactName, contactPhone, packingType ?: ""
                )
            }
        }
    }

    /**
     * The counter is changed on the UI thread, where onClick reads it for the busy check.
     */
    override fun onError(errorMsg: String) {
        runOnUiThread {
            failedCount++
            CommonUtils.showFormattedToast("图片上传失败,请重试")
        }
    }

    override fun onProgress(complete: Long, target: Long) {
    }

    override fun onStateChanged(state: TransferState) {
    }

    /**
     * Called by the text watchers after each change in any of the six fields.
     */
    fun updateSubmitButton() {
        val title = (mBinding.contentView as EditText).text?.toString()?.trim() ?: ""
        val content = (mBinding.imageView as EditText).text?.toString()?.trim() ?: ""
        val count = (mBinding.subtitleView as EditText).text?.toString()?.trim() ?: ""
        val price = (mBinding.iconView as EditText).text?.toString()?.trim() ?: ""
        val contactPhone = (mBinding.rootView as EditText).text?.toString()?.trim() ?: ""
        val contactName = (mBinding.bannerView as EditText).text?.toString()?.trim() ?: ""

        // Only title and content decide whether the button is enabled; the other four fields
        // decide whether the state is updated at all.
        var isPass = true
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            isPass = false
        }

        // The button state is only refreshed while these fields are all filled in
        if (!CommonUtils.isEmptyText(count) &&
            !CommonUtils.isEmptyText(price) &&
            !CommonUtils.isEmptyText(contactPhone) &&
            !CommonUtils.isEmptyText(contactName)
        ) {
            (mBinding.footerView as Button).setEnabled(isPass)
            // The same background drawable is set on each update, whether the button was just
            // enabled or disabled.
            val drawable = resources.getDrawable(R.drawable.select_feedback_release_btn_bg)
            (mBinding.footerView as Button).setBackground(drawable)
        }
    }

}
