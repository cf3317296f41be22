// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves in this
// package layout: a RecyclerView adapter that holds the data list, binds each row through convert(holder, item),
// and adds a header block, a footer block, an empty view and a load-more row around the data. Written from the
// app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the rows in mData and maps RecyclerView positions onto them: first an optional header
 * block, then the data rows, then an optional footer block and a load-more row. While the list is
 * empty and an empty view is set, only the empty view shows, with the header and footer only where
 * setHeaderFooterEmpty allows. Every bind first runs autoLoadMore. When a row within preLoadNumber
 * of the end is bound, it asks the listener once for a new page, then stays loading until
 * loadMoreComplete, loadMoreEnd or loadMoreFail is called.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // Row types of the blocks around the data: below zero, apart from the app's item types (0 and up) and from
    // RecyclerView's own -1 (no type).
    static final int HEADER_VIEW = -2;
    static final int LOADING_VIEW = -3;
    static final int FOOTER_VIEW = -4;
    static final int EMPTY_VIEW = -5;

    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_END = 4;

    public Context mContext;
    public LayoutInflater mLayoutInflater;
    public List<T> mData;
    protected int mLayoutResId;

    private RecyclerView recyclerView;
    private LinearLayout headerBlock;
    private LinearLayout footerBlock;
    private FrameLayout emptyBlock;
    private boolean useEmpty = true;
    private boolean headerAndEmpty;
    private boolean footerAndEmpty;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private SpanSizeLookup spanSizeLookup;

    private RequestLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    private boolean loadMoreEnable;
    private int loadMoreStatus = LOAD_DEFAULT;
    private boolean loadMoreEndGone;
    private int preLoadNumber = 1;
    // Load animations are never opened by the app, so this only records the choice.
    private boolean firstOnly = true;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /** Partial rebind for notifyItemChanged(position, payload); rows that need one override it. */
    protected void convertPayloads(K helper, T item, List<Object> payloads) {
    }

    // ---- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreStatus = LOAD_DEFAULT;
            loadMoreEndGone = false;
        }
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    /** Puts a new list in place of the rows, as setNewData does, but copied into the adapter's own list. */
    public void setList(Collection<? extends T> list) {
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        setNewData(copy);
    }

    /** Replaces the item at a data position and rebinds its row. */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void addData(T data) {
        addData(mData.size(), data);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyInserted(position, 1);
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyInserted(start, newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyInserted(position, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internal = position + getHeaderLayoutCount();
        notifyItemRemoved(internal);
        notifyItemRangeChanged(internal, mData.size() - position);
    }

    private void notifyInserted(int dataPosition, int count) {
        if (count == 0) {
            return;
        }
        if (mData.size() == count) {
            // The list was empty: the empty view and the load-more row change too.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(dataPosition + getHeaderLayoutCount(), count);
        }
    }

    // ---- rows

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            int count = 1;
            if (headerAndEmpty && getHeaderLayoutCount() == 1) {
                count++;
            }
            if (footerAndEmpty && getFooterLayoutCount() == 1) {
                count++;
            }
            return count;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = headerAndEmpty && getHeaderLayoutCount() == 1;
            if (position == 0) {
                return header ? HEADER_VIEW : EMPTY_VIEW;
            }
            if (position == 1 && header) {
                return EMPTY_VIEW;
            }
            return FOOTER_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        if (dataPosition - mData.size() < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    static boolean isBlockType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createHolder(detached(headerBlock));
                break;
            case FOOTER_VIEW:
                holder = createHolder(detached(footerBlock));
                break;
            case EMPTY_VIEW:
                holder = createHolder(detached(emptyBlock));
                break;
            case LOADING_VIEW:
                holder = createLoadMoreHolder(parent);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, mLayoutResId);
    }

    K createHolder(ViewGroup parent, int layoutResId) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return createHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /**
     * The library builds the adapter's own holder subclass K through reflection, but this stub
     * always builds a plain BaseViewHolder and casts it to K.
     */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private static View detached(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        prepareBind(holder, position);
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMore(holder);
        } else if (!isBlockType(viewType)) {
            bindItemClicks(holder);
            bindItem(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        prepareBind(holder, position);
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMore(holder);
        } else if (!isBlockType(viewType)) {
            convertPayloads(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    /** Full bind of one data row; the section adapter sends its header rows elsewhere. */
    void bindItem(K holder, T item) {
        convert(holder, item);
    }

    private void prepareBind(K holder, int position) {
        if (mContext == null) {
            mContext = holder.itemView.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        holder.setAdapter(this);
        autoLoadMore(position);
    }

    private void bindItemClicks(final K holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = positionOf(holder);
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = positionOf(holder);
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
    }

    /** Position of the holder's row in the data list, or -1 for rows outside it. */
    int positionOf(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        return position < mData.size() ? position : -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            if (grid.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isBlockType(getItemViewType(position))) {
                            return grid.getSpanCount();
                        }
                        if (spanSizeLookup != null) {
                            return spanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount());
                        }
                        return 1;
                    }
                });
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && isBlockType(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    /**
     * The library throws when an adapter is bound a second time; this stub just sets the view and
     * adapter again.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    /** Turns the item load animation off; no animation is ever opened here, so rows already show without one. */
    public void closeLoadAnimation() {
    }

    // ---- header, footer, empty view

    /** The block that holds the header views, or null before one is added. */
    public LinearLayout getHeaderLayout() {
        return headerBlock;
    }

    public int getHeaderLayoutCount() {
        return headerBlock == null || headerBlock.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerBlock == null || footerBlock.getChildCount() == 0 ? 0 : 1;
    }

    private int getEmptyViewCount() {
        return emptyBlock != null && emptyBlock.getChildCount() > 0 && useEmpty && mData.isEmpty() ? 1 : 0;
    }

    private LinearLayout blockLayout(View first) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public int addHeaderView(View header) {
        if (headerBlock == null) {
            headerBlock = blockLayout(header);
        }
        headerBlock.addView(detached(header));
        notifyDataSetChanged();
        return headerBlock.getChildCount() - 1;
    }

    public int setHeaderView(View header) {
        if (headerBlock == null || headerBlock.getChildCount() == 0) {
            return addHeaderView(header);
        }
        headerBlock.removeViewAt(0);
        headerBlock.addView(detached(header), 0);
        notifyDataSetChanged();
        return 0;
    }

    public int addFooterView(View footer) {
        if (footerBlock == null) {
            footerBlock = blockLayout(footer);
        }
        footerBlock.addView(detached(footer));
        notifyDataSetChanged();
        return footerBlock.getChildCount() - 1;
    }

    public void setEmptyView(View emptyView) {
        if (emptyBlock == null) {
            emptyBlock = new FrameLayout(emptyView.getContext());
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams own = emptyView.getLayoutParams();
        if (own != null) {
            params.width = own.width;
            params.height = own.height;
        }
        emptyBlock.setLayoutParams(params);
        emptyBlock.removeAllViews();
        emptyBlock.addView(detached(emptyView));
        useEmpty = true;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    /** The block that holds the empty view, or null before one is set. */
    public View getEmptyView() {
        return emptyBlock;
    }

    public void isUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        setHeaderFooterEmpty(headerAndEmpty, false);
    }

    public void setHeaderFooterEmpty(boolean headerAndEmpty, boolean footerAndEmpty) {
        this.headerAndEmpty = headerAndEmpty;
        this.footerAndEmpty = footerAndEmpty;
        notifyDataSetChanged();
    }

    // ---- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int before = getLoadMoreViewCount();
        int beforePosition = getItemCount() - 1;
        this.loadMoreListener = listener;
        this.loadMoreEnable = true;
        this.loadMoreStatus = LOAD_DEFAULT;
        this.loadMoreEndGone = false;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        notifyLoadMoreRow(before, beforePosition);
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        int beforePosition = getItemCount() - 1;
        if (enable && !loadMoreEnable) {
            loadMoreStatus = LOAD_DEFAULT;
            loadMoreEndGone = false;
        }
        loadMoreEnable = enable;
        notifyLoadMoreRow(before, beforePosition);
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_DEFAULT, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; gone drops the load-more row instead of showing the end view. */
    public void loadMoreEnd(boolean gone) {
        setLoadMoreStatus(LOAD_END, gone);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_FAIL, false);
    }

    private void setLoadMoreStatus(int status, boolean endGone) {
        int before = getLoadMoreViewCount();
        int beforePosition = getItemCount() - 1;
        loadMoreStatus = status;
        loadMoreEndGone = endGone;
        notifyLoadMoreRow(before, beforePosition);
    }

    private void notifyLoadMoreRow(int before, int beforePosition) {
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(beforePosition);
        } else if (before == 0 && after == 1) {
            notifyItemInserted(getItemCount() - 1);
        } else if (after == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return loadMoreStatus == LOAD_END && loadMoreEndGone ? 0 : 1;
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || loadMoreStatus != LOAD_DEFAULT
                || position < getItemCount() - preLoadNumber) {
            return;
        }
        loadMoreStatus = LOAD_LOADING;
        final RequestLoadMoreListener listener = loadMoreListener;
        if (recyclerView != null) {
            // Asked after the current layout pass, so the listener may change the list.
            recyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        View view;
        if (loadMoreView != null) {
            view = mLayoutInflater.inflate(loadMoreView.getLayoutId(), parent, false);
        } else {
            view = defaultLoadMoreLayout(parent.getContext());
        }
        final K holder = createHolder(view);
        view.setOnClickListener(v -> {
            if (loadMoreStatus == LOAD_FAIL) {
                loadMoreStatus = LOAD_DEFAULT;
                notifyItemChanged(holder.getLayoutPosition());
            }
        });
        return holder;
    }

    /**
     * The library's default load-more row comes from its own layout resource; this stub builds one
     * in code with three centred text views whose ids are generated once at class load.
     */
    private View defaultLoadMoreLayout(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String[] texts = {"加载中…", "加载失败，点击重试", "没有更多了"};
        for (int i = 0; i < texts.length; i++) {
            TextView text = new TextView(context);
            text.setId(DEFAULT_LOAD_MORE_IDS[i]);
            text.setText(texts[i]);
            text.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(0, padding, 0, padding);
            layout.addView(text, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    private static final int[] DEFAULT_LOAD_MORE_IDS = {View.generateViewId(), View.generateViewId(), View.generateViewId()};

    private void bindLoadMore(K holder) {
        int loadingId = loadMoreView != null ? loadMoreView.getLoadingViewId() : DEFAULT_LOAD_MORE_IDS[0];
        int failId = loadMoreView != null ? loadMoreView.getLoadFailViewId() : DEFAULT_LOAD_MORE_IDS[1];
        int endId = loadMoreView != null ? loadMoreView.getLoadEndViewId() : DEFAULT_LOAD_MORE_IDS[2];
        boolean loading = loadMoreStatus == LOAD_DEFAULT || loadMoreStatus == LOAD_LOADING;
        showIf(holder, loadingId, loading);
        showIf(holder, failId, loadMoreStatus == LOAD_FAIL);
        showIf(holder, endId, loadMoreStatus == LOAD_END);
    }

    private static void showIf(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // ---- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
