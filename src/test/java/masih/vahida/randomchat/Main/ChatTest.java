/*
 * Tests matching and call endings through the server: searches pair only within one category,
 * cancelled and timed-out searches leave the queue, the menu switches the category, and ending a
 * call from either side returns both users to idle. Phones play other users, setting their
 * category with update-search-category and searching with search-start. The app searches with its
 * chat button and stays in GLOBAL unless the menu changes it. assertSearchersPairWithEachOther
 * checks that the app is no longer queued, and assertIdle checks the idle controls.
 */
package masih.vahida.randomchat.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.time.Duration;

import masih.vahida.randomchat.AppTest;
import masih.vahida.randomchat.R;
import masih.vahida.randomchat.session.LoginSession;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChatTest extends AppTest {
    @Test
    public void pairsTwoSearchersOfTheSameCategoryOnly() throws Exception {
        MainActivity app = startApp("app");
        // startApp has already waited for the token, so the session reports a login.
        assertTrue(LoginSession.getInstance(app).isLoggedIn());
        assertEquals("Connected", app.connectionStatus.getText().toString());
        app.chatButton.performClick();
        // The search shows a progress dialog while it is open.
        assertTrue(app.progressDialog.isShowing());
        Phone local = phone("local");
        // Both local phones switch to LOCAL before searching, while the app stays in GLOBAL.
        local.socket.emit("update-search-category", "local", "LOCAL");
        local.socket.emit("search-start", "local");
        Phone local2 = phone("local2");
        local2.socket.emit("update-search-category", "local2", "LOCAL");
        local2.socket.emit("search-start", "local2");
        waitFor(() -> local2.got("search-found"));
        // search-found's first argument is the partner's id: the two LOCAL phones paired with each
        // other.
        assertEquals("local", local2.last("search-found")[0]);
        // The app is still at 1, the value it keeps while its search is open.
        assertEquals(1, MainActivity.callState);

        Phone global = phone("global");
        // A phone in the default category pairs with the waiting app.
        global.socket.emit("search-start", "global");
        waitFor(() -> MainActivity.callState == 2 && global.got("search-found"));
        assertEquals("app", global.last("search-found")[0]);
        assertEquals("global", MainActivity.partnerId);
        assertFalse(app.progressDialog.isShowing());
        // Every in-call control is shown once paired.
        for (View control : new View[]{app.callEndButton, app.reportButton, app.favoriteButton, app.pttButton, app.cameraToggle, app.chatScroll, app.chatEdit, app.sendButton}) {
            assertEquals(View.VISIBLE, control.getVisibility());
        }
        assertEquals(View.GONE, app.chatButton.getVisibility());
        assertTrue(app.videoOn);
    }

    @Test
    public void cancelledSearchLeavesTheQueue() throws Exception {
        MainActivity app = startApp("app");
        app.chatButton.performClick();
        app.progressDialog.cancel();
        // Runs the cancel handling queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MainActivity.callState);
        // settle lets the server take the cancel before the check below.
        settle();
        // If the app were still queued, one phone would pair with it and second would not get
        // first.
        assertSearchersPairWithEachOther();
    }

    @Test
    public void searchTimingOutCancelsAndShowsTheNotice() throws Exception {
        MainActivity app = startApp("app");
        app.chatButton.performClick();
        // 30 s of looper time pass at once, with no real wait, which reaches the search timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(app.progressDialog.isShowing());
        assertEquals(0, MainActivity.callState);
        assertEquals(View.VISIBLE, app.findViewById(R.id.noticeD).getVisibility());
        settle();
        assertSearchersPairWithEachOther();
    }

    private void assertSearchersPairWithEachOther() throws Exception {
        Phone first = phone("first");
        first.socket.emit("search-start", "first");
        // settle makes first queue before second, so second should be paired with first.
        settle();
        Phone second = phone("second");
        second.socket.emit("search-start", "second");
        waitFor(() -> second.got("search-found"));
        assertEquals("first", second.last("search-found")[0]);
    }

    @Test
    public void menuSetsTheSearchCategory() throws Exception {
        MainActivity app = startApp("app");
        app.menuButton.performClick();
        // Item 0 opens the category choice, a dialog with one checkbox per category.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        LinearLayout boxes = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        CheckBox global = (CheckBox) boxes.getChildAt(0);
        CheckBox local = (CheckBox) boxes.getChildAt(1);
        local.performClick();
        // Checking LOCAL unchecks GLOBAL, so only one category is chosen at a time.
        assertFalse(global.isChecked());
        // The label shows the chosen category.
        assertEquals("Search: LOCAL", app.searchGroup.getText().toString());

        app.chatButton.performClick();
        Phone stranger = phone("stranger");
        // A LOCAL stranger now pairs with the app, which proves the search used LOCAL.
        stranger.socket.emit("update-search-category", "stranger", "LOCAL");
        stranger.socket.emit("search-start", "stranger");
        waitFor(() -> MainActivity.callState == 2);
        assertEquals("stranger", MainActivity.partnerId);
    }

    @Test
    public void endingTheCallFromEitherSideReturnsBothToIdle() throws Exception {
        MainActivity app = startApp("app");
        Phone partner = pairWith(app, "partner");
        app.callEndButton.performClick();
        // The partner gets call-end when the app hangs up.
        waitFor(() -> partner.got("call-end"));
        assertIdle(app);
        Phone observer = phone("observer");
        // observer asks the server for the status of both users.
        observer.socket.emit("user-status-request", "observer", new JSONArray().put("app").put("partner"));
        waitFor(() -> observer.got("user-status-response"));
        // The server reports the same status, 1, for both after the call.
        assertEquals("[1,1]", observer.last("user-status-response")[0].toString());

        // partner searches first, then the app, to pair them again.
        partner.socket.emit("search-start", "partner");
        app.chatButton.performClick();
        waitFor(() -> MainActivity.callState == 2);
        // This time the partner ends the call.
        partner.socket.emit("call-end", "partner", "app");
        waitFor(() -> MainActivity.callState == 0);
        assertIdle(app);
        // noticeC is shown when the other side ends the call.
        assertEquals(View.VISIBLE, app.findViewById(R.id.noticeC).getVisibility());
    }

    /**
     * Idle means video off, the end button hidden and the chat button shown.
     */
    private static void assertIdle(MainActivity app) {
        assertFalse(app.videoOn);
        assertEquals(View.GONE, app.callEndButton.getVisibility());
        assertEquals(View.VISIBLE, app.chatButton.getVisibility());
    }
}
