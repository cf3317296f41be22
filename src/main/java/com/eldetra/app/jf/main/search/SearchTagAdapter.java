/*
 * Builds the tag views for the two flow layouts on the search page. The type given at construction
 * decides both how each list item is cast and which of the activity's TagFlowLayouts supplies the
 * layout params. Blank text is replaced with the app name, so no tag is ever drawn empty.
 */
package com.eldetra.app.jf.main.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.evvevik.app.framework.widgets.zhyflowlayout.FlowLayout;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;

import java.util.ArrayList;

import com.evvevik.app.framework.widgets.zhyflowlayout.TagAdapter;

public final class SearchTagAdapter extends TagAdapter {
    /**
     * With 0, items must be Strings; with any other value, items must be ADModel. The cast below
     * throws if the list holds anything else.
     */
    public final int type;
    public final JYSearchActivityV2 activity;

    public SearchTagAdapter(JYSearchActivityV2 activity, ArrayList list, int i) {
        super(list);
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final View getView(FlowLayout parent, int position, Object o2) {
        View itemView;
        JYSearchActivityV2 activity = this.activity;
        switch (this.type) {
            case 0:
                String searchWord = (String) o2;
                // The view is inflated with attachToRoot false. The TagFlowLayout from binding.c
                // only provides layout params, and the flow layout adds the returned view itself.
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_tag_textview, (TagFlowLayout) activity.binding.c, false);
                TextView positionText = (TextView) itemView;
                if (!TextUtils.isEmpty(searchWord)) {
                    positionText.setText(searchWord);
                    break;
                } else {
                    // An empty word falls back to the app name string rather than leaving a blank
                    // tag.
                    positionText.setText(R.string.app_name);
                    break;
                }

            default:
                ADModel hotWord = (ADModel) o2;
                // Only an is_hot value of exactly "1" selects the hot-tag layout; null or any
                // other string uses the plain layout.
                if (TextUtils.equals(hotWord.getIs_hot(), "1")) {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_tag_textview_hot, (TagFlowLayout) activity.binding.n, false);
                } else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_tag_textview, (TagFlowLayout) activity.binding.n, false);
                }
                TextView tvHotWord = (TextView) itemView;
                if (!TextUtils.isEmpty(hotWord.getTitle())) {
                    tvHotWord.setText(hotWord.getTitle());
                    break;
                } else {
                    tvHotWord.setText(R.string.app_name);
                    break;
                }

        }

        return itemView;
    }
}
