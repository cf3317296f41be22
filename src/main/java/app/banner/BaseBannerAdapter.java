/*
 * Supplies banner pages from items, with subclasses giving the layout, the holder and the binding.
 * With loop set and more than one item, the pager sees LOOP_PAGE_COUNT pages. Every page index
 * folds back onto an item index by modulo, so both bindItem and a tap see the item index rather
 * than the page.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a BannerViewPager. items holds the data; a looping banner shows 1000 pages over it, so page p
 * shows item p % size.
 */
public abstract class BaseBannerAdapter extends RecyclerView.Adapter<BaseBannerViewHolder> {
    public static final int LOOP_PAGE_COUNT = 1000;

    public final List<Object> items = new ArrayList<>();
    public boolean loop;
    public PageClickListener pageClickListener;

    public interface PageClickListener {
        void onPageClick(View view, int position);
    }

    public abstract int getLayoutId();

    public abstract BaseBannerViewHolder createHolder(ViewGroup parent, View view);

    public abstract void bindItem(BaseBannerViewHolder holder, Object data, int position);

    /**
     * Folds a page index onto items, e.g. with 3 items page 7 gives 1. An empty list gives 0
     * instead of dividing by zero, and getItemCount is then 0, so binding never reaches items.get.
     */
    public int realPosition(int position) {
        return items.isEmpty() ? 0 : position % items.size();
    }

    @Override
    public BaseBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // ViewPager2 needs every page to fill it.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return createHolder(parent, view);
    }

    @Override
    public void onBindViewHolder(BaseBannerViewHolder holder, int position) {
        int real = realPosition(position);
        bindItem(holder, items.get(real), real);
        // The listener keeps the folded index, and it reads pageClickListener only at tap time, so
        // a listener set after binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v, real);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A loop with one item still reports 1 page, so a single banner never repeats itself.
        return loop && items.size() > 1 ? LOOP_PAGE_COUNT : items.size();
    }
}
