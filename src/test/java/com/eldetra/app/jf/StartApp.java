/*
 * Runs the app's start path as one Robolectric test. The custom runner first checks that the
 * merged manifest's Application class loads. The test then follows the launch intent from activity
 * to activity as the app starts them. When the chain stops, the last activity's screen is walked
 * for shown texts and drawn to a PNG. need and missing give the runner and the activity loop one
 * message for a class absent from the build.
 */
package com.eldetra.app.jf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;

import java.io.FileOutputStream;
import java.time.Duration;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The start command (see README): under Robolectric, creates the Application that the manifest names, launches the
 * manifest's MAIN/LAUNCHER activity, lets the app go where it goes, then prints the activity showing with its
 * visible texts and saves its screen to target/start-screen.png. The stand-in API server (stubs/server) is started first
 * and the app's jf.api.base setting pointed at it.
 */
@RunWith(StartApp.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Stops with a plain message when the manifest's Application class is not in the build. */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws Exception {
            super(testClass);
            // The merged manifest's path comes from the build's Robolectric properties, and only
            // the first application element is read.
            Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(getBuildSystemApiProperties().getProperty("android_merged_manifest")).getDocumentElement();
            String name = ((Element) manifest.getElementsByTagName("application").item(0)).getAttribute("android:name");
            // A relative name is joined to the manifest package: ".Main" in package "a.b" gives
            // "a.b.Main". A full name is kept as it is.
            String className = name.startsWith(".") ? manifest.getAttribute("package") + name : name;
            try {
                Class.forName(className);
            } catch (ClassNotFoundException e) {
                // Failing here in the runner's constructor reports the absent class in plain words
                // before any test setup runs.
                throw new InitializationError(missing(className));
            }
        }
    }

    /**
     * Loads an activity class named by a resolved intent, failing with the same build message as
     * the runner.
     */
    static Class<?> need(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(missing(className));
        }
    }

    static String missing(String className) {
        return "class " + className + " not found in the build (see build-excludes.txt)";
    }

    @Test
    public void start() throws Exception {
        System.out.println("API: " + stubserver.StubServer.forTest().base());
        Application app = RuntimeEnvironment.getApplication();
        // As on a device, starting an activity that the manifest does not list fails.
        shadowOf(app).checkActivities(true);
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        }
        Activity activity = null;
        // Each round builds the resolved activity and lets five seconds of main-looper time pass
        // so delayed starts fire. It then takes the next intent the app started. The loop ends
        // when nothing new was started, an intent resolves to no activity, or after 20 hops, so
        // activities that keep starting each other cannot loop forever.
        for (int step = 0; intent != null && step < 20; step++) {
            ComponentName component = intent.resolveActivity(app.getPackageManager());
            if (component == null) {
                System.out.println("No activity answers " + intent);
                break;
            }
            Class<? extends Activity> type = need(component.getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Taking the next started intent removes it from the queue, so each start is followed
            // once.
            intent = shadowOf(app).getNextStartedActivity();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Showing: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(screen);
        // Math.max keeps a never-laid-out view with zero width or height from reaching
        // createBitmap, which gives a 1x1 image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start-screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        // Children are visited in index order, so texts print in layout-tree order, depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
