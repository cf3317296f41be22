/*
 * Shows the two-slot image upload page for the verification type chosen in the activity-scoped
 * VerifyModule, which this fragment shares with the host activity's other fragments. onCreateView
 * builds the binding that onViewCreated and loadCertImages both read, so those two work only after
 * it has run. onViewCreated fills the example labels and pictures for curTypeIndex and attaches
 * click actions to the delete icons and to each child of contentView. loadCertImages later swaps a
 * slot's placeholder for the uploaded picture stored in imagesMap for the request's user type.
 */
package com.eldetra.app.jf.activity.account.verify

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding2.PageBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.viewmodel.VerifyModule
import app.util.FunctionClickListener
import app.util.CommonUtils
import views.ViewFinder

class VerifyImageFragment : Fragment() {
    /**
     * activityViewModels resolves the view model from the host activity's store, so the same
     * instance outlives this fragment and is seen by sibling fragments.
     */
    val viewModel: VerifyModule by activityViewModels()
    lateinit var binding: PageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_verify_image, container, false)
        // 逐个查找布局中的必需控件，缺失时抛出异常
        var missingId = R.id.curImage
        // missingId always names the view being looked up, so when a lookup returns null the early
        // return leaves it pointing at that view; if text1 is missing, the message below names
        // text1.
        run lookup@{
            val curImage = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.curImage1
            val curImage1 = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.delete
            val delete = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.delete1
            val delete1 = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            // The root is cast without a check, so a layout whose root is not a LinearLayout ends
            // in ClassCastException instead of the missing-view message.
            val group = view as LinearLayout
            missingId = R.id.image1
            val image1 = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.image2
            val image2 = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.text1
            val text1 = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.text2
            val text2 = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup
            binding = PageBinding(group, curImage, curImage1, delete, delete1, group, image1, image2, text1, text2)
            return binding.rootView
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A delete icon hides itself and its picture, shows the slot's placeholder again and drops
        // the slot's uploaded image.
        binding.bannerView.setOnClickListener(FunctionClickListener(VerifyImageVisibilityAction(0, this), 0))
        binding.listView.setOnClickListener(FunctionClickListener(VerifyImageVisibilityAction(1, this), 0))
        // curTypeIndex 0, 1 and 2 each set both labels and both example pictures; any other value
        // leaves the layout's own texts and images in place.
        when (viewModel.curTypeIndex) {
            0 -> {
                (binding.titleView as TextView).text = "朋友圈截图"
                (binding.subtitleView as TextView).text = "微信个人信息页"
                CommonUtils.loadImage(binding.toolbar as ImageView, "https://img3.cdn.example/qcloud/adv/20250314/20250314145535_9136814463.png")
                CommonUtils.loadImage(binding.footerView as ImageView, "https://img3.cdn.example/qcloud/adv/20250314/20250314150032_8116792952.png")
            }

            1 -> {
                (binding.titleView as TextView).text = "网店截图"
                (binding.subtitleView as TextView).text = "经营许可证"
                CommonUtils.loadImage(binding.toolbar as ImageView, "https://img3.cdn.example/qcloud/adv/20250314/20250314154028_5407681277.png")
                CommonUtils.loadImage(binding.footerView as ImageView, "https://img3.cdn.example/qcloud/adv/20250314/20250314154046_4719457575.png")
            }

            2 -> {
                (binding.titleView as TextView).text = "实体店照片"
                (binding.subtitleView as TextView).text = "经营许可证"
                CommonUtils.loadImage(binding.toolbar as ImageView, "https://img3.cdn.example/qcloud/adv/20250314/20250314155446_6323382676.png")
                CommonUtils.loadImage(binding.footerView as ImageView, "https://img3.cdn.example/qcloud/adv/20250314/20250314154046_4719457575.png")
            }
        }
        (binding.contentView as ViewGroup).forEachIndexed { i, child ->
            child.setOnClickListener(FunctionClickListener(VerifyClickHandler(i, this), 0))
        }
    }

    /**
     * Does nothing when imagesMap has no entry for the current user_type. A non-empty photos value
     * hides titleView and toolbar and shows its picture in imageView, and a non-empty images value
     * does the same for the second set of views; each key is handled on its own, so one slot can
     * switch while the other keeps its placeholder.
     */
    fun loadCertImages() {
        viewModel.imagesMap[viewModel.requestBean.user_type]?.let { images ->
            if (!TextUtils.isEmpty(images["photos"])) {
                CommonUtils.hideView(binding.titleView)
                CommonUtils.hideView(binding.toolbar)
                CommonUtils.showView(binding.bannerView)
                CommonUtils.showView(binding.imageView)
                CommonUtils.loadImage(binding.imageView as ImageView, images["photos"]!!)
            }
            if (!TextUtils.isEmpty(images["images"])) {
                CommonUtils.hideView(binding.subtitleView)
                CommonUtils.hideView(binding.footerView)
                CommonUtils.showView(binding.listView)
                CommonUtils.showView(binding.iconView)
                CommonUtils.loadImage(binding.iconView as ImageView, images["images"]!!)
            }
        }
    }
}
