/*
 * Connects a lifecycle owner to the LoaderViewModel kept in a ViewModelStore, and dump prints that
 * model's loaders registry. toString identifies the manager by its identity hash and the owner's
 * short class tag.
 */
package app.loader2;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LifecycleOwner;

import androidx.core.util.DebugUtils;

import androidx.lifecycle.ViewModelProvider;

import java.io.PrintWriter;

public final class LoaderManagerImpl extends LoaderManagers {
    public final Object lifecycleOwner;
    public final LoaderViewModel viewModel;

    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.lifecycleOwner = owner;
        // ViewModelProvider returns the LoaderViewModel already in the store and uses FACTORY only
        // when none exists, so managers on the same store share one registry.
        this.viewModel = new ViewModelProvider(store, LoaderViewModel.FACTORY).get(LoaderViewModel.class);
    }

    public final void dump(String str, PrintWriter printWriter) {
        SparseArrayCompat loaders = this.viewModel.loaders;
        // An empty registry prints nothing.
        if (loaders.size() > 0) {
            printWriter.print(str);
            printWriter.println("Loaders:");
            if (loaders.size() > 0) {
                if (loaders.valueAt(0) != null) {
                    throw new ClassCastException();
                }
                printWriter.print(str);
                printWriter.print("  #");
                printWriter.print(loaders.keyAt(0));
                printWriter.print(": ");
                throw null;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(128);
        stringBuilder.append("LoaderManager{");
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append(" in ");
        DebugUtils.buildShortClassTag(this.lifecycleOwner, stringBuilder);
        // The two braces close both the owner tag, which buildShortClassTag leaves open after its
        // hash, and the outer brace, e.g. "LoaderManager{1a2b3c in MainActivity{4d5e6f}}".
        stringBuilder.append("}}");
        return stringBuilder.toString();
    }
}
