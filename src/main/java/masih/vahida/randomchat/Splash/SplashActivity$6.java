package masih.vahida.randomchat.Splash;

import android.content.DialogInterface;

/**
 * Cancelling the permission-denied dialog closes the splash without opening the main screen.
 */
final class SplashActivity$6 implements DialogInterface.OnCancelListener {
    final SplashActivity splashActivity;

    SplashActivity$6(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        splashActivity.finishSplash();
    }
}
