/*
 * Bottom-sheet dialog telling the user their goods request was sent and awaits the merchant's
 * approval, with an image loaded from the given URL. The constructor inflates the layout, looks up
 * every required child view and builds the binding. It then sets the title and message text and
 * sizes the window and views from the screen width before loading the image. Clicking the close
 * image dismisses the dialog.
 */
package app.goods;

import views.ViewFinder;

import image.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.eldetra.app.jf.R;

import app.util3.DeviceUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.EmailViewBinding;

public final class GoodsRequestDialog extends BottomSheetDialog implements View.OnClickListener {
    public final EmailViewBinding binding;
    public final String imageUrl;

    public GoodsRequestDialog(Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
        // Inflated with no parent, so the root's XML layout params are not applied until
        // setContentView.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_request_private_goods, (ViewGroup) null, false);
        // i always holds the id being looked up. Any failed lookup falls through the nested ifs to
        // the throw at the end, whose message names i, so it reports the first missing view.
        int i = R.id.btn_dialog_private_goods;
        Button button = (Button) ViewFinder.find(i, inflate);
        if (button != null) {
            i = R.id.dialog_goods_vip_root;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.find(i, inflate);
            if (relativeLayout != null) {
                i = R.id.dialog_private_goods_iv;
                // This view is required to exist but is not passed to the binding.
                ImageView imageView = (ImageView) ViewFinder.find(i, inflate);
                if (imageView != null) {
                    i = R.id.dialog_private_goods_tv;
                    TextView textView = (TextView) ViewFinder.find(i, inflate);
                    if (textView != null) {
                        i = R.id.img_dialog_private_goods_close;
                        ImageView imageView2 = (ImageView) ViewFinder.find(i, inflate);
                        if (imageView2 != null) {
                            i = R.id.rl_dialog_private_goods_iv_content;
                            ImageView imageView3 = (ImageView) ViewFinder.find(i, inflate);
                            if (imageView3 != null) {
                                i = R.id.rl_dialog_private_goods_top;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.find(i, inflate);
                                if (relativeLayout2 != null) {
                                    i = R.id.tv_dialog_private_goods_title;
                                    TextView textView2 = (TextView) ViewFinder.find(i, inflate);
                                    if (textView2 != null) {
                                        this.binding = new EmailViewBinding((NestedScrollView) inflate, button, relativeLayout, textView, imageView2, imageView3, textView2, 6);
                                        setContentView((NestedScrollView) inflate);
                                        // The background change is best effort: if the sheet
                                        // container is not found, the exception is printed and the
                                        // dialog still shows.
                                        try {
                                            View findViewById = findViewById(com.blankj.utilcode.R.id.design_bottom_sheet);
                                            findViewById.setBackgroundResource(com.evvevik.app.framework.R.color.transparent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The dialog closes on back press and on a touch outside
                                        // the sheet.
                                        setCancelable(true);
                                        setCanceledOnTouchOutside(true);
                                        // Every size below derives from this screen width in
                                        // pixels.
                                        int k = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
                                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                                        ((TextView) this.binding.seventh).setText("专供商品申请");
                                        ((TextView) this.binding.fourth).setText("您的申请已提交给商家，请等待商家旺铺通审核通过后查看，如需帮助，可以添加商家微信");
                                        // Example: with k = 1080 and dpToPx(235) returning 705,
                                        // the window is 375 px wide.
                                        attributes.width = k - DeviceUtils.dpToPx(235, getContext());
                                        getWindow().setAttributes(attributes);
                                        // Sets this container to full screen width at a 362:375
                                        // ratio. For k = 1080, 1080 * 362 / 375 = 1042.56, which
                                        // integer division truncates to 1042.
                                        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) this.binding.third).getLayoutParams();
                                        layoutParams.width = k;
                                        layoutParams.height = (k * 362) / 375;
                                        ((RelativeLayout) this.binding.third).setLayoutParams(layoutParams);
                                        // The cast requires this view's parent to be a
                                        // RelativeLayout; otherwise it throws ClassCastException.
                                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ((ImageView) this.binding.sixth).getLayoutParams();
                                        layoutParams2.width = attributes.width;
                                        // Multiplying and dividing by 140 leaves the height equal
                                        // to the width, so the image is square, for example 375 by
                                        // 375.
                                        layoutParams2.height = (layoutParams2.width * 140) / 140;
                                        layoutParams2.topMargin = DeviceUtils.dpToPx(12, getContext());
                                        ((ImageView) this.binding.sixth).setLayoutParams(layoutParams2);
                                        getContext();
                                        // Loaded after sizing so the image view already has its
                                        // final layout params.
                                        ImageLoader.load(this.imageUrl, (ImageView) this.binding.sixth);
                                        ((ImageView) this.binding.fifth).setOnClickListener(this);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Compares ids, so a click on any other view does nothing.
        if (view.getId() == R.id.img_dialog_private_goods_close) {
            dismiss();
        }
    }
}
