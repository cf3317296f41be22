package app.jf.dispatch3;

import app.binding.ChangePayPasswordBinding;
import app.collection.SecondAttrItem;
import app.dialog.DialogDismissClickListener;
import app.dialog.QrCodeDialog;
import app.holder.PopupDialogHolder;
import image.ImageLoader;
import app.jsbridge.JsActionHandler;
import app.jsbridge.JsActionListener;
import app.jsbridge.JsBridge;
import app.log.Logger2;
import app.media.AuctionMineType;
import app.media.SharedHelper;
import navigation.ActivityNavigator;
import app.push.PushMessageHandler;
import views.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.j_2;
import androidx.emoji2.text.k_2;
import androidx.emoji2.text.n_2;
import androidx.emoji2.text.o;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.JYTouTiaoVideoActivity;
import com.eldetra.app.jf.activity.LongClickHandler;
import com.eldetra.app.jf.activity.account.MyFoundDetailActivity;
import com.eldetra.app.jf.activity.account.NewJYAccountReconciliationDetailActivity;
import com.eldetra.app.jf.activity.login.JYLoginActivity;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.widgets.ReconciliationBottomSheet;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelayProducer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.tencent.qcloud.track.service.BeaconTrackService;
import com.tencent.qcloud.track.service.ClsTrackService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import retrofit2.Response;

/**
 * One Runnable for several unrelated actions. The taskId picks the action and decides how target,
 * argument and extra are cast. A mismatched combination fails with ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
   public final int taskId;
   public final Object target;
   public final Object argument;
   public final Object extra;

   public DispatchRunnable(Object target,Object argument,Object extra, int taskId ){
      this.taskId = taskId;
      this.target = target;
      this.argument= argument;
      this.extra = extra;
   }

   @Override
   public void run() {
      // Any taskId outside 0–9 falls to default, which reports a call failure.
      switch (taskId) {
         case 0: {
            Intent intent = (Intent)this.extra;
            int receiverState = MzPushMessageReceiver.b;
            MzPushMessageReceiver receiver = (MzPushMessageReceiver) this.target;
            Context applicationContext = ((Context)this.argument).getApplicationContext();
            SharedHelper helper = AuctionMineType.INSTANCE;
            String tag = (String)helper.primary;
            Logger2.info(tag, "processMessage start");

            try {
               // Handlers are tried in HashMap iteration order, which is unspecified. The loop
               // ends at the first handler returning true, or silently when none does.
               Iterator iterator = ((HashMap)helper.secondary).entrySet().iterator();
               Map.Entry entry;
               // stop at the first handler that accepts the message
               do {
                  if (!iterator.hasNext()) {
                     return;
                  }

                  entry = (Map.Entry)iterator.next();
                  Logger2.info(tag, "processMessage, method: " + (String)entry.getKey());
               } while(!((PushMessageHandler)entry.getValue()).handle(applicationContext, intent, receiver));
            } catch (Exception e) {
               // Handler exceptions are logged only and never rethrown.
               Logger2.error(tag, "processMessage error " + e.getMessage());
            }
            return;
         }
         case 1: {
            k_2 loader = (k_2)this.target;
            EmojiCompat.MetadataRepoLoaderCallback callback = (EmojiCompat.MetadataRepoLoaderCallback)this.argument;
            ThreadPoolExecutor executor = (ThreadPoolExecutor)this.extra;

            try {
               o config = SecondAttrItem.createConfig(loader.a);
               // A missing config is raised here so the catch below reports it like any other load
               // failure.
               if (config == null) {
                  throw new RuntimeException("EmojiCompat font provider not available on this device.");
               }

               n_2 metadataLoader = (n_2)config.a;
               // The executor is assigned under the loader's lock, so other holders of that lock
               // see it.
               synchronized(metadataLoader.d) {
                  metadataLoader.f = executor;
               }

               config.a.a(new j_2(callback, executor));
            } catch (Throwable t) {
               // On any failure the callback is told and the executor is shut down, so its threads
               // do not linger.
               callback.onFailed(t);
               executor.shutdown();
            }
            return;
         }
         case 2: {
            int index = MyFoundDetailActivity.DEFAULT_INDEX;
            String title = (String)this.argument;
            String first;
            // A null title or content becomes an empty string here. Case 3 passes them through
            // unchanged.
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
            activity.loadingDialog = new ReconciliationBottomSheet(activity, first, second);
            activity.loadingDialog.show();
            return;
         }
         case 3: {
            int type = NewJYAccountReconciliationDetailActivity.DEFAULT_TYPE;
            NewJYAccountReconciliationDetailActivity activity = (NewJYAccountReconciliationDetailActivity)this.target;
            ReconciliationBottomSheet sheet = new ReconciliationBottomSheet(activity, (String)this.argument, (String)this.extra);
            sheet.show();
            activity.loadingDialog = sheet;
            return;
         }
         case 4: {
            ProducerContext producerContext = (ProducerContext)this.extra;
            DelayProducer.a((DelayProducer)this.target, (Consumer)this.argument, producerContext);
            return;
         }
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
         case 7: {
            JYWebH5Activity activity = (JYWebH5Activity)this.target;
            // The dialog is built only once per activity. Later runs reuse it and only update the
            // title and image.
            bind: {
               if (activity.dialog == null) {
                  QrCodeDialog newDialog = new QrCodeDialog(activity);
                  View view = newDialog.getLayoutInflater().inflate(R.layout.qrcode_image_dialog, null, false);
                  int viewId = R.id.qrcode_image_dialog_iv_close;
                  ImageView closeView = (ImageView)ViewFinder.findChildViewById(viewId, view);
                  if (closeView != null) {
                     viewId = R.id.qrcode_image_dialog_iv_qrcode;
                     ImageView qrCodeView = (ImageView)ViewFinder.findChildViewById(viewId, view);
                     if (qrCodeView != null) {
                        viewId = R.id.qrcode_image_dialog_tv_title;
                        TextView titleView = (TextView)ViewFinder.findChildViewById(viewId, view);
                        if (titleView != null) {
                           // The inflated root must be a LinearLayout, otherwise this cast throws.
                           LinearLayout root = (LinearLayout)view;
                           newDialog.holder = new PopupDialogHolder(root, closeView, qrCodeView, titleView, 14);
                           newDialog.setContentView(root);
                           ((ImageView)newDialog.holder.closeView).setOnClickListener(new DialogDismissClickListener(newDialog, 2));
                           ((ImageView)newDialog.holder.qrCodeView).setOnLongClickListener(new LongClickHandler(newDialog, 4));
                           // The dialog closes on back and on a touch outside it.
                           newDialog.setCancelable(true);
                           newDialog.setCanceledOnTouchOutside(true);
                           activity.dialog = newDialog;
                           break bind;
                        }
                     }
                  }
                  // viewId still holds the id of the first view that was not found, so the message
                  // names that view.
                  String message = "Missing required view with ID: "
                          .concat(view.getResources().getResourceName(viewId));
                  throw new NullPointerException(message);
               }
            }

            PopupDialogHolder holder = activity.dialog.holder;
            if (holder != null) {
               ((TextView)holder.titleView).setText((String)this.argument);
            }

            QrCodeDialog dialog = activity.dialog;
            // The content is stored before loading, so the image loader gets the new value.
            dialog.qrContent = ((String)this.extra);
            PopupDialogHolder currentHolder = dialog.holder;
            if (currentHolder != null) {
               ((ImageView)currentHolder.qrCodeView).getContext();
               ImageLoader.load(dialog.qrContent, (ImageView)dialog.holder.qrCodeView);
            }

            activity.dialog.show();
            return;
         }
         case 8: {
            JsActionListener listener = ((JsBridge)this.target).listener;
            if (listener != null) {
               JsActionHandler handler = (JsActionHandler)listener;
               PersonModel account = JFApplication.getInstance().getAccount();
               Context context = handler.context;
               // With no logged-in account the login page opens instead. Navigation also needs a
               // non-null context, and nothing happens without a listener.
               if (account == null) {
                  JYLoginActivity.startLoginPage(context);
               } else if (context != null) {
                  String title = JYTouTiaoVideoActivity.title;
                  ActivityNavigator.startVideo(context, "", (String)this.argument);
               }
            }
            return;
         }
         case 9: {
            retrofit2.Call call = (retrofit2.Call)((ChangePayPasswordBinding)this.target).call;
            // When the call was canceled, the failure callback gets IOException("Canceled") even
            // if a response arrived.
            boolean canceled = call.isCanceled();
            retrofit2.Callback callback = (retrofit2.Callback)this.argument;
            if (canceled) {
               callback.onFailure(call, new IOException("Canceled"));
            } else {
               callback.onResponse(call, (Response)this.extra);
            }
            return;
         }
         default: {
            retrofit2.Call call = (retrofit2.Call)((ChangePayPasswordBinding)this.target).call;
            ((retrofit2.Callback)this.argument).onFailure(call, (Throwable)this.extra);
            return;
         }
      }
   }
}
