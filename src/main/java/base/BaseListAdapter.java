package base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items (mList, also read as items and dataList). A row is made by
 * newView (by default createView) when there is none to reuse, then filled by bindView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public final Context mContext;
    public final int resource;
    public final ArrayList<Object> mList = new ArrayList<>();

    public BaseListAdapter(Context context, int resource) {
        this.mContext = context;
        this.resource = resource;
    }

    public ArrayList<Object> getItems() {
        return mList;
    }

    public ArrayList<Object> getDataList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, mContext, position);
        return view;
    }

    public View newView(Context context, int position, ViewGroup parent) {
        return createView(context, position, parent);
    }

    public View createView(Context context, int position, ViewGroup parent) {
        return null;
    }

    public abstract void bindView(View view, Context context, int position);

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    // reset drops the items shown so far, as for a first page.
    public void appendRecyclerData(List<?> list, boolean reset) {
        if (reset) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setImages(List<?> images) {
        appendRecyclerData(images, true);
    }
}
