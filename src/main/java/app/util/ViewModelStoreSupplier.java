package app.util;

/**
 * Looks up the owner's ViewModelStore on each invoke, not once at construction.
 */
public final class ViewModelStoreSupplier implements kotlin.jvm.functions.Function0 {
    public final HostViewModelStore owner;

    public ViewModelStoreSupplier(HostViewModelStore hostViewModelStore) {
        this.owner = hostViewModelStore;
    }

    @Override
    public final Object invoke() {
        return this.owner.getViewModelStore();
    }
}
