/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reachable here, and the registry has no
 * version of the SDK whose API the app uses). Only the members the app calls.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
