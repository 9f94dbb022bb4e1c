/*
 * Logs ad lifecycle events through the shared Logger from one instance built when the class loads.
 * Requests and responses are debug lines, written only when the debug level allows them. Errors
 * are always written, with the message after the ad id and network.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * Logs each ad request, response and error with its ad id and network.
 */
public final class AdStatsTracker {
    private static final String TAG = "AdStatsTracker";
    private static final AdStatsTracker INSTANCE = new AdStatsTracker();

    private AdStatsTracker() {
    }

    public static AdStatsTracker getInstance() {
        return INSTANCE;
    }

    public void trackRequest(String adId, AdNetworkEnum network) {
        Logger.log(false, TAG, "request " + adId + " " + network);
    }

    public void trackResponse(String adId, AdNetworkEnum network) {
        Logger.log(false, TAG, "response " + adId + " " + network);
    }

    public void trackError(String adId, AdNetworkEnum network, String message) {
        Logger.logError(TAG, "error " + adId + " " + network + ": " + message);
    }
}
