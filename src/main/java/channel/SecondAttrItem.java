package channel;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.model.ADModel;

/**
 * A row of the three-day page's recommended strip: opens that ad's link.
 */
public final class SecondAttrItem implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof ADModel) {
            ChannelLinks.openAd((ADModel) item, view, "三日上新");
        }
    }
}
