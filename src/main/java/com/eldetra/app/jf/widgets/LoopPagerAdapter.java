package com.eldetra.app.jf.widgets;

import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a pager adapter with one extra page at each end: inner page 0 shows the last real page
 * and inner page count + 1 shows the first, so a looping pager can swipe past either end. Inner
 * position p maps to real position p - 1 (modulo the real count).
 */
public class LoopPagerAdapter extends PagerAdapter {
    public final PagerAdapter realAdapter;
    /**
     * When set, the pages of the first and last real positions are kept instead of destroyed, so
     * the jump from a boundary copy to its real page does not rebuild them.
     */
    public boolean boundaryCaching;
    private final SparseArray<Object> cache = new SparseArray<>();

    public LoopPagerAdapter(PagerAdapter realAdapter) {
        this.realAdapter = realAdapter;
        realAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                cache.clear();
                notifyDataSetChanged();
            }
        });
    }

    public int getRealCount() {
        return realAdapter.getCount();
    }

    public int getRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        int realPosition = (position - 1) % realCount;
        return realPosition < 0 ? realPosition + realCount : realPosition;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount + 2 : realCount;
    }

    private boolean isCachedPosition(int realPosition) {
        return boundaryCaching && (realPosition == 0 || realPosition == getRealCount() - 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        if (isCachedPosition(realPosition)) {
            Object cached = cache.get(position);
            if (cached != null) {
                cache.remove(position);
                return cached;
            }
        }
        return realAdapter.instantiateItem(container, realPosition);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int realPosition = getRealPosition(position);
        if (isCachedPosition(realPosition)) {
            cache.put(position, object);
        } else {
            realAdapter.destroyItem(container, realPosition, object);
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        realAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        realAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(android.view.View view, Object object) {
        return realAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return realAdapter.getItemPosition(object);
    }
}
