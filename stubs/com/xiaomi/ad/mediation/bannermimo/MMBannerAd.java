// Stand-in for the ad mediation SDK's banner: a plain placeholder in the container; a tap closes it.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig config;
    private final TextView view;

    MMBannerAd(Activity activity, MMAdConfig config) {
        this.config = config;
        view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 213, 79));
        view.setMinHeight((int) (config.viewHeight * activity.getResources().getDisplayMetrics().density));
    }

    public void show(final AdBannerActionListener listener) {
        // In this stub a tap destroys the banner and reports onAdDismissed, never onAdClicked,
        // whereas in the SDK a tap on a banner is reported as a click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                listener.onAdDismissed();
            }
        });
        config.getBannerContainer().addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        config.getBannerContainer().removeView(view);
    }

    public interface AdBannerActionListener {
        void onAdRenderFail(int code, String message);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();
    }
}
