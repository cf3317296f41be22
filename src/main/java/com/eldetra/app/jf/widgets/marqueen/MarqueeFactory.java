package com.eldetra.app.jf.widgets.marqueen;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the item views a MarqueeView flips through. After views changes, notifyDataChanged
 * hands them to the marquee the factory is set on.
 */
public abstract class MarqueeFactory {
    public List<View> views = new ArrayList<>();
    public MarqueeView marqueeView;

    public void notifyDataChanged() {
        if (marqueeView != null) {
            marqueeView.setMarqueeFactory(this);
        }
    }
}
