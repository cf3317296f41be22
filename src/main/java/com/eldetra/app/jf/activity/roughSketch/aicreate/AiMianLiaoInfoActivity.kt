/*
 * Runs a form where the user fills fabric slot A (required) and slot B with images and picks
 * environment props, then submits. An image comes either from the gallery, uploaded through
 * CosUploadDownloadHelper after onActivityResult, or from AiMianliaoListActivity through
 * activityResultLauncher. Image URLs are kept in selectedImages under key 0 for A and key 1 for B.
 * Only key 0 decides whether updateSubmitState enables the submit button. The view model lives in
 * a HostViewModelStore that is kept in CacheHolder.cache under "aiCreate". onCreate sets the view
 * model's path, resets its prompt JSON and then rebuilds both slots from tempAiTaskBean when that
 * is present.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Intent
import app.listener.CallbackDispatcher
import app.permission.FragmentHelper.GlideEngine
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.MainliaoListItem
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.util.HostViewModelStore
import app.util.CacheHolder
import common.setOnClickAction
import databinding.ActivityMiaoliaoCreateBinding
import kotlinx.coroutines.launch
import app.permission.FragmentHelper
import span.TextSpanStyle
import span.TextClickSpan

class AiMianLiaoInfoActivity : BaseKotlinActivity() {

    lateinit var binding: ActivityMiaoliaoCreateBinding
    /**
     * Stays null until it is registered near the end of onCreate, so the fabric-list span clicks
     * reach it through safe calls.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set to true by the submit click at the same moment pendingIndex is set back to 0.
     */
    private var pendingUpload = false
    /**
     * Holds the slot the gallery pick is meant for: 0 for A, 1 for B. It is set just before the
     * picker opens.
     */
    var pendingIndex = ZERO_INDEX
    /**
     * Created on the first image that comes back from the picker and reused for every later
     * upload.
     */
    private var uploadHelper: CosUploadDownloadHelper? = null
    var selectedItemA: MainliaoListItem? = null
    var selectedItemB: MainliaoListItem? = null

    // ViewModel 按 "aiCreate" 作用域共享
    val viewModel: AiMaterialViewModule by run {
        // The run block runs while the activity is being built. It reuses the "aiCreate" store
        // when the cache already holds one; otherwise it creates one and puts it in the cache, so
        // each screen using that key gets the same store.
        val stores = CacheHolder.cache
        val store: HostViewModelStore = if (stores.keys.contains("aiCreate")) {
            stores["aiCreate"]!!
        } else {
            HostViewModelStore().also { stores["aiCreate"] = it }
        }
        store.register(this)
        // ViewModelLazy waits until viewModel is first read, which is in onCreate.
        // NewInstanceFactory needs AiMaterialViewModule to have a constructor with no arguments.
        ViewModelLazy(
            AiMaterialViewModule::class,
            { store.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() }
        )
    }

    /**
     * Maps a slot index to an image URL. A missing key and a null value both count as empty for
     * updateSubmitState. The restore loop adds one key for every image in tempAiTaskBean, so keys
     * above 1 can appear.
     */
    val selectedImages = LinkedHashMap<Int, String?>()

    companion object {
        private const val ZERO_INDEX = 0
    }

    /**
     * binding is lateinit, and getBottomInsetView, getReturnView and all of onCreate read it, so
     * this inflate must run before any of them.
     */
    override fun getLayout(): View {
        binding = ActivityMiaoliaoCreateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getBottomInsetView(): View {
        return binding.bottomContentLayout
    }

    override fun getReturnView(): JYTitleBar {
        return binding.newMonthlyTitleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The path is set before resetPromptJsonObject, which then runs on a view model that
        // already has it.
        viewModel.serverPathName = "/prompt/mianliao"
        // The callback is created disabled, so this handler runs only if something enables it;
        // until then the normal back handling applies.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // Builds a grey "或 " followed by a purple clickable "选择面料库". The click stores R.id.text1
        // in selectedViewId and also sends it as the "viewId" extra, which lets the result tell
        // slot A apart from slot B.
        val text1Span = SharedHolder(1)
        text1Span.append(
            TextSpanStyle(
                "或 ",
                Color.parseColor("#7A868E"),
                16f
            )
        )
        val libraryItemA = TextSpanStyle("选择面料库", Color.parseColor("#6857FF"), 16f)
        libraryItemA.clickSpan = TextClickSpan(binding.text1) {
            selectedViewId = R.id.text1
            activityResultLauncher?.launch(Intent(this, AiMianliaoListActivity::class.java).putExtra("viewId", R.id.text1))
        }
        text1Span.append(libraryItemA)
        binding.text1.text = text1Span.build()

        val text2Span = SharedHolder(1)
        text2Span.append(
            TextSpanStyle(
                "或 ",
                Color.parseColor("#7A868E"),
                16f
            )
        )
        val libraryItemB = TextSpanStyle("选择面料库", Color.parseColor("#6857FF"), 16f)
        libraryItemB.clickSpan = TextClickSpan(binding.text2) {
            selectedViewId = R.id.text2
            activityResultLauncher?.launch(Intent(this, AiMianliaoListActivity::class.java).putExtra("viewId", R.id.text2))
        }
        text2Span.append(libraryItemB)
        binding.text2.text = text2Span.build()

        // Puts a red " *" after the slot A label, matching the rule that only slot A is required
        // for submit.
        val requiredLabelSpan = SharedHolder(1)
        requiredLabelSpan.appendPlain("A版(主面料)")
        requiredLabelSpan.append(TextSpanStyle(" *", Color.parseColor("#FF5533")))
        binding.textInputPasswordToggle.text = requiredLabelSpan.build()
        // 初始化按钮状态为禁用
        binding.setPass.isEnabled = false
        viewModel.resetPromptJsonObject()
        // Runs handler action 0 and then recomputes the submit button and the cost tip.
        binding.shopSelect.setOnClickAction {
            MianLiaoActionHandler(this, 0).invoke()
            updateSubmitState()
        }
        binding.newMonthlyTitleBar.setRightImageViewOnClickListener(MianLiaoClickListener(this, 0))
        // 选择 A 版面料图片
        binding.aMImg.setOnClickAction {
            // The picker allows one image. The result comes back to onActivityResult with
            // CHOOSE_REQUEST, and pendingIndex tells which slot it belongs to.
            pendingIndex = 0
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine)
                .setMaxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        // Empties slot A: a white placeholder, the delete and local badges hidden, the tag cleared
        // and key 0 removed. Removing the key is what disables submit in updateSubmitState.
        binding.aMDel.setOnClickAction {
            binding.aMImg.setImageResource(R.color.white)
            binding.aMDel.visibility = View.GONE
            binding.imgFromLocaleA.visibility = View.GONE
            binding.aMImg.tag = null
            selectedImages.remove(0)
            updateSubmitState()
            addRefreshImage()
        }
        // A tap on the local-upload badge opens the picker again for the same slot.
        binding.imgFromLocaleA.setOnClickAction {
            binding.aMImg.performClick()
        }
        // 选择 B 版面料图片
        binding.bMImg.setOnClickAction {
            // Same flow as slot A, with index 1.
            pendingIndex = 1
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine)
                .setMaxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        binding.bMDel.setOnClickAction {
            binding.bMImg.setImageResource(R.color.white)
            binding.bMDel.visibility = View.GONE
            binding.imgFromLocaleB.visibility = View.GONE
            binding.bMImg.tag = null
            // Removing key 1 leaves submit unchanged, because only key 0 gates it.
            selectedImages.remove(1)
            updateSubmitState()
            addRefreshImage()
        }
        binding.imgFromLocaleB.setOnClickAction {
            binding.bMImg.performClick()
        }
        // After handler action 7 runs, the button is disabled so repeated taps cannot submit again
        // until updateSubmitState turns it back on.
        binding.setPass.setOnClickAction {
            MianLiaoActionHandler(this, 7).invoke()
            addRefreshImage()
            binding.setPass.isEnabled = false
            pendingUpload = true
            pendingIndex = ZERO_INDEX
        }
        binding.envPropsEntry.setOnClickAction {
            // The props page (EnvPropsFragment) over the form; its confirm hands the props picked to the list below.
            MianLiaoActionHandler(this, 8).invoke()
        }
        // 初始化环境道具列表，使用 FlexboxLayout 自动换行
        val list = ArrayList<AIKuanShi>()
        // The list starts empty. The coroutine adds the adapter's addItem before collectEnvProps,
        // so that tile sits at position 0. lifecycleScope cancels the collection when the activity
        // is destroyed.
        val adapter = EnvPropsSelectedAdapter(list)
        binding.recyclerEnvProps.layoutManager = FlexboxLayoutManager(this)
        binding.recyclerEnvProps.adapter = adapter
        lifecycleScope.launch {
            adapter.addData(adapter.addItem)
            collectEnvProps(adapter)
        }
        //接收结果
        activityResultLauncher = registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            CallbackDispatcher(this, 28).onActivityResult(result)
            if (result.resultCode == RESULT_OK) {
                addRefreshImage()
                updateSubmitState()
            }
        }
        // Rebuilds the form from a stored task. Each image goes under its list position; for
        // example, images [u0, u1] give keys 0 and 1. Slot A's local flag is true when
        // images_info[0].title is "本地上传".
        val tempAiTaskBean = viewModel.tempAiTaskBean
        if (tempAiTaskBean != null) {
            var images_info_index = 0
            for (value in tempAiTaskBean.params.images) {
                selectedImages[images_info_index] = value
                val imageA = selectedImages[0]
                if (imageA != null) {
                    val aMImg = binding.aMImg
                    if (!TextUtils.isEmpty(imageA)) {
                        Glide.with(aMImg).load(imageA)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(aMImg)
                    }
                    binding.aMDel.visibility = View.VISIBLE
                    binding.imgFromLocaleA.visibility = View.VISIBLE
                    binding.aMImg.tag = imageA
                    val imagesInfo = tempAiTaskBean.params.images_info
                    // The size check keeps the read of images_info[0] from failing on an empty
                    // list.
                    if (imagesInfo != null && imagesInfo.size > 0) {
                        viewModel.img_mianliao_a_is_loacale = imagesInfo[0].title == "本地上传"
                    }
                    // Refreshes once more 1800 ms after slot A is filled, giving the Glide load
                    // time to start.
                    binding.topView.postDelayed({
                        addRefreshImage()
                    }, 1800L)
                }
                val imageB = selectedImages[1]
                if (imageB != null) {
                    val bMImg = binding.bMImg
                    if (!TextUtils.isEmpty(imageB)) {
                        Glide.with(bMImg).load(imageB)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(bMImg)
                    }
                    val imagesInfo = tempAiTaskBean.params.images_info
                    // Slot B needs at least two images_info entries before index 1 can be read.
                    if (imagesInfo != null && imagesInfo.size > 1) {
                        viewModel.img_mianliao_b_is_loacale = imagesInfo[1].title == "本地上传"
                    }
                    binding.bMDel.visibility = View.VISIBLE
                    binding.imgFromLocaleB.visibility = View.VISIBLE
                    binding.bMImg.tag = imageB
                }
                images_info_index++
            }
            // Runs after the loop so the button reflects key 0 once every image has been restored.
            updateSubmitState()
        }
    }

    // 更新提交按钮状态
    fun updateSubmitState() {
        // Enabled exactly when slot A holds a non-null URL; otherwise the button is drawn at 0.6
        // alpha and the tip is hidden.
        val value0 = selectedImages[ZERO_INDEX] != null
        binding.setPass.isEnabled = value0
        binding.setPass.alpha = if (value0) 1f else 0.6f
        val mainLiaoPromptCreateJsonObject =
            viewModel.mianliaoPromptCreateJsonObject
        // With no "image_size" key, text is empty and the tip stays "消耗算力7". Only the value "2K"
        // changes it to "消耗算力3.5".
        val text = if (mainLiaoPromptCreateJsonObject.has("image_size")) {
            mainLiaoPromptCreateJsonObject.get("image_size").asString
        } else {
            ""
        }
        var tipText = "消耗算力7"
        if (text == "2K") {
            tipText = "消耗算力3.5"
        }
        binding.textTip.text = tipText
        binding.textTip.visibility = if (value0) View.VISIBLE else View.GONE
    }

    /**
     * Draws both the picked props and the add tile in a wrapping Flexbox list, using the
     * item_model_img layout.
     */
    inner class EnvPropsSelectedAdapter(val items: ArrayList<AIKuanShi>) :
        BaseQuickAdapter<AIKuanShi, BaseViewHolder>(R.layout.item_model_img, items) {

        val addItem = AIKuanShi("继续添加", "", "", false, "")

        public override fun convert(holder: BaseViewHolder, item: AIKuanShi) {
            // An item with an empty image is drawn as the add tile. A tap on it opens the props
            // entry, just as tapping envPropsEntry does.
            if (item.image.isEmpty()) {
                holder.getView<ImageView>(R.id.a_m_img).setImageResource(R.drawable.icon_ai_create_add_image_props)
                holder.setGone(R.id.a_m_del, false)
                holder.setGone(R.id.img_from_locale_a, false)
                holder.setGone(R.id.btn_follow, false)
                holder.itemView.setOnClickListener {
                    binding.envPropsEntry.performClick()
                }
            } else {
                // Glide gets no request for an empty URL, so the placeholder set in the layout
                // stays visible.
                val imageView = holder.getView<ImageView>(R.id.a_m_img)
                val image = item.image
                if (!TextUtils.isEmpty(image)) {
                    Glide.with(imageView).load(image)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(imageView)
                }
                holder.setText(R.id.text, item.name)
                holder.setVisible(R.id.btn_follow, true)
                holder.setGone(R.id.img_from_locale_a, false)
                holder.setVisible(R.id.a_m_del, true)
                holder.getView<View>(R.id.a_m_del).setOnClickListener {
                    // The position is read when the click happens, not when the row is bound, so
                    // earlier removals do not shift which row gets removed; the request's props go with it.
                    AiCreateClickListener(this, this@AiMianLiaoInfoActivity, holder, 0).onClick(it)
                }
                // Rows are recycled, so a row that was once the add tile would keep its click
                // listener unless it is cleared here.
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Handles only RESULT_OK results. An empty selection is ignored. Otherwise the first picked
     * file's path is uploaded with the "feedback_" prefix, and the camera branch follows the same
     * path.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 处理从相册/相机返回的图片
                    val selectList: ArrayList<LocalMedia> =
                        PictureSelector.obtainSelectorList(data)
                    if (selectList.size > 0) {
                        addRefreshImage()
                        if (uploadHelper == null) {
                            uploadHelper =
                                CosUploadDownloadHelper(this, AiImageUploadCallback(this))
                        }
                        uploadHelper?.upload(
                            FragmentHelper.getMediaPath(selectList[0]), "feedback_"
                        )
                    }
                }

                PictureConfig.REQUEST_CAMERA -> {
                    val selectList: ArrayList<LocalMedia> =
                        PictureSelector.obtainSelectorList(data)
                    if (selectList.size > 0) {
                        addRefreshImage()
                        if (uploadHelper == null) {
                            uploadHelper =
                                CosUploadDownloadHelper(this, AiImageUploadCallback(this))
                        }
                        uploadHelper?.upload(
                            FragmentHelper.getMediaPath(selectList[0]), "feedback_"
                        )
                    }
                }
            }
        }
    }

    // The view that opened the fabric list (text1 for slot A, text2 for slot B); the result callback reads it.
    var selectedViewId = 0
}
