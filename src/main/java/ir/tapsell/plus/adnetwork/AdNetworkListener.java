package ir.tapsell.plus.adnetwork;

/**
 * Show events of an ad network's ads, each with the zone it belongs to.
 */
public interface AdNetworkListener {
    void onClosed(String zoneId);

    void onOpened(String zoneId);

    void onRewarded(String zoneId);

    void onError(String zoneId, String errorMessage);
}
