/*
 * Dispatches one of many unrelated click or setup actions by kind code. Each kind casts target and
 * arg to the types it expects, so passing the wrong pair fails with ClassCastException. Several
 * kinds hand off to static helpers on a screen or adapter. Others read and write state on the
 * target directly, such as the spec dialog's photo-mode flag or the confirm-order activity's
 * resumeState and launcher.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.activity.newConfirmOrder.OrderGoodsInfoActivity
import com.eldetra.app.jf.activity.order.bean.ExpandDownloadEntity
import com.eldetra.app.jf.adapter.DownloadPhotoAdapter
import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.Cart
import com.eldetra.app.jf.bean.MsGoodsListItem
import com.eldetra.app.jf.bean.Specs
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.product.DownloadPhotoBean
import com.eldetra.app.jf.product.GoodsImageTopFragment
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.fragment.GoodsMsListOneFragment
import com.eldetra.app.jf.product.fragment.GoodsMsListTwoFragment
import com.eldetra.app.jf.view.OrderGoodsView
import com.eldetra.app.jf.view.OrderPackageView
import com.eldetra.app.jf.view.RefundGoodsView
import com.eldetra.app.jf.widgets.MyFlexboxLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.common.webp.WebpBitmapFactory
import com.facebook.imagepipeline.core.ImagePipelineExperiments
import com.facebook.imagepipeline.platform.PlatformDecoderOptions
import com.google.gson.Gson

/**
 * Both target and arg are nullable Any, so the kind alone decides how they are read and which of
 * them may be null.
 */
internal class ChooseGoodsSpecMiscAction(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val holder = target as BaseViewHolder
                val dialog = arg as ChooseGoodsSpecDialog
                // The label, icon, indicator and layout manager are all chosen from useBigPhoto
                // before it flips at the end of the block. For example, true gives the flexbox
                // layout with the indicator hidden, and the flag then becomes false.
                holder.setText(R.id.text, if (dialog.useBigPhoto) "大图" else "列表")
                holder.setImageResource(
                    R.id.image,
                    if (dialog.useBigPhoto) R.drawable.icon_choose_dialog_two else R.drawable.icon_choose_dialog_one,
                )
                dialog.scrollerIndicator!!.visibility = if (dialog.useBigPhoto) View.GONE else View.VISIBLE
                // The flag flips and the adapter is rebuilt only when headerRecycler is non-null.
                // With a null recycler, the label, icon and indicator still change but useBigPhoto
                // keeps its value. A null scrollerIndicator throws earlier, through !!.
                dialog.headerRecycler?.let { recycler ->
                    recycler.layoutManager =
                        if (dialog.useBigPhoto) MyFlexboxLayoutManager(dialog.context)
                        else GridLayoutManager(dialog.context, 2, RecyclerView.HORIZONTAL, false)
                    dialog.useBigPhoto = !dialog.useBigPhoto
                    // A fresh HorAdapter over the same horModels is made and given the dialog's
                    // click listener again. It is attached after the new layout manager is set.
                    dialog.horAdapter = dialog.HorAdapter(dialog.horModels)
                    dialog.horAdapter?.setOnItemClickListener(dialog.itemClickListener)
                    recycler.adapter = dialog.horAdapter
                }
            }
            // Kinds 2 and 3 open the goods detail page for the list item's goods_id, using the
            // fragment's context. requireContext throws if the fragment is not attached.
            1 -> GoodsImageTopFragment.onBigPhotoClick(target as GoodsImageTopFragment, arg as Bundle)
            2 -> GoodsDetailActivity.openGoodsDetailActivity((target as GoodsMsListOneFragment).requireContext(), (arg as MsGoodsListItem).goods_id)
            3 -> GoodsDetailActivity.openGoodsDetailActivity((target as GoodsMsListTwoFragment).requireContext(), (arg as MsGoodsListItem).goods_id)
            4 -> {
                val view = target as OrderGoodsView
                val context = view.context
                val intent = Intent(context, OrderGoodsInfoActivity::class.java)
                intent.putExtra("iscang", view.isDepot)
                // bypOrderId and currentOrder are forced with !!. A view without an order id, or
                // an activity without a current order, therefore throws before anything launches.
                intent.putExtra("byp_order_id", view.bypOrderId!!)
                val activity = arg as NewConfirmOrderActivity
                // The store messages are sent as one Gson JSON string extra.
                intent.putExtra("message", Gson().toJson(activity.viewModel.storeMessages))
                intent.putExtra("is_quality_store", activity.currentOrder!!.is_quality_store)
                // resumeState is written before the launch, so it already holds this section's id
                // when the launched screen returns through the launcher.
                activity.resumeState = R.id.refund_title
                activity.launcher.launch(intent)
            }
            5 -> OrderPackageView.openPackedOrder(target as OrderPackageView, arg as NewConfirmOrderActivity)
            6 -> {
                val view = target as RefundGoodsView
                // The reasons dialog is created once per view and reused on later taps. Each show
                // resets mode to 1 and replaces goodsList with arg. The cast of the view's context
                // means this works only when the view sits in an AppCompatActivity.
                if (view.refundReasonsDialog == null) {
                    view.refundReasonsDialog = RefundReasonsDialog()
                }
                view.refundReasonsDialog?.let {
                    it.mode = 1
                    it.goodsList = arg as List<Nothing>
                    it.showDialog("", (view.context as AppCompatActivity).supportFragmentManager)
                }
            }
            // Kinds 7 to 10 pass the argument unchanged to the builder's setters.
            7 -> (target as ImagePipelineExperiments.Builder).setWebpErrorLogger(
                arg as WebpBitmapFactory.WebpErrorLogger,
            )
            8 -> (target as ImagePipelineExperiments.Builder).setProducerFactoryMethod(
                arg as ImagePipelineExperiments.ProducerFactoryMethod,
            )
            9 -> (target as ImagePipelineExperiments.Builder).setWebpBitmapFactory(
                arg as WebpBitmapFactory,
            )
            10 -> (target as ImagePipelineExperiments.Builder).setPlatformDecoderOptions(
                arg as PlatformDecoderOptions,
            )
            // The photo bean lives in the expandable entity's t field. TextUtils.isEmpty treats a
            // null url like an empty one, so both open the photo viewer with listCount and
            // realCountInList. A non-empty url opens the video at realCountInList instead.
            11 -> {
                val expand = target as ExpandDownloadEntity
                val photo = expand.t as DownloadPhotoBean
                if (TextUtils.isEmpty(photo.url)) {
                    (arg as DownloadPhotoAdapter).viewmodel.showBigPhoto(photo.listCount, photo.realCountInList)
                } else {
                    (arg as DownloadPhotoAdapter).viewmodel.showBigVideo(photo.realCountInList)
                }
            }
            // Kinds 12 and 13 defer to the cart adapter's static helpers. Any kind above 13 or
            // below 0 falls to the else branch, which passes the spec's id to the cart view
            // model's cartBack.
            12 -> ShoppingCartAdapterNew.openShopDetail(target as Cart, arg as ShoppingCartAdapterNew)
            13 -> ShoppingCartAdapterNew.openGoodsOrAd(target as GoodModel.DataBean, arg as ShoppingCartAdapterNew)
            else -> (target as ShoppingCartAdapterNew).viewModule.cartBack((arg as Specs).id)
        }
    }
}
