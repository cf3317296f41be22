/*
 * Processes the app config response for JFActivity. It first clears the activity's configRequested
 * flag, then stores the config as JSON in MMKV and broadcasts a JYAppConfigEvent tagged with
 * tabType. Only for tabType 1 or 2 does it restyle the bottom JYTabLayout: its background, each
 * tab's name, colors, icons and Lottie JSON, and a grayscale level from memorialDay. When the data
 * is null it shows the message and still posts the event with a null model, so listeners hear of
 * both outcomes.
 */
package com.eldetra.app.jf.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.event.EventBus;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.event.JYAppConfigEvent;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabChildrenView;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout;
import com.eldetra.app.jf.model.AppConfigModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.bumptech.glide.Glide;
import com.evvevik.app.framework.R;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.List;

public final class AppConfigResponseHandler extends ApiResponseCallback {
    public final JFActivity activity;
    public final int tabType;

    public AppConfigResponseHandler(JFActivity activity, int tabType) {
        this.activity = activity;
        this.tabType = tabType;
    }

    @Override
    public final void handleData(ApiResponse response) {
        // Reset first, on both the data and the null-data path.
        activity.configRequested = false;
        AppConfigModel model = (AppConfigModel) response.getData();
        int position_button = this.tabType;
        if (model != null) {
            JFApplication.getInstance().zhifaNote = model.getZhiFaGoodNote();
            boolean encode = false;
            try {
                // Storage failures, whether a false return or an exception, are only logged or
                // printed, so the event below is still posted.
                encode = MMKV.mmkvWithID("app_preference")
                        .encode("sp_main_config",
                                com.blankj.utilcode.util.GsonUtils.toJson(response.getData()));
                CommonUtils.logDebugArgs("主页面-JFActivity", "缓存AppConfig数据是否成功 =" + encode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted before any tab styling, and for every tabType, not only 1 and 2.
            EventBus.getDefault().post(new JYAppConfigEvent(model, position_button));
            if (position_button == 1 || position_button == 2) {
                if (!TextUtils.isEmpty(model.getFoot_bg_color())) {
                    // A color without a leading '#' falls back to white, not to the image; the
                    // image is used only when the color is empty.
                    if (model.getFoot_bg_color().startsWith("#")) {
                        ((JYTabLayout) activity.getMainViews().c).setBackgroundColor(Color.parseColor(model.getFoot_bg_color()));
                    } else {
                        ((JYTabLayout) activity.getMainViews().c).setBackgroundResource(R.color.white);
                    }
                } else if (!TextUtils.isEmpty(model.getFoot_bg_img())) {
                    Glide.with(JFActivity.getAppContext(activity))
                            .load(model.getFoot_bg_img())
                            .into(new TabBackgroundTarget(this, (JYTabLayout) activity.getMainViews().c));
                } else {
                    ((JYTabLayout) activity.getMainViews().c).setBackgroundResource(R.color.white);
                }
                if (model.getFoot() != null && model.getFoot().size() > 0) {
                    //将第四个和第三个tab交换位置
                    if (model.getFoot().size() > 3) {
                        // Swaps positions 2 and 3 in the model's own list after the cache was
                        // written, so the stored JSON keeps the server order; e.g. [a,b,c,d,e]
                        // becomes [a,b,d,c,e].
                        Collections.swap(model.getFoot(), 3,2);
                    }
                    ViewGroup parent = (JYTabLayout) activity.getMainViews().c;
                    List<AppConfigModel.FootBean> configModel = model.getFoot();
                    // Styling runs only when the child count equals the entry count exactly; e.g.
                    // 5 tabs and 4 entries skips every tab.
                    boolean checkFoot = configModel == null || configModel.size() == 0
                            || parent.getChildCount() == 0 || parent.getChildCount() != configModel.size();
                    if (!checkFoot) {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View child = parent.getChildAt(i);
                            // Entries are matched to children by index; a child of another type is
                            // skipped but still uses up its entry.
                            if (child instanceof JYTabChildrenView) {
                                AppConfigModel.FootBean bean = configModel.get(i);
                                JYTabChildrenView tabItem = (JYTabChildrenView) child;
                                //名字
                                if (!TextUtils.isEmpty(bean.getName())) {
                                    tabItem.tabName = bean.getName();
                                }
                                //字体颜色
                                if (!TextUtils.isEmpty(bean.getColor())) {
                                    // A color without '#' is ignored, and the tab keeps its
                                    // current color.
                                    if (bean.getColor().startsWith("#")) {
                                        tabItem.tabTitleNormalColor = bean.getColor();
                                    }
                                }
                                if (!TextUtils.isEmpty(bean.getColor_on())) {
                                    if (bean.getColor_on().startsWith("#")) {
                                        tabItem.tabTitleSelectColor = bean.getColor_on();
                                    }
                                }
                                //正常图标
                                if (!TextUtils.isEmpty(bean.getImg())) {
                                    tabItem.normalIcon = bean.getImg();
                                }
                                //选中图标
                                if (!TextUtils.isEmpty(bean.getImg_on())) {
                                    tabItem.focusIcon = bean.getImg_on();
                                }
                                //Json
                                if (!TextUtils.isEmpty(bean.getImg_json())) {
                                    tabItem.setThisLottieJson(bean.getImg_json());
                                }
                                // Called once after all fields are set, so the tab redraws with
                                // the full set of values.
                                tabItem.refreshTab();

                            }
                        }
                    }
                }

                // An unparsable value leaves 0 and setGrayscale still runs; an empty value skips
                // the call entirely.
                int memorialDay = 0;
                if (!TextUtils.isEmpty(model.getMemorialDay())) {
                    try {
                        memorialDay = Integer.parseInt(model.getMemorialDay());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CommonUtils.setGrayscale(memorialDay, (JYTabLayout) activity.getMainViews().c);
                }
            }
        } else {
            if (!TextUtils.isEmpty(response.getMsg())) {
                CommonUtils.showToast(response.getMsg());
            }
            EventBus.getDefault().post(new JYAppConfigEvent(null, position_button));
        }
    }
}
