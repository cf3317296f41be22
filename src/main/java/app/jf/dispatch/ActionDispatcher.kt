/*
 * Carries out one deferred UI action per instance, chosen by an integer kind and applied to two
 * untyped values, target and argument, whose real types depend on the kind. Each invoke casts both
 * values to the types its branch expects, then calls into the screen, view model, adapter or
 * callback it was given. Branches cover download callbacks, refund and order pages, AI creation
 * screens, image picking, selection toggles, chat suggestions and deep links. Nothing is kept
 * between calls except what a caller passes in a Ref holder, which kind 28 flips in place.
 */
package app.jf.dispatch

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.DownloadPhotoAndVideoFragment
import com.eldetra.app.jf.activity.JYDistributionKotActivity
import com.eldetra.app.jf.activity.JYRefundDetailActivity
import com.eldetra.app.jf.activity.SaveImageCoroutine
import com.eldetra.app.jf.activity.SelectRefundGoodsActivity
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.activity.order.bean.RefundListBean
import com.eldetra.app.jf.activity.roughSketch.activity.AiMaterialActivity
import com.eldetra.app.jf.activity.roughSketch.activity.RoughImageActivity
import com.eldetra.app.jf.activity.roughSketch.activity.RoughSketchDetailActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AOneKeyInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiDanpinInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHuaxingInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiVideoCreateActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiZhilinInfoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.EnvPropsFragment
import com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.adapter.DownloadPhotoAdapter
import com.eldetra.app.jf.bean.AIKuanShi
import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.bean.DeepSearchTextOrGoodsBean
import com.eldetra.app.jf.bean.GoodsModel
import com.eldetra.app.jf.bean.OrderPriceResponse
import com.eldetra.app.jf.deepsearch.DeepSearchChatAdapter
import com.eldetra.app.jf.deepsearch.ServiceMessageViewHolder
import com.eldetra.app.jf.deepsearch.view.DeepSearchGoodsGridView
import com.eldetra.app.jf.fragment.OrderTabFragment
import com.eldetra.app.jf.fragment.ShoppingCartFragment
import com.eldetra.app.jf.model.AdvBaseModel
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.view.CommonNextTextView
import com.chad.library.adapter.base.BaseViewHolder
import app.dialog.AlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.permission.FragmentHelper
import app.util.DeepLinkRouter
import app.util.DownloadCallback
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Being a () -> Unit, an instance can be stored and run later as a plain lambda. A wrong pairing
 * of kind with target or argument types fails with a ClassCastException on the first cast, not at
 * construction.
 */
class ActionDispatcher(val kind: Int, val target: Any, val argument: Any) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind outside 3..28 falls through to the shopping cart branch at the end.
        when (kind) {
            3 -> {
                // The OkHttp status message of the failed response is wrapped in a new Throwable,
                // so onFailed gets a text error with no stack cause.
                val e = (argument as okhttp3.Response).message
                val exception = Throwable("下载失败: $e")
                (target as DownloadCallback).onFailed(exception)
            }

            // The file is read from the Ref.ObjectRef at invoke time, not at construction, so it
            // sees whatever was stored there last; a null element makes the File cast throw.
            4 -> {

                (target as DownloadCallback).onSuccess(((argument as Ref.ObjectRef<*>).element as File))

            }

            5 -> (target as DownloadCallback).onFailed(argument as Exception)
            6 -> (target as DownloadPhotoAndVideoFragment).viewModel.selectFromActivity(argument as DownloadPhotoAdapter)
            7 -> {
                val activity = argument as JYDistributionKotActivity
                val orderNo = target as String
                // Saving runs on the IO dispatcher inside the activity's lifecycleScope, so it is
                // cancelled when that lifecycle is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    SaveImageCoroutine(activity, orderNo)()
                }
            }
            8 -> {
                val targetBean = target as OrderGoodsBean
                val activity = argument as SelectRefundGoodsActivity
                val builder = StringBuilder()
                // Each voucher description line is followed by a newline, so a list of two entries
                // gives "a\nb\n", trailing newline included.
                targetBean.voucher_des.forEach {
                    builder.append(it).append("\n")
                }
                AlertDialogBuilder(activity)
                    .apply {
                        type = 0
                        //设置标题
                        setTitle("优惠券说明")
                        setPositiveText("我知道了")
                        setMessage(builder.toString())
                        type = 0
                    }.build().show()
            }
            9 -> {
                // Only the refund id of the clicked bean is passed on; the selecting activity is
                // the launch context.
                val refundId = (argument as RefundListBean).refund_id
                JYRefundDetailActivity.start(target as SelectRefundGoodsActivity, refundId)
            }
            10 -> {
                val activity = target as AiMaterialActivity
                val module = activity.viewModel
                val task = argument as AiTaskBean
                module.tempAiTaskBean = task
                // serverPathName must be set before openLink because it is read as that call's
                // argument; this kind uses getTypeServerNameCC, while kind 23 uses
                // getTypeServerName.
                activity.viewModel.serverPathName =
                    activity.viewModel.getTypeServerNameCC(task)
                DeepLinkRouter.openLink(
                    activity,
                    "",
                    "",
                    "ai_img_create",
                    activity.viewModel.serverPathName,
                    "",
                    ""
                )
            }
            11 -> {
                val activity = target as RoughImageActivity
                //草图
                val intent = Intent(activity, RoughSketchDetailActivity::class.java)
                val draftModel = argument as JYDraftModel
                //草图id
                intent.putExtra("key_picture_id", draftModel.id)
                // Launching through resultLauncher sends the detail screen's result back to
                // RoughImageActivity, not to this dispatcher.
                activity.resultLauncher.launch(intent)
            }

            12 -> {
                val outputPath = target as String
                val activity = argument as AOneKeyInfoActivity
                // Even kinds 12 to 20 open the picker only when the path is empty; a non-empty
                // path does nothing here.
                if (TextUtils.isEmpty(outputPath)) {
                    FragmentHelper.openImagePicker(activity, false, false)
                }
            }

            13 -> {
                // Odd kinds 13 to 21 store the tapped row's adapter position on the activity
                // before opening the picker, so the picked image can later be matched to that row.
                val position = (argument as BaseViewHolder).bindingAdapterPosition
                val activity = target as AOneKeyInfoActivity
                activity.selectedPosition = position
                FragmentHelper.openImagePicker(activity, false, false)
            }

            14 -> {
                val outputPath = target as String
                val resultCode = argument as AiDanpinInfoActivity
                if (TextUtils.isEmpty(outputPath)) {
                    FragmentHelper.openImagePicker(resultCode, false, false)
                }
            }

            15 -> {
                val index = (argument as BaseViewHolder).bindingAdapterPosition
                val activity = target as AiDanpinInfoActivity
                activity.selectedPosition = index
                FragmentHelper.openImagePicker(activity, false, false)
            }
            16 -> {
                val outputPath = target as String
                val builder = argument as AiHuaxingInfoActivity
                if (TextUtils.isEmpty(outputPath)) {
                    FragmentHelper.openImagePicker(builder, false, false)
                }
            }

            17 -> {
                val index = (argument as BaseViewHolder).bindingAdapterPosition
                val activity = target as AiHuaxingInfoActivity
                activity.selectedIndex = index
                FragmentHelper.openImagePicker(activity, false, false)
            }

            18 -> {
                val outputPath = target as String
                val activity = argument as AiVideoCreateActivity
                if (TextUtils.isEmpty(outputPath)) {
                    FragmentHelper.openImagePicker(activity, false, false)
                }
            }

            19 -> {
                val index = (argument as BaseViewHolder).bindingAdapterPosition
                val activity = target as AiVideoCreateActivity
                activity.selectedIndex = index
                FragmentHelper.openImagePicker(activity, false, false)
            }

            20 -> {
                val outputPath = target as String
                val activity = argument as AiZhilinInfoActivity
                if (TextUtils.isEmpty(outputPath)) {
                    FragmentHelper.openImagePicker(activity, false, false)
                }
            }

            21 -> {
                val position = (argument as BaseViewHolder).bindingAdapterPosition
                val activity = target as AiZhilinInfoActivity
                activity.selectedPosition = position
                FragmentHelper.openImagePicker(activity, false, false)
            }

            22 -> {
                val type = argument as AIKuanShi
                val fragment = target as EnvPropsFragment
                val secondaryCategory = fragment.getSecondaryCategory(type)
                // Tapping a selected item only clears it. Tapping an unselected one first clears
                // every item in the same secondary category and then selects it, so each category
                // keeps at most one selection. Example: A and B share a category and A is
                // selected; tapping B clears A and selects B, and tapping B again leaves none
                // selected.
                if (type.isSelected) {
                    type.isSelected = !type.isSelected
                } else {
                    fragment.kuanShiList.forEach {
                        val category = fragment.getSecondaryCategory(it)
                        if (category == secondaryCategory) {
                            if (it.isSelected) {
                                it.isSelected = !it.isSelected
                            }
                        }
                    }
                    type.isSelected = !type.isSelected
                }
                fragment.updateSelectedCount()
                // Several rows may change in one tap, so the whole list is rebound rather than one
                // item.
                fragment.listAdapter.notifyDataSetChanged()
            }
            23 -> {
                val workDomain = target as FailJobFragment
                val task = argument as AiTaskBean
                workDomain.viewModel.tempAiTaskBean = task
                workDomain.viewModel.serverPathName =
                    workDomain.viewModel.getTypeServerName(task)
                DeepLinkRouter.openLink(
                    workDomain.requireContext(),
                    "",
                    "",
                    "ai_img_create",
                    workDomain.viewModel.serverPathName,
                    "",
                    ""
                )

            }
            24 -> {
                val adapter = target as DeepSearchChatAdapter
                val viewHolder = argument as ServiceMessageViewHolder
                val viewModel = adapter.viewModel
                // The question is the message just before the tapped service message, so the
                // holder must be at position 1 or later and that earlier message must be a
                // DeepSearchTextOrGoodsBean, or the index or cast fails.
                val question = (viewModel.messages[viewHolder.bindingAdapterPosition - 1] as DeepSearchTextOrGoodsBean).text
                viewModel.loadSuggestions(question)

            }
            25 -> {
                // The context for opening goods details is taken from the image1 view inside the
                // holder.
                val context = (target as BaseViewHolder).getView<ImageView>(R.id.image1).context
                GoodsDetailActivity.openGoodsDetailActivity(context,(argument as GoodsModel).goods_id)
            }
            26 -> {
                val fragment = argument as DeepSearchGoodsGridView
                // Only this one label shows recommended goods; any other target text is sent as a
                // chat request.
                if (TextUtils.equals("畅销风向标", target as String)) {
                    val viewModel = fragment.viewModel
                    val recommendedGoods = viewModel.recommendedGoods
                    var showGoodsList = ArrayList<GoodsModel>()
                    // Three or fewer goods are shown as the same list object; with more, a new
                    // empty list is handed to fillRecommendedGoods, and whatever it holds
                    // afterwards is posted. For example, 2 goods are shown as they are, while 5 go
                    // through fillRecommendedGoods.
                    if (recommendedGoods.size <= 3) {
                        showGoodsList = recommendedGoods
                    } else {
                        viewModel.fillRecommendedGoods(showGoodsList)
                    }
                    viewModel.loadingLiveData.value = showGoodsList
                } else {
                    fragment.viewModel.requestChat(target as String)
                }

            }
            27 -> {
                val fragment = target as OrderTabFragment
                // The packing price name and introduction from the price response become the
                // page's first two arguments.
                JYWebH5Activity.startPage(
                    fragment.requireOrderActivity(),
                    (argument as OrderPriceResponse).packing_price_name!!,
                    (argument as OrderPriceResponse).packing_price_introduce!!,
                    0,
                    TextUtils.isEmpty((argument as OrderPriceResponse).packing_price_name)
                )

            }
            28 -> {
                val fragment = target as CommonNextTextView
                val isVisible = argument as Ref.BooleanRef
                // Visibility follows the flag before it is flipped, so calls alternate: element
                // true shows the tip and sets it false, and the next call hides it and sets it
                // true again.
                fragment.findViewById<View>(R.id.icon_drop_tip)!!.visibility =
                    if (isVisible.element) View.VISIBLE else View.GONE

                isVisible.element = !isVisible.element
            }
            else -> {
                val fragment = target as ShoppingCartFragment
                val advList = argument as List<AdvBaseModel>
                // The banner shown now in the flipper picks the advert, so advList must have at
                // least displayedChild plus one entries, in the same order as the flipper's
                // children.
                val current = (fragment.binding.viewFlipperTop as ViewFlipper).displayedChild
                DeepLinkRouter.openLink(
                    fragment.context,
                    advList[current].ams_id, "采购车",
                    advList[current].type,
                    advList[current].url_id,
                    advList[current].url,
                    advList[current].title
                )

            }

        }
    }
}
