/*
 * Holds the root, a list and a text field of one layout, plus an int given by the caller, all
 * fixed at construction.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Views of a layout, kept as the page found them.
 */
public final class VerifyTwoBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final EditText storeName;

    /**
     * Stored exactly as passed; the class accepts any int and neither checks nor reads it.
     */
    public final int kind;

    public VerifyTwoBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler,
            @NonNull EditText storeName,
            int kind) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.storeName = storeName;
        this.kind = kind;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
