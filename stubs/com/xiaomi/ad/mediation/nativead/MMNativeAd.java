// Stand-in for the ad mediation SDK's native ad that an adapter extends: it logs what it is told.
package com.xiaomi.ad.mediation.nativead;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public class MMNativeAd {
    private static final String TAG = "MMNativeAd";

    public MMNativeAd(Context context, AdInternalConfig config) {
    }

    protected void notifyAdShown() {
        Log.i(TAG, "notifyAdShown");
    }

    protected void notifyAdClicked() {
        Log.i(TAG, "notifyAdClicked");
    }

    protected void trackInteraction(String event) {
        Log.i(TAG, "trackInteraction: " + event);
    }
}
