// Stand-in for the AdColony SDK (an ad network): receives the rewards of shown ads.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
