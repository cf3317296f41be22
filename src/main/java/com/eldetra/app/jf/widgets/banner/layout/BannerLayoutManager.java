/*
 * Adds a way to find the attached page closest to the list's middle along its orientation.
 */
package com.eldetra.app.jf.widgets.banner.layout;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal (or vertical) layout of the banner pages; centerPosition is the adapter position of
 * the page nearest the middle of the list.
 */
public class BannerLayoutManager extends LinearLayoutManager {
    public BannerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public int getCenterPosition() {
        // Middle of the list in pixels along the scroll axis, by integer division.
        int center = getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
            // Example: a width of 1080 gives 540; pages centred at 540 and 1620 are 0 and 1080
            // away, so the first wins. On a tie the earlier child stays.
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        // With no attached children 0 is returned.
        return best == -1 ? 0 : best;
    }
}
