package app.util;

/**
 * Each invoke builds a new instance, so no two callers get the same object.
 */
public final class ViewModelFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return new androidx.lifecycle.ViewModelProvider.NewInstanceFactory();
    }
}
