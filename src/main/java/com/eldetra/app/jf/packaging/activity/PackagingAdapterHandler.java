/*
 * One handler object serves as several kinds of listener, and the constructor's mode picks its
 * behaviour. Mode 19 sets a view's bottom margin from window insets, and other modes pass insets
 * to WebviewActivity.r. Mode 0 ignores child clicks, while other modes delete tapped images and
 * keep an add-image placeholder. Item clicks in every mode open the link of an ADModel. The
 * scrolling and selection callbacks do nothing.
 */
package com.eldetra.app.jf.packaging.activity;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;

import com.eldetra.app.jf.bean.JYImageBean;
import com.eldetra.app.jf.model.ADModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.WebviewActivity;


/**
 * 多用途回调，按 mode 分发具体行为。
 */
public final class PackagingAdapterHandler
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, androidx.core.view.OnApplyWindowInsetsListener, com.contrarywind.listener.OnScrollingListener,
        com.contrarywind.listener.OnItemSelectedListener {

    /**
     * Fixed at construction; only 0 and 19 are tested, and every other value takes the default
     * branches.
     */
    public final int mode;

    public PackagingAdapterHandler(int i) {
        this.mode = i;
    }

    @Override
    public void a() {
        // 空实现
    }

    @Override
    public void onItemSelected(int i) {
        // 空实现
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsHolder) {
        switch (mode) {
            case 19: {
                // 底部外边距取系统栏与键盘两者中较大的高度
                WindowInsetsCompat impl = insetsHolder;
                int systemBarsBottom = impl.getInsets(7).bottom;
                int imeBottom = impl.getInsets(8).bottom;
                // The view's layout params must be MarginLayoutParams, or this cast throws.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // For example, a bar inset of 48 and a keyboard inset of 600 give a margin of 600;
                // with the keyboard closed (0), the margin is 48.
                layoutParams.bottomMargin = Math.max(systemBarsBottom, imeBottom);
                view.setLayoutParams(layoutParams);
                // The insets are returned as received, not consumed.
                return insetsHolder;
            }
            default:
                // Other modes return whatever WebviewActivity.r gives for this view and these
                // insets.
                return WebviewActivity.r(view, insetsHolder);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter resultAdapter, View view, int position) {
        switch (mode) {
            case 0:
                // 仅读取 id，不做处理
                view.getId();
                break;
            default: {
                // Only a JYImageBean that is not the add placeholder is removed; other items and
                // the placeholder itself are left alone.
                Object item = resultAdapter.getItem(position);
                if (item != null) {
                    JYImageBean bean = item instanceof JYImageBean ? (JYImageBean) item : null;
                    if (bean != null && !bean.isAddImage()) {
                        resultAdapter.remove(position);
                        // 图片少于 2 张时，末尾补上“添加图片”项
                        if (resultAdapter.getData().size() < 2) {
                            // For example, [image, image] becomes [image] after a tap, so the last
                            // item is an image and a placeholder is appended, giving [image, add].
                            // [image, add] becomes [add], so nothing is appended.
                            Object lastItem = resultAdapter.getItem(resultAdapter.getItemCount() - 1);
                            JYImageBean lastBean = lastItem instanceof JYImageBean ? (JYImageBean) lastItem : null;
                            if (lastBean != null && !lastBean.isAddImage()) {
                                resultAdapter.addData(new JYImageBean(true));
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Runs the same in every mode, and any item that is not an ADModel is ignored.
        Object item = baseQuickAdapter.getItem(i);
        ADModel model = item instanceof ADModel ? (ADModel) item : null;
        if (model != null) {
            try {
                // The ADModel's fields are passed in order, with an empty string as the second
                // argument. Any exception is printed and swallowed, so a bad link does not end the
                // click handling.
                app.util.DeepLinkRouter.openLink(view.getContext(), model.getAms_id(), "", model.getUrl_type(),
                        model.getUrl_id(), model.getUrl(), model.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
