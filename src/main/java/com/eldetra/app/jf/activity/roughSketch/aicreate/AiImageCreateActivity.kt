/*
 * Shows an AI image or video generation screen that either starts a new job from the shared view
 * model's prompt JSON or replays a finished task passed in as a JSON "taskBean" extra. The
 * AiMaterialViewModule is kept in a ViewModelStore under the "aiCreate" key, so its prompt JSON,
 * image fields, task id and video cover map are shared with every screen that resolves it the same
 * way. onCreate reads the task or prompt and builds a tag summary with collectFieldValues and
 * formatValues. It then inflates a layout chosen by viewModule.serverPathName and fills imageUrls
 * with source images, some tagged by a trailing letter, and passes finished results to
 * viewModule.emitFromActivityTask as (url, label) pairs. Two adapters render the same mediaItems
 * list: a pager of large images or video players, and a bottom strip of thumbnails whose selected
 * entry gets a stroke. binding is assigned only in getLayout, so that must have run before
 * onCreate reads it.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.cardview.widget.CardView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding2.HomeBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.AiTaskBean
import com.google.gson.JsonParser
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ReflectUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonNull
import com.evvevik.app.framework.R as FrameworkR
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.xiaomi.push.B0_2
import com.xiaomi.push.service.I0_2
import androidx.lifecycle.ViewModelLazy
import com.xiaomi.push.w2_2
import app.dispatch3.DispatchLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.jf.listener.ClickDispatcher
import app.listener2.ObserverFunctionWrapper
import app.util.FunctionClickListener
import app.util.CommonUtils
import common.ScopeFactoryProducer
import common.ScopeStoreProducer
import app.util.HostViewModelStore
import app.util.CacheHolder
import views.ViewFinder

/**
 * onCreate fills the lists in a fixed order: imageUrls first gets the task or prompt images, then
 * the chosen setup method appends tagged entries, and only after that is imageInfos copied from
 * imageUrls.
 */
class AiImageCreateActivity : BaseKotlinActivity() {
    lateinit var binding: HomeBinding
    /**
     * Only one of these three holders is initialised, by the branch of onCreate that matches the
     * server path; reading another one throws UninitializedPropertyAccessException, and on
     * "/prompt/content/plan" none of them is set.
     */
    lateinit var mianliaoBinding: SharedHolder;//描面的
    lateinit var danpinBinding: B0_2;//单品
    lateinit var zhiliBinding: w2_2
    lateinit var adapter: ShowBigPhotoAdapter;
    lateinit var bottomAdapter: BottomListAdapter

    /**
     * Set in onCreate before either setup method runs and read by their flexbox adapters through
     * the activity reference. With a 1080 px screen at density 3 the width is 1080 / 3 - 45 = 315
     * px; the height is a fixed 48 dp.
     */
    var itemWidth: Int = 0
    var itemHeight: Int = 0
    var isPageLoaded: Boolean = false
    var isTaskCreated: Boolean = false
    private val viewModelLazy: kotlin.Lazy<AiMaterialViewModule>

    /**
     * The first read creates the view model through viewModelLazy, and every later read returns
     * that same instance.
     */
    val viewModule: AiMaterialViewModule
        get() = viewModelLazy.value

    /**
     * Runs at construction, before onCreate, so viewModule can be read anywhere in onCreate
     * without further setup.
     */
    init {
        // 按 "aiCreate" 共享 ViewModelStore
        val stores = CacheHolder.cache
        // The store under "aiCreate" is reused when present. Otherwise it comes from SharedHelpers.createStore with
        // the same map. The same store is then passed to the lazy view model producer, so any
        // screen that resolves with this key and store reads the same AiMaterialViewModule state.
        val store: HostViewModelStore = if (stores.keys.contains("aiCreate")) {
            stores["aiCreate"]!!
        } else {
            SharedHelpers.createStore("aiCreate", stores)
        }
        store.register(this)
        // Nothing is created here; ViewModelLazy builds the AiMaterialViewModule only on the first
        // read of viewModule, taking it from the shared store with the factory from
        // ScopeFactoryProducer and empty creation extras.
        viewModelLazy = ViewModelLazy(
            AiMaterialViewModule::class,
            ScopeStoreProducer(store),
            ScopeFactoryProducer(),
            EmptyExtrasProducer.INSTANCE
        )
    }

    /**
     * Built at the end of onCreate from imageUrls with an empty second argument, so it also holds
     * the entries that carry trailing tag letters.
     */
    val imageInfos: ArrayList<ImageInfo> = ArrayList()
    /**
     * Backing list of both ShowBigPhotoAdapter and BottomListAdapter; each pair is (media url or a
     * "fail_video_N.mp4" key, label). Both adapters hold this same list instance.
     */
    val mediaItems = ArrayList<Pair<String, String>>();
    /**
     * Rebuilt from scratch by every collectFieldValues call and rendered by formatValues into the
     * summary text.
     */
    val selectedValues: ArrayList<String> = ArrayList();
    /**
     * Source images shown in the setup grids. The setup methods may append entries ending in 'm',
     * 'c' or 'd', and setupZhilinView(true) adds 't' to every entry after the first; the grid
     * adapters read that last character as the label tag.
     */
    val imageUrls: ArrayList<String> = ArrayList();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both adapters are created over mediaItems before they are attached, so the pager and the
        // bottom strip always show the same entries.
        adapter = ShowBigPhotoAdapter()
        bottomAdapter = BottomListAdapter()
        (binding.bottomView as ViewPager2).adapter = adapter
        (binding.nextDayRl as RecyclerView).adapter = bottomAdapter
        //设置图片数据变化监听
        (binding.bottomView as ViewPager2).registerOnPageChangeCallback(AiImageCreatePageChangeListener(this))
        // The view model's flows are collected for the lifetime of the activity. Failures go to the
        // view model's exception handler.
        lifecycleScope.launch(viewModule.exceptionHandler) {
            // Runs in lifecycleScope, so collection is cancelled when the activity is destroyed.
            CollectorLauncher(this@AiImageCreateActivity).launch(this)
        }
        // Observed with this activity as lifecycle owner, so updates stop arriving after it is
        // destroyed.
        viewModule.taskDetailInfo.observe(this, ObserverFunctionWrapper(ImageCreateCallback(this, 1), 7));
        // These five views get action codes 2 to 6; codes 0 and 1 go to the two reference cards
        // set up on the "/prompt/mianliao" path.
        CommonUtils.setOnClickAction(binding.editTextHomeTimeH1, ImageCreateClickAction(this, 2))
        CommonUtils.setOnClickAction(binding.shareBtnIv, ImageCreateClickAction(this, 3))
        CommonUtils.setOnClickAction(binding.editTextHomeTimeM1, ImageCreateClickAction(this, 4))
        CommonUtils.setOnClickAction(binding.editTextHomeTimeH2, ImageCreateClickAction(this, 5))
        CommonUtils.setOnClickAction(binding.editTextHomeTimeM2, ImageCreateClickAction(this, 6))

        viewModule.loadWaterInfo();


        // Initialize item width and height for FlexboxLayoutManager
        itemWidth = ScreenUtils.getScreenWidth() / 3 - SizeUtils.dp2px(15f)
        // Example: at density 3 this is 144 px, applied to every grid item in both setup adapters.
        itemHeight = SizeUtils.dp2px(48f)


        // Get taskBean from Intent extras
        val taskBeanJson = intent.getStringExtra("taskBean")
        // Without the extra, tempAiTaskBean and serverPathName keep whatever the shared view model
        // already holds, so the null check below, not the extra, decides between new-job and
        // replay mode.
        if (taskBeanJson != null) {
            val taskInfo = GsonUtils.fromJson(taskBeanJson, AiTaskBean::class.java) as AiTaskBean

            val tempAiTaskBean = taskInfo
            viewModule.tempAiTaskBean = tempAiTaskBean

            // Set page title based on case_type
            viewModule.serverPathName = viewModule.getTypeServerName(tempAiTaskBean);
            (binding.homeTitleBar as JYTitleBar).setTitleText(viewModule.getPathToName())
            viewModule.tempAiTaskBean = tempAiTaskBean
        }

        // New-job mode: the prompt JSON must hold an "images" array here; getAsJsonArray gives
        // null for a missing key and the loop would then throw.
        if (viewModule.tempAiTaskBean == null) {
            val imagesArray = viewModule.mianliaoPromptCreateJsonObject.getAsJsonArray("images");
            for (element in imagesArray) {
                imageUrls.add(element.getAsString());
            }
        } else {
            // Replay mode copies the task id and source images from the stored task instead of
            // reading the prompt JSON.
            viewModule.taskId = viewModule.tempAiTaskBean!!.id;

            // Cloth, camera and model images are copied only when non-empty, so an empty task
            // field leaves the value already in the shared view model untouched.
            if (!TextUtils.isEmpty(viewModule.tempAiTaskBean!!.params.clothes_image)) {
                viewModule.clothImg = viewModule.tempAiTaskBean!!.params.clothes_image;
            }
            if (!TextUtils.isEmpty(viewModule.tempAiTaskBean!!.params.camera_image)) {
                viewModule.cameraImg = viewModule.tempAiTaskBean!!.params.camera_image;
            }
            if (viewModule.tempAiTaskBean!!.params.model_info != null) {
                if (!TextUtils.isEmpty(viewModule.tempAiTaskBean!!.params.model_info.image)) {
                    viewModule.modelImg.value =
                        viewModule.tempAiTaskBean!!.params.model_info.image;
                }
            }
            // params.images must not be null; the images are appended after anything imageUrls
            // already holds.
            imageUrls.addAll(viewModule.tempAiTaskBean!!.params.images)
            // Statuses 1 and 3 both make editTextHomeTimeD1 visible; any other status leaves it as
            // the layout defines it.
            if (viewModule.tempAiTaskBean!!.case_status == 1) {
                binding.editTextHomeTimeD1.visibility = View.VISIBLE
            } else if (viewModule.tempAiTaskBean!!.case_status == 3) {
                binding.editTextHomeTimeD1.visibility = View.VISIBLE
            }
            (binding.homeTitleBar as JYTitleBar).setShowRightImageView(false)
        }

        // There is no else branch: an unknown path leaves the toTop stub uninflated,
        // selectedValues empty and nothing emitted.
        when (viewModule.serverPathName) {
            "/prompt/replace" -> {
                // Collect all prompt_create values
                collectFieldValues("aspect_ratio", "image_size");
                // The summary is set only after collectFieldValues has rebuilt selectedValues for
                // this path's fields.
                binding.editTextHomeTimeS2.setText(formatValues(selectedValues))


                (binding.toTop as ViewStub).layoutResource = R.layout.viewstub_ai_image_create_zhilin
                // A ViewStub can be inflated only once because it removes itself from its parent,
                // so each branch sets the layout resource and inflates exactly once.
                zhiliBinding = w2_2.m((binding.toTop as ViewStub).inflate())
                // true relabels every image after the first as a target image, per
                // setupZhilinView.
                setupZhilinView(true)

                // In replay mode the whole callback string becomes a single result with an empty
                // label.
                if (viewModule.tempAiTaskBean != null) {
                    viewModule.emitFromActivityTask(
                        Pair(
                            viewModule.tempAiTaskBean!!.callback,
                            ""
                        )
                    );
                }
            }

            "/prompt/content", "/prompt/content/plan/create" -> {


                // Collect all prompt_create values
                collectFieldValues("style", "category", "num", "aspect_ratio", "language", "image_size");
                // Example: style "A", num "3" and image_size "2K", with other fields empty, give
                // "#A #3张 #高清2K ".
                binding.editTextHomeTimeS2.setText(formatValues(selectedValues))

                (binding.toTop as ViewStub).layoutResource = R.layout.viewstub_ai_image_create_danping
                danpinBinding = B0_2.d((binding.toTop as ViewStub).inflate())
                // Only the "一键详情" flag is set, so the label and the default upload name follow the
                // isXiangQing rules of setupDanpinView.
                setupDanpinView(true, false, false);

                if (viewModule.tempAiTaskBean != null) {
                    // Callback URLs are paired with image_names by position; names beyond the
                    // number of URLs are dropped. Example: callback "u1,u2" with names [p1, p2,
                    // p3] emits (u1, p1) and (u2, p2).
                    val split = viewModule.tempAiTaskBean!!.callback.split(",");
                    var index = 0;
                    for (preview in viewModule.tempAiTaskBean!!.image_names) {
                        if (split.size > index) {
                            viewModule.emitFromActivityTask(Pair(split[index++], preview));
                        }
                    }
                }
                // The plan-creation path shares this layout and also relabels activityTimeTv and
                // shows the two H buttons.
                if (AiCreateHelper.isServerPath(
                        this,
                        "/prompt/content/plan/create"
                    )
                ) {
                    binding.activityTimeTv.setText("查看策划方案");
                    binding.editTextHomeTimeH1.visibility = View.VISIBLE
                    binding.editTextHomeTimeH2.visibility = View.VISIBLE

                }
            }

            "/prompt/model" -> {

                // Collect all prompt_create values
                collectFieldValues("prompt", "aspect_ratio", "image_size");
                binding.editTextHomeTimeS2.setText(formatValues(selectedValues))

                (binding.toTop as ViewStub).layoutResource = R.layout.viewstub_ai_image_create_danping
                danpinBinding = B0_2.d((binding.toTop as ViewStub).inflate())
                // The model flag makes setupDanpinView append the cloth and camera images tagged
                // 'c' and 'd' and set the "模特入景" title.
                setupDanpinView(false, true, false);

                if (viewModule.tempAiTaskBean != null) {
                    viewModule.emitFromActivityTask(
                        Pair(
                            viewModule.tempAiTaskBean!!.callback,
                            ""
                        )
                    );
                }

            }

            "/prompt/expand" -> {

                // Collect all prompt_create values
                collectFieldValues(
                    "camera_angle",
                    "style",
                    "fabric",
                    "camera_style",
                    "aspect_ratio",
                    "image_size"
                );
                binding.editTextHomeTimeS2.setText(formatValues(selectedValues))

                (binding.toTop as ViewStub).layoutResource = R.layout.viewstub_ai_image_create_danping
                danpinBinding = B0_2.d((binding.toTop as ViewStub).inflate())
                // All flags false, so untagged images in this grid are labelled "单品", the only
                // path that uses that label.
                setupDanpinView(false, false, false);

                // Same positional pairing as the content path, using camera_angle instead of
                // image_names. Example: callback "u1,u2" with angles [front] emits only (u1,
                // front).
                if (viewModule.tempAiTaskBean != null) {
                    val split = viewModule.tempAiTaskBean!!.callback.split(",")
                    var index = 0;
                    for (pattern in viewModule.tempAiTaskBean!!.params.camera_angle) {
                        if (split.size > index) {
                            viewModule.emitFromActivityTask(
                                Pair(
                                    viewModule.tempAiTaskBean!!.callback.split(",")[index++],
                                    pattern
                                )
                            );
                        }
                    }
                }


            }

            "/prompt/truing" -> {
                // Collect all prompt_create values
                collectFieldValues("prompt", "aspect_ratio", "image_size");
                binding.editTextHomeTimeS2.setText(formatValues(selectedValues))

                (binding.toTop as ViewStub).layoutResource = R.layout.viewstub_ai_image_create_zhilin
                zhiliBinding = w2_2.m((binding.toTop as ViewStub).inflate())
                // false keeps imageUrls untagged, so only an appended model image is labelled
                // differently from uploads.
                setupZhilinView(false)


                if (viewModule.tempAiTaskBean != null) {
                    viewModule.emitFromActivityTask(
                        Pair(
                            viewModule.tempAiTaskBean!!.callback,
                            ""
                        )
                    );
                }

            }

            "/prompt/mianliao" -> {

                // Collect all prompt_create values
                collectFieldValues(
                    "style",
                    "fabric",
                    "process",
                    "fashion",
                    "props",
                    "image_size"
                );
                binding.editTextHomeTimeS2.text = formatValues(selectedValues)


                (binding.toTop as ViewStub).layoutResource = R.layout.viewstub_ai_image_create_mianliao
                // The inflated view is searched by id, and every lookup must succeed; missing
                // throws a NullPointerException naming the missing resource.
                val mianliaoView = (binding.toTop as ViewStub).inflate()
                fun missing(id: Int): Nothing = throw NullPointerException(
                    "Missing required view with ID: " + mianliaoView.resources.getResourceName(id)
                )
                val aCard = ViewFinder.findChildViewById(R.id.a_card, mianliaoView) as CardView?
                    ?: missing(R.id.a_card)
                val aImage = ViewFinder.findChildViewById(R.id.a_image, mianliaoView) as CustomRoundImageView?
                    ?: missing(R.id.a_image)
                // The two text views are looked up only so that a layout without them fails here;
                // they are not stored in the holder.
                ViewFinder.findChildViewById(R.id.a_text, mianliaoView) as TextView?
                    ?: missing(R.id.a_text)
                val aToInfo = ViewFinder.findChildViewById(R.id.a_toInfo, mianliaoView) as ImageView?
                    ?: missing(R.id.a_toInfo)
                val bCard = ViewFinder.findChildViewById(R.id.b_card, mianliaoView) as CardView?
                    ?: missing(R.id.b_card)
                val bImage = ViewFinder.findChildViewById(R.id.b_image, mianliaoView) as CustomRoundImageView?
                    ?: missing(R.id.b_image)
                ViewFinder.findChildViewById(R.id.b_text, mianliaoView) as TextView?
                    ?: missing(R.id.b_text)
                val bToInfo = ViewFinder.findChildViewById(R.id.b_toInfo, mianliaoView) as ImageView?
                    ?: missing(R.id.b_toInfo)
                val recyclerProps = ViewFinder.findChildViewById(R.id.recycler_props, mianliaoView) as RecyclerView?
                    ?: missing(R.id.recycler_props)
                mianliaoBinding = SharedHolder(aCard, aImage, aToInfo, bCard, bImage, bToInfo, recyclerProps, 29)

                // imageUrls must hold at least one entry on this path, or the index read throws.
                CommonUtils.loadImage(mianliaoBinding.d as CustomRoundImageView, imageUrls[0])
                // 如果只有参考图A，隐藏参考图Bcard
                if (imageUrls.size == 1) {
                    CommonUtils.hideView(mianliaoBinding.f as CardView)
                    // 如果是本地图片，根据需求可以隐藏结果图片ImageView
                    if (viewModule.img_mianliao_a_is_loacale) {
                        CommonUtils.hideView(mianliaoBinding.e as ImageView)
                    }
                } else {
                    CommonUtils.loadImage(mianliaoBinding.g as CustomRoundImageView, imageUrls[1])
                    // 如果是本地图片，根据需求可以隐藏结果图片ImageView
                    if (viewModule.img_mianliao_b_is_loacale) {
                        CommonUtils.hideView(mianliaoBinding.h as ImageView)
                    }
                }
                // The two cards get action codes 0 and 1, separate from the codes 2 to 6 used for
                // the main buttons.
                CommonUtils.setOnClickAction(
                    mianliaoBinding.c as CardView,
                    ImageCreateClickAction(this@AiImageCreateActivity, 0)
                )
                CommonUtils.setOnClickAction(
                    mianliaoBinding.f as CardView,
                    ImageCreateClickAction(this@AiImageCreateActivity, 1)
                )
                // With no prop images the recycler keeps the visibility its layout gives it and
                // gets no adapter.
                val envPropsImages = viewModule.envPropsImages
                if (envPropsImages.isNotEmpty()) {
                    (mianliaoBinding.i as RecyclerView).visibility = View.VISIBLE
                    val spacing: Int = SizeUtils.dp2px(9f)
                    (mianliaoBinding.i as RecyclerView).layoutManager = GridLayoutManager(this, 3)
                    (mianliaoBinding.i as RecyclerView).addItemDecoration(
                        SpacingItemDecoration(
                            spacing,
                            0
                        )
                    ) // 添加 SpacingItemDecoration
                    val padding = SizeUtils.dp2px(12f)
                    (mianliaoBinding.i as RecyclerView).setPadding(padding, 0, padding, 0)
                    // Three columns share the width left after the side padding and two gaps.
                    // Example: 1080 px at density 3 gives (1080 - 72 - 54) / 3 = 318 px.
                    val itemWidth = (ScreenUtils.getScreenWidth() - padding * 2 - spacing * 2) / 3
                    val baseQuickAdapter: BaseQuickAdapter<String, BaseViewHolder> =
                        object : BaseQuickAdapter<String, BaseViewHolder>(
                            R.layout.item_zhilin_recycler,
                            envPropsImages
                        ) {
                            override fun convert(
                                helper: BaseViewHolder,
                                item: String
                            ) {
                                // The width is set on every bind because recycled item views keep
                                // the params of their last use.
                                helper.itemView.layoutParams.width =
                                    itemWidth
                                val imageView: ImageView = helper.getView(R.id.a_image)

                                // 使用Glide加载图片
                                if (!TextUtils.isEmpty(item)) {
                                    Glide.with(imageView)
                                        .load(item)
                                        .error(R.drawable.img_default_popular_products_type_2)
                                        .placeholder(R.drawable.img_default_popular_products_type_2)
                                        .into(imageView)

                                }
                                // Every prop cell gets the same fixed label; only the image
                                // differs.
                                helper.setText(R.id.a_text, "道具")
                            }
                        }
                    (mianliaoBinding.i as RecyclerView).adapter = baseQuickAdapter;
                }

                // In replay mode the whole callback string becomes one result with an empty label.
                if (viewModule.tempAiTaskBean != null) {
                    viewModule.emitFromActivityTask(
                        Pair(
                            viewModule.tempAiTaskBean!!.callback,
                            ""
                        )
                    );
                }

            }

            "/prompt/content/plan" -> {
                // The plan path hides the summary, both M buttons and the toTop stub and shows a
                // waiting text; it collects no fields and emits nothing.
                binding.editTextHomeTimeS2.visibility = View.GONE
                binding.editTextHomeTimeM1.visibility = View.GONE
                binding.editTextHomeTimeM2.visibility = View.GONE
                binding.toTop.visibility = View.GONE
                (binding.flashSaleTimeInfoLayout as TextView).text = "正在生成策划方案，请稍等...";
                binding.editTextHomeTimeH1.visibility = View.VISIBLE
                (binding.homeTitleBar as JYTitleBar).setLeftImageResource(FrameworkR.drawable.ic_title_gray_back);

                (binding.homeTitleBar as JYTitleBar).setShowRightImageView(false);

            }

            "/prompt/video" -> {

                // Collect all prompt_create values
                collectFieldValues(
                    "category",
                    "scene",
                    "selling",
                    "template",
                    "video_model",
                    "aspect_ratio",
                    "quality",
                    "duration",
                    "language"
                );
                val spannableStringBuilder = SpannableStringBuilder()
                (binding.flashSaleTimeInfoLayout as TextView).text = "正在生成视频，请稍等..."
                // 添加数量信息
                spannableStringBuilder.append(formatValues(selectedValues))
                // 读取精修指令
                val instruction: String
                // New-job mode reads the instruction from the prompt JSON and uses "" when the key
                // is missing.
                if (viewModule.tempAiTaskBean == null) {
                    val jsonObject = viewModule.mianliaoPromptCreateJsonObject
                    instruction = if (jsonObject.has("instruction")) {
                        jsonObject.get("instruction").asString
                    } else {
                        ""
                    }
                } else {
                    val taskBean = viewModule.tempAiTaskBean!!
                    // Params are read through ReflectUtils rather than from the bean's fields. Any
                    // exception, missing params or missing key leaves the instruction as "".
                    instruction = try {
                        val params = ReflectUtils.reflect(taskBean).field("params").get<Any?>()
                        if (params != null) {
                            ReflectUtils.reflect(params).field("instruction").get<Any?>()?.toString() ?: ""
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    // Copying the instruction into the shared prompt JSON lets later readers of
                    // that object see it in replay mode too.
                    if (instruction.isNotEmpty()) {
                        viewModule.mianliaoPromptCreateJsonObject.addProperty("instruction", instruction)
                    }
                }
                // The instruction goes on its own line only when tags precede it, and only its own
                // text is coloured. Example: tags "#A " give "#A \n精修指令: x" with the span covering
                // "精修指令: x".
                if (instruction.isNotEmpty()) {
                    if (spannableStringBuilder.isNotEmpty()) {
                        spannableStringBuilder.append("\n")
                    }
                    val start = spannableStringBuilder.length
                    spannableStringBuilder.append("精修指令: " + instruction)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#7A868E")),
                        start,
                        spannableStringBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.editTextHomeTimeS2.text = spannableStringBuilder

                (binding.toTop as ViewStub).layoutResource = R.layout.viewstub_ai_image_create_danping
                danpinBinding = B0_2.d((binding.toTop as ViewStub).inflate())
                setupDanpinView(false, false, true);
                // In new-job mode the video task is created just below with videoPromptCreate; in
                // replay mode the stored callback is parsed instead. Either way mianliaoCreate is
                // skipped for this path at the end of onCreate.
                binding.editTextHomeTimeS1.text = "下载原视频"

                // Check if taskBean is null to determine if we need to create a new video
                if (viewModule.tempAiTaskBean == null) {
                    // Create new video task
                    viewModule.videoPromptCreate(
                        viewModule.mianliaoPromptCreateJsonObject,
                        ImageCreateCallback(this, 2)
                    )
                } else {
                    //更新任务ID
                    viewModule.taskId = viewModule.tempAiTaskBean!!.id;
                    // The callback is expected to be a JSON array of objects with "url" and
                    // "cover"; null or missing values become "". Example: [{url:a, cover:c},
                    // {url:fail image, cover:""}] emits (a, "视频1") with cover a to c, then
                    // ("fail_video_2.mp4", "视频2").
                    try {
                        val dataList =
                            JsonParser.parseString(viewModule.tempAiTaskBean!!.callback).asJsonArray;
                        var fileCount = 0;
                        for (element in dataList) {
                            val jsonObject = element.asJsonObject
                            val url = jsonObject.get("url")?.takeIf { it !is JsonNull }
                                ?.asString ?: ""
                            val cover = jsonObject.get("cover")?.takeIf { it !is JsonNull }
                                ?.asString ?: ""
                            // Entries with an empty url are skipped and do not advance fileCount,
                            // so the numbering counts only real results.
                            if (url.isNotEmpty()) {
                                fileCount++
                                if (url == "https://img.example/images/fail.png") {
                                    // 失败视频处理
                                    val failedFileName = "fail_video_${fileCount}.mp4"
                                    if (cover.isNotEmpty()) {
                                        // The cover is keyed by the synthetic file name so that
                                        // ShowBigPhotoAdapter, which looks covers up by
                                        // item.first, finds it.
                                        viewModule.videoCoverMap[failedFileName] = cover
                                    }
                                    viewModule.emitFromActivityTask(
                                        Pair(failedFileName, "视频$fileCount")
                                    )
                                } else {
                                    // 正常视频处理
                                    if (cover.isNotEmpty()) {
                                        viewModule.videoCoverMap[url] = cover
                                    }
                                    viewModule.emitFromActivityTask(
                                        Pair(url, "视频$fileCount")
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // When the callback is not a JSON array of objects, a non-empty callback
                        // becomes one result: a failure entry if it mentions "fail.png", otherwise
                        // the whole string as one video.
                        if (viewModule.tempAiTaskBean!!.callback.isNotEmpty()) {
                            if (viewModule.tempAiTaskBean!!.callback.contains("fail.png")) {
                                viewModule.emitFromActivityTask(
                                    Pair("fail_video_1.mp4", "视频生成失败")
                                )
                            } else {
                                viewModule.emitFromActivityTask(
                                    Pair(
                                        viewModule.tempAiTaskBean!!.callback,
                                        "视频"
                                    )
                                )
                            }
                        }
                    }
                }

            }
        }
        // Runs after the branches, so imageInfos includes the tagged entries the setup methods
        // appended.
        for (earlier_generation in  imageUrls) {
            imageInfos.add(ImageInfo(earlier_generation, ""));
        }

        // Generation starts here only in new-job mode and never for the video path, whose task was
        // created in its branch.
        if (viewModule.tempAiTaskBean == null) {
            if (!AiCreateHelper.isServerPath(this, "/prompt/video")) {
                viewModule.mianliaoCreate();
            }
        }
        // Registration happens in onCreate, which the Activity Result API requires before the
        // activity is started.
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ClickDispatcher(18))
        // The callback is enabled from the start and is tied to this activity's lifecycle, so it
        // is removed on destroy.
        this.onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the view model outlives this activity in the shared store, the model image is
        // cleared on exit so it is not appended on the next screen; the plan path keeps it.
        if (!AiCreateHelper.isServerPath(
                this,
                "/prompt/content/plan"
            )
        ) {
            viewModule.modelImg.value = "";
        }

        // Release video resources when activity is destroyed
        if (AiCreateHelper.isServerPath(this, "/prompt/video")) {
            // Video players are released only for the video path, the only one that binds video
            // views with a non-empty callback parse.
            GSYVideoManager.releaseAllVideos()
        }

    }

    /**
     * 收集提示词字段值
     */
    fun collectFieldValues(vararg fields: String) {
        // Values are added in the order of fields. A scalar field always adds one entry, even when
        // it is "", so formatValues must skip empties; an array field adds zero or more entries.
        selectedValues.clear()
        for (field in fields) {
            // props and camera_angle hold lists, so their values are added one by one instead of
            // as a single string.
            if (TextUtils.equals(
                    "props",
                    field
                ) || TextUtils.equals("camera_angle", field)
            ) {
                // 道具字段需要特殊处理，因为它是数组
                if (viewModule.tempAiTaskBean == null) {
                    // A missing array adds nothing for this field.
                    val array =
                        viewModule.mianliaoPromptCreateJsonObject.getAsJsonArray(field)
                    array?.let { jsonArray ->
                        for (element in jsonArray) {
                            if (TextUtils.equals("num", field)) {
                                selectedValues.add(element.getAsString() + "张")
                            } else {
                                selectedValues.add(element.getAsString())
                            }
                        }
                    }
                } else {
                    // Replay mode reads params.<field> by reflection and treats the value as a
                    // list of strings.
                    @Suppress("UNCHECKED_CAST")
                    val strValues =
                        ReflectUtils.reflect(viewModule.tempAiTaskBean).field("params").field(field).get<Any?>() as List<String>
                    for (value in strValues) {
                        selectedValues.add(value)
                    }
                }
                continue
            }

            // 处理非数组字段 - 收集所有提示词字段的值
            val fieldValue = if (viewModule.tempAiTaskBean == null) {
                // New-job mode takes the JSON value as a string; a missing key gives "".
                val jsonObject = viewModule.mianliaoPromptCreateJsonObject
                if (jsonObject.has(field)) {
                    val element = jsonObject.get(field)
                    element.asString
                } else {
                    ""
                }
            } else {
                // Any reflection failure, null params or null field value gives "", so a missing
                // field never stops the summary.
                try {
                    val params = ReflectUtils.reflect(viewModule.tempAiTaskBean!!).field("params").get<Any?>()
                    if (params != null) {
                        ReflectUtils.reflect(params).field(field).get<Any?>()?.toString() ?: ""
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    ""
                }
            }
            // num gets the "张" suffix only when it has a value. Example: "3" becomes "3张", while
            // "" stays "" and is later skipped.
            selectedValues.add(if (TextUtils.equals("num", field) && fieldValue.isNotEmpty()) fieldValue + "张" else fieldValue);
        }
    }

    companion object {
        /**
         * 格式化收集到的值
         */
        fun formatValues(values: List<String>): String {
            // Each non-empty value becomes "#value " and empty values are dropped. Example: ["A",
            // "", "2K"] gives "#A #高清2K ", with the trailing space kept.
            val sb: StringBuilder = java.lang.StringBuilder()
            for (value in values) {
                if (!TextUtils.isEmpty(value)) {
                    sb.append("#")
                    // Only the exact strings "2K" and "4K" are relabelled; any other size passes
                    // through unchanged.
                    if (TextUtils.equals(value, "2K")) {
                        sb.append("高清2K")
                    } else if (TextUtils.equals(value, "4K")) {
                        sb.append("超清4K")
                    } else {
                        sb.append(value)
                    }
                    sb.append(" ")
                }
            }
            return sb.toString()
        }
    }

    /**
     * Sets the title text, appends tagged images to imageUrls and binds a flexbox grid over that
     * list. It must run after danpinBinding is assigned and after imageUrls holds the source
     * images.
     */
    fun setupDanpinView(
        isXiangQing: Boolean = false,
        isMuTeRuJing: Boolean = false,
        isYuanShengMoTe: Boolean = false
    ) {
        // The checks run in this order, so when several flags are true the model flag's text wins.
        if (isXiangQing) {
            (danpinBinding.c as TextView).text = "一键详情"
        }
        if (isYuanShengMoTe) {
            (danpinBinding.c as TextView).text = "AI生成视频"
        }
        if (isMuTeRuJing) {
            (danpinBinding.c as TextView).text = "模特入景"
        }
        // 有模特图时加入模特图
        val isModelImgEmpty =
            TextUtils.isEmpty(viewModule.modelImg.value);
        // The model image is appended with 'm' on every path that uses this method whenever the
        // shared view model holds one.
        if (!isModelImgEmpty) {
            imageUrls.add(viewModule.modelImg.value + "m");
        }

        // Cloth and camera images are added only for the model path, tagged 'c' and 'd'.
        if (isMuTeRuJing && !TextUtils.isEmpty(viewModule.clothImg)) {
            imageUrls.add(viewModule.clothImg + "c")
        }
        if (isMuTeRuJing && !TextUtils.isEmpty(viewModule.cameraImg)) {
            imageUrls.add(viewModule.cameraImg + "d")
        }

        // Untagged entries are labelled "上传" for the detail, model and video paths and "单品" only
        // when all three flags are false.
        val shangChuan = if (isXiangQing || isMuTeRuJing) "上传" else "单品"
        val finalName = if (isYuanShengMoTe) "上传" else shangChuan

        // 2. 设置 RecyclerView 的 LayoutManager
        val flexboxLayoutManager = FlexboxLayoutManager(this);

        // 3. 给 RecyclerView 指定 FlexboxLayoutManager
        (danpinBinding.b as RecyclerView).layoutManager = flexboxLayoutManager
        // Inside the anonymous adapter, this refers to the adapter, so the activity is captured to
        // read itemWidth and itemHeight.
        val activity = this

        // The adapter keeps the imageUrls instance itself, so entries added to imageUrls later
        // show up after the adapter is notified.
        val baseQuickAdapter: BaseQuickAdapter<String, BaseViewHolder> =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_zhilin_recycler,
                imageUrls
            ) {
                override fun convert(
                    helper: BaseViewHolder,
                    it: String
                ) {
                    // The cast requires the a_card params to be FlexboxLayoutManager.LayoutParams,
                    // which holds because this recycler's layout manager is set to flexbox just
                    // above.
                    val params =
                        helper.getView<View>(R.id.a_card).layoutParams as FlexboxLayoutManager.LayoutParams

                    // 动态设置宽度和高度
                    params.width = activity.itemWidth
                    params.height = activity.itemHeight

                    // 4. 设置左、上边距为10dp
                    params.setMargins(
                        SizeUtils.dp2px(10f),
                        SizeUtils.dp2px(10f),
                        0,
                        0
                    )

                    val imageView: ImageView = helper.getView(R.id.a_image)

                    // 移除尾缀后再加载图片
                    CommonUtils.loadImage(
                        imageView,
                        CommonUtils.dropTrailingUnit(it)
                    )

                    // The tag is the last character of the entry; an empty entry would make last()
                    // throw. Example: "…m" is labelled "模特", and an entry ending in any other
                    // letter gets finalName.
                    val PType = it.last();
                    val textMsg = when (PType) {
                        'm' -> "模特"
                        'd' -> "构图"
                        'c' -> "穿搭"
                        else -> finalName
                    }
                    helper.setText(R.id.a_text, textMsg)
                }
            }
        (danpinBinding.b as RecyclerView).adapter = baseQuickAdapter;
    }

    /**
     * The right icon is shown only in new-job mode; the left and right buttons get listener codes
     * 1 and 0.
     */
    override fun getReturnView(): JYTitleBar {
        var pathToName = viewModule.getPathToName();
        (binding.homeTitleBar as JYTitleBar).setTitleText(pathToName)
        //左侧返回按钮
        (binding.homeTitleBar as JYTitleBar).setLeftImageViewOnClickListener(
            AiImageCreateClickListener(
                this,
                1
            )
        );
        //右侧按钮
        (binding.homeTitleBar as JYTitleBar).setRightImageViewOnClickListener(
            AiImageCreateClickListener(
                this,
                0
            )
        )

        // Show right image view only when not from taskBean
        (binding.homeTitleBar as JYTitleBar).setShowRightImageView(viewModule.tempAiTaskBean == null);
        return binding.homeTitleBar as JYTitleBar;
    }

    override fun getBottomInsetView(): View {
        return binding.backTopIv;
    }


    /**
     * Builds binding by hand: every view is looked up by id and a missing one throws with its
     * resource name, so a layout change fails at once instead of later on a null view.
     */
    override fun getLayout(): View {
        // Inflated without a parent, so the root's layout params are left to the caller of
        // getLayout.
        val view = layoutInflater.inflate(R.layout.activity_ai_image_create, null, false)
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val bottomGroup = ViewFinder.findChildViewById(R.id.bottomGroup, view) as LinearLayout?
            ?: missing(R.id.bottomGroup)
        val cancelPlan = ViewFinder.findChildViewById(R.id.cancel_plan, view) as CardView?
            ?: missing(R.id.cancel_plan)
        val cancelPlanText = ViewFinder.findChildViewById(R.id.cancel_plan_text, view) as TextView?
            ?: missing(R.id.cancel_plan_text)
        val downloadImg = ViewFinder.findChildViewById(R.id.download_img, view) as CardView?
            ?: missing(R.id.download_img)
        val downloadText = ViewFinder.findChildViewById(R.id.download_text, view) as TextView?
            ?: missing(R.id.download_text)
        val editAiJob = ViewFinder.findChildViewById(R.id.edit_ai_job, view) as CardView?
            ?: missing(R.id.edit_ai_job)
        val group = ViewFinder.findChildViewById(R.id.group, view) as MaterialCardView?
            ?: missing(R.id.group)
        val newAiJob = ViewFinder.findChildViewById(R.id.new_ai_job, view) as CardView?
            ?: missing(R.id.new_ai_job)
        val titleBar = ViewFinder.findChildViewById(R.id.new_monthly_titleBar, view) as JYTitleBar?
            ?: missing(R.id.new_monthly_titleBar)
        val openToGallery = ViewFinder.findChildViewById(R.id.openToGallery, view) as LinearLayout?
            ?: missing(R.id.openToGallery)
        val recycler = ViewFinder.findChildViewById(R.id.recycler, view) as RecyclerView?
            ?: missing(R.id.recycler)
        val shopSelect = ViewFinder.findChildViewById(R.id.shop_select, view) as CheckBox?
            ?: missing(R.id.shop_select)
        val text = ViewFinder.findChildViewById(R.id.text, view) as TextView?
            ?: missing(R.id.text)
        val text4 = ViewFinder.findChildViewById(R.id.text4, view) as TextView?
            ?: missing(R.id.text4)
        val textViewGif = ViewFinder.findChildViewById(R.id.textView_gif, view) as TextView?
            ?: missing(R.id.textView_gif)
        val viewMask = ViewFinder.findChildViewById(R.id.view_mask, view) as ViewStub?
            ?: missing(R.id.view_mask)
        val viewPager = ViewFinder.findChildViewById(R.id.viewPager, view) as ViewPager2?
            ?: missing(R.id.viewPager)
        // This is the only assignment of binding; onCreate and getReturnView depend on it having
        // run.
        binding = HomeBinding(
            view as LinearLayout, bottomGroup, cancelPlan, cancelPlanText, downloadImg, downloadText,
            editAiJob, group, newAiJob, titleBar, openToGallery, recycler, shopSelect, text, text4,
            textViewGif, viewMask, viewPager
        )
        // The returned root is the same LinearLayout passed first to HomeBinding.
        return binding.activityLayout
    }


    /**
     * 启动任务前的准备工作
     */
    fun startTask() {
        // Check if server path is "/prompt/video" before starting task
        if (AiCreateHelper.isServerPath(this@AiImageCreateActivity, "/prompt/video")) {
            // Both branches run on the IO dispatcher inside lifecycleScope, so the work is
            // cancelled if the activity is destroyed; the video path validates images and the
            // others run ImageDownloadCountCoroutine.
            this@AiImageCreateActivity.lifecycleScope.launch(Dispatchers.IO) {
                validateImages()
            }
        } else {
            this@AiImageCreateActivity.lifecycleScope.launch(Dispatchers.IO) {
                ImageDownloadCountCoroutine(
                    this@AiImageCreateActivity
                ).run()
            }
        }
    }

    /**
     * Tags and labels the flexbox grid on the zhilin layout; it must run after zhiliBinding is
     * assigned and after imageUrls holds the source images.
     */
    fun setupZhilinView(isMuBiao: Boolean) {
        if (isMuBiao) {
            (zhiliBinding.d as TextView).text = "花型覆盖"
        }
        //目标图
        if (isMuBiao) {
            // Every entry after the first gets a 't' suffix, while the first stays untagged.
            // Example: [a, b, c] becomes [a, bt, ct]; set replaces elements in place, so the list
            // size does not change during the loop.
            var i = 0;
            for (earlierGeneration in imageUrls) {
                if (i++ >= 1) {
                    imageUrls.set(i - 1, earlierGeneration + "t");
                }
            }
        }

        // 有模特图时加入模特图
        if (!TextUtils.isEmpty((viewModule.modelImg.value))) {
            // The model image is appended with 'm' after the target tagging, so it is never tagged
            // 't'.
            imageUrls.add((viewModule.modelImg.value) + "m");
        }

        // 2. 设置 RecyclerView 的 LayoutManager
        val flexboxLayoutManager = FlexboxLayoutManager(this)

        // 3. 给 RecyclerView 指定 FlexboxLayoutManager
        (zhiliBinding.c as RecyclerView).layoutManager = flexboxLayoutManager;
        // Captured so the anonymous adapter can read the activity's item size; this inside it is
        // the adapter.
        val activity = this

        val baseQuickAdapter: BaseQuickAdapter<String, BaseViewHolder> =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_zhilin_recycler,
                imageUrls
            ) {
                override fun convert(helper: BaseViewHolder, it: String) {
                    val params =
                        helper.getView<View>(R.id.a_card).layoutParams as FlexboxLayoutManager.LayoutParams

                    // 动态设置宽度和高度
                    params.width = activity.itemWidth
                    params.height = activity.itemHeight

                    // 4. 设置左、上边距为10dp
                    params.setMargins(SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), 0, 0)

                    val imageView: ImageView = helper.getView(R.id.a_image)

                    // 移除尾缀后再加载图片
                    CommonUtils.loadImage(
                        imageView,
                        CommonUtils.dropTrailingUnit(it)
                    )

                    // In target mode only 't' is checked, so an appended model image ending in 'm'
                    // gets the "花型" label too; otherwise 'm' means model and anything else "上传".
                    if (isMuBiao) {
                        val PType = it.last();
                        val msg = if (PType == 't') "目标图" else "花型"
                        helper.setText(R.id.a_text, msg)
                    } else {
                        val PType = it.last();
                        val msg = if (PType == 'm') "模特" else "上传"
                        helper.setText(R.id.a_text, msg)

                    }
                }
            }
        (zhiliBinding.c as RecyclerView).adapter = baseQuickAdapter;
    }

    /**
     * Thumbnail strip over mediaItems; the entry at selectedPosition is drawn with a 2 dp purple
     * stroke and all others with none.
     */
    inner class BottomListAdapter() :
        BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(
            R.layout.item_danpin_bottom_ai,
            mediaItems
        ) {
        /**
         * Starts at 0, so the first entry is highlighted before any click.
         */
        var selectedPosition = 0;
        override fun convert(helper: BaseViewHolder, it: Pair<String, String>) {
            val cardView: MaterialCardView = helper.getView(R.id.fl_goods_card_cotnainer);
            cardView.strokeColor = Color.parseColor(
                if (helper.bindingAdapterPosition == selectedPosition) "#6857FF" else "#E6EBF0"
            );
            cardView.strokeWidth =
                SizeUtils.dp2px(if (helper.bindingAdapterPosition == selectedPosition) 2f else 0f);
            val imageView: ImageView = helper.getView(R.id.img)
            // 根据类型加载不同的资源
            var thumbnailUrl = ""
            // The thumbnail is chosen in order: the cover stored for this key, then, for entries
            // where I0_2.m is true, the first source image or the key itself, and otherwise the
            // entry url.
            if (I0_2.m(it.first)) {
                val cover = viewModule.videoCoverMap[it.first]
                if (cover != null) {
                    thumbnailUrl = cover
                }
            }
            if (thumbnailUrl.isEmpty()) {
                thumbnailUrl = if (I0_2.m(it.first)) {
                    imageUrls.firstOrNull() ?: it.first
                } else {
                    it.first
                }
            }
            // 使用Glide加载图片
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                Glide.with(imageView)
                    .load(thumbnailUrl)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2).into(imageView)
            }
            helper.setText(R.id.text, it.second)
            // A new listener is set on each bind, so a recycled view never keeps the handler of
            // its previous item.
            helper.itemView.setOnClickListener(
                FunctionClickListener(
                    DispatchLambda(
                        this,
                        helper,
                        this@AiImageCreateActivity,
                        7
                    ), 0
                )
            )
        }

        override fun convertPayloads(
            helper: BaseViewHolder,
            item: Pair<String, String>?,
            payloads: List<Any?>
        ) {
            // A "click" payload redraws only the stroke, without reloading the thumbnail or
            // resetting the label and listener.
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                    if (TextUtils.equals("click", payload.toString())) {
                        val cardView: MaterialCardView =
                            helper.getView(R.id.fl_goods_card_cotnainer)
                        cardView.strokeColor = Color.parseColor(
                            if (helper.bindingAdapterPosition == selectedPosition) "#6857FF" else "#E6EBF0"
                        )
                        cardView.strokeWidth =
                            SizeUtils.dp2px(if (helper.bindingAdapterPosition == selectedPosition) 2f else 0f)
                    }
                }
            } else {
                // With no payloads the full convert runs through the base class.
                super.convertPayloads(helper, item, payloads)
            }
        }
    }

    /**
     * No layout id is given to the base adapter, so onCreateViewHolder below chooses the layout
     * from the view type.
     */
    inner class ShowBigPhotoAdapter :
        BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(mediaItems) {
        /**
         * View type 1 needs a non-empty key for which I0_2.m returns true; every other entry,
         * including an empty key, uses the image layout.
         */
        override fun getItemViewType(position: Int): Int {
            val previewUrl = mediaItems[position].first;
            // 判断是否为视频

            return if (previewUrl.isNotEmpty() && I0_2.m(previewUrl)) 1 else 0;
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            val layoutRes = if (viewType == 1) {
                R.layout.item_video_ai_adapter
            } else {
                R.layout.item_img_ai_adapter
            }
            return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(layoutRes, parent, false)
            )
        }

        override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
            // The view type stored on the holder decides the branch, so it matches the layout
            // inflated in onCreateViewHolder.
            val itemViewType = helper.getItemViewType()
            if (itemViewType == 1) {
                // 视频类型 convert
                val failVideo = item.first.startsWith("fail_video_")
                // Failed entries are still set up with their synthetic "fail_video_" key; only the
                // start button and thumbnail are disabled for them below.
                val videoPlayer: StandardGSYVideoPlayer = helper.getView(R.id.video_player)
                val prevUrl = item.first
                // 设置视频 url
                videoPlayer.setUp(prevUrl, true, "")
                // 隐藏返回按钮和标题，隐藏全屏按钮
                videoPlayer.getBackButton()?.setVisibility(View.GONE)
                videoPlayer.getTitleTextView()?.setVisibility(View.GONE)
                videoPlayer.getFullscreenButton()?.setVisibility(View.GONE)
                // 失败视频禁用播放按钮和封面缩略图点击
                val start = videoPlayer.findViewById<View>(R.id.start)
                // The start and thumb views may be missing from the player layout, so both are
                // looked up nullable and changed only when found.
                start?.setEnabled(!failVideo)
                val thumb = videoPlayer.findViewById<View>(R.id.thumb)
                thumb?.setEnabled(!failVideo)
                val activity = this@AiImageCreateActivity
                // The cover lookup uses the same keys written in onCreate; the thumbnail falls
                // back to the fixed failure image for failed entries, then to the first source
                // image, and is left unset when all are empty.
                val coverUrl = viewModule.videoCoverMap[item.first] ?: ""
                // 设置封面
                val thumbUrl = if (coverUrl.isNotEmpty()) {
                    coverUrl
                } else if (failVideo) {
                    // 失败视频直接返回占位图
                    "https://img.example/images/fail.png"
                } else {
                    val imageUrl = if ((imageUrls.isNotEmpty())) {
                        imageUrls[0]
                    } else {
                        ""
                    }
                    imageUrl
                };


                // A fresh ImageView is built on each bind and replaces the player's thumbnail
                // view.
                if (thumbUrl.isNotEmpty()) {
                    val thumbImageView = ImageView(activity)
                    thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(activity).load(thumbUrl).into(thumbImageView)
                    videoPlayer.thumbImageView = thumbImageView
                }

            } else {
                // 图片类型 convert
                val previewImg: ImageView = helper.getView(R.id.img)
                // An empty url loads nothing and hides the text view; a non-empty one loads with
                // the default placeholder for loading and errors.
                val previewUrl = item.first
                if (!TextUtils.isEmpty(previewUrl)) {
                    Glide.with(previewImg)
                        .load(previewUrl)
                        .error(R.drawable.img_default_popular_products_type_2)
                        .placeholder(R.drawable.img_default_popular_products_type_2)
                        .into(previewImg)
                }
                helper.setGone(R.id.text, previewUrl.isEmpty())
            }
        }
    }

    // Set by the watermark state (status 2) and by the watermark dialog's answer; true saves the
    // images without the "_ai" mark.
    @JvmField
    var hasPendingCreate: Boolean = false

    // Set while the bottom strip itself moves the pager, so the page change does not sync the strip back.
    var hasPendingRefresh: Boolean = false
}
