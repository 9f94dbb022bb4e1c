// Stand-in for the AdColony SDK (an ad network): a filled ad. Showing it opens it, rewards it when a
// reward listener is set, closes it and leaves it expired.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        listener.onOpened(this);
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(zoneId, true));
        }
        listener.onClosed(this);
        return true;
    }
}
