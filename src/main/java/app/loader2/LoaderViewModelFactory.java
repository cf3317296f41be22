/*
 * Returns a new LoaderViewModel whatever class is requested; LoaderViewModel.FACTORY uses it when
 * a store has none.
 */
package app.loader2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

public final class LoaderViewModelFactory implements Factory {
    @Override
    public final ViewModel create(Class cls) {
        return new LoaderViewModel();
    }
}
