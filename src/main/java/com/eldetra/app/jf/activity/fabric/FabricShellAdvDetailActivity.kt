/*
 * Shows the detail screen for one advertisement, built from a FabricShellKeyWordBean passed in the
 * intent extra "fabricShell". findViews sizes the background image, wires the play and back
 * buttons, copies the bean's adv fields into strings, and then shows the title, cover, video
 * controls and body text depending on which strings are non-empty. Tapping play opens
 * JYTouTiaoVideoActivity with the same bean, and tapping back finishes this screen. The view
 * binding is created in setContentView and cleared in onDestroy, so every other method relies on
 * running between those two.
 */
package com.eldetra.app.jf.activity.fabric

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.util.CommonUtils
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYTouTiaoVideoActivity
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.FabricShellKeyWordBean
import com.eldetra.app.jf.databinding.ActivityFabricShellAdvDetailBinding
import image.ImageLoader

class FabricShellAdvDetailActivity : JYBaseActivity(), View.OnClickListener {

    /**
     * Every binding!! access assumes setContentView has already run and onDestroy has not.
     */
    private var binding: ActivityFabricShellAdvDetailBinding? = null

    private var fabricShellBean: FabricShellKeyWordBean? = null

    /**
     * These default to empty strings, so when the bean is missing the isEmptyText checks below
     * skip the matching views.
     */
    private var title = ""
    private var imageUrl = ""
    private var videoUrl = ""
    private var contentText = ""


    override fun init(savedInstanceState: Bundle?) {
    }

    override fun setContentView(): Int {
        binding = ActivityFabricShellAdvDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Returns 0 rather than a layout id, because the content view is already set from the
        // binding on the previous line.
        return 0
    }

    override fun findViews() {
        (binding!!.fabricShellAdvDetailImgBg.layoutParams as RelativeLayout.LayoutParams).let {
            // Fixes the background image height at 202 dp, converted to pixels for this device.
            it.height = DeviceUtils.dpToPx(202, this)
            // Assigning the params back requests a new layout, so the changed height takes effect.
            binding!!.fabricShellAdvDetailImgBg.layoutParams = it
        }
        binding!!.fabricShellAdvDetailImgPlay.setOnClickListener(this)
        binding!!.fabricShellAdvDetailImgBack.setOnClickListener(this)

        // The safe cast yields null when the extra is absent or of another type, so the screen
        // still opens, just with empty fields.
        fabricShellBean = intent?.getSerializableExtra("fabricShell") as? FabricShellKeyWordBean
        if (fabricShellBean != null) {
            title = fabricShellBean!!.adv.title
            imageUrl = fabricShellBean!!.adv.img
            videoUrl = fabricShellBean!!.adv.video
            contentText = fabricShellBean!!.adv.content
        }
        if (!CommonUtils.isEmptyText(title))
            binding!!.fabricShellAdvDetailTvTitle.text = title
        //判断有无视频播放按钮
        if (!CommonUtils.isEmptyText(videoUrl) && !CommonUtils.isEmptyText(imageUrl)) {
            // With both a video and an image, the cover loads and the play button and video label
            // appear. With only an image, the cover loads and both controls are hidden. With no
            // image, neither branch runs, and the controls keep their layout visibility.
            ImageLoader.load(imageUrl, binding!!.fabricShellAdvDetailCover)
            binding!!.fabricShellAdvDetailImgPlay.visibility = View.VISIBLE
            binding!!.fabricShellAdvDetailTvVideo.visibility = View.VISIBLE
            binding!!.fabricShellAdvDetailImgPlay.setOnClickListener(this)
        } else if (!CommonUtils.isEmptyText(imageUrl)) {
            ImageLoader.load(imageUrl, binding!!.fabricShellAdvDetailCover)
            binding!!.fabricShellAdvDetailImgPlay.visibility = View.GONE
            binding!!.fabricShellAdvDetailTvVideo.visibility = View.GONE
        }
        //判断有无内容
        if (!CommonUtils.isEmptyText(contentText))
            binding!!.fabricShellAdvDetailContent.text = contentText
    }

    override fun setViewListener() {

    }

    override fun getReturnView(): View {
        return binding!!.root
    }

    override fun onActivityPageStart() {
    }

    override fun onActivityPageEnd() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fabric_shell_adv_detail_img_play -> {
                // The bean is passed on unchanged under "fabric", so it can be null if this screen
                // was opened without it.
                val intent = Intent(v.context, JYTouTiaoVideoActivity::class.java)
                intent.putExtra("show_type", "fabricShell")
                intent.putExtra("fabric", fabricShellBean)
                startActivity(intent)
                // The 0 exit animation leaves this activity without its own transition while the
                // video screen slides in.
                overridePendingTransition(R.anim.em_activity_open, 0)
            }
            R.id.fabric_shell_adv_detail_img_back -> {
                finish()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the destroyed view hierarchy is not kept reachable from this
        // activity.
        binding = null
    }


}
