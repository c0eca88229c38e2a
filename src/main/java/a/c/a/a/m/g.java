/*
 * Adapts a TTNativeExpressAd into the mediation interstitial type. setInsertAd keeps the media
 * only when it has that type. show runs the base show with the listener and then displays the ad
 * on the configured activity. onClick, onDismiss and onAdShow forward to the base notify methods.
 * show and onDestroy dereference ttAd, so setInsertAd must have received a TTNativeExpressAd
 * first.
 */
package a.c.a.a.m;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

public  class g extends MMInterstitialAd {
    public TTNativeExpressAd ttAd;

    public g(Context context, AdInternalConfig adInternalConfig) {
	    super(context, adInternalConfig);
    }

    public void onClick(){
	    notifyAdClicked();
    }

    public void onDismiss(){
	    notifyAdDismissed();
    }

    public void onAdShow(){
	    notifyAdShow();
    }

    @Override
    public void onDestroy() {
        this.ttAd.destroy();
    }

    @Override
    public void setInsertAd(Object media) {
	    if (media instanceof TTNativeExpressAd){
	        ttAd=(TTNativeExpressAd)media;
	    }
    }

	@Override
	public void show(AdInsertActionListener callback) {
        super.show(callback);
		this.ttAd.showInteractionExpressAd(this.mConfig.getInsertActivity());
	}

    @Override
    public String getDspName() {
        return "bytedance";
    }


}
