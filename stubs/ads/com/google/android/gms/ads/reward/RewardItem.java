// Stand-in for the ad SDK's reward: the app credits its own amount, so it carries nothing.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
