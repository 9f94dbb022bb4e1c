package ir.tapsell.plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part and no more: calls the bridge in the order a game would, under Robolectric, and
 * so prints every message that Unity receives. Start it with: mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void playAGame() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        TapsellPlusUnity.initialize("example-app-key");
        TapsellPlusUnity.requestInterstitial("interstitial-zone");
        TapsellPlusUnity.showAd("interstitial-zone");
        TapsellPlusUnity.requestRewardedVideo("rewarded-zone");
        TapsellPlusUnity.showAd("rewarded-zone");
        TapsellPlusUnity.requestNativeBanner("native-zone");
        TapsellPlusUnity.showBannerAd("banner-zone", 1, 2, 5);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
