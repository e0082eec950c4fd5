// Stand-in for the ad service's reward description; the app reads none of it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
