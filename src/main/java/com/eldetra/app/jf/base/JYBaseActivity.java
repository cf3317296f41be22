/*
 * Base class for activities that fixes the order of setup and adds shared screen behaviour.
 * onCreate sets the layout from setContentView(), then calls findViews, setViewListener and init.
 * Last, it applies edge-to-edge insets through EdgeBar, using the views that the subclass hook
 * methods return. dispatchTouchEvent hides the soft keyboard when a tap lands outside listed edit
 * boxes, getResources pins font scale at 1, and onResume and onPause forward to the page start and
 * end callbacks. Sign-out events finish the activity once it has registered, and onDestroy clears
 * handler messages, the loading dialog and the registration.
 */
package com.eldetra.app.jf.base;

import app.util.CommonUtils;

import app.event.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.eldetra.app.jf.event.SignOutEvent;
import com.eldetra.app.jf.tools.edge.EdgeBar;
import com.eldetra.app.jf.tools.edge.EdgeBarConfig;
import com.eldetra.app.jf.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastConfig;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.evvevik.app.framework.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;
import app.dialog.ConfirmDialog;

public abstract class JYBaseActivity extends AppCompatActivity {


    /**
     * Both are set to this in onCreate; showLoadingDialog returns early while either is still
     * null.
     */
    protected Activity mActivity;
    protected Context mContext;
    private LoadingDialog mLoadingDialog;
    /**
     * Bound to the looper of the thread running onCreate; onDestroy removes every pending callback
     * and message from it.
     */
    private Handler mainHandler;
    private ConfirmDialog dialog;

    /**
     * 页面可见时回调
     */
    public abstract void onActivityPageStart();

    /**
     * 页面不可见时回调
     */
    public abstract void onActivityPageEnd();

    public static EdgeBar getEdgeBar() {
        return EdgeBar.INSTANCE;
    }

    /**
     * 方法说明: 注册事件订阅，收到强制下线事件后关闭当前Activity
     */
    public void addBaseLogoutBroadcastReceiver() {

        // The check keeps repeated calls from registering the same instance twice. Once
        // registered, onSignOutEvent receives SignOutEvent, and onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    /**
     * 方法说明: 若view的ID在hideIds中，则清除其焦点
     */
    public void clearViewFocus(View view, int... hideIds) {
        if (view == null || hideIds == null || hideIds.length <= 0) {
            return;
        }
        // Stops at the first matching id; a view whose id is not listed keeps its focus.
        for (int hideId : hideIds) {
            if (view.getId() == hideId) {
                view.clearFocus();
                return;
            }
        }
    }


    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 方法说明: 点击指定编辑框以外的区域时隐藏软键盘并清除焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and every path still passes the event to super, so hiding
        // the keyboard never swallows the tap. Views from filterViewByIds are checked first and
        // exempt the tap entirely. For example, with hideIds {A, B} and EditText A focused, a tap
        // on a button outside A and B hides the keyboard, clears A's focus and still clicks the
        // button.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View[] filterViews = filterViewByIds();
            boolean touchView = isTouchView(filterViews, ev);
            if (touchView) {
                return super.dispatchTouchEvent(ev);
            }
            int[] hideIds = hideSoftByEditViewIds();
            if (hideIds == null || hideIds.length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            View touchViev = getCurrentFocus();
            if (isFocusEditText(touchViev, hideIds)) {
                if (isTouchView(hideIds, ev)) {
                    return super.dispatchTouchEvent(ev);
                }
                KeyboardUtils.hideSoftInput(this);
                clearViewFocus(touchViev, hideIds);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 方法说明: 固定字体缩放，不跟随系统字体大小变化
     */
    
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Below API 33, each call overwrites the resources with a default Configuration, whose
        // font scale is 1, so the system font size does not enlarge text.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            Configuration config = new Configuration();  // 创建新的配置
            config.setToDefaults();  // 重置为默认配置
            res.updateConfiguration(config, res.getDisplayMetrics()); // 更新资源配置
        }
        // From API 33, each call builds a new configuration context and forces font scale 1. With
        // density 3.0, scaledDensity becomes 3.0, so 14sp renders as 42px whatever the system
        // setting.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            Configuration config = res.getConfiguration();  // 当前配置
            Context context = createConfigurationContext(config);  // 基于当前配置创建Context
            Resources contextResources = context.getResources();
            contextResources.getConfiguration().fontScale = 1.0f;
            contextResources.getDisplayMetrics().scaledDensity = contextResources.getDisplayMetrics().density * contextResources.getConfiguration().fontScale;
            return contextResources;
        } else {
            return res;
        }
    }

    /**
     * 方法说明: 获取头部导航View，用于沉浸式适配
     * 该方法默认返回null 不进行标题栏适配
     */
    public View getReturnView() {
        return null;
    }


    //判断焦点是否是EditText,并且其ID在hideIds中
    public boolean isFocusEditText(View touchV, int... hideIds) {
        if (touchV instanceof EditText) {
            for (int hideId : hideIds) {
                if ((((EditText) touchV).getId()) == hideId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断点击位置是否落在views中的某个View上
     */
    public boolean isTouchView(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        // Compares the event's x and y with each view's on-screen rectangle, edges excluded. A
        // view at (100, 200) sized 50 by 40 matches only when 100 < x < 150 and 200 < y < 240.
        // Elements must be non-null.
        int[] l = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(l);
            int x = l[0];
            int y = l[1];
            int w = view.getWidth();
            int h = view.getHeight();
            if (ev.getX() > x && ev.getX() < (x + w)
                    && ev.getY() > y && ev.getY() < (y + h)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        mainHandler = new Handler(Looper.myLooper());
        // setContentView() is called twice and must return the same id both times; 0 skips setting
        // a layout. findViews runs before setViewListener and init so that both can use the views.
        // Insets are applied after init so that the hook methods can return views already found.
        if (setContentView() != 0) {
            super.setContentView(setContentView());
        }
        findViews();
        setViewListener();
        init(savedInstanceState);
        // Errors escaping setImmersionBar are logged and printed, so onCreate still completes.
        try {
            setImmersionBar();
        } catch (Exception e2) {
            Logger.DEFAULT.log(6, null, "EdgeBar error", new Object[0]);
            e2.printStackTrace();
        }
    }


    /**
     * 方法说明: 若有可隐藏软键盘的编辑框,对应View的ID
     * return null 则不进行隐藏软键盘
     */

    public int[] hideSoftByEditViewIds() {

        // The default null turns off keyboard hiding in dispatchTouchEvent.
        return null;
    }

    /**
     * 方法说明: 页面布局ID，返回0则不设置布局
     */

    public abstract int setContentView();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token matches every pending callback and message, so all of them are cleared.
        mainHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Exceptions from the subclass callback are printed and swallowed so the lifecycle call
        // returns normally; onResume does the same.
        try {
            onActivityPageEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            onActivityPageStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /***
     * 方法说明： 收到退出登录事件后关闭当前Activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOutEvent(SignOutEvent event) {
        // Delivered on the main thread, and only after addBaseLogoutBroadcastReceiver has
        // registered this activity.
        finish();
    }

    public void saveImage(Bitmap bitmap) {
        CommonUtils.saveBitmapToAlbum(this, bitmap);
    }

    /**
     * 方法说明: 页面沉浸式
     */
    public void setImmersionBar() {   try {
        // getReturnView() is passed both inside the config and as its own argument, with
        // returnViewUsePadding() beside it in the config. fullScreen hides the system bars after
        // setup, and each extra top view gets title bar padding. onImmersionApplied runs last, and
        // only when no step above threw.
        View rootView = findViewById(android.R.id.content);
        EdgeBar.setupWithRoot(this, new EdgeBarConfig(
                        true,
                        false,
                        getReturnView(),
                        returnViewUsePadding()),
                rootView,
                getReturnView(),
                getBottomInsetView());
        if (fullScreen()) {
            EdgeBar.setSystemBarVisibility(getWindow(), false);
        }
        List<View> extraTopViews = getExtraTopInsetViews();
        if (extraTopViews != null) {
            for (View view : extraTopViews) {
                EdgeBar.setTitleBarPadding(getWindow(), view);
            }
        }
        onImmersionApplied();
    } catch (Exception ex) {
        Logger.DEFAULT.log(6, null, "EdgeBar error", new Object[0]);
        ex.printStackTrace();
    }
    }

    /**
     * Hook defaults for setImmersionBar: no hidden bars, no padding on the return view, no extra
     * top views and no bottom inset view.
     */
    public boolean fullScreen() {
        return false;
    }

    public boolean returnViewUsePadding() {
        return false;
    }

    public void onImmersionApplied() {
    }

    public List<View> getExtraTopInsetViews() {
        return null;
    }

    public View getBottomInsetView() {
        return null;
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract void setViewListener();

    public abstract void findViews();

    /**
     * A call with only an int picks the non-varargs showBaseToast(int) below, so this overload
     * runs only when args are given. If the string resource is missing, the text falls back to the
     * id's decimal digits. With isLong false, the duration flag is 0.
     */
    public void showBaseToast(int resId, Object... args) {
        ToastConfig toast = ToastConfig.DEFAULT;
        // These writes change the object held in ToastConfig.DEFAULT itself, not a copy, so they stay set for
        // later users of it.
        toast.gravity = 17; // 居中显示
        toast.bgResource = R.drawable.bg_radius_10_solid_black50;
        toast.textColor = Color.parseColor("#ffffff");
        toast.isLong = false;
        String text;
        try {
            text = StringUtils.format(Utils.getApp().getString(resId), args);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            text = String.valueOf(resId);
        }
        ToastConfig.show(text, toast.isLong ? 1 : 0, toast);
    }

    public void showBaseToast(CharSequence str) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(str)) {
            CommonUtils.showToastNormal(str);
        }
    }

    public void showBaseToast(int resId) {
        CommonUtils.showStringResToast(resId);
    }

    /**
     * A call with only a String picks showBaseToast(CharSequence), which does no formatting.
     */
    public void showBaseToast(String format, Object... args) {
        CommonUtils.showFormattedToastAlt(format, args);
    }

    /**
     * 过滤以下区域  在dispatchTouchEvent中不截止点击事件
     *
     * @return
     */
    public View[] filterViewByIds() {

        // The default null exempts no views from the keyboard handling in dispatchTouchEvent.
        return null;
    }

    public void showLoadingDialog() {
        // Nothing is shown before onCreate sets mActivity and mContext, or once the activity is
        // finishing or destroyed.
        if (mActivity == null) {
            return;
        }
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        // The dialog is built once, cancelable, with the transparent dialog style and the loading
        // layout. Later calls reuse it, and return without change while it is showing.
        if (mLoadingDialog == null) {
            if (mContext == null) {

                return;
            }
            int themeResId = R.style.TransparentDialogStyle;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            if (themeResId == 0) {
                themeResId = R.style.TransparentDialogStyle;
            }
            mLoadingDialog = new LoadingDialog(mContext, themeResId);
            mLoadingDialog.setContentView(inflater.inflate(
                    R.layout.dialog_loading, null));
            mLoadingDialog.setCancelable(true);
        } else if (mLoadingDialog.isShowing()) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * 方法说明: 判断点击位置是否落在resIds对应的某个View上
     */

    public boolean isTouchView(int[] resIds, MotionEvent ev) {
        // Ids with no view in this layout are skipped, and the bounds test matches the other
        // overload. resIds must be non-null, which dispatchTouchEvent ensures before calling.
        int[] l = new int[2];
        for (int resId : resIds) {
            View view = findViewById(resId);
            if (view == null) {

                continue;
            }
            view.getLocationOnScreen(l);
            int x = l[0];
            int y = l[1];
            int w = view.getWidth();
            int h = view.getHeight();
            if (ev.getX() > x && ev.getX() < (x + w)
                    && ev.getY() > y && ev.getY() < (y + h)) {

                return true;
            }
        }
        return false;
    }
}
