package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A list dialog's root with its close button and list (kind 14: the sex selection dialog). Slots
 * are typed Object and cast where they are used.
 */
public final class ChangePayPasswordBinding {
    public final int kind;

    @NonNull
    public final View root;

    public final Object closeButton;

    public final Object recyclerView;

    /** The Retrofit call whose answer app.jf.dispatch3.DispatchRunnable (kind 9 and above) hands on. */
    public Object call;

    public ChangePayPasswordBinding(@NonNull View root, Object closeButton, Object recyclerView, int kind) {
        this.kind = kind;
        this.root = root;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }
}
