/*
 * Packages one deferred UI action as a Runnable: a constructor stores kind, target, payload and an
 * int value, and run() casts target and payload according to kind and performs a single branch.
 * Kind 1 delivers an activity result through a registry, kind 2 reports an intent-sender failure,
 * kind 3 sets a typeface, kind 4 finishes a swipe in a RecyclerView, kind 5 builds and shows a
 * toast, and any other kind sets a bottom-sheet state. The only state touched outside the instance
 * is ToastConfig.current, which kind 5 overwrites, and callers must pass objects of the types each
 * kind casts to.
 */
package app.executor;

import androidx.core.app.NotificationManagerCompat;


import app.binding.StartupTask;

import app.dispatch6.MultiTypeHandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SwipeRecovery;
import androidx.recyclerview.widget.SwipeTracker;


import com.blankj.utilcode.R;
import com.blankj.utilcode.util.BaseToast;
import com.blankj.utilcode.util.ToastConfig;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;


public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(); target and payload must match that branch's casts, otherwise
     * run() throws ClassCastException. Values 1 to 5 have their own branches and every other value
     * falls to the bottom-sheet branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * Meaning depends on kind: request code for 1 and 2, typeface style for 3, second argument to
     * onSwiped for 4, argument to show for 5, bottom-sheet state otherwise.
     */
    public final int value;

    /**
     * Each constructor fills the same four fields; only the parameter order differs, so callers
     * must check which slot receives which argument.
     */
    public TaskRunner(int value, Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    public TaskRunner(Object payload, Object target, int value, int kind, boolean unused) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int value = this.value;
        Object target = this.target;
        Object payload = this.payload;

        switch (kind) {
            case 1: {
                // The result to deliver is whatever the MultiTypeHandler holds in its target
                // field.
                Object result = ((MultiTypeHandler) target).target;
                androidx.activity.result.ResultRegistry registry = (androidx.activity.ScreenResultRegistry) payload;
                // An unknown request code yields no key, and the branch then does nothing.
                String key = registry.keysByRequestCode.get(value);
                if (key != null) {
                    androidx.activity.result.CallbackAndContract record = registry.callbacksByKey.get(key);
                    if (record != null) {
                        androidx.activity.result.ActivityResultCallback launcher = record.callback;
                        if (launcher != null) {
                            // Removing key from registry.launchedKeys makes delivery happen at most once.
                            // When key was absent, nothing is delivered or stored.
                            if (registry.launchedKeys.remove(key)) {
                                launcher.onActivityResult(result);
                            }
                            return;
                        }
                    }
                    // With no record or no launcher, the result is kept in registry.parsedPendingResults under key
                    // instead.
                    registry.pendingResults.remove(key);
                    registry.parsedPendingResults.put(key, result);
                }
                return;
            }
            case 2: {
                // The exception travels as an extra on an intent carrying the intent-sender
                // request action, and dispatchResult receives it with result code 0 under request
                // code value.
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) target);
                androidx.activity.ScreenResultRegistry registry = (androidx.activity.ScreenResultRegistry) payload;
                registry.dispatchResult(value, 0, intent);
                return;
            }
            case 3: {
                Typeface tf = (Typeface) payload;
                ((TextView) target).setTypeface(tf, value);
                return;
            }
            case 4: {
                SwipeTracker touchHelper = (SwipeTracker) payload;

                RecyclerView rv = touchHelper.recyclerView;
                // If the RecyclerView is missing or detached, the runnable ends without reposting,
                // so the swipe is dropped.
                if (rv != null && rv.isAttachedToWindow()) {
                    SwipeRecovery holder = (SwipeRecovery) target;

                    // Skipped when holder.cancelled is set or the holder no longer has an adapter
                    // position (-1).
                    if (!holder.cancelled) {
                        RecyclerView.ViewHolder vh = holder.viewHolder;
                        if (vh.getAbsoluteAdapterPosition() != -1) {
                            RecyclerView.ItemAnimator itemAnimator = touchHelper.recyclerView.getItemAnimator();

                            // Try again later while animations are still pending
                            if ((itemAnimator == null || !itemAnimator.isRunning())) {
                                ArrayList<SwipeRecovery> pendingRecoveries = touchHelper.recoveries;
                                int pendingCount = pendingRecoveries.size();

                                // Any pending entry without ended set defers the swipe. This
                                // runnable reposts itself and checks again when the view's queue
                                // reaches it.
                                for (int i = 0; i < pendingCount; i++) {
                                    SwipeRecovery recovery = pendingRecoveries.get(i);
                                    if (!recovery.ended) {
                                        touchHelper.recyclerView.post(this);
                                        return;
                                    }
                                }

                                // Reached only once no animation is running and every pending
                                // recovery has ended; value goes to onSwiped as its second
                                // argument.
                                touchHelper.callback.onSwiped(vh, value);
                            } else {
                                touchHelper.recyclerView.post(this);
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                // A StartupTask of kind 4 is handed to the UI thread before the toast is built.
                ThreadUtils.runOnUiThread(new StartupTask(4));
                ToastConfig config = (ToastConfig) target;
                Application app = com.blankj.utilcode.util.Utils.getApp();
                BaseToast toast;

                // SystemToast is chosen only when notifications are enabled and overlay permission
                // is missing; every other case builds a WindowToast. Example: with overlay
                // granted, SDK 30 gives WindowToast(config, 2038) and SDK 25 gives 2002; with
                // notifications off and overlay missing, SDK 28 uses the three-argument
                // constructor.
                if (NotificationManagerCompat.from(app).areNotificationsEnabled() && !Settings.canDrawOverlays(com.blankj.utilcode.util.Utils.getApp())) {
                    toast = new com.blankj.utilcode.util.SystemToast(config);
                } else {
                    int sdk = Build.VERSION.SDK_INT;
                    // Below SDK 25 the overlay check is skipped and type 2005 is used.
                    if (sdk < 25) {
                        toast = new com.blankj.utilcode.util.WindowToast(config, 2005);
                    } else if (Settings.canDrawOverlays(com.blankj.utilcode.util.Utils.getApp())) {
                        if (sdk >= 26) {
                            toast = new com.blankj.utilcode.util.WindowToast(config, 2038);
                        } else {
                            toast = new com.blankj.utilcode.util.WindowToast(config, 2002);
                        }
                    } else {
                        toast = new com.blankj.utilcode.util.WindowToast(config, 0, (byte) 0);
                    }
                }
                // Records the newest toast through a WeakReference, which does not by itself keep
                // the toast from being collected.
                ToastConfig.current = new WeakReference(toast);
                // From here on icons, text color and background resource are read from
                // toast.config.
                config = toast.config;
                boolean bg = "dark".equals(null);
                boolean fg = "light".equals(null);
                // Each of the four icon slots maps to one side of the layout: 0 left, 1 top, 2
                // right, 3 bottom.
                boolean isCustom = config.icons[0] != null || config.icons[1] != null || config.icons[2] != null || config.icons[3] != null;

                View toastView = null;
                // The custom layout is inflated when bg, fg or any icon slot is set; in both paths
                // the message text comes from payload, which must be a CharSequence.
                if (bg || fg || isCustom) {
                    int layoutId = R.layout.utils_toast_view;
                    LayoutInflater inflater = (LayoutInflater) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    toastView = inflater.inflate(layoutId, null);
                    TextView tvMessage = toastView.findViewById(android.R.id.message);

                    if (bg) {
                        ((GradientDrawable) toastView.getBackground().mutate()).setColor(Color.parseColor("#BB000000"));
                        tvMessage.setTextColor(Color.WHITE);
                    }

                    tvMessage.setText((CharSequence) payload);
                    if (config.icons[0] != null) {
                        View iconView = toastView.findViewById(R.id.utvLeftIconView);
                        Drawable drawable = config.icons[0];
                        iconView.setBackground(drawable);
                        iconView.setVisibility(View.VISIBLE);
                    }
                    if (config.icons[1] != null) {
                        View iconView = toastView.findViewById(R.id.utvTopIconView);
                        Drawable drawable = config.icons[1];
                        iconView.setBackground(drawable);
                        iconView.setVisibility(View.VISIBLE);
                    }
                    if (config.icons[2] != null) {
                        View iconView = toastView.findViewById(R.id.utvRightIconView);
                        Drawable drawable = config.icons[2];
                        iconView.setBackground(drawable);
                        iconView.setVisibility(View.VISIBLE);
                    }
                    if (config.icons[3] != null) {
                        View iconView = toastView.findViewById(R.id.utvBottomIconView);
                        Drawable drawable = config.icons[3];
                        iconView.setBackground(drawable);
                        iconView.setVisibility(View.VISIBLE);
                    }
                }
                // With a custom view the toast's view is replaced before applyGravity; otherwise
                // the toast keeps its own view as long as it has a message TextView.
                if (toastView != null) {
                    toast.view = toastView;
                    toast.toast.setView(toast.view);
                    toast.applyGravity();

                } else {
                    toast.view = toast.toast.getView();

                    // Falls back to the same utils_toast_view layout as the custom path so the
                    // message lookup below has a TextView to find.
                    if (toast.view == null || toast.view.findViewById(android.R.id.message) == null) {
                        toast.view = ((LayoutInflater) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.utils_toast_view, null);
                        toast.toast.setView(toast.view);
                    }

                    TextView tvMessage = toast.view.findViewById(android.R.id.message);
                    tvMessage.setText((CharSequence) payload);

                    // The text color is left unchanged when textColor equals -16777217, and the
                    // background when bgResource is -1.
                    if (config.textColor != -16777217) {
                        tvMessage.setTextColor(config.textColor);
                    }
                    if (config.bgResource != -1) {
                        toast.view.setBackgroundResource(config.bgResource);
                        // The message's own background is cleared so the resource set on the whole
                        // view shows through.
                        tvMessage.setBackgroundColor(Color.TRANSPARENT);
                    }
                    toast.applyGravity();
                }
                // value is handed to show only after the view, text and gravity are set up.
                toast.show(value);
                return;
            }
            default: {
                ((BottomSheetBehavior) payload).setState(value);
                return;
            }
        }
    }

    /**
     * Puts the registry in payload, where kinds 1 and 2 cast it.
     */
    public TaskRunner(androidx.activity.ScreenResultRegistry registry, int value, Object target, int kind) {
        this.kind = kind;
        this.payload = registry;
        this.value = value;
        this.target = target;
    }
}
