/*
 * Runs the account settings screen. It builds its views, fills each row from the cached account,
 * the notification switch, stored preferences and the image cache size, and sends each tap to
 * another screen, a web page, system settings, cache clearing or a logout dialog. Order matters
 * here. setContentView must create binding before any other method reads it, init fills the rows
 * that are set once, and onResume refreshes the rows that can change while the user is away. Two
 * EventBus subscribers redraw the account rows when account data changes.
 */
package com.eldetra.app.jf.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity;
import com.eldetra.app.jf.activity.account.verify.VerifyInfoInCheckingActivity;
import com.eldetra.app.jf.activity.newConfirmOrder.JYAddressReceiptActivity;
import com.eldetra.app.jf.activity.newConfirmOrder.JYEditorPlaceOrderActivity;
import com.eldetra.app.jf.activity.newConfirmOrder.JYSenderActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.bean.ContactBean;
import com.eldetra.app.jf.event.RefreshIsCheckedEvent;
import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.UserService;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.blankj.utilcode.util.ColorUtils;
import com.tencent.mmkv.MMKV;

import accessibility.AccessibilityUtil;
import app.binding2.SettingActivityBinding;
import app.dialog.ConfirmDialog;
import app.event.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.app.NotificationManagerCompat;
import url.UrlBuilder;
import app.util.CommonUtils;
import app.util.IoExecutor;
import views.ViewFinder;
import app.dialog.AlertDialogBuilder;

import java.io.File;
import java.math.BigDecimal;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen. Views are bound by hand in setContentView, every clickable row is routed to
 * onClick, and the screen stays registered on EventBus from init until onDestroy so user-info
 * refresh events can reach it.
 */
public class JYSettingActivity extends JYBaseActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds every view found in setContentView. It stays null until that method finishes without
     * throwing, and every other method that reads it depends on that having happened first.
     */
    public SettingActivityBinding binding;
    /**
     * Created on the first logout tap and kept, so later taps show the same dialog instead of
     * building new ones. onDestroy dismisses it if it is still on screen.
     */
    public ConfirmDialog logoutDialog;
    /**
     * Retrofit service proxy, created once per activity instance when the object is constructed.
     */
    public final UserService userService =
            RetrofitHelper.INSTANCE.getService().create(UserService.class);


    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     */
    public static void deleteRecursively(String dir) {
        // Works depth first: children are handled before their parent, so a directory is removed
        // only once it is empty. A null or empty path returns at once without touching the disk.
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        try {
            File file = new File(dir);
            if (file.isDirectory()) {
                // listFiles returns null for a directory that cannot be listed. The loop then
                // throws and this call's catch ends it. Each recursive call has its own try, so a
                // failure deep in the tree does not stop the siblings at higher levels.
                for (File subFile : file.listFiles()) {
                    deleteRecursively(subFile.getAbsolutePath());
                }
            }
            // The type is checked again after the recursion. A directory is deleted only if
            // listing it again finds nothing, so one child that could not be deleted keeps every
            // directory above it.
            if (!file.isDirectory()) {
                // 如果是文件，删除
                file.delete();
            } else {
                // 目录
                if (file.listFiles().length == 0) {
                    // 目录下没有文件或者目录，删除
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sums file lengths under folder recursively. If folder is missing or cannot be listed,
     * listFiles gives null and the loop throws. The catch keeps whatever was summed so far, so a
     * missing folder counts as 0.
     */
    public static long calculateFolderSize(File folder) {
        long size = 0;
        try {
            for (File file : folder.listFiles()) {
                if (file.isDirectory()) {
                    // Each subfolder is totalled by its own call with its own catch. An error
                    // inside one subfolder loses only the rest of that subfolder, not the caller's
                    // running sum.
                    size += calculateFolderSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return size;
    }


    /**
     * Divides by powers of 1024 and picks the largest unit whose quotient is at least 1, then
     * rounds half up to two decimals. For example, 1536 gives result1 = 1.5, which is not below 1,
     * and result2 = 1536 / 1048576, which is below 1, so the result is "1.50KB".
     */
    public static String formatFileSize(double fileS) {
        String fileSizeString;
        double kb = 1024;
        double mb = (kb * 1024);
        double gb = (mb * 1024);
        double tb = (gb * 1024);
        double result1 = fileS / kb;

        if (result1 < 1) {// 不足1KB
            // Below 1024 the raw double is concatenated with no rounding, so 512 prints as
            // "512.0Byte" and 0 as "0.0Byte".
            fileSizeString = fileS + "Byte";
        } else {
            double result2 = fileS / mb;
            if (result2 < 1) {// 不足1MB
                // new BigDecimal(double) keeps the exact binary value of the quotient, and
                // setScale(2, HALF_UP) then rounds it. toPlainString keeps exponent notation out
                // of the label.
                BigDecimal bigDecimal = new BigDecimal(result1);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                String rst = bigDecimal.toPlainString();
                fileSizeString = rst + "KB";
            } else {
                double result3 = fileS / gb;
                if (result3 < 1) {// 不足1GB
                    BigDecimal bigDecimal = new BigDecimal(result2);
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    String rst = bigDecimal.toPlainString();
                    fileSizeString = rst + "MB";
                } else {
                    double result4 = fileS / tb;
                    if (result4 < 1) {// 不足1TB
                        BigDecimal bigDecimal = new BigDecimal(result3);
                        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        String rst = bigDecimal.toPlainString();
                        fileSizeString = rst + "GB";
                    } else {
                        // Anything of 1024 TB or more stays in TB, so the number before the unit
                        // can go above 1024 here.
                        BigDecimal bigDecimal = new BigDecimal(result4);
                        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        String rst = bigDecimal.toPlainString();
                        fileSizeString = rst + "TB";
                    }
                }
            }
        }

        return fileSizeString;
    }

    @Override
    public final int setContentView() {
        // The view is inflated without a parent and not attached. setContentView(rootLayout)
        // attaches it only after every lookup below has succeeded.
        View root = getLayoutInflater().inflate(R.layout.setting_activity, null, false);
        // 逐个查找布局中必需的控件，缺少任一控件时抛出异常
        int id;
        // Each break leaves this labelled block and falls through to the throw after it. Only a
        // pass that finds every view reaches the return inside.
        missingId:
        {
            id = R.id.bottom_content_layout;
            NestedScrollView bottomContentLayout = (NestedScrollView) ViewFinder.find(id, root);
            if (bottomContentLayout == null) {
                break missingId;
            }
            id = R.id.setting_btn_logout;
            Button settingBtnLogout = (Button) ViewFinder.find(id, root);
            if (settingBtnLogout == null) {
                break missingId;
            }
            id = R.id.setting_iv_user_logo;
            ImageView settingIvUserLogo = (ImageView) ViewFinder.find(id, root);
            if (settingIvUserLogo == null) {
                break missingId;
            }
            // Some views, like this arrow and the label TextViews, are only checked for presence.
            // They are not passed to the binding.
            id = R.id.setting_iv_user_right_arrow;
            if ((ImageView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.setting_ll_about_jf;
            View settingLlAboutJf = ViewFinder.find(id, root);
            if (settingLlAboutJf == null) {
                break missingId;
            }
            id = R.id.setting_ll_about_jf_label;
            if ((TextView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.setting_ll_account_auth;
            View settingLlAccountAuth = ViewFinder.find(id, root);
            if (settingLlAccountAuth == null) {
                break missingId;
            }
            id = R.id.setting_ll_account_auth_label;
            if ((TextView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.setting_ll_auto_play_video_container;
            ConstraintLayout settingLlAutoPlayVideoContainer = (ConstraintLayout) ViewFinder.find(id, root);
            if (settingLlAutoPlayVideoContainer == null) {
                break missingId;
            }
            id = R.id.setting_ll_clear_cache;
            View settingLlClearCache = ViewFinder.find(id, root);
            if (settingLlClearCache == null) {
                break missingId;
            }
            id = R.id.setting_ll_clear_cache_label;
            if ((TextView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.setting_ll_contact_service;
            View settingLlContactService = ViewFinder.find(id, root);
            if (settingLlContactService == null) {
                break missingId;
            }
            id = R.id.setting_ll_contact_service_label;
            if ((TextView) ViewFinder.find(id, root) == null) {
                break missingId;
            }
            id = R.id.setting_ll_push_setting;
            TextView settingLlPushSetting = (TextView) ViewFinder.find(id, root);
            if (settingLlPushSetting == null) {
                break missingId;
            }
            id = R.id.setting_rl_user_info;
            ConstraintLayout settingRlUserInfo = (ConstraintLayout) ViewFinder.find(id, root);
            if (settingRlUserInfo == null) {
                break missingId;
            }
            id = R.id.setting_titleBar;
            JYTitleBar settingTitleBar = (JYTitleBar) ViewFinder.find(id, root);
            if (settingTitleBar == null) {
                break missingId;
            }
            id = R.id.setting_tv_account_auth;
            TextView settingTvAccountAuth = (TextView) ViewFinder.find(id, root);
            if (settingTvAccountAuth == null) {
                break missingId;
            }
            id = R.id.setting_tv_account_security;
            TextView settingTvAccountSecurity = (TextView) ViewFinder.find(id, root);
            if (settingTvAccountSecurity == null) {
                break missingId;
            }
            id = R.id.setting_tv_advertising_management;
            TextView settingTvAdvertisingManagement = (TextView) ViewFinder.find(id, root);
            if (settingTvAdvertisingManagement == null) {
                break missingId;
            }
            id = R.id.setting_tv_app_accessibility;
            TextView settingTvAppAccessibility = (TextView) ViewFinder.find(id, root);
            if (settingTvAppAccessibility == null) {
                break missingId;
            }
            id = R.id.setting_tv_app_permission_manage;
            TextView settingTvAppPermissionManage = (TextView) ViewFinder.find(id, root);
            if (settingTvAppPermissionManage == null) {
                break missingId;
            }
            id = R.id.setting_tv_app_version;
            TextView settingTvAppVersion = (TextView) ViewFinder.find(id, root);
            if (settingTvAppVersion == null) {
                break missingId;
            }
            id = R.id.setting_tv_auto_play_video;
            TextView settingTvAutoPlayVideo = (TextView) ViewFinder.find(id, root);
            if (settingTvAutoPlayVideo == null) {
                break missingId;
            }
            id = R.id.setting_tv_cache_size;
            TextView settingTvCacheSize = (TextView) ViewFinder.find(id, root);
            if (settingTvCacheSize == null) {
                break missingId;
            }
            id = R.id.setting_tv_contact_service_phone;
            TextView settingTvContactServicePhone = (TextView) ViewFinder.find(id, root);
            if (settingTvContactServicePhone == null) {
                break missingId;
            }
            id = R.id.setting_tv_help_center;
            TextView settingTvHelpCenter = (TextView) ViewFinder.find(id, root);
            if (settingTvHelpCenter == null) {
                break missingId;
            }
            id = R.id.setting_tv_ID_information;
            TextView settingTvIDInformation = (TextView) ViewFinder.find(id, root);
            if (settingTvIDInformation == null) {
                break missingId;
            }
            id = R.id.setting_tv_orderer_manage;
            TextView settingTvOrdererManage = (TextView) ViewFinder.find(id, root);
            if (settingTvOrdererManage == null) {
                break missingId;
            }
            id = R.id.setting_tv_permission_to_illustrate;
            TextView settingTvPermissionToIllustrate = (TextView) ViewFinder.find(id, root);
            if (settingTvPermissionToIllustrate == null) {
                break missingId;
            }
            id = R.id.setting_tv_push_state;
            TextView settingTvPushState = (TextView) ViewFinder.find(id, root);
            if (settingTvPushState == null) {
                break missingId;
            }
            id = R.id.setting_tv_receive_address;
            TextView settingTvReceiveAddress = (TextView) ViewFinder.find(id, root);
            if (settingTvReceiveAddress == null) {
                break missingId;
            }
            id = R.id.setting_tv_seller_manage;
            TextView settingTvSellerManage = (TextView) ViewFinder.find(id, root);
            if (settingTvSellerManage == null) {
                break missingId;
            }
            id = R.id.setting_tv_the_recommended_management;
            TextView settingTvTheRecommendedManagement = (TextView) ViewFinder.find(id, root);
            if (settingTvTheRecommendedManagement == null) {
                break missingId;
            }
            id = R.id.setting_tv_third_party_share_list;
            TextView settingTvThirdPartyShareList = (TextView) ViewFinder.find(id, root);
            if (settingTvThirdPartyShareList == null) {
                break missingId;
            }
            id = R.id.setting_tv_user_name;
            TextView settingTvUserName = (TextView) ViewFinder.find(id, root);
            if (settingTvUserName == null) {
                break missingId;
            }
            id = R.id.setting_tv_user_type;
            TextView settingTvUserType = (TextView) ViewFinder.find(id, root);
            if (settingTvUserType == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a LinearLayout. Any other root
            // type throws ClassCastException here.
            LinearLayout rootLayout = (LinearLayout) root;
            // binding is assigned only after all lookups have succeeded, so it is never seen with
            // some views missing.
            binding = new SettingActivityBinding(rootLayout, bottomContentLayout, settingBtnLogout,
                    settingIvUserLogo, settingLlAboutJf, settingLlAccountAuth,
                    settingLlAutoPlayVideoContainer, settingLlClearCache, settingLlContactService,
                    settingLlPushSetting, settingRlUserInfo, settingTitleBar, settingTvAccountAuth,
                    settingTvAccountSecurity, settingTvAdvertisingManagement, settingTvAppAccessibility,
                    settingTvAppPermissionManage, settingTvAppVersion, settingTvAutoPlayVideo,
                    settingTvCacheSize, settingTvContactServicePhone, settingTvHelpCenter,
                    settingTvIDInformation, settingTvOrdererManage, settingTvPermissionToIllustrate,
                    settingTvPushState, settingTvReceiveAddress, settingTvSellerManage,
                    settingTvTheRecommendedManagement, settingTvThirdPartyShareList, settingTvUserName,
                    settingTvUserType);
            setContentView(rootLayout);
            // The value is always 0. Success shows only in binding being set and the content view
            // attached.
            return 0;
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view readably.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void findViews() {
    }

    @Override
    public final View getBottomInsetView() {
        // These overrides read binding, so they throw NullPointerException if called before
        // setContentView has completed.
        return binding.bottomContentLayout;
    }

    @Override
    public final View getReturnView() {
        return binding.settingTitleBar;
    }

    @Override
    public final boolean returnViewUsePadding() {
        return true;
    }

    @Override
    public final void onActivityPageStart() {
    }

    @Override
    public final void onActivityPageEnd() {
    }

    @Override
    public final void setViewListener() {
        // The title bar's back image is wired through its own setter. onClick matches it by
        // R.id.iv_titleBar_left_img, not by a setting_ id.
        binding.settingTitleBar.setLeftImageViewOnClickListener(this);
        binding.settingRlUserInfo.setOnClickListener(this);
        binding.settingTvReceiveAddress.setOnClickListener(this);
        binding.settingTvSellerManage.setOnClickListener(this);
        binding.settingTvOrdererManage.setOnClickListener(this);
        binding.settingLlAccountAuth.setOnClickListener(this);
        binding.settingTvAccountSecurity.setOnClickListener(this);
        binding.settingLlContactService.setOnClickListener(this);
        binding.settingTvHelpCenter.setOnClickListener(this);
        binding.settingLlClearCache.setOnClickListener(this);
        binding.settingLlAboutJf.setOnClickListener(this);
        binding.settingTvPermissionToIllustrate.setOnClickListener(this);
        binding.settingTvThirdPartyShareList.setOnClickListener(this);
        binding.settingTvIDInformation.setOnClickListener(this);
        binding.settingTvAdvertisingManagement.setOnClickListener(this);
        binding.settingTvTheRecommendedManagement.setOnClickListener(this);
        binding.settingTvAppPermissionManage.setOnClickListener(this);
        binding.settingTvAppAccessibility.setOnClickListener(this);
        binding.settingLlPushSetting.setOnClickListener(this);
        binding.settingBtnLogout.setOnClickListener(this);
        // Each registered view must have a matching branch in onClick. An id with no branch makes
        // the tap do nothing.
        binding.settingLlAutoPlayVideoContainer.setOnClickListener(this);
    }

    /**
     * 主动更新通知显示情况
     *
     * @param context 上下文
     */
    public final void updateAutoStartStatus(Context context) {
        // If the notification check throws, the row falls back to the "not
        // enabled" text. The binding null check covers only the normal path.
        try {
            // 读取通知是否开启
            if (binding != null) {
                // areNotificationsEnabled reflects the app-wide switch in system settings. That is
                // why onResume calls this each time the screen comes back, for example after the
                // push row sent the user to system settings.
                NotificationManagerCompat supportSDK30 = NotificationManagerCompat.from(context);
                if (supportSDK30.areNotificationsEnabled()) {
                    binding.settingTvPushState.setText("已开启");
                } else {
                    binding.settingTvPushState.setText("未开启，去\"设置\"修改");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            binding.settingTvPushState.setText("未开启，去\"设置\"修改");
        }
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        // 退出广播接受器
        addBaseLogoutBroadcastReceiver();

        // Draws the cached account once at startup. Later changes arrive through the two
        // subscribers near the end of the class.
        refreshUserInfo();

        //设置资源大小
        try {
            // Measures the internal cache folder Glide uses by default for its disk cache. Traced
            // for a missing folder: listFiles gives null, the size is 0, and formatFileSize(0)
            // gives the text "已使用0.0Byte".
            File cacheDir = new File(getCacheDir() + "/image_manager_disk_cache");
            long size = calculateFolderSize(cacheDir);
            String cacheSize = formatFileSize(size);
            binding.settingTvCacheSize.setText("已使用" + cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView appVersion = binding.settingTvAppVersion;
        // Shows the version name from CommonUtils with a "V" prefix.
        SharedHelpers.setPrefixedText("V", CommonUtils.getVersionName(appVersion.getContext()), appVersion);
        binding.settingLlContactService.setVisibility(View.VISIBLE);
        // The dial branch in onClick reads this text back, so this line is what gives the phone
        // row a number to dial.
        binding.settingTvContactServicePhone.setText(R.string.customer_service_telephone_numbers);
    }

    @Override
    public void onClick(View view) {
        // Matches the tapped view's id in one if-else chain, so each tap runs at most one branch.
        int id = view.getId();
        if (id == R.id.iv_titleBar_left_img) {// 返回按键
            finish();
        } else if (id == R.id.setting_rl_user_info) {// 进入用户资料
            Intent personalInfo = new Intent(view.getContext(), JYPersonalInfoActivity.class);
            startActivity(personalInfo);
        } else if (id == R.id.setting_tv_receive_address) {//进入收货人管理
            Intent addNewAddressIntent =
                    new Intent(view.getContext(), JYAddressReceiptActivity.class);
            addNewAddressIntent.putExtra("intent_from_where", 84);
            startActivity(addNewAddressIntent);
        } else if (id == R.id.setting_tv_seller_manage) {//进入发货人管理
            Intent addNewAddressIntent =
                    new Intent(view.getContext(), JYSenderActivity.class);
            addNewAddressIntent.putExtra("intent_key_manager_state",
                    true);// 代表发货人管理
            startActivity(addNewAddressIntent);
        } else if (id == R.id.setting_tv_orderer_manage) {//下单人管理
            // Returns without feedback when no account is cached, because the ContactBean below is
            // built from the account.
            if (JFApplication.getInstance().getAccount() == null) {
                return;
            }
            Intent addNewAddressIntent =
                    new Intent(view.getContext(), JYEditorPlaceOrderActivity.class);
            addNewAddressIntent.putExtra("intent_key_post_event",
                    false);// 不需要发送事件
            // 由于获取到的是PersonModel，需要转换成ContactBean
            ContactBean orderContactBean = new ContactBean();
            // The account's order name and phone are copied into a ContactBean because the next
            // screen takes that type, not a PersonModel.
            orderContactBean.setName(JFApplication.getInstance().getAccount().getOrder_cname());
            orderContactBean.setTel(JFApplication.getInstance().getAccount().getOrder_tel());
            addNewAddressIntent.putExtra("intent_key_place_order_info_model",
                    orderContactBean);
            startActivity(addNewAddressIntent);
        } else if (id == R.id.setting_ll_account_auth) {// 账户认证
            PersonModel account = JFApplication.getInstance().getAccount();
            if (account != null) {
                // Only status "0" or "1" opens a screen. "2" or any other value makes this tap do
                // nothing.
                if (TextUtils.equals("0", account.getCheck_status())) {// 未认证
                    startActivity(new Intent(mContext, NewVerifyActivity.class));
                } else if (TextUtils.equals("1", account.getCheck_status())) {// 正在审核
                    Intent checkingInfo = new Intent(mContext, VerifyInfoInCheckingActivity.class);
                    startActivity(checkingInfo);
                }
            }
        } else if (id == R.id.setting_tv_account_security) {//账户安全
            Intent intent = new Intent(view.getContext(), JYSecurityActivity.class);
            startActivity(intent);
        } else if (id == R.id.setting_ll_contact_service) {// 联系客服
            // Does nothing while the phone text is empty. ACTION_DIAL only fills in the dialer and
            // does not place the call, so no call permission is needed.
            if (binding != null && !TextUtils.isEmpty(binding.settingTvContactServicePhone.getText())) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(
                        "tel:" + binding.settingTvContactServicePhone.getText().toString())).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (id == R.id.setting_tv_help_center) {// 帮助中心
            Intent intent = new Intent(view.getContext(), HelpCenterActivity.class);
            startActivity(intent);
        } else if (id == R.id.setting_ll_about_jf) {// 关于我们
            Intent intent = new Intent(view.getContext(), AboutNineOneActivity.class);
            startActivity(intent);
        } else if (id == R.id.setting_tv_permission_to_illustrate) {// 应用权限说明
            JYWebH5Activity
                    .startPage(view.getContext(), "应用权限说明", "https://www.mall-site.example/app_rule_des.html", 0,
                            true);
        } else if (id == R.id.setting_tv_third_party_share_list) {// 第三方共享信息清单
            JYWebH5Activity
                    .startPage(view.getContext(), "第三方共享信息清单", "https://www.mall-site.example/app_share_list.html", 0,
                            true);
        } else if (id == R.id.setting_tv_ID_information) {// 证照信息
            JYWebH5Activity
                    .startPage(view.getContext(), "证照信息", "https://www.mall-site.example/default.php?act=sales&id=402", 0,
                            false);
        } else if (id == R.id.setting_tv_advertising_management) {// 广告管理
            String url = "https://www.mall-site.example/default.php?act=selfInfo&action=adv";
            // uid is appended only when an account exists and SharedHelpers.isNotSignedIn() returns false.
            if (JFApplication.getInstance().getAccount() != null &&
                    !SharedHelpers.isNotSignedIn()) {
                url += "&uid=" + JFApplication.getInstance().getAccount().getAppid();
            }
            // uid above is joined with a plain "&" because the base URL already carries a query
            // string. The URL is then passed through UrlBuilder.buildUrl with the stored
            // advertisingState value, which defaults to "1" when nothing was saved.
            url = UrlBuilder.buildUrl(url, "&advertisingState=",
                    MMKV.defaultMMKV().decodeString("advertisingState", "1"));
            JYWebH5Activity.startPage(view.getContext(), "广告管理", url, 0, false);
        } else if (id == R.id.setting_tv_the_recommended_management) {// 个性化推荐管理
            String url = "https://www.mall-site.example/default.php?act=selfInfo&action=recommend";
            if (JFApplication.getInstance().getAccount() != null &&
                    !SharedHelpers.isNotSignedIn()) {
                url += "&uid=" + JFApplication.getInstance().getAccount().getAppid();
            }
            // Follows the same steps as the advertising row, but with the directedPush value
            // (default "1") under the is_self key.
            url = UrlBuilder.buildUrl(url, "&is_self=",
                    MMKV.defaultMMKV().decodeString("directedPush", "1"));
            JYWebH5Activity.startPage(view.getContext(), "个性化推荐管理", url, 0, false);
        } else if (id == R.id.setting_ll_clear_cache) {// 清除缓存
            try {
                // For each file still in the image temp dir, its media-store entry is removed
                // first, while the file can still be listed. Only then is the app directory
                // deleted recursively.
                if (mContext != null) {
                    // 删除下载的文件
                    File[] listFiles = CommonUtils.getImageTempDir(mContext).listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        for (int i = 0; i < listFiles.length; i++) {
                            CommonUtils.deleteImageFromMediaStore(mContext,
                                    listFiles[i].getPath());
                        }
                    }
                    CommonUtils.deleteRecursively(CommonUtils.getAppDir(mContext));
                }
                try {
                    // 主线程中不能清除磁盘缓存，交给后台线程
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // This runs on another thread, so the disk cache may still be clearing
                        // when the toast and the 0B label below appear.
                        IoExecutor.execute(() -> Glide.get(this).clearDiskCache());
                    } else {
                        Glide.get(this).clearDiskCache();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Glide requires clearMemory on the main thread, so a call from any other
                    // thread skips the memory clear entirely.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Glide.get(this).clearMemory();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also deletes a folder of the same name under the external cache. If
                // getExternalCacheDir returns null, the path becomes
                // "null/image_manager_disk_cache", which does not exist, and nothing is deleted.
                deleteRecursively(getExternalCacheDir() + "/image_manager_disk_cache");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The toast and the 0B label show even if a step above threw, because each failure is
            // caught and only printed.
            showBaseToast("清空成功");
            if (binding != null) {
                int defaultValue = AccessibilityUtil.defaultValue;
                binding.settingTvCacheSize.setText("已使用0B");
            }
        } else if (id == R.id.setting_tv_app_accessibility) {// 应用辅助功能
            // When the call returns false, the toast tells the user to open the accessibility
            // settings by hand.
            if (!AccessibilityUtil.openAccessibilitySettings(mContext)) {
                CommonUtils.showToastNormal("请手动前往辅助功能开启无障碍服务");
            }
        } else if (id == R.id.setting_tv_app_permission_manage ||
                id == R.id.setting_ll_push_setting) {// 应用权限管理
            // On Android 10 and later the push row opens the app's notification settings and
            // returns. The permission row on any version, and the push row below Android 10, fall
            // through to the app details screen below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (id == R.id.setting_ll_push_setting) {
                    // 打开系统通知设置界面
                    Intent intent = SharedHelpers.newIntent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
            }
            // 打开系统应用信息界面
            String packageName = getPackageName();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI picks which app's details page the system opens.
            intent.setData(Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (id == R.id.setting_btn_logout) {// 退出登录
            if (mContext != null) {
                if (logoutDialog == null) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
                    builder.themeResId = com.evvevik.app.framework.R.style.BlackDialogStyle;
                    builder.cancelable = true;
                    builder.title = "退出登录";
                    builder.message = "是否确定要退出当前账户？";
                    builder.positiveText = builder.context.getText(com.evvevik.app.framework.R.string.ok);
                    // Only the positive button logs out. cancelable lets back close the dialog
                    // without logging out.
                    builder.positiveListener = v -> CommonUtils.logout();
                    logoutDialog = builder.build();
                }
                if (logoutDialog != null)
                    logoutDialog.show();
            }
        } else if (id == R.id.setting_ll_auto_play_video_container) {//自动播放视频
            Context context = view.getContext();
            // The context is checked before starting the auto-play screen, so a null context makes
            // the tap do nothing.
            if (context != null)
                SharedHelpers.startActivity(context, JYSettingAutoPlayVideoActivity.class);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog still on screen stops Android from reporting a leaked window as the
        // activity goes away. Unregistering stops EventBus from holding a reference to the
        // destroyed activity.
        try {
            if (logoutDialog != null && logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * MAIN_ORDERED delivers on the main thread and always queues the call, even when posted from
     * the main thread, so the refresh runs after the poster's current work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(RefreshIsCheckedEvent event) {
        if (event != null) {// 获取最新的用户资料数据
            refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshUserEvent(RefreshMainEvent event) {
        if (event != null) {
            // Only refreshWhat 200 leads to a refresh, and only while an account is cached, since
            // refreshUserInfo draws nothing without one.
            if (event.getRefreshWhat() == 200) {
                // 如果有登录信息的话，刷新用户资料
                if (JFApplication.getInstance().getAccount() != null) {
                    refreshUserInfo();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Re-read on every resume because these values can change while the user is away, for
            // example in system notification settings.
            updateAutoStartStatus(mContext);
            // 自动播放视频
            int playMode = MMKV.defaultMMKV().decodeInt("key_auto_play_goods_detail_video", 2);
            if (playMode == 1) {
                binding.settingTvAutoPlayVideo.setText("移动网络和wlan下都开启");
            } else if (playMode == 2) {
                binding.settingTvAutoPlayVideo.setText("仅在wlan下开启");
            } else {
                binding.settingTvAutoPlayVideo.setText("关闭");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新用户资料-取缓存
     */
    public final void refreshUserInfo() {
        // 获取账号信息
        PersonModel account = JFApplication.getInstance().getAccount();

        // 如果用户有登录信息-刷新个人资料展示
        if (account != null) {
            //头像
            Glide
                    .with(binding.settingIvUserLogo.getContext())
                    .load(account.getLogo())
                    .placeholder(R.drawable.ic_defaul_user_portrait_cow)
                    .fallback(R.drawable.ic_defaul_user_portrait_cow)
                    .error(R.drawable.ic_defaul_user_portrait_cow)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new CenterCrop(), new CircleCrop())
                    .into(binding.settingIvUserLogo);
            //用户类型
            if (!TextUtils.isEmpty(account.getType())) {
                // Before this line the avatar loads asynchronously through Glide, using one
                // default drawable as placeholder, as fallback for a null logo and as error image,
                // and is cropped to a circle. The type row gets a fixed prefix in front of the
                // account type.
                SharedHelpers.setPrefixedText("用户类型：", JFApplication.getInstance().getAccount().getType(),
                        binding.settingTvUserType);
            } else {
                // An empty type hides the row instead of showing the prefix alone.
                binding.settingTvUserType.setVisibility(View.GONE);
            }
            //用户昵称
            if (!TextUtils.isEmpty(account.getNickname())) {
                binding.settingTvUserName.setText(JFApplication.getInstance().getAccount().getNickname());
            } else {
                // Set to an empty string so an earlier name is not left on screen when the cached
                // account has no nickname.
                binding.settingTvUserName.setText("");
            }
            //认证状态
            if (TextUtils.equals("0", account.getCheck_status())) {// 未认证
                // For status "0" the label reads "重新认证" when refuse_reason is set and "未认证" when
                // it is empty. Each of the three known statuses sets its own text colour.
                binding.settingTvAccountAuth.setTextColor(ColorUtils.getColor(R.color.color_1a36));
                if (TextUtils.isEmpty(account.getRefuse_reason())) {
                    binding.settingTvAccountAuth.setText("未认证");
                } else {
                    binding.settingTvAccountAuth.setText("重新认证");
                }
            } else if (TextUtils.equals("1", account.getCheck_status())) {// 正在审核
                binding.settingTvAccountAuth.setTextColor(ColorUtils.getColor(R.color.color_fffa9c00));
                binding.settingTvAccountAuth.setText("正在审核");
            } else if (TextUtils.equals("2", account.getCheck_status())) {// 已认证
                // A status other than "0", "1" or "2" leaves the label's text and colour as they
                // were.
                binding.settingTvAccountAuth.setTextColor(ColorUtils.getColor(R.color.color_666));
                binding.settingTvAccountAuth.setText("已认证");
            }
        }
    }

}
