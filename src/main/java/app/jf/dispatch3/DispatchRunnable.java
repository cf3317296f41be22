/*
 * Runs one of several UI, tracking or network-callback jobs, chosen by taskId, on whatever thread
 * executes it. The three untyped slots target, argument and extra have no fixed meaning; each case
 * in run() casts them to the types it needs. Callers must therefore pack objects that match the
 * id, or run() throws ClassCastException. Nothing is kept between runs except what a case stores
 * on its target, such as a dialog cached on an activity.
 */
package app.jf.dispatch3;

import app.binding.ChangePayPasswordBinding;
import app.dialog.DialogDismissClickListener;
import app.dialog.QrCodeDialog;
import app.holder.PopupDialogHolder;
import image.ImageLoader;
import app.jsbridge.JsActionHandler;
import app.jsbridge.JsActionListener;
import app.jsbridge.JsBridge;
import navigation.ActivityNavigator;
import views.ViewFinder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.LongClickHandler;
import com.eldetra.app.jf.activity.account.MyFoundDetailActivity;
import com.eldetra.app.jf.activity.account.NewJYAccountReconciliationDetailActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.widgets.ReconciliationBottomSheet;
import com.tencent.qcloud.track.service.BeaconTrackService;
import com.tencent.qcloud.track.service.ClsTrackService;

import java.io.IOException;
import java.util.Map;

import retrofit2.Response;

public final class DispatchRunnable implements Runnable {
   /**
    * Selects the branch in run(); ids 2, 3 and 5 to 9 have their own case, and every other id, 4
    * included, goes to the failure branch.
    */
   public final int taskId;
   /**
    * Object the chosen case acts on, such as an activity, a tracking service, a JS bridge or a
    * binding holding a call.
    */
   public final Object target;
   public final Object argument;
   public final Object extra;

   /**
    * Parameter order differs from field order: taskId comes last here.
    */
   public DispatchRunnable(Object target,Object argument,Object extra, int taskId ){
      this.taskId = taskId;
      this.target = target;
      this.argument= argument;
      this.extra = extra;
   }

   @Override
   public void run() {
      // Any taskId outside 2–9 falls to default, which reports a call failure.
      switch (taskId) {
         // Null title or content becomes an empty string before the sheet is built, so the sheet
         // never receives null here.
         case 2: {
            String title = (String)this.argument;
            String first;
            if (title == null) {
               first = "";
            } else {
               first = title;
            }

            String content = (String)this.extra;
            String second;
            if (content != null) {
               second = content;
            } else {
               second = "";
            }

            MyFoundDetailActivity activity = (MyFoundDetailActivity)this.target;
            // Stored on the activity so the activity holds a reference to the sheet once it is
            // shown.
            activity.loadingDialog = new ReconciliationBottomSheet(activity, first, second);
            activity.loadingDialog.show();
            return;
         }
         // Unlike case 2, the strings go to the sheet unchanged and may be null; the sheet is
         // shown before being stored.
         case 3: {
            NewJYAccountReconciliationDetailActivity activity = (NewJYAccountReconciliationDetailActivity)this.target;
            ReconciliationBottomSheet sheet = new ReconciliationBottomSheet(activity, (String)this.argument, (String)this.extra);
            sheet.show();
            activity.loadingDialog = sheet;
            return;
         }
         // argument must be a String and extra a Map; the static helper receives the target
         // service as its first argument.
         case 5: {
            Map params = (Map)this.extra;
            BeaconTrackService.a((BeaconTrackService)this.target, (String)this.argument, params);
            return;
         }
         case 6: {
            Map params = (Map)this.extra;
            ClsTrackService.a((ClsTrackService)this.target, (String)this.argument, params);
            return;
         }
         // The QR dialog is built only on the first run for an activity and cached in
         // activity.dialog; later runs reuse it and only refresh the title and image.
         case 7: {
            JYWebH5Activity activity = (JYWebH5Activity)this.target;
            // The labeled block lets the break skip the throw once all three child views are
            // found; any missing view falls through to the NullPointerException.
            bind: {
               if (activity.dialog == null) {
                  QrCodeDialog newDialog = new QrCodeDialog(activity);
                  View view = newDialog.getLayoutInflater().inflate(R.layout.qrcode_image_dialog, null, false);
                  // viewId is reassigned before each lookup, so the error message names the first
                  // view that was not found.
                  int viewId = R.id.qrcode_image_dialog_iv_close;
                  ImageView closeView = (ImageView)ViewFinder.findChildViewById(viewId, view);
                  if (closeView != null) {
                     viewId = R.id.qrcode_image_dialog_iv_qrcode;
                     ImageView qrCodeView = (ImageView)ViewFinder.findChildViewById(viewId, view);
                     if (qrCodeView != null) {
                        viewId = R.id.qrcode_image_dialog_tv_title;
                        TextView titleView = (TextView)ViewFinder.findChildViewById(viewId, view);
                        if (titleView != null) {
                           LinearLayout root = (LinearLayout)view;
                           newDialog.holder = new PopupDialogHolder(root, closeView, qrCodeView, titleView, 14);
                           newDialog.setContentView(root);
                           ((ImageView)newDialog.holder.closeView).setOnClickListener(new DialogDismissClickListener(newDialog, 2));
                           ((ImageView)newDialog.holder.qrCodeView).setOnLongClickListener(new LongClickHandler(newDialog, 4));
                           // Back press or a touch outside the dialog dismisses it.
                           newDialog.setCancelable(true);
                           newDialog.setCanceledOnTouchOutside(true);
                           activity.dialog = newDialog;
                           break bind;
                        }
                     }
                  }
                  String message = "Missing required view with ID: "
                          .concat(view.getResources().getResourceName(viewId));
                  throw new NullPointerException(message);
               }
            }

            PopupDialogHolder holder = activity.dialog.holder;
            // A null holder skips the title update without failing.
            if (holder != null) {
               ((TextView)holder.titleView).setText((String)this.argument);
            }

            QrCodeDialog dialog = activity.dialog;
            // qrContent is set before loading, so the image loader uses the new content.
            dialog.qrContent = ((String)this.extra);
            PopupDialogHolder currentHolder = dialog.holder;
            if (currentHolder != null) {
               ((ImageView)currentHolder.qrCodeView).getContext();
               ImageLoader.load(dialog.qrContent, (ImageView)dialog.holder.qrCodeView);
            }

            // Shown on every run, whether the dialog was just built or reused.
            activity.dialog.show();
            return;
         }
         // Nothing happens when the bridge has no listener; a listener that is not a
         // JsActionHandler throws ClassCastException.
         case 8: {
            JsActionListener listener = ((JsBridge)this.target).listener;
            if (listener != null) {
               JsActionHandler handler = (JsActionHandler)listener;
               PersonModel account = JFApplication.getInstance().getAccount();
               Context context = handler.context;
               // With no logged-in account the login page opens even if context is null; the video
               // page opens only with an account and a non-null context, and it receives argument
               // as its second string.
               if (account == null) {
                  JYLoginActivity.startLoginPage(context);
               } else if (context != null) {
                  ActivityNavigator.startVideo(context, "", (String)this.argument);
               }
            }
            return;
         }
         // A canceled call is reported as onFailure with an IOException("Canceled") instead of
         // delivering the response in extra.
         case 9: {
            retrofit2.Call call = (retrofit2.Call)((ChangePayPasswordBinding)this.target).call;
            boolean canceled = call.isCanceled();
            retrofit2.Callback callback = (retrofit2.Callback)this.argument;
            if (canceled) {
               callback.onFailure(call, new IOException("Canceled"));
            } else {
               callback.onResponse(call, (Response)this.extra);
            }
            return;
         }
         // extra must be a Throwable; it is passed to onFailure with the binding's call.
         default: {
            retrofit2.Call call = (retrofit2.Call)((ChangePayPasswordBinding)this.target).call;
            ((retrofit2.Callback)this.argument).onFailure(call, (Throwable)this.extra);
            return;
         }
      }
   }
}
