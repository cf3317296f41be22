/*
 * Shows AI task results one per page in a ViewPager2, each page holding an inner pager of videos
 * or images, a row of input thumbnails and a line of parameter hashtags. The view model comes from
 * a store kept in a shared cache, so screens using the same store see the same task list. onCreate
 * turns the incoming viewIndex into a page and an in-page position, then asks the view model for
 * the chosen tab's list. On every emission of caseTaskList it refreshes the pager and, when a
 * position was passed, jumps to it.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.resource.ResourceManager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.AiTaskBean
import com.google.gson.JsonParser
import com.eldetra.app.jf.fragment.RoughTipDialog
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ReflectUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tencent.mmkv.MMKV
import androidx.lifecycle.ViewModelLazy
import app.util.FunctionClickListener
import app.util.CacheHolder
import app.util.ViewModelFactory
import app.util.ViewModelStoreSupplier
import kotlinx.coroutines.launch
import views.ViewFinder

class AiMaterialActivity : AppCompatActivity() {
    lateinit var binding: ResourceManager
    /**
     * run executes while the activity object is constructed, so the store is fetched or created
     * and this activity registered with it before onCreate. The view model itself is built by
     * ViewModelLazy only on first access, from that store via ViewModelFactory.
     */
    val viewModel: AiMaterialViewModule by run {
        // the view model store is shared under the "aiCreate" key
        val stores = CacheHolder.cache
        val store = if (stores.keys.contains("aiCreate")) {
            stores["aiCreate"]!!
        } else {
            SharedHelpers.createStore("aiCreate", stores)
        }
        store.register(this)
        ViewModelLazy(AiMaterialViewModule::class, ViewModelStoreSupplier(store), ViewModelFactory(), EmptyExtrasProducer.INSTANCE)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Position within the loaded 30-item page that the pager jumps to once the list arrives; stays
     * 0 unless viewIndex is positive.
     */
    var pageItemIndex = 0

    lateinit var adapter: AiImageAdapter
    var caseTabIndex = 0    //接收上一个页面传过来的
    private var viewIndex = 0        //接收上一个页面传过来的
    var page = 1   //页数
    var pageCount = 1
    /**
     * Backing list of the outer adapter; each entry is cast to AiTaskBean when bound, so anything
     * else put here throws ClassCastException.
     */
    private val items = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_ai_material, null, false)
        // Both lookups fail fast with the view's resource name in the message, since every later
        // step casts the binding's fields to these views.
        val titleBar = ViewFinder.findChild(R.id.cvp_title_bar, view) as JYTitleBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cvp_title_bar))
        val viewPager = ViewFinder.findChild(R.id.viewpager, view) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewpager))
        // The inflated root must be a FrameLayout or this cast throws; binding.context is then
        // used as that root, binding.config as the title bar and binding.handle as the pager.
        binding = ResourceManager(view as FrameLayout, titleBar, viewPager, 10)
        setContentView(binding.context as FrameLayout)

        EdgeBar.setupWithRoot(this, EdgeBarConfig(true, false, binding.config as JYTitleBar, false), binding.context as FrameLayout, binding.config as JYTitleBar, binding.handle as ViewPager2)

        adapter = AiImageAdapter()
        (binding.handle as ViewPager2).adapter = adapter
        (binding.handle as ViewPager2).offscreenPageLimit = 3
        // The tip dialog shows whenever the stored value is anything but "111", including when the
        // key is absent and the default "" comes back.
        if (MMKV.defaultMMKV().getString("key_ai_material_tip", "") != "111") {
            RoughTipDialog().apply {
                arguments = Bundle().apply {
                    putString("isAi", "true")
                }
            }.showDialog("", supportFragmentManager)
        }

        caseTabIndex = intent.getIntExtra("caseTabIndex", DEFAULT_INDEX)
        viewIndex = intent.getIntExtra("viewIndex", DEFAULT_INDEX)
        // Converts an absolute item index into 30-item pages: viewIndex 65 gives page 3,
        // caseOffset 60 and pageItemIndex 5, while a zero or negative index keeps page 1 and
        // position 0.
        if (viewIndex > 0) {
            page = viewIndex / 30 + 1
            viewModel.caseOffset = (page - 1) * 30
            pageItemIndex = viewIndex % 30
        }
        // Called only after caseOffset is assigned above, so the offset is in place before the
        // tab's list is requested.
        viewModel.getMaterialList(caseTabIndex)


        //列表的状态监听
        lifecycleScope.startCaseTaskCollect(this)
        lifecycleScope.launch {
            // Each emission rebinds the whole outer pager. When the screen was opened with a
            // positive viewIndex, it then jumps without animation to pageItemIndex after a 100 ms
            // delay plus a post, which lets the pager take the new item count first. The jump
            // repeats for every later emission too.
            viewModel.caseTaskList.collect {
                (binding.handle as ViewPager2).adapter?.notifyDataSetChanged()
                if (viewIndex > 0) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        (binding.handle as ViewPager2).post {
                            (binding.handle as ViewPager2).setCurrentItem(pageItemIndex, false)
                        }
                    }, 100)
                }
            }
        }

        (binding.config as JYTitleBar).setLeftImageViewOnClickListener { finish() }
        (binding.config as JYTitleBar).setRightImageViewOnClickListener {}
        (binding.handle as ViewPager2).registerOnPageChangeCallback(AiMaterialPageChangeCallback(this))
    }


    /**
     * Binds one AiTaskBean per outer page in three parts: the media pager with its counter, the
     * input thumbnail row, and hashtag text built by reflection on bean.params.
     */
    inner class AiImageAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_ai_material, items) {

        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, itemBean: Any) {
            val bean = itemBean as AiTaskBean
            holder.setText(R.id.textView_gif, viewModel.getTypeToCNameNM(bean))
            // Type 7 results are videos. callback is preferred, and task_callback is used when it
            // is empty. The text is read as a JSON array of url/cover objects or plain url
            // strings; missing or null fields become "" and entries without a url are dropped.
            if (bean.type == 7) {
                var base = bean.callback
                if (base.isEmpty()) {
                    base = bean.task_callback
                }
                var imagePaths: List<Pair<String, String>>
                if (base.isEmpty()) {
                    imagePaths = emptyList()
                } else {
                    try {
                        imagePaths = JsonParser.parseString(base).asJsonArray.map { element ->
                            if (element.isJsonObject) {
                                val videoJson = element.asJsonObject
                                Pair(
                                    videoJson.get("url")?.takeIf { !it.isJsonNull }?.asString ?: "",
                                    videoJson.get("cover")?.takeIf { !it.isJsonNull }?.asString ?: ""
                                )
                            } else {
                                Pair(element.asString, "")
                            }
                        }.filter { it.first.isNotEmpty() }
                    } catch (e: Exception) {
                        // Anything that is not a JSON array throws and lands here, so
                        // "a.mp4,b.mp4" becomes two pairs with empty covers.
                        var paths = base.split(",").filter { it.isNotEmpty() }
                        imagePaths = paths.map { Pair(it, "") }
                    }
                }
                var list = imagePaths
                holder.getView<ViewPager2>(R.id.image).adapter = VideoInnerAdapter(list)
                holder.setText(R.id.count, "1" + "/" + list.count())
                holder.getView<ViewPager2>(R.id.image).registerOnPageChangeCallback(PageCounterListener(holder, list))
            } else {
                // Other types are images from task_callback split on commas without dropping
                // blanks, so "" still gives one empty path and a 1/1 counter. The inner adapter
                // skips loading empty paths.
                var base = bean.task_callback
                var pathList = base.split(",")
                holder.getView<ViewPager2>(R.id.image).adapter = AIImageInnerAdapter(R.layout.item_ai_inner_image, pathList)
                if (bean.image_names.size > 0) {
                    holder.setText(R.id.count, "1" + "/" + pathList.count() + " " + bean.image_names[0])
                } else {
                    holder.setText(R.id.count, "1" + "/" + pathList.count())
                }
                holder.getView<ViewPager2>(R.id.image).registerOnPageChangeCallback(ImagePageCounterListener(bean, holder, pathList))
            }

            holder.getView<View>(R.id.download_img).setOnClickListener(FunctionClickListener({
                viewModel.downloadMaterial(this@AiMaterialActivity, bean)
            }, 0))

            //这里展示按钮
            var list = mutableListOf<Any>()
            // Builds the input chips per task type. Types 1 to 6 read params.images[0] and so need
            // at least one image. Type 1 adds a second fabric only when exactly two images exist,
            // and type 4 labels the first image as the pattern and the rest as targets. Type 7
            // adds each non-empty image, and unknown types get no chips.
            when (bean.type) {
                1 -> {
                    list.add(AIKuanShi("面料A", bean.params.images[0], "", false, ""))
                    if (bean.params.images.size == 2) {
                        list.add(AIKuanShi("面料B", bean.params.images[1], "", false, ""))
                    }
                }

                2 -> {
                    list.add(AIKuanShi("单品", bean.params.images[0], "", false, ""))
                }

                3 -> {
                    list.add(AIKuanShi("上传", bean.params.images[0], "", false, ""))
                    bean.params.model_info?.let {
                        if (!TextUtils.isEmpty(it.image)) {
                            list.add(AIKuanShi("模特", it.image, "", false, ""))
                        }
                    }
                }

                4 -> {
                    list.add(AIKuanShi("花型", bean.params.images[0], "", false, ""))
                    for (i in bean.params.images.drop(1)) {
                        list.add(AIKuanShi("目标图", i, "", false, ""))
                    }
                }

                5 -> {
                    list.add(AIKuanShi("上传", bean.params.images[0], "", false, ""))
                    bean.params.model_info?.let {
                        if (!TextUtils.isEmpty(it.image)) {
                            list.add(AIKuanShi("模特", it.image, "", false, ""))
                        }
                    }
                    if (!TextUtils.isEmpty(bean.params.clothes_image)) {
                        list.add(AIKuanShi("穿搭", bean.params.clothes_image, "", false, ""))
                    }
                    if (!TextUtils.isEmpty(bean.params.camera_image)) {
                        list.add(AIKuanShi("构图", bean.params.camera_image, "", false, ""))
                    }
                }

                6 -> {
                    list.add(AIKuanShi("上传", bean.params.images[0], "", false, ""))
                    bean.params.model_info?.let {
                        if (!TextUtils.isEmpty(it.image)) {
                            list.add(AIKuanShi("模特", it.image, "", false, ""))
                        }
                    }
                }

                7 -> {
                    for (i in bean.params.images) {
                        if (i.isNotEmpty()) {
                            list.add(AIKuanShi("商品图", i, "", false, ""))
                        }
                    }
                }

                else -> {}
            }
            // mutableListOf returns an ArrayList on the JVM, so this cast succeeds.
            holder.getView<RecyclerView>(R.id.recycler).adapter = AiTwoAdapter(list as ArrayList<Any>, bean)

            //这里展示详情
            holder.setText(R.id.text, bean.refelectStr.flatMap {
                // Each name in refelectStr is a field of bean.params. props and camera_angle are
                // lists and are flattened in, while any other field becomes one string, with
                // reflection errors turned into "".
                if (TextUtils.equals("props", it) || TextUtils.equals("camera_angle", it)) {
                    ReflectUtils.reflect(bean).field("params").field(it).get<Any?>() as List<String>
                } else {
                    listOf(
                        try {
                            ReflectUtils.reflect(bean).field("params").get<Any?>()?.let { params -> ReflectUtils.reflect(params).field(it).get<Any?>()?.toString() } ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                    )
                }
            }
                .mapNotNull {
                    // Blank values are dropped and the rest become hashtags with 2K and 4K
                    // relabelled, so ["4K", "", "red"] joins to "#超清4K #red ".
                    if (!TextUtils.isEmpty(it)) {
                        "#" + (if (it.equals("2K")) "高清2K" else if (it.equals("4K")) "超清4K" else it) + " "
                    } else {
                        null
                    }
                }
                .joinToString(separator = "", prefix = "", postfix = "")
            )

            // Lets the hashtag line scroll within its own height when it is longer than the view.
            holder.getView<TextView>(R.id.text).movementMethod = ScrollingMovementMethod()
        }
    }

    /**
     * Inner image pager: each page loads one URL from the split task_callback, with the same
     * default drawable as placeholder and on error.
     */
    private inner class AIImageInnerAdapter(itemLayoutId: Int, data: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(itemLayoutId, data) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            val aiTaskImageView = holder.getView<ImageView>(R.id.popularity_store_top_left_image)
            val url = item as String
            if (TextUtils.isEmpty(url)) return
            Glide.with(aiTaskImageView).load(url)
                .error(R.drawable.img_default_popular_products_type_2)
                .placeholder(R.drawable.img_default_popular_products_type_2)
                .into(aiTaskImageView)
        }
    }

    /**
     * Thumbnail row of input images. bean is the task whose type sets the chip width, and a click
     * on any chip opens the info for the whole task, not just that image.
     */
    inner class AiTwoAdapter(list: ArrayList<Any>, item: AiTaskBean) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_ai_material_bottom_img, list) {
        val bean = item
        override fun convert(holder: BaseViewHolder, item: Any) {
            val it = item as AIKuanShi
            val bottomLayoutParams = holder.getView<View>(R.id.main_collapsing).layoutParams
            bottomLayoutParams.width = if (bean.type == 1) SizeUtils.dp2px(171f) else ViewGroup.LayoutParams.WRAP_CONTENT
            holder.getView<View>(R.id.main_collapsing).layoutParams = bottomLayoutParams

            // Chip positions are matched to params.images_info by index. The marker is hidden only
            // when that entry's title is "本地上传", and stays visible when images_info or the title
            // is null.
            holder.setGone(R.id.a_toInfo, bean.params.images_info?.get(holder.bindingAdapterPosition)?.title?.equals("本地上传") ?: false)
            holder.itemView.setOnClickListener(FunctionClickListener({
                viewModel.showImagesInfo(this@AiMaterialActivity, bean)
            }, 0))
            val aiTaskImageView = holder.getView<ImageView>(R.id.a_image)
            val image = it.image
            if (!TextUtils.isEmpty(image)) {
                Glide.with(aiTaskImageView).load(image)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2)
                    .into(aiTaskImageView)
            }
            holder.setText(R.id.a_text, it.name)
        }
    }

    /**
     * Video pager: each Pair holds a video URL and a cover URL. setUp gets the URL with caching
     * while playing and an empty title, and the back, title and fullscreen controls are hidden. A
     * cropped cover image is set as the thumbnail only when a cover exists.
     */
    private inner class VideoInnerAdapter(list: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_video_ai_adapter, list) {
        override fun convert(holder: BaseViewHolder, it: Any) {
            val item = it as Pair<String, String>
            val player = holder.getView<StandardGSYVideoPlayer>(R.id.video_player)
            // 设置视频源
            player.setUp(item.first, true, "")
            player.backButton?.visibility = View.GONE
            player.titleTextView?.visibility = View.GONE
            player.fullscreenButton?.visibility = View.GONE
            if (item.second.isNotEmpty()) {
                player.thumbImageView = ImageView(this@AiMaterialActivity).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(this@AiMaterialActivity).load(item.second).into(this)
                }
            }
        }
    }

}
