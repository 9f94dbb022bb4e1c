package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main looper, where views may be changed.
 */
public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void execute(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
