/*
 * Complaint form: onCreate reads the complaint type, the selected reason and a page title from the
 * launching intent, shows them, and attaches an image grid, a text watcher and click listeners on
 * several views. getLayout builds the PageBinding that every later step reads, and the base
 * onCreate calls it before this class's onCreate body runs. Picked or captured images come back
 * through onActivityResult and are uploaded with a lazily created CosUploadDownloadHelper while
 * the base spinner shows. The RefundModule ViewModel sits in a store shared under the key
 * "refund", and its LiveData results go to ComplainPushObserver instances.
 */
package com.eldetra.app.jf.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYFeedBackAddImgAdapter
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.fragment.TsInfo
import com.eldetra.app.jf.pay.dialog.RefundReasonsDialog
import com.eldetra.app.jf.viewmodel.RefundModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import androidx.lifecycle.ViewModelLazy
import decoration.GridSpacingItemDecoration
import app.permission.FragmentHelper
import com.luck.picture.lib.basic.PictureSelector
import app.util.HostViewModelStore
import app.util.CacheHolder
import app.binding2.PageBinding
import views.ViewFinder
import app.listener3.InputWatcher

/**
 * 投诉客服
 */
class ComplainPushActivity : BaseKotlinActivity() {



    lateinit var binding: PageBinding;

    // 以 "refund" 为键共享的 ViewModel 存储
    val refundViewModel: RefundModule by run {
        // run executes while the activity object is constructed, so the store lookup and
        // register(this) happen then; only RefundModule itself waits until refundViewModel is
        // first read.
        val stores = CacheHolder.cache
        val store: HostViewModelStore = if (stores.keys.contains("refund")) {
            stores["refund"]!!
        } else {
            // A new store is made only when the cache has no "refund" entry, so activities using
            // this key reuse one store while it stays cached.
            SharedHelpers.createStore("refund", stores)
        }
        store.register(this)
        // NewInstanceFactory builds RefundModule through its no-argument constructor.
        ViewModelLazy(
            RefundModule::class,
            { store.viewModelStore },
            { ViewModelProvider.NewInstanceFactory() },
            EmptyExtrasProducer.INSTANCE
        )
    }
    override fun getLayout(): View {
            // With a null parent the root's layout_ attributes are dropped; the base onCreate
            // attaches it afterwards through setContentView.
            val view = layoutInflater.inflate(R.layout.activity_complain_push, null, false)
            // 逐个查找必需的子 View，缺失时抛出异常
            var missingId = R.id.choose_kefu_tv
            val chooseKefuCard = ViewFinder.findChildViewById(missingId, view) as CardView?
            if (chooseKefuCard != null) {
                missingId = R.id.content
                // This FrameLayout is only checked, not kept; onCreate later adds the TsInfo
                // fragment into R.id.content.
                if ((ViewFinder.findChildViewById(missingId, view) as FrameLayout?) != null) {
                    missingId = R.id.ed_content
                    val contentEdit = ViewFinder.findChildViewById(missingId, view) as EditText?
                    if (contentEdit != null) {
                        missingId = R.id.flex
                        val imageRecycler = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                        if (imageRecycler != null) {
                            missingId = R.id.goods_status
                            val goodsStatusCard = ViewFinder.findChildViewById(missingId, view) as CardView?
                            if (goodsStatusCard != null) {
                                missingId = R.id.img_goods_adapter_header_back
                                // These two ImageViews must exist but are not passed to
                                // PageBinding.
                                if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                                    missingId = R.id.kefu_arrow
                                    if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                                        missingId = R.id.kefu_container
                                        val kefuContainer = ViewFinder.findChildViewById(missingId, view) as TextView?
                                        if (kefuContainer != null) {
                                            missingId = R.id.new_monthly_titleBar
                                            val titleBar = ViewFinder.findChildViewById(missingId, view) as JYTitleBar?
                                            if (titleBar != null) {
                                                missingId = R.id.set_pass
                                                val submitButton = ViewFinder.findChildViewById(missingId, view) as Button?
                                                if (submitButton != null) {
                                                    missingId = R.id.text_title
                                                    val textTitleView = ViewFinder.findChildViewById(missingId, view) as TextView?
                                                    if (textTitleView != null) {
                                                        missingId = R.id.tv_content_rate
                                                        val contentRateView = ViewFinder.findChildViewById(missingId, view) as TextView?
                                                        if (contentRateView != null) {
                                                            // The root must be a ConstraintLayout, otherwise
                                                            // this cast throws ClassCastException rather than
                                                            // the NullPointerException below.
                                                            binding = PageBinding(
                                                                view as ConstraintLayout,
                                                                chooseKefuCard,
                                                                contentEdit,
                                                                imageRecycler,
                                                                goodsStatusCard,
                                                                kefuContainer,
                                                                titleBar,
                                                                submitButton,
                                                                textTitleView,
                                                                contentRateView
                                                            )
                                                            return binding.rootView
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
            // Reached only when a check above failed; the message carries the resource name of
            // missingId.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    /**
     * The base onCreate calls this only after getLayout has assigned binding.
     */
    override fun getBottomInsetView(): View? = binding.footerView

    /**
     * The base onCreate calls this before this class reads the intent, so typeStr is still empty
     * at those calls.
     */
    override fun getReturnView(): JYTitleBar = (binding.toolbar as JYTitleBar).apply {
            setTitleText("投诉$typeStr")
        }
    lateinit var mAdapter: JYFeedBackAddImgAdapter
    /**
     * Chooses which text field setDisplayText updates; false by default.
     */
    var editingExtra: Boolean = false
    /**
     * Created on the first successful pick and reused for later uploads.
     */
    var uploadHelper: CosUploadDownloadHelper? = null
    var selectedMedia: LocalMedia? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            // Only a successful gallery pick or camera capture is handled; every other result is
            // ignored.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {

                val localMediaList = PictureSelector.obtainSelectorList(data)

                // An empty selection does nothing; otherwise only the first item is kept, and its
                // path is uploaded along with "feedback_".
                if (localMediaList.size > 0) {
                    // The spinner stays until something calls dismissRefreshImage or its 30 s
                    // timeout runs.
                    addRefreshImage()
                    this.selectedMedia = localMediaList.get(0)

                    if (uploadHelper == null) {
                        uploadHelper = CosUploadDownloadHelper(this, ComplainPushCosCallback(this))
                    }
                    uploadHelper?.upload(
                        FragmentHelper.getMediaPath(
                            localMediaList.get(0)
                        ), "feedback_"
                    )
                }
            }
        }
    }

    var refundDialog: RefundReasonsDialog? = null
    var typeStr = ""
    /**
     * Backs the image grid adapter; onCreate seeds it with one JYImageBean(true) entry before the
     * adapter is built.
     */
    val imageList = ArrayList<JYImageBean>()
    val extraList = ArrayList<Any>()
    var titleText = ""
    var rateText = ""
    var titleStr = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These three extras are required: a missing one makes !! throw a NullPointerException,
        // and the activity fails to start.
        typeStr = intent.getStringExtra("typeFromParent")!!
        titleText = intent.getStringExtra("selectReason")!!
        titleStr = intent.getStringExtra("titleStr")!!
        (binding.subtitleView as TextView).text = titleText
        // Only the "客服" type loads the service list and, further down, shows imageView.
        if (typeStr.equals("客服")) {
            refundViewModel.getKefuList()
        }
        // Each observer and click listener receives this activity and an integer code; the
        // observers are tied to this activity's lifecycle.
        refundViewModel.kefuList.observe(this, ComplainPushObserver(this, 2))
        binding.footerView.setOnClickListener(
            ComplainPushClickListener(
                this,
                0
            )
        )
        refundViewModel.refreshList.observe(this, ComplainPushObserver(this, 3))
        refundViewModel.rec_id.observe(this, ComplainPushObserver(this, 4))


        imageList.add(JYImageBean(true))


        mAdapter = JYFeedBackAddImgAdapter(
            R.layout.item_feedback_add_img_adapter,
            imageList
        )

        // One listener class handles both taps on items and taps on child views inside an item.
        mAdapter.setOnItemClickListener(ComplainPushImageListener(this))
        mAdapter.setOnItemChildClickListener(ComplainPushImageListener(this))

        (binding.toolbar as JYTitleBar).tvTitle.setText(titleStr)
        (binding.listView as RecyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                4,
                SizeUtils.dp2px(10f),
                0,
                false
            )
        )
        (binding.listView as RecyclerView).adapter = mAdapter



        // Codes 0, 1 and 2 go to footerView, iconView and imageView respectively.
        binding.iconView.setOnClickListener(ComplainPushClickListener(this, 1))
        binding.imageView.setOnClickListener(ComplainPushClickListener(this, 2))

        (binding.bannerView as EditText).addTextChangedListener(InputWatcher(this, 2))

        if (TextUtils.equals("客服", typeStr)) {
            binding.imageView.visibility = View.VISIBLE
        }

        // commit() schedules the transaction, so TsInfo is attached after this method returns.
        supportFragmentManager.beginTransaction().add(R.id.content, TsInfo())
            .commit()


    }

    /**
     * Example: with editingExtra true, setDisplayText("x") stores "x" in rateText and shows it in
     * titleView; otherwise titleText and subtitleView receive it.
     */
    fun setDisplayText(text: String) {
        when {
            editingExtra -> {
                rateText = text
                (binding.titleView as TextView).text = rateText
            }
            else -> {
                titleText = text
                (binding.subtitleView as TextView).text = titleText
            }
        }
    }

}
