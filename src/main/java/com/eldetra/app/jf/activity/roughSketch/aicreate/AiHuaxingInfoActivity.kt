/*
 * Lets the user set one main image and a list of target images, uploads each picked image to COS
 * storage, and turns the resulting URLs into an estimated cost and an enabled or disabled submit
 * button. Picks come in either through onActivityResult (main image) or mediaPickerLauncher (list
 * slots); each is uploaded, and the returned URL is stored in mainImageUrl or imageList.
 * refreshUiState then rereads both to update the button, the tip and the cost text. The shared
 * view model holds the prompt JSON and can hold an earlier task, whose images prefill the screen
 * in onCreate. binding must be inflated through getLayout before onCreate's body uses it.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import app.util.toast
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SharedHolder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.file.getMediaPath
import app.media.SharedHelper
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.databinding.ActivityAiHuaxingInfoBinding
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.lifecycle.ViewModelLazy
import app.util.HostViewModelStore
import app.util.CacheHolder
import com.luck.picture.lib.config.PictureConfig
import common.DebounceClickListener
import common.setOnClickAction
import span.TextSpanStyle

class AiHuaxingInfoActivity :BaseKotlinActivity() {
    // The view model lives in the store shared under "aiCreate", so other AI-create screens see the same instance
    val viewModel :AiMaterialViewModule by run {
        // If no store is cached under that key, one is created. This activity is registered with
        // the store in both cases, and NewInstanceFactory builds AiMaterialViewModule with its
        // no-argument constructor.
        val stores = CacheHolder.cache
        val store: HostViewModelStore = if (stores.keys.contains("aiCreate")) {
            stores["aiCreate"]!!
        } else {
            SharedHelpers.createStore("aiCreate", stores)
        }
        store.register(this)
        ViewModelLazy(
            AiMaterialViewModule::class,
            { store.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() },
            { CreationExtras.Empty })
    }
    /**
     * Set only in getLayout; reading it earlier throws, because it is lateinit.
     */
    lateinit var binding :ActivityAiHuaxingInfoBinding
    /**
     * Assigned in onCreate and used only by empty list slots to open the gallery.
     */
    private lateinit var mediaPickerLauncher: ActivityResultLauncher<Intent>
    // Opens the create screen; its result needs no handling here.
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    /**
     * Target image URLs in display order, where an empty string marks an "add" slot; the adapter
     * is built on this same list, so any change needs a matching notify call.
     */
    val imageList = arrayListOf<String>()
    /**
     * URL of the uploaded main image; empty when there is none, which keeps the submit button
     * disabled.
     */
    var mainImageUrl = ""
    lateinit var mAdapter :ListAdapter
    var isLoading = false
    var selectedIndex = -1
    /**
     * Created on the first main-image upload and reused for later ones.
     */
    private var uploadHelper: CosUploadDownloadHelper? = null

    override fun getLayout(): View {
        // Inflates the layout and stores the binding that every other method reads.
        binding = ActivityAiHuaxingInfoBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun getBottomInsetView(): View {
        return binding.bottomContainer
    }


    override fun getReturnView(): JYTitleBar {
        return binding.newMonthlyTitleBar
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful gallery or camera results are handled; cancelled picks and other request
        // codes are ignored.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val medias = SharedHelper.extractMediaResults(data)
            if (medias.size > 0) {
                addRefreshImage()
                if (uploadHelper == null) {
                    uploadHelper = CosUploadDownloadHelper(
                        this,
                        object : CosUploadDownloadHelper.CosUploadCallBack {
                            override fun onStateChanged(state: com.tencent.cos.xml.transfer.TransferState) {}

                            override fun onProgress(progress: Long, max: Long) {}

                            // On failure only the loading indicator is removed, so mainImageUrl
                            // and the UI keep their previous state.
                            override fun onError(errMsg: String) {
                                runOnUiThread { dismissRefreshImage() }
                            }

                            override fun onSuccess(request: com.tencent.cos.xml.model.CosXmlRequest, result: com.tencent.cos.xml.model.CosXmlResult, cosPath: String) = runOnUiThread {
                                dismissRefreshImage()
                                // A null result is ignored, so the previous main
                                // image and buttons stay as they were.
                                val bean: com.tencent.cos.xml.model.CosXmlResult? = result
                                if (bean != null) {
                                    // The uploaded object's access URL becomes the main image; the
                                    // tag lets the view carry the same URL.
                                    mainImageUrl = bean.accessUrl
                                    if (!TextUtils.isEmpty(mainImageUrl)) {
                                        Glide.with(binding.aMImg).load(mainImageUrl)
                                            .error(R.drawable.img_default_popular_products_type_2)
                                            .placeholder(R.drawable.img_default_popular_products_type_2)
                                            .into(binding.aMImg)
                                    }
                                    binding.aMDel.visibility = View.VISIBLE
                                    binding.imgFromLocaleA.visibility = View.VISIBLE
                                    binding.aMImg.tag = mainImageUrl
                                    refreshUiState()
                                }
                            }
                        })
                }
                // Only the first picked item is uploaded, even if several come back.
                uploadHelper?.upload(getMediaPath(medias[0]), "feedback_")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with a single "add" slot so the list is never empty.
        imageList.add("")
        mAdapter = ListAdapter()
        // The adapter shares imageList, so later edits to the list appear once the adapter is
        // notified.
        binding.recycler.adapter = mAdapter
        viewModel.serverPathName = "/prompt/replace"
        val tipBuilder = SharedHolder(1)
        tipBuilder.appendPlain("支持 JPG、PNG 格式，最大 10M，图片单边不超过13000px\n")
        tipBuilder.appendPlain("目标图画面干净，不要有任何文字\n")
        tipBuilder.append(TextSpanStyle("• 生成图片数量 = 上传目标图数量，", Color.parseColor("#6857FF")))
        tipBuilder.appendPlain("费用按目标图数量同步扣除\n")
        tipBuilder.append(TextSpanStyle("• ", Color.parseColor("#6857FF")))
        tipBuilder.appendPlain("建议目标图中的所有展示面，在床品花型图片中都有呈现\n")
        tipBuilder.appendPlain("• 建议输出比例与上传图片比例一致")
        binding.text11.text = tipBuilder.build()
        // Clears any prompt values left in the shared view model before this screen fills them.
        viewModel.resetPromptJsonObject()
        // Stays disabled until refreshUiState finds both a main image and at least one target.
        binding.setPass.isEnabled = false

        // The action may change the prompt's image_size, so the cost text is recomputed right
        // after it runs.
        binding.shopSelect.setOnClickAction {
            AiHuaxingAction(this, 0).invoke()
            refreshUiState()
        }
        binding.newMonthlyTitleBar.setRightImageViewOnClickListener {
            // The signed-in account's customer-service page; nothing opens without an account.
            val account = com.eldetra.app.jf.JFApplication.getInstance().account ?: return@setRightImageViewOnClickListener
            com.eldetra.app.jf.activity.webh5.JYWebH5Activity.startPage(this, "客服",
                account.kefu_url + "?midThird=" + account.kefu_login_id + "&accountThird=" + java.net.URLEncoder.encode(account.nickname.toString()), 4, false)
        }
        binding.aMImg.setOnClickAction {
            app.permission.FragmentHelper.openImagePicker(this, false, false)
        }
        // Returns the main slot to its "add" icon, hides both overlay icons and clears the URL, so
        // submitting is disabled again.
        binding.aMDel.setOnClickAction {
            binding.aMImg.setImageResource(R.drawable.icon_ai_create_add_image)
            binding.aMImg.tag = null
            binding.aMDel.visibility = View.GONE
            binding.imgFromLocaleA.visibility = View.GONE
            mainImageUrl = ""
            refreshUiState()
        }
        // Clears the main URL and image like delete does, but leaves both overlay icons visible.
        binding.imgFromLocaleA.setOnClickAction {
            binding.aMImg.setImageResource(R.drawable.icon_ai_create_add_image)
            binding.aMImg.tag = null
            mainImageUrl = ""
            refreshUiState()
        }

        // The request carries the pattern image first and then the target images; the create
        // screen does the work.
        binding.setPass.setOnClickAction {
            AiHuaxingAction(this, 4).invoke()
        }

        // Registered inside onCreate, since the Activity Result API accepts registration only
        // before the activity is started.
        mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK){
                val medias = SharedHelper.extractMediaResults(result.data)
                if (medias.isNotEmpty()) {
                    // Only the first picked item is used: it is uploaded, and HuaxingUploadCallback
                    // appends its URL after the existing entries.
                    addRefreshImage()
                    // A new helper is built for each list upload, unlike the main image's reused
                    // uploadHelper.
                    CosUploadDownloadHelper(this, HuaxingUploadCallback(this)).upload(getMediaPath(medias[0]), "feedback_")
                }
            }
        }

        // Prefills from an earlier task: the first URL becomes the main image and the rest follow
        // the initial "add" slot, e.g. [m, a, b] gives mainImageUrl m and imageList ["", a, b].
        viewModel.tempAiTaskBean?.apply {
            params.images.forEachIndexed { i, url ->
                if (i==0){
                    mainImageUrl = url
                }else{
                    imageList.add(url)
                }
            }
            // With six targets the list holds the "add" slot plus six URLs, so the slot at index 0
            // is dropped and no more can be added.
            if (imageList.size == 7){
                imageList.removeAt(0)
            }
            mAdapter.notifyItemRangeInserted(0, imageList.size)
            if (!TextUtils.isEmpty(mainImageUrl)){
                if (!TextUtils.isEmpty(mainImageUrl)) {
                    Glide.with(binding.aMImg).load(mainImageUrl)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(binding.aMImg)
                }
                binding.aMDel.visibility = View.VISIBLE
                binding.imgFromLocaleA.visibility = View.VISIBLE
                binding.aMImg.tag = mainImageUrl
            }
            // The button state is recomputed only after 1.8 s; until then it stays disabled as set
            // above.
            binding.aMImg.postDelayed(Runnable { refreshUiState() },1800)
        }
    }


    /**
     * Derives the button's enabled state, its alpha, the tip's visibility and the cost text from
     * mainImageUrl and the non-empty entries of imageList.
     */
    fun refreshUiState() {
        // Only filled entries count as images: a deleted or cleared picture leaves an empty "add" slot
        binding.setPass.isEnabled = !TextUtils.isEmpty(mainImageUrl) &&
            imageList.count { !TextUtils.isEmpty(it) } > 0
        binding.setPass.alpha = if (!TextUtils.isEmpty(mainImageUrl) &&
            imageList.count { !TextUtils.isEmpty(it) } > 0) 1f else 0.6f
        binding.textTip.visibility =
            if (!TextUtils.isEmpty(mainImageUrl) &&
                imageList.count { !TextUtils.isEmpty(it) } > 0) View.VISIBLE else View.GONE
        val filterNot = imageList.filter {
            !TextUtils.isEmpty(it)
        }
        val newSizeObj = viewModel.mianliaoPromptCreateJsonObject
        val imageSize = if (newSizeObj.has("image_size")) newSizeObj["image_size"].asString else ""
        // The cost is the number of filled targets times 3.5 for "2K" and times 7 otherwise,
        // including when image_size is missing. Three targets give "消耗算力10.5" or "消耗算力21", and two
        // at 2K give "消耗算力7.0", because the product is a Double.
        val costTip = if (imageSize.equals("2K")) {
            "消耗算力" + filterNot.size * 3.5
        } else {
            "消耗算力" + filterNot.size * 7
        }
        binding.textTip.text = costTip
    }
    /**
     * Binds each entry of imageList: an empty string shows the "add" icon, and a URL is loaded
     * with Glide, using default images while loading and on error.
     */
    inner class ListAdapter :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_zhilin_img, imageList) {
        override fun convert(holder: BaseViewHolder, item: String) {

            if (TextUtils.isEmpty(item)){
                holder.getView<ImageView>(R.id.a_m_img).setImageResource(R.drawable.icon_ai_create_add_image)
            }else{
                val imageView = holder.getView<ImageView>(R.id.a_m_img)
                if (!TextUtils.isEmpty(item)) {
                    Glide.with(imageView).load(item)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(imageView)
                }
            }
            holder.setGone(R.id.a_m_del,!TextUtils.isEmpty(item))
            holder.setGone(R.id.img_from_locale_a,!TextUtils.isEmpty(item))

            // Removes the entry and appends an empty slot, so the list length stays the same. The
            // position is read at click time, which keeps it correct after earlier rows have
            // shifted.
            holder.getView<View>(R.id.a_m_del).setOnClickListener(DebounceClickListener({
                imageList.removeAt(holder.bindingAdapterPosition)
                imageList.add("")
                notifyItemRemoved(holder.bindingAdapterPosition)
                notifyItemInserted(imageList.size - 1)
                refreshUiState()
            }, 0))
            // Uses the item captured at bind time: an empty slot opens a single-image gallery pick
            // through mediaPickerLauncher, and a filled slot opens a preview of that one URL.
            holder.getView<View>(R.id.a_m_img).setOnClickListener(DebounceClickListener({
                if (TextUtils.isEmpty(item)){
                    com.luck.picture.lib.basic.PictureSelector.create(this@AiHuaxingInfoActivity).openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                        .setImageEngine(app.permission.FragmentHelper.GlideEngine).setMaxSelectNum(1).forResult(mediaPickerLauncher)
                }else{
                    app.permission.FragmentHelper.previewImages(this@AiHuaxingInfoActivity, 0, null, false, null, listOf(com.luck.picture.lib.entity.LocalMedia.generateHttpAsLocalMedia(item)))
                }
            }, 0))
            // Blanks the entry in place, without any notify call, so the slot keeps its position
            // and refreshUiState no longer counts it.
            holder.getView<View>(R.id.img_from_locale_a).setOnClickListener(DebounceClickListener({
                holder.getView<ImageView>(R.id.a_m_img).setImageResource(R.drawable.icon_ai_create_add_image)
                imageList[holder.bindingAdapterPosition] = ""
                refreshUiState()
            }, 0))

        }
    }
}
