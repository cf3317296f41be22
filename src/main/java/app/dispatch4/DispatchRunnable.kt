/*
 * Runs one of many deferred UI actions, chosen by the integer type fixed at construction, against
 * the target and payload it was given. Each branch casts target and payload to the exact classes
 * it expects, then changes that object's lists, adapters, views or dialogs, or starts a download,
 * share or upload. Many branches handle one finished upload: they take its accessUrl, either
 * append it to a capped list or replace the entry at a selected index, and then call
 * dismissRefreshImage. Several branches rebuild a picker grid from a media list and then upload
 * each entry under a numbered key. Most branches touch Android views, which must only be changed
 * on the thread that created them, so run has to be called there.
 */
package app.dispatch4

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.SerialExecutor

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.ComplainPushActivity
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.JYCollectFeedbacksActivity
import com.eldetra.app.jf.activity.JYComplaintCenterActivity
import com.eldetra.app.jf.activity.RefundInfoActivity
import com.eldetra.app.jf.activity.UpdateClickListener
import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity
import com.eldetra.app.jf.activity.fabric.JYLookingShellFabricActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AOneKeyInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiDanpinInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHuaxingInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiMianLiaoInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiModelInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiVideoCreateActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiZhilinInfoActivity
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketPostDemandActivity
import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.bean.JYImageBean
import com.eldetra.app.jf.bean.VersionBean
import com.eldetra.app.jf.fragment.JYDraftChannelHomeFragment
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.packaging.activity.JYMaterialPackagingSearchActivity
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity
import com.eldetra.app.jf.tools.checkbigimage.ImagePreviewActivity
import com.eldetra.app.jf.viewmodel.VerifyModule
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.blankj.utilcode.util.ToastConfig
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.dmcbig.mediapicker.PickerActivity
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask

import app.util.CommonUtils
import app.dialog.AlertDialogBuilder
import image.ImageHolder
import app.permission.FragmentHelper
import app.webview.ShareDialogClickListener

/**
 * Runs one of several deferred actions; [type] selects the action, [target] and [payload] are its inputs.
 */
class DispatchRunnable(val type: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Any type without its own branch, including 6 and 15, reaches the else branch at the bottom.
     * A cast with as throws ClassCastException when target or payload has another class, and every
     * !! throws NullPointerException on null. run returns nothing, and each result shows up only
     * as a change to the target or payload object.
     */
    override fun run() {
        when (type) {
            // Type 0 passes the payload, which may be null, unchanged to the callback's
            // applyTypeface.
            0 -> (target as font.TypefaceCallback).applyTypeface(payload as Typeface?)
            // Type 1 only forwards the activity and the payload string to the static runAlipayTask
            // on that activity's class.
            1 -> JYNewPayCenterWithChargeActivity.runAlipayTask(target as JYNewPayCenterWithChargeActivity, payload as String?)
            2 -> {
                val imagePreviewActivity = target as ImagePreviewActivity?
                val imageUrl = payload as String?
                try {
                    // asFile().load().submit() starts a download of the URL into a File, and get()
                    // blocks the running thread until the file is ready or the request fails. The
                    // file is then saved through the application context, not the activity's.
                    Glide.with(imagePreviewActivity!!.context as Activity).asFile().load(imageUrl).submit().get().apply {
                        // apply returns its receiver, so the elvis branch runs only when
                        // saveImageToGallery returns null. A non-null result shows the success
                        // toast and a null result shows the failure toast.
                        CommonUtils.saveImageToGallery(JFApplication.getInstance().applicationContext, this)?.apply {
                            ToastConfig.showShort("图片保存成功")
                        } ?: run {
                            ToastConfig.showShort("图片保存失败")
                        }
                    }
                } catch (e: Exception) {
                    // A failed or interrupted get(), or an error while saving, ends here and shows
                    // the same failure toast as a null save result, so the user sees one message
                    // for both cases.
                    e.printStackTrace()
                    ToastConfig.showShort("图片保存失败")
                }
            }
            3 -> {
                (target as PickerActivity?)!!.d(payload as ArrayList<String?>?)
            }
            // Type 4 puts the payload bitmap into the holder's imageView. A null payload leaves
            // that view without a bitmap.
            4 -> (target as ImageHolder?)!!.imageView.setImageBitmap(payload as Bitmap?)
            // The target may be any Context, and only its applicationContext is used to build the
            // toast.
            5 -> Toast.makeText((target as Context?)!!.applicationContext, payload as String?, Toast.LENGTH_SHORT).show()
            // Type 7 runs the payload Runnable right away on the current thread rather than
            // handing it to another executor.
            7 -> {
                val runnable = payload as Runnable
                val executor = target as SerialExecutor
                // The finally makes executor.scheduleNext() run even when the wrapped runnable throws. The
                // exception still propagates after that.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            8 -> {
                // Type 8 handles one finished upload for the complaint screen. The uploaded
                // accessUrl goes into extraList, while the bean shown in the grid is built from
                // selectedMedia and inserted at position 0.
                val complainPushActivity = target as ComplainPushActivity
                complainPushActivity.extraList.add((payload as CosXmlResult?)!!.accessUrl)
                complainPushActivity.imageList.add(0, JYImageBean(complainPushActivity.selectedMedia))
                complainPushActivity.mAdapter.notifyItemInserted(0)
                // The insert can bring the list to 4 entries, and then index 3 is removed, so
                // after each insert the list holds 3. For example, 3 entries plus 1 makes 4, and
                // dropping the last leaves 3. A list that was shorter just grows by one.
                if (complainPushActivity.imageList.size == 4) {
                    complainPushActivity.imageList.removeAt(complainPushActivity.imageList.size - 1)
                    complainPushActivity.mAdapter.notifyItemRemoved(3)
                }
                // The refresh indicator is dismissed only after the list and adapter are updated.
                complainPushActivity.dismissRefreshImage()
            }
            9 -> {
                // Type 9 builds the version dialog at most once per activity. The null check
                // outside the lock skips locking once loadingDialog exists. The second check
                // inside synchronized(jFActivity) stops two threads that both saw null from each
                // building a dialog.
                val jFActivity = target as JFActivity?
                val url = payload as VersionBean?
                if (jFActivity!!.loadingDialog == null) {
                    synchronized(jFActivity) {
                        if (jFActivity.loadingDialog == null) {

                            val builder = AlertDialogBuilder(jFActivity)
                            builder.themeResId = com.evvevik.app.framework.R.style.BlackDialogStyle
                            builder.setTitle("发现新版本")
                            builder.positiveListener = UpdateClickListener(jFActivity, 1)

                            // The message always starts with the fixed prompt. update_content is
                            // appended on a new line only when it is non-empty. A null payload
                            // throws at url!!.
                            val sb = StringBuilder("检测到新版本,立即更新吗?")
                            if (!TextUtils.isEmpty(url!!.update_content)) {
                                sb.append("\n")
                                sb.append(url.update_content)
                            }
                            builder.setMessage(sb)
                            // is_update 0 selects dialog type 1 and a cancelable dialog. Any other
                            // value, for example 1 or 2, selects type 0 and a dialog that cannot
                            // be cancelled.
                            if (url.is_update == 0) {
                                builder.type = 1
                                builder.cancelable = true
                            } else {
                                builder.type = 0
                                builder.cancelable = false
                            }
                            // Storing the built dialog in loadingDialog is what makes both null
                            // checks above skip on later runs.
                            jFActivity.loadingDialog = builder.build()
                        }
                    }
                }
            }
            10 -> {
                // Type 10 clears uploadedPaths and rebuilds the feedback grid from the payload
                // media, one bean per item, in order.
                val arrayList = ArrayList<JYImageBean?>()
                val feedbackActivity = target as JYCollectFeedbacksActivity?
                feedbackActivity!!.uploadedPaths.clear()
                for (localMedia in payload as MutableList<LocalMedia?>) {
                    arrayList.add(JYImageBean(localMedia))
                }
                // A list with fewer than 3 beans gets an extra JYImageBean(true) appended at its
                // end. So 2 media give 3 beans, while 3 media stay at 3 beans with no extra.
                if (arrayList.size < 3) {
                    arrayList.add(JYImageBean(true))
                }
                feedbackActivity.imageAdapter.replaceData(arrayList)
                // The items to upload come from collectMediaPaths, not from the payload itself.
                // When that list is empty, the view cast from binding.a is not touched and no
                // upload starts.
                val selectedMedia: List<LocalMedia?> = feedbackActivity.collectMediaPaths() as List<LocalMedia?>
                if (!selectedMedia.isEmpty()) {
                    (feedbackActivity.binding!!.a as Button).setEnabled(false)
                    (feedbackActivity.binding!!.a as Button).setText("正在上传图片...")
                    feedbackActivity.addRefreshImage()
                    // uploadIndex advances for every item, including skipped ones, so each key
                    // stays tied to the item's position. For items [good, no path, good] the keys
                    // are feedback_0 and feedback_2.
                    var uploadIndex = 0
                    for (localMedia2 in selectedMedia) {
                        val nextIndex = uploadIndex + 1
                        val localPath: String? = FragmentHelper.getMediaPath(localMedia2 as LocalMedia?)
                        // A missing uploadHelper, or a null or empty path, shows a toast for that
                        // item and skips its upload. The loop still goes on to the next item.
                        if (feedbackActivity.uploadHelper == null || localPath == null || localPath.length == 0) {
                            CommonUtils.showFormattedToast("图片地址获取失败,请重新选择图片")
                        } else {
                            // String.format("feedback_%s", 0) yields "feedback_0".
                            feedbackActivity.uploadHelper?.upload(localPath, String.format("feedback_%s", uploadIndex))
                        }
                        uploadIndex = nextIndex
                    }
                }
            }
            // Type 11 swaps roles compared with type 10: target is the media list and payload is
            // the complaint activity. The local name target hides the property from here on.
            11 -> {
                val arrayList2 = ArrayList<JYImageBean?>()
                val target = target as MutableList<LocalMedia?>
                // An empty media list makes this branch do nothing at all, and the adapter keeps
                // its old data.
                if (!target.isEmpty()) {
                    for (localMedia3 in target) {
                        arrayList2.add(JYImageBean(localMedia3))
                    }
                    if (arrayList2.size < 3) {
                        arrayList2.add(JYImageBean(true))
                    }
                    val feedbackActivity2 = payload as JYComplaintCenterActivity?
                    feedbackActivity2!!.mAdapter.replaceData(arrayList2)
                    val selectedMedia2: List<LocalMedia> = feedbackActivity2.mediaPaths() as List<LocalMedia>
                    if (!selectedMedia2.isEmpty()) {
                        (feedbackActivity2.binding!!.headerView as Button).setEnabled(false)
                        (feedbackActivity2.binding!!.headerView as Button).setText("正在上传图片...")
                        feedbackActivity2.addRefreshImage()
                        // uploadKeys is cleared only when there is something to upload. It then
                        // gets one entry per upload call that is made, so skipped items leave it
                        // shorter than the selection.
                        feedbackActivity2.uploadKeys.clear()
                        var uploadIndex = 0
                        for (localMedia4 in selectedMedia2) {
                            val nextIndex = uploadIndex + 1
                            val localPath2: String? = FragmentHelper.getMediaPath(localMedia4)
                            if (feedbackActivity2.uploadHelper == null || localPath2 == null || localPath2.length == 0) {
                                CommonUtils.showFormattedToast("图片地址获取失败,请重新选择图片")
                            } else {
                                feedbackActivity2.uploadKeys.add(feedbackActivity2.uploadHelper?.upload(
                                    localPath2,
                                    String.format("feedback_%s", uploadIndex)
                                ))
                            }
                            uploadIndex = nextIndex
                        }
                    }
                }
            }
            12 -> {
                // Type 12 does for the refund screen what type 8 does for complaints. The URL goes
                // to imageUrls, a bean from selectedMedia is inserted at 0, and the grid is
                // trimmed back to 3 entries when it reaches 4.
                val refundInfoActivity = target as RefundInfoActivity?
                refundInfoActivity!!.imageUrls.add((payload as CosXmlResult?)!!.accessUrl)
                refundInfoActivity.imageList.add(0, JYImageBean(refundInfoActivity.selectedMedia))
                refundInfoActivity.imgAdapter.notifyItemInserted(0)
                if (refundInfoActivity.imageList.size == 4) {
                    refundInfoActivity.imageList.removeAt(refundInfoActivity.imageList.size - 1)
                    refundInfoActivity.imgAdapter.notifyItemRemoved(3)
                }
                refundInfoActivity.dismissRefreshImage()
            }
            13 -> {
                // The refresh indicator is dismissed before the uploaded URL is handed to the view
                // model's addImagesToMap.
                val newVerifyActivity = target as NewVerifyActivity?
                newVerifyActivity!!.dismissRefreshImage()
                val value = newVerifyActivity.viewModel as VerifyModule
                value.addImagesToMap((payload as CosXmlResult?)!!.accessUrl)
            }
            14 -> {
                // Type 14 takes the media list from target and the activity from payload.
                val arrayList3 = ArrayList<JYImageBean?>()
                val mutator = target as ArrayList<LocalMedia?>?
                val size = mutator!!.size
                for (i in 0 until size) {
                    arrayList3.add(JYImageBean(mutator[i]))
                }
                // Unlike types 10, 11 and 25, the extra bean goes to index 0. With 0 media the
                // list is just that bean, its size is 1, and the text view is shown. With 1 media
                // the list becomes 2 beans and the text view is hidden.
                if (arrayList3.size < 2) {
                    arrayList3.add(0, JYImageBean(true))
                }
                val lookingShellFabricActivity = payload as JYLookingShellFabricActivity?
                (lookingShellFabricActivity!!.mBinding.a as TextView).setVisibility(
                    if (arrayList3.size > 1) View.GONE else View.VISIBLE
                )
                lookingShellFabricActivity.mAdapter.replaceData(arrayList3)
            }
            16 -> {
                // Type 16 copies the task's params.category into the EditText cast from btnLayout3
                // and then recomputes the submit state.
                val aOneKeyInfoActivity = target as AOneKeyInfoActivity?
                val info = (payload as AiTaskBean?)!!.params.category
                (aOneKeyInfoActivity!!.binding.btnLayout3 as EditText).setText(info)
                aOneKeyInfoActivity.updateSubmitState()
            }
            // Type 17: a selectedPosition of -1 means the uploaded URL is appended. Any other
            // value replaces the entry at that index and resets selectedPosition to -1, so the
            // next result appends again.
            17 -> {
                val aOneKeyInfoActivity2 = target as AOneKeyInfoActivity?
                val imageList = aOneKeyInfoActivity2!!.imageList
                val result = payload as CosXmlResult?
                if (aOneKeyInfoActivity2.selectedPosition == -1) {
                    imageList.add(result!!.accessUrl)
                    aOneKeyInfoActivity2.adapter.notifyItemInserted(imageList.size)
                    // When an append reaches 6 entries, index 0 is removed, so appends keep at
                    // most 5. For example, 5 entries plus 1 makes 6, and dropping the first leaves
                    // 5.
                    if (imageList.size == 6) {
                        imageList.removeAt(0)
                        aOneKeyInfoActivity2.adapter.notifyItemRemoved(0)
                    }
                } else {
                    imageList[aOneKeyInfoActivity2.selectedPosition] = result!!.accessUrl
                    aOneKeyInfoActivity2.adapter.notifyItemChanged(aOneKeyInfoActivity2.selectedPosition)
                    aOneKeyInfoActivity2.selectedPosition = -1
                }
                // Both paths recompute the submit state before the refresh indicator is dismissed.
                aOneKeyInfoActivity2.updateSubmitState()
                aOneKeyInfoActivity2.dismissRefreshImage()
            }
            // Type 18 follows type 17 with a lower cap. Reaching 4 drops index 0, so appends keep
            // at most 3, and refreshState runs only on the append path.
            18 -> {
                val aiDanpinInfoActivity = target as AiDanpinInfoActivity?
                val imageList2 = aiDanpinInfoActivity!!.imageList
                val result2 = payload as CosXmlResult?
                if (aiDanpinInfoActivity.selectedPosition == -1) {
                    imageList2.add(result2!!.accessUrl)
                    aiDanpinInfoActivity.getAdapter().notifyItemInserted(imageList2.size)
                    if (imageList2.size == 4) {
                        imageList2.removeAt(0)
                        aiDanpinInfoActivity.getAdapter().notifyItemRemoved(0)
                    }
                    aiDanpinInfoActivity.refreshState()
                } else {
                    imageList2[aiDanpinInfoActivity.selectedPosition] = result2!!.accessUrl
                    aiDanpinInfoActivity.getAdapter().notifyItemChanged(aiDanpinInfoActivity.selectedPosition)
                    aiDanpinInfoActivity.selectedPosition = -1
                }
                aiDanpinInfoActivity.dismissRefreshImage()
            }
            // Type 19: while isLoading is true, the upload is taken as the main image. It is
            // stored in mainImageUrl, loaded with Glide, set as the tag, and its extra views are
            // shown. isLoading is then cleared, so the next result goes into the list instead.
            19 -> {
                val aiHuaxingInfoActivity = target as AiHuaxingInfoActivity?
                if (aiHuaxingInfoActivity!!.isLoading) {
                    aiHuaxingInfoActivity.mainImageUrl = (payload as CosXmlResult?)!!.accessUrl
                    val titleImage = aiHuaxingInfoActivity.binding.aMImg as CustomRoundImageView
                    if (!TextUtils.isEmpty(aiHuaxingInfoActivity.mainImageUrl)) {
                        Glide.with(titleImage)
                            .load(aiHuaxingInfoActivity.mainImageUrl)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(titleImage)
                    }
                    (aiHuaxingInfoActivity.binding.aMDel as ImageView).setVisibility(View.VISIBLE)
                    (aiHuaxingInfoActivity.binding.imgFromLocaleA as LinearLayout).setVisibility(View.VISIBLE)
                    (aiHuaxingInfoActivity.binding.aMImg as CustomRoundImageView).setTag(aiHuaxingInfoActivity.mainImageUrl)
                    aiHuaxingInfoActivity.isLoading = false
                } else {
                    val imageList3 = aiHuaxingInfoActivity.imageList
                    val result3 = payload as CosXmlResult?
                    if (aiHuaxingInfoActivity.selectedIndex == -1) {
                        imageList3.add(result3!!.accessUrl)
                        aiHuaxingInfoActivity.mAdapter.notifyItemInserted(imageList3.size)
                        // List appends here are capped by dropping index 0 once 7 entries are
                        // reached, which keeps at most 6.
                        if (imageList3.size == 7) {
                            imageList3.removeAt(0)
                            aiHuaxingInfoActivity.mAdapter.notifyItemRemoved(0)
                        }
                    } else {
                        imageList3[aiHuaxingInfoActivity.selectedIndex] = result3!!.accessUrl
                        aiHuaxingInfoActivity.mAdapter.notifyItemChanged(aiHuaxingInfoActivity.selectedIndex)
                        aiHuaxingInfoActivity.selectedIndex = -1
                    }
                }
                // refreshUiState and dismissRefreshImage run after either path.
                aiHuaxingInfoActivity.refreshUiState()
                aiHuaxingInfoActivity.dismissRefreshImage()
            }
            // Type 20 stores the URL under key 0 when pendingIndex is 0, and under key 1 for any
            // other value.
            20 -> {
                val aiMianLiaoInfoActivity = target as AiMianLiaoInfoActivity?
                val map = aiMianLiaoInfoActivity!!.selectedImages
                val key = if (aiMianLiaoInfoActivity.pendingIndex == 0) 0 else 1
                val result4 = payload as CosXmlResult?
                map[key] = result4!!.accessUrl
                val url2 = aiMianLiaoInfoActivity.selectedImages[0]
                // Both slots are checked after every upload, so a URL stored earlier in the other
                // slot is loaded and its views shown again. Only slot 0 calls updateSubmitState.
                if (url2 != null) {
                    val imageA = aiMianLiaoInfoActivity.binding.aMImg as CustomRoundImageView
                    if (!TextUtils.isEmpty(url2)) {
                        Glide.with(imageA)
                            .load(url2)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(imageA)
                    }
                    aiMianLiaoInfoActivity.binding.aMDel.setVisibility(View.VISIBLE)
                    (aiMianLiaoInfoActivity.binding.imgFromLocaleA as LinearLayout).setVisibility(View.VISIBLE)
                    (aiMianLiaoInfoActivity.binding.aMImg as CustomRoundImageView).setTag(url2)
                    aiMianLiaoInfoActivity.viewModel.img_mianliao_a_is_loacale = true
                    aiMianLiaoInfoActivity.updateSubmitState()
                }
                val url3 = aiMianLiaoInfoActivity.selectedImages[1]
                if (url3 != null) {
                    val imageB = aiMianLiaoInfoActivity.binding.bMImg as CustomRoundImageView
                    if (!TextUtils.isEmpty(url3)) {
                        Glide.with(imageB)
                            .load(url3)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(imageB)
                    }
                    aiMianLiaoInfoActivity.viewModel.img_mianliao_b_is_loacale = true
                    aiMianLiaoInfoActivity.binding.bMDel.setVisibility(View.VISIBLE)
                    (aiMianLiaoInfoActivity.binding.imgFromLocaleB as LinearLayout).setVisibility(View.VISIBLE)
                    (aiMianLiaoInfoActivity.binding.bMImg as CustomRoundImageView).setTag(url3)
                }
                aiMianLiaoInfoActivity.dismissRefreshImage()
            }
            // Type 21: while isProcessing is true, the URL is shown in the image view cast from
            // refreshLayout and set as its tag. The flag is then cleared and the submit state
            // recomputed.
            21 -> {
                val aiModelInfoActivity = target as AiModelInfoActivity?
                if (aiModelInfoActivity!!.isProcessing) {
                    aiModelInfoActivity.selectedImageUrl = (payload as CosXmlResult?)!!.accessUrl
                    val clothImage = aiModelInfoActivity.binding.refreshLayout as CustomRoundImageView
                    if (!TextUtils.isEmpty((payload as CosXmlResult?)!!.accessUrl)) {
                        Glide.with(clothImage)
                            .load((payload as CosXmlResult?)!!.accessUrl)
                            .error(R.drawable.img_default_popular_products_type_2)
                            .placeholder(R.drawable.img_default_popular_products_type_2)
                            .into(clothImage)
                    }
                    aiModelInfoActivity.binding.ivBanner4.setVisibility(View.VISIBLE)
                    (aiModelInfoActivity.binding.flowLayoutHot as LinearLayout).setVisibility(View.VISIBLE)
                    (aiModelInfoActivity.binding.refreshLayout as CustomRoundImageView).setTag((payload as CosXmlResult?)!!.accessUrl)
                    aiModelInfoActivity.isProcessing = false
                    aiModelInfoActivity.updateSubmitState()
                } else {
                    // Otherwise the URL always replaces list entry 0. clothImg is set only while
                    // it is still empty, so the first such URL is kept there, whereas the
                    // clothes_image property is written on every upload.
                    aiModelInfoActivity.imageList[0] = (payload as CosXmlResult?)!!.accessUrl
                    aiModelInfoActivity.mAdapter.notifyItemChanged(0)
                    if (TextUtils.isEmpty(aiModelInfoActivity.viewModel.clothImg)) {
                        aiModelInfoActivity.viewModel.clothImg = (payload as CosXmlResult?)!!.accessUrl
                    }
                    aiModelInfoActivity.viewModel.mianliaoPromptCreateJsonObject.addProperty(
                        "clothes_image",
                        (payload as CosXmlResult?)!!.accessUrl
                    )
                }
                aiModelInfoActivity.dismissRefreshImage()
            }
            // Type 22 follows type 17 for imagePaths: append when selectedIndex is -1, with index
            // 0 dropped at 6 entries, otherwise replace at selectedIndex and reset it to -1.
            22 -> {
                val aiVideoCreateActivity = target as AiVideoCreateActivity?
                val imagePaths = aiVideoCreateActivity!!.imagePaths
                val result5 = payload as CosXmlResult?
                if (aiVideoCreateActivity.selectedIndex == -1) {
                    imagePaths.add(result5!!.accessUrl)
                    aiVideoCreateActivity.adapter.notifyItemInserted(imagePaths.size)
                    if (imagePaths.size == 6) {
                        imagePaths.removeAt(0)
                        aiVideoCreateActivity.adapter.notifyItemRemoved(0)
                    }
                } else {
                    imagePaths[aiVideoCreateActivity.selectedIndex] = result5!!.accessUrl
                    aiVideoCreateActivity.adapter.notifyItemChanged(aiVideoCreateActivity.selectedIndex)
                    aiVideoCreateActivity.selectedIndex = -1
                }
                aiVideoCreateActivity.updateSubmitState()
                aiVideoCreateActivity.dismissRefreshImage()
            }
            // Type 23 copies the task's params.prompt into the EditText cast from videoPlayer and
            // then recomputes the submit state.
            23 -> {
                val aiZhilinInfoActivity = target as AiZhilinInfoActivity?
                val prompt = (payload as AiTaskBean?)!!.params.prompt
                (aiZhilinInfoActivity!!.binding.videoPlayer as EditText).setText(prompt)
                aiZhilinInfoActivity.updateSubmitState()
            }
            // Type 24 repeats the type 17 pattern for this activity: append capped at 5 entries,
            // or replace at selectedPosition and reset it to -1.
            24 -> {
                val aiZhilinInfoActivity2 = target as AiZhilinInfoActivity?
                val imageList4 = aiZhilinInfoActivity2!!.imageList
                val result6 = payload as CosXmlResult?
                if (aiZhilinInfoActivity2.selectedPosition == -1) {
                    imageList4.add(result6!!.accessUrl)
                    aiZhilinInfoActivity2.mAdapter.notifyItemInserted(imageList4.size)
                    if (imageList4.size == 6) {
                        imageList4.removeAt(0)
                        aiZhilinInfoActivity2.mAdapter.notifyItemRemoved(0)
                    }
                } else {
                    imageList4[aiZhilinInfoActivity2.selectedPosition] = result6!!.accessUrl
                    aiZhilinInfoActivity2.mAdapter.notifyItemChanged(aiZhilinInfoActivity2.selectedPosition)
                    aiZhilinInfoActivity2.selectedPosition = -1
                }
                aiZhilinInfoActivity2.updateSubmitState()
                aiZhilinInfoActivity2.dismissRefreshImage()
            }
            // Type 25 clears imagePaths first. A null payload is accepted and leaves only the
            // extra bean in the grid.
            25 -> {
                val jYThreeMarketPostDemandActivity = target as JYThreeMarketPostDemandActivity?
                jYThreeMarketPostDemandActivity!!.imagePaths.clear()
                val arrayList4 = ArrayList<JYImageBean>()
                val mutator2 = payload as ArrayList<LocalMedia?>?
                if (mutator2 != null) {
                    for (localMedia5 in mutator2) {
                        arrayList4.add(JYImageBean(localMedia5))
                    }
                }
                if (arrayList4.size < 3) {
                    arrayList4.add(JYImageBean(true))
                }
                jYThreeMarketPostDemandActivity.mAdapter.replaceData(arrayList4)
                jYThreeMarketPostDemandActivity.updateImageCount()
                // The media to upload come from getSelectedMedia after updateImageCount has run.
                // When that list is empty, the button is left unchanged and nothing is uploaded.
                val selectedMedia3: List<LocalMedia> = jYThreeMarketPostDemandActivity.getSelectedMedia()
                if (!selectedMedia3.isEmpty()) {
                    (jYThreeMarketPostDemandActivity.mBinding.threeMarketPostDemandBtnConfirm as Button).setEnabled(false)
                    (jYThreeMarketPostDemandActivity.mBinding.threeMarketPostDemandBtnConfirm as Button).setText("正在上传图片...")
                    jYThreeMarketPostDemandActivity.addRefreshImage()
                    var uploadIndex = 0
                    for (localMedia6 in selectedMedia3) {
                        val nextIndex = uploadIndex + 1
                        val localPath3: String? = FragmentHelper.getMediaPath(localMedia6)
                        if (jYThreeMarketPostDemandActivity.uploadHelper == null || localPath3 == null || localPath3.length == 0) {
                            CommonUtils.showFormattedToast("图片地址获取失败,请重新选择图片")
                        } else {
                            // Keys are built by concatenation, so index 1 gives "three_market_1".
                            // Skipped items still advance the index, as in type 10.
                            jYThreeMarketPostDemandActivity.uploadHelper!!.upload(
                                localPath3,
                                "three_market_" + uploadIndex
                            )
                        }
                        uploadIndex = nextIndex
                    }
                }
            }
            // Type 26 casts the payload to a non-null String, so a null payload throws here before
            // showDailyAdDialog is called.
            26 -> JYDraftChannelHomeFragment.showDailyAdDialog(target as JYDraftChannelHomeFragment, payload as String)
            // Type 27: an empty URI list shows the failure toast and starts nothing, while a null
            // list throws at !!.
            27 -> {
                val shareDialogClickListener = target as ShareDialogClickListener?

                val arrayList5 = payload as ArrayList<Uri?>?
                if (arrayList5!!.isEmpty()) {
                    CommonUtils.showToast("分享失败")
                } else {
                    val intent2 = Intent()
                    intent2.setAction(Intent.ACTION_SEND_MULTIPLE)
                    // setFlags replaces every flag already set, so it has to come before addFlags,
                    // or the added flags would be lost.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent2.addFlags(3)
                    intent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList5)
                    // The listener's owner must be a ProductDetailNewFragment that is attached to
                    // an activity. getActivity()!! throws once the fragment is detached. The send
                    // intent is wrapped in a chooser titled with the fixed label.
                    intent2.setType("image/*")
                    (shareDialogClickListener!!.owner as ProductDetailNewFragment).getActivity()!!.startActivity(
                        Intent.createChooser(
                            intent2,
                            "分享"
                        )
                    )
                }
            }
            // Type 28 passes the upload task's accessUrl, the fragment's current classId and
            // pageText, and the fixed "2" to loadPhotoSearch.
            28 -> {
                val tabProductFragment = target as TabProductFragment?
                tabProductFragment!!.loadPhotoSearch(
                    (payload as COSXMLUploadTask.COSXMLUploadTaskResult?)!!.accessUrl,
                    tabProductFragment.classId,
                    tabProductFragment.pageText,
                    "2"
                )
            }
            else -> {
                // The else branch swaps roles: target is the query string and payload is the
                // search activity. A null payload throws, because it is cast to a non-null type.
                val query = target as String?
                val empty = TextUtils.isEmpty(query)
                val searchActivity = payload as JYMaterialPackagingSearchActivity
                // With a non-empty query the cursor moves to the end of the text. KeyboardUtils.showSoftInput runs
                // either way.
                if (!empty) {
                    (searchActivity.binding.j as EditText).setSelection(query!!.length)
                }
                // The keyboard is requested for the search field in every case, and the suggestion
                // load is then started in the activity's lifecycleScope, which cancels it if the
                // activity is destroyed.
                KeyboardUtils.showSoftInput(searchActivity.binding.j as EditText)
                // After the typing pause the suggestions for the text are asked for.
                searchActivity.lifecycleScope.launch { searchActivity.loadAssociativeWords(searchActivity.searchMode) }
            }
        }
    }
}
