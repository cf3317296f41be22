/*
 * Shows a full-screen, horizontally paged guide of remote images chosen by the real screen size.
 * When the user taps skip or confirm, it records that the guide was seen and opens the main
 * activity. setContentView inflates the layout and fills the binding holder. setViewListener,
 * init, updateIndicator, onClick and onResume all read that holder, so setContentView has to run
 * before them. init wires a snapping horizontal RecyclerView to GuideV2Adapter and picks the image
 * list. onClick disables the two clickable views, writes two preferences and starts the main
 * screen without finishing this one, and onResume re-enables those views.
 */
package com.eldetra.app.jf.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import views.ViewFinder;
import app.rom.RomInfo;
import app.device.ActivityNavigator;
import app.notch.NotchHelper;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.adapter.GuideV2Adapter;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.manager.httpManager.BackgroundRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class GuideActivityV2 extends JYBaseActivity implements View.OnClickListener {
    /**
     * Holds the views found in setContentView and stays null until then, which is why
     * updateIndicator, onClick and onResume check it before use.
     */
    public androidx.appcompat.widget.SharedHolder binding;
    /**
     * Page number read by updateIndicator; at 0 or below, updateIndicator does nothing.
     */
    public int currentPage = 0;
    /**
     * Image lists for each screen class, three URLs each. setContentView appends to them, so each
     * extra call grows them by three more.
     */
    public final ArrayList smallScreenImages = new ArrayList<>();
    public final ArrayList largeScreenImages = new ArrayList<>();
    public final ArrayList mediumScreenImages = new ArrayList<>();

    @Override
    public final boolean fullScreen() {
        return true;
    }

    @Override
    public final boolean returnViewUsePadding() {
        return true;
    }

    @Override
    public final void onImmersionApplied() {
        // Any failure in the window or vendor calls below is caught and only printed, so the guide
        // still opens without the immersive layout.
        try {
            Window window = getWindow();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Lets content draw behind the status and navigation bars while keeping a stable
            // layout; OR-ing with the current value keeps flags already set on the decor view.
            int flags = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            decorView.setSystemUiVisibility(systemUiVisibility | flags);
            // The vendor-specific handling runs only on API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int romType = RomInfo.type;
                // RomInfo.type picks the branch. With 1, ActivityNavigator applies immersion only
                // when it reports both support and enabled. With 3, notch mode is considered only
                // when NotchHelper finds a notch.
                if (romType == 1 &&
                        ActivityNavigator.isSupported(mContext) &&
                        ActivityNavigator.isEnabled(mContext)) {
                    ActivityNavigator.applyImmersive(mActivity);
                } else if (romType == 3
                        && NotchHelper.hasNotch(mContext)) {
                    // Only a display_notch_status of 0 (also the default when the setting is
                    // absent) lets setNotchMode run; a non-zero value or any error while reading
                    // leaves notch mode unset.
                    boolean notchShown = true;
                    try {
                        if (Settings.Secure.getInt(mContext.getContentResolver(), "display_notch_status", 0) != 0) {
                            notchShown = false;
                        }
                    } catch (Exception e) {
                        notchShown = false;
                    }
                    if (notchShown) {
                        NotchHelper.setNotchMode(getWindow());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View getReturnView() {
        return null;
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onActivityPageStart() {
    }

    @Override
    public final void onActivityPageEnd() {
    }

    @Override
    public final int setContentView() {
        // The lists are filled here, so they are ready before init chooses one of them.
        smallScreenImages.add("https://img.guide-cdn.example/app/20260902/0abcfae3-07f3-4d03-9404-c015445e185c.png");
        smallScreenImages.add("https://img.guide-cdn.example/app/20260902/0b3f7494-0289-4076-a870-48fe247695a7.png");
        smallScreenImages.add("https://img.guide-cdn.example/app/20260902/e3a20a93-5050-46b7-a23a-eb147209dc6f.png");
        largeScreenImages.add("https://img.guide-cdn.example/app/20260902/331fae33-47d1-46fb-95c5-4a20047bd968.png");
        largeScreenImages.add("https://img.guide-cdn.example/app/20260902/bbed49a0-a09a-4566-8c5e-b524ed9334d9.png");
        largeScreenImages.add("https://img.guide-cdn.example/app/20260902/b0f17470-0b3e-474c-9093-78b2fed24bde.png");
        mediumScreenImages.add("https://img.guide-cdn.example/app/20260902/984a6bb0-eb87-4b23-831a-baeb83475e98.png");
        mediumScreenImages.add("https://img.guide-cdn.example/app/20260902/af1ea843-3ff9-43b7-a4fe-f5e979ede310.png");
        mediumScreenImages.add("https://img.guide-cdn.example/app/20260902/9945735e-bbc0-405f-8de9-53d369915900.png");
        View view = getLayoutInflater().inflate(R.layout.guide_v2_activity, null, false);
        // id always holds the last ID looked up, so when a lookup returns null the exception below
        // names exactly that view.
        int id = R.id.guide_v2_indicator_view1;
        ImageView indicatorView1 = (ImageView) ViewFinder.find(id, view);
        if (indicatorView1 != null) {
            id = R.id.guide_v2_indicator_view2;
            ImageView indicatorView2 = (ImageView) ViewFinder.find(id, view);
            if (indicatorView2 != null) {
                id = R.id.guide_v2_indicator_view3;
                ImageView indicatorView3 = (ImageView) ViewFinder.find(id, view);
                if (indicatorView3 != null) {
                    id = R.id.guide_v2_iv_confirm;
                    ImageView confirmView = (ImageView) ViewFinder.find(id, view);
                    if (confirmView != null) {
                        id = R.id.guide_v2_ll_indicator_container;
                        LinearLayout indicatorContainer = (LinearLayout) ViewFinder.find(id, view);
                        if (indicatorContainer != null) {
                            id = R.id.guide_v2_recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(id, view);
                            if (recyclerView != null) {
                                id = R.id.guide_v2_tv_skip;
                                TextView skipView = (TextView) ViewFinder.find(id, view);
                                if (skipView != null) {
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new androidx.appcompat.widget.SharedHolder(root, indicatorView1, indicatorView2,
                                            indicatorView3, confirmView, indicatorContainer, recyclerView, skipView, 26);
                                    setContentView(root);
                                    // Returns 0 after calling setContentView(View) itself with the
                                    // inflated root.
                                    return 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the stored id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void setViewListener() {
        ((ImageView) binding.g).setOnClickListener(this);
        ((TextView) binding.e).setOnClickListener(this);
    }

    @Override
    public final void findViews() {
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        // Load-more is switched off because the page list is a fixed set of images.
        BaseQuickAdapter guideAdapter = new GuideV2Adapter();
        guideAdapter.isFirstOnly(true);
        guideAdapter.setEnableLoadMore(false);
        // PagerSnapHelper together with the horizontal LinearLayoutManager makes each swipe settle
        // on one full page.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView((RecyclerView) binding.i);
        LinearLayoutManager layoutParams = new LinearLayoutManager(((RecyclerView) binding.i).getContext());
        layoutParams.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) binding.i).setLayoutManager(layoutParams);
        ((RecyclerView) binding.i).addOnScrollListener(new GuideScrollListener());
        // bindToRecyclerView attaches the adapter to the RecyclerView, so the setNewData calls
        // below show pages directly.
        guideAdapter.bindToRecyclerView((RecyclerView) binding.i);
        // Two bound views start hidden. If anything in this block throws, the catch falls back to
        // the medium list and makes one of them visible again.
        try {
            ((ImageView) binding.g).setVisibility(View.GONE);
            ((LinearLayout) binding.h).setVisibility(View.GONE);
            Point screenSize = CommonUtils.getRealScreenSize(this);
            // Real pixel size picks the list. For example, 720x1280 gives small, 1080x1920 gives
            // medium and 1440x2560 gives large. A size of 1000x1500 fails both checks (y over
            // 1280, x under 1080) and also gets large.
            if (screenSize.x < 1080 && screenSize.y <= 1280) {
                guideAdapter.setNewData(smallScreenImages);
            } else if (screenSize.y <= 1920 && screenSize.x >= 1080) {
                guideAdapter.setNewData(mediumScreenImages);
            } else {
                guideAdapter.setNewData(largeScreenImages);
            }
            // With currentPage 4, updateIndicator runs its body, and its visibility check computes
            // 4 - 1 = 3, not 0, so that view is set GONE.
            currentPage = 4;
            updateIndicator();
        } catch (Exception e) {
            guideAdapter.setNewData(mediumScreenImages);
            e.printStackTrace();
            ((ImageView) binding.g).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the first indicator selected at 10x6 dp and the other two unselected at 6x6 dp, then
     * shows one bound view only when currentPage is 1. Does nothing when currentPage is 0 or less,
     * or before the binding exists.
     */
    public final void updateIndicator() {
        if (currentPage > 0) {
            if (binding == null) {
                return;
            }
            // dp2px converts to pixels for the current density; CENTER_VERTICAL keeps the wider
            // selected dot aligned with the 6 dp ones.
            LinearLayout.LayoutParams selectedParams = new LinearLayout.LayoutParams(
                    com.blankj.utilcode.util.SizeUtils.dp2px(10f),
                    com.blankj.utilcode.util.SizeUtils.dp2px(6f)
            );
            selectedParams.gravity = Gravity.CENTER_VERTICAL;
            LinearLayout.LayoutParams normalParams = new LinearLayout.LayoutParams(
                    com.blankj.utilcode.util.SizeUtils.dp2px(6f),
                    com.blankj.utilcode.util.SizeUtils.dp2px(6f)
            );
            normalParams.gravity = Gravity.CENTER_VERTICAL;
            ((ImageView) binding.c).setSelected(true);
            ((ImageView) binding.c).setLayoutParams(selectedParams);
            ((ImageView) binding.d).setSelected(false);
            ((ImageView) binding.d).setLayoutParams(normalParams);
            ((ImageView) binding.f).setSelected(false);
            ((ImageView) binding.f).setLayoutParams(normalParams);
            ((ImageView) binding.g).setVisibility(currentPage - 1 == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Skip and confirm share one path; clicks from any other ID are ignored.
        if (view.getId() == R.id.guide_v2_tv_skip || view.getId() == R.id.guide_v2_iv_confirm) {
            // Disabling both views first stops a second tap from launching the main activity again
            // while the first launch is still starting.
            if (binding != null) {
                ((TextView) binding.e).setEnabled(false);
                ((ImageView) binding.g).setEnabled(false);
            }
            try {

                // Two separate synchronous commits set guid_flag to true and store the current
                // version code under app_version_code. Failures are only printed, and the flow
                // still continues to the main screen.
                SharedPreferences preferences = this.mContext.getSharedPreferences("app_preference",
                        Context.MODE_PRIVATE);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("guid_flag", true).commit();
                    editor = preferences.edit();
                    editor.putInt("app_version_code", CommonUtils.getVersionCode(this)).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Starts the product attribute request, then opens the main activity with the fixed
            // arguments shown.
            BackgroundRequest.fetchProductAttributes();
            JFActivity.startMainActivity(this.mContext, -1, false, false,
                    true, 0, 0, false);
            // The buttons are re-enabled when this screen resumes. This activity is not
            // finished here.
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            ((TextView) binding.e).setEnabled(true);
            ((ImageView) binding.g).setEnabled(true);
        }
    }
}
