/*
 * Builds a screen where the user supplies a source image, a model image, an optional camera image
 * and a prompt, then submits them as one request. getLayout inflates the layout and assembles a
 * BannerBinding from views looked up one by one, and it fails with the resource name of the first
 * view that is missing. onCreate starts option loads on a view model shared through the "aiCreate"
 * store key, wires numbered click actions and restores fields from a pending task bean. It then
 * keeps the submit card enabled or dimmed through updateSubmitState, which runs on every modelImg
 * value and once after a delay. Media picked by the user comes back in onActivityResult and is
 * uploaded through a CosUploadDownloadHelper created on first use, while the inner ListAdapter
 * draws imageList as square cells whose border follows the selection in kuanShiList.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FinishOnBackCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BannerBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.account.verify.VerifyClickAction
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import androidx.lifecycle.ViewModelLazy
import app.dispatch3.DispatchLambda
import app.util.FunctionClickListener
import app.util.HostViewModelStore
import com.luck.picture.lib.config.PictureConfig
import ext.hideView
import app.util.loadImage
import common.setOnClickAction
import ext.showView
import app.util.CacheHolder
import kotlinx.coroutines.launch
import app.listener3.InputWatcher
import app.media.SharedHelper
import app.permission.FragmentHelper
import views.ViewLookup

class AiModelInfoActivity : BaseKotlinActivity() {
    /**
     * hideInput runs on every ACTION_DOWN before the touch is dispatched, and the touch is still
     * passed on: the value returned is whatever the super dispatch gives.
     */
    override fun dispatchTouchEvent(
        ev: MotionEvent,
    ): Boolean { // 返回true拦截事件，不再向下传递
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideInput()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * This reads binding, so it only works after getLayout has assigned it.
     */
    override fun getBottomInsetView(): View? = binding.rootView
    lateinit var binding: BannerBinding
    /**
     * Each lookup stores its id in viewId before casting, so a null result leaves viewId on the
     * failing id when return@bind jumps out. The safe cast only catches a missing view: a view of
     * the wrong type throws ClassCastException at its cast.
     */
    override fun getLayout(): View? {
        val view = layoutInflater.inflate(R.layout.activity_ai_model_info, null, false)
        // Id of the view looked up last; reported when the layout lacks it
        var viewId = R.id.a_m_del
        run bind@{
            val aMDel = ViewLookup.findChildViewById(viewId, view) as ImageView? ?: return@bind
            viewId = R.id.a_m_img
            val aMImg = ViewLookup.findChildViewById(viewId, view) as CustomRoundImageView? ?: return@bind
            viewId = R.id.b_m_del
            val bMDel = ViewLookup.findChildViewById(viewId, view) as ImageView? ?: return@bind
            viewId = R.id.b_m_img
            val bMImg = ViewLookup.findChildViewById(viewId, view) as CustomRoundImageView? ?: return@bind
            viewId = R.id.bottom_container
            val bottomContainer = ViewLookup.findChildViewById(viewId, view) as ConstraintLayout? ?: return@bind
            viewId = R.id.bottom_content_layout
            val bottomContentLayout = ViewLookup.findChildViewById(viewId, view) as LinearLayout? ?: return@bind
            viewId = R.id.bottom_mask
            val bottomMask = ViewLookup.findChildViewById(viewId, view) as FrameLayout? ?: return@bind
            viewId = R.id.c_m_del
            val cMDel = ViewLookup.findChildViewById(viewId, view) as ImageView? ?: return@bind
            viewId = R.id.c_m_img
            val cMImg = ViewLookup.findChildViewById(viewId, view) as CustomRoundImageView? ?: return@bind
            viewId = R.id.card_share_head
            val cardShareHead = ViewLookup.findChildViewById(viewId, view) as CardView? ?: return@bind
            viewId = R.id.discount
            val discount = ViewLookup.findChildViewById(viewId, view) as FrameLayout? ?: return@bind
            viewId = R.id.ed_content
            val edContent = ViewLookup.findChildViewById(viewId, view) as EditText? ?: return@bind
            viewId = R.id.goods_card_iv_adv
            val goodsCardIvAdv = ViewLookup.findChildViewById(viewId, view) as CardView? ?: return@bind
            viewId = R.id.image_canvas
            val imageCanvas = ViewLookup.findChildViewById(viewId, view) as ImageView? ?: return@bind
            viewId = R.id.image_view_crop
            val imageViewCrop = ViewLookup.findChildViewById(viewId, view) as ImageView? ?: return@bind
            viewId = R.id.image_view_logo
            val imageViewLogo = ViewLookup.findChildViewById(viewId, view) as ImageView? ?: return@bind
            viewId = R.id.img_from_locale_a
            val imgFromLocaleA = ViewLookup.findChildViewById(viewId, view) as LinearLayout? ?: return@bind
            viewId = R.id.img_from_locale_b
            val imgFromLocaleB = ViewLookup.findChildViewById(viewId, view) as LinearLayout? ?: return@bind
            viewId = R.id.img_from_locale_c
            val imgFromLocaleC = ViewLookup.findChildViewById(viewId, view) as LinearLayout? ?: return@bind
            viewId = R.id.main_collapsing
            val mainCollapsing = ViewLookup.findChildViewById(viewId, view) as MaterialCardView? ?: return@bind
            viewId = R.id.main_new_tabLayout
            val mainNewTabLayout = ViewLookup.findChildViewById(viewId, view) as MaterialCardView? ?: return@bind
            viewId = R.id.main_paishe
            val mainPaishe = ViewLookup.findChildViewById(viewId, view) as MaterialCardView? ?: return@bind
            viewId = R.id.new_monthly_titleBar
            val newMonthlyTitleBar = ViewLookup.findChildViewById(viewId, view) as JYTitleBar? ?: return@bind
            viewId = R.id.recycler
            val recycler = ViewLookup.findChildViewById(viewId, view) as RecyclerView? ?: return@bind
            viewId = R.id.set_pass
            val setPass = ViewLookup.findChildViewById(viewId, view) as CardView? ?: return@bind
            viewId = R.id.shop_select
            val shopSelect = ViewLookup.findChildViewById(viewId, view) as CheckBox? ?: return@bind
            viewId = R.id.text10
            // Only the presence of text10 is required here, since its result is not kept.
            ViewLookup.findChildViewById(viewId, view) as TextView? ?: return@bind
            viewId = R.id.text_tip
            val textTip = ViewLookup.findChildViewById(viewId, view) as TextView? ?: return@bind
            viewId = R.id.view_tree_view_model_store_owner
            val viewTreeViewModelStoreOwner = ViewLookup.findChildViewById(viewId, view) as MaterialCardView? ?: return@bind
            // The arguments are positional, so they must follow the order of BannerBinding's
            // constructor parameters. The root is cast to LinearLayout, so the layout root has to
            // be one.
            binding = BannerBinding(
                view as LinearLayout,
                aMDel,
                aMImg,
                bMDel,
                bMImg,
                bottomContainer,
                bottomContentLayout,
                bottomMask,
                cMDel,
                cMImg,
                cardShareHead,
                discount,
                edContent,
                goodsCardIvAdv,
                imageCanvas,
                imageViewCrop,
                imageViewLogo,
                imgFromLocaleA,
                imgFromLocaleB,
                imgFromLocaleC,
                mainCollapsing,
                mainNewTabLayout,
                mainPaishe,
                newMonthlyTitleBar,
                recycler,
                setPass,
                shopSelect,
                textTip,
                viewTreeViewModelStoreOwner,
            )
            // These views are set after construction and use a non-null cast, so a missing id here
            // throws at the cast instead of producing the resource-name message below. The group
            // and layout views in the following lines are assigned with no cast at all.
            binding.cardOne = ViewLookup.findChildViewById(R.id.ai_model_card_one, view) as CardView
            binding.cardTwo = ViewLookup.findChildViewById(R.id.ai_model_card_two, view) as CardView
            binding.cardThree = ViewLookup.findChildViewById(R.id.ai_model_card_three, view) as CardView
            binding.cardFour = ViewLookup.findChildViewById(R.id.ai_model_card_four, view) as CardView
            binding.cardFive = ViewLookup.findChildViewById(R.id.ai_model_card_five, view) as CardView
            binding.lastCard = ViewLookup.findChildViewById(R.id.ai_model_last_card, view) as CardView
            binding.layoutOne = ViewLookup.findChildViewById(R.id.ai_model_layout_one, view)
            binding.groupTwo = ViewLookup.findChildViewById(R.id.ai_model_group_two, view)
            binding.groupThree = ViewLookup.findChildViewById(R.id.ai_model_group_three, view)
            binding.groupView = ViewLookup.findChildViewById(R.id.ai_model_group_view, view)
            binding.iconOne = ViewLookup.findChildViewById(R.id.ai_model_icon_one, view) as ImageView
            binding.nameText = ViewLookup.findChildViewById(R.id.ai_model_name_text, view) as TextView
            return binding.cloudLl
        }
        // This is reached only when a lookup inside the block returned null. getResourceName turns
        // the saved id into its qualified name for the message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar? = binding.banner

    // View model kept in the store shared by the screens of the "aiCreate" scope
    val viewModel: AiMaterialViewModule by run {
        val stores = CacheHolder.cache
        val store: HostViewModelStore
        if (stores.keys.contains("aiCreate")) {
            // The !! depends on the key check just above, which uses the same literal.
            store = stores["aiCreate"]!!
        } else {
            store = SharedHelpers.createStore("aiCreate", stores)
        }
        store.register(this)
        ViewModelLazy(
            AiMaterialViewModule::class,
            { store.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() },
        )
    }
    /**
     * mode starts at defaultMode (0). In that mode the adapter uses 83dp cells and shows names,
     * and delete controls appear only when mode is 1.
     */
    var mode = defaultMode
    /**
     * This is assigned in onCreate, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickImageLauncher: ActivityResultLauncher<Intent>

    var isProcessing = false
    /**
     * This is filled from the restored task when its clothes_id is non-empty, and it stays ""
     * otherwise.
     */
    var clothesId: String = ""
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK from the picture library's choose or camera request codes
        // are handled here. Every other result reaches super alone.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {

            val selectList = SharedHelper.extractMediaResults(data)
            // addRefreshImage runs before the upload starts. Only the first selected item is
            // uploaded, under the "feedback_" prefix.
            if (selectList.size > 0) {
                addRefreshImage()

                // One helper is created on the first picked result and reused for later ones, with
                // AiModelUploadCallback bound to this activity receiving the outcome.
                if (cosHelper == null) {
                    cosHelper = CosUploadDownloadHelper(
                        this,
                        AiModelUploadCallback(this),
                    )
                }
                cosHelper?.upload(
                    FragmentHelper.getMediaPath(selectList[0]),
                    "feedback_",
                )
            }
        }
    }

    /**
     * The adapter indexes this list by binding position, so it must hold at least as many entries
     * as imageList whenever cells bind. Otherwise the get throws IndexOutOfBoundsException.
     */
    var kuanShiList = emptyList<AIKuanShi>()

    /**
     * The view model lives in the shared "aiCreate" store, not in this activity. Clearing modelImg
     * and cameraImg here keeps the next screen in that scope from starting with them set.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.modelImg.value = ""
        viewModel.cameraImg = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The submit card starts disabled, and only updateSubmitState turns it on.
        binding.detailCard.setEnabled(false)
        mAdapter = ListAdapter()
        (binding.checkTuiChuLine as RecyclerView).setLayoutManager(FlexboxLayoutManager(this))
        (binding.checkTuiChuLine as RecyclerView).setAdapter(mAdapter)

        // This icon comes from an inline data URI, so no network fetch is needed.
        loadImage(
            binding.iconOne,
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAFAUlEQVRYR9VXb2hbVRQ/572bpk1d3SatDCcUJ/pBEUzq2pc1aeakNRYH+xIQ9qGDgtpORWSyoWDEuRUGk446ECcOrF/aDwOnKyluS5uapK3ph2EFP0yGTMYWXP/YJE2Td6/npk32kqZZY62w9yEv7757z/29c87vd85FWLmsjXttqPLdwMWz2bGV+11Q2PlI8Mr1gvGSj40u1059iXcKDrXZiQIxiQg3mMr844HL1+Q4yh/rHlcTcv1bIaCeHhWjZURMA+I7keDI2XIANGjO1wVAnxCCrbIH4rpQ1I6pn/xhbHTsey6dXhqgzZ+mzW6BEPJL07lFiFHGTMeziNcLYtluykv2thnXCIRnQEAteeJ3oTIP5pCCmCF/vI8q+CwGAFVVVfHh4eHYejc2zmt0u2sqFhbMxrGYDu0o8AR55lFUlMNo1RynCdG7FAu/xQSeQCAQ/TebrXeNzdG2A1LxAQpPMwKeRVuT83MBouv/AuBwuGvjqQUJwPVgApBfsKgn2gBETb7bcb5SrfIFAkMlQ7jKAw12p5cY8AEZu8i2VneMDw3NrxVPt9ttvj0TG6DN968xp7/m5X2H/F7vPRYVTGxtba3+6+/Fr2n4AOVeD2YEI8nbVWYK3Y9qDXuc+zmHAaJWXmYbKJtUQW2fDF29XCopJUW5nmzmUOHLCFGxS9Pati9hogs4kKCInQViMkXe2pv1lqRbenZhQmpJni0EGY5TZrB8FQr57hbbZ00ARM8jIPAjcnd1oVEEpTsSGhk0jlvtjg7k0EvZXZgbMVSgJxIcPV4ugDsZxSJ9AEW5QPqciStX8NqWl1xhF/2dnp42z83NKVKoXF4vi/3od1EteSozD4AB5wdW6HYzEh59vDwATQ5aS8VCUWQdOGNcLJPxzmzsDfKOSwhU6Asn6x6uPjNUkMA2e8vbgvNeuXYqHCjq7bVDcA9At7EQOUjJ4qnFcwL4K3l5AXgJTKIzEgjcyo5bNVc3CL3vPwXQoLW8xoX4koqJmdgQJjdRicUWuusqKp2TQX//pgIw1I5xYGYPY2meSnJJTU1KK8W6e1MB2DTnSapkR8kDfzClohNQT6TS/BvKh3ryRE8kNHpsUwHstrdoOhdUTPK1gZqWP1UAz2RoNLipACQDorOxg+SF0znOU6tFAN4yP1bXHxocTGwqAIPxJxHE80QjxswYCvv9Nwp5vjEWaM5FqfmIysm6rZaPiePJ4qJdfNRLwvS97+oJLvgR8k5yKjRaWVSI7PYXd6VAb1NUNmYsRjbNcZG0XXI9r0ktB0RuLuIgAfBkn2Ux0tO6pprhB9kRfUK94FF6eeGRLZWHsv2fram5kXRQajvdN3T9yhSlcyI4EpJWlgtX/Dyx5lVi0qclWzI5WZ+PuaiJzKuG64XDBUQpfN8Zw/fgt2Tr/fq15pXywBiYLJ5IwJcrJhvdrNh6IwDK78/QZne8See3PpLR21T/j1lM1ZeMC5cegmSpPrEUSNn/JRIqnXOWrzhwBqlEq0BxiurGNqLne2htbrahjvJo9gSxIYoCpvOMojLDGPPer18sBLJyNPuQtCR3OKU5jDbdRSq6gxjwG2MVnkw/kNF3walTzbxcdZikFuzwzyH/F+WE5AV7SxeV7d5Ce2SDyxMyle6Dkpq5hiSDWE9Th8PriXa5rpe6nahaoZwb9/tvlgPARgIHPN1Ba7bnrxO/CCYmpsbGInL8HymbsBtTNL8bAAAAAElFTkSuQmCC"
        )
        loadImage(
            binding.llBannerTopBtn5 as ImageView,
            "https://img3.assets.example/qcloud/adv/20260225/20260225133532_6266210029.png",
        )

        loadImage(
            binding.tvBannerBottomFirstTv as ImageView,
            "https://img3.assets.example/qcloud/adv/20260224/20260224152201_5303484578.png",
        )


        // The path is set and the prompt object is reset before options load. The restore block
        // further down adds model_id and camera_id only after this reset, so moving the reset
        // below it would wipe the restored ids.
        viewModel.serverPathName = "/prompt/model"
        viewModel.resetPromptJsonObject()
        viewModel.getMianliaoOptions(14)
        viewModel.getMianliaoOptions(15)

        viewModel.getMianliaoOptions(9)


        // The integer chooses which action the shared handler runs. Codes 0 to 13 are used in this
        // method and 14 is used inside the adapter. The right image of the title bar uses a
        // separate listener class with code 10.
        setOnClickAction(binding.refreshLayout, AiModelClickHandler(this, 7))
        setOnClickAction(binding.ivBanner4, AiModelClickHandler(this, 12))
        setOnClickAction(binding.checkTuiChu, AiModelClickHandler(this, 13))

        setOnClickAction(binding.groupTwo, AiModelClickHandler(this, 0))

        setOnClickAction(binding.cardThree, AiModelClickHandler(this, 1))

        setOnClickAction(binding.cardFive, AiModelClickHandler(this, 2))

        setOnClickAction(binding.cardFour, AiModelClickHandler(this, 3))

        setOnClickAction(binding.cardOne, AiModelClickHandler(this, 4))

        setOnClickAction(binding.cardTwo, AiModelClickHandler(this, 5))

        setOnClickAction(binding.lineHot, AiModelClickHandler(this, 6))

        binding.banner.setRightImageViewOnClickListener(ConfirmOrderClickListener(this, 10))

        setOnClickAction(binding.detailCard, AiModelClickHandler(this, 8))

        setOnClickAction(binding.lastCard, AiModelClickHandler(this, 9))
        setOnClickAction(binding.layoutOne, AiModelClickHandler(this, 10))
        setOnClickAction(binding.ivBanner2, AiModelClickHandler(this, 11))

        binding.inputText.addTextChangedListener(
            InputWatcher(
                this,
                13,
            ),
        )

        // The collector lives as long as lifecycleScope and recomputes submit state for each
        // modelImg value, including the one set during the restore below.
        lifecycleScope.launch {
            viewModel.modelImg.collect {
                updateSubmitState()
            }
        }

        onBackPressedDispatcher.addCallback(
            this,
            FinishOnBackCallback(this, 5, false),
        )
        // registerForActivityResult has to be called before the activity is started, which is why
        // it sits in onCreate and not in a click handler.
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AiCreateListener(this, 0),
        )

        // A non-null tempAiTaskBean holds the parameters of an earlier task. images[0] is read
        // without a check, so that list must not be empty.
        viewModel.tempAiTaskBean?.let { tempAiTaskBean ->
            loadImage(binding.refreshLayout as ImageView, tempAiTaskBean.params.images[0])

            selectedImageUrl = tempAiTaskBean.params.images[0]
            if (!TextUtils.isEmpty(tempAiTaskBean.params.prompt)) {
                binding.inputText.setText(tempAiTaskBean.params.prompt)
            }
            // model_id is added only when model_info has a non-empty image. Setting modelImg also
            // makes the collector above run.
            if (tempAiTaskBean.params.model_info != null && !TextUtils.isEmpty(tempAiTaskBean.params.model_info.image)) {
                viewModel.mianliaoPromptCreateJsonObject.addProperty("model_id", tempAiTaskBean.params.model_info.id)
                viewModel.modelImg.value = tempAiTaskBean.params.model_info.image
            }
            if (!TextUtils.isEmpty(tempAiTaskBean.params.clothes_image)) {
                viewModel.clothImg = tempAiTaskBean.params.clothes_image
            }
            // A restored camera image adds camera_id and replaces groupView with the camera
            // preview views.
            if (!TextUtils.isEmpty(tempAiTaskBean.params.camera_image)) {
                viewModel.cameraImg = tempAiTaskBean.params.camera_image

                viewModel.mianliaoPromptCreateJsonObject.addProperty("camera_id", tempAiTaskBean.params.camera_id)
                showView(binding.tvBannerBottomHeleTv)
                hideView(binding.groupView)
                loadImage(binding.tvBannerBottomFirstTv as ImageView, viewModel.cameraImg)
                showView(binding.tvBannerBottomFirstTv)
                showView(binding.commonBanner)
            }

            if (!TextUtils.isEmpty(tempAiTaskBean.params.clothes_id)) {
                clothesId = tempAiTaskBean.params.clothes_id
            }

            // The submit state is recomputed 1800 ms later, posted on the input field, once the
            // restored image, text and ids are all set.
            binding.inputText.postDelayed({
                updateSubmitState()
            }, 1800L)
        }
    }

    /**
     * This stays null until the first handled pick result creates it.
     */
    var cosHelper: CosUploadDownloadHelper? = null

    var kettingList: List<Any>? = null

    var selectedImages: List<Any>? = null

    var uploadedUrls: List<Any>? = null

    /**
     * The adapter is built over this same list instance, so its contents are what the cells show
     * after a notify call.
     */
    val imageList = ArrayList<String>()
    lateinit var mAdapter: ListAdapter

    /**
     * This is set from the restored task. While it is empty, submission stays blocked.
     */
    var selectedImageUrl = ""

    /**
     * Submitting is allowed only when all three hold: selectedImageUrl is non-empty, at least one
     * of cameraImg or the prompt text is non-empty, and the prompt object has model_id. For
     * example, with an image and model_id present but no camera image and an empty prompt, the
     * card is disabled at alpha 0.6 and tvBanner is gone. Typing one character enables it at alpha
     * 1 and shows the label.
     */
    fun updateSubmitState() {
        val promptText = binding.inputText.text.toString()


        val canSubmit = !(
            TextUtils.isEmpty(
                selectedImageUrl,
            ) || (TextUtils.isEmpty(viewModel.cameraImg) && TextUtils.isEmpty(promptText)) ||
                !viewModel.mianliaoPromptCreateJsonObject.has(
                    "model_id",
                )
            )
        binding.detailCard.setEnabled(
            canSubmit,
        )
        // The same condition is written out again for alpha and for visibility, so all three
        // copies must stay identical.
        binding.detailCard.setAlpha(
            if ((
                    TextUtils.isEmpty(
                        selectedImageUrl,
                    ) || (TextUtils.isEmpty(viewModel.cameraImg) && TextUtils.isEmpty(promptText)) ||
                        !viewModel.mianliaoPromptCreateJsonObject.has(
                            "model_id",
                        )
                    )
            ) {
                0.6f
            } else {
                1f
            },
        )

        binding.tvBanner.setVisibility(
            if (
                TextUtils.isEmpty(
                    selectedImageUrl,
                ) || (TextUtils.isEmpty(viewModel.cameraImg) && TextUtils.isEmpty(promptText)) ||
                !viewModel.mianliaoPromptCreateJsonObject.has(
                    "model_id",
                )
            ) {
                View.GONE
            } else {
                View.VISIBLE
            },
        )

        // image_size is read through Gson's asString, which requires a primitive value. A missing
        // key gives "", so the label shows 7.
        val imageSize =
            if (viewModel.mianliaoPromptCreateJsonObject.has("image_size")) {
                val imageSize = viewModel.mianliaoPromptCreateJsonObject.get("image_size")
                imageSize.asString
            } else {
                ""
            }
        // Only an exact "2K" gives the 3.5 label, and any other size, including "4K" or "", gives
        // 7.
        binding.tvBanner.text = if ("2K" == imageSize) "消耗算力3.5" else "消耗算力7"
    }


    /**
     * As an inner class, it reads the activity's mode and kuanShiList on every bind, and it draws
     * imageList.
     */
    inner class ListAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_model_img,
        imageList,
    ) {
        override fun convert(helper: BaseViewHolder, it: String) {
            val params = helper.itemView.layoutParams
            // Cells are square: the side is 83f in defaultMode and 103f otherwise, passed through
            // SizeUtils.dp2px.
            val width = SizeUtils.dp2px(if (mode == defaultMode) 83f else 103f)
            params.width = width
            params.height = width

            helper.itemView.setLayoutParams(params)
            // An empty string item stands for an add-image slot and shows the add icon. Any other
            // item is loaded by Glide with the same default image as placeholder and error image.
            if (TextUtils.isEmpty(it)) {
                (helper.getView<View>(R.id.a_m_img) as ImageView).setImageResource(R.drawable.icon_ai_create_add_image)
            } else {
                val iv = helper.getView<ImageView>(R.id.a_m_img)
                if (!TextUtils.isEmpty(it)) {
                    Glide.with(iv)
                        .load(it)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(iv)
                }
            }
            // setGone hides the view when the flag is true, so btn_follow is hidden in
            // defaultMode. The name text is filled only in that mode.
            helper.setGone(R.id.btn_follow, mode == defaultMode)

            if (mode == defaultMode) {
                helper.setText(R.id.text, kuanShiList[helper.getBindingAdapterPosition()].name)
            }

            (helper.getView<View>(R.id.fl_goods_card_cotnainer) as MaterialCardView).setStrokeColor(
                Color.parseColor(
                    if (kuanShiList[helper.getBindingAdapterPosition()].isSelected) "#6857FF" else "#E6EBF0",
                ),
            )

            (helper.getView<View>(R.id.fl_goods_card_cotnainer) as MaterialCardView).setStrokeWidth(
                SizeUtils.dp2px(
                    if (kuanShiList[helper.getBindingAdapterPosition()].isSelected) 2f else 0f,
                ),
            )

            // The delete icon and img_from_locale_a show only when mode is exactly 1 and the item
            // is non-empty. A mode such as 2 hides them but still uses 103dp cells.
            helper.setGone(R.id.a_m_del, mode == 1 && !TextUtils.isEmpty(it))

            helper.setGone(R.id.img_from_locale_a, mode == 1 && !TextUtils.isEmpty(it))

            // The listeners are set again on every bind, so a recycled holder never keeps the
            // previous item's click target. VerifyClickAction captures the current item string.
            val deleteIcon: View = helper.getView(R.id.a_m_del)
            deleteIcon.setOnClickListener(
                FunctionClickListener(
                    DispatchLambda(
                        this@AiModelInfoActivity,
                        helper,
                        this@ListAdapter,
                        8,
                    ),
                    0,
                ),
            )

            val deleteIcon2: View = helper.getView(R.id.a_m_img)
            deleteIcon2.setOnClickListener(
                FunctionClickListener(
                    VerifyClickAction(
                        it,
                        this@AiModelInfoActivity,
                        this@ListAdapter,
                        helper,
                        1,
                    ),
                    0,
                ),
            )

            val deleteIcon3: View = helper.getView(R.id.img_from_locale_a)
            deleteIcon3.setOnClickListener(
                FunctionClickListener(
                    AiModelClickHandler(this@AiModelInfoActivity, 14),
                    0,
                ),
            )
        }



        /**
         * A partial rebind that carries any String payload only restyles the border, without
         * reloading the image or resetting listeners. Payloads that are not strings are skipped,
         * and several String payloads each repeat the same work.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: String?, payloads: List<Any>) {
            if (payloads.size > 0) {
                for (payload in payloads) {
                    if (payload is String) {
                        val parentLayout = helper.getView<View>(R.id.fl_goods_card_cotnainer) as MaterialCardView
                        parentLayout.setStrokeColor(
                            Color.parseColor(
                                if (kuanShiList[helper.getBindingAdapterPosition()].isSelected) "#6857FF" else "#E6EBF0",
                            ),
                        )

                        parentLayout.setStrokeWidth(
                            SizeUtils.dp2px(
                                if (kuanShiList[helper.getBindingAdapterPosition()].isSelected) 2f else 0f,
                            ),
                        )
                    }
                }
            } else {
                // An empty payload list falls back to super.
                super.convertPayloads(helper, item, payloads)
            }
        }
    }

    companion object {
        /**
         * This is the mode value that selects 83dp cells, visible names and a hidden btn_follow.
         */
        private const val defaultMode = 0
    }
}
