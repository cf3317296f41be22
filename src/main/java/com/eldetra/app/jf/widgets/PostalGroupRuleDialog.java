/*
 * Shows the free-shipping group-buy rules as a full-width centred dialog whose body text comes
 * from the caller. The constructor inflates the layout, checks that four required child views
 * exist, sizes the rule panel on phones, sets up the window and wires the close button to dismiss
 * the dialog. A missing view stops construction with a NullPointerException naming the first
 * absent id.
 */
package com.eldetra.app.jf.widgets;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eldetra.app.jf.R;

import views.ViewFinder;
import app.util.DeviceInfo;

/**
 * 包邮拼规则
 */
public final class PostalGroupRuleDialog extends Dialog {
    public PostalGroupRuleDialog(final FragmentActivity activity, final String content) {
        super(activity, com.evvevik.app.framework.R.style.BlackDialogStyle);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_postal_group_rule, null, false);

        // viewId is reassigned before each lookup, so when one lookup fails, the throw below
        // reports the id of that first missing view.
        int viewId = R.id.postal_group_rule_iv_close;
        View closeView = (ImageView) ViewFinder.findChildView(viewId, view);
        if (closeView != null) {
            viewId = R.id.postal_group_rule_rl_root;
            if ((RelativeLayout) ViewFinder.findChildView(viewId, view) != null) {
                viewId = R.id.postal_group_rule_tv_content;
                TextView contentView = (TextView) ViewFinder.findChildView(viewId, view);
                if (contentView != null) {
                    viewId = R.id.postal_group_rule_tv_title;
                    TextView titleView = (TextView) ViewFinder.findChildView(viewId, view);
                    if (titleView != null) {
                        View rootView = (RelativeLayout) view;
                        this.setContentView(rootView);
                        // On phones the rule panel is sized from the screen width: the width less
                        // 37dp per side, with the height at a 630:366 ratio. With a 1080px screen
                        // and 37dp = 111px, the width is 858 and the height is 858*630/366 = 1476
                        // after integer division.
                        if (!DeviceInfo.isTablet()) {
                            View ruleRoot = (RelativeLayout) rootView.findViewById(R.id.postal_group_rule_rl_root);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                            params.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(37.0F) * 2;
                            params.height = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(37.0F) * 2) * 630 / 366;

                            // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
                            params.addRule(13);
                            params.setMargins(com.blankj.utilcode.util.SizeUtils.dp2px(37.0F), 0, com.blankj.utilcode.util.SizeUtils.dp2px(37.0F), 0);
                            ruleRoot.setLayoutParams(params);
                        }

                        titleView.setText("\u5305\u90ae\u62fc\u89c4\u5219");
                        Window window = this.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        // A reported screen width of 0 falls back to MATCH_PARENT (-1) instead of
                        // a zero-width window.
                        if (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() == 0) {
                            attributes.width = -1;
                        } else {
                            attributes.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
                        }

                        attributes.height = -1;
                        // 17 is Gravity.CENTER, so the full-height window centres its content.
                        window.setGravity(17);
                        window.setAttributes(attributes);
                        // Null or empty content keeps whatever text the layout defines.
                        if (!TextUtils.isEmpty(content)) {
                            contentView.setText(content);
                        }

                        closeView.setOnClickListener(new DismissDialogOnClick(this));
                        return;
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name of that id.
        String resourceName = view.getResources().getResourceName(viewId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }
}
