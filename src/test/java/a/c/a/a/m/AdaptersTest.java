/*
 * Robolectric tests that drive the classes g and h with hand-made fakes of the other network's
 * ads, on an activity that is built but never set up. Interstitial callbacks are checked through
 * the shared events list, which the fake express ad and the listener both append to. Native
 * callbacks are checked through the log that the MMNativeAd stub writes under its tag, which
 * nativeLog reads back. Each test compares an ordered record of calls against one expected list,
 * so order counts as well as content.
 */
package a.c.a.a.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * get() without create() gives an activity on which no lifecycle method has run, which is
     * enough to pass around as a Context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    /**
     * The stub keeps the insert activity as a plain field, so it stays null until a test sets it.
     */
    private final AdInternalConfig config = new AdInternalConfig();

    /**
     * The icon is always a fixed 64x64 image, and the image list is handed back exactly as given,
     * including null, which the last test relies on.
     */
    private TTNativeAd nativeAd(final List<TTImage> images) {
        return new TTNativeAd() {
            @Override
            public TTImage getIcon() {
                return new TTImage("icon.png", 64, 64);
            }

            @Override
            public List<TTImage> getImageList() {
                return images;
            }
        };
    }

    /**
     * Messages come back in the order they were logged under the "MMNativeAd" tag, which is the
     * tag the MMNativeAd stub uses for each notify and track call.
     */
    private List<String> nativeLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MMNativeAd")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void interstitialShowsExpressAdAndForwardsEvents() {
        // The fake compares the activity it receives with this one by identity, so any other
        // instance records "shown elsewhere".
        config.setInsertActivity(activity);
        g ad = new g(activity, config);
        ad.setInsertAd(new TTNativeExpressAd() {
            @Override
            public void showInteractionExpressAd(Activity on) {
                events.add(on == activity ? "shown on insert activity" : "shown elsewhere");
            }

            @Override
            public void destroy() {
                events.add("destroyed");
            }
        });

        // The MMInterstitialAd stub stores the listener only in show, and its notify methods call
        // that stored field, so show has to come before the four calls below.
        ad.show(new MMInterstitialAd.AdInsertActionListener() {
            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdDismissed() {
                events.add("dismissed");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }
        });
        ad.onClick();
        ad.onDismiss();
        ad.onAdShow();
        ad.onDestroy();

        // The first entry can only come from the fake's showInteractionExpressAd. The rest come
        // from the listener and the fake's destroy, in the order the calls were made above.
        assertEquals(List.of("shown on insert activity", "clicked", "dismissed", "show", "destroyed"), events);
    }

    @Test
    public void nativeAdKeepsImagesAndTracksInteractions() {
        // Two images are passed in. The second one, 320x160, is checked field by field to catch
        // any mixing of order or of width and height.
        h ad = new h(nativeAd(List.of(new TTImage("a.png", 640, 320), new TTImage("b.png", 320, 160))), activity, config);
        assertEquals(2, ad.images.size());
        assertEquals("b.png", ad.images.get(1).url);
        assertEquals(160, ad.images.get(1).height);

        // The same fake object the test built is passed back in, as the network's callback would
        // do.
        ad.onAdShow(ad.nativeAd);
        // A null view is passed, so these callbacks must not need the clicked view.
        ad.onAdClicked(null, ad.nativeAd);
        ad.onAdCreativeClick(null, ad.nativeAd);

        // One shown/VIEW pair is expected, followed by one clicked/CLICK pair for each of the two
        // click callbacks.
        assertEquals(List.of("notifyAdShown", "trackInteraction: VIEW", "notifyAdClicked", "trackInteraction: CLICK",
                "notifyAdClicked", "trackInteraction: CLICK"), nativeLog());
    }

    @Test
    public void nativeAdWithoutImageListHasNoImages() {
        // A null image list from the network must give an empty list, not a null one.
        assertTrue(new h(nativeAd(null), activity, config).images.isEmpty());
    }
}
