package com.eldetra.app.jf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.cos.CosServiceFactory;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import stubserver.StubServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Test helper for the order and after-sale screens: what a screen shows (its visible texts, laid out frame by frame),
 * the view a user taps by its text, the screen a tap started, and the first commit's hidden toast colour where a path
 * stops.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper frame by frame (so lists lay out their rows) until done holds, failing after 10 s. */
    public static void settle(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The texts of the shown text views of a view tree, in order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Every text of a view tree, shown or not, in order. */
    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** The first view of the type in a view tree, or null. */
    public static View find(View view, Class<?> type) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(view) ? view : null;
    }

    /** The first visible text view showing exactly text, or null. */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for text to show in activity, then taps it. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        settle(text, () -> withText(activity.getWindow().getDecorView(), text) != null);
        withText(activity.getWindow().getDecorView(), text).performClick();
    }

    private static long lastTouch;

    /** Waits for text to show in activity, then taps it as a finger does (see touch(View)). */
    public static void touch(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        settle(text, () -> withText(root, text) != null);
        touch(withText(root, text));
    }

    /**
     * Waits for view to have a height, on the screen, then taps the screen at its middle as a finger does: the view on
     * top there takes the tap (its click runs on the next frame).
     */
    public static void touch(View view) throws InterruptedException {
        View root = view.getRootView();
        int[] at = new int[2];
        settle("the view on the screen", () -> {
            view.getLocationInWindow(at);
            at[0] += view.getWidth() / 2;
            at[1] += view.getHeight() / 2;
            return view.getHeight() > 0 && at[1] < root.getHeight();
        });
        fingerAt(root, at[0], at[1]);
    }

    /** A finger's tap at x, y, later than the 300 ms (of the wall clock) after the last in which BaseActivity drops another. */
    private static void fingerAt(View root, float x, float y) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTouch + 350 - System.currentTimeMillis()));
        lastTouch = System.currentTimeMillis();
        touchAt(root, x, y);
    }

    /** A finger's tap (down, then up) on root's window at x, y. */
    public static void touchAt(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Scrolls the screen to view as a finger drags it (view has a height first), again while pictures coming in above
     * it push it out of sight (under a bar below the scrolled part) or the list still scrolls (it takes a finger's
     * down for a drag), then touches it where it shows.
     */
    public static void scrollAndTouch(View view) throws InterruptedException {
        Rect shown = new Rect();
        Rect before = new Rect();
        settle("the view in sight and still", () -> {
            before.set(shown);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()
                    && shown.equals(before);
        });
        fingerAt(view.getRootView(), shown.exactCenterX(), shown.exactCenterY());
    }

    /** Touches control as a finger does (see touch(View)) and returns the intent that from started for it. */
    public static Intent touched(Activity from, View control) throws InterruptedException {
        touch(control);
        Intent[] started = new Intent[1];
        settle("the screen started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for text to show in from, touches it as a finger does and returns the intent that from started for it. */
    public static Intent touched(Activity from, String text) throws InterruptedException {
        View root = from.getWindow().getDecorView();
        settle(text, () -> withText(root, text) != null);
        return touched(from, withText(root, text));
    }

    /**
     * Forgets the picture picker's last opening: its DoubleUtils keeps that time in a static while the clock starts again
     * with each test, so the next test's first opening would count as a double click (call it after a test opening it,
     * or between two openings within the picker's double-click time).
     */
    public static void forgetPickerOpening() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Whether text shows within the activity's screen, with a height. */
    public static boolean onScreen(Activity activity, String text) {
        View screen = activity.getWindow().getDecorView();
        View shown = withText(screen, text);
        int[] at = new int[2];
        if (shown != null) {
            shown.getLocationInWindow(at);
        }
        return shown != null && shown.getHeight() > 0 && at[1] + shown.getHeight() <= screen.getHeight();
    }

    /**
     * Taps the list row that shows text (the row, as a finger on it does, not the text view), scrolling the lists down
     * until it shows.
     */
    public static void tapRow(View root, String text) throws InterruptedException {
        scrollTo(root, text);
        View row = withText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Scrolls the lists under root down, as a finger does, until text shows (rows bind as they come into view). */
    public static void scrollTo(View root, String text) throws InterruptedException {
        settle(text, () -> withText(root, text) != null || scroll(root));
    }

    /** Scrolls every list under v down a little; false, so a wait goes on. */
    public static boolean scroll(View v) {
        if (v instanceof RecyclerView) {
            v.scrollBy(0, 200);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    /** Taps text in the dialog showing now. */
    public static void tapInDialog(String text) throws InterruptedException {
        settle("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Builds the activity that from started last, the way the system would (waiting for it: a finger's tap clicks on
     * the next frame).
     */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        settle("the " + type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " started", intent != null
                && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits for done while the app's answer runs into the first commit's hidden toast colour (thrown on the main looper,
     * or handed to RxJava's or the thread's handler of undelivered errors), and returns that stop.
     */
    public static Throwable settleToHiddenToast(String what, BooleanSupplier done) throws InterruptedException {
        List<Throwable> stops = Collections.synchronizedList(new ArrayList<>());
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        RxJavaPlugins.setErrorHandler(stops::add);
        main.setUncaughtExceptionHandler((thread, e) -> stops.add(e));
        try {
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && (stops.isEmpty()
                    || !done.getAsBoolean()); Thread.sleep(20)) {
                try {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                } catch (RuntimeException e) {
                    stops.add(e);
                }
            }
        } finally {
            RxJavaPlugins.reset();
            main.setUncaughtExceptionHandler(handler);
        }
        assertTrue("no stop at the hidden toast colour: " + what, !stops.isEmpty() && done.getAsBoolean());
        return hiddenToast(stops.get(0));
    }

    /** The cause of a stop at CommonUtils' empty toast colour (Color.parseColor("")), or fails. */
    public static Throwable hiddenToast(Throwable stop) {
        Throwable cause = stop;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(String.valueOf(stop), cause instanceof StringIndexOutOfBoundsException);
        for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().equals("app.util.CommonUtils")) {
                return cause;
            }
        }
        throw new AssertionError("not stopped in CommonUtils' toast", stop);
    }

    /** A picture of width by height pixels of noise, as a PNG file. */
    public static File picture(String name, int width, int height) throws IOException {
        File picture = File.createTempFile(name, ".png");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(name.hashCode());
        for (int i = 0; i < width * height; i++) {
            image.setRGB(i % width, i / width, noise.nextInt());
        }
        ImageIO.write(image, "png", picture);
        return picture;
    }

    /** The bytes the server keeps under an uploaded picture's key. */
    public static byte[] stored(StubServer server, String key) throws IOException {
        return new URL(server.base() + "/cos/" + CosServiceFactory.COS_BUCKET_NAME + "/" + key).openStream().readAllBytes();
    }
}
