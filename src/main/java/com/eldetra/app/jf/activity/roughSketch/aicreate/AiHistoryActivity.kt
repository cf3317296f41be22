/*
 * Shows a paged, filterable grid of AI generation tasks, backed by an AiMaterialViewModule taken
 * from a store that is cached under "aiCreate" and that other screens can reuse. onCreate wires up
 * the task grid, a horizontal category strip, the image/video tabs and pull-to-refresh. The
 * category strip, the tabs and pull-to-refresh each reset the view model's taskOffset, set page to
 * 1 and call getTaskList. The aiTaskList observer then replaces or appends rows depending on page.
 * ShowBigPhotoAdapter builds each task card and picks its cover URL from the task's callback or
 * params, while a nested ItemAdapter lists the task's input images. onDestroy resets the filter,
 * video flag and offset that this screen wrote into the shared view model.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import app.listener.CallbackDispatcher
import navigation.ActivityNavigator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SharedHolder
import androidx.fragment.app.FinishOnBackCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.bean.CateItemTwo
import com.google.gson.JsonParser
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.k1
import androidx.lifecycle.ViewModelLazy
import kotlinx.coroutines.launch
import span.TextClickSpan
import span.TextSpanStyle
import common.ScopeFactoryProducer
import common.ScopeStoreProducer
import app.util.CacheHolder
import app.util.loadimg
import views.ViewLookup

/**
 * Ai图片历史
 */
class AiHistoryActivity : BaseKotlinActivity() {
    // 共享 "aiCreate" 作用域的 ViewModelStore
    val viewModel by run {
        // The cache is checked for a store under "aiCreate" first, so this activity gets the same
        // AiMaterialViewModule as any other screen already holding that store. A new store is
        // created through SharedHelpers.createStore, with the cache passed in, only when the key
        // is absent.
        val stores = CacheHolder.cache
        val store = if (stores.keys.contains("aiCreate")) {
            stores["aiCreate"]!!
        } else {
            SharedHelpers.createStore("aiCreate", stores)
        }
        store.register(this)
        // ViewModelLazy creates the view model from the shared store the first time viewModel is
        // read. Reading it in onCreate is what triggers this.
        ViewModelLazy(AiMaterialViewModule::class, ScopeStoreProducer(store), ScopeFactoryProducer(), EmptyExtrasProducer.INSTANCE)
    }

    /**
     * Assigned only inside getLayout. Reading it before getLayout has returned normally throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: k1

    override fun getReturnView(): JYTitleBar {
        return binding.e as JYTitleBar
    }

    override fun getBottomInsetView(): View? {
        return binding.b as LinearLayout
    }

    /**
     * Each required child is looked up in turn, and id is updated just before each lookup. If any
     * lookup gives null, the run block exits with id still holding that view's id, so the
     * exception names the view that failed. For example, if R.id.indicator is not found, the
     * message ends with the resource name of R.id.indicator.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_ai_history, null, false)
        var id = R.id.bottom_container
        run {
            val bottomContainer = ViewLookup.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.fragment_shop_refresh
            val refreshLayout = ViewLookup.findChildViewById(id, view) as SmartRefreshLayout? ?: return@run
            id = R.id.indicator
            val indicator = ViewLookup.findChildViewById(id, view) as View? ?: return@run
            id = R.id.new_monthly_titleBar
            val titleBar = ViewLookup.findChildViewById(id, view) as JYTitleBar? ?: return@run
            id = R.id.recycler
            val recycler = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@run
            id = R.id.recycler_category
            val recyclerCategory = ViewLookup.findChildViewById(id, view) as RecyclerView? ?: return@run
            id = R.id.tab_container
            val tabContainer = ViewLookup.findChildViewById(id, view) as FrameLayout? ?: return@run
            id = R.id.tab_image
            val tabImage = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tab_video
            val tabVideo = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.text10
            val failText = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.textView_gif
            val runningText = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run
            // The root and the eleven children are passed to k1 in this fixed order, and the root
            // must be a LinearLayout or the cast throws.
            binding = k1(
                view as LinearLayout, bottomContainer, refreshLayout, indicator, titleBar, recycler,
                recyclerCategory, tabContainer, tabImage, tabVideo, failText, runningText
            )
            return binding.a as LinearLayout
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    lateinit var adapter: ShowBigPhotoAdapter
    /**
     * Each chip's value is copied into viewModel.taskFilterType when the chip is tapped.
     * setVideoMode reselects index 0 and sets the filter to -1, so the -1 entry must stay first
     * for the highlighted chip to match the filter.
     */
    val categories = arrayListOf(
        CateItemTwo(-1, "全部", true),
        CateItemTwo(4, "面料成图", false),
        CateItemTwo(5, "单品扩图", false),
        CateItemTwo(6, "指令精修", false),
        CateItemTwo(7, "花型覆盖", false),
        CateItemTwo(8, "模特入景", false),
        CateItemTwo(9, "一键详情", false)
    )
    /**
     * The aiTaskList observer replaces the grid when page is 1 and appends to it for any other
     * value. Every reload path here resets page to 1.
     */
    var page = 1
    private var itemWidth = 0
    private var itemHeight = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both counters show 0 until updateStatusText is called again with real values.
        updateStatusText(0, 0)
        val layoutManager = FlexboxLayoutManager(this)
        (binding.f as RecyclerView).layoutManager = layoutManager
        adapter =
            ShowBigPhotoAdapter()

        // Every item click builds a new CallbackDispatcher from this activity and 26, then
        // forwards the adapter, view and position to it.
        adapter.setOnItemClickListener { adapter, view, position ->
            CallbackDispatcher(this, 26).onItemClick(adapter, view, position)
        }
        (binding.f as RecyclerView).adapter = adapter
        (binding.c as SmartRefreshLayout).setEnableLoadMore(false)
        // Cards are sized so that two fit side by side. For example, a 1080 px wide screen at
        // density 3 gives 540 − 45 = 495 px per card, with a fixed height of 171 dp (513 px at
        // that density).
        itemWidth = ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(15f)
        itemHeight = SizeUtils.dp2px(171f)
        val categoryAdapter = object :
            BaseQuickAdapter<CateItemTwo, BaseViewHolder>(
                R.layout.ai_gongyi_view,
                categories
            ) {
            // The selected chip gets the accent text colour and the highlighted background. All
            // other chips get dark text on the grey rounded background.
            override fun convert(helper: BaseViewHolder, item: CateItemTwo) {
                helper.setText(R.id.text, item.label)
                helper.setTextColor(
                    R.id.text,
                    Color.parseColor(if (item.isSelected) "#6857FF" else "#32383D")
                )
                helper.itemView.setBackgroundResource(
                    if (item.isSelected) {
                        R.drawable.goods_spec_orange_ai
                    } else {
                        R.drawable.bg_radius_3_solid_f5f5f5
                    }
                )
                // Only one chip is selected at a time: every chip is cleared, then the tapped one
                // is marked and the strip is redrawn. The list is then reloaded from offset 0 with
                // the new filter. It is emptied at once so that old rows do not stay on screen
                // until the new batch arrives. Load-more is turned off and refresh back on.
                helper.itemView.setOnClickListener {
                    for (category in categories) {
                        category.isSelected = false
                    }
                    item.isSelected = true
                    // 刷新 RecyclerView
                    notifyDataSetChanged()
                    viewModel.taskFilterType = item.value
                    viewModel.taskOffset = 0
                    page = 1
                    viewModel.getTaskList()
                    (binding.c as SmartRefreshLayout).setEnableRefresh(true)
                    (binding.c as SmartRefreshLayout).setEnableLoadMore(false)
                    adapter.setNewData(arrayListOf())
                    adapter.notifyDataSetChanged()
                }
            }
        }
        (binding.g as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding.g as RecyclerView).isNestedScrollingEnabled = false
        (binding.g as RecyclerView).adapter = categoryAdapter

        (binding.i as TextView).setOnClickListener {
            // Each tab calls setVideoMode only when it would change the mode, so tapping the tab
            // that is already active does nothing.
            if (videoMode) {
                setVideoMode(false)
            }
        }
        (binding.j as TextView).setOnClickListener {
            if (!videoMode) {
                setVideoMode(true)
            }
        }
        if (intent.getBooleanExtra("isVideo", false)) {
            videoMode = true
            (binding.i as TextView).setTypeface(null, Typeface.NORMAL)
            (binding.i as TextView).setTextColor(Color.parseColor("#7A868E"))
            (binding.j as TextView).setTypeface(null, Typeface.BOLD)
            (binding.j as TextView).setTextColor(Color.parseColor("#181B1F"))
            (binding.g as RecyclerView).visibility = View.GONE
            viewModel.taskIsVideo = true
        }
        (binding.h as FrameLayout).post {
            (binding.h as FrameLayout).translationY =
                (binding.h as FrameLayout).height.minus((binding.h as FrameLayout).height / 1f)
        }

        // The first page of tasks and the task counts are requested on creation. AiHistoryStarter
        // is then started in this activity's lifecycleScope.
        viewModel.getTaskList()
        viewModel.getTaskCount()
        AiHistoryStarter(this).start(lifecycleScope)
        (binding.c as SmartRefreshLayout).setOnRefreshListener {
            // Pull-to-refresh goes back to the first page: page 1 and offset 0 make the next
            // emission replace the grid.
            page = 1
            viewModel.taskOffset = 0
            viewModel.getTaskList()
        }
        // On the first page, the batch replaces the adapter data and the refresh spinner is
        // closed. On later pages, the batch is appended. An empty later batch marks the end of the
        // list, and a non-empty one just closes the load-more footer.
        viewModel.aiTaskList.observe(this) {
            if (page == 1) {
                adapter.setNewData(it)
                (binding.c as SmartRefreshLayout).finishRefresh()
            } else {
                adapter.addData(it)
                if (it.isEmpty()) {
                    (binding.c as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                } else {
                    (binding.c as SmartRefreshLayout).finishLoadMore()
                }
            }
        }
        // This runs in lifecycleScope, so it is cancelled if the activity is destroyed during the
        // 4-second wait. After the wait, load-more is enabled only when aicount yields a value
        // whose check_unread is exactly 1. A null anywhere in the chain leaves load-more disabled.
        lifecycleScope.launch {
            kotlinx.coroutines.delay(4000)
            if (viewModel.aicount.getOrNull()?.check_unread == 1) {
                (binding.c as SmartRefreshLayout).setEnableLoadMore(true)
            }
        }
        // Back presses are handled by a FinishOnBackCallback tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, FinishOnBackCallback(this, 3, false))
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }
    }

    /**
     * Two spanned strings are built. The first is a grey running label followed by the full count
     * in black. The second is a grey fail label followed by "bad >" in the accent colour. For
     * example, updateStatusText(3, 2) shows "生成中3" and "失败2 >". Both parts of the failure text are
     * clickable and open FailJobFragment with no arguments.
     */
    fun updateStatusText(full: Int, bad: Int) {
        val runningText = SharedHolder(1)
        runningText.append(TextSpanStyle("生成中", Color.parseColor("#7A868E")))
        runningText.append(TextSpanStyle("$full", Color.parseColor("#000000")))
        (binding.l as TextView).text = runningText.build()
        val failText = SharedHolder(1)
        val failLabel = TextSpanStyle("失败", Color.parseColor("#7A868E"))
        val failView = binding.k as TextView
        failLabel.clickSpan = TextClickSpan(failView) {
            ActivityNavigator.startFragment(this, FailJobFragment::class.java, null)
        }
        failText.append(failLabel)
        val failCount = TextSpanStyle("$bad >", Color.parseColor("#6857FF"))
        failCount.clickSpan = TextClickSpan(failView) {
            ActivityNavigator.startFragment(this, FailJobFragment::class.java, null)
        }
        failText.append(failCount)
        failView.text = failText.build()
    }

    /**
     * The grid adapter starts with an empty list and gets its rows only through setNewData and
     * addData.
     */
    inner class ShowBigPhotoAdapter :
        BaseQuickAdapter<AiTaskBean, BaseViewHolder>(R.layout.item_ai_task_list, emptyList()) {
        override fun convert(helper: BaseViewHolder, item: AiTaskBean) {
            val lp = helper.getView<View>(R.id.fl_goods_card_cotnainer).layoutParams
                    as FlexboxLayoutManager.LayoutParams
            lp.width = (itemWidth)
            lp.height = itemHeight

            // Even positions get a 12 dp left margin and odd positions 9 dp, and every card gets 9
            // dp on top. If the holder has no position (-1), then -1 % 2 is -1, so it takes the
            // odd margin.
            lp.setMargins(
                if (helper.bindingAdapterPosition % 2 == 0) SizeUtils.dp2px(12F) else SizeUtils.dp2px(9F),
                SizeUtils.dp2px(9f),
                0,
                0
            )
            val img = helper.getView<ImageView>(R.id.img_old)
            img.scaleType =
                if (item.type == 11) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
            // For types 9 and 5, the cover is the first comma-separated part of callback:
            // "a.png,b.png" gives "a.png", and a callback without commas is used whole. For type
            // 11, an empty callback falls back to the last params image (or ""), and a callback
            // containing "fail.png" uses the fixed image. Otherwise callback is parsed as JSON.
            // All other types use callback unchanged.
            var url: String? = if (item.type == 9) {
                item.callback.split(",")[0]
            } else if (item.type == 5) {
                item.callback.split(",")[0]
            } else if (item.type == 11) {
                if (item.callback.isEmpty()) {
                    item.params.images.lastOrNull().orEmpty()
                } else if (item.callback.contains("fail.png")) {
                    "https://img3.shop.example/images/fail.png"
                } else {
                    try {
                        // The cover comes from the first element of the JSON array. A missing key
                        // gives null and then "". Malformed JSON, an empty array or a JSON null
                        // cover throws, which lands in the catch. Both the empty and the throwing
                        // cases fall back to the last params image.
                        val cover = JsonParser.parseString(item.callback).asJsonArray.get(0).asJsonObject.get("cover")
                        cover?.asString.orEmpty().ifEmpty {
                            val lastItem = item.params.images.lastOrNull()
                            lastItem.orEmpty()
                        }
                    } catch (e: Exception) {
                        item.params.images.lastOrNull().orEmpty()
                    }
                }
            } else {
                item.callback
            }
            // When there is no URL, any pending Glide request on the recycled view is cleared, so
            // a previous card's image cannot arrive later. The default drawable is shown instead.
            if (!TextUtils.isEmpty(url))
                Glide.with(img)
                    .load(url)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2)
                    .into(img)
            else {
                Glide.with(img).clear(img)
                img.setImageResource(R.drawable.img_default_popular_products_type_2)
            }

            // Only type 11 cards show the overlay logo, loaded from a fixed URL. Other types hide
            // it explicitly so that a recycled view does not keep it.
            if (item.type == 11) {
                val view = helper.getView<ImageView>(R.id.img_video_logo)
                view.visibility = View.VISIBLE
                val url =
                    "https://img3.shop.example/qcloud/adv/20260818/20260818112242_3059532644.png"
                if (!TextUtils.isEmpty(url))
                    Glide.with(view)
                        .load(url)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(view)
            } else {
                val view = helper.getView<ImageView>(R.id.img_video_logo)
                view.visibility = View.GONE
            }
            // The visibility of the tip view depends on whether case_status is 0 or 1. text1 reads
            // "审核中" for 0 and "已公开" for any other value.
            helper.setGone(
                R.id.activity_security_tv_tip,
                (item.case_status == 0 || item.case_status == 1)
            )
            helper.setText(
                R.id.text1,
                (if (item.case_status == 0) "审核中" else "已公开")
            )
            // This builds the list of labelled input thumbnails for the card. Types 4, 5, 6, 8 and
            // 9 read images[0], and type 7 reads images[0] and images[1], so those lists must be
            // long enough or this throws IndexOutOfBoundsException. Types not listed here get an
            // empty list.
            val array = arrayListOf<AIKuanShi>()
            when (item.type) {
                4 -> {
                    array.add(AIKuanShi("面料A", item.params.images[0], "", false, ""))
                    // The second fabric is added only when there are exactly two images. A third
                    // image would be ignored.
                    if (item.params.images.size == 2) {
                        array.add(AIKuanShi("面料B", item.params.images[1], "", false, ""))
                    }
                }

                5 -> {
                    array.add(AIKuanShi("单品", item.params.images[0], "", false, ""))
                }

                6 -> {
                    array.add(AIKuanShi("上传", item.params.images[0], "", false, ""))
                    // The model image is added only when model_info exists and has a non-empty
                    // image.
                    if (item.params.model_info != null && !TextUtils.isEmpty(item.params.model_info.image)) {
                        array.add(
                            AIKuanShi("模特", item.params.model_info.image, "", false, "")
                        )
                    }
                }

                7 -> {
                    array.add(AIKuanShi("花型", item.params.images[0], "", false, ""))
                    array.add(AIKuanShi("目标图", item.params.images[1], "", false, ""))
                }

                8 -> {
                    array.add(AIKuanShi("上传", item.params.images[0], "", false, ""))
                    if (item.params.model_info != null && !TextUtils.isEmpty(item.params.model_info.image)) {
                        array.add(
                            AIKuanShi("模特", item.params.model_info.image, "", false, "")
                        )
                    }
                    // The outfit thumbnail is added only for type 8, and only when clothes_image
                    // is not empty.
                    if (!TextUtils.isEmpty(item.params.clothes_image)) {
                        array.add(AIKuanShi("穿搭", item.params.clothes_image, "", false, ""))
                    }
                }

                9 -> {
                    array.add(AIKuanShi("上传", item.params.images[0], "", false, ""))
                    if (item.params.model_info != null && !TextUtils.isEmpty(item.params.model_info.image)) {
                        array.add(
                            AIKuanShi("模特", item.params.model_info.image, "", false, "")
                        )
                    }
                }

                11 -> {
                    // Type 11 adds every non-empty image, in order, as an upload entry, followed
                    // by the model image when there is one.
                    item.params.images.filter { !it.isNullOrEmpty() }
                        .forEach {
                            array.add(AIKuanShi("上传", it!!, "", false, ""))
                        }
                    if (item.params.model_info != null && !TextUtils.isEmpty(item.params.model_info.image)) {

                        array.add(
                            AIKuanShi("模特", item.params.model_info.image, "", false, "")
                        )
                    }
                }
            }
            // Every bind sets a fresh ItemAdapter on the nested list, so the list always matches
            // the card's current task.
            helper.getView<RecyclerView>(R.id.recycler).adapter = ItemAdapter(array)
        }
    }

    /**
     * The constructor's items list is the same list the adapter displays. Its size is used to find
     * the last row.
     */
    inner class ItemAdapter(val items: ArrayList<AIKuanShi>) :
        BaseQuickAdapter<AIKuanShi, BaseViewHolder>(R.layout.item_ai_task_recycler_item, items) {
        override fun convert(helper: BaseViewHolder, item: AIKuanShi) {
            helper.setText(R.id.text2, item.name)
            (helper.getView<View>(R.id.img_batch_comment) as ImageView).loadimg(item.image)
            (helper.getView<View>(R.id.img_buy_it_child_comment_avatar) as ImageView).loadimg("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAEBklEQVRIS6VWXYhVVRT+1rl3cuzCFW6IP2gmSZhT44OOOlBEKAmDD+aDkT8EgUKKgjDTQzk+JAU2oWFl/kCF+TMIQRENDZOiIChmUGPNgyhOKl6tHGxycnTuPbtv7b3POffMvYMPLdh377POWutbe/2dKxiDTMekHEr/zEG5tBQmbEYYLgIkD7EKf/LchyA4iSBzHHX5Xmm7NVTLlBMfRWZHYRpG7r0PMc0wZgYMzQp/3Q7uCYlcI9hphJl3Zdvd30bbSgGY3bPGYeivDTClNgpOGet2KX4EDBQhmV3ITdwtmy/dj2RiAGt8eIDGzXauHL3yMnTXGhEy1HVuAQ+hHvxzvGMYgbyF+sKeCCQB2Dm5DSXzDpXqrWU1ovoaltigs2/59j0PFtjz1RHIv3zZLq3FXREbZufjDUC5B6GZ4g07pSjW+iQZ4LGngLAM3L7oAJTsTTxAHBcpIjt+AW9xXczBxhwGBg/Q2quJZ17FmvAuP/0ysGSHA+hpBS52VXjgLVtRHxTBURTy68R8PJslWD7G605LJW/0FRZuAhZudiJnPwTOfeLOlVUVMGahDxmkH1lZSYCGrXRre7Vxz4ny2LQRWMClpMZ/5NKYa4hqFjvlArSL2dv4A2O/OO1KBVwEMP8NoIlL6fynulwOtAhqkYJL0CVm37wblEpqPor7k8ScMMMlV2nqPK757nzjPNdPiU+D7LXLPTTD/NhCipoyGBBzYNEImdnYCX05YaZg+edA1lXsQ6n8APjmdWDgUmLcKklJzGfPjzDB2dRFC7MMlu0XZOoeatsKlIaBb9cDf1+JxonbLcAXL94mQAFx8rV7MoKZDFF+qnrhQCbNBSZzKd38GfijVxuN9w2BO1eB/pNJ8zvvNVxF9sFL3/HU4jQ1flEdE8iNB7fPXQM0rnVivV8Cvxyqvl1UpqJOKgUnxBxt2cpS0/njUJOa4CXtKHC8Z1YLnl3lAY4AFw5XA0T9H9kQbBPTuaKJfaCN9kS1RgVnzkrewAP82gnoqprdFfI6xgN5RUz32hzu3HOjoqaCd2d6M/uAjRYEbLK9wO+nPIAPbRx3ZTMcIp3Ij19ntc1XqzkmzDk77BxHc+ErocKrPMWEAIPXKcLkqqFomqavz2EXLJHlh/uScf31a1tQ5sgQ8Fvwf0hYs4z9ioMdaiUB6No0Dg/ubqDn75FfH4/q1LfAFZUjP+Vs1cXFMMRjOx55dI+0fGS/aqk5YhSkfF9H5ha+0nC5WrdR4xZPSz8O4pq2EkXKdCBbFxuvAogCY77f2ICyvM0YP0el6XHAKkezQ9Wc9NOJM8R6k14zOWkaa9DCdLfmEJYaaWQxlV+gWgP3if7zO8j9DBN9lvxuBHV9svSDmn9b/gNZGIwqkPscbAAAAABJRU5ErkJggg==")
            // The avatar view's visibility depends on whether this row is the last one. With three
            // items, only position 2 gets the opposite state from the others.
            helper.setGone(R.id.img_buy_it_child_comment_avatar, (helper.bindingAdapterPosition + 1) != items.size)
        }
    }

    @JvmField var videoMode = false

    /**
     * This does nothing when the mode is unchanged. Otherwise it reselects the first chip and
     * clears the filter to -1. It restyles the two tabs and hides the category strip in video
     * mode. It empties the grid, then reloads from offset 0 with taskIsVideo set to the new mode.
     */
    fun setVideoMode(mode: Boolean) {
        if (videoMode == mode) return
        videoMode = mode
        categories.forEachIndexed { index, cateItemTwo ->
            cateItemTwo.isSelected = index == 0
        }
        (binding.g as RecyclerView).adapter?.notifyDataSetChanged()
        viewModel.taskFilterType = -1
        if (mode) {
            (binding.i as TextView).setTypeface(null, Typeface.NORMAL)
            (binding.i as TextView).setTextColor(Color.parseColor("#7A868E"))
            (binding.j as TextView).setTypeface(null, Typeface.BOLD)
            (binding.j as TextView).setTextColor(Color.parseColor("#181B1F"))
            (binding.g as RecyclerView).visibility = View.GONE
        } else {
            (binding.i as TextView).setTypeface(null, Typeface.BOLD)
            (binding.i as TextView).setTextColor(Color.parseColor("#181B1F"))
            (binding.j as TextView).setTypeface(null, Typeface.NORMAL)
            (binding.j as TextView).setTextColor(Color.parseColor("#7A868E"))
            (binding.g as RecyclerView).visibility = View.VISIBLE
        }
        (binding.h as FrameLayout).post {
            (binding.h as FrameLayout).translationY =
                (binding.h as FrameLayout).height.minus((binding.h as FrameLayout).height / 1f)
        }
        adapter.setNewData(emptyList())
        viewModel.taskIsVideo = mode
        viewModel.taskOffset = 0
        page = 1
        viewModel.getTaskList()
    }

    /**
     * The view model comes from a cached store that other screens can reuse. Resetting the filter,
     * the video flag and the offset here means the next screen does not inherit this screen's
     * query state.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.taskFilterType = -1
        viewModel.taskIsVideo = false
        viewModel.taskOffset = 0
    }

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    companion object {
        const val DEFAULT_TAB = 0
    }
}
