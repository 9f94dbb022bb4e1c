// Stand-in for Facebook's ad SDK: keeps the hashes of the test devices.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static List<String> getTestDevices() {
        return Collections.unmodifiableList(testDevices);
    }
}
