/*
 * Opens the deep link of a tapped menu entry through DeepLinkRouter, with a fixed label naming the
 * menu as the source.
 */
package dispatch;

import android.view.View;

import app.util.DeepLinkRouter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.model.ADModel;

/**
 * An entry of the channel home's menu grid: opens that entry's link.
 */
public final class MenuItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object data = adapter.getItem(position);
        // Data that is not an ADModel is ignored, null included; a null title becomes an empty
        // string.
        if (data instanceof ADModel) {
            ADModel model = (ADModel) data;
            DeepLinkRouter.openLink(view.getContext(), model.getAms_id(), "新品频道菜单", model.getUrl_type(),
                    model.getUrl_id(), model.getUrl(), model.getTitle() == null ? "" : model.getTitle());
        }
    }
}
