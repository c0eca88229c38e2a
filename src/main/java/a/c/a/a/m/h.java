/*
 * Wraps a TTNativeAd as a mediation native ad, copying its icon and image list into MMAdImage
 * values in the constructor. As the TT interaction listener, a show reports notifyAdShown plus a
 * VIEW track, and a click reports notifyAdClicked plus a CLICK track.
 */
package a.c.a.a.m;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.nativead.MMNativeAd;

import java.util.ArrayList;
import java.util.List;

public class h extends MMNativeAd implements TTNativeAd.AdInteractionListener {
    public MMAdImage icon;
    public List<MMAdImage> images;
    public h(TTNativeAd ttNativeAd, Context context, AdInternalConfig internalConfig)  {
        super(context, internalConfig);
	    this.nativeAd = ttNativeAd;
        TTImage icon = ttNativeAd.getIcon();
        // With no icon the field stays null, so readers must check it.
        if (icon != null) {
            this.icon = new MMAdImage(icon.getImageUrl(), icon.getWidth(), icon.getHeight());
        }
        List<TTImage> imageList = this.nativeAd.getImageList();
	    // images is always a list, and it is empty when the TT ad returns no image list.
	    this.images=new ArrayList<MMAdImage>();
        if (imageList != null) {
            for (TTImage ttImage : imageList) {
	    	    this.images.add(new MMAdImage(ttImage.getImageUrl(),ttImage.getWidth(),ttImage.getHeight()));
            }
        }
    }

    public TTNativeAd nativeAd;

    public void onAdShow(TTNativeAd ttNativeAd) {
        notifyAdShown();
        trackInteraction("VIEW");
    }

    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        notifyAdClicked();
        trackInteraction("CLICK");
    }
    /**
     * Creative clicks take the same path as ordinary clicks, so each one is reported once as a
     * click.
     */
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
	    onAdClicked(view, ttNativeAd);
    }

}
