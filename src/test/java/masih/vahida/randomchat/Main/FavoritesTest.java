/*
 * Tests favorites: saving the current partner, which needs premium and a non-empty name of at most
 * 20 characters, and the list dialog with each favorite's status from the server. It also covers
 * calling a favorite and accepting, rejecting, withdrawing or timing out a call request, and
 * removing a favorite by long click. Favorites are stored through LoginSession as strings of the
 * form id:\n\n:name. saved seeds that store before the app starts, and tests clear
 * LoginSession.instance so getInstance builds a new session that reads back what was stored.
 * favoriteList opens the list dialog, rowOf finds a row by name, and call clicks that row and
 * confirms.
 */
package masih.vahida.randomchat.Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import masih.vahida.randomchat.AppTest;
import masih.vahida.randomchat.R;
import masih.vahida.randomchat.session.LoginSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FavoritesTest extends AppTest {
    private static void saved(String... favorites) {
        // Seeds the stored favorites; tests call it before startApp.
        LoginSession.getInstance(RuntimeEnvironment.getApplication()).saveMembers(new ArrayList<>(Arrays.asList(favorites)));
    }

    private static ListView favoriteList(MainActivity app) throws Exception {
        app.favoriteListButton.performClick();
        // Waits, because the list dialog is not necessarily open by the time the click returns.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof ListView);
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    private static int rowOf(ListView list, String name) {
        int row = 0;
        // Linear search by display name; a name not in the list runs getItem past the end.
        while (!list.getAdapter().getItem(row).equals(name)) {
            row++;
        }
        return row;
    }

    private static void call(MainActivity app, String name) throws Exception {
        ListView list = favoriteList(app);
        // Clicks the favorite's row; the dialog that opens is confirmed with its positive button.
        list.getOnItemClickListener().onItemClick(list, null, rowOf(list, name), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The call dialog stays open while the request waits for an answer.
        assertTrue(app.callRequestProgressDialog.isShowing());
    }

    @Test
    public void savingThePartnerNeedsPremiumAndAGoodName() throws Exception {
        MainActivity app = startApp("app");
        pairWith(app, "partner");
        app.favoriteButton.performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // The form holds the name field at index 0 and the save control at index 1.
        LinearLayout fields = (LinearLayout) shadowOf(form).getView();
        EditText name = (EditText) fields.getChildAt(0);
        View save = fields.getChildAt(1);
        name.setText("Bob");
        save.performClick();
        // Without premium, saving opens a Premium dialog and nothing is added.
        assertEquals("Premium", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(app.favoriteList.isEmpty());

        // premiumUser is static and set directly here; resetApp clears it for other tests.
        MainActivity.premiumUser = true;
        name.setText("");
        save.performClick();
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        // 21 letters, one more than the 20 allowed.
        name.setText("abcdefghijklmnopqrstu");
        save.performClick();
        assertEquals("Name cant be more than 20 characters", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are trimmed, so the stored name is Bob.
        name.setText(" Bob ");
        save.performClick();
        assertFalse(form.isShowing());
        assertTrue(app.favoriteSaved);
        // The favorite button turns red once saved.
        assertEquals(R.drawable.favorite_button_red, shadowOf(app.favoriteButton.getBackground()).getCreatedFromResId());
        // Dropping the cached instance makes getInstance build a new session, so getMembers shows
        // what was stored.
        LoginSession.instance = null;
        // Stored as the partner's id, then :\n\n:, then the name.
        assertEquals(Collections.singletonList("partner:\n\n:Bob"), LoginSession.getInstance(app).getMembers());
    }

    @Test
    public void listShowsEachFavoritesStateFromTheServer() throws Exception {
        // gone never connects; free connects and stays idle; busy pairs with other below.
        saved("gone:\n\n:Gone", "free:\n\n:Free", "busy:\n\n:Busy");
        MainActivity app = startApp("app");
        phone("free");
        Phone busy = phone("busy");
        Phone other = phone("other");
        busy.socket.emit("search-start", "busy");
        other.socket.emit("search-start", "other");
        // busy is paired by the time its search-found arrives.
        waitFor(() -> busy.got("search-found"));
        ListView list = favoriteList(app);
        // TreeMap orders the entries by name, giving a fixed string to compare.
        Map<Object, String> states = new TreeMap<>();
        for (int row = 0; row < 3; row++) {
            // Reads each row's status text from a freshly made row view.
            states.put(list.getAdapter().getItem(row), ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.List_View_User_Status_Text)).getText().toString());
        }
        // Offline for the unconnected favorite, Online for the idle one, Busy for the paired one.
        assertEquals("{Busy=Busy, Free=Online, Gone=Offline}", states.toString());
        list.getOnItemClickListener().onItemClick(list, null, rowOf(list, "Gone"), 0);
        // Clicking an offline favorite gives an offline message instead of a call.
        assertEquals("This user is offline now.\nTry again later.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        list.getOnItemClickListener().onItemClick(list, null, rowOf(list, "Busy"), 0);
        // Clicking a busy favorite gives a busy message.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("This User is busy"));
    }

    @Test
    public void callingAFavoriteWhoAcceptsThenRejects() throws Exception {
        saved("friend:\n\n:Friend");
        MainActivity app = startApp("app");
        Phone friend = phone("friend");
        call(app, "Friend");
        waitFor(() -> friend.got("user-call-request"));
        // The request carries the caller's id and true; false later withdraws it.
        assertArrayEquals(new Object[]{"app", true}, friend.last("user-call-request"));
        // friend accepts with true.
        friend.socket.emit("user-call-response", "friend", "app", true);
        waitFor(() -> MainActivity.callState == 2);
        assertEquals("friend", MainActivity.partnerId);
        assertFalse(app.callRequestProgressDialog.isShowing());
        // friend is already a favorite, so the saved mark is set.
        assertTrue(app.favoriteSaved);
        app.callEndButton.performClick();
        waitFor(() -> friend.got("call-end"));

        call(app, "Friend");
        // The second request, counted in friend's list.
        waitFor(() -> friend.received.get("user-call-request").size() == 2);
        // A false answer closes the call dialog and leaves the app idle.
        friend.socket.emit("user-call-response", "friend", "app", false);
        waitFor(() -> !app.callRequestProgressDialog.isShowing());
        assertEquals(0, MainActivity.callState);
    }

    @Test
    public void acceptingACallStartsItOnBothSides() throws Exception {
        MainActivity app = startApp("app");
        Phone caller = phone("caller");
        caller.socket.emit("user-call-request", "caller", "app", true);
        // alertDialog is set once the incoming request is shown.
        waitFor(() -> app.alertDialog != null);
        app.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting puts the app in a call after a looper idle alone, with no wait on the server.
        assertEquals(2, MainActivity.callState);
        assertEquals("caller", MainActivity.partnerId);
        waitFor(() -> caller.got("user-call-response"));
        // caller receives the app's id and true.
        assertArrayEquals(new Object[]{"app", true}, caller.last("user-call-response"));
        caller.socket.emit("chat-message", "caller", "app", "connected");
        // A chat line coming through shows that both ends are linked.
        waitFor(() -> app.chatText.getText().toString().contains("connected"));
    }

    @Test
    public void withdrawnRequestsCloseTheTargetsDialog() throws Exception {
        saved("caller:\n\n:Caller");
        MainActivity app = startApp("app");
        Phone caller = phone("caller");
        caller.socket.emit("user-call-request", "caller", "app", true);
        waitFor(() -> app.alertDialog != null);
        AlertDialog incoming = app.alertDialog;
        // The same request with false withdraws it, and the app closes the dialog.
        caller.socket.emit("user-call-request", "caller", "app", false);
        waitFor(() -> !incoming.isShowing());

        call(app, "Caller");
        waitFor(() -> caller.got("user-call-request"));
        // Cancelling the app's own call dialog sends a withdrawing request, the second one.
        app.callRequestProgressDialog.cancel();
        waitFor(() -> caller.received.get("user-call-request").size() == 2);
        assertArrayEquals(new Object[]{"app", false}, caller.last("user-call-request"));
        call(app, "Caller");
        waitFor(() -> caller.received.get("user-call-request").size() == 3);
        // 30 s of looper time pass with no real wait, enough for the unanswered third request to
        // time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(app.callRequestProgressDialog.isShowing());
        // The timeout also withdraws the request, which makes the fourth.
        waitFor(() -> caller.received.get("user-call-request").size() == 4);
        assertArrayEquals(new Object[]{"app", false}, caller.last("user-call-request"));
    }

    @Test
    public void longClickRemovesAFavorite() throws Exception {
        saved("a:\n\n:Ann", "b:\n\n:Bob");
        MainActivity app = startApp("app");
        ListView list = favoriteList(app);
        // Long-clicks Ann, then confirms the removal.
        list.getOnItemLongClickListener().onItemLongClick(list, null, rowOf(list, "Ann"), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The in-memory list has dropped Ann.
        assertEquals(Collections.singletonList("b:\n\n:Bob"), app.favoriteList);
        LoginSession.instance = null;
        // The stored list, read by a new session, has dropped Ann too.
        assertEquals(Collections.singletonList("b:\n\n:Bob"), LoginSession.getInstance(app).getMembers());
    }
}
