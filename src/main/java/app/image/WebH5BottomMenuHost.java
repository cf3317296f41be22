/*
 * Bottom sheet dialog that carries a menu adapter, a ResourceManager and a title in public fields
 * for callers to fill after construction; the constructor only passes the context on.
 */
package app.image;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.resource.ResourceManager;

import com.eldetra.app.jf.activity.webh5.widgets.WebH5BottomMenuAdapter;

public final class WebH5BottomMenuHost extends BottomSheetDialog {
    public WebH5BottomMenuAdapter menuAdapter;
    public ResourceManager menuHolder;
    public String menuTitle;

    public WebH5BottomMenuHost(Context context) {
        super(context);
    }
}
