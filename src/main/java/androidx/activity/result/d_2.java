package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

/** A registered result: its callback (a) and the contract that reads the returned intent (b). */
public final class d_2 {

    public final ActivityResultCallback a;
    public final ActivityResultContract b;

    public d_2(ActivityResultCallback callback, ActivityResultContract contract) {
        this.a = callback;
        this.b = contract;
    }
}
