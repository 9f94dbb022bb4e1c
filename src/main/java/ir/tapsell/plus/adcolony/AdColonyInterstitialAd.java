/*
 * Loads and shows AdColony interstitials for AdColonyImp. A request configures the SDK with the
 * app's AdColony id and the requested zone, then returns a filled ad to the caller's
 * AdColonyListener, wrapped with its zone. Later open and close events go to the shared
 * AdNetworkListener. Showing refuses a missing or expired ad and reports an error instead.
 */
package ir.tapsell.plus.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TapsellSettings;
import ir.tapsell.plus.adnetwork.AdNetworkListener;

public class AdColonyInterstitialAd {
    private AdNetworkListener listener;

    AdColonyInterstitialAd(AdNetworkListener listener) {
        this.listener = listener;
    }

    void requestInterstitialAd(Activity context, final String zoneId, final AdColonyListener callback) {
        Logger.log(false, "AdColonyInterstitial", "requestInterstitialAd");
        AdColonyAppOptions appOptions = new AdColonyAppOptions();
        // When settings require GDPR, the options carry a fixed consent string and the required
        // flag.
        if (TapsellSettings.getInstance().gdprRequired) {
            appOptions.setGDPRConsentString("0")
                    .setGDPRRequired(true);

        }
        // Configure runs on every request, with only the zone being requested.
        AdColony.configure(context, appOptions, TapsellSettings.getInstance().adNetworkIds.adColonyId, zoneId);
        AdColony.requestInterstitial(zoneId, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial interstitialAd) {
                callback.onLoaded(new AdColonyAdWrapper(zoneId, interstitialAd, true));
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                Logger.log(false, "AdColonyInterstitial", "onInterstitialAdRequestNotFilled");
                callback.onError("RequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial interstitialAd) {
                super.onOpened(interstitialAd);
                Logger.log(false, "AdColonyInterstitial", "onInterstitialAdOpened");
                // Open and close events use the zone id captured from the request, not one read
                // from the ad.
                listener.onOpened(zoneId);
            }

            @Override
            public void onClosed(AdColonyInterstitial interstitialAd) {
                super.onClosed(interstitialAd);
                Logger.log(false, "AdColonyInterstitial", "onInterstitialAdClosed");
                listener.onClosed(zoneId);
            }

            @Override
            public void onClicked(AdColonyInterstitial interstitialAd) {
                super.onClicked(interstitialAd);
                Logger.log(false, "AdColonyInterstitial", "onInterstitialAdClicked");
            }

            @Override
            public void onExpiring(AdColonyInterstitial interstitialAd) {
                super.onExpiring(interstitialAd);
                Logger.log(false, "AdColonyInterstitial", "onInterstitialAdExpiring");
                // An expiring ad triggers a new request with this same listener, so a new fill
                // calls callback.onLoaded again and replaces the cached wrapper.
                AdColony.requestInterstitial(interstitialAd.getZoneID(), this);
            }
        });
    }

    public void showInterstitialAd(AdColonyAdWrapper adWrapper) {
        Logger.log(false, "AdColonyInterstitial", "show");
        AdColonyInterstitial intersAd = adWrapper == null ? null : adWrapper.interstitial;
        if (intersAd == null || intersAd.isExpired()) {
            String errorMessage = "The ad wasn't loaded yet.";
            Logger.logError("AdColonyInterstitial", errorMessage);
            // A null wrapper is reported with a null zone id, so AdColonyImp finds no zone
            // listener for it.
            listener.onError(adWrapper == null ? null : adWrapper.zoneId, errorMessage);
            return;
        }
        adWrapper.interstitial.show();
    }
}
