package ir.tapsell.plus;

import android.util.Log;

/**
 * Writes the project's log lines through android.util.Log. Debug lines are written only when
 * forced or when the level set by setDebugMode allows them; errors are always written.
 */
public final class Logger {
    private static int level = Log.ERROR;

    private Logger() {
    }

    static void setLevel(int priority) {
        level = priority;
    }

    public static void log(boolean force, String tag, String message) {
        if (force || level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
