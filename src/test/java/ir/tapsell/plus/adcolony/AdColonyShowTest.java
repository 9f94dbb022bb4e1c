/*
 * Calls each AdColony show method with a null wrapper and collects only the error messages, from a
 * listener whose other events do nothing. A null wrapper counts as an unloaded ad, and each test
 * expects the same error text.
 */
package ir.tapsell.plus.adcolony;

import static org.junit.Assert.assertEquals;

import ir.tapsell.plus.adnetwork.AdNetworkListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Showing without a loaded ad is reported to the listener as an error, in both formats.
 */
@RunWith(RobolectricTestRunner.class)
public class AdColonyShowTest {
    /**
     * Starts empty for each test, since JUnit builds a new instance for every test method.
     */
    private final List<String> errors = new ArrayList<>();
    private final AdNetworkListener listener = new AdNetworkListener() {
        @Override
        public void onClosed(String zoneId) {
        }

        @Override
        public void onOpened(String zoneId) {
        }

        @Override
        public void onRewarded(String zoneId) {
        }

        @Override
        public void onError(String zoneId, String errorMessage) {
            errors.add(errorMessage);
        }
    };

    @Test
    public void aRewardedVideoWithoutAnAdIsAnError() {
        new AdColonyRewardedVideo(listener).showRewardedVideoAd(null);

        assertEquals(List.of("The ad wasn't loaded yet."), errors);
    }

    @Test
    public void anInterstitialWithoutAnAdIsAnError() {
        new AdColonyInterstitialAd(listener).showInterstitialAd(null);

        assertEquals(List.of("The ad wasn't loaded yet."), errors);
    }
}
