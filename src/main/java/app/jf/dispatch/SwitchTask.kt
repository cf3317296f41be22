/*
 * Wraps one deferred action over a target object so it can run wherever a Function0 is expected.
 * When invoke runs, it casts target to the type the chosen case needs and acts on it: copying a
 * field to the clipboard with a toast, showing or dismissing dialogs, starting activities,
 * resetting or loading view-model data, or disposing a subscription. Nothing is kept between
 * calls, so each invoke repeats the same action on the same target.
 */
package app.jf.dispatch

import android.content.Intent
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.DownloadPhotoAndVideoFragment
import com.eldetra.app.jf.activity.ShowBigVideoActivity
import com.eldetra.app.jf.activity.ShowBigVideoClickListener
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity
import com.eldetra.app.jf.activity.account.security.JYSetSecurityQuestionActivity
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity
import com.eldetra.app.jf.activity.newConfirmOrder.OrderServiceActivity
import com.eldetra.app.jf.activity.roughSketch.activity.AiMaterialActivity
import com.eldetra.app.jf.activity.saleService.JYAfterSalesActivity
import com.eldetra.app.jf.bean.GoodsListItem
import com.eldetra.app.jf.bean.OrderComplainDetailBean
import com.eldetra.app.jf.bean.RechargeBean
import com.eldetra.app.jf.bean.ReconciliationLog
import com.eldetra.app.jf.deepsearch.DeepSearchChatAdapter
import com.eldetra.app.jf.deepsearch.DeepSearchHomeFragment
import com.eldetra.app.jf.deepsearch.DeepSearchHotWordsFragment
import com.eldetra.app.jf.fragment.FineGoodsFragment
import com.eldetra.app.jf.fragment.OrderTabFragment
import com.eldetra.app.jf.fragment.RoughTipDialog
import com.eldetra.app.jf.fragment.account.DiscountCouponFragment
import com.eldetra.app.jf.fragment.circle.CircleBaseFragment
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.WithDrawHistoryModel
import com.eldetra.app.jf.pay.dialog.TSGoodsDialog
import com.eldetra.app.jf.product.view.GoodsBuyShow
import com.eldetra.app.jf.product.view.GoodsEvaluate
import com.eldetra.app.jf.product.view.GoodsPhView
import com.eldetra.app.jf.widgets.JYAfterSalesFilterCustomView
import com.blankj.utilcode.util.ClipboardUtils
import com.yixia.camera.VideoActivity
import app.dialog.AlertDialogBuilder
import format.StringFormatter
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref
import app.util.CommonUtils

/**
 * Runs one fixed action on target, picked by caseIndex. Target must have the type that case casts
 * to, or a ClassCastException is thrown. Any caseIndex not listed (0, negative or above 28) falls to
 * the GoodsPhView case.
 */
class SwitchTask(val target: Any?, val caseIndex: Int) : Function0<Any?> {

    /**
     * Result types differ by case: Iterator for 1 and 2, a String for 20, null for 5, the called
     * method's result for 27 through 29, and Unit elsewhere. Callers must know which case they
     * built.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Returns a fresh iterator over the array rather than performing an action.
        1  -> (target as Array<out Any?>).iterator()
        2  -> (target as Iterable<*>).iterator()
        // A new dialog is created on each call and shown through the activity's fragment manager
        // with an empty tag.
        3  -> { TSGoodsDialog().apply { show((target as JYComplainDetailActivity).supportFragmentManager, "") }; Unit }
        // The isEmpty check is on a fixed non-empty literal, so the toast always follows the copy.
        // The same holds in cases 17, 23, 24 and 25.
        4  -> { ClipboardUtils.copyText((target as OrderComplainDetailBean).order.pay_sn); if (!TextUtils.isEmpty("已复制至粘贴板")) CommonUtils.showFormattedToast("已复制至粘贴板"); Unit }
        5  -> { (target as ComponentActivity).reportFullyDrawn(); null }
        6  -> { (target as DownloadPhotoAndVideoFragment).viewModel.downloadImageOrVideo(); Unit }
        // Builds a cancelable confirmation dialog. Only the positive button gets a listener,
        // ShowBigVideoClickListener with the activity and 1, so the negative button takes no extra
        // action.
        7  -> { val activity = target as ShowBigVideoActivity; AlertDialogBuilder(activity).apply { cancelable = true; type = 1; setTitle("提示"); setMessage("保存视频到本地相册吗？"); setPositiveText("确定"); positiveListener = ShowBigVideoClickListener(activity, 1); setNegativeText("取消"); negativeListener = null }.build().show(); Unit }
        // The keyboard is hidden before the view model commits.
        8  -> { (target as JYSetSecurityQuestionActivity).let { CommonUtils.hideKeyboard(it); it.viewModel.commit() }; Unit }
        9  -> { (target as AiMaterialActivity.AiTwoAdapter).bean.type; Unit }
        // Both binding fields are cast, so titleLayout must be a DrawerLayout and searchText the
        // filter view used as the drawer. Otherwise a ClassCastException is thrown.
        10 -> { (target as JYAfterSalesActivity).let { (it.binding.titleLayout as DrawerLayout).openDrawer(it.binding.searchText as JYAfterSalesFilterCustomView) }; Unit }
        11 -> { (target as DeepSearchChatAdapter).viewModel.loadChatHistory(); Unit }
        // Resets the selection to -1 and clears the messages before showing fragment 1 in
        // R.id.content. The transaction is built from the host activity's fragment manager.
        12 -> { (target as DeepSearchHomeFragment).let { f -> val act = f.requireActivity(); f.viewModel.selectedIndex = -1; f.viewModel.messages.clear(); f.viewModel.showOrAddFragment(StringFormatter.beginTransaction(act.supportFragmentManager, act.supportFragmentManager), 1, R.id.content) }; Unit }
        13 -> { (target as DeepSearchHotWordsFragment).viewModel.loadChatHistory(); Unit }
        14 -> { FineGoodsFragment.openSearch(target as FineGoodsFragment); Unit }
        // The type, size, quality and sxbdp extras are added only when currentOrder is non-null.
        // resumeState is set to R.id.modify_dimens in either case before the launcher starts
        // OrderServiceActivity.
        15 -> { (target as OrderTabFragment).let { f -> val intent = Intent(f.requireOrderActivity(), OrderServiceActivity::class.java); if (f.requireOrderActivity().currentOrder != null) { intent.putExtra("type", f.requireOrderActivity().viewModel.type); intent.putExtra("edit_size", f.requireOrderActivity().viewModel.orderBean.edit_size); intent.putExtra("quality", f.requireOrderActivity().viewModel.orderBean.quality); intent.putExtra("sxbdp", f.requireOrderActivity().viewModel.orderBean.sxbdp) }; f.requireOrderActivity().resumeState = R.id.modify_dimens; f.requireOrderActivity().launcher.launch(intent) }; Unit }
        16 -> { (target as RoughTipDialog).dismiss(); Unit }
        17 -> { ClipboardUtils.copyText((target as GoodsListItem).goods_id); if (!TextUtils.isEmpty("已复制至粘贴板")) CommonUtils.showFormattedToast("已复制至粘贴板"); Unit }
        // Starts the activity from the application's current activity, which must be non-null or
        // the !! throws.
        18 -> { (target as ADModel).let { m -> Intent().apply { putExtra("imgUrl", m.img); putExtra("goodsPrice", m.price); putExtra("titleContent", m.goods_name) }.also { i -> JFApplication.getInstance().currentActivity!!.let { ctx -> i.setClass(ctx, FindSimilarGoodsActivity::class.java); ctx.startActivity(i) } } }; Unit }
        19 -> { (target as FragmentActivity).finish(); Unit }
        // Builds a key from the fragment's voucher state and type codes. For example, codes 1 and
        // 2 give "DiscountCouponFragment-State-1-Type-2".
        20 -> (target as DiscountCouponFragment).let { String.format("%s-State-%s-Type-%s", "DiscountCouponFragment", it.voucherState.code(), it.voucherType.code()) }
        21 -> { (target as CircleBaseFragment).let { it.startActivity(Intent(it.activity, VideoActivity::class.java)) }; Unit }
        // The holder's element may be null, and then nothing is disposed.
        22 -> { (target as Ref.ObjectRef<Disposable?>).element?.dispose(); Unit }
        23 -> { ClipboardUtils.copyText((target as ReconciliationLog).lgDesc); if (!TextUtils.isEmpty("复制成功")) CommonUtils.showFormattedToast("复制成功"); Unit }
        24 -> { ClipboardUtils.copyText((target as RechargeBean).sn); if (!TextUtils.isEmpty("复制成功")) CommonUtils.showFormattedToast("复制成功"); Unit }
        25 -> { ClipboardUtils.copyText((target as WithDrawHistoryModel).sn); if (!TextUtils.isEmpty("复制成功")) CommonUtils.showFormattedToast("复制成功"); Unit }
        26 -> { (target as TSGoodsDialog).dismiss(); Unit }
        // Returns whatever the buyer-show click handler returns; case 28 does the same with the
        // comment handler.
        27 -> (target as GoodsBuyShow).onBuyerShowClick()
        28 -> (target as GoodsEvaluate).onCommentClick()
        else -> (target as GoodsPhView).openDistributionDialog()
    }
}
