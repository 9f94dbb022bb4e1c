/*
 * Names the ad networks a response can come from; AdColony only.
 */
package ir.tapsell.plus.model;

public enum AdNetworkEnum {
    AD_COLONY
}
