package ir.tapsell.plus;

/**
 * Receives the events of one shown ad.
 */
public abstract class AdShowListener {
    public abstract void onOpened();

    public abstract void onClosed();

    public abstract void onError(String errorMessage);

    public abstract void onRewarded();
}
