/*
 * Manages AdColony interstitial and rewarded ads through one lazily created instance. requestAd
 * checks that the AdColony SDK is on the classpath, then loads through AdColonyInterstitialAd or
 * AdColonyRewardedVideo and caches the result per zone in loadedAds. showAd records the caller's
 * listener per zone in showListeners, then shows and removes the cached ad. Events from both ad
 * classes flow through one shared AdNetworkListener into the notify methods, which look up the
 * listener by zone. So a zone must be requested and loaded before showAd, or the show fails with
 * "Ad is not ready".
 */
package ir.tapsell.plus.adcolony;

import android.app.Activity;

import ir.tapsell.plus.AdRequest;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.AdShowRequest;
import ir.tapsell.plus.AdStatsTracker;
import ir.tapsell.plus.ClassUtils;
import ir.tapsell.plus.Logger;
import ir.tapsell.plus.adnetwork.AdNetworkListener;
import ir.tapsell.plus.adnetwork.AdNetworkResponseCallback;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.reporting.ShowErrorReporter;

import java.util.HashMap;

public class AdColonyImp {

    /**
     * The instance is created on the first getInstance call; createInstance checks again under its
     * lock before building it.
     */
    private static AdColonyImp instance;

    private AdColonyRewardedVideo rewardedVideoAd;
    private AdColonyInterstitialAd interstitialAd;
    /**
     * Keyed by zone id with one entry per zone, so a new load for a zone replaces the earlier
     * wrapper.
     */
    private HashMap<String, AdColonyAdWrapper> loadedAds;
    /**
     * Keyed by zone id and overwritten on each showAd, so events go to the listener of the latest
     * show for that zone.
     */
    private HashMap<String, AdShowListener> showListeners;

    /**
     * Both ad classes share this listener; it turns their zone-based events into calls on
     * whichever listener showAd stored for that zone.
     */
    private AdNetworkListener adListener = new AdNetworkListener() {
        @Override
        public void onClosed(String zoneId) {
            notifyClosed(zoneId);
        }

        @Override
        public void onOpened(String zoneId) {
            notifyOpened(zoneId);
        }

        @Override
        public void onRewarded(String zoneId) {
            notifyRewarded(zoneId);
        }

        @Override
        public void onError(String zoneId, String errorMessage) {
            notifyError(zoneId, errorMessage);
        }
    };

    private AdColonyImp() {
        this.loadedAds = new HashMap<>();
        this.showListeners = new HashMap<>();
    }

    private void requestInterstitial(Activity context, final String adId, final String zoneId, final AdNetworkResponseCallback callback) {
        Logger.log(false, "AdColonyImp", "requestInterstitial");
        // When a ready ad is already cached, the request reports success at once, with no stats
        // tracking and no new load.
        if (!isRequestAllowed(zoneId)) {
            callback.onResponse(AdNetworkEnum.AD_COLONY);
            return;
        }
        // Stats are tracked under the request's adId, while the cache and the listeners are keyed
        // by zoneId.
        AdStatsTracker.getInstance().trackRequest(adId, AdNetworkEnum.AD_COLONY);
        getInterstitialAd().requestInterstitialAd(context, zoneId, new AdColonyListener() {
            @Override
            public void onLoaded(AdColonyAdWrapper adWrapper) {
                AdStatsTracker.getInstance().trackResponse(adId, AdNetworkEnum.AD_COLONY);
                onAdLoaded(zoneId, adWrapper, callback);
            }

            @Override
            public void onError(String message) {
                AdStatsTracker.getInstance().trackError(adId, AdNetworkEnum.AD_COLONY, message);
                callback.onError(message);
            }
        });
    }

    private void requestRewardedVideo(Activity context, final String adId, final String zoneId, final AdNetworkResponseCallback callback) {
        Logger.log(false, "AdColonyImp", "requestRewardedVideo");
        if (!isRequestAllowed(zoneId)) {
            callback.onResponse(AdNetworkEnum.AD_COLONY);
            return;
        }
        AdStatsTracker.getInstance().trackRequest(adId, AdNetworkEnum.AD_COLONY);
        getRewardedVideoAd().requestRewardedVideoAd(context, zoneId, new AdColonyListener() {
            @Override
            public void onLoaded(AdColonyAdWrapper adWrapper) {
                AdStatsTracker.getInstance().trackResponse(adId, AdNetworkEnum.AD_COLONY);
                onAdLoaded(zoneId, adWrapper, callback);
            }

            @Override
            public void onError(String message) {
                AdStatsTracker.getInstance().trackError(adId, AdNetworkEnum.AD_COLONY, message);
                callback.onError(message);
            }
        });
    }

    private void showInterstitial(String zoneId, AdShowRequest adShowRequest) {
        Logger.log(false, "AdColonyImp", "showInterstitial");
        final AdColonyAdWrapper adWrapper = loadedAds.get(zoneId);
        if (null != adWrapper) {
            getInterstitialAd().showInterstitialAd(adWrapper);
            // The ad is removed after the show call, even if that show reports an error, so each
            // loaded ad is shown at most once. A second show for the zone gets "Ad is not ready"
            // until the zone loads again.
            loadedAds.remove(zoneId);
        } else {
            deliverError(adShowRequest, "Ad is not ready");
        }
    }

    private void showRewardedVideo(String zoneId, AdShowRequest adShowRequest) {
        Logger.log(false, "AdColonyImp", "showRewardedVideo");
        final AdColonyAdWrapper adWrapper = loadedAds.get(zoneId);
        if (adWrapper != null) {
            getRewardedVideoAd().showRewardedVideoAd(adWrapper);
            loadedAds.remove(zoneId);
        } else {
            deliverError(adShowRequest, "Ad is not ready");
        }
    }

    private void notifyRewarded(String zoneId) {
        AdShowListener adShowListener = showListeners.get(zoneId);
        if (null != adShowListener) {
            adShowListener.onRewarded();
        }
    }

    private void notifyError(String zoneId, String message) {
        AdShowListener adShowListener = showListeners.get(zoneId);
        // Every show error is reported, with no activity, even when no listener is registered for
        // the zone.
        ShowErrorReporter.report(null, message, "PLUS_SHOW_ERROR");
        if (null != adShowListener) {
            adShowListener.onError(message);
        }
    }

    private void notifyClosed(String zoneId) {
        AdShowListener adShowListener = showListeners.get(zoneId);
        if (null != adShowListener) {
            adShowListener.onClosed();
        }
    }

    private void notifyOpened(String zoneId) {
        AdShowListener adShowListener = showListeners.get(zoneId);
        if (null != adShowListener) {
            adShowListener.onOpened();
        }
    }

    /**
     * The ad is cached before onResponse, so a showAd issued from inside the callback already
     * finds it.
     */
    private void onAdLoaded(String zoneId, final AdColonyAdWrapper adWrapper, AdNetworkResponseCallback callback) {
        Logger.log(false, "AdColonyImp", "requestResponse " + zoneId);
        loadedAds.put(zoneId, adWrapper);
        callback.onResponse(AdNetworkEnum.AD_COLONY);
    }

    private void deliverError(AdShowRequest adShowRequest, String errorMessage) {
        Logger.log(false, "AdColonyImp", "deliver error");
        ShowErrorReporter.report(null, errorMessage, "PLUS_SHOW_ERROR");
        AdShowListener adShowListener = adShowRequest.adShowListener;
        if (null != adShowListener) {
            adShowListener.onError(errorMessage);
            // Clearing the listener means a later deliverError for the same request does not call
            // it again.
            adShowRequest.adShowListener = null;
        }
    }

    // A new request is needed only when no ready ad is cached for the zone.
    private boolean isRequestAllowed(String zoneId) {
        AdColonyAdWrapper adColonyAdWrapper = loadedAds.get(zoneId);
        // A cached wrapper whose ready flag is false still allows a new request; only a present
        // and ready wrapper blocks it.
        return null == adColonyAdWrapper || !adColonyAdWrapper.ready;
    }

    public static AdColonyImp getInstance() {
        if (null == instance) {
            createInstance();
        }
        return instance;
    }

    /**
     * Built on first use with the shared adListener, so rewarded and interstitial events end up in
     * the same notify methods.
     */
    private AdColonyRewardedVideo getRewardedVideoAd() {
        if (null == rewardedVideoAd) {
            rewardedVideoAd = new AdColonyRewardedVideo(adListener);
        }
        return rewardedVideoAd;
    }

    private AdColonyInterstitialAd getInterstitialAd() {
        if (null == interstitialAd) {
            interstitialAd = new AdColonyInterstitialAd(adListener);
        }
        return interstitialAd;
    }

    private static synchronized void createInstance() {
        if (null == instance) {
            instance = new AdColonyImp();
        }
    }

    public void requestAd(Activity context, final AdRequest adRequest, final String zoneId, final AdNetworkResponseCallback callback) {
        // When the AdColony SDK class is missing, the request fails through the callback with a
        // tracked error and never reaches SDK code.
        if (!ClassUtils.isClassAvailable("com.adcolony.sdk.AdColony")) {
            Logger.logError("AdColonyImp", "adcolony imp error");
            AdStatsTracker.getInstance().trackError(adRequest.adId, AdNetworkEnum.AD_COLONY, "adcolony imp error");
            callback.onError("adcolony imp error");
            return;
        }
        Logger.log(false, "AdColonyImp", "requestAd");
        switch (adRequest.adType) {
            case INTERSTITIAL:
                requestInterstitial(context, adRequest.adId, zoneId, callback);
                break;
            case REWARDED_VIDEO:
                requestRewardedVideo(context, adRequest.adId, zoneId, callback);
                break;
            // Other ad types return without calling the callback at all.
            default:
                break;
        }
    }

    public void showAd(Activity activity, AdShowRequest adShowRequest, String zoneId, AdTypeEnum adType) {
        if (!ClassUtils.isClassAvailable("com.adcolony.sdk.AdColony")) {
            Logger.logError("AdColonyImp", "adcolony imp error");
            ShowErrorReporter.report(activity, "adcolony imp error", "PLUS_SHOW_ERROR");
            // Unlike deliverError, this early failure leaves the request's listener in place.
            AdShowListener adShowListener = adShowRequest.adShowListener;
            if (null != adShowListener) {
                adShowListener.onError("adcolony imp error");
            }
            return;
        }
        // The listener is stored before showing, because the open, close, reward and error events
        // that follow are looked up by zone in this map.
        showListeners.put(zoneId, adShowRequest.adShowListener);
        Logger.log(false, "AdColonyImp", "showAd");
        switch (adType) {
            case INTERSTITIAL:
                showInterstitial(zoneId, adShowRequest);
                break;
            case REWARDED_VIDEO:
                showRewardedVideo(zoneId, adShowRequest);
                break;
            default:
                break;
        }
    }
}
