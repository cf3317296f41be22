package channel;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;

/**
 * The two goods of a seven-day recommended shop row: the left one opens the first goods' detail, the right one the
 * second's.
 */
public final class OnFindSimilarListener implements BaseQuickAdapter.OnItemChildClickListener {

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (!(item instanceof ADModel) || ((ADModel) item).getGoods_lists() == null) {
            return;
        }
        int index = view.getId() == R.id.seven_days_hot_product_rl_right ? 1 : 0;
        if (index < ((ADModel) item).getGoods_lists().size()) {
            ChannelLinks.openGoods(view, ((ADModel) item).getGoods_lists().get(index).getGoodsid());
        }
    }
}
