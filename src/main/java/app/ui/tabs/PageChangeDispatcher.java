package app.ui.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.z1_2;
import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.activity.ShowBigPhotoActivity;
import com.eldetra.app.jf.activity.ShowBigVideoActivity;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout;
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.BottomNavBar;
import com.xiaomi.push.h;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.BaseIndicatorView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import holder.GestureItemTouchListener;
import holder.MediaViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import app.permission.ImageCacheState;
import preview.PreviewLoadCallback;

// Page change callback whose behaviour depends on mode; target is the object the events are forwarded to.
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final int mode;
    public final Object target;

    /**
     * mode must match target's type: 0 JYTabLayout, 1 e_2, 3 ShowBigPhotoActivity, 4
     * ShowBigVideoActivity, 5 BannerViewPager, 6 BaseIndicatorView, 7 or other values
     * PictureSelectorPreviewFragment. A mismatch throws ClassCastException on the first event that
     * mode handles.
     */
    public PageChangeDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    // Mode 2: dispatches every event to a list of callbacks.
    public PageChangeDispatcher() {
        this.mode = 2;
        // The list starts empty, so dispatch does nothing until callbacks are added to target.
        this.target = new ArrayList<>(3);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.mode) {
            case 0:
                JYTabLayout tabLayout = (JYTabLayout) this.target;
                // With no callback set on the tab layout, the event is dropped.
                ViewPager2.OnPageChangeCallback tabCallback = tabLayout.onPageChangeCallback;
                if (tabCallback != null) {
                    tabCallback.onPageScrollStateChanged(i);
                    return;
                }
                return;
            case 1:
                ((androidx.viewpager2.adapter.e_2) this.target).b(false);
                return;
            case 2:
                try {
                    // A callback that adds to or removes from this list during the loop triggers
                    // ConcurrentModificationException, rethrown as IllegalStateException. List
                    // changes must wait until dispatch returns.
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 5:
                super.onPageScrollStateChanged(i);
                BannerViewPager bannerViewPager = (BannerViewPager) this.target;
                IndicatorView indicatorView = bannerViewPager.e;
                ViewPager2.OnPageChangeCallback bannerCallback = bannerViewPager.k;
                if (bannerCallback != null) {
                    bannerCallback.onPageScrollStateChanged(i);
                    return;
                }
                return;
            case 6:
                ((BaseIndicatorView) this.target).getClass();
                return;
            default:
                super.onPageScrollStateChanged(i);
                return;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        switch (this.mode) {
            case 0:
                ViewPager2.OnPageChangeCallback tabCallback = ((JYTabLayout) this.target).onPageChangeCallback;
                if (tabCallback != null) {
                    tabCallback.onPageScrolled(i, f, i2);
                    return;
                }
                return;
            case 2:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageScrolled(i, f, i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            // Modes 1, 3, 4 and unlisted values ignore scroll offsets.
            case 3:
            case 4:
            default:
                return;
            case 5:
                BannerViewPager bannerViewPager = (BannerViewPager) this.target;
                int size = bannerViewPager.j.a.size();
                bannerViewPager.h.k().getClass();
                // Listener and indicator receive the position converted against the data size, not
                // the raw pager position. With no data (size 0) nothing is forwarded.
                int realPosition = ImageCacheState.toRealPosition(i, size);
                if (size > 0) {
                    ViewPager2.OnPageChangeCallback listener = bannerViewPager.k;
                    if (listener != null) {
                        listener.onPageScrolled(realPosition, f, i2);
                    }
                    BaseIndicatorView baseIndicatorView = bannerViewPager.e;
                    if (baseIndicatorView != null) {
                        baseIndicatorView.onPageScrolled(realPosition, f, i2);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                ((BaseIndicatorView) this.target).onPageScrolled(i, f, i2);
                return;
            case 7:
                PictureSelectorPreviewFragment pictureSelectorPreviewFragment = (PictureSelectorPreviewFragment) this.target;
                // i must index into j before an item is picked.
                if (pictureSelectorPreviewFragment.j.size() > i) {
                    // Past half the page, the next item is the one being shown.
                    LocalMedia localMedia = (LocalMedia) (i2 < pictureSelectorPreviewFragment.A / 2 ? pictureSelectorPreviewFragment.j.get(i) : pictureSelectorPreviewFragment.j.get(i + 1));
                    // The check state follows whether the shown item is contained in e.b().
                    pictureSelectorPreviewFragment.D_3.setSelected(pictureSelectorPreviewFragment.e.b().contains(localMedia));
                    pictureSelectorPreviewFragment.e.j0.A().getClass();
                    return;
                }
                return;
        }
    }

    private final void scrollSettle(float f, int i, int i2) {
    }

    private final void scrollStep(float f, int i, int i2) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0:
                JYTabLayout tabLayout = (JYTabLayout) this.target;
                // The tab layout is updated before forwarding, so the callback sees the new
                // current item.
                tabLayout.setCurrentItem(position);
                ViewPager2.OnPageChangeCallback tabCallback = tabLayout.onPageChangeCallback;
                if (tabCallback != null) {
                    tabCallback.onPageSelected(position);
                    return;
                }
                return;
            case 1:
                ((androidx.viewpager2.adapter.e_2) this.target).b(false);
                return;
            case 2:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 3:
                ShowBigPhotoActivity showBigPhotoActivity = (ShowBigPhotoActivity) this.target;
                showBigPhotoActivity.currentPosition = position;
                z1_2 binding = showBigPhotoActivity.getBinding();
                ((JYTitleBar) binding.d).setTitleText(showBigPhotoActivity.currentPosition + 1 + "/" + showBigPhotoActivity.photoCount);
                z1_2 binding2 = showBigPhotoActivity.getBinding();
                ((TextView) binding2.e).setText(((ImageInfo) showBigPhotoActivity.getImageList().get(position)).getPicName());
                return;
            case 4:
                ShowBigVideoActivity showBigVideoActivity = (ShowBigVideoActivity) this.target;
                showBigVideoActivity.currentPosition = position;
                h binding3 = showBigVideoActivity.getBinding();
                int i = showBigVideoActivity.currentPosition + 1;
                showBigVideoActivity.getClass();
                ((JYTitleBar) binding3.d).setTitleText(i + "/0");
                return;
            case 5:
                BannerViewPager bannerViewPager = (BannerViewPager) this.target;
                int size = bannerViewPager.j.a.size();
                boolean canLoop = bannerViewPager.h.k().b;
                int realPosition = ImageCacheState.toRealPosition(position, size);
                // b holds the real position, and listener and indicator are given b rather than
                // the raw pager position.
                bannerViewPager.b = realPosition;
                // At either end of a looping banner, jump back to the matching page in the middle.
                if (size > 0 && canLoop && (position == 0 || position == 999)) {
                    if (bannerViewPager.f()) {
                        // 500 - 500 % size is the largest multiple of size not above 500, so
                        // adding realPosition lands near the middle of the range: with 3 items and
                        // realPosition 1, 498 + 1 = 499. false makes the jump instant, with no
                        // visible scroll.
                        bannerViewPager.g.setCurrentItem(500 - 500 % bannerViewPager.j.a.size() + realPosition, false);
                    } else {
                        bannerViewPager.g.setCurrentItem(realPosition, false);
                    }
                }
                // Listener and indicator are notified after any jump, always with the real
                // position.
                ViewPager2.OnPageChangeCallback listener = bannerViewPager.k;
                if (listener != null) {
                    listener.onPageSelected(bannerViewPager.b);
                }
                BaseIndicatorView baseIndicatorView = bannerViewPager.e;
                if (baseIndicatorView != null) {
                    baseIndicatorView.onPageSelected(bannerViewPager.b);
                    return;
                }
                return;
            case 6:
                ((BaseIndicatorView) this.target).onPageSelected(position);
                return;
            default:
                PictureSelectorPreviewFragment pictureSelectorPreviewFragment = (PictureSelectorPreviewFragment) this.target;
                pictureSelectorPreviewFragment.r = position;
                // Title is 1-based over z, as in mode 3.
                pictureSelectorPreviewFragment.o.setTitle(pictureSelectorPreviewFragment.r + 1 + "/" + pictureSelectorPreviewFragment.z);
                // Out-of-range positions skip all per-item work below.
                if (pictureSelectorPreviewFragment.j.size() > position) {
                    LocalMedia localMedia = (LocalMedia) pictureSelectorPreviewFragment.j.get(position);
                    pictureSelectorPreviewFragment.e.j0.A().getClass();
                    if (pictureSelectorPreviewFragment.f0()) {
                        LocalMedia localMedia2 = (LocalMedia) pictureSelectorPreviewFragment.j.get(position);
                        if (PictureMimeType.isHasVideo(localMedia2.getMimeType())) {
                            // Videos load through c0 and everything else through b0. The
                            // callback's last argument tells the two apart: 0 video, 1 otherwise.
                            pictureSelectorPreviewFragment.c0(localMedia2, false, new PreviewLoadCallback(pictureSelectorPreviewFragment, position, 0));
                        } else {
                            pictureSelectorPreviewFragment.b0(localMedia2, false, new PreviewLoadCallback(pictureSelectorPreviewFragment, position, 1));
                        }
                    }
                    // q is set to true just after this check, so the play-button check is skipped
                    // until q is true and runs on every later selection.
                    if (pictureSelectorPreviewFragment.q) {
                        pictureSelectorPreviewFragment.e.getClass();
                        MediaViewHolder holder = pictureSelectorPreviewFragment.m.c(position);
                        if (holder instanceof GestureItemTouchListener) {
                            GestureItemTouchListener gestureItemTouchListener = (GestureItemTouchListener) holder;
                            if (!gestureItemTouchListener.videoPlayer.isPlaying()) {
                                // 0 is View.VISIBLE: the play button is shown whenever the
                                // holder's video isn't playing.
                                gestureItemTouchListener.playButton.setVisibility(0);
                            }
                        }
                    }
                    pictureSelectorPreviewFragment.q = true;
                    BottomNavBar bottomNavBar = pictureSelectorPreviewFragment.n;
                    if (!PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                        PictureMimeType.isHasAudio(localMedia.getMimeType());
                    }
                    View view = bottomNavBar.c;
                    bottomNavBar.e.getClass();
                    // 8 is View.GONE, applied whatever the media type.
                    view.setVisibility(8);
                    // When w or s is set, the h0 check below is skipped.
                    if (pictureSelectorPreviewFragment.w || pictureSelectorPreviewFragment.s) {
                        return;
                    }
                    pictureSelectorPreviewFragment.e.getClass();
                    if (pictureSelectorPreviewFragment.e.O && pictureSelectorPreviewFragment.p && (position == pictureSelectorPreviewFragment.m.getItemCount() - 11 || position == pictureSelectorPreviewFragment.m.getItemCount() - 1)) {
                        pictureSelectorPreviewFragment.h0();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
