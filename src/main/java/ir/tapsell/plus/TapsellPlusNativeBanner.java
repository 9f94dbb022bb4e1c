package ir.tapsell.plus;

/**
 * A native banner as the ad server sends it and as Unity receives it. When no banner is kept for a
 * zone, error is true and errorMessage tells why.
 */
public class TapsellPlusNativeBanner {
    public String adId;
    public String title;
    public String description;
    public String callToActionText;
    public String iconUrl;
    public String landingUrl;
    public boolean error;
    public String errorMessage;
}
