/*
 * Gives each test a fresh activity as Unity's current one, an empty message list, and a core
 * initialized with consent. The helpers build the exact strings Unity should receive: a
 * TapsellPlusManager method call with one argument, or one whose argument is a JSON pair of zone
 * id and error.
 */
package ir.tapsell.plus;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts each test as a game would: an activity for Unity, an initialized core, no messages yet.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {
    protected Activity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        UnityPlayer.messages.clear();
        // Clears any reward listener left on AdColony by an earlier test.
        AdColony.setRewardListener(null);
        TapsellPlusUnity.setGDPRConsent(true);
        TapsellPlusUnity.initialize("game-key");
    }

    protected static String message(String method, String argument) {
        return "TapsellPlusManager." + method + "(" + argument + ")";
    }

    protected static String errorMessage(String method, String zoneId, String error) {
        return message(method, "{\"zoneId\":\"" + zoneId + "\",\"errorMessage\":\"" + error + "\"}");
    }
}
