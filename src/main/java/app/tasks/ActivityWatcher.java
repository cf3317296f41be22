/*
 * Watches one activity through the application's lifecycle callbacks, so that an activity
 * destroyed before it was ever started gets a stop request posted for it on a later pause. The
 * pause must carry the stored token and the original hash code. RunnableTask type 0 supplies that
 * token, and type 1 unregisters the watcher. ActivityRecreator provides the reflected token and
 * thread fields and the main handler; the stop request is a type 2 RunnableTask put at the front
 * of the handler's queue.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
   public Activity activity;
   public boolean started = false;
   public boolean destroyed = false;
   public boolean posted = false;
   /**
    * Kept separately because the activity field is cleared on destroy, and onActivityPaused still
    * has to recognise the same instance afterwards.
    */
   public final int activityHash;
   /**
    * Null until a type 0 RunnableTask stores the token, and cleared again once the stop request
    * has been posted.
    */
   public Object token;

   public ActivityWatcher(Activity activity) {
      this.activity = activity;
      this.activityHash = activity.hashCode();
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      // Callbacks arrive for every activity in the application, so only the watched instance
      // changes state.
      if (this.activity == activity) {
         this.activity = null;
         this.destroyed = true;
      }
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      // Acts at most once, and only for an activity destroyed before onActivityStarted saw it.
      if (this.destroyed && !this.posted && !this.started) {
         Object currentToken = this.token;
         try {
            Object activityToken = ActivityRecreator.tokenField.get(activity);
            if (activityToken != currentToken || activity.hashCode() != this.activityHash) {
               return;
            }
            Object activityThread = ActivityRecreator.mainThreadField.get(activity);
            // The four-argument constructor takes second first, so the task runs with the activity
            // thread as second and the token as first.
            ActivityRecreator.mainHandler.postAtFrontOfQueue(new RunnableTask(activityThread, activityToken, 2, false));
         } catch (Throwable ignored) {
            // reflection failures are ignored
            return;
         }
         // Reached only after a successful post, so a reflection failure leaves the watcher free
         // to try again on a later pause.
         this.posted = true;
         this.token = null;
      }
   }

   @Override
   public final void onActivityResumed(Activity activity) {
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      if (this.activity == activity) {
         this.started = true;
      }
   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }
}
