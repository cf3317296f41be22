package com.eldetra.app.jf.packaging.activity;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;

import com.eldetra.app.jf.bean.JYImageBean;
import com.eldetra.app.jf.model.ADModel;
import com.bumptech.glide.load.resource.bitmap.GainmapDecoderWorkaround;
import com.bumptech.glide.util.GlideSuppliers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;
import com.facebook.imagepipeline.core.ImagePipeline;

import io.dcloud.WebviewActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 多用途回调，按 mode 分发具体行为。
 */
public final class PackagingAdapterHandler
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, GlideSuppliers.GlideSupplier, Predicate,
        com.google.android.material.textfield.v_2, com.google.gson.internal.ObjectConstructor, androidx.core.view.OnApplyWindowInsetsListener, com.contrarywind.listener.OnScrollingListener,
        com.contrarywind.listener.OnItemSelectedListener, n0.p_2, F5.n_2 {

    public final int mode;

    public PackagingAdapterHandler(int i) {
        this.mode = i;
    }

    @Override
    public void a() {
        // 空实现
    }

    @Override
    public boolean apply(Object obj) {
        // Fresco's clear-all-memory-caches predicate: every cache key matches.
        return true;
    }

    @Override
    public void onItemSelected(int i) {
        // 空实现
    }

    @Override
    public void c(n0.o holder, n0.q_2 payload) {
        switch (mode) {
            case 26:
                holder.b();
                break;
            case 25:
                holder.f(payload);
                break;
            case 24:
                holder.e(payload);
                break;
            case 23:
                holder.a(payload);
                break;
            default:
                holder.d();
                break;
        }
    }

    @Override
    public F5.d_2 d(F5.d_2 $this$normalizeLaneValue) {
        if ($this$normalizeLaneValue instanceof F5.a_2) {
            F5.a_2 absoluteValue = (F5.a_2) $this$normalizeLaneValue;
            $this$normalizeLaneValue = new F5.c_2(absoluteValue.a);
        }
        return $this$normalizeLaneValue;
    }

    @Override
    public Object construct() {
        switch (mode) {
            case 17:
                return new LinkedHashMap();
            case 16:
                return new com.google.gson.internal.LinkedTreeMap(true);
            case 15:
                return new ArrayDeque();
            case 14:
                return new TreeSet();
            case 13:
                return new LinkedHashSet();
            case 12:
                return new ConcurrentSkipListMap();
            case 11:
                return new ConcurrentHashMap();
            case 10:
                return new ArrayList();
            default:
                return new TreeMap();
        }
    }

    @Override
    public Object get() {
        return GainmapDecoderWorkaround.a();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsHolder) {
        switch (mode) {
            case 19: {
                // 底部外边距取系统栏与键盘两者中较大的高度
                WindowInsetsCompat impl = insetsHolder;
                int systemBarsBottom = impl.getInsets(7).bottom;
                int imeBottom = impl.getInsets(8).bottom;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.bottomMargin = Math.max(systemBarsBottom, imeBottom);
                view.setLayoutParams(layoutParams);
                return insetsHolder;
            }
            default:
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
                Object item = resultAdapter.getItem(position);
                if (item != null) {
                    JYImageBean bean = item instanceof JYImageBean ? (JYImageBean) item : null;
                    if (bean != null && !bean.isAddImage()) {
                        resultAdapter.remove(position);
                        // 图片少于 2 张时，末尾补上“添加图片”项
                        if (resultAdapter.getData().size() < 2) {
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
        Object item = baseQuickAdapter.getItem(i);
        ADModel model = item instanceof ADModel ? (ADModel) item : null;
        if (model != null) {
            try {
                app.util.DeepLinkRouter.open(view.getContext(), model.getAms_id(), "", model.getUrl_type(),
                        model.getUrl_id(), model.getUrl(), model.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
