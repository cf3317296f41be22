package app.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The framework members ActivityWatcher and RunnableTask reach by reflection: the activity's
 * token and main-thread fields and the main thread's performStopActivity, with or without the
 * reason string. A member the platform lacks stays null.
 */
public final class ActivityRecreator {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public static final Field mainThreadField = field("mMainThread");
   public static final Field tokenField = field("mToken");
   public static final Method performStopWithReason = performStopMethod(true);
   public static final Method performStop = performStopMethod(false);

   private ActivityRecreator() {
   }

   private static Field field(String name) {
      try {
         Field field = Activity.class.getDeclaredField(name);
         field.setAccessible(true);
         return field;
      } catch (Throwable e) {
         return null;
      }
   }

   private static Method performStopMethod(boolean withReason) {
      try {
         Class<?> threadClass = Class.forName("android.app.ActivityThread");
         Method method = withReason
               ? threadClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class)
               : threadClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class);
         method.setAccessible(true);
         return method;
      } catch (Throwable e) {
         return null;
      }
   }
}
