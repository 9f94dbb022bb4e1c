package ir.tapsell.plus;

/**
 * A zone id and its error, sent to Unity as one JSON string.
 */
public class ErrorWrapperModel {
    public final String zoneId;
    public final String errorMessage;

    public ErrorWrapperModel(String zoneId, String errorMessage) {
        this.zoneId = zoneId;
        this.errorMessage = errorMessage;
    }
}
