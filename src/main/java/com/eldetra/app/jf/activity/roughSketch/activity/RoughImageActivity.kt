/*
 * Shows the app-wide draft list as full-screen pages in a ViewPager2. Each page has images, a
 * split price, collect and download counts, and collect and detail buttons. onCreate inflates and
 * binds the views, reads the start index and the initial position from the intent, and may show a
 * tip dialog. It then attaches the adapter and observers, fills the adapter and jumps to the
 * requested page. selectedDrafts keeps entries in insertion order; when it is not empty, it is
 * sent back as JSON in the result on back press. Payload updates redraw only the collect icon, tip
 * and count, without reloading the images.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.SharedHelpers
import androidx.viewpager2.widget.ViewPager2

import app.collection.UiCallback
import app.dispatch3.DispatchLambda
import app.jf.dispatch.ActionDispatcher
import app.listener.CallbackDispatcher
import app.listener2.ObserverFunctionWrapper
import app.util.FunctionClickListener
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.fragment.RoughTipDialog
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.RoughImageModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.mmkv.MMKV
import com.xiaomi.push.x3_2
import image.ImageLoader
import views.ViewFinder

class RoughImageActivity : AppCompatActivity() {

    lateinit var binding: x3_2
    lateinit var adapter : RoughImageAdapter
    /**
     * Gson writes the Int keys as JSON object names, so an entry 3 -> "a" becomes {"3":"a"} in the
     * returned data.
     */
    val selectedDrafts = LinkedHashMap<Int, String>()


    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onBackPressed() {
        // With no selections, no result is set and only the base back handling runs.
        if (selectedDrafts.size>0){

            val intent = Intent()
            intent.putExtra("data", GsonUtils.toJson(selectedDrafts))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        super.onBackPressed()
    }
    companion object{
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<RoughImageModule>()

    var startIndex = 1
    var currentPosition =1
    var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_rough_image, null, false)
        // Bind each child view; the id left in [id] names the first one missing.
        var id = R.id.cvp_title_bar
        val bar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
        if (bar != null) {
            id = R.id.viewpager
            val pager = ViewFinder.findChildViewById(id, view) as ViewPager2?
            if (pager != null) {
                binding = x3_2(view as FrameLayout, bar, pager)
                // startIndex ends up equal to the extra whenever the extra is present: a value of
                // 1 keeps the initial 1, any other value replaces it, and a missing extra gives 0.
                if (intent.getIntExtra("mStartIndex", DEFAULT_INDEX) != 1) {
                    startIndex = intent.getIntExtra("mStartIndex", DEFAULT_INDEX)
                }
                setContentView(binding.b as FrameLayout)
                EdgeBar.setupWithRoot(this, EdgeBarConfig(true, false, binding.c as JYTitleBar, false),
                    binding.b as FrameLayout, binding.c as JYTitleBar, binding.d as ViewPager2)

                // Created before it is set on the pager below. The pager keeps three pages on each
                // side of the current one, so up to seven items can be bound at once.
                adapter = RoughImageAdapter(this)

                (binding.d as ViewPager2).adapter = adapter
                (binding.d as ViewPager2).offscreenPageLimit =3

                // The tip dialog shows unless the stored string matches exactly. The default value
                // keeps it showing when nothing has been saved yet.
                if (MMKV.defaultMMKV().getString("key_rough_image_tip","") != "111") {
                    RoughTipDialog().showDialog("", supportFragmentManager)
                }

                // Observed with this activity as owner, so updates arrive only while it is started
                // and stop when it is destroyed.
                viewModel.recommands.observe(this, ObserverFunctionWrapper(UiCallback(this, 8), 5))
                (binding.c as JYTitleBar).setLeftImageViewOnClickListener(ConfirmOrderClickListener(this, 6))

                (binding.d as ViewPager2).registerOnPageChangeCallback(RoughImagePageLoadCallback(this))
                // Data is set before setCurrentItem because ViewPager2 ignores the jump while the
                // adapter has no items. It also clamps a position past the end to the last page.
                adapter.setNewData(JFApplication.getInstance().draftList)
                val position = intent.getIntExtra("position", 0)
                (binding.d as ViewPager2).setCurrentItem(position, false)


                // Registered inside onCreate because the Activity Result API requires registration
                // before the activity is started.
                resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 22))
                return
            }
        }
        // Reached only when a lookup failed; getResourceName gives the package:type/name form of
        // that id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Uses the single-layout BaseQuickAdapter form with no initial data; items arrive through
     * setNewData in onCreate.
     */
    inner class RoughImageAdapter(val activity:RoughImageActivity): BaseQuickAdapter<JYDraftModel, BaseViewHolder>(R.layout.item_rough_image, null) {

        override fun convert(
            helper: BaseViewHolder,
            item: JYDraftModel
        ) {
            ImageLoader.loadBlurred(25, R.drawable.img_circle_video_bg, activity, helper.getView(R.id.iv_toutiao_video_background), item.getImg_show())
            ImageLoader.load(item.getImg_thumb(), helper.getView(R.id.image))
            // Splits on the first dot, so "12.50" gives num1 "12" and num2 ".50". Without a dot,
            // num2 is cleared.
            if (item.getPrice().contains(".")) {
                // split treats the dot literally, not as a regex. "1.2.3" splits into three parts,
                // and only the second is shown, as ".2".
                helper.setText(R.id.num1, item.getPrice().split(".")[0])
                helper.setText(R.id.num2, "." + item.getPrice().split(".")[1])
            } else {
                helper.setText(R.id.num1, item.getPrice())
                helper.setText(R.id.num2, "")
            }

            SharedHelpers.setLabelledText("收藏  ", item.getCollect_num(), helper, R.id.tvCollect)
            helper.setText(R.id.tvDownload, "下载" + "  ${item.getDownload_num()}")

            // Any value other than "1", null included, draws the uncollected state.
            if (TextUtils.equals(item.getIs_collect(), "1")){
                helper.setImageResource(R.id.collect, R.drawable.draft_collect_red)
                helper.setText(R.id.collectTip, "已收藏")
            }else{
                helper.setImageResource(R.id.collect, R.drawable.draft_uncollect)
                helper.setText(R.id.collectTip, "收藏")
            }

            // Both listeners are reassigned on every bind, so a recycled holder never keeps the
            // previous item's handlers.
            helper.getView<View>(R.id.collect).setOnClickListener(
                FunctionClickListener(DispatchLambda(this@RoughImageActivity, item, helper, 2), 0))

            helper.getView<View>(R.id.toDetail).setOnClickListener(
                FunctionClickListener(ActionDispatcher(11, this@RoughImageActivity, item), 0))

        }

        /**
         * Each payload must be a JYDraftModel, or the cast throws. With several payloads, the last
         * one's values stay on screen, since each pass writes the same three views.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: JYDraftModel?, payloads: MutableList<Any>) {
            if (payloads.size > 0) {

                for (i in payloads.indices) {
                    val data = payloads[i] as JYDraftModel

                    if (TextUtils.equals(data.getIs_collect(),"1")){
                        helper.setImageResource(R.id.collect, R.drawable.draft_collect_red)
                        helper.setText(R.id.collectTip, "已收藏")
                    }else{
                        helper.setImageResource(R.id.collect, R.drawable.draft_uncollect)
                        helper.setText(R.id.collectTip, "收藏")
                    }
                    SharedHelpers.setLabelledText("收藏  ", data.getCollect_num(), helper, R.id.tvCollect)
                }
            } else {
                // An empty payload list falls back to the base class handling.
                super.convertPayloads(helper, item, payloads)
            }
        }


    }


    // Adapter position of the last collect tap.
    var unusedIndex = 0
}
