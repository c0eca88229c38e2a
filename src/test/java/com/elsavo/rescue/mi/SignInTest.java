/*
 * Tests of the sign-in overlay opened through UIManager and of rewarded videos shown through
 * AdManager. The rewarded-video stub plays each ad straight to its reward, so every payout happens
 * within the call that triggered it. The game bridge is replaced by paid::add, so each payout
 * lands in paid as "flag,value". Stored claims live in SdCard under isFirst, day and
 * numberForTime. reset puts back the static fill flag and hides the banner, because both outlive a
 * test.
 */
package com.elsavo.rescue.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lorranix.SdCard;
import com.lorranix.UnityImpl;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Payout strings are recorded in the order in which UnityImpl.callJniMethod passed them on.
     */
    private final List<String> paid = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The method reference fits JniBridge, so each onJniCall string is appended to paid.
        UnityImpl.setJniBridge(paid::add);
    }

    @After
    public void reset() {
        AdManager.getInstance().hideBanner();
        // fill is static, so a no-fill test would otherwise leave every later test without ads.
        MMAdRewardVideo.fill = true;
    }

    /**
     * Writes the three keys as if earlier claims had been stored, with the day as yyyy-MM-dd text.
     */
    private void storeClaims(String day, int count) {
        SdCard.putBoolean(activity, "isFirst", true);
        SdCard.putString(activity, "day", day);
        SdCard.putInt(activity, "numberForTime", count);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void overlayShowsFirstClaimAndCloses() {
        UIManager.getInstance().showSigIn();

        // On a fresh store this is the first claim, showing a reward of X100.
        assertEquals("第1次可获得", text(R.id.valueTime));
        assertEquals("X100", text(R.id.rewardsVlaue));
        activity.findViewById(R.id.close).performClick();
        assertNull(activity.findViewById(R.id.valueTime));
    }

    @Test
    public void signInVideoPaysRewardCountsAndCloses() {
        UIManager.getInstance().showSigIn();

        // The stub video runs to its reward and its close inside this click, so payment, count and
        // closing are all done by the next line.
        activity.findViewById(R.id.AdButton).performClick();

        // Flag 1 with value 100, the same reward the overlay shows.
        assertEquals(List.of("1,100"), paid);
        assertEquals(1, SdCard.getInt(activity, "numberForTime"));
        assertNull(activity.findViewById(R.id.valueTime));
    }

    @Test
    public void newDayResetsCount() {
        // 2000-01-01 can never be today, so the stored count of 3 belongs to a past day and is
        // reset to 0 on opening.
        storeClaims("2000-01-01", 3);

        UIManager.getInstance().showSigIn();

        assertEquals(0, SdCard.getInt(activity, "numberForTime"));
        assertEquals("第1次可获得", text(R.id.valueTime));
    }

    @Test
    public void fifthClaimKeepsLayoutTextAndOnlyToasts() {
        // Today's date in the same format makes the count of 5 apply to today, which is the point
        // where no claims are left.
        storeClaims(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 5);
        UIManager.getInstance().showSigIn();

        assertEquals(activity.getString(R.string.sign_in_done), text(R.id.valueTime));
        assertEquals(activity.getString(R.string.sign_in_tomorrow), text(R.id.rewardsVlaue));
        activity.findViewById(R.id.AdButton).performClick();
        // Only the toast is shown: no video runs and nothing is paid.
        assertEquals("今日补给全部领取,请明日再尝试", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isEmpty());
    }

    @Test
    public void otherVideoPaysFirstValueAndLeavesCount() {
        SdCard.putInt(activity, "numberForTime", 2);

        // Flag 7 is paid with the first value, 30; the 40 is not paid, and a video shown with
        // false leaves the claim count at 2.
        AdManager.getInstance().showRewardVideo(false, 7, 30, 40);

        assertEquals(List.of("7,30"), paid);
        assertEquals(2, SdCard.getInt(activity, "numberForTime"));
    }

    @Test
    public void noFillToastsAndPaysNothing() {
        MMAdRewardVideo.fill = false;

        // With fill off, the stub reports a load error, which must toast and pay nothing.
        AdManager.getInstance().showRewardVideo(false, 7, 30);

        assertEquals("暂无广告填充,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isEmpty());
    }
}
