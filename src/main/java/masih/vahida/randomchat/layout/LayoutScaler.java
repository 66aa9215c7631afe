/*
 * Maps views from a fixed 1000x2096 design canvas onto the screen. init stores the screen size and
 * replaces the shared instance, and setRootLayout must be called before layoutViews. layoutViews
 * sizes the root layout as the largest box with the canvas aspect ratio that fits the screen,
 * centered in its parent. It then places each view by scaling that view's canvas rectangle into
 * the box through applyLayout.
 */
package masih.vahida.randomchat.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import masih.vahida.randomchat.Main.MainActivity;

public final class LayoutScaler {
    /**
     * Replaced by every init call; getInstance returns whichever instance was stored last.
     */
    public static LayoutScaler instance;
    private MainActivity activity;
    private RelativeLayout rootLayout;
    /**
     * Static, so each init call replaces the screen size for every instance.
     */
    private static int screenWidth, screenHeight;

    private static final int designWidth = 1000;   // Design canvas width
    private static final int designHeight = 2096;  // Design canvas height

    private LayoutScaler(MainActivity activity, int width, int height) {
        this.activity = activity;
        screenWidth = width;
        screenHeight = height;
    }

    public synchronized void setRootLayout(RelativeLayout layout) {
        this.rootLayout = layout;
    }

    /**
     * Throws until init has run at least once.
     */
    public static synchronized LayoutScaler getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call init() before getInstance()");
        }
        return instance;
    }

    /**
     * Each call creates a new object, so a root layout set on the previous instance is not carried
     * over.
     */
    public static synchronized LayoutScaler init(MainActivity activity, int width, int height) {
        instance = new LayoutScaler(activity, width, height);
        return instance;
    }

    /**
     * Scales x by the container width over 1000 and y by the container height over 2096, then
     * rounds to the nearest pixel by adding 0.5 before truncating. Example: a 916.03x1920
     * container gives about 0.916 for both axes, so a 700-wide element becomes 641 pixels.
     */
    private static void applyLayout(View v, double[] screenSize, float elementWidth, float elementHeight, float leftMargin, float topMargin) {
        float scaleX = (float) screenSize[0] / designWidth;
        float scaleY = (float) screenSize[1] / designHeight;

        double width = elementWidth * scaleX;
        double height = elementHeight * scaleY;
        double left = leftMargin * scaleX;
        double top = topMargin * scaleY;

        // The cast requires each view to already carry RelativeLayout.LayoutParams, so each must
        // sit inside a RelativeLayout; any other params type throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();

        params.width = (int) (width + 0.5);
        params.height = (int) (height + 0.5);
        params.setMargins((int) (left + 0.5), (int) (top + 0.5), -1, -1);

        v.setLayoutParams(params);
    }

    public synchronized void layoutViews(Button chatButton, Button favoriteListButton, Button pttButton, Button menuButton, ToggleButton cameraToggle,
                                         Button favoriteButton, Button callEndButton, Button reportButton, TextView connectionStatus, ImageView userVideoView, TextView searchGroup
            , TextView generalText, View audioLevelDisplay, TextView generalStatus, ScrollView chatScroll, EditText chatEdit, Button sendButton) {

        double[] containerSize = new double[2];
        // The smaller of the two scale factors is used so the whole canvas fits. Example: 1080x1920
        // gives a width scale of 1.08 and a height scale of about 0.916, so the container is about
        // 916x1920.
        double heightScale = (double) screenHeight / designHeight;
        double widthScale = (double) screenWidth / designWidth;
        double scale = widthScale < heightScale ? widthScale : heightScale;

        containerSize[0] = designWidth * scale;
        containerSize[1] = designHeight * scale;

        // Resize main layout
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams((int) containerSize[0], (int) containerSize[1]);
        mainLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // rootLayout must already have been set by setRootLayout, otherwise this line throws a
        // NullPointerException.
        rootLayout.setLayoutParams(mainLayoutParams);

        // Apply relative layout for each element
        applyLayout(chatButton, containerSize, 700, 750, 150, 600);
        applyLayout(favoriteListButton, containerSize, 200, 200, 400, 1550);
        applyLayout(pttButton, containerSize, 650, 200, 175, 1710);
        applyLayout(menuButton, containerSize, 100, 100, 10, 100);
        applyLayout(cameraToggle, containerSize, 150, 150, 10, 1550);
        applyLayout(favoriteButton, containerSize, 150, 150, 425, 1550);
        applyLayout(callEndButton, containerSize, 150, 150, 840, 1550);
        applyLayout(reportButton, containerSize, 100, 100, 890, 100);
        applyLayout(connectionStatus, containerSize, 1000, 80, 0, 100);
        applyLayout(userVideoView, containerSize, 950, 1198, 25, 350);
        applyLayout(searchGroup, containerSize, 1000, 200, 0, 400);
        applyLayout(generalText, containerSize, 700, 700, 150, 600);
        applyLayout(audioLevelDisplay, containerSize, 120, 120, 30, 1750);
        applyLayout(generalStatus, containerSize, 1000, 80, 0, 155);
        applyLayout(chatScroll, containerSize, 950, 1198, 25, 350);
        applyLayout(chatEdit, containerSize, 790, 120, 45, 235);
        applyLayout(sendButton, containerSize, 100, 100, 850, 245);
    }
}
