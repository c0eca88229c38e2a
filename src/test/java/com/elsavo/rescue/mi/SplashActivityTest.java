/*
 * Robolectric tests of the launch screen. They cover the consent dialog with its policy link, the
 * READ_PHONE_STATE request with request code 1, the settings dialog after a denial, and the start
 * of MainActivity 2000 ms after the permission is in hand. agreeEarlier stores the agreement
 * before launch to skip consent, and the two permission tests without it start from a stored
 * agreement of false. Permission answers are simulated by calling onRequestPermissionsResult
 * directly with PHONE_STATE and a grant result, as the system would.
 */
package com.elsavo.rescue.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * This one-permission array is the permissions argument passed back in the simulated answers.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * setup() runs the full start-up, so any dialog or permission request has already been made
     * when this returns.
     */
    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void agreeEarlier() {
        // Written through the application context before launch, so the activity reads it during
        // its own creation.
        SdCard.putBoolean(RuntimeEnvironment.getApplication(), "agreement", true);
    }

    @Test
    public void consentYesStoresAgreementAndAsksForPermission() {
        SplashActivity activity = launch();
        // On a fresh store, the latest alert dialog is the consent dialog.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.pri_alert_dialog_yes).performClick();

        assertTrue(SdCard.getBoolean(activity, "agreement"));
        assertFalse(consent.isShowing());
        // Request code 1 is the code the grant and deny tests pass back to
        // onRequestPermissionsResult.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void consentCancelFinishesAndStartsNothing() {
        SplashActivity activity = launch();

        // Refusing must leave no trace: the activity finishes, nothing is stored, no permission is
        // asked for and no activity is started.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pri_alert_dialog_pri).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(SdCard.getBoolean(activity, "agreement"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void policyLinkOpensWebViewAndSureClosesIt() {
        launch();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = consent.findViewById(R.id.pri_alert_dialog_message);
        Spanned text = (Spanned) message.getText();
        // The clickable spans are found by type. The first must cover exactly the policy title in
        // the message.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私保护指引》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // onClick is called directly, as a tap on the link would call it.
        links[0].onClick(message);

        Dialog policy = ShadowDialog.getLatestDialog();
        // The policy dialog's WebView must have been given the policy address.
        assertEquals("https://docs.example/doc/privacy-policy", shadowOf(policy.<WebView>findViewById(R.id.priv_web)).getLastLoadedUrl());
        // The sure button closes only the policy dialog and returns to the consent dialog, which
        // stays open.
        policy.findViewById(R.id.sure).performClick();
        assertFalse(policy.isShowing());
        assertTrue(consent.isShowing());
    }

    @Test
    public void grantedPermissionTellsSdkAndStartsGameAfterTwoSeconds() {
        agreeEarlier();
        SplashActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        // With the agreement stored, no consent dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Anything started before the grant is cleared, so the checks below see only activities
        // started after it.
        shadow.clearNextStartedActivities();

        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[]{PackageManager.PERMISSION_GRANTED});

        // The game-centre stub logs once per onUserAgreed, so exactly one entry means the SDK was
        // told exactly once.
        assertEquals(1, ShadowLog.getLogsForTag("MiCommplatform").size());
        // At 1999 ms nothing has started; 1 ms more reaches 2000 ms, when MainActivity starts and
        // the splash finishes.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadow.getNextStartedActivity());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionAlreadyHeldStartsGameWithoutRequest() {
        agreeEarlier();
        // The permission is granted before launch, so no request is made and the 2000 ms timer
        // starts straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        SplashActivity activity = launch();

        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsSettingsDialog() {
        agreeEarlier();
        SplashActivity activity = launch();

        // A denial must open a dialog that the player cannot cancel by tapping outside, and must
        // keep the activity open.
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("火柴人拯救", shadow.getTitle().toString());
        assertEquals(activity.getString(R.string.lyn_dialog_message), shadow.getMessage().toString());
        // The positive button leads to settings and the negative button cancels.
        assertEquals("去设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(shadow.isCancelable());
        assertFalse(activity.isFinishing());
    }
}
