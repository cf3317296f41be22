/*
 * Lets the user compose a circle post from text, up to a grid of picked pictures, and an optional
 * video whose path and cover arrive in the fragment arguments. onCreate reads the arguments and
 * builds the image adapter before onCreateView hands it to the grid. Results from the picture
 * picker or camera are appended to that adapter through onActivityResult. publish then reads the
 * text view and the adapter and sends everything as one multipart request in the lifecycle scope.
 * binding is valid only between onCreateView and onDestroyView, and every `binding!!` outside that
 * window throws.
 */
package com.eldetra.app.jf.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.util2.AppUtils
import com.luck.picture.lib.config.PictureConfig
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import app.permission.FragmentHelper
import app.listener3.InputWatcher
import app.media.SharedHelper
import app.util.CommonUtils
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.ItemClickDispatcher
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.evvevik.app.framework.fragment.BaseFragment
import com.evvevik.app.framework.widgets.NoScrollGridView
import com.xiaomi.push.service.W_2
import views.ViewFinder

class EditFragment : BaseFragment() {
    var binding: W_2? = null
    var videoPath: String? = null
    var imagePath: String? = null
    /**
     * This is true only when the "video" argument is a non-empty string.
     */
    var hasVideo = false
    /**
     * %s receives the current character count; the counter starts at 0.
     */
    val maxCountHint = "最多%s/200字"
    val lazyHelper by lazy(ServiceFactory(7))
    /**
     * This is created in onCreate, which runs before onCreateView assigns it to the grid.
     */
    lateinit var adapter: EditImageAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The home and right toolbar actions share one class, told apart by 0 and 1.
        setHomeAction(EditToolbarAction(this, 0))
        addRightAction(EditToolbarAction(this, 1))
        val root = inflater.inflate(R.layout.edit_circle, container, false)
        // Each required view is looked up by id, and a layout without it fails here with the
        // resource name in the message.
        val autoText = ViewFinder.findChildById(R.id.autoText, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.autoText)))
        val code = ViewFinder.findChildById(R.id.code, root) as EditText?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.code)))
        val grid = ViewFinder.findChildById(R.id.grid, root) as NoScrollGridView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.grid)))
        val load = ViewFinder.findChildById(R.id.load, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.load)))
        val message = ViewFinder.findChildById(R.id.message, root) as EditText?
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.message)))
        val binding = W_2(root as RelativeLayout, autoText, code, grid, load, message)
        this.binding = binding
        // The loading image is prepared and then hidden until publish shows it.
        this.initLoadImg(load)
        dismissLoadImg()
        (this.binding!!.d as TextView).text = String.format(maxCountHint, 0)
        (this.binding!!.g as EditText).addTextChangedListener(InputWatcher(this, 18))
        (this.binding!!.f as NoScrollGridView).adapter = this.adapter
        (this.binding!!.f as NoScrollGridView).onItemClickListener = ItemClickDispatcher(this, 5)
        (this.binding!!.f as NoScrollGridView).setOnItemLongClickListener(EditItemLongClickListener(this))
        EdgeBar.setupWithRoot(this.requireActivity(), EdgeBarConfig(true, false, this.binding!!.c as RelativeLayout, false), this.binding!!.c as RelativeLayout, this.binding!!.c as RelativeLayout, null)
        return this.binding!!.c as RelativeLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            videoPath = args.getString("video")
            imagePath = args.getString("image")
            // An empty "video" argument is treated the same as none.
            if (videoPath != null && videoPath!!.isNotEmpty()) {
                hasVideo = true
            }
        }
        // Each grid cell is a fifth of the screen width minus 60 dp. For example, a 1080 px screen
        // at 3x density gives (1080 - 180) / 5 = 180 px.
        val size = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(60, context)) / 5
        adapter = EditImageAdapter(this, context, size)
        // The adapter always starts with one entry: the video cover path (or "" when there is
        // none) when a video exists, otherwise an empty string. onActivityResult keeps that entry
        // last.
        if (hasVideo) {
            adapter.addImage(imagePath ?: "")
        } else {
            adapter.addImage("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
    }

    override fun onFragmentPause() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; both the picker request and the camera request are accepted.
        if (resultCode == -1 && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val result = SharedHelper.extractMediaResults(data)
            // Only the first returned item is used, even when several come back.
            if (result.size >= 1) {
                val imagePath = FragmentHelper.getMediaPath(result[0])
                if (imagePath != null && imagePath.isNotEmpty()) {
                    // The path is inserted at size - 1 so the trailing entry stays last. ["" ]
                    // becomes ["a.jpg", ""].
                    adapter.items.add(adapter.items.size - 1, imagePath)
                    adapter.notifyDataSetChanged()
                } else {
                    CommonUtils.showFormattedToast("获取照片失败")
                }
            }
        }
    }

    /**
     * Sends the post: its text with the picked pictures, or with the video and its cover. Nothing
     * is sent while both the text and the pictures are empty.
     */
    fun publish() {
        val text = (binding!!.g as EditText).text.toString()
        // Empty entries are dropped, so the trailing placeholder is never uploaded. A video's
        // cover path is a non-empty entry and goes up as a picture.
        val paths = adapter.items.map { it as String }.filter { it.isNotEmpty() }
        if (text.isEmpty() && paths.isEmpty()) {
            CommonUtils.showFormattedToast("请输入内容")
            return
        }
        val params = AppUtils.commonParams()
        params["type"] = "user"
        params["part"] = "release_weibo"
        params["content"] = text
        val parts = ArrayList<MultipartBody.Part>()
        for (path in paths) {
            val file = File(path)
            parts.add(MultipartBody.Part.createFormData("img[]", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())))
        }
        // The video part is added only when a video was flagged and its path is still non-empty.
        if (hasVideo && !videoPath.isNullOrEmpty()) {
            val video = File(videoPath!!)
            parts.add(MultipartBody.Part.createFormData("video", video.name, video.asRequestBody("video/*".toMediaTypeOrNull())))
        }
        // The loading image is shown before the request starts; the coroutine is tied to the
        // fragment's lifecycle and is cancelled when it is destroyed.
        showLoadImg()
        lifecycleScope.launch { publishCircle(params, parts) }
    }
}
