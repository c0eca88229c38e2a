// Stand-in for the ad mediation SDK's MMFullScreenInterstitialAd, which this app only declares.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

public class MMFullScreenInterstitialAd {
}
