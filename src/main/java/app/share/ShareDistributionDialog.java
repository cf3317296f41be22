/*
 * Shows an image from a URL in a bottom sheet sized from the screen width. The constructor
 * inflates the layout and looks up five child views in turn, stopping at the first one that is
 * missing. It keeps three of them, with the root, in a ResourceManager. After setting the content
 * it narrows the window to the screen width minus 100 dp, sizes the image view to that width at a
 * 275:347 aspect, loads the URL into it, and registers this dialog as click listener on two views
 * held in the binding. In onClick only the close icon acts, by dismissing.
 */
package app.share;

import views.ViewFinder;

import app.resource.ResourceManager;
import app.util3.DeviceUtils;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.CustomRoundImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShareDistributionDialog extends BottomSheetDialog implements View.OnClickListener {
   public final String imageUrl;
   public final ResourceManager viewBinding;

   public ShareDistributionDialog(Context context, String url) {
      super(context);
      this.imageUrl = url;
      View view = getLayoutInflater().inflate(R.layout.dialog_share_distribution, null, false);
      // Bind the required child views; the id of the first missing one is reported.
      int id = R.id.btn_dialog_distribute;
      Button distributeButton = (Button) ViewFinder.find(id, view);
      if (distributeButton != null) {
         id = R.id.img_dialog_filter_close;
         ImageView closeView = (ImageView) ViewFinder.find(id, view);
         if (closeView != null) {
            id = R.id.rl_dialog_civ_content;
            CustomRoundImageView contentView = (CustomRoundImageView) ViewFinder.find(id, view);
            if (contentView != null) {
               id = R.id.rl_dialog_top;
               // The top layout and the title are only checked for presence; they are not kept in
               // the binding.
               if ((RelativeLayout) ViewFinder.find(id, view) != null) {
                  id = R.id.tv_dialog_filter_title;
                  if ((TextView) ViewFinder.find(id, view) != null) {
                     // Assumes the layout's root is a NestedScrollView; any other root type throws
                     // ClassCastException here.
                     NestedScrollView root = (NestedScrollView) view;
                     this.viewBinding = new ResourceManager(root, distributeButton, closeView, contentView, 13);
                     setContentView(root);
                     // Makes the bottom sheet container transparent; any failure, such as a null
                     // view, is only printed, so the dialog still opens.
                     try {
                        findViewById(com.blankj.utilcode.R.id.design_bottom_sheet).setBackgroundResource(com.evvevik.app.framework.R.color.transparent);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                     setCancelable(true);
                     setCanceledOnTouchOutside(true);
                     int screen_width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
                     WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
                     // Example: on a 1080 px wide screen where dpToPx(100) gives 300, the window
                     // width becomes 780.
                     attributes.width = screen_width - DeviceUtils.dpToPx(100, this.getContext());
                     this.getWindow().setAttributes(attributes);
                     RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((CustomRoundImageView) viewBinding.handle).getLayoutParams();
                     layoutParams.width = attributes.width;
                     // Multiplying before dividing keeps integer precision: 780 * 347 / 275 =
                     // 270660 / 275, truncated to 984.
                     layoutParams.height = (attributes.width * 347) / 275;
                     ((CustomRoundImageView) viewBinding.handle).setLayoutParams(layoutParams);
                     getContext();
                     ImageLoader.load(imageUrl, (CustomRoundImageView) viewBinding.handle);
                     ((ImageView) viewBinding.config).setOnClickListener(this);
                     ((Button) viewBinding.context).setOnClickListener(this);
                     return;
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; id still holds the resource of that missing
      // view.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
      throw new NullPointerException(message);
   }

   /**
    * Clicks on any view other than the close icon fall through with no action.
    */
   @Override public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.img_dialog_filter_close) {
         dismiss();
      }
   }
}
