// Stand-in for the AdColony SDK (an ad network): the zone of a request that was not filled.
package com.adcolony.sdk;

public class AdColonyZone {
    AdColonyZone() {
    }
}
