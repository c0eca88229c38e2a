// Stand-in for the ad mediation SDK's interstitial that an adapter extends.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

public abstract class MMInterstitialAd {
    protected AdInternalConfig mConfig;
    private AdInsertActionListener listener;

    public MMInterstitialAd(Context context, AdInternalConfig config) {
        mConfig = config;
    }

    public void show(AdInsertActionListener listener) {
        this.listener = listener;
    }

    public abstract void setInsertAd(Object media);

    public abstract void onDestroy();

    public abstract String getDspName();

    protected void notifyAdClicked() {
        listener.onAdClicked();
    }

    protected void notifyAdDismissed() {
        listener.onAdDismissed();
    }

    protected void notifyAdShow() {
        listener.onAdShow();
    }

    public interface AdInsertActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();
    }
}
