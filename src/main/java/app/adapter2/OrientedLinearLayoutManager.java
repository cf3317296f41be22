package app.adapter2;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout manager laid out in the given orientation (0 horizontal, 1 vertical), not
 * reversed.
 */
public class OrientedLinearLayoutManager extends LinearLayoutManager {
    public OrientedLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
