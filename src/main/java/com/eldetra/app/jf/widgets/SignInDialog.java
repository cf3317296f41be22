/*
 * Builds a full-screen sign-in dialog from the popup_signin layout. The constructor creates a
 * UserService through RetrofitHelper, then inflates and sets the content view. On phones it also
 * sizes the central panel. It then looks up the image and three text views and wires the sign-in
 * and cancel buttons to SignInClickListener. The views and service are public final fields for use
 * outside the constructor.
 */
package com.eldetra.app.jf.widgets;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.UserService;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.util.DeviceInfo;

public final class SignInDialog extends Dialog {
    public final TextView signInButton;
    public final ImageView topImage;
    public final TextView topText;
    public final TextView midText;
    public final TextView bottomText;
    public final View rootView;
    public final FragmentActivity context;
    public final UserService userService;

    public SignInDialog(FragmentActivity context) {
        super(context, com.evvevik.app.framework.R.style.BlackDialogStyle);
        this.userService = RetrofitHelper.INSTANCE.getService().create(UserService.class);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_signin, null);
        this.rootView = view;
        setContentView(view);

        // On phones the panel keeps a 260:270 width-to-height ratio, with its width being the
        // screen minus 116 dp of margins; e.g. a 1080 px screen at 3x density gives (1080 - 348) *
        // 270 / 260 = 760 px high. Tablets keep the layout's own size.
        if (!DeviceInfo.isTablet()) {
            RelativeLayout relativeLayout = view.findViewById(R.id.sign_in_main);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    -1,
                    (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(116.0f)) * 270 / 260
            );
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
            layoutParams.addRule(13);
            // The two side margins of SizeUtils.dp2px(58) add up to the SizeUtils.dp2px(116) subtracted in the height.
            layoutParams.setMargins(
                    SizeUtils.dp2px(58.0f),
                    0,
                    SizeUtils.dp2px(58.0f),
                    0
            );
            relativeLayout.setLayoutParams(layoutParams);
        }

        this.signInButton = view.findViewById(R.id.tv_signin);
        // Both buttons share SignInClickListener, and the int separates the sign-in button (0)
        // from the cancel button (1).
        this.signInButton.setOnClickListener(new SignInClickListener(this, 0));
        this.topImage = view.findViewById(R.id.sign_in_top_iv);
        this.topText = view.findViewById(R.id.sign_in_top_tv);
        this.midText = view.findViewById(R.id.sign_in_mid_tv);
        this.bottomText = view.findViewById(R.id.sign_in_bottom_tv);
        view.findViewById(R.id.tv_signin_cancel).setOnClickListener(new SignInClickListener(this, 1));

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // When ScreenUtils.getScreenWidth() returns 0, the width falls back to MATCH_PARENT (-1).
        if (ScreenUtils.getScreenWidth() == 0) {
            attrs.width = -1;
        } else {
            attrs.width = ScreenUtils.getScreenWidth();
        }

        // The height fills the window, and gravity 17 (Gravity.CENTER) centres the content.
        attrs.height = -1;
        window.setGravity(17);
        window.setAttributes(attrs);
    }
}
