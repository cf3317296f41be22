package com.evvevik.app.framework.widgets.zhyflowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout: one view per item, built by getView. After the items
 * change (setTagDatas), notifyDataChanged makes the layout rebuild its tag views.
 */
public abstract class TagAdapter<T> {
    private List tagDatas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    /**
     * Items of any element type are taken, as the callers' lists are; getView gets them as T.
     */
    public List getTagDatas() {
        return tagDatas;
    }

    public void setTagDatas(List datas) {
        this.tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return (T) tagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
