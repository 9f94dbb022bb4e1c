/*
 * Checks initialize, debug logging, GDPR consent and the Facebook test device through the bridge.
 * It reads Robolectric's captured log and the AdColony options from the last configure. Each test
 * starts initialized with consent from BridgeTestBase, so state is changed inside the test and
 * read right after.
 */
package ir.tapsell.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.facebook.ads.AdSettings;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class SetupTest extends BridgeTestBase {

    /**
     * True when any captured line under the tag has exactly that priority and contains the text.
     */
    private static boolean logged(String tag, int priority, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.type == priority && item.msg.contains(text));
    }

    @Test
    public void initializeKeepsTheAdNetworkIdsOfTheKey() {
        String gameKeyId = TapsellSettings.getInstance().adNetworkIds.adColonyId;
        // A second key replaces the stored ids, and the AdColony id expected for it differs from
        // the game key's.
        TapsellPlusUnity.initialize("other-key");

        assertNotNull(gameKeyId);
        assertNotEquals(gameKeyId, TapsellSettings.getInstance().adNetworkIds.adColonyId);
    }

    @Test
    public void anEmptyKeyIsRefusedAndLaterRequestsFail() {
        ShadowLog.clear();
        // An empty key is refused, which clears the ids set by the base setup. Both later requests
        // then fail the initialized check with the same message.
        TapsellPlusUnity.initialize("");
        TapsellPlusUnity.requestRewardedVideo("setup-zone");
        TapsellPlusUnity.requestNativeBanner("setup-zone");

        assertTrue(logged("TapsellSdk", Log.ERROR, "refused"));
        String error = errorMessage("notifyRequestError", "setup-zone", "Tapsell Plus is not initialized");
        assertEquals(List.of(error, error), UnityPlayer.messages);
    }

    @Test
    public void debugModeWritesDebugLinesFromItsLevelAndErrorsAlways() {
        // At Log.ERROR, debug lines are dropped but the refused-key error is still written. After
        // switching to Log.DEBUG, the same call's debug line appears.
        TapsellPlusUnity.setDebugMode(Log.ERROR);
        // The log is cleared after the level is set, so only lines from this test's calls are
        // checked.
        ShadowLog.clear();
        TapsellPlusUnity.addFacebookTestDevice("debug-hash");
        TapsellPlusUnity.initialize("");
        assertFalse(logged("TapsellPlusUnity", Log.DEBUG, "addFacebookTestDevice"));
        assertTrue(logged("TapsellSdk", Log.ERROR, "refused"));

        TapsellPlusUnity.setDebugMode(Log.DEBUG);
        TapsellPlusUnity.addFacebookTestDevice("debug-hash");
        assertTrue(logged("TapsellPlusUnity", Log.DEBUG, "addFacebookTestDevice"));
    }

    @Test
    public void noConsentMakesTheNextAdColonyRequestRequireGdpr() {
        TapsellPlusUnity.setGDPRConsent(false);
        TapsellPlusUnity.requestInterstitial("gdpr-zone");
        // Reads back the options passed to the latest configure, which runs on each interstitial
        // request.
        AdColonyAppOptions withoutConsent = AdColony.getAppOptions();
        TapsellPlusUnity.setGDPRConsent(true);
        TapsellPlusUnity.requestInterstitial("consent-zone");
        AdColonyAppOptions withConsent = AdColony.getAppOptions();

        assertTrue(withoutConsent.getGDPRRequired());
        assertEquals("0", withoutConsent.getGDPRConsentString());
        // With consent a fresh options object is built, so no GDPR setting carries over from the
        // previous request.
        assertFalse(withConsent.getGDPRRequired());
        assertNull(withConsent.getGDPRConsentString());
    }

    @Test
    public void theFacebookTestDeviceReachesFacebooksSdk() {
        TapsellPlusUnity.addFacebookTestDevice("device-hash");

        assertTrue(AdSettings.getTestDevices().contains("device-hash"));
    }
}
