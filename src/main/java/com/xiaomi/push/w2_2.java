package com.xiaomi.push;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.eldetra.app.jf.R;

/**
 * App code the minifier put in this package (no Xiaomi class): one class for several small jobs.
 * <ul>
 * <li>Two view slots c and d (typed Object; callers cast to the type of their layout), the root
 *     as b.</li>
 * <li>A popup holder the caller fills (c the activity or window, d the window or content);
 *     n(alpha) dims the activity window behind it.</li>
 * <li>An entry found in a zip file: c the file, d the entry.</li>
 * </ul>
 */
public final class w2_2 {

    public final int kind;
    public Object b;
    public Object c;
    public Object d;

    public w2_2(int kind) {
        this.kind = kind;
    }

    public w2_2(Object root, Object c, Object d, int kind) {
        this.kind = kind;
        this.b = root;
        this.c = c;
        this.d = d;
    }

    /** The model panel of the AI image page: list (c) and title (d). */
    public static w2_2 m(View root) {
        return new w2_2(root, root.findViewById(R.id.recycler_view), root.findViewById(R.id.tv_title), 0);
    }

    /** Sets the alpha of the activity window (c): 1 when the popup is gone. */
    public void n(float alpha) {
        Activity activity = (Activity) this.c;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        activity.getWindow().setAttributes(attributes);
    }
}
