/*
 * Lets the user choose reference pictures and shooting angles, then enables a confirm card whose
 * tip shows a cost that scales with the number of chosen angles. getLayout builds the view binding
 * by hand. The init block ties the activity to the shared "aiCreate" view-model store. onCreate
 * seeds an add slot, wires the click actions and restores images from the view model's
 * tempAiTaskBean. imageList is the data the adapter renders, so each edit to it is followed by a
 * notify call and by refreshState, which recomputes the confirm card's enabled state, alpha and
 * cost tip. Picked pictures come back through onActivityResult and are uploaded by a lazily built
 * helper whose callback receives this activity.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import androidx.activity.result.contract.ActivityResultContracts
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.BatchEvaluateBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.KuanShiView
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.PaishejiaoduView
import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import app.util.CommonUtils
import common.ScopeStoreProducer
import common.ScopeFactoryProducer
import app.util.HostViewModelStore
import app.util.CacheHolder
import app.permission.FragmentHelper
import app.media.SharedHelper
import views.ViewFinder

class AiDanpinInfoActivity : BaseKotlinActivity()
{
    /**
     * Assigned only in getLayout; because it is lateinit, calling getBinding before that
     * assignment throws.
     */
    private lateinit var binding: BatchEvaluateBinding
    private lateinit var mAdapter: ListAdapter
    /**
     * Stays null until the first successful pick, then the same helper is reused for later
     * uploads.
     */
    private var uploadHelper: CosUploadDownloadHelper? = null
    /**
     * Registered in onCreate; whatever result comes back, its callback only reruns refreshState.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    val viewModelLazy: androidx.lifecycle.ViewModelLazy<AiMaterialViewModule>

    // The view model is shared through the "aiCreate" scope
    init
    {
        // An existing "aiCreate" store is reused, and otherwise one is created in the same cache.
        // Either way, this activity resolves its AiMaterialViewModule from the store kept under
        // that key.
        val owners = CacheHolder.cache
        val owner: HostViewModelStore
        if (owners.keys.contains("aiCreate"))
        {
            owner = owners["aiCreate"]!!
        } else
        {
            owner = androidx.lifecycle.SharedHelpers.createStore("aiCreate", owners)
        }
        owner.register(this)
        // The model is not fetched here; ViewModelLazy resolves it on the first read of value,
        // which happens in getViewModel.
        viewModelLazy = androidx.lifecycle.ViewModelLazy(
            AiMaterialViewModule::class,
            ScopeStoreProducer(owner),
            ScopeFactoryProducer(),
            androidx.lifecycle.EmptyExtrasProducer.INSTANCE
        )
    }

    /**
     * An empty string marks the add slot. Any other string is a picture location that Glide loads.
     */
    val imageList = ArrayList<String>()
    /**
     * Starts at -1 and is assigned only by a slot's replace button.
     */
    var selectedPosition = -1

    fun getBinding(): BatchEvaluateBinding = binding

    fun getAdapter(): ListAdapter = mAdapter

    override fun getBottomInsetView(): View = getBinding().bottomContentLayout

    override fun getLayout(): View
    {
        val view = layoutInflater.inflate(R.layout.activity_ai_danpin_info, null, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // required view that is absent. The text10 view must exist but is not kept in the binding.
        var missingId = R.id.bottom_content_layout
        val bottomContentLayout = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout?
        if (bottomContentLayout != null)
        {
            missingId = R.id.new_monthly_titleBar
            val titleBar = ViewFinder.findChildViewById(missingId, view) as JYTitleBar?
            if (titleBar != null)
            {
                missingId = R.id.paishejiaodu
                val paishejiaodu = ViewFinder.findChildViewById(missingId, view) as PaishejiaoduView?
                if (paishejiaodu != null)
                {
                    missingId = R.id.recycler
                    val recycler = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                    if (recycler != null)
                    {
                        missingId = R.id.set_pass
                        val setPass = ViewFinder.findChildViewById(missingId, view) as CardView?
                        if (setPass != null)
                        {
                            missingId = R.id.shop_select
                            val shopSelect = ViewFinder.findChildViewById(missingId, view) as CheckBox?
                            if (shopSelect != null)
                            {
                                missingId = R.id.text10
                                if (ViewFinder.findChildViewById(missingId, view) as TextView? != null)
                                {
                                    missingId = R.id.text_tip
                                    val textTip = ViewFinder.findChildViewById(missingId, view) as TextView?
                                    if (textTip != null)
                                    {
                                        missingId = R.id.topView
                                        val topView = ViewFinder.findChildViewById(missingId, view) as KuanShiView?
                                        if (topView != null)
                                        {
                                            // The root is cast to LinearLayout, so a different top
                                            // element in the layout fails here with a
                                            // ClassCastException.
                                            binding = BatchEvaluateBinding(
                                                view as LinearLayout, bottomContentLayout, titleBar, paishejiaodu,
                                                recycler, setPass, shopSelect, textTip, topView
                                            )
                                            return getBinding().root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar = getBinding().newMonthlyTitleBar

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves the list and state unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            when (requestCode)
            {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA ->
                {
                    val medias: List<LocalMedia?> = SharedHelper.extractMediaResults(data)
                    // Only the first returned media is uploaded, even when several come back.
                    if (medias.size > 0)
                    {
                        addRefreshImage()
                        if (uploadHelper == null)
                        {
                            uploadHelper = CosUploadDownloadHelper(this, AiDanpinUploadCallback(this));
                        }
                        uploadHelper?.upload(FragmentHelper.getMediaPath(medias[0]), "feedback_")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The add slot is seeded before the adapter is created, so the grid opens with one
        // tappable placeholder.
        imageList.add("")
        mAdapter = ListAdapter()
        getBinding().recycler.setAdapter(getAdapter())
        // The request path and the prompt object of the shared model are reset each time this
        // screen is created, before any click action can read them.
        getViewModel().serverPathName = "/prompt/expand"
        getViewModel().resetPromptJsonObject()
        // Stays disabled until refreshState finds at least one image and at least one selected
        // angle.
        getBinding().setPass.setEnabled(false)
        // Both click handlers delegate to AiDanpinInfoAction: 0 is passed for shopSelect and 1 for
        // the confirm card.
        getBinding().shopSelect.setOnClickListener { v: View ->
            AiDanpinInfoAction(this, 0).invoke()

        }

        getBinding().newMonthlyTitleBar.setRightImageViewOnClickListener { view: View ->

        }
        getBinding().setPass.setOnClickListener { v: View ->
            AiDanpinInfoAction(this, 1).invoke()
        }

        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshState()
        }
        // Restore the images of a previous task
        val aiTaskBean: AiTaskBean? = getViewModel().tempAiTaskBean
        if (aiTaskBean != null)
        {
            // Restored images are appended after the add slot. With two of them the list reaches
            // three entries and the slot is dropped, so ["", a, b] becomes [a, b]. With one, ["",
            // a] keeps the slot.
            aiTaskBean.params.images.forEachIndexed { i, s ->
                imageList.add(s)
            }
            if (imageList.size == 3)
            {
                imageList.removeAt(0)
            }
            getAdapter().notifyItemRangeInserted(0, imageList.size)
            // The state is recomputed 1800 ms after this post, once the restored images are in the
            // list.
            getBinding().topView.postDelayed({ refreshState() }, 1800)
        }
    }

    /**
     * The first call resolves the lazy view model from the shared store.
     */
    fun getViewModel(): AiMaterialViewModule = viewModelLazy.value

    fun refreshState()
    {
        // The enabled flag, alpha and tip visibility all use the same test:
        // CommonUtils.getValidSize(imageList) above zero and a non-empty selectNameList.
        getBinding().setPass.isEnabled =
            (CommonUtils.getValidSize(imageList) > 0 && getBinding().paishejiaodu.selectNameList.size > 0)
        getBinding().setPass.alpha =
            (if (CommonUtils.getValidSize(imageList) > 0 && getBinding().paishejiaodu.selectNameList.size > 0) 1f else 0.6f)
        getBinding().textTip.visibility =
            if (CommonUtils.getValidSize(imageList) > 0 && getBinding().paishejiaodu.selectNameList.size > 0) View.VISIBLE else View.GONE
        // Example: two selected angles with image_size "2K" give 2 × 3.5 = 7.0, so the label ends
        // in "7.0". Any other size gives 2 × 7 = 14.
        val count: Int = getBinding().paishejiaodu.selectNameList.size
        val jsonObject = CommonUtils.getJsonString(getViewModel().mianliaoPromptCreateJsonObject, "image_size")
        getBinding().textTip.text = if (jsonObject == "2K")
            "消耗算力" + count * 3.5 else "消耗算力" + count * 7
    }

    /**
     * The adapter is given imageList as its data. The delete handler edits that list and then
     * issues matching notify calls.
     */
    inner class ListAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_zhilin_img, imageList)
    {
        /**
         * An empty item shows the add icon. Any other item is loaded by Glide, with the same
         * default drawable used as placeholder and as error image.
         */
        override fun convert(holder: BaseViewHolder, item: String)
        {
            if (TextUtils.isEmpty(item))
            {
                (holder.getView<View?>(R.id.a_m_img) as ImageView).setImageResource(R.drawable.icon_ai_create_add_image)
            } else
            {
                val imageView = holder.getView<View?>(R.id.a_m_img) as ImageView
                if (!TextUtils.isEmpty(item))
                {
                    Glide.with(imageView).load(item)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(imageView)
                }
            }
            // The visibility of the delete and replace buttons follows whether the slot is empty,
            // so the add slot and image slots show them differently.
            holder.setGone(R.id.a_m_del, TextUtils.isEmpty(item).not())
            holder.setGone(R.id.img_from_locale_a, TextUtils.isEmpty(item).not())

            holder.getView<View?>(R.id.a_m_del).setOnClickListener { view ->
                imageList.removeAt(holder.bindingAdapterPosition)
                notifyItemRemoved(holder.bindingAdapterPosition)
                // When one or two entries remain and the first is an image, the add slot is put
                // back at position 0 so another image can be chosen.
                if (imageList.size in 1..2)
                {
                    if (TextUtils.isEmpty(imageList.get(0)).not())
                    {
                        imageList.add(0, "")
                        notifyItemInserted(0)
                    }
                }
                // Runs after every delete, so removing the last image disables the confirm card
                // again.
                refreshState()
            }
            // An empty slot opens the picker, and the chosen picture returns through
            // onActivityResult.
            holder.getView<View?>(R.id.a_m_img).setOnClickListener { view ->
                if (TextUtils.isEmpty(item))
                {
                    FragmentHelper.openImagePicker(this@AiDanpinInfoActivity, false, false)
                } else
                {
                    // A filled slot shows its picture.
                    FragmentHelper.previewImages(this@AiDanpinInfoActivity, 0, null, false, null,
                        listOf(com.luck.picture.lib.entity.LocalMedia.generateHttpAsLocalMedia(item)))
                }
            }
            holder.getView<View?>(R.id.img_from_locale_a).setOnClickListener { view ->
                // Replaces this slot's picture: the upload result fills selectedPosition.
                selectedPosition = holder.bindingAdapterPosition
                FragmentHelper.openImagePicker(this@AiDanpinInfoActivity, false, false)
            }

        }
    }

    companion object
    {
        const val INITIAL_INDEX = 0
    }
}
