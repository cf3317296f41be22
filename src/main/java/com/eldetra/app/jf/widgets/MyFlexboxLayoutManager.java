/*
 * A FlexboxLayoutManager whose generateLayoutParams copies any incoming params into Flexbox
 * LayoutParams. It picks the most specific copy constructor so that the RecyclerView or margin
 * fields carry over. It then sets the flex attributes to fixed values: grow 0, shrink 1, alignSelf
 * -1, basis percent -1, and a maximum width and height of (1 << 24) - 1.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class MyFlexboxLayoutManager extends FlexboxLayoutManager {
    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        com.google.android.flexbox.FlexboxLayoutManager.LayoutParams layoutParams;

        // 按传入参数的类型复制布局参数
        if (lp instanceof RecyclerView.LayoutParams) {
            layoutParams = new com.google.android.flexbox.FlexboxLayoutManager.LayoutParams((RecyclerView.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = new com.google.android.flexbox.FlexboxLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            layoutParams = new com.google.android.flexbox.FlexboxLayoutManager.LayoutParams(lp);
        }
        // These values are applied to every child, whatever the type of lp.
        layoutParams.setFlexGrow(0);
        layoutParams.setFlexShrink(1);
        layoutParams.setAlignSelf(-1);
        layoutParams.setFlexBasisPercent(-1);
        layoutParams.setMaxWidth(16777215);
        layoutParams.setMaxHeight((1 << 24) - 1);

        return layoutParams;

    }
}
