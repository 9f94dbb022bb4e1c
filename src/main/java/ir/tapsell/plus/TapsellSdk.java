/*
 * Runs every ad request and show for the app from one lazily created instance. initialize fetches
 * the app key's settings and stores their ad network ids in TapsellSettings. Every request first
 * checks those ids and fails its callback if they are null. Interstitial and rewarded requests
 * record the zone's type in adTypes and hand off to AdColonyImp, and showAd later reads that type
 * back. Native and standard banners are parsed from the ad server's JSON, and native ones are kept
 * per zone in nativeBanners until they are read or clicked.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.gson.Gson;

import java.util.HashMap;

import adserver.AdServer;
import ir.tapsell.plus.adcolony.AdColonyImp;
import ir.tapsell.plus.adnetwork.AdNetworkResponseCallback;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;

/**
 * The ad-mediation core. Interstitial and rewarded video go to the AdColony adapter; native and
 * standard banners come from the ad server. Requests need a successful initialize first.
 */
public class TapsellSdk {
    private static final String TAG = "TapsellSdk";
    private static final String NOT_INITIALIZED = "Tapsell Plus is not initialized";
    private static TapsellSdk instance;

    /**
     * Maps a zone id to the type it was last requested as. A later request for the same zone
     * overwrites the entry, and nothing here removes entries.
     */
    private final HashMap<String, AdTypeEnum> adTypes = new HashMap<>();
    /**
     * Maps a zone id to the last native banner fetched for it. A new request replaces the old
     * banner, so only the newest ad id of a zone can be clicked.
     */
    private final HashMap<String, TapsellPlusNativeBanner> nativeBanners = new HashMap<>();

    private TapsellSdk() {
    }

    public static synchronized TapsellSdk getInstance(Context context) {
        if (instance == null) {
            instance = new TapsellSdk();
        }
        return instance;
    }

    /**
     * Facebook's SDK is called only when its class can be loaded. An app without it gets a logged
     * error instead.
     */
    public static void addFacebookTestDevice(String deviceHash) {
        if (ClassUtils.isClassAvailable("com.facebook.ads.AdSettings")) {
            AdSettings.addTestDevice(deviceHash);
        } else {
            Logger.logError(TAG, "facebook imp error");
        }
    }

    /**
     * Consent is stored as its opposite: no consent sets gdprRequired, which the AdColony
     * interstitial path reads on its next request.
     */
    public static void setGDPRConsent(Context context, boolean hasConsent) {
        TapsellSettings.getInstance().gdprRequired = !hasConsent;
    }

    /**
     * Levels are android.util.Log priorities. Log.DEBUG or lower turns on debug lines, while
     * errors are written at any level.
     */
    public static void setDebugMode(int level) {
        Logger.setLevel(level);
    }

    /**
     * Keeps the ad network ids of the app key's settings. A refused key leaves the core
     * uninitialized.
     */
    public void initialize(Context context, String key) {
        // A null answer means the key was refused. The ids are then set to null, so a failed
        // initialize also undoes an earlier successful one.
        String settings = AdServer.appSettings(key);
        if (settings == null) {
            Logger.logError(TAG, "the app key was refused");
        }
        // Parses the whole settings JSON as TapsellSettings but keeps only its adNetworkIds, so
        // the stored gdprRequired flag is left as it was.
        TapsellSettings.getInstance().adNetworkIds =
                settings == null ? null : new Gson().fromJson(settings, TapsellSettings.class).adNetworkIds;
    }

    public void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        requestAd(activity, zoneId, AdTypeEnum.INTERSTITIAL, callback);
    }

    public void requestRewardedVideo(Activity activity, String zoneId, AdRequestCallback callback) {
        requestAd(activity, zoneId, AdTypeEnum.REWARDED_VIDEO, callback);
    }

    private void requestAd(Activity activity, String zoneId, AdTypeEnum adType, final AdRequestCallback callback) {
        if (!isInitialized(callback)) {
            return;
        }
        // The type is recorded before the network is asked, so showAd knows the zone's type even
        // while the load is pending or after it fails.
        adTypes.put(zoneId, adType);
        // Each call builds a new AdRequest with a fresh random ad id. The AdColony answer is
        // passed on to the caller's callback, and the network name is dropped.
        AdColonyImp.getInstance().requestAd(activity, new AdRequest(adType), zoneId, new AdNetworkResponseCallback() {
            @Override
            public void onResponse(AdNetworkEnum adNetwork) {
                callback.response();
            }

            @Override
            public void onError(String message) {
                callback.error(message);
            }
        });
    }

    /**
     * Shows the zone's ad as the type it was requested with. A zone never requested has no ad.
     */
    public void showAd(Activity activity, String zoneId, AdShowListener listener) {
        AdTypeEnum adType = adTypes.get(zoneId);
        if (adType == null) {
            listener.onError("No ad was requested for this zone");
            return;
        }
        // Each show wraps the listener in a new AdShowRequest.
        AdColonyImp.getInstance().showAd(activity, new AdShowRequest(listener), zoneId, adType);
    }

    public void requestNativeBanner(Activity activity, String zoneId, AdRequestCallback callback) {
        // fetchAd has already told the callback about any failure, so a null here only means
        // nothing is stored and no response is sent.
        TapsellPlusNativeBanner banner = fetchAd(zoneId, callback);
        if (banner != null) {
            nativeBanners.put(zoneId, banner);
            callback.response();
        }
    }

    /**
     * Never returns null. A zone with nothing stored gets a fresh banner with error set, and
     * callers check that flag instead of testing for null.
     */
    public TapsellPlusNativeBanner getNativeBanner(Activity activity, String zoneId) {
        TapsellPlusNativeBanner banner = nativeBanners.get(zoneId);
        if (banner == null) {
            banner = new TapsellPlusNativeBanner();
            banner.error = true;
            banner.errorMessage = "No native banner was loaded for this zone";
        }
        return banner;
    }

    public void nativeBannerAdClicked(Activity activity, String zoneId, String adId) {
        TapsellPlusNativeBanner banner = nativeBanners.get(zoneId);
        // The clicked id must match the newest banner of the zone. A stale id from a replaced
        // banner is only logged and opens nothing.
        if (banner == null || !banner.adId.equals(adId)) {
            Logger.logError(TAG, "no native banner " + adId + " in zone " + zoneId);
            return;
        }
        // Opens the landing URL with whichever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.landingUrl)));
    }

    /**
     * Puts the zone's ad into the container as a placeholder view of the banner type's size in dp.
     */
    public void showBannerAd(Activity activity, ViewGroup container, String zoneId, TapsellPlusBannerType bannerType,
                             AdRequestCallback callback) {
        // Checked before fetching, so an unknown size never asks the ad server for an ad.
        if (bannerType == null) {
            callback.error("Unknown banner size");
            return;
        }
        TapsellPlusNativeBanner ad = fetchAd(zoneId, callback);
        if (ad == null) {
            return;
        }
        // The placeholder shows only the ad's title, centered in white text on a fixed blue
        // background.
        TextView bannerView = new TextView(activity);
        bannerView.setText(ad.title);
        bannerView.setTextColor(Color.WHITE);
        bannerView.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8));
        bannerView.setGravity(Gravity.CENTER);
        // Converts dp to pixels. At density 2.0, BANNER_300x250 becomes 600 by 500 pixels; at
        // density 0.75, a 50 dp height gives 37.5, which Math.round makes 38.
        float density = activity.getResources().getDisplayMetrics().density;
        container.addView(bannerView, new ViewGroup.LayoutParams(Math.round(bannerType.width * density),
                Math.round(bannerType.height * density)));
        callback.response();
    }

    /**
     * Asks the ad server for an ad for the zone. Null, with the callback told why, when there is none.
     */
    private static TapsellPlusNativeBanner fetchAd(String zoneId, AdRequestCallback callback) {
        if (!isInitialized(callback)) {
            return null;
        }
        // Each call asks the server again, so every request gets a new ad rather than a cached
        // one.
        String ad = AdServer.ad(zoneId);
        if (ad == null) {
            callback.error("No ad is available for this zone");
            return null;
        }
        // Fields absent from the JSON keep their defaults, so error stays false on a parsed ad.
        return new Gson().fromJson(ad, TapsellPlusNativeBanner.class);
    }

    /**
     * Initialized means the ad network ids are non-null. Both a never-called and a refused
     * initialize fail here: the error is logged and the callback gets the same text.
     */
    private static boolean isInitialized(AdRequestCallback callback) {
        if (TapsellSettings.getInstance().adNetworkIds == null) {
            Logger.logError(TAG, NOT_INITIALIZED);
            callback.error(NOT_INITIALIZED);
            return false;
        }
        return true;
    }
}
