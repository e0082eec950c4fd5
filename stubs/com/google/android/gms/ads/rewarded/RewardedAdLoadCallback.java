// Stand-in for the ad service's load callback of a rewarded ad; the app overrides none of it.
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
}
