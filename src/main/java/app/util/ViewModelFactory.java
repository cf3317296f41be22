/*
 * Supplies a new NewInstanceFactory on every call, which creates view models through their
 * no-argument constructors.
 */
package app.util;

public final class ViewModelFactory implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
        return new androidx.lifecycle.ViewModelProvider.NewInstanceFactory();
    }
}
