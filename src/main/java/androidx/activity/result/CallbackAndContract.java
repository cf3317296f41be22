package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

/** A registered result: its callback and the contract that reads the returned intent. */
public final class CallbackAndContract {

    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public CallbackAndContract(ActivityResultCallback callback, ActivityResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
