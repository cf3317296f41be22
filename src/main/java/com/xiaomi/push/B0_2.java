package com.xiaomi.push;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketPostDemandActivity;
import com.eldetra.app.jf.bean.JYImageBean;
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo;
import com.eldetra.app.jf.widgets.MultiImageView;
import com.eldetra.app.jf.widgets.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * App code the minifier put in this package (no Xiaomi class): one class for several small jobs.
 * <ul>
 * <li>Two view slots b and c (a root and one view, or a popup and its inflater).</li>
 * <li>With a post-demand image adapter: deleting an image from its preview (PictureSelector's preview event listener).</li>
 * <li>With a multi-image view: a tap on an image opens the big photo viewer there.</li>
 * <li>A list (b) and its selected positions (c): f(i) selects or unselects position i.</li>
 * </ul>
 */
public final class B0_2 implements OnExternalPreviewEventListener, OnItemClickListener {

    public Object b;
    public Object c;
    public Object d;

    public B0_2() {
    }

    public B0_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    public B0_2(BaseQuickAdapter adapter, JYThreeMarketPostDemandActivity activity) {
        this.b = adapter;
        this.c = activity;
    }

    public B0_2(Object owner, MultiImageView images, boolean unused) {
        this.b = owner;
        this.c = images;
    }

    /** The single-item panel of the AI image page: list (b) and title (c). */
    public static B0_2 d(View root) {
        return new B0_2(root.findViewById(R.id.recycler_view), root.findViewById(R.id.tv_title));
    }

    /** The preview deleted image position: it leaves the grid and the uploaded paths. */
    @Override
    @SuppressWarnings("unchecked")
    public void onPreviewDelete(int position) {
        BaseQuickAdapter<Object, ?> adapter = (BaseQuickAdapter<Object, ?>) this.b;
        JYThreeMarketPostDemandActivity activity = (JYThreeMarketPostDemandActivity) this.c;
        if (adapter.getData().size() <= position) {
            return;
        }
        adapter.remove(position);
        if (activity.getImagePaths().size() > position) {
            activity.getImagePaths().remove(position);
        }
        boolean hasAddTile = false;
        for (Object item : adapter.getData()) {
            if (item instanceof JYImageBean && ((JYImageBean) item).isAddImage()) {
                hasAddTile = true;
            }
        }
        if (!hasAddTile) {
            adapter.addData(new JYImageBean(true));
        }
        activity.updateImageCount();
    }

    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        return false;
    }

    /** A tap on image index of the multi-image view. */
    @Override
    public void onItemClick(View view, int index) {
        List<?> urls = ((MultiImageView) this.c).imageList;
        List<ImageInfo> images = new ArrayList<>();
        for (Object url : urls) {
            images.add(new ImageInfo((String) url, ""));
        }
        U_2.n(view.getContext(), images, index, true);
    }

    /** Selects position i of the list, or unselects it when it was selected. */
    @SuppressWarnings("unchecked")
    public void f(int i) {
        Set<Integer> selected = (Set<Integer>) this.c;
        if (!selected.remove(i)) {
            selected.add(i);
        }
        ((RecyclerView.Adapter<?>) this.b).notifyItemChanged(i);
    }
}
