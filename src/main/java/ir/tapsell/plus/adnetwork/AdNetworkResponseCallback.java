package ir.tapsell.plus.adnetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

/**
 * Answers an ad network request: the network that filled it, or the error.
 */
public interface AdNetworkResponseCallback {
    void onResponse(AdNetworkEnum adNetwork);

    void onError(String message);
}
