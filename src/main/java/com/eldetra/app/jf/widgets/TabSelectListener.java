/*
 * Callback for tab selection and reselection. It receives the position, the tab view, its text
 * view and its Lottie animation view.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public interface TabSelectListener {

    void onTabReselect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView);

    void onTabSelect(int position, View tabLayout, TextView tvDown, LottieAnimationView lottieAnimationView);
}
