/*
 * Inflates the quality-size layout and wraps its LinearLayout root, title image, RecyclerView and
 * title bar in final fields. inflate() looks up the three children one by one. It either returns a
 * complete binding or throws, naming the first child it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.JYTitleBar;

import app.view.ViewUtils;

public final class QualitySizeBinding {
  public final LinearLayout rootView;

  public final ImageView qualityTitleImage;

  public final RecyclerView recycler;

  public final JYTitleBar titleBar;

  public QualitySizeBinding(LinearLayout rootView,
      ImageView qualityTitleImage, RecyclerView recycler,
      JYTitleBar titleBar) {
    this.rootView = rootView;
    this.qualityTitleImage = qualityTitleImage;
    this.recycler = recycler;
    this.titleBar = titleBar;
  }

  public static QualitySizeBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and without attaching. The root is cast to LinearLayout only once
    // all three children are found.
    View root = inflater.inflate(R.layout.quality_size_activity, null, false);
    int id;
    // id always holds the resource being looked up, so after a break it names the missing view.
    // Checks run title image, then recycler, then title bar, and stop at the first null.
    missingId: {
      id = R.id.quality_size_iv_quality_title_image;
      ImageView qualityTitleImage = (ImageView) ViewUtils.findChildViewById(id, root);
      if (qualityTitleImage == null) {
        break missingId;
      }

      id = R.id.quality_size_recycler;
      RecyclerView recycler = (RecyclerView) ViewUtils.findChildViewById(id, root);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.quality_size_titleBar;
      JYTitleBar titleBar = (JYTitleBar) ViewUtils.findChildViewById(id, root);
      if (titleBar == null) {
        break missingId;
      }

      return new QualitySizeBinding((LinearLayout) root, qualityTitleImage, recycler,
          titleBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
