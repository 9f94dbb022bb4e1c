// Stand-in for the ad server (an ad service): answers the core with JSON, the app's settings for an
// app key and a new ad for a zone, and nothing for an empty key or zone.
package adserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public final class AdServer {
    private static final AtomicLong lastAdId = new AtomicLong();

    private AdServer() {
    }

    public static String appSettings(String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            return null;
        }
        JsonObject adNetworkIds = new JsonObject();
        adNetworkIds.addProperty("adColonyId", "app" + Integer.toHexString(appKey.hashCode()));
        JsonObject settings = new JsonObject();
        settings.add("adNetworkIds", adNetworkIds);
        return settings.toString();
    }

    public static String ad(String zoneId) {
        if (zoneId == null || zoneId.isEmpty()) {
            return null;
        }
        String adId = Long.toString(lastAdId.incrementAndGet());
        JsonObject ad = new JsonObject();
        ad.addProperty("adId", adId);
        ad.addProperty("title", "Ad " + adId + " of " + zoneId);
        ad.addProperty("description", "An ad for zone " + zoneId);
        ad.addProperty("callToActionText", "Open");
        ad.addProperty("iconUrl", "http://localhost/icons/" + URLEncoder.encode(zoneId, StandardCharsets.UTF_8) + ".png");
        ad.addProperty("landingUrl", "http://localhost/ads/" + adId);
        return ad.toString();
    }
}
