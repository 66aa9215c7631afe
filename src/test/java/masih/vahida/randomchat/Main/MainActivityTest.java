/*
 * Tests MainActivity under Robolectric. Each test builds a fresh activity and checks one of three
 * things: how the layout is fitted from a 1000 by 2096 design canvas onto the screen, how a timed
 * notice appears and then hides on the main looper, or what the push service logs when it gets a
 * new token.
 */
package masih.vahida.randomchat.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import java.time.Duration;

import masih.vahida.randomchat.R;
import masih.vahida.randomchat.layout.LayoutScaler;
import masih.vahida.randomchat.session.LoginSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity app;

    @Before
    public void startApp() {
        // Clearing the session singleton first keeps a session from an earlier test out of this
        // activity.
        LoginSession.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        app = controller.get();
        // Running tasks already posted to the main looper lets the views settle before any test
        // inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
    }

    private static RelativeLayout.LayoutParams box(View view) {
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void startsScaledToTheScreenWithNoticesHidden() {
        // The canvas is fitted by its tighter axis, so on a 500 by 1048 screen both ratios are
        // 0.5.
        double scale = Math.min(app.mainLayout.getWidth() / 1000.0, app.mainLayout.getHeight() / 2096.0);
        assertEquals((int) (1000 * scale), box(app.parentLayout).width);
        assertEquals(RelativeLayout.TRUE, box(app.parentLayout).getRules()[RelativeLayout.CENTER_IN_PARENT]);
        // The chat button is 700 design units wide and is rounded to the nearest pixel, so at
        // scale 0.5 it is 350.
        assertEquals((int) (700 * (float) scale + 0.5), box(app.chatButton).width);
        for (int notice : new int[]{R.id.noticeA, R.id.noticeB, R.id.noticeC, R.id.noticeD, R.id.noticeE, R.id.noticeF}) {
            assertEquals(View.GONE, app.findViewById(notice).getVisibility());
        }
        assertEquals("Disconnected", app.connectionStatus.getText().toString());
    }

    @Test
    public void scalerLetterboxesTheDesignCanvasAndMapsBoxesIntoIt() {
        // At 1080 by 1920 the height limits the scale to 1920 / 2096 ≈ 0.916, which gives a
        // full-height box 916 pixels wide with bars left and right.
        app.mainLayout.layout(0, 0, 1080, 1920);
        new LayoutScaleListener(app).onGlobalLayout();
        assertEquals(916, box(app.parentLayout).width);
        assertEquals(1920, box(app.parentLayout).height);
        // At scale 0.5, a chat box of 700 by 750 at 150,600 in design units maps to 350x375 at
        // 75,300.
        app.mainLayout.layout(0, 0, 500, 1048);
        new LayoutScaleListener(app).onGlobalLayout();
        RelativeLayout.LayoutParams chat = box(app.chatButton);
        assertEquals("350x375 at 75,300", chat.width + "x" + chat.height + " at " + chat.leftMargin + "," + chat.topMargin);
        // Once the static instance is cleared, getInstance throws IllegalStateException.
        LayoutScaler.instance = null;
        assertThrows(IllegalStateException.class, LayoutScaler::getInstance);
    }

    @Test
    public void noticeShowsThenHidesAfterItsDelay() {
        View busy = app.findViewById(R.id.noticeA);
        new NetworkBusyNoticeTask().run();
        assertEquals(View.VISIBLE, busy.getVisibility());
        // The notice is still shown after 1400 ms and gone by 1600 ms, which pins its delay inside
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(View.VISIBLE, busy.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, busy.getVisibility());
    }

    @Test
    public void pushServiceLogsARefreshedToken() {
        // The intent has the messaging event action and a token extra, and the service logs the
        // token under its own tag.
        Intent refresh = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("token", "token-42");
        Robolectric.buildService(MyFirebaseMessagingService.class, refresh).create().startCommand(0, 1);
        assertEquals("Refreshed token: token-42", ShadowLog.getLogsForTag("MyFirebaseMessagingService").get(0).msg);
    }
}
