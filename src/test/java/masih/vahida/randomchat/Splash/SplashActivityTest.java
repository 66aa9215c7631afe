/*
 * Checks the splash screen's paths under Robolectric. On a first run the privacy policy is shown.
 * Accepting it requests the audio and camera permissions and loads an interstitial ad. Granting
 * both uses up the loaded ad, opens MainActivity and stores member code 1. Declining the policy
 * shows a refusal, and a denied permission shows an error whose button finishes the splash. A
 * returning user who already holds both permissions loads no ad and goes straight to MainActivity.
 */
package masih.vahida.randomchat.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import java.time.Duration;

import masih.vahida.randomchat.Main.MainActivity;
import masih.vahida.randomchat.R;
import masih.vahida.randomchat.session.LoginSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The splash asks for both permissions in one request, so results arrive as a two-element
     * array in this order.
     */
    private static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    @Before
    public void freshSession() {
        LoginSession.instance = null;
    }

    /** Starts the splash as Android does and waits out its two seconds of spinning. */
    private static SplashActivity startSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.windowFocusChanged(true);
        // The extra 100 ms makes sure the two-second delay has fully passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return controller.get();
    }

    private static void acceptPolicy() {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Privacy_Policy_Accept_Button).performClick();
        // loadAd posts its load to the main looper, so idling here is what marks the ad as loaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunAcceptsPolicyGetsPermissionsShowsAdAndOpensMain() {
        SplashActivity splash = startSplash();
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        TextView text = policy.findViewById(R.id.Privacy_Policy_Text);
        assertTrue(text.getText().toString().startsWith("Random Chat - Privacy Policy"));
        acceptPolicy();
        assertFalse(policy.isShowing());
        assertEquals(PERMISSIONS.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        assertTrue(splash.interstitialAd.a.a());

        // Both permissions are granted in the shadow application before the result callback, so
        // any later checks also see them as held.
        shadowOf(splash.getApplication()).grantPermissions(PERMISSIONS);
        // Request code 0 matches the one used when the permissions are requested, and 0 in the
        // results means granted.
        splash.onRequestPermissionsResult(0, PERMISSIONS, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        // Ad.c() clears the loaded flag, so a false value here shows the ad was shown once
        // permissions came back.
        assertFalse(splash.interstitialAd.a.a());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, LoginSession.getInstance(splash).getMemberCode());
    }

    @Test
    public void denyingThePolicyShowsTheRefusal() {
        SplashActivity splash = startSplash();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Privacy_Policy_Deny_Button).performClick();
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refusal).getMessage().toString().startsWith("Using this app is not allowed"));
        // Declining the policy starts no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionShowsTheErrorAndExitFinishes() {
        SplashActivity splash = startSplash();
        acceptPolicy();
        // A -1 for the second permission means camera access was denied.
        splash.onRequestPermissionsResult(0, PERMISSIONS, new int[]{0, -1});
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.PERMISSION_ERROR_EN), shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningUserSkipsTheAdAndOpensMain() {
        // The session and permissions are set before the activity is built, so the splash treats
        // this as a returning user.
        LoginSession session = LoginSession.getInstance(RuntimeEnvironment.getApplication());
        session.setLoggedIn(true);
        session.setMemberCode(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        final boolean[] adLoaded = {false};
        // The listener is replaced before focus arrives, so any loadAd call would set the flag
        // when the looper runs.
        controller.get().interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                adLoaded[0] = true;
            }
        });
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(adLoaded[0]);
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
