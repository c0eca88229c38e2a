// Stand-in for the ad mediation SDK's MMAdReward, which this app only declares.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
