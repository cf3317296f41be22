/*
 * A screen where the user gathers images and a text prompt and submits them through a view model
 * under the "/prompt/truing" path. That view model is shared with other screens through the store
 * cached under "aiCreate". imageList drives ListAdapter and keeps an empty string as the add-image
 * cell. Picked images come back in onActivityResult and are uploaded through
 * CosUploadDownloadHelper. If the shared view model holds a tempAiTaskBean, onCreate restores its
 * images and model choice. updateSubmitState decides from the list and the text field whether the
 * submit card is usable.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureConfig
import views.ViewLookup
import app.dispatch3.DispatchLambda
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import app.util.FunctionClickListener
import common.ScopeFactoryProducer
import common.ScopeStoreProducer
import app.util.HostViewModelStore
import app.util.CacheHolder
import common.getJsonString
import common.listCount
import common.setOnClickAction
import app.jf.dispatch.ActionDispatcher
import kotlinx.coroutines.launch
import app.permission.FragmentHelper
import app.media.SharedHelper
import app.dispatch4.DispatchRunnable
import app.listener3.InputWatcher

class AiZhilinInfoActivity : BaseKotlinActivity() {
    /**
     * Null until onCreate registers it, so callers need the safe-call operator.
     */
    var pickImageLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var mAdapter: ListAdapter

    // view model store kept under the "aiCreate" key
    val viewModel: AiMaterialViewModule by run {
        // The run block executes while the activity object is constructed. It reuses the store
        // cached under aiCreate or creates one, registers this activity with it, and returns a
        // ViewModelLazy. The view model itself is built on first access, from that store.
        val stores = CacheHolder.cache
        val storeOwner: HostViewModelStore = if (stores.keys.contains("aiCreate")) {
            stores["aiCreate"]!!
        } else {
            androidx.lifecycle.SharedHelpers.createStore("aiCreate", stores)
        }
        storeOwner.register(this)
        androidx.lifecycle.ViewModelLazy(
            AiMaterialViewModule::class,
            ScopeStoreProducer(storeOwner),
            ScopeFactoryProducer(),
            androidx.lifecycle.EmptyExtrasProducer.INSTANCE
        )
    }
    /**
     * Created on the first successful pick and reused for every later upload.
     */
    var uploadHelper: CosUploadDownloadHelper? = null
    lateinit var binding: ChooseColorSpecBinding
    /**
     * Backing list of ListAdapter; an empty string marks the add-image cell.
     */
    val imageList: ArrayList<String> = ArrayList()

    var selectedPosition = -1
    /**
     * Hides the keyboard on each finger-down anywhere in the window, then passes the event on
     * unchanged so taps still reach their views.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            hideInput()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * This and getReturnView read binding, so they work only after getLayout has assigned it.
     */
    override fun getBottomInsetView(): View =
        binding.confirmText as View

    // binds the views of the layout; fails with the name of the first missing view
    public override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_ai_zhilin_info, null, false)
        // id is set before each lookup. When a lookup returns null, return@run leaves the block
        // and id still names that view. For example, a layout without ed_content fails with
        // ed_content's resource name.
        var id = R.id.a_m_del
        run {
            val deleteView = ViewLookup.findChildView(id, view) as ImageView? ?: return@run
            id = R.id.a_m_img
            val imageView = ViewLookup.findChildView(id, view) as CustomRoundImageView? ?: return@run
            id = R.id.bottom_content_layout
            val bottomLayout = ViewLookup.findChildView(id, view) as ConstraintLayout? ?: return@run
            id = R.id.discount
            val discountLayout = ViewLookup.findChildView(id, view) as FrameLayout? ?: return@run
            id = R.id.ed_content
            val contentEdit = ViewLookup.findChildView(id, view) as EditText? ?: return@run
            id = R.id.img_from_locale_a
            val localImageLayout = ViewLookup.findChildView(id, view) as LinearLayout? ?: return@run
            id = R.id.new_monthly_titleBar
            val titleBar = ViewLookup.findChildView(id, view) as JYTitleBar? ?: return@run
            id = R.id.recycler
            val recycler = ViewLookup.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.set_pass
            val submitCard = ViewLookup.findChildView(id, view) as CardView? ?: return@run
            id = R.id.shop_select
            val selectCheck = ViewLookup.findChildView(id, view) as CheckBox? ?: return@run
            id = R.id.text10
            // text10 must exist but is not kept in the binding.
            ViewLookup.findChildView(id, view) as TextView? ?: return@run
            id = R.id.text_tip
            val tipText = ViewLookup.findChildView(id, view) as TextView? ?: return@run
            id = R.id.view_tree_view_model_store_owner
            val modelCard = ViewLookup.findChildView(id, view) as MaterialCardView? ?: return@run
            binding = ChooseColorSpecBinding(
                view as LinearLayout,
                deleteView,
                imageView,
                bottomLayout,
                discountLayout,
                contentEdit,
                localImageLayout,
                titleBar,
                recycler,
                submitCard,
                selectCheck,
                tipText,
                modelCard
            )
            // Returning here skips the throw below, which is reached only when a lookup failed.
            return binding.rootView as View
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun getReturnView(): JYTitleBar =
        binding.plusPriceText as JYTitleBar

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for the gallery or camera request codes are handled; any other
        // result just goes to super.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val media = SharedHelper.extractMediaResults(data)
            if (media.size > 0) {
                addRefreshImage()
                // Only media[0] is uploaded, even when several items were picked.
                if (uploadHelper == null) uploadHelper =
                    CosUploadDownloadHelper(this, CosUploadCallbackImpl(this))
                uploadHelper?.upload(FragmentHelper.getMediaPath(media[0]), "feedback_")
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The placeholder sits at index 0, ahead of any restored image, and ListAdapter draws the
        // add icon for it.
        imageList.add("")

        mAdapter = ListAdapter()
        (binding.priceText as RecyclerView).adapter = mAdapter
        // The path and a reset prompt JSON are in place before the observer or the restore below
        // write into it.
        viewModel.serverPathName = "/prompt/truing"
        viewModel.resetPromptJsonObject()
        (binding.selectedText as CardView).isEnabled = false
        (binding.selectedSpec as View).setOnClickAction(AiZhilinInfoAction(this, 0))
        (binding.plusPriceText as JYTitleBar).setRightImageViewOnClickListener(ConfirmOrderClickListener(this, 16))
        (binding.selectedText as View).setOnClickAction(AiZhilinInfoAction(this, 1))
        (binding.weightText as View).setOnClickAction(AiZhilinInfoAction(this, 2))
        (binding.currentVideo as View).setOnClickAction(AiZhilinInfoAction(this, 3))
        (binding.colorGroup as View).setOnClickAction(AiZhilinInfoAction(this, 4))
        launchModelImageObserver(lifecycleScope)
        (binding.videoPlayer as EditText).addTextChangedListener(InputWatcher(this, 15))
        // Registered here because AndroidX result launchers must be registered before the activity
        // is started.
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AiCreateListener(this, 5)
        )
        // A task bean left in the shared view model restores its images and model choice.
        val bean = viewModel.tempAiTaskBean
        if (bean != null) {
            for (bb in bean.params.images) {
                imageList.add(bb)
            }
            // Example: four restored images plus the placeholder make size 5. The placeholder is
            // removed, leaving the four images and no add cell.
            if (imageList.size == 5) {
                imageList.removeAt(0)
            }
            mAdapter.notifyItemRangeInserted(0, imageList.size)
            // The model is restored only when it has a non-empty image. Its id goes into the
            // prompt JSON and its image into modelImg.
            if (null != bean.params.model_info && !TextUtils.isEmpty(bean.params.model_info.image)) {
                viewModel.mianliaoPromptCreateJsonObject.addProperty("model_id", bean.params.model_info.id)
                viewModel.modelImg.value = bean.params.model_info.image
            }
            (binding.selectedText as CardView).postDelayed(
                DispatchRunnable(23, this, bean),
                1800
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model lives in the shared aiCreate store rather than in this activity, so
        // modelImg is cleared to stop the chosen image carrying over.
        viewModel.modelImg.value = ""
    }

    /**
     * One condition sets all three states. With listCount above zero and non-empty text, the card
     * is enabled, fully opaque and the cost label is shown. Otherwise the card is disabled, drawn
     * at 0.6 alpha and the label is gone. The label reads 3.5 when image_size is "2K" and 7 for
     * any other value.
     */
    fun updateSubmitState() {
        (binding.selectedText as CardView).isEnabled =
            listCount(imageList) > 0 && !androidx.lifecycle.SharedHelpers.isTextEmpty(binding.videoPlayer)
        (binding.selectedText as CardView).setAlpha(if (listCount(imageList) > 0 && !androidx.lifecycle.SharedHelpers.isTextEmpty(binding.videoPlayer)) 1.0f else 0.6f)
        (binding.sizeText as TextView).visibility =
            if (listCount(imageList) > 0 && !androidx.lifecycle.SharedHelpers.isTextEmpty(binding.videoPlayer)) View.VISIBLE else View.GONE
        (binding.sizeText as TextView).text = if ("2K" == getJsonString(
                viewModel.mianliaoPromptCreateJsonObject,
                "image_size"
            )
        ) "消耗算力3.5" else "消耗算力7"
    }

    /**
     * Inner class constructed over imageList, the list the activity edits.
     */
    inner class ListAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_zhilin_img,
        imageList
    ) {
        /**
         * Empty items get the add icon. Others load through Glide, with the same default drawable
         * as both placeholder and error image.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            if (TextUtils.isEmpty(item)) {
                holder.getView<ImageView>(R.id.a_m_img).setImageResource(R.drawable.icon_ai_create_add_image)
            } else {
                val imageView = holder.getView<ImageView>(R.id.a_m_img)
                if (!TextUtils.isEmpty(item)) {
                    Glide.with(imageView)
                        .load(item)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(imageView)
                }
            }
            // The delete button and img_from_locale_a toggle on the same emptiness check, so they
            // always change together.
            holder.setGone(R.id.a_m_del, !TextUtils.isEmpty(item))
            holder.setGone(R.id.img_from_locale_a, !TextUtils.isEmpty(item))
            // Listeners are reset on every bind because holders are recycled, so each click refers
            // to the current holder or item. Modes 10, 20 and 21 pick the handler.
            holder.getView<View>(R.id.a_m_del).setOnClickListener(
                FunctionClickListener(
                    DispatchLambda(
                        this@AiZhilinInfoActivity,
                        holder,
                        this,
                        10
                    ),
                    0
                )
            )
            holder.getView<View>(R.id.a_m_img)
                .setOnClickListener(FunctionClickListener(ActionDispatcher(20, item, this@AiZhilinInfoActivity), 0))
            holder.getView<View>(R.id.img_from_locale_a).setOnClickListener(
                FunctionClickListener(
                    ActionDispatcher(
                        21,
                        this@AiZhilinInfoActivity,
                        holder
                    ),
                    0
                )
            )
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
