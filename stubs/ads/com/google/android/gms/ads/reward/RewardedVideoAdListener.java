// Stand-in for the ad SDK's rewarded video listener, with the two events the app handles.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();
}
