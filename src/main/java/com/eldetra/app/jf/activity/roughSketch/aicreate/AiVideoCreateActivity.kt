/*
 * Drives a screen where the user picks product images, fills in text fields and chooses video
 * options, and collects the choices into a prompt JSON object held by a ViewModel. The ViewModel
 * comes from a store kept in a cache under "aiCreate", so its state can outlive this activity.
 * imagePaths backs the image adapter, and an empty string in it stands for the add-image tile;
 * fillPromptParams copies the real paths, text fields and platform into the prompt object. Six
 * chip lists each select their first option at setup, and updateCost turns the model, resolution,
 * duration and quantity fields into a displayed cost. Platform and language options are read from
 * the ViewModel's aiOptionMap, or awaited in a coroutine when not yet loaded.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import androidx.activity.result.contract.ActivityResultContracts
import app.jf.dispatch.ActionDispatcher
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SharedHolder
import androidx.cardview.widget.CardView
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callback.ApiCallback
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.account.verify.VerifyClickAction
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.view.CommonNextTextView
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonArray
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import androidx.lifecycle.ViewModelLazy
import app.util.FunctionClickListener
import app.util.CommonUtils
import common.ScopeFactoryProducer
import common.ScopeStoreProducer
import app.util.CacheHolder
import app.binding2.ProductListBinding
import app.dispatch3.DispatchLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.permission.FragmentHelper
import app.media.SharedHelper
import span.TextSpanStyle
import views.ViewFinder
import app.listener3.InputWatcher

/**
 * binding is lateinit and is assigned only in getLayout, so getBottomInsetView, getReturnView and
 * onCreate all need getLayout to have run first.
 */
class AiVideoCreateActivity : BaseKotlinActivity() {

    companion object {
        /**
         * Start position passed to notifyItemRangeInserted when restored images are added in
         * onCreate.
         */
        private const val DEFAULT_INDEX = 0
    }

    /** 使用以 "aiCreate" 为键的共享 ViewModel 存储创建 [AiMaterialViewModule] */
    private val viewModelLazy = run {
        // Reuses the store already cached under the key when one exists, so a new instance of this
        // activity gets the same store object instead of a fresh one; otherwise createStore is
        // given the cache map. The store is registered with this activity each time an instance is
        // built.
        val stores = CacheHolder.cache
        val store = if (stores.keys.contains("aiCreate")) {
            stores["aiCreate"]!!
        } else {
            SharedHelpers.createStore("aiCreate", stores)
        }
        store.register(this)
        // ViewModelLazy creates nothing until value is first read, which happens through the
        // viewModel getter.
        ViewModelLazy(AiMaterialViewModule::class, ScopeStoreProducer(store), ScopeFactoryProducer(), EmptyExtrasProducer.INSTANCE)
    }

    /**
     * Casts on every access; the first access, in onCreate, creates the AiMaterialViewModule or
     * fetches it from the cached store.
     */
    val viewModel: AiMaterialViewModule
        get() = viewModelLazy.value as AiMaterialViewModule

    /**
     * Registration happens in onCreate, because the Activity Result API requires launchers to be
     * registered before the activity is started.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Created on the first successful image pick and then reused for later uploads.
     */
    private var uploadHelper: CosUploadDownloadHelper? = null
    /**
     * Backing list of ListAdapter, so any change here needs a matching adapter notify call before
     * it shows. Index 0 holds the empty placeholder added in onCreate.
     */
    val imagePaths = ArrayList<String>()
    lateinit var adapter: ListAdapter

    var selectedIndex = -1

    lateinit var binding: ProductListBinding

    /**
     * Holds the coroutine from showOptionDialog that waits for options; each call cancels it
     * first, so only the latest request keeps waiting.
     */
    private var optionJob: Job? = null

    override fun getBottomInsetView(): View {
        return binding.containerLayout
    }

    override fun getLayout(): View {
        // Inflated without a parent; each required child is then looked up in turn.
        val view = layoutInflater.inflate(R.layout.activity_ai_video_create, null, false)
        // id always holds the ID of the lookup in progress. When a lookup returns null and the run
        // block exits early, the exception below therefore names that view.
        var id = R.id.a_m_del
        run {
            // A view of a different type makes the cast throw ClassCastException instead of
            // reaching the missing-view error.
            val aMDel = ViewFinder.findChildView(id, view) as ImageView? ?: return@run
            id = R.id.a_m_img
            val aMImg = ViewFinder.findChildView(id, view) as CustomRoundImageView? ?: return@run
            id = R.id.bottom_content_layout
            val bottomContentLayout = ViewFinder.findChildView(id, view) as LinearLayout? ?: return@run
            id = R.id.discount
            val discount = ViewFinder.findChildView(id, view) as FrameLayout? ?: return@run
            id = R.id.ed_category
            val edCategory = ViewFinder.findChildView(id, view) as EditText? ?: return@run
            id = R.id.ed_scene
            val edScene = ViewFinder.findChildView(id, view) as EditText? ?: return@run
            id = R.id.ed_selling
            val edSelling = ViewFinder.findChildView(id, view) as EditText? ?: return@run
            id = R.id.ed_video_desc
            val edVideoDesc = ViewFinder.findChildView(id, view) as EditText? ?: return@run
            id = R.id.img_from_locale_a
            val imgFromLocaleA = ViewFinder.findChildView(id, view) as LinearLayout? ?: return@run
            id = R.id.layout_video_desc
            val layoutVideoDesc = ViewFinder.findChildView(id, view) as LinearLayout? ?: return@run
            id = R.id.new_monthly_titleBar
            val newMonthlyTitleBar = ViewFinder.findChildView(id, view) as JYTitleBar? ?: return@run
            id = R.id.recycler
            val recycler = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.recycler_count
            val recyclerCount = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.recycler_duration
            val recyclerDuration = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.recycler_model
            val recyclerModel = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.recycler_quality
            val recyclerQuality = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.recycler_ratio
            val recyclerRatio = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.recycler_template
            val recyclerTemplate = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.set_pass
            val setPass = ViewFinder.findChildView(id, view) as CardView? ?: return@run
            id = R.id.shop_select
            val shopSelect = ViewFinder.findChildView(id, view) as CheckBox? ?: return@run
            id = R.id.text11
            val text11 = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.text_tip
            val textTip = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.title_plan
            val titlePlan = ViewFinder.findChildView(id, view) as CommonNextTextView? ?: return@run
            id = R.id.tp_language
            val tpLanguage = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.tp_platform
            val tpPlatform = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.tv_plan_btn
            val tvPlanBtn = ViewFinder.findChildView(id, view) as CardView? ?: return@run
            id = R.id.view_tree_view_model_store_owner
            val viewTreeViewModelStoreOwner = ViewFinder.findChildView(id, view) as MaterialCardView? ?: return@run
            // Reached only when every lookup found a view. The root is cast to LinearLayout, so
            // the layout's root must be one.
            binding = ProductListBinding(
                view as LinearLayout, aMDel, aMImg, bottomContentLayout, discount, edCategory, edScene,
                edSelling, edVideoDesc, imgFromLocaleA, layoutVideoDesc, newMonthlyTitleBar, recycler,
                recyclerCount, recyclerDuration, recyclerModel, recyclerQuality, recyclerRatio,
                recyclerTemplate, setPass, shopSelect, text11, textTip, titlePlan, tpLanguage, tpPlatform,
                tvPlanBtn, viewTreeViewModelStoreOwner
            )
            // Returns from getLayout and skips the throw below.
            return binding.headerLayout
        }
        // Only reached through an early return@run, with id still set to the view that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        return binding.titleBar
    }

    /**
     * 当前选中的平台、语言、模型版本、分辨率、时长和数量。
     * 模型版本、分辨率、时长和数量用于 [updateCost] 计算消耗算力。
     */
    var platform = ""
    /**
     * language and platform start empty. fillPromptParams writes platform only when it is
     * non-empty, and showOptionDialog passes whichever of the two matches the requested type as
     * the current selection.
     */
    var language = ""
    /**
     * These defaults match strings that updateCost tests. Before any change, the lookup takes the
     * non-2.5 table, row 1080P, column "12s", which gives 22.
     */
    var modelVersion = "SD专业版"
    var resolution = "1080P"

    var duration = "12s"
    /**
     * updateCost parses this with toInt, so it must hold only digits when that method runs; the
     * default "1" leaves the cost unmultiplied.
     */
    var quantity = "1"

    /** 视频场景选项：产品展示、家居氛围、真人互动 */
    private val sceneOptions = arrayListOf(
        AIKuanShi("产品展示", "", "", false, ""),
        AIKuanShi("家居氛围", "", "", false, ""),
        AIKuanShi("真人互动", "", "", false, "")
    )

    /** 模型版本选项：SD专业版、SD2.5专业版 */
    private val modelOptions = arrayListOf(
        AIKuanShi("SD专业版", "", "", false, ""),
        AIKuanShi("SD2.5专业版", "", "", false, "")
    )

    /** 画面比例选项：9:16、16:9、1:1、3:4 */
    private val ratioOptions = arrayListOf(
        AIKuanShi("9:16", "", "", false, ""),
        AIKuanShi("16:9", "", "", false, ""),
        AIKuanShi("1:1", "", "", false, ""),
        AIKuanShi("3:4", "", "", false, "")
    )

    /** 分辨率选项：720P、1080P、2K、4K */
    private val resolutionOptions = arrayListOf(
        AIKuanShi("720P", "", "", false, ""),
        AIKuanShi("1080P", "", "", false, ""),
        AIKuanShi("2K", "", "", false, ""),
        AIKuanShi("4K", "", "", false, "")
    )

    /** 视频时长选项：10S、12S、15S */
    private val durationOptions = arrayListOf(
        AIKuanShi("10S", "", "", false, ""),
        AIKuanShi("12S", "", "", false, ""),
        AIKuanShi("15S", "", "", false, "")
    )

    /** 生成数量选项：1条、3条、5条 */
    private val quantityOptions = arrayListOf(
        AIKuanShi("1条", "", "", false, ""),
        AIKuanShi("3条", "", "", false, ""),
        AIKuanShi("5条", "", "", false, "")
    )

    /** 拦截触摸事件，点击输入框外区域时自动收起软键盘 */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the first touch of a gesture is checked, so moves and releases never call
        // hideInput.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            // The focused field's screen rectangle is compared with raw screen coordinates, and
            // edges count as inside. For example, a field at left 100 with width 200 keeps the
            // keyboard for a touch at x 300 but not at x 301.
            if (focusView != null && focusView is EditText) {
                val coords = IntArray(2)
                focusView.getLocationOnScreen(coords)
                val rawX = ev.rawX.toInt()
                val rawY = ev.rawY.toInt()
                val left = coords[0]
                val top = coords[1]
                val right = left + focusView.width
                val bottom = top + focusView.height
                if (rawX < left || rawX > right || rawY < top || rawY > bottom) {
                    hideInput()
                }
            } else {
                // With no focused EditText, including no focus at all, every touch down calls
                // hideInput.
                hideInput()
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev)
    }

    /** 选择图片后上传第一张图片 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for the picker or camera request codes are handled; other
        // results stop after the super call.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val list = SharedHelper.extractMediaResults(data)
            // An empty result list does nothing. With several results only the first is uploaded,
            // and addRefreshImage runs before the upload starts.
            if (list.size > 0) {
                addRefreshImage()
                if (uploadHelper == null) {
                    // The callback is given this activity, and later picks reuse the same helper
                    // and callback.
                    uploadHelper = CosUploadDownloadHelper(this, VideoUploadCallback(this))
                }
                uploadHelper?.upload(FragmentHelper.getMediaPath(list[0] as LocalMedia), "feedback_")
            }
        }
    }

    /**
     * 视频创作页面的初始化：
     * 1. 添加空白占位图并配置素材列表适配器
     * 2. 设置视频创作的路径名（/prompt/video）并重置提示 JSON 对象
     * 3. 构建上传提示富文本和“AI生成指令”标题
     * 4. 为场景、模型、比例、分辨率、时长、数量区域调用 [setupChipRecycler]
     * 5. 在协程中等待平台（17）和语言（13）选项，并向 ViewModel 请求这些选项
     * 6. 注册各区域的点击事件和输入监听
     * 7. 注册 [activityResultLauncher]
     * 8. 如有临时任务，恢复图片、模型信息，并在有提示词时刷新提交状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The placeholder is added before the adapter is built, so the add tile is the first item
        // and any restored paths are appended after it.
        imagePaths.add("")
        adapter = ListAdapter()
        binding.listView.adapter = adapter
        // serverPathName is set before resetPromptJsonObject runs on the same ViewModel.
        viewModel.serverPathName = "/prompt/video"
        viewModel.resetPromptJsonObject()
        // Builds the upload tip from plain pieces and red styled pieces, in order; the two styled
        // pieces are the warnings.
        val spannableBuilder = SharedHolder(1)
        spannableBuilder.appendPlain("支持 JPG、PNG 格式，最大 10M，图片单边不超过13000px\n")
        spannableBuilder.appendPlain("• 生成图片数量 = 上传目标图数量，上传商品图片中不要含有人物。\n")
        spannableBuilder.appendPlain("• 请勿使用")
        spannableBuilder.append(TextSpanStyle("受版权保护", Color.parseColor("#F53F3F")))
        spannableBuilder.appendPlain("的花型图案，如")
        spannableBuilder.append(TextSpanStyle("三丽鸥、迪士尼", Color.parseColor("#F53F3F")))
        spannableBuilder.appendPlain("等。")
        binding.titleText.text = spannableBuilder.build()
        // The submit control starts disabled; within this class only updateSubmitState turns it
        // on.
        binding.sixthList.isEnabled = false
        val content = "AI生成指令 填写参数后生成指令"
        val spannableStr = SpannableString(content)
        // The span starts where the suffix begins and runs to the end. In this 16-character string
        // that covers indexes 7 to 16, drawn at about 0.857 of the normal size.
        spannableStr.setSpan(RelativeSizeSpan(0.85714287f), content.indexOf("填写参数后生成指令", 0, false), content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        (binding.infoCard as CommonNextTextView).tvText.text = spannableStr
        // Each chip list gets its own VideoOptionCallback index, 0 through 5. setupChipRecycler
        // invokes the callback at once with the first option's name, so these callbacks already
        // run during onCreate.
        setupChipRecycler(binding.fifthList as RecyclerView, sceneOptions, VideoOptionCallback(this, 0))
        setupChipRecycler(binding.secondList as RecyclerView, modelOptions, VideoOptionCallback(this, 1))
        setupChipRecycler(binding.fourthList as RecyclerView, ratioOptions, VideoOptionCallback(this, 2))
        setupChipRecycler(binding.thirdList as RecyclerView, resolutionOptions, VideoOptionCallback(this, 3))
        setupChipRecycler(binding.firstList as RecyclerView, durationOptions, VideoOptionCallback(this, 4))
        setupChipRecycler(binding.gridView, quantityOptions, VideoOptionCallback(this, 5))

        // The waiting coroutine is launched before the request is sent. Both loaders run in
        // lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch { AiVideoOptionLoader(this@AiVideoCreateActivity, VideoOptionCallback(this@AiVideoCreateActivity, 6), 17).run() }
        viewModel.getMianliaoOptions(17)

        lifecycleScope.launch { AiVideoOptionLoader(this@AiVideoCreateActivity, VideoOptionCallback(this@AiVideoCreateActivity, 7), 13).run() }
        viewModel.getMianliaoOptions(13)

        val confirmListener = ConfirmOrderClickListener(this, 13)
        binding.titleBar.setRightImageViewOnClickListener(confirmListener)
        // Each clickable area gets a VideoCreateClickAction with a distinct index from 0 to 7.
        // sixthList, disabled above, is the control that updateSubmitState enables.
        CommonUtils.setOnClickAction(binding.checkBox, VideoCreateClickAction(this, 0))
        CommonUtils.setOnClickAction(binding.footerCard, VideoCreateClickAction(this, 1))
        CommonUtils.setOnClickAction(binding.secondaryPanel, VideoCreateClickAction(this, 2))
        CommonUtils.setOnClickAction(binding.iconView, VideoCreateClickAction(this, 3))
        AiVideoCreateStartCoroutine(this).run(lifecycleScope)
        CommonUtils.setOnClickAction(binding.countText, VideoCreateClickAction(this, 4))
        CommonUtils.setOnClickAction(binding.priceText, VideoCreateClickAction(this, 5))
        CommonUtils.setOnClickAction(binding.overlayLayout, VideoCreateClickAction(this, 6))
        CommonUtils.setOnClickAction(binding.sixthList, VideoCreateClickAction(this, 7))
        // updateSubmitState requires firstPanel and labelTwo to be non-empty, and fillPromptParams
        // reads labelOne as the optional scene. Each of the three fields gets its own
        // InputWatcher.
        val textViews = listOf(binding.firstPanel as TextView, binding.labelOne, binding.labelTwo)
        for (textView in textViews) {
            textView.addTextChangedListener(InputWatcher(this, 14))
        }

        val filePickerContract = ActivityResultContracts.StartActivityForResult()
        // Results from this launcher go to AiCreateListener with index 3, not to onActivityResult.
        activityResultLauncher = registerForActivityResult(filePickerContract, AiCreateListener(this, 3))
        // Nothing below runs when the ViewModel holds no temporary task.
        var restoredTask = viewModel.tempAiTaskBean
        if (restoredTask != null) {
            restoredTask.params.images.forEachIndexed { _, path ->
                if (imagePaths.size < 5) {
                    imagePaths.add(path)
                }
            }
            // Notifies from position 0 across the whole list, including the placeholder that was
            // already present.
            adapter.notifyItemRangeInserted(DEFAULT_INDEX, imagePaths.size)
            // model_id and the model image are applied only when model_info exists and its image
            // is non-empty.
            if (restoredTask.params.model_info != null && !TextUtils.isEmpty(restoredTask.params.model_info.image)) {
                val promptObj = viewModel.mianliaoPromptCreateJsonObject
                promptObj.addProperty("model_id", restoredTask.params.model_info.id)
                val modelImage = restoredTask.params.model_info.image
                viewModel.modelImg.value = modelImage
            }
            // The submit state is refreshed only when the restored prompt is non-empty.
            if (!TextUtils.isEmpty(restoredTask.params.prompt)) {
                updateSubmitState()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // modelImg lives in a ViewModel from a cached store, so it is cleared here to stop the
        // image from staying set after this activity ends.
        viewModel.modelImg.value = ""
    }

    override fun onResume() {
        super.onResume()
        val promptJsonObject = viewModel.mianliaoPromptCreateJsonObject
        // The panel is shown only when the prompt object has a non-empty "instruction". Otherwise
        // labelThree and bottomPanel are left as they were.
        if (promptJsonObject.has("instruction")) {
            val mianliaoPromptCreateJsonObject = viewModel.mianliaoPromptCreateJsonObject
            var value = ""
            if (mianliaoPromptCreateJsonObject.has("instruction")) {
                value = mianliaoPromptCreateJsonObject.get("instruction").asString
            }
            if (value.length > 0) {
                binding.labelThree.setText(value)
                binding.bottomPanel.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 更新提交按钮的可用状态。
     * 仅有一个空白占位时视为没有图片；有图片且分类和卖点都已填写时按钮可用，
     * 否则不可用并降低透明度。
     */
    fun updateSubmitState() {
        // Any list other than the lone placeholder counts as having images, and the placeholder
        // stays in the count. For example, ["", a] gives count 2.
        var count = if (imagePaths.size == 1 && TextUtils.isEmpty(imagePaths[0])) 0 else imagePaths.size
        var hasData = count > 0
        val panelText = SharedHelpers.textString(binding.firstPanel)
        val labelText = SharedHelpers.textString(binding.labelTwo)
        // For example, one image with firstPanel filled but labelTwo empty leaves the control
        // disabled at alpha 0.6.
        val enabled = hasData && panelText.length > 0 && labelText.length > 0
        binding.sixthList.isEnabled = enabled
        val alpha = if (enabled) 1.0f else 0.6f
        binding.sixthList.alpha = alpha
    }

    /**
     * 为 RecyclerView 设置选项芯片适配器。
     *
     * 参数：
     * - view：要设置适配器的 RecyclerView。
     * - options：AIKuanShi 选项列表。
     * - onSelect：选择变化时调用的回调。
     *
     * 默认选中第一个选项并立即回调其名称；
     * 选中和未选中状态使用不同的文本颜色和背景；
     * 最后在 view 上设置 FlexboxLayoutManager 和适配器（无嵌套滚动）。
     */
    fun setupChipRecycler(
        view: RecyclerView,
        options: List<AIKuanShi>,
        onSelect: ApiCallback
    ) {
        // options must not be empty, or options[0] throws. The first entry is marked before the
        // adapter exists, so it is drawn selected from the start.
        options[0].isSelected = true
        onSelect.invoke(options[0].name)
        // The adapter holds the options list itself, so convert reads the isSelected flags set on
        // these same items.
        val adapter = object : BaseQuickAdapter<AIKuanShi, BaseViewHolder>(
            R.layout.ai_gongyi_view,
            options
        ) {
            // A full bind sets the text, colour, background and a click listener that carries the
            // whole options list, the item, the callback and this adapter.
            override fun convert(helper: BaseViewHolder, item: AIKuanShi) {
                val textColor = if (item.isSelected) {
                    "#6857FF"
                } else {
                    "#32383D"
                }
                helper.setText(R.id.text, item.name)
                helper.setTextColor(R.id.text, Color.parseColor(textColor))
                val backgroundResId = if (item.isSelected) {
                    R.drawable.goods_spec_orange_ai
                } else {
                    R.drawable.bg_radius_3_solid_f5f5f5
                }
                helper.itemView.setBackgroundResource(backgroundResId)
                val action = VerifyClickAction(options, item, onSelect, this, 2)
                helper.itemView.setOnClickListener(FunctionClickListener(action, 0))
            }

            // Payload updates redraw only the colour and background, keeping the text and click
            // listener from the last full bind. A null item falls back to the base behaviour.
            override fun convertPayloads(helper: BaseViewHolder, item: AIKuanShi?, payloads: MutableList<Any>) {
                if (item != null) {
                    val textColor = if (item.isSelected) {
                        "#6857FF"
                    } else {
                        "#32383D"
                    }
                    helper.setTextColor(R.id.text, Color.parseColor(textColor))
                    val backgroundResId = if (item.isSelected) {
                        R.drawable.goods_spec_orange_ai
                    } else {
                        R.drawable.bg_radius_3_solid_f5f5f5
                    }
                    helper.itemView.setBackgroundResource(backgroundResId)
                } else {
                    super.convertPayloads(helper, item, payloads)
                }
            }
        }
        // FlexboxLayoutManager wraps chips onto new lines when space runs out, and with nested
        // scrolling off the list runs no nested scrolling of its own.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        view.setLayoutManager(flexboxLayoutManager)
        view.setNestedScrollingEnabled(false)
        view.setAdapter(adapter)
    }

    /**
     * 显示平台或语言的选项选择对话框。
     *
     * 参数：
     * - i：选项类型（17 代表展示平台；其他代表语言）。
     *
     * 流程：
     * - 取消正在等待选项的 optionJob。
     * - 根据 i 确定标题和当前选定的值。
     * - 如果 viewModel.aiOptionMap 中已有该类型的选项，直接显示 AiOptionSelectDialog。
     * - 否则启动协程等待选项加载，并向 ViewModel 请求该类型的选项。
     */
    fun showOptionDialog(i: Int) {
        // Cancelling first means a wait left over from an earlier call cannot open a dialog after
        // this one.
        optionJob?.cancel(null)
        // Any type other than 17 is treated as language, for both the title and the current
        // selection.
        val title = if (i == 17) "展示平台" else "语言"
        var selectedName = if (i == 17) platform else language
        val list = viewModel.aiOptionMap.get(i)
        // Cached options open the dialog at once and return without sending a new request.
        if (list != null) {
            val dialog = AiOptionSelectDialog()
            dialog.setOptions(title, list, selectedName, PlatformLanguageSelector(i, this, 0))
            dialog.showDialog("AiOptionSelectDialog", getSupportFragmentManager())
            return
        }
        // The loader receives the title and selection captured now, so later changes to platform
        // or language do not reach that dialog. The request is sent after the coroutine is
        // launched.
        optionJob = lifecycleScope.launch { AiOptionDialogLoader(this@AiVideoCreateActivity, i, title, selectedName).load() }
        viewModel.getMianliaoOptions(i)
    }

    /**
     * 更新 viewModel.mianliaoPromptCreateJsonObject() 中的基本提示字段。
     *
     * 参数：
     * - category：分类字符串。
     * - selling：卖点字符串。
     *
     * 流程：
     * - 从 JSON 提示对象中设置分类和卖点。
     * - 如果 labelOne 非空，写入其 scene。
     * - 准备一个 JSON 图像数组，添加非空的 imagePaths 条目，然后设置到提示 JSON。
     * - 如果存在平台，设置到提示 JSON。
     */
    fun fillPromptParams(category: String, selling: String) {
        val promptObj = viewModel.mianliaoPromptCreateJsonObject
        // addProperty replaces any earlier value under the same key, so repeated calls keep one
        // entry per field.
        promptObj.addProperty("category", category)
        promptObj.addProperty("selling", selling)
        val scene = SharedHelpers.textString(binding.labelOne)
        // An empty scene or platform writes nothing, which leaves any value the object already
        // held under that key.
        if (scene.length > 0) {
            promptObj.addProperty("scene", scene)
        }
        // A fresh array is built on each call and the placeholder's empty string is skipped. For
        // example, ["", a, b] becomes [a, b].
        val imageArray = JsonArray()
        for (path in imagePaths) {
            if (!TextUtils.isEmpty(path)) {
                imageArray.add(path)
            }
        }
        promptObj.add("images", imageArray)
        if (platform.length > 0) {
            promptObj.addProperty("platform", platform)
        }
    }

    /**
     * 根据模型版本、分辨率和时长计算单条消耗算力，乘以生成数量后显示。
     */
    fun updateCost() {

        // modelVersion picks the table: "SD2.5专业版" uses the first table and any other value uses
        // the second.
        var ww = 22
        if (modelVersion == "SD2.5专业版") {
            // Within a table, resolution picks the row; any value other than 720P, 1080P or 2K
            // uses the last row. Duration picks the value, and anything other than "10s" or "12s"
            // takes the third. For example, SD2.5专业版 with 2K and "10s" gives 66.
            ww = when (resolution) {
                "720P" -> when(duration){
                    "10s"->18
                    "12s"->20
                    else->22
                }
                "1080P" -> when(duration){
                    "10s"->54
                    "12s"->66
                    else->82
                }
                "2K" -> when(duration){
                    "10s"->66
                    "12s"->80
                    else->98
                }
                else -> when(duration){
                    "10s"->112
                    "12s"->134
                    else->166
                }
            }
        } else {
            ww = when (resolution) {
                "720P" -> when(duration){
                    "10s"->12
                    "12s"->14
                    else->18
                }
                "1080P" -> when(duration){
                    "10s"->18
                    "12s"->22
                    else->26
                }
                "2K" -> when(duration){
                    "10s"->22
                    "12s"->26
                    else->32
                }
                else -> when(duration){
                    "10s"->26
                    "12s"->32
                    else->38
                }
            }
        }
        val num = 1 * ww
        // quantity must parse as an integer or toInt throws. For example, 66 with quantity "3"
        // shows 消耗算力198.
        val content = "消耗算力" + quantity.toInt() * num
        binding.subtitleText.text = content
    }

    /**
     * 图片列表适配器
     */
    inner class ListAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_zhilin_img,
        imagePaths
    ) {
        /**
         * Empty strings are drawn as the add tile. Other strings are loaded by Glide, which uses
         * the same default image as placeholder and as error fallback.
         */
        override fun convert(helper: BaseViewHolder, input: String) {
            val item = input
            if (TextUtils.isEmpty(item)) {
                helper.getView<ImageView>(R.id.a_m_img).setImageResource(R.drawable.icon_ai_create_add_image)
            } else {
                val image = helper.getView<View>(R.id.a_m_img) as ImageView
                if (!TextUtils.isEmpty(item)) {
                    Glide.with(image)
                        .load(item)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(image)
                }
            }
            // This BaseViewHolder's setGone takes a visible flag, so the delete button and
            // img_from_locale_a show only for real images.
            helper.setGone(R.id.a_m_del, !TextUtils.isEmpty(item))
            helper.setGone(R.id.img_from_locale_a, !TextUtils.isEmpty(item))
            // Listeners are set on every bind, replacing those left on a recycled holder. The
            // delete action receives the activity, the holder and this adapter.
            helper.getView<View>(R.id.a_m_del).setOnClickListener(
                FunctionClickListener(
                    DispatchLambda(
                        this@AiVideoCreateActivity,
                        helper,
                        this,
                        9
                    ),
                    0
                )
            )
            // The tap action captures the item string bound here, so a recycled holder gets the
            // new path on its next bind.
            helper.getView<View>(R.id.a_m_img).setOnClickListener(
                FunctionClickListener(ActionDispatcher(18, item, this@AiVideoCreateActivity), 0)
            )
            helper.getView<View>(R.id.img_from_locale_a).setOnClickListener(
                FunctionClickListener(ActionDispatcher(19, this@AiVideoCreateActivity, helper), 0)
            )
        }
    }
}
