package reporting;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of the star goods page (res/layout/activity_star_goods.xml), kept as the page found them.
 * The last argument tells the layouts built this way apart.
 */
public final class DataReportClient {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView container;

    @NonNull
    public final JYTitleBar titleBarStarGoods;

    public DataReportClient(@NonNull LinearLayout rootView,
            @NonNull RecyclerView container,
            @NonNull JYTitleBar titleBarStarGoods,
            int kind) {
        this.rootView = rootView;
        this.container = container;
        this.titleBarStarGoods = titleBarStarGoods;
    }
}
