/*
 * The full-screen ad formats; showAd uses this to pick how a zone is shown.
 */
package ir.tapsell.plus.model;

public enum AdTypeEnum {
    INTERSTITIAL,
    REWARDED_VIDEO
}
