package ir.tapsell.plus;

/**
 * The app's settings: the ad network ids that the ad server gives for the app key, null until an
 * initialize succeeds, and whether GDPR applies because the user gave no consent.
 */
public class TapsellSettings {
    private static TapsellSettings instance;

    public AdNetworkIds adNetworkIds;
    public boolean gdprRequired;

    public static synchronized TapsellSettings getInstance() {
        if (instance == null) {
            instance = new TapsellSettings();
        }
        return instance;
    }

    public static class AdNetworkIds {
        public String adColonyId;
    }
}
