/*
 * One-shot global-layout callback. On the first layout pass it unregisters itself and hands the
 * measured size of mainLayout to LayoutScaler. It then sets parentLayout as the scaler's root and
 * asks it to lay out the activity's controls.
 */
package masih.vahida.randomchat.Main;

import android.os.Build;
import android.view.ViewTreeObserver;

import masih.vahida.randomchat.layout.LayoutScaler;

final class LayoutScaleListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity mainActivity;

    LayoutScaleListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16, and older devices use the earlier
        // method name. Removing the listener first keeps the scaling from running again on every
        // later layout pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mainActivity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            mainActivity.mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        LayoutScaler.init(mainActivity, mainActivity.mainLayout.getWidth(), mainActivity.mainLayout.getHeight());
        LayoutScaler.getInstance().setRootLayout(mainActivity.parentLayout);
        // Any exception from layoutViews is swallowed, so a scaling failure does not crash the
        // activity.
        try {
            LayoutScaler.getInstance().layoutViews(mainActivity.chatButton, mainActivity.favoriteListButton, mainActivity.pttButton, mainActivity.menuButton, mainActivity.cameraToggle, mainActivity.favoriteButton, mainActivity.callEndButton, mainActivity.reportButton, mainActivity.connectionStatus, MainActivity.userVideoView, mainActivity.searchGroup, MainActivity.generalText, MainActivity.audioLevelDisplay, mainActivity.generalStatus, mainActivity.chatScroll, mainActivity.chatEdit, mainActivity.sendButton);
        } catch (Exception err) {
        }
    }
}
