/*
 * Runs the app against a local server started through AppTest and checks three dialogs. The report
 * form rejects an empty reason and one over 100 characters, then sends a valid report, which the
 * server writes to a file. A popup page fetched at start opens either its link or a market page
 * from its go button. The privacy policy opened from the menu clears the member code when declined
 * and shows a refusal.
 */
package masih.vahida.randomchat.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import masih.vahida.randomchat.AppTest;
import masih.vahida.randomchat.R;
import masih.vahida.randomchat.session.LoginSession;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportPopupPolicyTest extends AppTest {
    @Test
    public void reportNeedsAReasonOfAtMost100CharactersAndReachesTheServer() throws Exception {
        File reports = new File("stubs/server/test-reports.jsonl");
        // A file left over from an earlier run is deleted first, so waitFor only passes once this
        // test's report has been written.
        reports.delete();
        startServer("--reports", reports.getName());
        try {
            MainActivity app = startApp("app");
            pairWith(app, "partner");
            app.reportButton.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            EditText reason = form.findViewById(R.id.report_un);
            // The reason is still empty here, so the first send gives the prompt toast.
            form.findViewById(R.id.report_bt).performClick();
            assertEquals("Please explain the reason", ShadowToast.getTextOfLatestToast());
            // A new char array is filled with '\0', so replacing that character gives 101 'x'
            // characters, one more than allowed.
            reason.setText(new String(new char[101]).replace('\0', 'x'));
            form.findViewById(R.id.report_bt).performClick();
            assertEquals("Explanation cant be more that 100 characters", ShadowToast.getTextOfLatestToast());
            reason.setText("rude words");
            form.findViewById(R.id.report_bt).performClick();
            // A valid reason closes the form, and a confirmation dialog takes its place.
            assertFalse(form.isShowing());
            assertEquals("Report is sent and will be checked soon.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            waitFor(reports::exists);
            // The whole file is parsed as one JSON object, so it must hold exactly this one
            // report.
            JSONObject report = new JSONObject(new String(Files.readAllBytes(reports.toPath()), StandardCharsets.UTF_8).trim());
            assertEquals("app", report.getString("from"));
            assertEquals("partner", report.getString("about"));
            assertEquals("rude words", report.getString("reason"));
        } finally {
            // The finally block deletes the report file even when an assertion fails, so later
            // runs start without it.
            reports.delete();
        }
    }

    @Test
    public void popupPageGoesToItsLinkOrMarketPage() throws Exception {
        for (String type : new String[]{"link", "app"}) {
            File popup = File.createTempFile("popup", ".json");
            JSONObject page = new JSONObject().put("title", "News").put("message", "Read this").put("url", "http://localhost/news")
                    .put("returnText", "Back").put("goText", "Go").put("actionType", type).put("actionValue", type.equals("link") ? "http://localhost/more" : "some.app");
            Files.write(popup.toPath(), page.toString().getBytes(StandardCharsets.UTF_8));
            startServer("--popup", popup.getAbsolutePath());
            MainActivity app = startApp("app");
            // The popup arrives from the server after start-up, so the test polls instead of
            // reading the dialog at once.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("News", shadowOf(dialog).getTitle());
            assertEquals("Read this", ((TextView) dialog.findViewById(R.id.popup_txt)).getText().toString());
            assertEquals("http://localhost/news", shadowOf((WebView) dialog.findViewById(R.id.popup_web)).getLastLoadedUrl());
            assertEquals("Back", ((TextView) dialog.findViewById(R.id.popup_rtn)).getText().toString());
            dialog.findViewById(R.id.popup_go).performClick();
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(type.equals("link") ? "http://localhost/more" : "market://details?id=some.app", view.getDataString());
            assertFalse(dialog.isShowing());
            // Stopping the server and app, then resetting the latest dialog, keeps the next loop
            // from finding this dialog in waitFor.
            stopAll();
            resetApp();
            popup.delete();
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void privacyPolicyFromTheMenuCanBeDeclined() throws Exception {
        MainActivity app = startApp("app");
        // Setting member code 1 first makes it visible when declining resets it to 0.
        LoginSession.getInstance(app).setMemberCode(1);
        app.menuButton.performClick();
        // Menu item 1 opens the privacy policy.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) policy.findViewById(R.id.Privacy_Policy_Text)).getText().toString().startsWith("Random Chat - Privacy Policy"));
        assertEquals("Decline", ((TextView) policy.findViewById(R.id.Privacy_Policy_Deny_Button)).getText().toString());
        policy.findViewById(R.id.Privacy_Policy_Deny_Button).performClick();
        assertEquals(0, LoginSession.getInstance(app).getMemberCode());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Using this app is not allowed"));
    }
}
