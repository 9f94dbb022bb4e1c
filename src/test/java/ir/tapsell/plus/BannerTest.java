/*
 * Checks native and standard banners through the Unity bridge by reading the messages Unity
 * receives. A native banner is parsed out of its response message and then clicked, first with a
 * wrong ad id and then with the right one. Standard banners are found by their view tag after the
 * main looper has run to idle, so posted work has already happened.
 */
package ir.tapsell.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.util.List;

public class BannerTest extends BridgeTestBase {

    /**
     * Runs the main looper to idle before the lookup, then finds the banner's container under the
     * activity's content view by its tag. The result is null if no such view was added.
     */
    private FrameLayout showBanner(int sizeCode, int vertical, int horizontal) {
        TapsellPlusUnity.showBannerAd("banner-zone", sizeCode, vertical, horizontal);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.findViewWithTag("STANDARD_BANNER_VIEW_TAG");
    }

    @Test
    public void aNativeBannerIsSentToUnityAndOpensItsLandingPageWhenClicked() {
        TapsellPlusUnity.requestNativeBanner("native-zone");
        String sent = UnityPlayer.messages.get(0);
        String prefix = "TapsellPlusManager.notifyNativeRequestResponse(";
        assertTrue(sent.startsWith(prefix));
        // The banner JSON is the text between the prefix and the message's last character, which
        // is taken to be the closing parenthesis.
        JsonObject banner = JsonParser.parseString(sent.substring(prefix.length(), sent.length() - 1)).getAsJsonObject();

        // A wrong id is clicked first and must start nothing, so the intent started afterwards can
        // only come from the right id.
        TapsellPlusUnity.nativeBannerAdClicked("native-zone", "not-" + banner.get("adId").getAsString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        TapsellPlusUnity.nativeBannerAdClicked("native-zone", banner.get("adId").getAsString());
        Intent started = shadowOf(activity).getNextStartedActivity();

        assertTrue(banner.get("title").getAsString().contains("native-zone"));
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(banner.get("landingUrl").getAsString(), started.getDataString());
    }

    @Test
    public void aZoneWithNoNativeAdIsARequestError() {
        // An empty zone gets no ad from the ad server, so the request ends in a request error that
        // carries the empty zone id.
        TapsellPlusUnity.requestNativeBanner("");

        assertEquals(List.of(errorMessage("notifyRequestError", "", "No ad is available for this zone")),
                UnityPlayer.messages);
    }

    @Test
    public void aStandardBannerIsPlacedByGravityAndSizedByItsType() {
        // Size code 4 is expected to give the fourth banner type, 300 by 250 dp. Vertical 1 with
        // horizontal 4 is expected to give TOP and RIGHT gravity.
        FrameLayout container = showBanner(4, 1, 4);
        View banner = container.getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;

        assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // Sizes are compared in pixels, using the same density rounding as the core.
        assertEquals(Math.round(300 * density), banner.getLayoutParams().width);
        assertEquals(Math.round(250 * density), banner.getLayoutParams().height);
        assertEquals(List.of(message("notifyRequestResponse", "banner-zone")), UnityPlayer.messages);
    }

    @Test
    public void hideAndDisplaySwitchTheBannersVisibility() {
        FrameLayout container = showBanner(1, 2, 5);
        // Each visibility change is checked only after the looper runs.
        TapsellPlusUnity.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());

        TapsellPlusUnity.displayBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void aSizeCodeOutsideOneToSixIsARequestError() {
        // Code 7 is past the six banner types, so no view is added and Unity gets an error with
        // the zone id.
        FrameLayout container = showBanner(7, 2, 5);

        assertEquals(0, container.getChildCount());
        assertEquals(List.of(errorMessage("notifyRequestError", "banner-zone", "Unknown banner size")),
                UnityPlayer.messages);
    }
}
