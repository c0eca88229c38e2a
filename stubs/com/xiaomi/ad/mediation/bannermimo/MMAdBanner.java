// Stand-in for the ad mediation SDK's banner loader: every load fills with one banner.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final Activity activity;

    public MMAdBanner(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    /**
     * This stub fills at once on the caller's thread and never errors, whereas the real loader
     * fetches over the network, answers later and can report onBannerAdLoadError.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(activity, config)));
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
