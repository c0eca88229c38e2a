// Stand-in for the ad mediation SDK's MMAdFullScreenInterstitial, which this app only declares.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

public class MMAdFullScreenInterstitial {
}
