package ir.tapsell.plus.adcolony;

import com.adcolony.sdk.AdColonyInterstitial;

/**
 * A loaded AdColony ad with its zone, and whether it is ready to show.
 */
public class AdColonyAdWrapper {
    final String zoneId;
    final AdColonyInterstitial interstitial;
    final boolean ready;

    AdColonyAdWrapper(String zoneId, AdColonyInterstitial interstitial, boolean ready) {
        this.zoneId = zoneId;
        this.interstitial = interstitial;
        this.ready = ready;
    }
}
