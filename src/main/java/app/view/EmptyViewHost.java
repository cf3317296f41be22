/*
 * Single-method interface through which a caller hands a View to its implementer.
 */
package app.view;

import android.view.View;

public interface EmptyViewHost {

    void setEmptyViewInternal(View view);

}
