/*
 * Adapts a list of items into list rows grouped under alphabetical headers, where an item's
 * section is the upper-cased first character of its text. getView inflates a row once per recycled
 * view, keeps its two text views in a holder set as the view's tag, and shows the header text only
 * on the first item carrying a given initial. Section lookups scan from the start of the list, so
 * items should be sorted by initial for each group to sit under its header.
 */
package com.eldetra.app.jf.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.ExpressListActivity;

import java.util.List;

/**
 * 说明：  快递邮寄列表
 */
public final class ExpressListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Every element must be an ShareInfoHolder with non-empty text, since charAt(0) throws on an empty
     * string.
     */
    public List items;
    public ExpressListActivity activity;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int num) {
        return items.get(num);
    }

    @Override
    public final long getItemId(int num) {
        return num;
    }

    @Override
    public final int getPositionForSection(int section) {
        for (int n = 0; n < items.size(); n++) {
            char first = ((ShareInfoHolder) items.get(n)).text.toUpperCase().charAt(0);
            if (first == section) {
                return n;
            }
        }
        return -1;
    }

    @Override
    public final int getSectionForPosition(int position) {
        // The section is the upper-cased first character code.
        return ((ShareInfoHolder) items.get(position)).text.toUpperCase().charAt(0);
    }

    @Override
    public final Object[] getSections() {
        return null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShareInfoHolder item = (ShareInfoHolder) items.get(position);
        View view;
        TextViewPair textViewHolder;
        if (convertView == null) {
            textViewHolder = new TextViewPair();
            view = LayoutInflater.from(activity).inflate(R.layout.activity_group_member_item, null);
            textViewHolder.secondaryText = (TextView) view.findViewById(R.id.title);
            textViewHolder.primaryText = (TextView) view.findViewById(R.id.catalog);
            view.setTag(textViewHolder);
        } else {
            view = convertView;
            textViewHolder = (TextViewPair) convertView.getTag();
        }

        int section = getSectionForPosition(position);
        // With texts apple, avocado, banana, position 1 has section 'A', whose first position is
        // 0, so its header is hidden; position 2 is the first 'B' and shows it.
        if (position == getPositionForSection(section)) {
            textViewHolder.primaryText.setVisibility(View.VISIBLE);
            textViewHolder.primaryText.setText(item.text);
        } else {
            // GONE frees the header's space; visibility is set on every bind because recycled rows
            // keep their previous state.
            textViewHolder.primaryText.setVisibility(View.GONE);
        }

        textViewHolder.secondaryText.setText(((ShareInfoHolder) items.get(position)).title);
        return view;
    }
}
