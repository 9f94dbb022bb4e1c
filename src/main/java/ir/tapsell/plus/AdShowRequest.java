package ir.tapsell.plus;

/**
 * One show of an ad. The listener is cleared once an error has been delivered to it.
 */
public class AdShowRequest {
    public AdShowListener adShowListener;

    public AdShowRequest(AdShowListener adShowListener) {
        this.adShowListener = adShowListener;
    }
}
