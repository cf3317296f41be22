package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The results a screen waits for: the key of each request code, the keys launched and not yet
 * answered, the registration of each key, results read before anyone listened and raw
 * results kept for later.
 */
public class ResultRegistry {

    public final Map<Integer, String> keysByRequestCode = new HashMap<>();
    public final List<String> launchedKeys = new ArrayList<>();
    public final Map<String, CallbackAndContract> callbacksByKey = new HashMap<>();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    public final Bundle pendingResults = new Bundle();

    /**
     * Hands a returned result to the callback of its request code, read by its contract; with no
     * callback yet it is kept in pendingResults. False when the code belongs to no request.
     */
    @SuppressWarnings("unchecked")
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keysByRequestCode.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackAndContract record = callbacksByKey.get(key);
        if (record == null || record.callback == null) {
            parsedPendingResults.remove(key);
            pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        } else if (launchedKeys.remove(key)) {
            record.callback.onActivityResult(record.contract.parseResult(resultCode, data));
        }
        return true;
    }
}
