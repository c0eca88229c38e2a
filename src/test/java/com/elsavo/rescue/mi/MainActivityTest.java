/*
 * Robolectric tests of MainActivity running over the stub UnityPlayer, the stub banner SDK and the
 * stub game-centre SDK. launch gives each test a freshly set-up activity. AdManager is a singleton
 * that outlives the test, which is why takeBannerDown runs after each test. The tests cover banner
 * placement and login on start, a dismissed banner coming back after 45 seconds, the back key exit
 * flow, and destroy.
 */
package com.elsavo.rescue.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The controller is kept so a test can drive later lifecycle steps, such as destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start, resume and make-visible, so the banner and the login have
        // already happened when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void takeBannerDown() {
        // AdManager lives on between tests: leave no banner up for the next one.
        AdManager.getInstance().hideBanner();
    }

    /**
     * Only direct children of the player with the adChild id are counted, so a second container
     * added next to the first would give 2.
     */
    private int bannerContainers(ViewGroup player) {
        int count = 0;
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i).getId() == R.id.adChild) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void gameScreenShowsBannerOverPlayerAndLogsIn() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup banner = activity.findViewById(R.id.adChild);
        // The banner container must sit directly in the stub player view, so it is laid over the
        // game view.
        assertTrue(banner.getParent() instanceof UnityPlayer);
        // This text is the placeholder that the MMBannerAd stub puts in the container.
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());
        // The login stub calls back at once, so the first MainActivity log entry is already there
        // after setup.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").get(0).msg.startsWith("finishLoginProcess"));
    }

    @Test
    public void dismissedBannerIsRemovedAndShownAgainAfter45Seconds() {
        ViewGroup banner = activity.findViewById(R.id.adChild);
        ViewGroup player = (ViewGroup) banner.getParent();
        // Asking for a banner while one is already up must not add a second container, so the
        // count stays at 1.
        AdManager.getInstance().showBanner(activity);
        assertEquals(1, bannerContainers(player));

        // A tap on the stub banner removes its view and reports onAdDismissed.
        banner.getChildAt(0).performClick();

        // After the dismissal, the container itself is taken off the player, not only the ad view.
        assertNull(banner.getParent());
        // idleFor moves the paused main looper clock forward and runs the tasks that fall due. At
        // 44999 ms nothing has come back; the next 1 ms reaches exactly 45000 ms.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(44999));
        assertNull(activity.findViewById(R.id.adChild));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1));
        ViewGroup again = activity.findViewById(R.id.adChild);
        // A new container object is expected, holding exactly one ad view.
        assertNotSame(banner, again);
        assertEquals(1, again.getChildCount());
    }

    @Test
    public void backKeyExitsThroughGameCentre() {
        // The game-centre stub confirms every exit with code 10001, so one back press is enough to
        // finish the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherOrRepeatedKeysSkipExitFlow() {
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The last argument is the repeat count. A value of 1 marks a held-down repeat, which,
        // like the volume key, must not start the exit flow.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void destroyDestroysBannerAndReopenedScreenShowsOneAgain() {
        ViewGroup banner = activity.findViewById(R.id.adChild);
        // The ad view is taken before destroy, because the checks afterwards look at its parent.
        View ad = banner.getChildAt(0);

        controller.destroy();

        // A null parent means the stub banner's destroy removed the view from its container.
        assertNull(ad.getParent());
        // The singleton AdManager must still put up a banner for a new activity after the first
        // one was destroyed.
        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.adChild));
    }
}
