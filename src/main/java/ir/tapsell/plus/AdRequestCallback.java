package ir.tapsell.plus;

/**
 * Answers one ad request: response() when the ad is ready, error() with the reason otherwise.
 */
public interface AdRequestCallback {
    void response();

    void error(String error);
}
