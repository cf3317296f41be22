package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The results a screen waits for: the key of each request code (a), the keys launched and not yet
 * answered (d), the registration of each key (e), results read before anyone listened (f) and raw
 * results kept for later (g).
 */
public class f_2 {

    public final Map<Integer, String> a = new HashMap<>();
    public final List<String> d = new ArrayList<>();
    public final Map<String, d_2> e = new HashMap<>();
    public final Map<String, Object> f = new HashMap<>();
    public final Bundle g = new Bundle();

    /**
     * Hands a returned result to the callback of its request code, read by its contract; with no
     * callback yet it is kept in g. False when the code belongs to no request.
     */
    @SuppressWarnings("unchecked")
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        d_2 record = e.get(key);
        if (record == null || record.a == null) {
            f.remove(key);
            g.putParcelable(key, new ActivityResult(resultCode, data));
        } else if (d.remove(key)) {
            record.a.onActivityResult(record.b.parseResult(resultCode, data));
        }
        return true;
    }
}
