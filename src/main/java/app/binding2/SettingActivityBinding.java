/*
 * Holds thirty-two views of one settings layout in final fields that the constructor assigns once;
 * getRoot returns the root view. Twenty of them are TextViews, and several rows are typed only as
 * plain View, so callers can set click listeners or visibility on those rows without a cast but
 * need one for anything more specific. The class performs no lookups and keeps no state beyond
 * these references.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of a layout, kept as the page found them.
 */
public final class SettingActivityBinding {
    /**
     * Typed as plain View, so this class makes no assumption about which layout type sits at the
     * root.
     */
    @NonNull
    public final View rootView;

    /**
     * Here bottomContentLayout is a NestedScrollView, while a field with the same name in another
     * holder of this package is a RelativeLayout. The type must be taken from each class.
     */
    @NonNull
    public final NestedScrollView bottomContentLayout;

    @NonNull
    public final Button settingBtnLogout;

    @NonNull
    public final ImageView settingIvUserLogo;

    /**
     * This row and three others are typed as plain View. Using a method that belongs to a specific
     * widget type requires a cast first.
     */
    @NonNull
    public final View settingLlAboutJf;

    @NonNull
    public final View settingLlAccountAuth;

    @NonNull
    public final ConstraintLayout settingLlAutoPlayVideoContainer;

    @NonNull
    public final View settingLlClearCache;

    @NonNull
    public final View settingLlContactService;

    /**
     * Typed as TextView, unlike the plain-View rows near it, so text can be set on it directly.
     */
    @NonNull
    public final TextView settingLlPushSetting;

    @NonNull
    public final ConstraintLayout settingRlUserInfo;

    @NonNull
    public final JYTitleBar settingTitleBar;

    /**
     * settingTvAccountAuth and settingLlAccountAuth are two separate fields, one a TextView and
     * one a plain View. Changing one does not affect the other.
     */
    @NonNull
    public final TextView settingTvAccountAuth;

    @NonNull
    public final TextView settingTvAccountSecurity;

    @NonNull
    public final TextView settingTvAdvertisingManagement;

    @NonNull
    public final TextView settingTvAppAccessibility;

    @NonNull
    public final TextView settingTvAppPermissionManage;

    @NonNull
    public final TextView settingTvAppVersion;

    @NonNull
    public final TextView settingTvAutoPlayVideo;

    @NonNull
    public final TextView settingTvCacheSize;

    @NonNull
    public final TextView settingTvContactServicePhone;

    @NonNull
    public final TextView settingTvHelpCenter;

    @NonNull
    public final TextView settingTvIDInformation;

    @NonNull
    public final TextView settingTvOrdererManage;

    @NonNull
    public final TextView settingTvPermissionToIllustrate;

    @NonNull
    public final TextView settingTvPushState;

    @NonNull
    public final TextView settingTvReceiveAddress;

    @NonNull
    public final TextView settingTvSellerManage;

    @NonNull
    public final TextView settingTvTheRecommendedManagement;

    @NonNull
    public final TextView settingTvThirdPartyShareList;

    @NonNull
    public final TextView settingTvUserName;

    @NonNull
    public final TextView settingTvUserType;

    /**
     * The constructor takes thirty-two positional arguments, twenty of them TextViews. Swapping
     * two of those TextView arguments compiles without error and stores each view in the wrong
     * field, so the call order must match the order of the parameters.
     */
    public SettingActivityBinding(@NonNull View rootView,
            @NonNull NestedScrollView bottomContentLayout,
            @NonNull Button settingBtnLogout,
            @NonNull ImageView settingIvUserLogo,
            @NonNull View settingLlAboutJf,
            @NonNull View settingLlAccountAuth,
            @NonNull ConstraintLayout settingLlAutoPlayVideoContainer,
            @NonNull View settingLlClearCache,
            @NonNull View settingLlContactService,
            @NonNull TextView settingLlPushSetting,
            @NonNull ConstraintLayout settingRlUserInfo,
            @NonNull JYTitleBar settingTitleBar,
            @NonNull TextView settingTvAccountAuth,
            @NonNull TextView settingTvAccountSecurity,
            @NonNull TextView settingTvAdvertisingManagement,
            @NonNull TextView settingTvAppAccessibility,
            @NonNull TextView settingTvAppPermissionManage,
            @NonNull TextView settingTvAppVersion,
            @NonNull TextView settingTvAutoPlayVideo,
            @NonNull TextView settingTvCacheSize,
            @NonNull TextView settingTvContactServicePhone,
            @NonNull TextView settingTvHelpCenter,
            @NonNull TextView settingTvIDInformation,
            @NonNull TextView settingTvOrdererManage,
            @NonNull TextView settingTvPermissionToIllustrate,
            @NonNull TextView settingTvPushState,
            @NonNull TextView settingTvReceiveAddress,
            @NonNull TextView settingTvSellerManage,
            @NonNull TextView settingTvTheRecommendedManagement,
            @NonNull TextView settingTvThirdPartyShareList,
            @NonNull TextView settingTvUserName,
            @NonNull TextView settingTvUserType) {
        // Arguments are copied as given, with no null or layout check.
        this.rootView = rootView;
        this.bottomContentLayout = bottomContentLayout;
        this.settingBtnLogout = settingBtnLogout;
        this.settingIvUserLogo = settingIvUserLogo;
        this.settingLlAboutJf = settingLlAboutJf;
        this.settingLlAccountAuth = settingLlAccountAuth;
        this.settingLlAutoPlayVideoContainer = settingLlAutoPlayVideoContainer;
        this.settingLlClearCache = settingLlClearCache;
        this.settingLlContactService = settingLlContactService;
        this.settingLlPushSetting = settingLlPushSetting;
        this.settingRlUserInfo = settingRlUserInfo;
        this.settingTitleBar = settingTitleBar;
        this.settingTvAccountAuth = settingTvAccountAuth;
        this.settingTvAccountSecurity = settingTvAccountSecurity;
        this.settingTvAdvertisingManagement = settingTvAdvertisingManagement;
        this.settingTvAppAccessibility = settingTvAppAccessibility;
        this.settingTvAppPermissionManage = settingTvAppPermissionManage;
        this.settingTvAppVersion = settingTvAppVersion;
        this.settingTvAutoPlayVideo = settingTvAutoPlayVideo;
        this.settingTvCacheSize = settingTvCacheSize;
        this.settingTvContactServicePhone = settingTvContactServicePhone;
        this.settingTvHelpCenter = settingTvHelpCenter;
        this.settingTvIDInformation = settingTvIDInformation;
        this.settingTvOrdererManage = settingTvOrdererManage;
        this.settingTvPermissionToIllustrate = settingTvPermissionToIllustrate;
        this.settingTvPushState = settingTvPushState;
        this.settingTvReceiveAddress = settingTvReceiveAddress;
        this.settingTvSellerManage = settingTvSellerManage;
        this.settingTvTheRecommendedManagement = settingTvTheRecommendedManagement;
        this.settingTvThirdPartyShareList = settingTvThirdPartyShareList;
        this.settingTvUserName = settingTvUserName;
        this.settingTvUserType = settingTvUserType;
    }

    /**
     * This returns the root passed to the constructor.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
