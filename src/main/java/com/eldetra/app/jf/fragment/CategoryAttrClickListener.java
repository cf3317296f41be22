/*
 * Click handler for a category attribute fragment, with a mode fixed at construction. Mode 0 posts
 * a CategoryAttrEvent on the event bus for each checked attribute and then pops the parent
 * fragment's child back stack. Every other mode only pops that back stack, so the screen closes
 * without posting anything.
 */
package com.eldetra.app.jf.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter2.StringUtils;
import app.event.EventBus;
import com.eldetra.app.jf.event.CategoryAttrEvent;
import com.eldetra.app.jf.model.order.ListModel;

public final class CategoryAttrClickListener implements View.OnClickListener{

    public final int mode;
    public final CategoryAttrFragment fragment;

    public CategoryAttrClickListener(CategoryAttrFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        switch (mode){

            case 0: {

                CategoryAttrFragment attrFragment = fragment;

                if (attrFragment.attrs != null) {
                    // Several checked attributes post several events, one each in list order. A
                    // null list posts none, but the back stack is still popped.
                    for (final ListModel listModel : attrFragment.attrs) {

                        if (listModel.isChecked()) {
                            String title;
                            // With an empty fragment title, the event title is the attribute's own
                            // title; otherwise the fragment title, a comma and the attribute title
                            // are concatenated.
                            if (TextUtils.isEmpty(attrFragment.title)) {
                                title = listModel.getTitle();
                            } else {
                                title = StringUtils.concat(attrFragment.title, ",", listModel.getTitle());
                            }
                            EventBus.getDefault().post(new CategoryAttrEvent(attrFragment.typeId, attrFragment.selectedItem, listModel, title));
                        }
                    }
                }
                // Without a parent fragment nothing is popped, and the fragment stays on screen.
                Fragment parent = attrFragment.getParentFragment();
                if (parent != null) {
                    FragmentManager manager = parent.getChildFragmentManager();
                    if (manager != null) {
                        manager.popBackStack();
                    }
                }
            }
            break;
            default: {

                Fragment parent = fragment.getParentFragment();
                if (parent != null) {
                    FragmentManager manager = parent.getChildFragmentManager();
                    if (manager != null) {
                        manager.popBackStack();
                    }
                }
            }
            break;
        }



    }
}
