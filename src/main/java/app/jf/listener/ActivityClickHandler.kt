/*
 * Handles clicks for many screens and dialogs through one listener, choosing the action by
 * actionId and casting target to the type that action expects. A handler built with a mismatched
 * target and id fails with a ClassCastException on click. Most actions close or go back from a
 * screen. Others check permissions before saving an image, validate input before starting a
 * coroutine in the activity's lifecycleScope, run RxJava requests on the io scheduler with results
 * delivered on the main thread, or clear local sign-in state.
 */
package app.jf.listener

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.AccountDetailActivity
import com.eldetra.app.jf.activity.SimpleResponseHandler
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.RefundDetailResponseHandler
import com.eldetra.app.jf.activity.DownloadPhotoAndVideoFragment
import com.eldetra.app.jf.activity.JYBatchEvaluteActivity
import com.eldetra.app.jf.activity.JYEditActivity
import com.eldetra.app.jf.activity.JYFollowActivity
import com.eldetra.app.jf.activity.JYRefundDetailActivity
import com.eldetra.app.jf.activity.JYSecurityActivity
import com.eldetra.app.jf.activity.JYSettingActivity
import com.eldetra.app.jf.activity.JYSettingAutoPlayVideoActivity
import com.eldetra.app.jf.activity.SaveNicknameAction
import com.eldetra.app.jf.activity.RefundInfoActivity
import com.eldetra.app.jf.activity.ShopCardShareActivity
import com.eldetra.app.jf.activity.SubmitBatchEvaluation
import com.eldetra.app.jf.activity.ImageLoadTarget
import com.eldetra.app.jf.activity.account.JYRechargeActivity
import com.eldetra.app.jf.activity.account.WithdrawCashActivity
import com.eldetra.app.jf.activity.account.WithdrawHistoryListActivity
import com.eldetra.app.jf.activity.account.distribution.MyDistributionForwardingActivity
import com.eldetra.app.jf.activity.account.SubmitRechargeCoroutine
import com.eldetra.app.jf.activity.account.security.EmailChangeSuccessActivity
import com.eldetra.app.jf.activity.account.security.JYSetSecurityQuestionActivity
import com.eldetra.app.jf.activity.fabric.JYFocusMarketActivity
import com.eldetra.app.jf.activity.fabric.JYSearchFabricActivity
import com.eldetra.app.jf.activity.fabric.JYStoreSearchFabricActivity
import com.eldetra.app.jf.activity.login.JYAgreementActivity
import com.eldetra.app.jf.activity.login.JYCountrySelectActivity
import com.eldetra.app.jf.activity.newConfirmOrder.JYChooseGiftWrappingActivity
import com.eldetra.app.jf.activity.newConfirmOrder.JYEditorPlaceOrderActivity
import com.eldetra.app.jf.activity.newConfirmOrder.JYSenderActivity
import com.eldetra.app.jf.activity.newConfirmOrder.NewChangeSpecActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ContactChanger
import com.eldetra.app.jf.bean.ContactBean
import com.eldetra.app.jf.event.SignOutEvent
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.tools.checkbigimage.ImagePreviewActivity
import com.eldetra.app.jf.widgets.ClearEditText
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.bumptech.glide.Glide
import com.dmcbig.mediapicker.PickerActivity
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.launch

import app.dialog.ConfirmDialog

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.CommonUtils
import app.util.CallbackObserver
import app.event.EventBus

/**
 * target holds the object the chosen action works on, and actionId picks the branch in onClick;
 * both are fixed at construction.
 */
class ActivityClickHandler(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {

    /**
     * Uses the dialog as target with action 18, so a click dismisses that dialog; the activity
     * argument is not stored.
     */
    constructor(activity: WithdrawCashActivity, dialog: ConfirmDialog) : this(dialog, 18)

    /**
     * Any actionId not matched below falls to the else branch, which expects a
     * NewChangeSpecActivity.
     */
    override fun onClick(v: View) {
        when (actionId) {
            // Hands the application instance and the clicked view to a static helper on
            // JFApplication.
            0 -> JFApplication.logoutOnWarningClick(target as JFApplication, v)
            1 -> {
                (target as MyDistributionForwardingActivity).loadingHelper.dismiss()
            }
            2 -> {
                val previewCode = ImagePreviewActivity.DEFAULT_CODE
                val activity = target as ImagePreviewActivity
                // Detects HarmonyOS through its BuildEx class
                val manufacturer = try {
                    val aClass=Class.forName("com.huawei.system.BuildEx")
                    val method=aClass.getMethod("getOsBrand")
                    // The method is static, so the receiver passed to invoke is not used as an
                    // instance.
                    method.invoke(aClass).toString().equals("harmony", true)
                }catch (th:Throwable){
                    false
                }

                // Below Android 10, or HarmonyOS API version 6, saving needs the storage permission
                if (!manufacturer) {
                    // SDK 29 is Android 10; checkSelfPermission returns 0 when the permission is
                    // granted, so a non-zero result asks for it with request code 1 instead of
                    // saving.
                    if (Build.VERSION.SDK_INT<29) {
                        val previewContext = activity.context
                        if (ContextCompat.checkSelfPermission(previewContext,"android.permission.WRITE_EXTERNAL_STORAGE")!=0){
                            ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),1)
                        }else{
                            activity.saveImage()
                        }
                    } else {
                        activity.saveImage()
                    }
                }else{
                    // Starts at "0", so a failed lookup or an empty property is treated as API
                    // version 0 and takes the permission path. Example: a property of "5" gives 5,
                    // below 6, so the permission is checked; "6" saves at once.
                    var s="0"
                    try {
                        val cls=Class.forName("android.os.SystemProperties")
                        val anyList=ArrayList<Any>()
                        anyList.add("hw_sc.build.os.apiversion")
                        // Calls the static SystemProperties.get(String) through reflection, with
                        // the property key as the only argument.
                        val obj=cls.getDeclaredMethod("get", String::class.java).invoke(
                            cls,
                            *anyList.toTypedArray()
                        )
                        if (TextUtils.isEmpty(obj as String)){
                            s="0"
                        }else{
                            s=obj as String
                        }
                    }catch (th:Throwable){
                        th.printStackTrace()
                    }
                    val apiVersion = s.toInt()
                    if (apiVersion<6) {
                        val previewContext = activity.context
                        if (ContextCompat.checkSelfPermission(previewContext,"android.permission.WRITE_EXTERNAL_STORAGE")!=0){
                            ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),1)
                        }else{
                            activity.saveImage()
                        }
                    } else {
                        activity.saveImage()
                    }
                }
            }
            3 -> {
                val pickerCode = PickerActivity.DEFAULT_CODE
                val pickerActivity = target as PickerActivity
                // Without a rationale to show, the user has to grant the permission in the app settings
                if (!ActivityCompat.shouldShowRequestPermissionRationale(pickerActivity,"android.permission.READ_MEDIA_IMAGES")) {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // A "package" URI holding this app's package name makes the settings intent
                    // open this app's page.
                    intent.data = Uri.fromParts("package", pickerActivity.packageName, null)
                    pickerActivity.startActivityForResult(intent, 301)
                } else {
                    ActivityCompat.requestPermissions(pickerActivity, arrayOf("android.permission.READ_MEDIA_IMAGES"), 301)
                }
            }
            4 -> {
                val agreementMode = JYAgreementActivity.DEFAULT_MODE
                val jYAgreementActivity = target as JYAgreementActivity
                // MAIN with the HOME category brings up the launcher, moving the app to the
                // background without finishing this activity.
                jYAgreementActivity.startActivity(Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME"))
            }
            5 -> {
                val initialState = JYCountrySelectActivity.INITIAL_STATE
                (target as JYCountrySelectActivity).finish()
            }
            6 -> {
                (target as AccountDetailActivity).onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                (target as BaseKotlinActivity).onBackPressedDispatcher.onBackPressed()
            }
            8 -> {
                (target as DownloadPhotoAndVideoFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            }
            9 -> {
                val batchEvalBinding = target as JYBatchEvaluteActivity
                val ids = batchEvalBinding.orderIds
                // With null or empty orderIds the click is ignored and nothing is submitted.
                if (ids != null && ids.isNotEmpty()) {
                    val instance= batchEvalBinding.binding!!
                    // Each rating is truncated to a whole number before being sent as text, so 3.5
                    // stars becomes "3".
                    val totalRating= (instance.rtTotalgoods as RatingBar).rating.toInt().toString()
                    val descRating= (instance.rtEvaluteGood as RatingBar).rating.toInt().toString()
                    val supplyRating= (instance.rtEvaluteSupply as RatingBar).rating.toInt().toString()
                    val serviceRating= (instance.rtEvaluteService as RatingBar).rating.toInt().toString()
                    val sendRating= (instance.rtEvaluteSend as RatingBar).rating.toInt().toString()
                    batchEvalBinding.addRefreshImage()
                    // The submission runs in the activity's lifecycleScope, so it is cancelled if
                    // the activity is destroyed; the SubmitBatchEvaluation object is built and
                    // then invoked.
                    batchEvalBinding.lifecycleScope.launch { SubmitBatchEvaluation(batchEvalBinding,totalRating,descRating,supplyRating,serviceRating,sendRating)() }
                }
            }
            10 -> {
                val jYEditActivity = target as JYEditActivity
                // Trims the field's text; null text becomes an empty string, which takes the
                // prompt branch below.
                val j= (jYEditActivity.edit_title_bar.c as ClearEditText).text?.toString()?.let {
                    it.trim().toString()
                } ?: ""
                if (j.isNotEmpty()) {
                    when (jYEditActivity.editMode) {
                        1 -> {
                            // Mode 1 accepts 2 to 12 characters inclusive: "ab" passes, a single
                            // character or 13 characters shows the length toast.
                            if (j.length in 2..12) {
                                jYEditActivity.addRefreshImage()
                                jYEditActivity.lifecycleScope.launch { SaveNicknameAction(jYEditActivity,j).run() }
                            } else {
                                CommonUtils.showFormattedToastAlt("昵称长度需大于2，不超过12!")
                            }
                        }
                        2 -> {
                            jYEditActivity.addRefreshImage()
                            jYEditActivity.lifecycleScope.launch { SaveNicknameAction(jYEditActivity,"").run() }
                        }
                        else -> {}
                    }
                }else {
                    // Empty input shows a prompt chosen by editMode; other modes do nothing.
                    when (jYEditActivity.editMode) {
                        1 -> {
                            CommonUtils.showFormattedToastAlt("请输入昵称!")
                        }
                        2 -> {
                            CommonUtils.showFormattedToastAlt("请输入手机号码!")
                        }
                        else -> {}
                    }
                }
            }
            11 -> {
                (target as JYFollowActivity).finish()
            }
            12 -> {
                val jYRefundDetailActivity = target as JYRefundDetailActivity
                // refundId must be non-null here, or the !! throws before any request starts.
                jYRefundDetailActivity.showLoadingDialog()
                jYRefundDetailActivity.run {
                    // The request runs on the io scheduler and its result reaches the
                    // RefundDetailResponseHandler on the main thread, so the handler can update
                    // views.
                    shoppingCartService.cancelOrderRefund(refundId!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CallbackObserver<ApiResponse<Any>>(RefundDetailResponseHandler(jYRefundDetailActivity,1)))
                }
            }
            13 -> {
                target as JYSettingActivity
                // Local sign-out below runs at once and does not wait for this logout request to
                // finish.
                target.userService.logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackObserver<ApiResponse<Any>>(SimpleResponseHandler(5)))
                // The dialog may be null or already hidden; it is dismissed only while showing.
                val li: Dialog? = target.logoutDialog
                if (li != null) {
                    if (li.isShowing) {
                        li.dismiss()
                    }
                }
                // Overwrites the stored AccessToken, clears the in-memory account, notifies
                // subscribers through SignOutEvent, and ends the analytics profile.
                MMKV.defaultMMKV().encode("AccessToken", "")
                JFApplication.getInstance().account = null
                EventBus.getDefault().post(SignOutEvent(true))
                MobclickAgent.onProfileSignOff()
            }
            14 -> {
                val defaultMode = JYSettingAutoPlayVideoActivity.DEFAULT_MODE
                (target as JYSettingAutoPlayVideoActivity).finish()
            }
            15 -> {
                val DEFAULT_VALUE = RefundInfoActivity.DEFAULT_VALUE
                (target as RefundInfoActivity).run {
                    addRefreshImage()
                    submitRefund()
                }
            }
            16 -> {
                target as ShopCardShareActivity
                val k = target.cardUrl
                // Runs only when cardUrl is non-null and non-empty.
                if (k?.isNotEmpty() == true) {
                    target.addRefreshImage()
                    // Glide.with(activity) ties the load to that activity's lifecycle; the image
                    // is decoded as a Bitmap with no animation and delivered to ImageLoadTarget
                    // with code 3.
                    Glide.with(target as ShopCardShareActivity).asBitmap().load(target.cardUrl).dontAnimate().into(ImageLoadTarget(target,3))
                }
            }
            17 -> {
                target as JYRechargeActivity
                (target.binding!!.h as TextView).isEnabled = false
                (target.binding!!.f as JYLoadingView).visibility = View.VISIBLE
                // The two binding updates happen on the main thread before the recharge coroutine
                // starts in lifecycleScope.
                target.lifecycleScope.launch { SubmitRechargeCoroutine(target)() }
            }
            18 -> {
                (target as ConfirmDialog).dismiss()
            }
            19 -> {
                target as WithdrawHistoryListActivity
                // With no popupMenu set, the click does nothing; otherwise the menu is anchored at
                // the clicked view.
                target.popupMenu?.apply {
                    // alignment is set before show so the menu opens with it.
                    alignment = 1
                    show(v)
                }
            }
            20 -> (target as SeeMoreDialog).dismiss()
            21 -> {
                (target as EmailChangeSuccessActivity).apply {
                    // Opens the security screen on top of this one without finishing it.
                    startActivity(Intent(target,JYSecurityActivity::class.java))
                }
            }
            22 -> {
                (target as JYSetSecurityQuestionActivity).finish()
            }
            23 -> {
                val DEFAULT_CODE4 = JYFocusMarketActivity.DEFAULT_CODE4
                target as JYFocusMarketActivity
            }
            24 -> {
                target as JYSearchFabricActivity
                val historyFlowLayout = target.mHeaderHistoryFlowLayout
                // Toggles between the limited and full history: limited becomes full with an up
                // arrow, full becomes limited with a down arrow. The as? cast skips the icon
                // change when that view is not an ImageView.
                if (historyFlowLayout.isLimited) {
                    historyFlowLayout.setLimit(false)
                    val s = target.mHeaderHistoryFlowLayout.showAllHistoryView as? ImageView
                    s?.setImageResource(R.drawable.ic_search_history_arrow_up)
                } else {
                    historyFlowLayout.setLimit(true)
                    val s = target.mHeaderHistoryFlowLayout.showAllHistoryView as? ImageView
                    s?.setImageResource(R.drawable.ic_search_history_arrow_down)
                }
                // Requests a new layout so the flow layout is measured again under the new limit.
                target.mHeaderHistoryFlowLayout.requestLayout()
            }
            25 -> {
                target as JYStoreSearchFabricActivity
                // The binding's titleBar is used as a TagFlowLayout and toggled the same way as
                // the history layout in action 24.
                val singleInt = target.binding!!.titleBar as TagFlowLayout
                if (singleInt.isLimited) {
                    singleInt.setLimit(false)
                    (singleInt.showAllHistoryView as? ImageView)
                        ?.setImageResource(R.drawable.ic_search_history_arrow_up)
                } else {
                    singleInt.setLimit(true)
                    (singleInt.showAllHistoryView as? ImageView)
                        ?.setImageResource(R.drawable.ic_search_history_arrow_down)
                }
                singleInt.requestLayout()
            }
            26 -> {
                (target as JYChooseGiftWrappingActivity).finish()
            }
            27 -> {
                val defaultFlag = JYEditorPlaceOrderActivity.defaultFlag
                target as JYEditorPlaceOrderActivity
                // Checks run in order: empty name, empty phone, then phone format; the first
                // failure shows its toast and stops.
                if ((target.mBinding.nameInput as EditText).text?.toString()?.let { it.trim().toString() }.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast("请输入姓名!")
                }else{
                    if ((target.mBinding.phoneInput as EditText).text?.toString()?.let { it.trim().toString() }.isNullOrEmpty()) {
                        CommonUtils.showFormattedToast("请输入联系号码!")
                    }else{
                        // The trimmed phone text must pass CommonUtils.matchesEmpty before
                        // anything is saved.
                        if (!CommonUtils.matchesEmpty((target.mBinding.phoneInput as EditText).text.toString().trim())) {
                            CommonUtils.showFormattedToast("请输入正确的手机号码或电话号码!")
                        }else{
                            (target.mBinding.loadingView as JYLoadingView).visibility = View.VISIBLE
                            (target.mBinding.confirmButton as Button).isEnabled = false
                            // A ContactBean is created only when none exists, so an existing
                            // contact keeps its other fields; cname and name both get the same
                            // trimmed name.
                            if (target.contact == null){
                                target.contact = ContactBean()
                            }
                            target.contact!!.cname = (target.mBinding.nameInput as EditText).text.toString().trim()
                            target.contact!!.name = (target.mBinding.nameInput as EditText).text.toString().trim()
                            target.contact!!.tel = (target.mBinding.phoneInput as EditText).text.toString().trim()
                            target.contact!!.apply {
                                // ContactChanger runs in the activity's lifecycleScope with the
                                // updated contact.
                                target.lifecycleScope.launch { ContactChanger(target,target.contact!!).change() }
                            }
                        }
                    }
                }
            }
            28 -> {
                val DEFAULT_INT = JYSenderActivity.DEFAULT_INT
                (target as JYSenderActivity).run {
                    // The result is set before finish so the calling screen receives
                    // RESULT_CANCELED.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            else -> {
                target as NewChangeSpecActivity
                // The keyboard is hidden before the activity finishes.
                CommonUtils.hideKeyboard(target)
                target.finish()
            }
        }
    }
}
