/*
 * A UI-thread task with two jobs, picked by mode. Mode 0 shows a bottom-sheet menu whose one entry
 * downloads an image. The dialog is built once, cached on the activity's loadingDialog, and reused
 * on later calls. Each call stores the given text, an image URL, as the menu title before showing
 * it. Any other mode writes the text into the activity's title view.
 */
package app.webh5.listeners;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.resource.ResourceManager;
import app.image.WebH5BottomMenuHost;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.activity.webh5.widgets.WebH5BottomMenuAdapter;
import com.eldetra.app.jf.fragment.circle.ClickActionListener;
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener;
import androidx.core.content.ContextCompat;
import views.ViewFinder;

import java.util.ArrayList;

public final class WebH5Task implements Runnable {
    /**
     * Callers use 0 for the image menu and 1 for the title. Any non-zero value acts as 1.
     */
    public final int mode;
    public final JYWebH5Activity activity;
    /**
     * Holds the image URL in mode 0 and the page title otherwise.
     */
    public final String text;

    public WebH5Task(JYWebH5Activity activity, String text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Builds the bottom menu dialog on first use
                if (activity.loadingDialog == null) {
                    WebH5BottomMenuHost dialog = new WebH5BottomMenuHost(activity);
                    View view = dialog.getLayoutInflater().inflate(R.layout.web_h5_bottom_menu_dialog, null, false);
                    int id = R.id.web_h5_bottom_menu_dialog_iv_close;
                    // Each required child is checked in turn. The first missing one throws with
                    // its resource name, so a layout change fails at once instead of later.
                    ImageView closeView = (ImageView) ViewFinder.findChildViewById(id, view);
                    if (closeView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                    id = R.id.web_h5_bottom_menu_dialog_recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
                    if (recyclerView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                    id = R.id.web_h5_bottom_menu_dialog_tv_title;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(id, view);
                    if (titleView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                    // Assumes the inflated root is a LinearLayout. A different root type would
                    // make this cast throw.
                    LinearLayout root = (LinearLayout) view;
                    // The holder keeps the views in fixed fields: context is the close button,
                    // config the list and handle the title. All the casts below depend on that
                    // mapping.
                    dialog.menuHolder = new ResourceManager(root, closeView, recyclerView, titleView, 17);
                    dialog.setContentView(root);
                    ((ImageView) dialog.menuHolder.context).setOnClickListener(new ClickActionListener(dialog, 24));
                    // Orientation 1 is vertical, not reversed.
                    LinearLayoutManager manager = new LinearLayoutManager(((RecyclerView) dialog.menuHolder.config).getContext(), 1, false);
                    ((RecyclerView) dialog.menuHolder.config).setLayoutManager(manager);
                    ((RecyclerView) dialog.menuHolder.config).setHasFixedSize(true);
                    // Turning off change animations stops rows flashing when their data is updated
                    // in place.
                    if (((RecyclerView) dialog.menuHolder.config).getItemAnimator() != null
                            && ((RecyclerView) dialog.menuHolder.config).getItemAnimator() instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) ((RecyclerView) dialog.menuHolder.config).getItemAnimator()).setSupportsChangeAnimations(false);
                    }
                    // The divider is added only when the drawable resolves. A missing drawable
                    // leaves the list without dividers instead of failing.
                    Drawable divider = ContextCompat.getDrawable(((RecyclerView) dialog.menuHolder.config).getContext(),
                            R.drawable.divider_decoration_gray_shape);
                    if (divider != null) {
                        DividerItemDecoration decoration = new DividerItemDecoration(((RecyclerView) dialog.menuHolder.config).getContext(), 1);
                        decoration.setDrawable(divider);
                        ((RecyclerView) dialog.menuHolder.config).addItemDecoration(decoration);
                    }
                    (dialog.menuAdapter = new WebH5BottomMenuAdapter()).bindToRecyclerView((RecyclerView) dialog.menuHolder.config);
                    // Item animation plays only the first time each row appears.
                    dialog.menuAdapter.isFirstOnly(true);
                    ((RecyclerView) dialog.menuHolder.config).setAdapter(dialog.menuAdapter);
                    // The menu has exactly one entry, image download.
                    ArrayList<String> list = new ArrayList<>();
                    list.add("下载图片");
                    dialog.menuAdapter.setNewData(list);
                    // Action code 18 handles item clicks on the dialog. It reads the menuTitle set
                    // below.
                    dialog.menuAdapter.setOnItemClickListener(new MultiTypeClickListener(dialog, 18));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    // Cached only after full setup, so later runs skip this block and just update
                    // the title and show the dialog.
                    activity.loadingDialog = dialog;
                    ResourceManager binding = dialog.menuHolder;
                    // The header text stays a fixed label. The URL passed in goes to menuTitle
                    // instead.
                    if (binding != null) {
                        ((TextView) binding.handle).setText("菜单");
                    }
                }
                // Updated on every run, including reuse, so the menu always acts on the most
                // recent URL.
                activity.loadingDialog.menuTitle = text;
                activity.loadingDialog.show();
                break;
            }
            default: {
                // Empty or null titles are ignored, so the previous title stays visible.
                if (activity.showH5Title && !TextUtils.isEmpty(text)) {
                    ((TextView) activity.viewHolder.titleText).setText(text);
                }
                break;
            }
        }
    }
}
