package com.eldetra.app.jf.viewmodel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.D_2;
import androidx.lifecycle.E_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.o;
import androidx.lifecycle.p_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each value from setValue at most once to every observer added through observe. Each
 * observer has its own pending flag in mPendingMap, keyed by the caller's observer rather than by
 * the wrapper.
 */
public class SingleLiveData<T> extends D_2<T> {

    private final HashMap<E_2<T>, AtomicBoolean> mPendingMap = new HashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull v_2 owner, @NonNull final E_2<? super T> observer) {
        final p_2 lifecycle = owner.getLifecycle();
        // An owner that is already destroyed gets no registration, so no flag is left behind for
        // it.
        if (((x_2) lifecycle).d == o.DESTROYED) {
            return;
        }

        mPendingMap.put((E_2<T>) observer, new AtomicBoolean(false));
        lifecycle.addObserver(new O.o(1, this, observer));

        final E_2<T> observerWrapper = value -> {
            AtomicBoolean pending = mPendingMap.get(observer);
            // compareAndSet consumes the flag, so a second delivery of the same value is dropped
            // until the next setValue.
            if (pending != null && pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        };

        super.observe(owner, observerWrapper);
    }

    @Override
    public void observeForever(@NonNull E_2<? super T> observer) {
        mPendingMap.put((E_2<T>) observer, new AtomicBoolean(false));
        super.observeForever(observer);
    }

    @Override
    public void removeObserver(@NonNull E_2<? super T> observer) {
        mPendingMap.remove(observer);
        super.removeObserver(observer);
    }

    @Override
    public void removeObservers(@NonNull v_2 owner) {
        mPendingMap.clear();
        super.removeObservers(owner);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Flags are raised before super.setValue so the wrapper sees them set when it dispatches.
        for (AtomicBoolean item : mPendingMap.values()) {
            item.set(true);
        }
        super.setValue(t);
    }

    // Drops the observer's pending flag once its owner is destroyed.
    public static void onLifecycleEvent(SingleLiveData singleLiveData, E_2 observer, v_2 lifecycleOwner, n_2 event) {
        if (event == n_2.ON_DESTROY) {
            singleLiveData.mPendingMap.remove(observer);
        }
    }
}
