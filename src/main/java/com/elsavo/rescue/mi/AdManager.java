/*
 * Drives ads for a Unity game through one shared AdManager. init stores the UnityPlayer,
 * showBanner inflates a container over its view, loads a banner and shows the first result, and
 * hideBanner tears it down and schedules another showBanner 45 seconds later. showRewardVideo
 * saves a sign-in flag, a code and values, then loads and shows a video. On completion, the shared
 * listener updates a stored counter for sign-ins and passes the code and first value to Unity.
 * Delayed work runs on the main-looper handler, which destroy clears.
 */
package com.elsavo.rescue.mi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorranix.SdCard;
import com.lorranix.UnityImpl;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;

public class AdManager {
    private static final String TAG = "AdManager===";
    /**
     * Created eagerly when the class loads, so getInstance never returns null; init must still run
     * before showBanner or hideBanner touch mUnityPlayer.
     */
    private static AdManager adManager = new AdManager();
    private MMAdRewardVideo adRewardVideo;
    private MMAdBanner banner;
    private FrameLayout bannerRootView;
    private MMFullScreenInterstitialAd mMFullScreenInterstitialAd;
    private UnityPlayer mUnityPlayer;
    private MMAdFeed mmAdFeed;
    private MMAdFullScreenInterstitial mmAdFullScreenInterstitial;
    private MMBannerAd mmBannerAd;
    private boolean bannerShow = false;
    /**
     * Bound to the main looper, so the delayed banner reload runs on the UI thread whichever
     * thread calls hideBanner.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int flag;
    private boolean isSignIn;
    /**
     * flag, isSignIn and value hold the latest showRewardVideo request; a second request before
     * completion overwrites them, and the completion reports the newer one.
     */
    private int[] value;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return adManager;
    }

    public void init(UnityPlayer mUnityPlayer) {
        this.mUnityPlayer = mUnityPlayer;
    }

    public void showBanner(final Activity activity) {
        // bannerShow stops a second container being inflated while a banner is up. Only hideBanner
        // and destroy reset it.
        if (!this.bannerShow) {
            this.bannerShow = true;
            // The banner layout is inflated into the Unity view, and only its adChild view is kept
            // as the container the SDK fills.
            this.bannerRootView = LayoutInflater.from(activity).inflate(R.layout.banner, (ViewGroup) this.mUnityPlayer.getView()).findViewById(R.id.adChild);
            this.banner = new MMAdBanner(activity, Parameters.BANNER);
            this.banner.onCreate();
            this.bannerRootView.removeAllViews();
            MMAdConfig bannerConfig = new MMAdConfig();
            bannerConfig.supportDeeplink = true;
            // Requests a 640x320 creative shown in a 360x54 view.
            bannerConfig.imageWidth = 640;
            bannerConfig.imageHeight = 320;
            bannerConfig.viewWidth = 360;
            bannerConfig.viewHeight = 54;
            bannerConfig.setBannerContainer(this.bannerRootView);
            bannerConfig.setBannerActivity(activity);
            this.banner.load(bannerConfig, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoadError(MMAdError mmAdError) {
                    Log.w(AdManager.TAG, "onBannerAdLoadError: banner广告出错了" + mmAdError.externalErrorCode + "=====" + mmAdError.errorMessage);
                }

                @Override
                public void onBannerAdLoaded(List<MMBannerAd> list) {
                    // Only the first banner is shown. A null or empty list shows nothing, and
                    // bannerShow stays true, so later showBanner calls do nothing until hideBanner
                    // or destroy runs.
                    if (list != null && list.size() > 0) {
                        AdManager.this.mmBannerAd = list.get(0);
                        AdManager.this.showBanner(activity, AdManager.this.mmBannerAd);
                    }
                }
            });
        }
    }

    /**
     * Shows a loaded banner; a dismissal runs hideBanner, which removes it and schedules the next
     * banner.
     */
    private void showBanner(Activity activity, MMBannerAd ad) {
        ad.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdRenderFail(int code, String message) {
                Log.w(AdManager.TAG, "onAdRenderFail: banner广告展示失败" + code + "=====" + message);
            }

            @Override
            public void onAdShow() {
                Log.w(AdManager.TAG, "onAdShow: banner广告展示");
            }

            @Override
            public void onAdDismissed() {
                AdManager.this.hideBanner();
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    public void hideBanner() {
        // The null check only guards the teardown; the 45 second reload below is posted on every
        // call, even when no banner was ever shown.
        if (this.bannerRootView != null) {
            this.mUnityPlayer.removeView(this.bannerRootView);
            this.mmBannerAd.destroy();
            this.banner.onDestroy();
            this.bannerShow = false;
        }
        // show the banner again after 45 seconds
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses whatever activity Unity reports as current when the delay ends; if
                // bannerShow is still true, this call does nothing.
                AdManager.this.showBanner(UnityPlayer.currentActivity);
            }
        }, 45000L);
    }

    /**
     * Loads a fresh MMAdRewardVideo on each call and shows it as soon as it loads. value must hold
     * at least one element, because completion reads value[0]; for example, showRewardVideo(false,
     * 3, 10) later calls callJniMethod(3, 10).
     */
    public void showRewardVideo(boolean isSignIn, int flag, int... value) {
        this.isSignIn = isSignIn;
        this.flag = flag;
        this.value = value;
        this.adRewardVideo = new MMAdRewardVideo(UnityPlayer.currentActivity, Parameters.VIDEO);
        this.adRewardVideo.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // Reward count and name are only handed to the SDK config here; the in-game reward comes
        // from the code and value sent to Unity.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "Diamond";
        adConfig.userId = "test";
        adConfig.setRewardVideoActivity(UnityPlayer.currentActivity);
        this.adRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                mmRewardVideoAd.setInteractionListener(AdManager.this.rewardVideoAdInteractionListener);
                mmRewardVideoAd.showAd(UnityPlayer.currentActivity);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Log.w(AdManager.TAG, "onRewardVideoAdLoadError: 视频广告出现错误" + mmAdError.errorMessage + "=====" + mmAdError.errorCode);
                // A load failure only shows a toast; Unity is not called, so the game gets no
                // completion for this request.
                Toast.makeText(UnityPlayer.currentActivity, "暂无广告填充,请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A single listener instance is reused by every video; it reads the fields at completion time
     * rather than capturing them per request.
     */
    private MMRewardVideoAd.RewardVideoAdInteractionListener rewardVideoAdInteractionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        @Override
        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            if (AdManager.this.isSignIn) {
                // SdCard.getInt returns 1 for a missing key, so the first completed sign-in video
                // stores 2, and the next stores 3.
                int times = SdCard.getInt(UnityPlayer.currentActivity, "numberForTime") + 1;
                SdCard.putInt(UnityPlayer.currentActivity, "numberForTime", times);
                UIManager.getInstance().close();
            }
            // Runs for every completed video, after the sign-in bookkeeping, whether or not
            // isSignIn is set.
            UnityImpl.callJniMethod(AdManager.this.flag, AdManager.this.value[0]);
        }

        @Override
        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
        }

        @Override
        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
        }

        @Override
        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
        }

        @Override
        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
            Log.w(AdManager.TAG, "onAdError: " + mmAdError.errorCode + mmAdError.errorMessage);
        }

        @Override
        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
        }
    };

    /**
     * Destroys the banner ad and its loader, and cancels a pending banner reload. The reward video
     * reference is only dropped.
     */
    public void destroy() {
        // Passing null removes every pending runnable, including a banner reload queued by
        // hideBanner.
        this.handler.removeCallbacksAndMessages(null);
        // Resetting bannerShow lets a later showBanner load again.
        this.bannerShow = false;
        if (this.mmBannerAd != null) {
            this.mmBannerAd.destroy();
        }
        if (this.banner != null) {
            this.banner.onDestroy();
        }
        if (this.adRewardVideo != null) {
            this.adRewardVideo = null;
        }
    }
}
