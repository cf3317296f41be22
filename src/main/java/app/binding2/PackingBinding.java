package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Views of a layout, kept as the page found them.
 */
public final class PackingBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public PackingBinding(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
