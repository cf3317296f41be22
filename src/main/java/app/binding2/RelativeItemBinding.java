package app.binding2;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Only contentRow is kept. The root may be any ViewGroup.
 */
public final class RelativeItemBinding {
  public final RelativeLayout contentRow;

  // The root view is not kept.
  public RelativeItemBinding(ViewGroup rootView, RelativeLayout contentRow) {
    this.contentRow = contentRow;
  }
}
