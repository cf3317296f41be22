package com.google.android.material.slider;

import android.content.Context;
import android.view.View;

import androidx.customview.widget.ExploreByTouchHelper;

import java.util.ArrayList;
import java.util.List;

/** The app's slider view: its value labels (m) and the helper that reports it to accessibility (i). */
public abstract class d_2 extends View {

    public final List<Object> m = new ArrayList<>();
    public ExploreByTouchHelper i;

    protected d_2(Context context) {
        super(context);
    }
}
