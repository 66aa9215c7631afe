/*
 * When its dialog is cancelled, for example with Back or an outside touch, this calls finishSplash
 * on the splash activity, the same call the exit button handler makes.
 */
package masih.vahida.randomchat.Splash;

import android.content.DialogInterface;

final class PermissionDeniedCancelListener implements DialogInterface.OnCancelListener {
    final SplashActivity splashActivity;

    PermissionDeniedCancelListener(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        splashActivity.finishSplash();
    }
}
