package com.google.android.material.slider;

import android.content.Context;
import android.view.View;

import androidx.customview.widget.ExploreByTouchHelper;

import java.util.ArrayList;
import java.util.List;

/** The app's slider view: its value labels and the helper that reports it to accessibility. */
public abstract class SliderView extends View {

    public final List<Object> labels = new ArrayList<>();
    public ExploreByTouchHelper accessibilityHelper;

    protected SliderView(Context context) {
        super(context);
    }
}
