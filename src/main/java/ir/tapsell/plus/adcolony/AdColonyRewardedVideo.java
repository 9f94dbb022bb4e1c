/*
 * Loads and shows AdColony rewarded ads through AdColony's interstitial request, with a reward
 * listener set on the SDK, so the reward arrives apart from the ad's other events. Filled ads go
 * back to the caller's AdColonyListener. Open, close and reward events reach the shared
 * AdNetworkListener with the zone id reported by the SDK. Showing refuses a missing or expired ad.
 */
package ir.tapsell.plus.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

import ir.tapsell.plus.Logger;
import ir.tapsell.plus.TapsellSettings;
import ir.tapsell.plus.adnetwork.AdNetworkListener;

public class AdColonyRewardedVideo {
    private AdNetworkListener listener;

    AdColonyRewardedVideo(AdNetworkListener listener) {
        this.listener = listener;
    }

    public void requestRewardedVideoAd(Activity activity, final String zoneId, final AdColonyListener callback) {
        Logger.log(false, "AdColonyRewardedVideo", "request");
        // The reward listener is set again on each request, and every reward goes through
        // onRewarded below.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                onRewarded(adColonyReward);
            }
        });
        AdColonyAppOptions appOptions = new AdColonyAppOptions();
        // Same GDPR handling as the interstitial request: a fixed consent string plus the required
        // flag.
        if (TapsellSettings.getInstance().gdprRequired) {
            appOptions.setGDPRConsentString("0")
                    .setGDPRRequired(true);
        }

        AdColony.configure(activity, appOptions, TapsellSettings.getInstance().adNetworkIds.adColonyId, zoneId);
        AdColony.requestInterstitial(zoneId, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial interstitialAd) {
                callback.onLoaded(new AdColonyAdWrapper(zoneId, interstitialAd, true));
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                Logger.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdRequestNotFilled");
                callback.onError("onRewardedVideoAdRequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial interstitialAd) {
                super.onOpened(interstitialAd);
                Logger.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdOpened");
                // Unlike the interstitial class, the zone id here comes from the ad object rather
                // than from the request.
                listener.onOpened(interstitialAd.getZoneID());
            }

            @Override
            public void onClosed(AdColonyInterstitial interstitialAd) {
                super.onClosed(interstitialAd);
                Logger.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdClosed");
                listener.onClosed(interstitialAd.getZoneID());
            }

            @Override
            public void onClicked(AdColonyInterstitial interstitialAd) {
                super.onClicked(interstitialAd);
                Logger.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdClicked");
            }

            @Override
            public void onExpiring(AdColonyInterstitial interstitialAd) {
                super.onExpiring(interstitialAd);
                Logger.log(false, "AdColonyRewardedVideo", "onRewardedVideoAdExpiring");
                // An expiring ad triggers a new request with this same listener, so a new fill
                // calls callback.onLoaded again and replaces the cached wrapper.
                AdColony.requestInterstitial(interstitialAd.getZoneID(), this);
            }
        });
    }

    private void onRewarded(AdColonyReward adColonyReward) {
        Logger.log(false, "AdColonyRewardedVideo", "onRewarded");
        // Only a successful reward is forwarded; an unsuccessful one is logged and dropped.
        if (adColonyReward.success()) {
            listener.onRewarded(adColonyReward.getZoneID());
        }
    }

    public void showRewardedVideoAd(AdColonyAdWrapper adWrapper) {
        Logger.log(false, "AdColonyRewardedVideo", "show");
        if (adWrapper == null || adWrapper.interstitial == null || adWrapper.interstitial.isExpired()) {
            // A null wrapper is reported with a null zone id, so no zone listener is found for it.
            listener.onError(adWrapper == null ? null : adWrapper.zoneId, "The ad wasn't loaded yet.");
            Logger.logError("AdColonyRewardedVideo", "The ad wasn't loaded yet.");
            return;
        }
        adWrapper.interstitial.show();
    }
}
