// Stand-in for the ad service's show callback of a rewarded ad: only the reward event.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public abstract void onUserEarnedReward(RewardItem rewardItem);
}
