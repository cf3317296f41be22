package listener;

import com.eldetra.app.jf.model.ADModel;

/** Told which store card of the popular-stores row was tapped: onStoreClick(model) gets the card's model. */
public interface PopularityStoreImageViewClickListener {

    void onStoreClick(ADModel model);
}
