/*
 * Defers one call to ExpandableBehavior.w until just before the next draw. The listener
 * unregisters itself on its first pre-draw and makes the call only if the behavior's b field still
 * equals the state captured at construction.
 */
package app.ui.anim;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableView;

public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    /**
     * State captured at creation; if it changes before the draw, the call is skipped.
     */
    public final int expectedState;
    /**
     * Must be a FloatingActionButton, since it is cast both to View and to FloatingActionButton.
     */
    public final ExpandableView widget;

    public ExpandPreDrawListener(ExpandableBehavior expandableBehavior, View view, int state, ExpandableView expandableView) {
        this.behavior = expandableBehavior;
        this.view = view;
        this.expectedState = state;
        this.widget = expandableView;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.view;
        // Removed before anything else, so the listener runs at most once.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        if (expandableBehavior.b == this.expectedState) {
            ExpandableView expandableView = this.widget;
            expandableBehavior.w((View) expandableView, view, ((FloatingActionButton) expandableView).p.a, false);
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
