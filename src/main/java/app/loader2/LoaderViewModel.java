package app.loader2;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;

/**
 * Holds the loader registry in a view model, so it lives as long as the owner's view model store,
 * not as long as one manager.
 */
public class LoaderViewModel extends ViewModel {
    public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory();
    public final SparseArrayCompat loaders = new SparseArrayCompat();

    @Override
    public final void onCleared() {
        super.onCleared();
        int size = this.loaders.size();
        if (size > 0) {
            // a non-empty registry always ends in a ClassCastException
            this.loaders.valueAt(0).getClass();
            throw new ClassCastException();
        }
        // Empty registries get here; slots are nulled and the count is reset.
        this.loaders.clear();
    }
}
