// Stand-in for the ad mediation SDK's MMAdFeed, which this app only declares.
package com.xiaomi.ad.mediation.feedad;

public class MMAdFeed {
}
