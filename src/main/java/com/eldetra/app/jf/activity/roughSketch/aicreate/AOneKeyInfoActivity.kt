/*
 * Collects inputs for an AI image request: a grid of images, a description and an optional model
 * image. Each input is written into the JSON object of a view model that other screens share
 * through the "aiCreate" store owner. Picked images are uploaded through CosUploadDownloadHelper,
 * and in the content-picker path the returned URL is stored in that JSON object. imageList backs
 * ListAdapter, with an empty string marking the add slot. updateSubmitState reads imageList and
 * the description field to enable the two size buttons and show the cost. When the view model
 * holds tempAiTaskBean, onCreate fills the form from it.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import app.util.CommonUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.addTextChangedListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.blankj.utilcode.util.UriUtils
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.lifecycle.ViewModelLazy
import app.util.CacheHolder
import com.luck.picture.lib.config.PictureConfig
import common.getString
import app.util.onClick
import common.validSize
import kotlinx.coroutines.launch
import media.toPath
import app.adapter2.StringUtils
import app.binding2.OrderDetailBinding
import androidx.recyclerview.widget.RecyclerView

class AOneKeyInfoActivity : BaseKotlinActivity() {
    /**
     * Resolved on first use. The store comes from the shared "aiCreate" owner, created through
     * SharedHelpers.createStore when absent, and this activity is attached to that owner before the view model is
     * looked up.
     */
    val viewModel: AiMaterialViewModule by run {
        // 与其他 AI 作图页面共用 "aiCreate" 的 ViewModelStore
        val owners = CacheHolder.cache
        // The run block executes while the activity object is constructed, so the owner lookup and
        // the register call happen then. Only the view model fetch through ViewModelLazy waits for
        // first access. An existing "aiCreate" owner is reused, so every screen using it gets the
        // same AiMaterialViewModule instance.
        val owner = if (owners.keys.contains("aiCreate")) {
            owners["aiCreate"]!!
        } else {
            SharedHelpers.createStore("aiCreate", owners)
        }
        owner.register(this)
        // NewInstanceFactory calls the no-argument constructor only when the store has no
        // AiMaterialViewModule yet; otherwise the stored instance is returned.
        ViewModelLazy(
            AiMaterialViewModule::class,
            { owner.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() },
            EmptyExtrasProducer.INSTANCE
        )
    }
    /**
     * Assigned in onCreate, so the adapter's local-pick click checks it for null before launching.
     */
    var imagePickLauncher: ActivityResultLauncher<String>? = null
    // Opens the create screen with the request built from this form.
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    /**
     * Backing list handed to ListAdapter, so every change must be followed by an adapter
     * notification; an empty string is the add slot that convert draws as the add icon.
     */
    val imageList = mutableListOf<String>()
    lateinit var adapter: ListAdapter
    /**
     * Created on the first picker result in onActivityResult and reused afterwards, always with
     * OneKeyInfoCosUploadCallback.
     */
    private var uploadHelper: CosUploadDownloadHelper? = null
    var selectedPosition = -1
    lateinit var binding: OrderDetailBinding

    override fun getBottomInsetView(): View {
        return binding.bannerViewPager
    }

    /**
     * hideInput runs on every ACTION_DOWN before super dispatches the event, so the touch still
     * reaches its target view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideInput()
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun getReturnView(): JYTitleBar {
        return binding.swipe as JYTitleBar
    }

    override fun getLayout(): View {
        // binding is assigned only here, and onCreate reads it right after super.onCreate, so this
        // must have run by then.
        layoutInflater.inflate(R.layout.activity_ai_onekey_info, null, false).apply {
            binding = OrderDetailBinding.bind(this)
        }
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the picture library's choose or camera requests are
        // handled; all others are ignored.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val result =
                app.media.SharedHelper.extractMediaResults(data)
            // Only result[0] is uploaded even if several items come back, and an empty result does
            // nothing.
            if (result.size > 0) {
                addRefreshImage()
                if (uploadHelper == null) uploadHelper = CosUploadDownloadHelper(this, OneKeyInfoCosUploadCallback(this))
                uploadHelper?.upload(app.permission.FragmentHelper.getMediaPath(result[0]), "feedback_")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the add slot at DEFAULT_INDEX before the adapter is built on this list.
        imageList.add("")
        adapter = ListAdapter()
        (binding.recyclerView as RecyclerView).adapter = adapter
        // The JSON object is reset here, before any click or text handler below writes into it.
        viewModel.serverPathName = "/prompt/content"
        viewModel.resetPromptJsonObject()
        viewModel.getTaskCount()

        // The shared store keeps modelImg across screens, so it is cleared here and again in
        // onDestroy.
        viewModel.modelImg.value = ""
        // Both size buttons stay disabled until updateSubmitState finds an image and a
        // description.
        binding.tableLayout.isEnabled = false
        binding.textBtn2.isEnabled = false
        binding.textBtn5.onClick {
            // 勾选同步
            AOneKeyClickHandler(this, 0).invoke()
        }
        (binding.swipe as JYTitleBar).setRightImageViewOnClickListener {
            // 更换模特
            AOneKeyClickHandler(this, 3).invoke()
        }

        binding.tableLayout.onClick {
            // While a task is unfinished, a tap only shows a toast and leaves the JSON object
            // unchanged.
            if (viewModel.isHasUnfinishedTask()) {
                CommonUtils.showToast("AI作图任务生成中，暂无法再次生成")
                return@onClick
            }
            // Sets size 1K and a count of 1 before calling the handler with code 1; the 2K button
            // below differs only in image_size.
            viewModel.mianliaoPromptCreateJsonObject.addProperty("image_size","1K")
            viewModel.mianliaoPromptCreateJsonObject.addProperty("num", 1)
            AOneKeyClickHandler(this, 1).invoke()
        }
        binding.textBtn2.onClick {
            if (viewModel.isHasUnfinishedTask()) {
                CommonUtils.showToast("AI作图任务生成中，暂无法再次生成")
                return@onClick
            }
            viewModel.mianliaoPromptCreateJsonObject.addProperty("image_size","2K")
            viewModel.mianliaoPromptCreateJsonObject.addProperty("num", 1)
            AOneKeyClickHandler(this, 1).invoke()
        }
        (binding.btnLayout3 as EditText).addTextChangedListener(onTextChanged = { s, start, before, count ->
            viewModel.mianliaoPromptCreateJsonObject.addProperty("description", (binding.btnLayout3 as EditText).text.toString())
            updateSubmitState()
        })
        binding.textBtn6.onClick {
            // 历史记录
            startActivity(Intent(this, AiHistoryActivity::class.java))
        }
        binding.btnLayout2.onClick {
            // 更换模特
            AOneKeyClickHandler(this, 4).invoke()
        }
        binding.textBtn.onClick {
            // 键盘弹出问题
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(binding.textBtn.windowToken, 0);
            AOneKeyClickHandler(this, 2).invoke()
        }
        // Collection runs in lifecycleScope and stops when the activity is destroyed. Each new
        // modelImg value is loaded into the header image unless the form comes from a sketch.
        lifecycleScope.launch {
            viewModel.modelImg.collect {
                // 从草图生成创建时不显示模特图
                if (!viewModel.isFromSketch()) {
                    Glide.with(this@AOneKeyInfoActivity).load(it).into(binding.appBarLayout as ImageView)
                }
            }
        }


        // The picked image is uploaded first, and its URL is stored under "image" for sketch-based
        // creation and under "model_img" otherwise.
        imagePickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // The overriding onSuccess below calls dismissRefreshImage once the URL is stored.
                addRefreshImage()
                // A new helper is made for every pick. Delegation to OneKeyInfoCosUploadCallback
                // supplies every callback except onSuccess, which this object overrides.
                CosUploadDownloadHelper(this, object : CosUploadDownloadHelper.CosUploadCallBack by OneKeyInfoCosUploadCallback(this) {
                    // Switched to the UI thread because updateSubmitState changes views.
                    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) = runOnUiThread {
                        if (viewModel.isFromSketch()){
                            viewModel.mianliaoPromptCreateJsonObject
                                .addProperty("image",result.accessUrl)
                        }else{
                            viewModel.mianliaoPromptCreateJsonObject
                                .addProperty("model_img",result.accessUrl)
                        }
                        updateSubmitState()
                        dismissRefreshImage()
                    }
                }).upload(UriUtils.uri2File(uri)?.path, "feedback_")
            } else {
                Toast.makeText(this, "Can't pick image", Toast.LENGTH_SHORT).show()
            }
        }


        val tempAiTaskBean = viewModel.tempAiTaskBean

        // Prefills the form from a previous task held by the shared view model.
        tempAiTaskBean?.let {
            it.params.images.forEachIndexed { index, item ->
                imageList.add(item)
            }
            // imageList already holds the add slot, so 4 restored images make size 5 and the slot
            // at DEFAULT_INDEX is dropped. With 3 images the list is ["", a, b, c], and the slot
            // stays.
            if (imageList.size == 5) {
                imageList.removeAt(DEFAULT_INDEX)
            }
            adapter.notifyItemRangeInserted(DEFAULT_INDEX, imageList.size)
            // model_id and modelImg are restored only when model_info exists with a non-empty
            // image; setting modelImg makes the collector above show it.
            if (it.params.model_info!=null&&!TextUtils.isEmpty(it.params.model_info.image)){
                viewModel.mianliaoPromptCreateJsonObject
                    .addProperty("model_id", it.params.model_info.id)
                viewModel.modelImg.value = tempAiTaskBean.params.model_info.image
            }
            // Setting this text fires the text listener, which copies it into description and
            // updates the submit state.
            if (!TextUtils.isEmpty(it.params.description)) {
                (binding.btnLayout3 as EditText).setText(it.params.description)
            }
            if (!TextUtils.isEmpty(it.params.size)) {
                (binding.emptyView as EditText).setText(it.params.size)
            }
            // 等待页面创建完成
            binding.btnLayout3.postDelayed({
                // Runs again after 1800 ms to recompute the buttons and cost with every prefilled
                // value in place.
                updateSubmitState()
            }, 1800L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared model image so the next screen on the "aiCreate" store does not start
        // with it.
        viewModel.modelImg.value = ""
    }

    /**
     * The buttons and the cost label are on only when imageList.validSize() is positive and
     * SharedHelpers.isTextEmpty(packageView) is false. Disabled buttons are dimmed to 0.6 alpha.
     */
    fun updateSubmitState() {

        // All five assignments use the same test: imageList.validSize() above zero and btnLayout3
        // not empty.
        binding.tableLayout.isEnabled =
            imageList.validSize() > 0 && !SharedHelpers.isTextEmpty(binding.btnLayout3)
        binding.tableLayout.alpha =
            if (imageList.validSize() > 0 && !SharedHelpers.isTextEmpty(binding.btnLayout3)) 1.0f else 0.6f
        binding.textBtn2.isEnabled =
            imageList.validSize() > 0 && !SharedHelpers.isTextEmpty(binding.btnLayout3)
        binding.textBtn2.alpha =
            if (imageList.validSize() > 0 && !SharedHelpers.isTextEmpty(binding.btnLayout3)) 1.0f else 0.6f
        binding.textBtn10.visibility =
            if (imageList.validSize() > 0 && !SharedHelpers.isTextEmpty(binding.btnLayout3)) View.VISIBLE else View.GONE
        // Without an earlier task, num comes from the JSON "num" with "张" removed, so "4张" gives
        // 4. With an earlier task it comes from params.num. Unparsable text gives 0.
        val num = if (viewModel.tempAiTaskBean == null) {
            // 使用配置的参数
            viewModel.mianliaoPromptCreateJsonObject
                .getString("num").replace("张", "").toIntOrNull() ?: 0
        } else {
            // 延用以前的参数
            viewModel.tempAiTaskBean!!.params.num.toIntOrNull() ?: 0
        }
        // With num 2, a 2K image_size shows "消耗算力7.0"; any other size passes 14 to
        // StringUtils.concat.
        binding.textBtn10.text =
            if (viewModel.mianliaoPromptCreateJsonObject
                    .getString("image_size") == "2K") "消耗算力" + num * 3.5
            else StringUtils.concat(num * 7, "消耗算力")
    }

    /**
     * Binds each imageList entry: an empty entry is the add slot, and any other entry is a path or
     * URL loaded with Glide.
     */
    inner class ListAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_zhilin_img,
            imageList
        ) {
        override fun convert(helper: BaseViewHolder, path: String) {
            if (path.isNullOrEmpty()) {
                helper.getView<ImageView>(R.id.a_m_img).setImageResource(R.drawable.icon_ai_create_add_image)
            } else {
                val imageView = helper.getView<ImageView>(R.id.a_m_img)
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(imageView).load(path)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(imageView)
                }
            }
            // Whether the slot holds a path toggles the delete and local-pick views together.
            helper.setGone(R.id.a_m_del, path.isNullOrEmpty().not())
            helper.setGone(R.id.img_from_locale_a, path.isNullOrEmpty().not())
            // path is captured when the row is bound, so the click checks it against the current
            // list before removing anything.
            helper.getView<View>(R.id.a_m_del).onClick {
                // 查找当前已存在的这个项目的索引
                val indexOf = imageList.indexOf(path)
                // 如果这个项目还存在，那么我们就安全地移除它
                if (helper.adapterPosition < imageList.size && helper.adapterPosition == indexOf) {
                    val removedPosition = helper.adapterPosition
                    imageList.removeAt(removedPosition)
                    // Removing any image also drops the chosen model: modelImg is cleared, and
                    // model_img and model_id leave the JSON object.
                    viewModel.modelImg.value = ""
                    viewModel.mianliaoPromptCreateJsonObject.remove("model_img")
                    viewModel.mianliaoPromptCreateJsonObject.remove("model_id")
                    notifyItemRemoved(removedPosition)
                    // Rebinds the rows after the removed one, whose positions shifted down by one.
                    notifyItemRangeChanged(
                        removedPosition,
                        imageList.size - removedPosition
                    )
                    // A full list has no add slot, so it is put back at position 0.
                    if (imageList.isNotEmpty() && !TextUtils.isEmpty(imageList[0])) {
                        // Deleting b from [a, b, c, d] leaves [a, c, d]; a is not empty, so the
                        // list becomes ["", a, c, d]. Deleting a from ["", a] leaves [""], and
                        // nothing is inserted.
                        imageList.add(0, "")
                        notifyItemInserted(0)
                    }
                } else {
                    // 如果项目已经被其他操作移除，我们刷新整个列表来更新UI
                    notifyDataSetChanged()
                }
            }

            helper.getView<View>(R.id.a_m_img).onClick {
                // The empty slot opens the image picker (its upload fills the slot), and a filled
                // slot opens the preview.
                if (path.isNullOrEmpty()) {
                    app.permission.FragmentHelper.openImagePicker(this@AOneKeyInfoActivity, false, false)
                } else {
                    // The preview gets a one-item list built from this path with
                    // generateHttpAsLocalMedia and starts at index 0.
                    app.permission.FragmentHelper.previewImages(this@AOneKeyInfoActivity, 0, null, false, null,
                        listOf(com.luck.picture.lib.entity.LocalMedia.generateHttpAsLocalMedia(path)))
                }
            }

            helper.getView<View>(R.id.img_from_locale_a).onClick {
                if (imagePickLauncher != null) {
                    imagePickLauncher!!.launch("image/*")
                }
            }

        }
    }

    companion object {
        /**
         * Index of the add slot in imageList.
         */
        const val DEFAULT_INDEX = 0
    }
}
