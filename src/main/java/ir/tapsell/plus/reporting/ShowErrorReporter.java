package ir.tapsell.plus.reporting;

import android.content.Context;

import ir.tapsell.plus.Logger;

/**
 * Reports an error met while showing an ad. The context may be null.
 */
public final class ShowErrorReporter {
    private ShowErrorReporter() {
    }

    public static void report(Context context, String message, String type) {
        Logger.logError("ShowErrorReporter", type + ": " + message);
    }
}
