package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.event.CallbackAdapter;

/**
 * Gesture listener of the goods gallery strip: it reports single taps, which the strip's touch
 * listener turns into page changes.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;
    public final CallbackAdapter callback;

    public GestureListener(RecyclerView recyclerView, CallbackAdapter callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
