/*
 * Handles taps on child views of a news list item. After a one-second debounce kept in the
 * fragment's lastLoadTime, taps on the title, check button or either image open the article in the
 * web activity. Taps on the person-type container open the video activity. An item with an empty
 * id or video URL shows a toast instead.
 */
package com.eldetra.app.jf.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.JYTouTiaoVideoActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.TouTiaoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.CommonUtils;

public final class ToutiaoItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final JYTouTiaoCommonFragment fragment;

    public ToutiaoItemChildClickListener(JYTouTiaoCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TouTiaoBean bean = (TouTiaoBean) adapter.getItem(position);
        // A null item does nothing and leaves the debounce time unchanged.
        if (bean != null) {
            long nowTime = System.currentTimeMillis();
            // Debounce: if less than 1000ms since last item click, ignore
            if (nowTime - fragment.lastLoadTime < 1000) {
                return;
            }

            // The time is stored before the view id is checked, so a tap on any other child view
            // also starts a new one-second window.
            fragment.lastLoadTime = System.currentTimeMillis();

            int viewId = view.getId();
            if (viewId == R.id.ll_adapter_toutiao_common_title_container ||
                viewId == R.id.btn_adapter_toutiao_common_check ||
                viewId == R.id.iv_adapter_toutiao_wechat_business_image_one ||
                viewId == R.id.iv_adapter_toutiao_wechat_business_image_two
            ) {
                // Navigate to web detail page
                if (!TextUtils.isEmpty(bean.getId())) {
                    // The detail address carries the item id and the signed-in account's appid as
                    // query parameters, and the bean is passed along for the web page.
                    JYWebH5Activity.startTouTiao(view.getContext(), "https://www.shop.example/default.php?act=news_detail&id=" + bean.getId() + "&uid=" + JFApplication.getInstance().getAccount().getAppid(), bean);
                } else {
                    CommonUtils.showToastNormal("该新闻已经不存在!");
                }
            } else if (viewId == R.id.fl_adapter_toutiao_common_person_type_container) {
                // Navigate to video page
                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    Intent intent = new Intent(view.getContext(), JYTouTiaoVideoActivity.class);
                    intent.putExtra("show_type", "touTiao");
                    intent.putExtra("tou_tiao_item", bean);
                    // The custom open transition needs the host activity, so it is skipped when
                    // the fragment is no longer attached.
                    fragment.startActivity(intent);
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().overridePendingTransition(R.anim.em_activity_open, 0);
                    }
                } else {
                    CommonUtils.showToastNormal("该视频已经不存在!");
                }
            }
        }
    }
}
