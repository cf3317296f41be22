/*
 * Builds a full-screen ad popup, loads its picture with Glide and records the day it was shown.
 * The constructor inflates the layout, finds the close icon and the image, wires both to
 * AdClickListener and sets the content view. loadAd tags the image with the ADModel and starts a
 * bitmap request whose AdImageTarget sets the picture and calls show. The dialog therefore appears
 * only after a bitmap has arrived, and show then stores today's date under an MMKV key and sets
 * shown.
 */
package app.dialog;

import app.util.CommonUtils;
import views.ViewFinder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import java.util.Date;

import app.binding2.CopyrightPictureDialogBinding;

/**
 * 广告弹窗
 */
public final class AdDialog extends AppCompatDialog {

    /**
     * 显示中
     */
    public volatile boolean shown = false;

    /**
     * vb
     */
    public final CopyrightPictureDialogBinding binding;

    public AdDialog(FragmentActivity context) {
        super(context, com.evvevik.app.framework.R.style.BlackDialogStyle);
        Window window = getWindow();
        if (window != null) {
            // Removing the decor padding lets the content reach the window edges.
            if (getWindow().getDecorView() != null) {
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
            }
            // 开启硬件加速
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            // 布局延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            // The translucent flags are cleared because setStatusBarColor has no effect while
            // FLAG_TRANSLUCENT_STATUS is set; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is likewise
            // required for the transparent color to apply.
            windowParams.flags &= ~(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(windowParams);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // MATCH_PARENT in both directions makes the dialog window cover the screen instead of
            // wrapping its content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // 创建vb
        View view = getLayoutInflater().inflate(R.layout.nine_one_activity_dialog, null, false);
        // missingId always holds the ID being looked up, so the exception at the end names the
        // first view that was not found.
        int missingId = R.id.advertising_iv_close;
        ImageView cancelIcon = (ImageView) ViewFinder.findChildViewById(missingId, view);
        if (cancelIcon != null) {
            missingId = R.id.advertising_iv_image;
            ImageView image = (ImageView) ViewFinder.findChildViewById(missingId, view);
            if (image != null) {
                binding = new CopyrightPictureDialogBinding((RelativeLayout) view, cancelIcon, image);
                // 设置监听
                cancelIcon.setOnClickListener(new AdClickListener(this, 0));
                // 广告图片点击
                binding.image.setOnClickListener(new AdClickListener(this, 1));
                setContentView(binding.rootView);
                // Back press cancels the popup, but a touch outside the content does not.
                setCancelable(true);
                setCanceledOnTouchOutside(false);
                return;
            }
        }
        // Reached only when the close icon or the image is absent; the final binding field is then
        // unassigned, so the constructor has to throw.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing when binding or ad is null or the image URL is empty, so no popup is shown for
     * such an ad. giveGrey goes unchanged to CommonUtils.setGrayscale for both views.
     */
    public void loadAd(final ADModel ad, final int giveGrey) {
        if (binding != null
                && ad != null
                && !TextUtils.isEmpty(ad.getImg())) {
            CommonUtils.setGrayscale(giveGrey, binding.image);
            CommonUtils.setGrayscale(giveGrey, binding.cancelIcon);
            // AdClickListener reads this tag on an image click to get the model for reporting and
            // navigation.
            binding.image.setTag(ad);
            // The bitmap goes to AdImageTarget rather than straight into the ImageView, so a
            // successful load is what triggers show.
            Glide.with(binding.image.getContext()).asBitmap().load(ad.getImg()).into(new AdImageTarget(this, binding.image));
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            // The date is stored as year, month and day only, so every show on the same day writes
            // the same value.
            String dateString = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            MMKV.defaultMMKV().encode("today_first_start_nine_one_activity_dialog_time", dateString);
        } catch (Exception ex) {
            // A failure to store the date is only logged; shown is still set to true below.
            String msg = SharedHelpers.appendMessage(ex, new StringBuilder("setTodayFirstStartNineOneActivityDialog,获取异常："));
            CommonUtils.logErrorArgs("MMKVHelper", msg);
        }
        shown = true;
    }
}
