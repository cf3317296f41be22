/*
 * Settings screen for when product-detail videos play automatically: off, on Wi-Fi only, or on
 * mobile data and Wi-Fi. setContentView inflates the layout, checks that each required view exists
 * and wraps them in a ZanCircleBinding. getReturnView, setViewListener and init read those views
 * back through casts. init selects the radio button matching the int stored in MMKV under
 * key_auto_play_goods_detail_video.
 */
package com.eldetra.app.jf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.binding.ZanCircleBinding;
import app.jf.listener.ActivityClickHandler;
import views.ViewFinder;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.base.JYBaseActivity;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.tencent.mmkv.MMKV;

public class JYSettingAutoPlayVideoActivity extends JYBaseActivity {



    public ZanCircleBinding binding;

    public static final int DEFAULT_MODE = 0;
    @Override
    public final View getReturnView() {
        return (JYTitleBar) binding.autoPlayVideoTitleBar;
    }

    @Override
    public final int setContentView() {
        View view = getLayoutInflater().inflate(R.layout.setting_auto_play_video_activity, null, false);
        // id tracks the view being looked up, so the exception after the chain names the first
        // missing one.
        int id = R.id.auto_play_video_rb_close;
        RadioButton closeButton = (RadioButton) ViewFinder.findChild(id, view);
        if (closeButton != null) {
            id = R.id.auto_play_video_rb_group;
            RadioGroup group = (RadioGroup) ViewFinder.findChild(id, view);
            if (group != null) {
                id = R.id.auto_play_video_rb_mobile_and_wlan;
                RadioButton mobileAndWlanButton = (RadioButton) ViewFinder.findChild(id, view);
                if (mobileAndWlanButton != null) {
                    id = R.id.auto_play_video_rb_wlan_only;
                    RadioButton wlanOnlyButton = (RadioButton) ViewFinder.findChild(id, view);
                    if (wlanOnlyButton != null) {
                        id = R.id.auto_play_video_title_bar;
                        JYTitleBar titleBar = (JYTitleBar) ViewFinder.findChild(id, view);
                        if (titleBar != null) {
                            LinearLayout root = (LinearLayout) view;
                            // Argument order fixes which binding field holds which view. The casts
                            // elsewhere assume autoPlayVideoTitleBar is the title bar and
                            // autoPlayVideoRbGroup is the radio group.
                            binding = new ZanCircleBinding(root, closeButton, group, mobileAndWlanButton, wlanOnlyButton, titleBar, 20);
                            setContentView(root);
                            return 0;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void setViewListener() {
        ((JYTitleBar) binding.autoPlayVideoTitleBar).setLeftImageViewOnClickListener(new ActivityClickHandler(this,14));
        ((RadioGroup) binding.autoPlayVideoRbGroup).setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
    }

    @Override
    public final void findViews() {

    }

    @Override
    public final void onActivityPageEnd() {
    }

    @Override
    public final void onActivityPageStart() {
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        //1：移动网络和WLAN，2：仅WLAN，其他：关闭
        int mode = MMKV.defaultMMKV().decodeInt("key_auto_play_goods_detail_video", 2);

        // RadioGroup.check notifies an attached OnCheckedChangeListener, so if setViewListener has
        // already run, this restore also reaches CheckedChangeListener.
        if(mode == 1) {
            ((RadioGroup) binding.autoPlayVideoRbGroup).check(R.id.auto_play_video_rb_mobile_and_wlan);
        }else if(mode == 2){
            ((RadioGroup) binding.autoPlayVideoRbGroup).check(R.id.auto_play_video_rb_wlan_only);
        }else {
            ((RadioGroup) binding.autoPlayVideoRbGroup).check(R.id.auto_play_video_rb_close);
        }
    }



}
