package app.flow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the tag flow layouts: each item is a view inflated from getLayoutId, whose holder
 * (createHolder) is kept as the view's tag and filled by convert.
 */
public abstract class BaseFlowAdapter extends BaseAdapter {
    public final Context context;
    public final List<Object> dataList = new ArrayList<>();

    public BaseFlowAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract Object createHolder(View view);

    public abstract void convert(int position, Object holder, Object item);

    /**
     * Replaces the items.
     */
    public void setData(List<?> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the items after the ones already there.
     */
    public void onlyAddAll(List<?> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            view.setTag(createHolder(view));
        }
        convert(position, view.getTag(), getItem(position));
        return view;
    }
}
