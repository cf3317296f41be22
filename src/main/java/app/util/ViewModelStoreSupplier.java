/*
 * Supplies the ViewModelStore of the given HostViewModelStore, asking it again on every invoke
 * instead of holding the store itself.
 */
package app.util;

public final class ViewModelStoreSupplier implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    public final HostViewModelStore owner;

    public ViewModelStoreSupplier(HostViewModelStore hostViewModelStore) {
        this.owner = hostViewModelStore;
    }

    @Override
    public final androidx.lifecycle.ViewModelStore invoke() {
        return this.owner.getViewModelStore();
    }
}
