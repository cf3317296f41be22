/*
 * Creates, shows and dismisses the activity's dialogs, with mode choosing which one. Modes 0 and 3
 * build a dialog lazily, using double-checked locking on the activity so that racing runnables
 * never build two. Modes 0, 1 and 2 show a dialog only while the activity is alive and the dialog
 * is not already visible. Mode 2 does nothing while updateDialog is null, so mode 3 must run
 * before it.
 */
package com.eldetra.app.jf.activity;

import app.dialog.AlertDialogBuilder;
import com.eldetra.app.jf.widgets.ProgressDialog;

public final class DialogShowRunnable implements Runnable {
    public final int mode;
    public final JFActivity activity;
    public DialogShowRunnable(JFActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (activity.progressDialog == null) {
                    // The second null check inside the lock covers a thread that waited while
                    // another thread built the dialog.
                    synchronized (activity) {
                        if (activity.progressDialog == null) {
                            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                            // This prompt asks the user to allow installing apps from unknown
                            // sources. Its positive button runs UpdateClickListener mode 0, which
                            // opens that setting.
                            builder.title = "应用权限申请";
                            builder.message = "安装应用需要打开安装未知来源应用权限，请去设置中开启权限";
                            builder.positiveText = "申请";
                            builder.positiveListener = new UpdateClickListener(activity, 0);
                            activity.progressDialog = builder.build();
                        }
                    }
                }
                if (activity.progressDialog != null) {
                    // Showing a dialog on a destroyed or finishing activity throws a bad-token
                    // window error, so the dialog is skipped in that case.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        if (!activity.progressDialog.isShowing()) {
                            activity.progressDialog.show();
                        }
                    }
                }
                return;
            case 1:
                if (activity.loadingDialog != null) {
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        if (!activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.show();
                        }
                    }
                }
                return;
            case 2:
                if (activity.updateDialog != null) {
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        if (!activity.updateDialog.isShowing()) {
                            activity.updateDialog.show();
                        }
                    }
                }
                return;
            case 3:
                if (activity.updateDialog == null) {
                    synchronized (activity) {
                        if (activity.updateDialog == null) {
                            // The update dialog is only built here; mode 2 shows it.
                            ProgressDialog.Builder reader = new ProgressDialog.Builder();
                            reader.activity = activity;
                            activity.updateDialog = reader.create();
                        }
                    }
                }
                return;
            case 4:
                if (activity.loadingDialog != null) {
                    // This mode dismisses only a showing dialog, while the default mode dismisses
                    // updateDialog without that check.
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                }
                return;
            default:
                if (activity.updateDialog != null) {
                    activity.updateDialog.dismiss();
                }
                return;
        }
    }
}
