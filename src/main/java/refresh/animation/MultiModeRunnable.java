/*
 * Does one of several jobs, chosen by mode. Mode 2 shows a warning dialog from a JFApplication
 * target, and mode 3 reports EmojiCompat initialization to a list of callbacks. Mode 4
 * smooth-scrolls a RecyclerView, mode 5 colors the navigation bar for a TabView, and mode 9 steps
 * a SwipeRefreshLayout by reposting itself. target holds the object the mode acts on and value
 * holds the number it uses. The constructors fix the mode, except the three-argument one, which
 * takes any mode with its target.
 */
package refresh.animation;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.JFApplication;
import com.dcloud.android.v4.widget.SwipeRefreshLayout;
import com.dcloud.android.widget.TabView;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.unimpv2.NavigationBarColorApp;

import java.util.ArrayList;
import java.util.List;

public final class MultiModeRunnable
        implements Runnable
{
    public final int mode;
    public final Object target;
    /**
     * value is not final because mode 9 advances it between reposts.
     */
    public int value;
    private Throwable throwable;
    public MultiModeRunnable(List initCallbacks, int code, Throwable throwable){
        mode = 3;
        androidx.core.util.Preconditions.checkNotNull(initCallbacks, "initCallbacks cannot be null");
        // The callbacks are copied, so later changes to the caller's list do not change who is
        // notified; a null list fails here instead.
        target = new ArrayList(initCallbacks);
        value = code;
        this.throwable = throwable;
    }

    public MultiModeRunnable(int position, RecyclerView recyclerView) {
        mode = 4;
        value = position;
        target = recyclerView;
    }

    /**
     * Mode 2 needs a JFApplication target and mode 5 a TabView; any other target type makes run
     * throw ClassCastException.
     */
    public MultiModeRunnable(int colorPrimaryDark, int mode, Object target) {
        value = colorPrimaryDark;
        this.mode = mode;
        this.target = target;
    }

    public MultiModeRunnable(com.google.android.material.slider.SliderView slider) {
        mode = 8;
        target = slider;
        value = -1;
    }

    public MultiModeRunnable(SwipeRefreshLayout swipeRefreshLayout) {
        mode = 9;
        target = swipeRefreshLayout;
        value = 0;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 2: {
                Dialog dialog = JFApplication.obtainWarningDialog(((JFApplication) this.target), value);
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            case 3: {
                ArrayList callbacks = (ArrayList) this.target;
                int size = callbacks.size();
                // value 1 calls onInitialized on each callback; any other value calls onFailed.
                if (value == 1) {
                    for (int i = 0; i < size; i++) {
                        ((androidx.emoji2.text.EmojiCompat.InitCallback) callbacks.get(i)).onInitialized();
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        ((androidx.emoji2.text.EmojiCompat.InitCallback) callbacks.get(i)).onFailed(throwable);
                    }
                }
                return;
            }
            case 4: {
                ((RecyclerView) this.target).smoothScrollToPosition(value);
                return;
            }
            case 5: {
                TabView tabView = (TabView) this.target;
                // The cast requires tabView.b to be an Activity.
                Window window = ((Activity) tabView.b).getWindow();
                IApp app = tabView.z;
                if ((app instanceof NavigationBarColorApp)) {
                    ((NavigationBarColorApp) app).setNavigationBarColor(value);
                } else {
                    window.setNavigationBarColor(value);
                }
                int i = window.getDecorView().getSystemUiVisibility();
                // Bit 16 is View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR. A light color sets it so the
                // navigation icons turn dark, and -17 (~16) clears it while keeping the other
                // flags.
                if (PdrUtil.isLightColor(value)) {
                    i |= 16;
                } else {
                    i &= -17;
                }
                window.getDecorView().setSystemUiVisibility(i);
                return;
            }
            case 9: {
                float f = value;
                SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.target;
                // value starts at 0 and grows by 15 per pass, with each pass posted 1 ms later.
                // With swipeLayout.f at 40, the layout gets f(0), f(15) and f(30); then 45 ends
                // the loop with k(true) and P cleared.
                if (f < swipeLayout.f) {
                    swipeLayout.f(f);
                    swipeLayout.postDelayed(this, 1L);
                    value += 15;
                    return;
                }
                swipeLayout.k(true);
                ((SwipeRefreshLayout) this.target).P = false;
                return;
            }
        }
    }

}
