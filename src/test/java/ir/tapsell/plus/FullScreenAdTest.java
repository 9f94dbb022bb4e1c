/*
 * Drives interstitial and rewarded ads through the bridge and compares the full list of Unity
 * messages, in order. Requests and shows finish without the looper being run, so every expected
 * message is already there when the assertion runs.
 */
package ir.tapsell.plus;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.util.List;

public class FullScreenAdTest extends BridgeTestBase {

    @Test
    public void anInterstitialIsRequestedAndShown() {
        TapsellPlusUnity.requestInterstitial("interstitial-zone");
        TapsellPlusUnity.showAd("interstitial-zone");

        assertEquals(List.of(message("notifyRequestResponse", "interstitial-zone"),
                message("notifyAdOpened", "interstitial-zone"),
                message("notifyAdClosed", "interstitial-zone")), UnityPlayer.messages);
    }

    @Test
    public void aRewardedVideoIsRequestedShownAndRewarded() {
        TapsellPlusUnity.requestRewardedVideo("rewarded-zone");
        TapsellPlusUnity.showAd("rewarded-zone");

        // A rewarded show is expected to report the reward between the opened and closed messages.
        assertEquals(List.of(message("notifyRequestResponse", "rewarded-zone"),
                message("notifyAdOpened", "rewarded-zone"),
                message("notifyReward", "rewarded-zone"),
                message("notifyAdClosed", "rewarded-zone")), UnityPlayer.messages);
    }

    @Test
    public void aZoneThatIsNotFilledIsARequestError() {
        // An empty zone is not filled by AdColony, and the error carries AdColony's
        // RequestNotFilled text.
        TapsellPlusUnity.requestInterstitial("");

        assertEquals(List.of(errorMessage("notifyRequestError", "", "RequestNotFilled")), UnityPlayer.messages);
    }

    @Test
    public void aZoneNeverRequestedHasNoAdToShow() {
        // No request came first, so the core's adTypes lookup finds nothing and showAd reports the
        // error.
        TapsellPlusUnity.showAd("unknown-zone");

        assertEquals(List.of(errorMessage("notifyError", "unknown-zone", "No ad was requested for this zone")),
                UnityPlayer.messages);
    }

    @Test
    public void aShownAdIsNotShownAgain() {
        TapsellPlusUnity.requestRewardedVideo("shown-zone");
        TapsellPlusUnity.showAd("shown-zone");
        // Messages from the first show are cleared so that only the second show's error is
        // compared. The zone stays in adTypes after it is shown, so this error comes from the
        // adapter, not from the core's unrequested-zone check.
        UnityPlayer.messages.clear();
        TapsellPlusUnity.showAd("shown-zone");

        assertEquals(List.of(errorMessage("notifyError", "shown-zone", "Ad is not ready")), UnityPlayer.messages);
    }
}
