// Stand-in for the AdColony SDK (an ad network): configure keeps the options and zone ids, and a
// request fills a non-empty zone that the last configure named.
package com.adcolony.sdk;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdColony {
    private static AdColonyAppOptions appOptions;
    private static List<String> zoneIds = Collections.emptyList();
    static AdColonyRewardListener rewardListener;

    public static boolean configure(Context context, AdColonyAppOptions options, String appId, String... zoneIds) {
        if (appId == null || appId.isEmpty()) {
            AdColony.zoneIds = Collections.emptyList();
            return false;
        }
        AdColony.appOptions = options;
        AdColony.zoneIds = Arrays.asList(zoneIds);
        return true;
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (zoneId == null || zoneId.isEmpty() || !zoneIds.contains(zoneId)) {
            listener.onRequestNotFilled(new AdColonyZone());
            return false;
        }
        listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        return true;
    }
}
