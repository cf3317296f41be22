package app.loader2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

/**
 * Ignores the requested class and always builds a LoaderViewModel, so it is only good for requests
 * for that class.
 */
public final class LoaderViewModelFactory implements e0_2 {
    @Override
    public final ViewModel a(Class cls) {
        return new LoaderViewModel();
    }
}
