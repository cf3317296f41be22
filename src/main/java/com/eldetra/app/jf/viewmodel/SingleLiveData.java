/*
 * Delivers each set value at most once to each observer added through observe, and gives a newly
 * added one no replay of the stored value. setValue raises a pending flag for every tracked
 * observer, and each wrapper clears its flag as it forwards the value. The wrapper map lets
 * removal accept either the original observer or its wrapper.
 */
package com.eldetra.app.jf.viewmodel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveData<T> extends MutableLiveData<T> {

    /**
     * Keyed by the caller's observer. An entry is dropped on removal or when its owner reaches
     * ON_DESTROY.
     */
    private final HashMap<Observer<T>, AtomicBoolean> mPendingMap = new HashMap<>();
    private final HashMap<Observer<? super T>, Observer<T>> mWrapperMap = new HashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        final Lifecycle lifecycle = owner.getLifecycle();
        if (((LifecycleRegistry) lifecycle).getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // Because the flag starts false, the value LiveData hands a newly active observer is
        // swallowed.
        mPendingMap.put((Observer<T>) observer, new AtomicBoolean(false));
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(this, observer, source, event));

        final Observer<T> observerWrapper = value -> {
            AtomicBoolean pending = mPendingMap.get(observer);
            if (pending != null && pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        };

        mWrapperMap.put(observer, observerWrapper);
        super.observe(owner, observerWrapper);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        mPendingMap.put((Observer<T>) observer, new AtomicBoolean(false));
        super.observeForever(observer);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<? super T> target = observer;
        // LiveData may pass back the wrapper it holds, so the loop maps it to the original
        // observer and both maps get cleared.
        for (Map.Entry<Observer<? super T>, Observer<T>> entry : mWrapperMap.entrySet()) {
            if (entry.getValue() == observer) {
                target = entry.getKey();
            }
        }
        Observer<T> wrapper = mWrapperMap.remove(target);
        mPendingMap.remove(target);
        // Observers added through observeForever have no wrapper and are removed as given.
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Flags are raised before super.setValue dispatches; otherwise every wrapper would see
        // false and skip the value. An observer that is inactive at this point keeps its flag
        // until LiveData delivers to it once it becomes active.
        for (AtomicBoolean item : mPendingMap.values()) {
            item.set(true);
        }
        super.setValue(t);
    }

    // Drops the observer's pending flag once its owner is destroyed.
    public static void onLifecycleEvent(SingleLiveData singleLiveData, Observer observer, LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            singleLiveData.mPendingMap.remove(observer);
        }
    }
}
