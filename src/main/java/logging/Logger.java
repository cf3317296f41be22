package logging;

import android.util.Log;

/**
 * Logger of the base screens: DEFAULT writes to the Android log; args fill the message's %s
 * places, and a throwable is added after it.
 */
public class Logger {
    public static final Logger DEFAULT = new Logger();

    public void log(int priority, Throwable t, String message, Object... args) {
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        if (t != null) text = text + "\n" + Log.getStackTraceString(t);
        Log.println(priority, "Logger", text);
    }
}
