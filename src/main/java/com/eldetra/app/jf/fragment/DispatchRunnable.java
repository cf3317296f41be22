/*
 * Runs one of many small deferred actions on a stored target, chosen by kind: the constructor
 * stores an object and an index, and run casts the object to the type that index expects and acts
 * on it. Case 2 is a blocking HTTP download of a video into the app's video cache;
 * VideoPlayFragment hands it to IoExecutor. It streams the body to disk and posts progress,
 * completion or failure back to the UI thread through the callback kept in the fragment's
 * downloadTask. A kind that does not match its target's type throws ClassCastException.
 */
package com.eldetra.app.jf.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.eldetra.app.jf.widgets.LoadingDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import app.media.SharedHelper;
import com.google.android.material.motion.MaterialBackOrchestrator;
import app.bridge.ViewDelegate;
import com.airbnb.lottie.utils.Utils;
import app.tasks.RunnableTask;
import app.util.CommonUtils;
import app.webh5.listeners.WebH5ChromeClient;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.login.JYLoginByEmailActivity;
import com.eldetra.app.jf.newhome.NewHomeFragment;
import com.eldetra.app.jf.pay.dialog.InputThirdCodeDialog;
import com.eldetra.app.jf.product.GoodsDetailActivity;
import com.eldetra.app.jf.product.fragment.GoodsDetailTopVideoFragment;
import com.eldetra.app.jf.viewmodel.ShoppingCartViewModule;
import com.eldetra.app.jf.widgets.ContactPopup;
import com.eldetra.app.jf.widgets.SignInDialog;
import com.eldetra.app.jf.widgets.dialog.IntentThirdLocationMapDialog;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.just.agentweb.AgentWeb;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.cos.xml.CosTrackSonarService;
import com.tencent.qcloud.track.service.BeaconTrackService;
import com.xiaomi.push.O_2;
import com.xiaomi.push.service.i0_2;
import com.zhpan.bannerview.BannerViewPager;

import io.dcloud.WebAppActivity;
import io.dcloud.feature.weex.extend.DCCoverImageComponent;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

public final class DispatchRunnable implements Runnable {
    /**
     * Object the selected case acts on; its runtime type must match what that kind casts it to.
     */
    public final Object target;
    /**
     * Selects the branch in run; the same instance always takes the same branch.
     */
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ShoppingCartFragment) target).getBinding().cbSelectAll.setEnabled(true);
                return;
            }
            case 1:
                // Builds the loading dialog lazily, only once: the second null check inside the
                // lock keeps two threads that both saw null from each creating a dialog.
                TabProductFragment instance = (TabProductFragment) target;
                if (instance.progressDialog == null) {
                    synchronized (instance) {
                        if (instance.progressDialog == null) {
                            instance.progressDialog = new LoadingDialog(instance.getActivity(), instance.extraText);
                        }
                    }
                }
                // Shown on every run, whether the dialog was just built or reused.
                instance.progressDialog.show();
                return;
            case 2:
                VideoPlayFragment fragment = (VideoPlayFragment) target;
                // The cache file is named by the hex hash of the URL, the same name onCreateView
                // checks, so a finished download is found on the next open.
                String fileName = CommonUtils.hashToHex(fragment.path);
                File videoFile = new File(CommonUtils.getVideoDir(fragment.getContext()), fileName);
                // The helper holds the open connection in primary and the fragment's callback in
                // secondary; onCreateView sets the callback before this runs.
                SharedHelper helper = fragment.downloadTask;
                String videoUrl = fragment.path;
                O_2 target2 = (O_2) helper.secondary;
                VideoPlayFragment videoFragment = (VideoPlayFragment) target2.c;
                // Declared before the try so the finally block can close whatever was opened
                // before a failure.
                HttpURLConnection conn = null;
                InputStream in = null;
                RandomAccessFile out = null;

                try {
                    conn = (HttpURLConnection) (new URL(videoUrl)).openConnection();
                    // Keeping the connection in the helper lets the finally block disconnect it
                    // and then clear the field.
                    helper.primary = conn;
                    // Read and connect timeouts of 30 seconds bound how long a stalled server can
                    // hold this worker thread.
                    conn.setReadTimeout(30000);
                    ((HttpURLConnection) helper.primary).setRequestMethod("GET");
                    ((HttpURLConnection) helper.primary).setConnectTimeout(30000);
                    ((HttpURLConnection) helper.primary).setInstanceFollowRedirects(true);
                    ((HttpURLConnection) helper.primary).setRequestProperty("content-type", "text/html");
                    int responseCode = ((HttpURLConnection) helper.primary).getResponseCode();

                    // Only status 200 writes the file; 206 or any other code takes the failure
                    // path.
                    if (responseCode == 200) {
                        in = ((HttpURLConnection) helper.primary).getInputStream();
                        // getContentLength returns -1 when the server sends no length, and that
                        // value is passed on as the progress total.
                        int fileSize = ((HttpURLConnection) helper.primary).getContentLength();
                        videoFragment.progress.setTotalSize((long) fileSize);
                        // Mode "rw" creates the file if it is absent and writes from the start of
                        // the file.
                        out = new RandomAccessFile(videoFile, "rw");
                        long total = 0L;
                        int count;
                        byte[] buffer = new byte[4096];

                        // The body is read in chunks of up to 4096 bytes, and the running total is
                        // posted before each chunk is written. For example, if each read fills the
                        // buffer, a 10000-byte body posts 4096, 8192 and 10000.
                        while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                            total += count;
                            // Once the fragment has no activity, progress updates are dropped
                            // rather than queued, while the download itself keeps going.
                            if (videoFragment.getActivity() != null) {
                                videoFragment.getActivity().runOnUiThread(new DisconnectStatsTask(0, total, target2));
                            }

                            out.write(buffer, 0, count);
                        }

                        // After the stream ends, the written file's absolute path is posted to the
                        // UI thread together with the callback.
                        String filePath = videoFile.getAbsolutePath();
                        if (videoFragment.getActivity() != null) {
                            videoFragment.getActivity().runOnUiThread(new RunnableTask(target2, filePath, 25, false));
                        }
                    } else {
                        // On HttpURLConnection, getInputStream throws IOException for status 400
                        // and above, so those responses reach the catch block, and only other
                        // non-200 codes are read here.
                        InputStream errorStream = ((HttpURLConnection) helper.primary).getInputStream();
                        InputStreamReader inputStreamReader = new InputStreamReader(errorStream);
                        BufferedReader reader = new BufferedReader(inputStreamReader);

                        // Drain the response body
                        while (reader.ready()) {
                            if (reader.read() == -1) {
                                break;
                            }
                        }

                        // The partial or empty file is removed so the existence check in
                        // onCreateView does not mistake it for a finished download.
                        videoFile.delete();
                        if (videoFragment.getActivity() != null) {
                            videoFragment.getActivity().runOnUiThread(new androidx.core.widget.PostedTask(target2, 10));
                        }
                    }
                } catch (Exception ex) {
                    // Any exception, from URL parsing to a failed write, gets the same handling as
                    // a bad status: the file is deleted and the failure callback is posted.
                    videoFile.delete();
                    if (videoFragment.getActivity() != null) {
                        videoFragment.getActivity().runOnUiThread(new androidx.core.widget.PostedTask(target2, 10));
                    }
                } finally {
                    // Each stream is closed in its own try, so a failing close does not skip the
                    // rest of the cleanup.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }

                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }

                    // Disconnecting releases the connection, and clearing primary leaves the
                    // helper with no stale connection.
                    if ((HttpURLConnection) helper.primary != null) {
                        ((HttpURLConnection) helper.primary).disconnect();
                        helper.primary = null;
                    }

                }

                return;
            case 3:
                ((JYLoginByEmailActivity) target).dismissRefreshImage();
                return;
            case 4:
                // Case 4 runs a 300 ms slide from bannerPosition pixels to 0 with a fade from half
                // to full opacity, at most once. With bannerPosition 120, the view starts 120 px
                // right of its resting place.
                NewHomeFragment instance0 = (NewHomeFragment) target;
                if (instance0.bannerPosition > 0 && !instance0.pendingLoad) {
                    // The flag is set before the animation starts, so later runs skip it even when
                    // addedView is null and nothing animates.
                    instance0.pendingLoad = true;
                    TranslateAnimation translateAnimation = new TranslateAnimation((float) instance0.bannerPosition, 0.0f, 0.0f, 0.0f);
                    translateAnimation.setDuration(300);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
                    alphaAnimation.setDuration(300);
                    AnimationSet animationSet = new AnimationSet(true);
                    // fillAfter keeps the final position and full opacity after the set ends,
                    // instead of snapping back.
                    animationSet.setFillAfter(true);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    View addedView = instance0.addedView;
                    if (addedView != null) {
                        addedView.startAnimation(animationSet);
                    }
                }

                return;
            case 5: {
                com.blankj.utilcode.util.KeyboardUtils.showSoftInput((EditText) ((InputThirdCodeDialog) target).getBinding().f);
                return;
            }
            case 6:
                ((GoodsDetailTopVideoFragment) target).getVideoView().hideSmallVideo();
                return;
            case 7:
                ((ShoppingCartViewModule) target).queryAllProductValue();
                return;
            case 8:
                ContactPopup instance1 = (ContactPopup) target;
                DialogFragment dialog = instance1.mapDialog;
                FragmentActivity fragmentActivity = instance1.activity;
                // The stored dialog is reused only while it is not added. Otherwise a new
                // dialog is built with the goods contact address.
                if (dialog != null && !dialog.isAdded()) {
                    dialog.show(fragmentActivity.getSupportFragmentManager(), "");
                } else {
                    String addressStr = instance1.goodDetail.getContact_info().getAddress();
                    IntentThirdLocationMapDialog mapDialog = new IntentThirdLocationMapDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("address", addressStr);
                    mapDialog.setArguments(bundle);
                    // Storing the new dialog lets a later run reuse it once it is no longer added.
                    instance1.mapDialog = mapDialog;
                    mapDialog.show(fragmentActivity.getSupportFragmentManager(), "");
                }

                return;
            case 9:
                ((SignInDialog) target).dismiss();
                return;
            case 10:
                // closeQuietly swallows any error from closing, so no try block is needed here.
                Utils.closeQuietly((InputStream) target);
                return;
            case 11:
                Utils.closeQuietly((ZipInputStream) target);
                return;
            case 13:
                EditText edit = (EditText) target;
                edit.requestFocus();
                // The keyboard is shown in a task posted after requestFocus, so it runs once the
                // view has handled the focus change on its message queue.
                edit.post(() -> KeyboardUtils.showSoftInput(edit));
                return;
            case 14:
                ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 15: {
                ((com.google.android.material.textfield.ClearTextEndIcon) target).setIconVisible(true);
                return;
            }
            case 16: {
                com.google.android.material.textfield.DropdownEndIcon dropdown = (com.google.android.material.textfield.DropdownEndIcon) target;
                // The popup state is read once and the same value is used both for markOpen and
                // for justToggled.
                boolean popupShowing = dropdown.field.isPopupShowing();
                dropdown.markOpen(popupShowing);
                dropdown.justToggled = popupShowing;
                return;
            }
            case 17:
                ((TextInputLayout) target).getEditText().requestLayout();
                return;
            case 18:
                CosTrackSonarService.a((CosTrackSonarService) target);
                return;
            case 19:
                BeaconTrackService.b((BeaconTrackService) target);
                return;
            case 20: {
                // Case 20 shows the back image only while the web view has history to go back to,
                // then calls finishRefresh on the SmartRefreshLayout held by webLayout.
                JYWebH5Activity webActivity = ((WebH5ChromeClient) target).activity;
                AgentWeb web = webActivity.agentWeb;
                // Until both agentWeb and viewHolder exist, the visibility step is skipped, but
                // the refresh step below still runs.
                if (web != null && webActivity.viewHolder != null) {
                    if (web.getWebCreator().getWebView().canGoBack()) {
                        ((ImageView) webActivity.viewHolder.colorText).setVisibility(View.VISIBLE);
                    } else {
                        ((ImageView) webActivity.viewHolder.colorText).setVisibility(View.GONE);
                    }
                }
                ViewDelegate refreshController = webActivity.webLayout;
                if (refreshController != null) {
                    ((SmartRefreshLayout) ((i0_2) refreshController.target).c_4).finishRefresh();
                }
                return;
            }
            case 21:
                WebAppActivity.r((WebAppActivity) target);
                return;
            case 22:
                DCCoverImageComponent.a((DCCoverImageComponent) target);
                return;
            case 23: {
                ((Disposable) target).dispose();
                return;
            }
            case 24: {
                // Setting the alignment it already has makes the layout manager drop its keyline
                // state and lay out again.
                CarouselLayoutManager carousel = (CarouselLayoutManager) target;
                carousel.setCarouselAlignment(carousel.getCarouselAlignment());
                return;
            }
            default:
                // Every kind without its own case, including 12, ends here and needs a
                // BannerViewPager target.
                BannerViewPager.c((BannerViewPager) target);
                return;
        }
    }
}
