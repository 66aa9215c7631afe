/*
 * Dialog button handler that calls finishSplash on the splash activity. whichButton is ignored, so
 * every button it is attached to acts the same.
 */
package masih.vahida.randomchat.Splash;

import android.content.DialogInterface;

final class PermissionDeniedExitListener implements DialogInterface.OnClickListener {
    final SplashActivity splashActivity;

    PermissionDeniedExitListener(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        splashActivity.finishSplash();
    }
}
