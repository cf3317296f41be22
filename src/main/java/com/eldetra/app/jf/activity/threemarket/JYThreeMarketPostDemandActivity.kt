/*
 * Runs a form for posting a purchase demand: buy type, product name, quantity, contact, phone,
 * optional remark and up to three images. Chosen images are shown in a horizontal list and
 * uploaded at once through CosUploadDownloadHelper, whose callbacks on this activity collect the
 * uploaded paths into imagePaths. The confirm button stays disabled while uploads run. It is
 * enabled again only once onSuccess has seen every selected image or onError fires. On submit,
 * onClick validates the fields, joins imagePaths with commas and passes everything to
 * releaseDemandCoroutine in lifecycleScope.
 */
package com.eldetra.app.jf.activity.threemarket

import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.net.RetrofitHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.widgets.DemandPopupWindow
import com.eldetra.app.jf.widgets.LogisticsGoodsAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvevik.app.framework.R as commonR
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferState
import databinding.ThreeMarketPostDemandActivityBinding
import kotlinx.coroutines.launch
import app.media.SharedHelper
import app.permission.FragmentHelper
import image.ImageLoader
import app.util.CommonUtils
import app.util.EmojiFilter

/**
 * 发布需求 界面
 *
 */
class JYThreeMarketPostDemandActivity : BaseKotlinActivity(), View.OnClickListener, TextWatcher,
        CosUploadDownloadHelper.CosUploadCallBack, BaseQuickAdapter.OnItemClickListener {

    // 已上传图片路径
    val imagePaths = ArrayList<String>()
    // The keys the chosen images upload under, in the list's order; imagePaths is kept in it.
    var imageKeys: List<String?> = emptyList()

    lateinit var mBinding: ThreeMarketPostDemandActivityBinding

    lateinit var mAdapter: JYThreeMarketStoreDetailImageAdapter

    var uploadHelper: CosUploadDownloadHelper? = null

    // 发布需求接口
    val imageSelector = lazy { RetrofitHelper.getService()!!.create(ShoppingCartService::class.java) }

    // 求购下拉菜单
    private var popupWindow: DemandPopupWindow? = null

    override fun getLayout(): View {
        mBinding = ThreeMarketPostDemandActivityBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun getReturnView() = mBinding.threeMarketPostDemandTitleBar

    override fun getBottomInsetView() = mBinding.bottomContentLayout

    /**
     * Only a successful gallery or camera result is handled. Every other request code or a
     * cancelled result falls through after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val selectedImages = SharedHelper.extractMediaResults(data)
            handler.post {
                // Rebuilds the whole list from the new selection, so earlier images and their
                // uploaded paths are dropped. Every upload below starts again.
                imagePaths.clear()
                val items = ArrayList<JYImageBean>()
                selectedImages?.forEach { items.add(JYImageBean(it)) }
                // Adds the add-image tile only while there is room. For example, 2 picks give 3
                // items with the tile last, while 3 picks give 3 images and no tile.
                if (items.size < 3) {
                    items.add(JYImageBean(true))
                }
                mAdapter.setNewData(items)
                updateImageCount()
                // 上传选中的图片
                val medias = getSelectedMedia()
                if (medias.isNotEmpty()) {
                    // The button stays disabled until onSuccess has counted every selected image
                    // or onError resets the list.
                    mBinding.threeMarketPostDemandBtnConfirm.isEnabled = false
                    addRefreshImage()
                    // upLoadMultipleFiles returns the keys in selection order. onSuccess sorts
                    // imagePaths by them, because upload callbacks can arrive in any order. If
                    // uploadHelper is null, nothing is uploaded and the keys are cleared.
                    imageKeys = uploadHelper?.upLoadMultipleFiles(medias) ?: emptyList()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 输入过滤
        val filters = arrayOf<InputFilter>(
                EmojiFilter()
        )

        mBinding.apply {

            // 标题栏初始化
            threeMarketPostDemandTitleBar.setLeftImageViewOnClickListener {
                finish()
            }
            // the publish history (PostDemandClickListener's action other than 0, back)
            threeMarketPostDemandTitleBar.setRightTextViewOnClickListener(PostDemandClickListener(this@JYThreeMarketPostDemandActivity, 1))

            // 选择类型
            threeMarketPostDemandTvBuyTypeHint.text = buildRequiredLabel("求购类型")
            // 产品名称
            threeMarketPostDemandTvProductName.text = buildRequiredLabel("产品名称")
            threeMarketPostDemandEtProductName.filters = filters
            // 预计数量
            threeMarketPostDemandTvProductEstimatedQuantity.text = buildRequiredLabel("预计数量")
            // Builds the text the edit would produce and keeps the edit only if the result is
            // empty or a positive integer without a leading zero. Returning "" rejects the edit.
            // For example, typing "0" into an empty field gives "0", which is rejected, and
            // inserting "0" before "12" gives "012", also rejected.
            threeMarketPostDemandEtProductEstimatedQuantity.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
                if (result.isEmpty() || result.matches(Regex("[1-9]\\d*"))) null else ""
            })
            // 联系人
            threeMarketPostDemandTvContactNameHint.text = buildRequiredLabel("联系人")
            threeMarketPostDemandEtContactName.filters = filters
            // 联系电话
            threeMarketPostDemandTvContactNumber.text = buildRequiredLabel("联系电话")
            // Prefills the phone only when an account exists and has a non-empty mobile. Otherwise
            // the field stays empty.
            JFApplication.getInstance().account?.mobile.takeIf { !it.isNullOrEmpty() }?.let {
                threeMarketPostDemandEtContactNumber.setText(it)
            }
            // 补充说明
            threeMarketPostDemandEtDemand.filters = filters

            // 监听数据输入
            threeMarketPostDemandTvBuyType.addTextChangedListener(this@JYThreeMarketPostDemandActivity)
            // 选择请求类
            threeMarketPostDemandTvBuyType.setOnClickListener(this@JYThreeMarketPostDemandActivity)
            // The five watched fields are the required ones. The remark field is not watched, so
            // it never affects the button.
            threeMarketPostDemandEtProductName.addTextChangedListener(this@JYThreeMarketPostDemandActivity)
            threeMarketPostDemandEtProductEstimatedQuantity.addTextChangedListener(this@JYThreeMarketPostDemandActivity)
            threeMarketPostDemandEtContactName.addTextChangedListener(this@JYThreeMarketPostDemandActivity)
            threeMarketPostDemandEtContactNumber.addTextChangedListener(this@JYThreeMarketPostDemandActivity)

            // 发布类
            threeMarketPostDemandBtnConfirm.setOnClickListener(this@JYThreeMarketPostDemandActivity)

            // 初始化图片选择框
            threeMarketPostDemandRecyclerView.layoutManager = LinearLayoutManager(this@JYThreeMarketPostDemandActivity, LinearLayoutManager.HORIZONTAL, false)
            ContextCompat.getDrawable(this@JYThreeMarketPostDemandActivity, R.drawable.divider_width_6_solid_transparent)?.let {
                val divider = DividerItemDecoration(this@JYThreeMarketPostDemandActivity, DividerItemDecoration.HORIZONTAL)
                divider.setDrawable(it)
                threeMarketPostDemandRecyclerView.addItemDecoration(divider)
            }
            // 关闭动画
            if (threeMarketPostDemandRecyclerView.itemAnimator is DefaultItemAnimator) {
                (threeMarketPostDemandRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            }
            mAdapter = JYThreeMarketStoreDetailImageAdapter()
            mAdapter.isFirstOnly(true)
            // The list starts with a single add-image tile and no images.
            mAdapter.addData(JYImageBean(true))
            mAdapter.setOnItemChildClickListener { _, view, position ->
                val item = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
                // The delete icon and the image are both registered as child click targets in
                // convert, so the view id decides which action runs.
                if (view.id == R.id.three_market_post_demand_image_adapter_iv_delete) {
                    // 删除图片
                    mAdapter.remove(position)
                    // imagePaths can be shorter than the adapter list while uploads are still
                    // running, so removal is guarded by its size.
                    if (position < imagePaths.size) {
                        imagePaths.removeAt(position)
                    }
                    // Deleting from a full list of 3 images leaves no tile, so one is appended.
                    // For example, 3 images minus one gives 2 images plus the tile.
                    if (mAdapter.data.none { it.isAddImage }) {
                        mAdapter.addData(JYImageBean(true))
                    }
                    updateImageCount()
                } else if (item.isAddImage) {
                    // 选择图片
                    FragmentHelper.openImagePicker(this@JYThreeMarketPostDemandActivity, false, 3, null)
                }
            }
            threeMarketPostDemandRecyclerView.adapter = mAdapter

            // 初始化按钮状态
            threeMarketPostDemandBtnConfirm.isEnabled = isFormValid()
        }

        // Created after the form is set up, and it reports back to this activity. Before this line
        // runs, onActivityResult's `?.` would skip the upload.
        uploadHelper = CosUploadDownloadHelper(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watchers registered in onCreate, releases the upload helper and closes the
        // popup if it is still open.
        mBinding.threeMarketPostDemandTvBuyType.removeTextChangedListener(this)
        mBinding.threeMarketPostDemandEtProductName.removeTextChangedListener(this)
        mBinding.threeMarketPostDemandEtProductEstimatedQuantity.removeTextChangedListener(this)
        mBinding.threeMarketPostDemandEtContactName.removeTextChangedListener(this)
        mBinding.threeMarketPostDemandEtContactNumber.removeTextChangedListener(this)
        uploadHelper?.release()
        popupWindow?.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.three_market_post_demand_tv_buy_type -> { // 显示选择求购类型弹窗
                // Tapping the type field toggles the popup: a second tap closes it.
                if (popupWindow?.isShowing == true) {
                    popupWindow?.dismiss()
                } else {
                    // The popup and its list are built once, on first open, and reused on every
                    // later tap.
                    if (popupWindow == null) {
                        popupWindow = DemandPopupWindow(this, null, androidx.appcompat.R.attr.popupWindowStyle).apply {
                            // 初始化数据
                            val listView = RecyclerView(this@JYThreeMarketPostDemandActivity).apply {
                                layoutManager = LinearLayoutManager(this@JYThreeMarketPostDemandActivity).apply {
                                    orientation = LinearLayoutManager.VERTICAL
                                }
                                setBackgroundResource(R.drawable.bg_radius_10_solid_f5_storke_ec_1)
                            }
                            popupView = LogisticsGoodsAdapter(R.layout.simple_list_adapter, 0).apply {
                                isFirstOnly(true)
                                setEnableLoadMore(false)
                                bindToRecyclerView(listView)
                                // A picked row is forwarded to the activity's onItemClick, which
                                // writes the type text. The text watcher then re-checks the form,
                                // and the popup closes.
                                setOnItemClickListener { adapter, view, position ->
                                    activity?.onItemClick(adapter, view, position)
                                    dismiss()
                                }
                            }
                            contentView = listView
                            // 点击外部消失
                            isOutsideTouchable = true
                            // 设置数据
                            popupView?.setNewData(listOf("求代加工", "求大量批发"))
                            activity = this@JYThreeMarketPostDemandActivity
                        }
                    }
                    // 显示弹窗
                    if (!isDestroyed && !isFinishing) {
                        popupWindow?.showAsDropDown(v)
                    }
                }
            }

            R.id.three_market_post_demand_btn_confirm -> { // 提交
                if (isFormValid()) {
                    // 获取类型
                    val buyType = when (mBinding.threeMarketPostDemandTvBuyType.text.toString().trim()) {
                        "求代加工" -> {
                            "1"
                        }

                        else -> {
                            "2"
                        }
                    }

                    // 商品名称
                    val goodsName = mBinding.threeMarketPostDemandEtProductName.text.toString().trim()
                    // 预计数量
                    val number = mBinding.threeMarketPostDemandEtProductEstimatedQuantity.text.toString().trim()

                    // 整数检测
                    try {
                        // The input filter already blocks zero and leading zeros, but a long digit
                        // string can still exceed Int. For example, "99999999999" makes toInt
                        // throw, which is caught below.
                        if (number.toInt() <= 0) {
                            CommonUtils.showFormattedToast("输入的数量不能为0!")
                            return
                        }
                    } catch (e: NumberFormatException) {
                        CommonUtils.showFormattedToast("请输入合理的数字!")
                        return
                    }

                    // 联系人
                    val linkMan = mBinding.threeMarketPostDemandEtContactName.text.toString().trim()
                    // 联系电话
                    val linkPhone = mBinding.threeMarketPostDemandEtContactNumber.text.toString().trim()
                    // 电话校验
                    if (!CommonUtils.isEmptyPattern(linkPhone)) {
                        CommonUtils.showFormattedToast("请输入正确的手机号码或电话号码!")
                        return
                    }

                    // 图片路径
                    val images = if (imagePaths.isNotEmpty()) TextUtils.join(",", imagePaths) else ""

                    // 备注
                    val remark = mBinding.threeMarketPostDemandEtDemand.text?.toString()?.trim() ?: ""

                    // Disables the button and shows the loading image before the request starts,
                    // so a second tap cannot send the form twice.
                    mBinding.threeMarketPostDemandBtnConfirm.isEnabled = false
                    addRefreshImage()
                    // 联网提交
                    lifecycleScope.launch {
                        releaseDemandCoroutine(this@JYThreeMarketPostDemandActivity, buyType, goodsName,
                                linkMan, linkPhone, number, images, remark)
                    }
                } else {
                    CommonUtils.showFormattedToast("请输入相关信息!")
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // 输入内容变化
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Re-checks the required fields on each edit to any of the five watched fields.
        mBinding.threeMarketPostDemandBtnConfirm.isEnabled = isFormValid()
    }

    // 多图选择适配器
    class JYThreeMarketStoreDetailImageAdapter :
            BaseQuickAdapter<JYImageBean, BaseViewHolder>(R.layout.three_market_post_demand_image_adapter) {

        /**
         * Registers the two child click targets, hides the delete icon on the add-image tile, and
         * loads the placeholder, a fallback image or the media path.
         */
        override fun convert(holder: BaseViewHolder, item: JYImageBean) {
            // 为图片添加点击事件
            holder.addOnClickListener(R.id.three_market_post_demand_image_adapter_iv_image,
                    R.id.three_market_post_demand_image_adapter_iv_delete)

            val rvImage = holder.getView<ImageView>(R.id.three_market_post_demand_image_adapter_iv_image)

            // 设置删除按钮的展示状态
            holder.setVisible(R.id.three_market_post_demand_image_adapter_iv_delete, !item.isAddImage)

            // 图片的装载
            if (item.isAddImage) {
                rvImage.setImageResource(R.drawable.img_placeholder_upload_img)
            } else {
                val path = FragmentHelper.getMediaPath(item.media)
                if (path.isNullOrEmpty()) {
                    rvImage.setImageResource(R.mipmap.image_load)
                } else {
                    // A path that ImageLoader accepts as an image source is loaded as a Uri,
                    // unless the media is cut or compressed. In that case, or for any other path,
                    // the plain path string is passed.
                    val model: Any = if (ImageLoader.isValidImageSource(path) && !item.media!!.isCut()
                            && !item.media!!.isCompressed()) Uri.parse(path) else path
                    ImageLoader.load(rvImage.context, model, rvImage)
                }
            }
        }
    }

    /**
     * Called from the type popup. Only String items are written into the type field; anything else
     * is ignored, and exceptions are only printed.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        try {
            val item = adapter?.getItem(position)
            if (item != null && item is String) {
                mBinding.threeMarketPostDemandTvBuyType.text = item
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(errorMsg: String?) {
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonUtils.showFormattedToast(errorMsg!!)
        }

        // On failure, every chosen image is dropped and the list goes back to a single add-image
        // tile, so the user must pick and upload again.
        if (getSelectedMedia().isNotEmpty()) {
            // 上传失败，清空已选图片
            handler.post {
                imagePaths.clear()
                mAdapter.setNewData(arrayListOf(JYImageBean(true)))
                updateImageCount()
            }
        }
        // Hides the loading image and restores the button's state and label whether or not images
        // were selected.
        dismissRefreshImage()
        mBinding.threeMarketPostDemandBtnConfirm.isEnabled = isFormValid()
        mBinding.threeMarketPostDemandBtnConfirm.text = "立即发布审核"
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?, path: String?) {
        // Only a COSXMLUploadTaskResult is handled. Any other result type adds no path and leaves
        // the button disabled.
        val cosXmlResult = result as? COSXMLUploadTask.COSXMLUploadTaskResult
        if (cosXmlResult != null) {
            // 访问路径
            val accessUrl = cosXmlResult.accessUrl
            // eTag
            val eTage = cosXmlResult.eTag
            // 打印结果
            val printResult = cosXmlResult.printResult()
            CommonUtils.logInfo("三期市场-发布订单详情", "accessUrl = $accessUrl  \n  eTag =$eTage \n  printResult = $printResult")

            imagePaths.add(path ?: "")
            // indexOf returns -1 for a path missing from imageKeys, so such a path sorts first.
            // For example, with keys [a, b, c], callbacks for c and then a leave [a, c].
            imagePaths.sortBy { imageKeys.indexOf(it) }

            // When the number of paths equals the number of selected images, every upload has
            // reported. For example, 3 images finish on the third success, which re-enables the
            // button.
            if (getSelectedMedia().size == imagePaths.size) {
                dismissRefreshImage()
                mBinding.threeMarketPostDemandBtnConfirm.isEnabled = isFormValid()
                mBinding.threeMarketPostDemandBtnConfirm.text = "立即发布审核"
            }
        }
    }

    override fun onProgress(complete: Long, target: Long) {
    }

    override fun onStateChanged(state: TransferState?) {
    }

    /**
     * Builds "text", a no-break space and a red "*", so the asterisk cannot wrap away from its
     * label. The span covers only the last character. For example, "联系人" gives "联系人 *" with only
     * the asterisk red. An empty label gives an empty builder.
     */
    private fun buildRequiredLabel(text: String): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            if (text.isNotEmpty()) {
                append(text).append("\u00A0").append("*").apply {
                    try {
                        setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(this@JYThreeMarketPostDemandActivity, commonR.color.red)),
                                this.length - 1,
                                this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Collects the images in list order, skipping the add-image tile and any item without media.
     * It returns an empty list when only the tile is shown.
     */
    fun getSelectedMedia(): ArrayList<LocalMedia> {
        val medias = ArrayList<LocalMedia>()

        mAdapter.data.forEach {
            if (it?.isAddImage == false && it.media != null) {
                medias.add(it.media!!)
            }
        }

        return medias
    }

    // 更新图片计数
    fun updateImageCount() {
        // Shows the count out of three, for example "2/3", and clears the text when no image is
        // selected.
        mBinding.threeMarketPostDemandTvImageNum.text = getSelectedMedia().size.takeIf {
            it > 0
        }?.let {
            "$it/3"
        } ?: ""

    }

    // 判断订单信息是否有效
    fun isFormValid(): Boolean {
        // Each required field counts as filled when its trimmed text is non-empty, so spaces alone
        // do not pass. Images and the remark are not required.
        val typeReady = mBinding.threeMarketPostDemandTvBuyType.text?.toString()?.trim()?.isNotEmpty() == true
        val productReady = mBinding.threeMarketPostDemandEtProductName.text?.toString()?.trim()?.isNotEmpty() == true
        val quantityReady = mBinding.threeMarketPostDemandEtProductEstimatedQuantity.text?.toString()?.trim()?.isNotEmpty() == true
        val contactReady = mBinding.threeMarketPostDemandEtContactName.text?.toString()?.trim()?.isNotEmpty() == true
        val phoneReady = mBinding.threeMarketPostDemandEtContactNumber.text?.toString()?.trim()?.isNotEmpty() == true
        return typeReady && productReady && quantityReady && contactReady && phoneReady
    }
}
