/*
 * Shows a swipeable full-screen pager of images read as JSON from MMKV under
 * "key_show_big_photo_list", and closes at once if that list is missing, unreadable or empty.
 * onCreate parses the cache, binds the inflated views, builds ShowBigPhotoAdapter over imageList
 * and keeps currentPosition in step with the pager. The title, the card visibility and both click
 * handlers read imageList[currentPosition], so they always act on the page in view. At the end,
 * onCreate makes the system bars transparent, lets the layout extend under them, and then moves
 * the pager to the start position.
 */
package com.eldetra.app.jf.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Api29Calls
import androidx.appcompat.widget.SharedHolder
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.eldetra.app.jf.R
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import views.ViewFinder
import app.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowBigPhotoActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Every use casts a field back to a concrete view type, so the order of views passed at
     * construction must match those casts or a ClassCastException follows.
     */
    lateinit var binding: SharedHolder
    /**
     * Assigned only after the cache proved non-empty, so index lookups can assume at least one
     * item.
     */
    lateinit var imageList: List<ImageInfo>
    /**
     * Index of the page in view: it starts from the startPos extra and then follows
     * onPageSelected. Click handlers read it at click time, not at setup.
     */
    @JvmField var currentPosition: Int = DEFAULT_POSITION
    /**
     * Fixed at imageList.size and used as the title's denominator, e.g. the second of 3 images
     * shows "2/3".
     */
    @JvmField var photoCount: Int = 0

    lateinit var adapter_show: ShowBigPhotoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key yields the empty default, which the next step treats the same as no cache.
        val sCache = MMKV.defaultMMKV().decodeString("key_show_big_photo_list", "")
        // Any parse exception becomes null, so malformed JSON closes the screen instead of
        // crashing it.
        val cache = sCache?.takeIf { it.isNotEmpty() }?.let { nonEmptyValue ->
            try {
                // The TypeToken keeps the List<ImageInfo> element type, which a plain class
                // literal would lose to erasure.
                val type = object : TypeToken<List<ImageInfo>>() {}.type
                GsonUtils.getGson().fromJson<List<ImageInfo>>(nonEmptyValue, type)
            } catch (e: Exception) {
                null
            }
        }
        // Covers a missing key, bad JSON, a JSON null and an empty array. The return skips all
        // view setup for an activity that is already finishing.
        if (cache.isNullOrEmpty()) {
            finish()
            return
        }
        imageList = cache

        val view = layoutInflater.inflate(R.layout.activity_show_big_photo, null, false)
        // 布局中缺少必需的子 View 时抛出
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each required child is looked up by id. A null result throws through missingView with
        // the resource name, so onCreate fails instead of running with a missing view.
        val titleBar: JYTitleBar =
            ViewFinder.findChildViewById(R.id.cvp_title_bar, view) ?: missingView(R.id.cvp_title_bar)
        val group: MaterialCardView =
            ViewFinder.findChildViewById(R.id.group, view) ?: missingView(R.id.group)
        val imgDownload: FrameLayout =
            ViewFinder.findChildViewById(R.id.imgDownload, view) ?: missingView(R.id.imgDownload)
        val findSimilar: FrameLayout =
            ViewFinder.findChildViewById(R.id.rv_find_similar, view) ?: missingView(R.id.rv_find_similar)
        val text: TextView =
            ViewFinder.findChildViewById(R.id.text, view) ?: missingView(R.id.text)
        val viewPager: ViewPager2 =
            ViewFinder.findChildViewById(R.id.viewpager, view) ?: missingView(R.id.viewpager)
        // The root is cast to FrameLayout, so the layout's root element must be one.
        binding = SharedHolder(view as FrameLayout, titleBar, group, imgDownload, findSimilar, text, viewPager, 14)
        setContentView(binding.c as FrameLayout)

        // The adapter is built over the same imageList, so its page count equals photoCount.
        adapter_show = ShowBigPhotoAdapter(R.layout.item_big_photo, imageList)
        photoCount = imageList.size

        // 获取需要显示的position 初始值 0
        currentPosition = intent.getIntExtra("startPos", DEFAULT_POSITION)

        // -1000 时隐藏下载和查看同款按钮
        if (currentPosition == -1000) {
            // -1000 is a flag, not an index, so it is reset to 0 before any imageList lookup.
            currentPosition = DEFAULT_POSITION
            (binding.g as FrameLayout).isVisible = false
            (binding.h as FrameLayout).isVisible = false
        } else if (intent.getBooleanExtra("hideFindSimilar", false)) {
            /**
             * 隐藏查看同款按钮
             */
            (binding.h as FrameLayout).visibility = View.GONE
        }

        (binding.e as TextView).text = imageList[currentPosition].picName

        (binding.f as MaterialCardView).visibility =
            if (!imageList[currentPosition].picName.isNullOrEmpty()) View.VISIBLE else View.GONE
        (binding.d as JYTitleBar).setTitleText("${currentPosition + 1}/${photoCount}")

        (binding.d as JYTitleBar).setLeftImageViewOnClickListener { finish() }

        (binding.i as ViewPager2).adapter = adapter_show
        (binding.i as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Refreshes the card and the title for the new index, e.g. moving to position 4 of 7
            // shows "5/7".
            override fun onPageSelected(position: Int) {
                currentPosition = position
                (binding.f as MaterialCardView).visibility =
                    if (!imageList[currentPosition].picName.isNullOrEmpty()) View.VISIBLE else View.GONE
                (binding.d as JYTitleBar).setTitleText("${currentPosition + 1}/${photoCount}")
            }
        })

        (binding.g as FrameLayout).setOnClickListener {
            // 下载图片
            val url = imageList[currentPosition].thumbnailUrl
            // The URL is captured before launching, so a swipe during the save cannot change which
            // image is saved. The work runs on the IO dispatcher inside lifecycleScope, so it is
            // cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { SaveBigPhotoCoroutine(this@ShowBigPhotoActivity, url)() }
        }

        (binding.h as FrameLayout).setOnClickListener { // 查看同款
            // navigate to activity 拍立淘
            PageRouter.toPLTSearch(
                this,
                0,
                "",
                0,
                0,
                imageList[currentPosition].thumbnailUrl,
                "弹窗长图->放大图->以图搜索",
                "点击以图搜索",
                null
            )
        }

        // 透明状态栏和导航栏，内容延伸到系统栏下方
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Required for the statusBarColor and navigationBarColor assignments below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content lay out under the status bar while
        // keeping insets constant.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        // Guarded so the call runs only on API 29 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Api29Calls.disableNavigationBarContrast(window)
        }
        window.navigationBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // ORs onto the current flags so the earlier bits are kept, and adds LAYOUT_HIDE_NAVIGATION
        // so content also lays out under the navigation bar.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        (binding.i as ViewPager2).currentItem = currentPosition
    }

    /**
     * Pages, download and search all use thumbnailUrl, the one address an ImageInfo holds. The same
     * drawable serves as placeholder and error image.
     */
    inner class ShowBigPhotoAdapter(layoutId: Int, data: List<ImageInfo>) :
        BaseQuickAdapter<ImageInfo, BaseViewHolder>(layoutId, data) {
        /**
         * Called for each bound page. When the URL is empty, any pending Glide request on the
         * recycled view is cleared first, so a stale load cannot later replace the default
         * drawable.
         */
        override fun convert(helper: BaseViewHolder, item: ImageInfo) {
            val image = helper.getView<ImageView>(R.id.photo)
            val thumbnailUrl = item.thumbnailUrl
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                Glide.with(image).load(thumbnailUrl)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2)
                    .into(image)
            } else {
                Glide.with(image).clear(image)
                image.setImageResource(R.drawable.img_default_popular_products_type_2)
            }
        }
    }

    /** A saved picture's path, or null when the gallery did not take it. */
    fun saveImageResult(path: String?) {
        // Only whether the path is null picks the message; the path itself is never shown.
        CommonUtils.showFormattedToastAlt(if (path != null) "图片已保存到手机相册" else "保存图片失败")
    }

    /**
     * Shows the same text as the null-path case of saveImageResult.
     */
    fun imageSaveFailed() {
        CommonUtils.showFormattedToastAlt("保存图片失败")
    }
}
