// Stand-in for the other ad network's express ad, handed in by the mediation SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTNativeExpressAd {
    void showInteractionExpressAd(Activity activity);

    void destroy();
}
