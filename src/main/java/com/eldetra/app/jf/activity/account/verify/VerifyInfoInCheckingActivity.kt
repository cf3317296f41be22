/*
 * Shows a verification request under review and lets the user open its certificate photos full
 * screen. getLayout inflates the page and builds the binding that the other members read; onCreate
 * then wires the clicks, shows a loading dialog and starts VerifyInfoFetchCoroutine in
 * lifecycleScope. The static bindCheckingInfo fills the texts from an IsCheckingBean and collects
 * up to two certificate URLs with their names into two parallel lists, which showBigPhoto hands to
 * ShowBigPhotoActivity through MMKV. The loading dialog is created once, reused, and dismissed in
 * onDestroy.
 */
package com.eldetra.app.jf.activity.account.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.binding2.ActivitySearchResultBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.ShowBigPhotoActivity
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.bean.IsCheckingBean
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LoadingDialog
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import views.ViewFinder

class VerifyInfoInCheckingActivity : BaseKotlinActivity(), View.OnClickListener {
    /**
     * lazy keeps the ServiceFactory object now but only invokes it on the first read of
     * pool.value; the default lazy mode makes that first read synchronized.
     */
    val pool = lazy(ServiceFactory(10))
    /**
     * Parallel to imageUrls: entry i is the name for the URL at index i, and showBigPhoto reads
     * both by the same index, so the lists must stay equal in length.
     */
    val imageNames = ArrayList<String>()
    val imageUrls = ArrayList<String>()
    lateinit var binding: ActivitySearchResultBinding
    /**
     * Null until onCreate first needs it; afterwards the same dialog is reused and finally
     * dismissed in onDestroy.
     */
    var loadingDialog: LoadingDialog? = null

    override fun getLayout(): View {
        val view = this@VerifyInfoInCheckingActivity.layoutInflater.inflate(
            R.layout.activity_verify_info_in_checking,
            null,
            false
        )
        // 逐个查找布局中的必需控件，缺失时抛出异常
        var missingId = R.id.activity_user_verify_center_et_name
        run lookup@{
            val etName = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_iv_check
            // This view, the user type row and the tip text are only checked for presence and not
            // kept in the binding, yet a missing one still aborts with the message below.
            ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_iv_qualification_photo
            val qualificationPhoto = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_iv_shop_photo
            val shopPhoto = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_ll_main_platform
            val mainPlatformLayout = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_ll_user_type
            ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_main_platform
            val mainPlatform = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_release
            val release = ViewFinder.findChildViewById(missingId, view) as Button? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_titleBar
            val titleBar = ViewFinder.findChildViewById(missingId, view) as JYTitleBar? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_tv_address
            val tvAddress = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_tv_cname
            val tvCname = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_tv_phone
            val tvPhone = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_tv_qualification_title
            val tvQualificationTitle = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_tv_shop_name
            val tvShopName = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_tv_shop_photo
            val tvShopPhoto = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.activity_verify_info_in_checking_tv_tip
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.bottom_content_layout
            val bottomContentLayout = ViewFinder.findChildViewById(missingId, view) as RelativeLayout? ?: return@lookup
            val root = view as RelativeLayout
            binding = ActivitySearchResultBinding(
                root, etName, qualificationPhoto, shopPhoto, mainPlatformLayout, mainPlatform,
                release, titleBar, tvAddress, tvCname, tvPhone, tvQualificationTitle,
                tvShopName, tvShopPhoto, bottomContentLayout
            )
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * This and getReturnView read binding, so they work only after getLayout has assigned it.
     */
    override fun getBottomInsetView(): View? {
        return binding.bottomContentLayout
    }

    override fun getReturnView(): JYTitleBar {
        return binding.titleBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.releaseButton.setOnClickListener(this)
        binding.shopPhotoView.setOnClickListener(this)
        binding.qualificationPhotoView.setOnClickListener(this)
        // No dialog is shown once the activity is finishing or destroyed.
        if (!this.isDestroyed() && !this.isFinishing()) {
            run showLoading@{
                val current = this.loadingDialog
                // On the first call the dialog is built with the transparent style and the loading
                // layout; later calls reuse it, and an already showing dialog returns early so
                // show is not repeated.
                if (current == null) {
                    var style: Int = com.evvevik.app.framework.R.style.TransparentDialogStyle
                    val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    if (style == 0) {
                        style = com.evvevik.app.framework.R.style.TransparentDialogStyle
                    }

                    val dialog = LoadingDialog(
                        this@VerifyInfoInCheckingActivity, style
                    )
                    dialog.setContentView(
                        inflater.inflate(
                            com.evvevik.app.framework.R.layout.dialog_loading,
                            null
                        )
                    )
                    // Cancelable, so the back key can close the dialog.
                    dialog.setCancelable(true)
                    this.loadingDialog = dialog
                } else if (current.isShowing) {
                    return@showLoading
                }

                val shownDialog = this.loadingDialog
                if (shownDialog != null) {
                    shownDialog.show()
                }
            }
        }
        // The fetch runs in lifecycleScope, so it is cancelled when the activity is destroyed;
        // VerifyInfoFetchCoroutine receives the activity and the launched coroutine's scope.
        lifecycleScope.launch {
            VerifyInfoFetchCoroutine(this@VerifyInfoInCheckingActivity).invoke(this)
        }
    }

    /**
     * The shop photo opens the viewer at 0 and the qualification photo at its own index. The release button
     * opens JFActivity with tag1 = 4. Every other id, and a null view, does nothing.
     */
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches none of the three branches and so falls
        // through to the bare return.
        val id = if (v != null) v.getId() else null
        val shopPhotoId = R.id.activity_verify_info_in_checking_iv_shop_photo
        if (id == null || id != shopPhotoId) {
            val qualificationPhotoId = R.id.activity_verify_info_in_checking_iv_qualification_photo
            if (id == null || id != qualificationPhotoId) {
                val releaseId = R.id.activity_verify_info_in_checking_release
                if (id != null && id == releaseId) {
                    val intent = Intent(this@VerifyInfoInCheckingActivity, JFActivity::class.java)
                    intent.putExtra("tag1", 4)
                    // With CLEAR_TOP, any activities above an existing JFActivity in the task are
                    // closed before it is brought to the front.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    this.startActivity(intent)
                }
                return
            }

            // Position 1 holds the qualification photo only when both URLs were added. If the
            // first URL was empty, the qualification photo sits at index 0.
            this.showBigPhoto(if (imageUrls.size > 1) 1 else 0)
        } else {
            this.showBigPhoto(0)
        }
    }

    /**
     * Pairs imageUrls[i] with imageNames[i] into ImageInfo items, stores the list as JSON in the
     * default MMKV under key_show_big_photo_list, and puts only startPos and hideFindSimilar into
     * the intent. With both certificate URLs present the list has 2 items and startPos 1 opens the
     * second; with one URL the list has 1 item and startPos is 0.
     */
    fun showBigPhoto(startPos: Int) {
        val imageList: MutableCollection<ImageInfo> = ArrayList()
        val urls = imageUrls
        val size = urls.size

        for (index in 0 until size) {
            val url: String = urls[index]
            // imageNames is read at the URL's index, so it must hold at least as many entries as
            // imageUrls.
            val name: String = imageNames[index]
            imageList.add(
                ImageInfo(
                    url,
                    name
                )
            )
        }

        val mmkv = MMKV.defaultMMKV()
        // The list goes through MMKV rather than the intent extras, and each call overwrites the
        // previous value under the same key.
        mmkv.encode("key_show_big_photo_list", GsonUtils.toJson(imageList))
        val intent = Intent()
        intent.putExtra("startPos", startPos)
        intent.putExtra("hideFindSimilar", true)
        intent.setClass(this, ShowBigPhotoActivity::class.java)
        this.startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog's window from outliving the activity.
        val dialog = this.loadingDialog
        if (dialog != null) {
            dialog.dismiss()
        }
    }

    companion object {
        @JvmField
        val defaultValue: Int = 0

        /**
         * Requires getLayout to have run on the given activity, since it reads activity.binding.
         */
        @JvmStatic
        fun bindCheckingInfo(activity: VerifyInfoInCheckingActivity, bean: IsCheckingBean) {
            // Both lists are cleared first, so calling this again replaces the previous images
            // instead of appending to them; the text views are not cleared, so a field that is
            // null or empty in the new bean keeps its old text.
            activity.imageUrls.clear()
            activity.imageNames.clear()
            val binding = activity.binding
            var value: String?
            value = bean.type
            var nonEmpty: String? = null
            // A null or empty type leaves typeView unchanged; the same pattern follows for mobile,
            // address_info and cname.
            if (value != null && value.length > 0) {
                nonEmpty = value
            }

            if (nonEmpty != null) {
                binding.typeView.setText(nonEmpty)
            }

            value = bean.mobile
            nonEmpty = null
            if (value != null && value.length > 0) {
                nonEmpty = value
            }

            if (nonEmpty != null) {
                binding.phoneView.setText(nonEmpty)
            }

            value = bean.address_info
            nonEmpty = null
            if (value != null && value.length > 0) {
                nonEmpty = value
            }

            if (nonEmpty != null) {
                binding.addressView.setText(nonEmpty)
            }

            // The main platform row is visible only when type equals 电商 and main_paltform is
            // non-empty; every other case hides it with GONE.
            if (!TextUtils.isEmpty(bean.type) && bean.type == "电商") {
                if (!TextUtils.isEmpty(bean.main_paltform)) {
                    binding.mainPlatformLayout.setVisibility(View.VISIBLE)
                    binding.mainPlatformView.setText(bean.main_paltform)
                } else {
                    binding.mainPlatformLayout.setVisibility(View.GONE)
                }
            } else {
                binding.mainPlatformLayout.setVisibility(View.GONE)
            }

            value = bean.cname
            nonEmpty = null
            if (value != null && value.length > 0) {
                nonEmpty = value
            }

            if (nonEmpty != null) {
                binding.cnameView.setText(nonEmpty)
            }

            // cert_img must hold at least two entries, because indices 0 and 1 are read without a
            // size check.
            val certImg = bean.cert_img
            if (!TextUtils.isEmpty(certImg[0].img_name)) {
                binding.imageName1View.setText(certImg[0].img_name)
            }

            if (!TextUtils.isEmpty(certImg[1].img_name)) {
                binding.imageName2View.setText(certImg[1].img_name)
            }

            // Each URL is added together with the name at the same index, so the two lists keep
            // the same length.
            if (!TextUtils.isEmpty(certImg[0].img_url)) {
                activity.imageUrls.add(certImg[0].img_url)
                // A null name is stored as an empty string rather than skipped.
                activity.imageNames.add(certImg[0].img_name ?: "")
                // Glide.with(activity) ties the load to the activity's lifecycle, so it stops when
                // the activity is destroyed.
                Glide.with(activity).load(certImg[0].img_url).into(binding.shopPhotoView)
            }

            // If only this second URL is set, it becomes index 0 of both lists.
            if (!TextUtils.isEmpty(certImg[1].img_url)) {
                activity.imageUrls.add(certImg[1].img_url)
                activity.imageNames.add(certImg[1].img_name ?: "")
                Glide.with(activity).load(certImg[1].img_url).into(binding.qualificationPhotoView)
            }

            // The shop name falls back to wx_name when store_name is empty; with both empty the
            // view keeps its current text.
            if (!TextUtils.isEmpty(bean.store_name)) {
                binding.shopNameView.setText(bean.store_name)
            } else if (!TextUtils.isEmpty(bean.wx_name)) {
                binding.shopNameView.setText(bean.wx_name)
            }
        }
    }
}
