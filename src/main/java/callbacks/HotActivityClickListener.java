package callbacks;

import com.eldetra.app.jf.model.ADModel;

/** Told which advert a home hot-content card was tapped for. */
public interface HotActivityClickListener {
    void onHotActivityClick(ADModel item);
}
