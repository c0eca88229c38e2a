// Stand-in for the ad mediation SDK's settings handed to an adapter.
package com.xiaomi.ad.mediation.internal.loader;

import android.app.Activity;

public class AdInternalConfig {
    private Activity insertActivity;

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }

    public Activity getInsertActivity() {
        return insertActivity;
    }
}
