/*
 * Connects a Unity game to the Tapsell Plus ad SDK. Static methods called from Unity pass each
 * request to TapsellSdk with UnityPlayer.currentActivity, and results go back as UnitySendMessage
 * calls to the "TapsellPlusManager" game object. Request outcomes go through requestResponse and
 * requestError. Show events arrive through ZoneShowListener into adOpened, adClosed, error and
 * reward. Banner work is posted to the main thread, and all of it uses one tagged FrameLayout
 * container in the activity's content view, so displayBanner and hideBanner have nothing to act on
 * until showBannerAd has created it.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

public class TapsellPlusUnity implements NoProguard {

    /**
     * Marks the single banner container; every banner method finds it with findViewWithTag on the
     * content view instead of keeping a reference.
     */
    private static final String STANDARD_BANNER_VIEW_TAG = "STANDARD_BANNER_VIEW_TAG";
    private static final String TAG = "TapsellPlusUnity";
    /**
     * These are the position codes sent from Unity; showBannerView maps TOP/BOTTOM and LEFT/RIGHT
     * to Gravity flags and treats any other value, CENTER included, as centered.
     */
    private static final int TOP = 1;
    private static final int BOTTOM = 2;
    private static final int LEFT = 3;
    private static final int RIGHT = 4;
    private static final int CENTER = 5;

    /**
     * This only hides the container; its banner stays attached, so displayBanner can show it
     * again. It does nothing when no banner was ever placed.
     */
    private static void hideStandardBanner() {
        ViewGroup rootView = UnityPlayer.currentActivity.findViewById(android.R.id.content);
        View oldBanner = rootView.findViewWithTag(TapsellPlusUnity.STANDARD_BANNER_VIEW_TAG);
        if (oldBanner != null) {
            oldBanner.setVisibility(View.GONE);
        }
    }

    /**
     * This is the counterpart of hideStandardBanner and does nothing until showBannerView has
     * created the container.
     */
    private static void showStandardBanner() {
        ViewGroup rootView = UnityPlayer.currentActivity.findViewById(android.R.id.content);
        View oldBanner = rootView.findViewWithTag(TapsellPlusUnity.STANDARD_BANNER_VIEW_TAG);
        if (oldBanner != null) {
            oldBanner.setVisibility(View.VISIBLE);
        }
    }

    public static void addFacebookTestDevice(String deviceHash) {
        Logger.log(false, TAG, "addFacebookTestDevice");
        TapsellSdk.addFacebookTestDevice(deviceHash);
    }

    public static void setGDPRConsent(boolean hasConsent) {
        TapsellSdk.setGDPRConsent(UnityPlayer.currentActivity, hasConsent);
    }

    public static void setDebugMode(int level) {
        Logger.log(false, TAG, "setDebugMode");
        TapsellSdk.setDebugMode(level);
    }

    public static void initialize(String key) {
        Logger.log(false, TAG, "initialize");
        TapsellSdk.getInstance(UnityPlayer.currentActivity).initialize(UnityPlayer.currentActivity, key);
    }

    public static void requestRewardedVideo(final String zoneId) {
        Logger.log(false, TAG, "requestRewardedVideo");
        // The zone id is captured so both outcomes are reported under the zone the game asked for.
        TapsellSdk.getInstance(UnityPlayer.currentActivity).requestRewardedVideo(UnityPlayer.currentActivity, zoneId, new AdRequestCallback() {
            @Override
            public void response() {
                requestResponse(zoneId);
            }

            @Override
            public void error(String error) {
                requestError(zoneId, error);
            }
        });
    }

    public static void requestInterstitial(final String zoneId) {
        Logger.log(false, TAG, "requestInterstitial");
        TapsellSdk.getInstance(UnityPlayer.currentActivity).requestInterstitial(UnityPlayer.currentActivity, zoneId, new AdRequestCallback() {
            @Override
            public void response() {
                requestResponse(zoneId);
            }

            @Override
            public void error(String error) {
                requestError(zoneId, error);
            }
        });
    }

    public static void requestNativeBanner(final String zoneId) {
        Logger.log(false, TAG, "requestNativeBanner");
        // Unlike the other requests, success goes to requestNativeBannerResponse, which fetches
        // the loaded ad content before notifying Unity.
        TapsellSdk.getInstance(UnityPlayer.currentActivity).requestNativeBanner(UnityPlayer.currentActivity, zoneId, new AdRequestCallback() {
            @Override
            public void response() {
                requestNativeBannerResponse(zoneId);
            }

            @Override
            public void error(String error) {
                requestError(zoneId, error);
            }
        });
    }

    private static void requestResponse(String zoneId) {
        Logger.log(false, TAG, "requestResponse");
        // Exceptions from the Unity bridge are caught and logged, so they never reach the SDK
        // callback that called this method.
        try {
            UnityPlayer.UnitySendMessage("TapsellPlusManager", "notifyRequestResponse", zoneId);
        } catch (Exception e) {
            Logger.logException(TAG, e.getMessage(), e);
        }
    }

    private static void requestError(String zoneId, String error) {
        Logger.log(false, TAG, "requestError");
        try {
            ErrorWrapperModel errorWrapperModel = new ErrorWrapperModel(zoneId, error);
            // Zone and message are wrapped and serialized by Gson into one JSON string, because
            // UnitySendMessage carries a single string argument.
            UnityPlayer.UnitySendMessage("TapsellPlusManager", "notifyRequestError", new Gson().toJson(errorWrapperModel));
        } catch (Exception e) {
            Logger.logException(TAG, e.getMessage(), e);
        }
    }

    private static void requestNativeBannerResponse(String zoneId) {
        Logger.log(false, TAG, "requestNativeBannerResponse");
        try {
            // The banner is read back after the load callback. It carries its own error flag, so a
            // request that succeeded can still reach Unity as a request error.
            TapsellPlusNativeBanner tapsellPlusNativeBanner = TapsellSdk.getInstance(UnityPlayer.currentActivity).getNativeBanner(UnityPlayer.currentActivity, zoneId);
            if (tapsellPlusNativeBanner.error) {
                ErrorWrapperModel errorWrapperModel = new ErrorWrapperModel(zoneId, tapsellPlusNativeBanner.errorMessage);
                UnityPlayer.UnitySendMessage("TapsellPlusManager", "notifyRequestError", new Gson().toJson(errorWrapperModel));
            } else {
                // The whole native banner object is sent as JSON for the game to render itself;
                // clicks come back through nativeBannerAdClicked.
                UnityPlayer.UnitySendMessage("TapsellPlusManager", "notifyNativeRequestResponse", new Gson().toJson(tapsellPlusNativeBanner));
            }
        } catch (Exception e) {
            Logger.logException(TAG, e.getMessage(), e);
        }
    }

    public static void showAd(String zoneId) {
        // A new ZoneShowListener binds the zone id, so later open, close, error and reward events
        // are forwarded under that zone.
        TapsellSdk.getInstance(UnityPlayer.currentActivity).showAd(UnityPlayer.currentActivity, zoneId, new ZoneShowListener(zoneId));
    }

    public static void displayBanner() {
        Logger.log(false, TAG, "displayBanner");
        // View changes are posted to the main thread, since Android views may only be changed on
        // the UI thread.
        MainThreadExecutor.execute(() -> showStandardBanner());
    }

    public static void hideBanner() {
        Logger.log(false, TAG, "hideBanner");
        MainThreadExecutor.execute(() -> hideStandardBanner());
    }

    public static void showBannerAd(final String zoneId, final int bannerSizeCode, final int verticalPosition, final int horizontalPosition) {
        Logger.log(false, TAG, "showBannerAd");
        MainThreadExecutor.execute(() -> showBannerView(verticalPosition, horizontalPosition, zoneId, bannerSizeCode));
    }

    private static void showBannerView(int verticalPosition, int horizontalPosition, String zoneId, int bannerSizeCode) {
        Activity activity = UnityPlayer.currentActivity;
        ViewGroup rootView = activity.findViewById(android.R.id.content);

        // The container is reused across calls, and the position arguments apply only when it is
        // first created, so a later call with other positions keeps the first placement.
        FrameLayout frameLayout = rootView.findViewWithTag(TapsellPlusUnity.STANDARD_BANNER_VIEW_TAG);
        if (frameLayout == null) {
            frameLayout = new FrameLayout(activity);
            frameLayout.setTag(TapsellPlusUnity.STANDARD_BANNER_VIEW_TAG);

            int vPos;
            if (verticalPosition == TapsellPlusUnity.TOP) {
                vPos = Gravity.TOP;
            } else if (verticalPosition == TapsellPlusUnity.BOTTOM) {
                vPos = Gravity.BOTTOM;
            } else {
                vPos = Gravity.CENTER;
            }

            int hPos;
            if (horizontalPosition == TapsellPlusUnity.RIGHT) {
                hPos = Gravity.RIGHT;
            } else if (horizontalPosition == TapsellPlusUnity.LEFT) {
                hPos = Gravity.LEFT;
            } else {
                hPos = Gravity.CENTER;
            }

            // Gravity flags combine by bitwise OR. For example, BOTTOM (2) with RIGHT (4) gives
            // Gravity.BOTTOM | Gravity.RIGHT, which anchors the wrap-content container
            // bottom-right above the existing content.
            activity.addContentView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                    , FrameLayout.LayoutParams.WRAP_CONTENT, vPos | hPos));
        } else {
            // Removing the old children lets the new banner replace the previous one, and setting
            // it visible undoes an earlier hideBanner.
            frameLayout.removeAllViews();
            frameLayout.setVisibility(View.VISIBLE);
        }
        // Banner loading reports through the same requestResponse/requestError path as the other
        // requests, so Unity gets notifyRequestResponse or notifyRequestError.
        TapsellSdk.getInstance(activity).showBannerAd(activity, frameLayout, zoneId, getBannerType(bannerSizeCode), new AdRequestCallback() {
            @Override
            public void response() {
                requestResponse(zoneId);
            }

            @Override
            public void error(String errorMessage) {
                requestError(zoneId, errorMessage);
            }
        });
    }

    public static void nativeBannerAdClicked(String zoneId, String adId) {
        Logger.log(false, TAG, "nativeBannerAdClicked");
        TapsellSdk.getInstance(UnityPlayer.currentActivity).nativeBannerAdClicked(UnityPlayer.currentActivity, zoneId, adId);
    }

    /**
     * Maps Unity's size codes 1 to 6 to banner types; any other code returns null, which
     * showBannerView passes to showBannerAd unchanged.
     */
    private static TapsellPlusBannerType getBannerType(int bannerSizeCode) {
        switch (bannerSizeCode) {
            case 1:
                return TapsellPlusBannerType.BANNER_320x50;
            case 2:
                return TapsellPlusBannerType.BANNER_320x100;
            case 3:
                return TapsellPlusBannerType.BANNER_250x250;
            case 4:
                return TapsellPlusBannerType.BANNER_300x250;
            case 5:
                return TapsellPlusBannerType.BANNER_468x60;
            case 6:
                return TapsellPlusBannerType.BANNER_728x90;
            default:
                return null;
        }
    }

    /**
     * This and the three show-event methods below are called by ZoneShowListener, and each
     * forwards one event under its zone id. error serializes zone and message together like
     * requestError, but sends them to notifyError.
     */
    static void adClosed(String zoneId) {
        Logger.log(false, TAG, "adClosed");
        try {
            UnityPlayer.UnitySendMessage("TapsellPlusManager", "notifyAdClosed", zoneId);
        } catch (Exception e) {
            Logger.logException(TAG, e.getMessage(), e);
        }
    }

    static void error(String zoneId, String error) {
        Logger.log(false, TAG, "error");
        try {
            ErrorWrapperModel errorWrapperModel = new ErrorWrapperModel(zoneId, error);
            UnityPlayer.UnitySendMessage("TapsellPlusManager", "notifyError", new Gson().toJson(errorWrapperModel));
        } catch (Exception e) {
            Logger.logException(TAG, e.getMessage(), e);
        }
    }

    static void adOpened(String zoneId) {
        Logger.log(false, TAG, "adOpened");
        try {
            UnityPlayer.UnitySendMessage("TapsellPlusManager", "notifyAdOpened", zoneId);
        } catch (Exception e) {
            Logger.logException(TAG, e.getMessage(), e);
        }
    }

    static void reward(String zoneId) {
        Logger.log(false, TAG, "reward");
        try {
            UnityPlayer.UnitySendMessage("TapsellPlusManager", "notifyReward", zoneId);
        } catch (Exception e) {
            Logger.logException(TAG, e.getMessage(), e);
        }
    }
}
