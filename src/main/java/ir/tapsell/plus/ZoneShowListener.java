/*
 * Adapts SDK show callbacks for one zone by forwarding each event, with the stored zone id, to the
 * matching TapsellPlusUnity method that relays it to Unity.
 */
package ir.tapsell.plus;

final class ZoneShowListener extends AdShowListener {
    final String zoneId;

    ZoneShowListener(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public void onOpened() {
        TapsellPlusUnity.adOpened(zoneId);
    }

    @Override
    public void onClosed() {
        TapsellPlusUnity.adClosed(zoneId);
    }

    @Override
    public void onError(String errorMessage) {
        TapsellPlusUnity.error(zoneId, errorMessage);
    }

    @Override
    public void onRewarded() {
        TapsellPlusUnity.reward(zoneId);
    }
}
