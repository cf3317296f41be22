/*
 * Radio group listener shared by two screens; the mode given at construction picks which one. Mode
 * 0 treats the target as JYSettingAutoPlayVideoActivity, stores the chosen auto-play setting in
 * MMKV and moves the check drawable to the chosen button. Any other mode treats the target as a
 * GoodsDetailHeaderView and turns the checked button's index into a ViewPager page. The target is
 * typed only as KeyEvent.Callback, so a mismatched mode and target fails with a
 * ClassCastException.
 */
package com.eldetra.app.jf.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.view.GoodsDetailHeaderView;
import com.tencent.mmkv.MMKV;

import app.adapter2.StringUtils;

public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int position;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0: {
                JYSettingAutoPlayVideoActivity activity = (JYSettingAutoPlayVideoActivity) target;
                // Nothing is saved or redrawn until the view binding exists.
                if (activity.binding != null) {
                    MMKV mmkv = MMKV.defaultMMKV();
                    // Stored values are 1 for mobile and WLAN, 2 for WLAN only, and 0 for any
                    // other checked id, including the off button.
                    if (checkedId == R.id.auto_play_video_rb_mobile_and_wlan) {
                        mmkv.putInt("key_auto_play_goods_detail_video", 1);
                        activity.binding.rbMobileAndWlan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_pressed, 0);
                        activity.binding.rbWlanOnly.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activity.binding.rbOff.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else if (checkedId == R.id.auto_play_video_rb_wlan_only) {
                        mmkv.putInt("key_auto_play_goods_detail_video", 2);
                        activity.binding.rbMobileAndWlan.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activity.binding.rbWlanOnly.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_pressed, 0);
                        activity.binding.rbOff.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        mmkv.putInt("key_auto_play_goods_detail_video", 0);
                        activity.binding.rbMobileAndWlan.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activity.binding.rbWlanOnly.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        activity.binding.rbOff.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_selected_pressed, 0);
                    }
                }
                break;
            }
            default: {
                final int defaultValue = GoodsDetailHeaderView.defaultValue;
                GoodsDetailHeaderView view = (GoodsDetailHeaderView) target;
                View childAt = view.findViewById(checkedId);
                if (childAt == null) {
                    return;
                }
                // The index is the checked view's position among the group's direct children;
                // being the last child turns useSelectMode on.
                int index = view.radioGroup.indexOfChild(childAt);
                view.useSelectMode = index == view.radioGroup.getChildCount() - 1;
                // Maps the index to a page by child count. With 3 children and imageCount 5, index
                // 0 gives page 0, index 1 gives page 1 and index 2 gives page 5. With 2 children,
                // index 0 gives 0 and any other index gives imageCount. One child always gives 0,
                // and any other count throws.
                switch (view.radioGroup.getChildCount()) {
                    case 1:
                        position = 0;
                        break;
                    case 2:
                        if (index != 0) {
                            position = view.imageCount;
                            break;
                        } else {
                            position = 0;
                            break;
                        }
                    case 3:
                        switch (index) {
                            case 0:
                                position = 0;
                                break;
                            case 1:
                                position = 1;
                                break;
                            case 2:
                                position = view.imageCount;
                                break;
                            default:
                                // indexOfChild returns -1 when the found view is not a direct
                                // child of the group, which ends up here.
                                throw new IllegalArgumentException(StringUtils.concat(index, "Unexpected position value: "));
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("Unexpected RadioGroup child count: " + view.radioGroup.getChildCount());
                }
                // When flag is set and the checked button is not the last, the computed position
                // is ignored. The pager instead goes to the goods_image_more size with three
                // buttons, or that size minus one otherwise; for example, 4 images give page 4
                // with three buttons and page 3 with two.
                if (view.flag && !view.useSelectMode) {
                    view.viewPager.setCurrentItem(view.radioGroup.getChildCount() == 3 ? view.dataBean.getGoods_image_more().size() : view.dataBean.getGoods_image_more().size() - 1);
                    return;
                } else {
                    view.viewPager.setCurrentItem(position);
                    return;
                }
            }
        }
    }
}
