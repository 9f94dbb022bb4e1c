package ir.tapsell.plus.adcolony;

/**
 * Answers one AdColony request: the loaded ad, or the error.
 */
public interface AdColonyListener {
    void onLoaded(AdColonyAdWrapper adWrapper);

    void onError(String message);
}
