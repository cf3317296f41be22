package app.rx;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * API observables as the screens subscribe to them.
 */
public final class ObservableUtils {

    private ObservableUtils() {
    }

    /** The named observable, which must be there, running its request on the I/O scheduler. */
    public static <T> Observable<T> check(Observable<T> observable, String name) {
        Objects.requireNonNull(observable, name);
        return observable.subscribeOn(Schedulers.io());
    }
}
