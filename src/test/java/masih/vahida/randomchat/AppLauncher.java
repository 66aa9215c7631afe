/*
 * Runs the app from a script of semicolon-separated steps: the steps property, always preceded by
 * a restart and a three-second wait. Each step is split into a first word and the rest. It then
 * becomes a restart, a wait, a back press, a permission answer, typing, a held or released touch,
 * or a tap on a view found by id or text; when no view matches, it prints "not on the screen".
 * After each step, pass lets one second go by, any new toast is printed, and shown prints the
 * screen's contents and any open dialog's. screen and controller are the state every method
 * shares: restart replaces them with a new splash, and pass replaces them when it sees a
 * MainActivity launch, so later steps act on that.
 */
package masih.vahida.randomchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import masih.vahida.randomchat.Main.MainActivity;
import masih.vahida.randomchat.Splash.SplashActivity;
import masih.vahida.randomchat.camera.CameraPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test (the test run skips it): starts the app in Robolectric as Android would, SplashActivity
 * and then the screen that it opens, takes the steps of -Dsteps and prints the screen after each.
 * See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * The activity the steps act on; replaced by restart, and by pass when MainActivity is
     * launched.
     */
    private Activity screen;
    /**
     * Drives screen's lifecycle; restart uses it to pause and stop, and for MainActivity to
     * destroy, the old screen.
     */
    private ActivityController<? extends Activity> controller;
    /**
     * The toast printed last, compared by identity so each new toast is printed once.
     */
    private Toast toast;
    /**
     * Reflective handle on MainActivity's cameraPreview field, through which pass reaches the
     * camera to feed it frames.
     */
    private Field cameraPreview;

    @Test
    public void run() throws Exception {
        // Gives the device the ANDROID_ID named by -Dphone, or phone-1 without it, so separate
        // runs can be given different ids.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("phone", "phone-1"));
        // The host has no microphone: it hears silence, as fast as a real one (44100 samples a second).
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                // 88200 bytes a second is 44100 two-byte samples; a 4410-byte read, for example,
                // parks 50 ms. The buffer is left as it is.
                LockSupport.parkNanos(size * 1000000000L / 88200);
                // Returning the whole size means every read counts as full.
                return size;
            }
        });
        cameraPreview = MainActivity.class.getDeclaredField("cameraPreview");
        cameraPreview.setAccessible(true);
        // With no steps property the split yields just restart and wait 3, since split drops the
        // trailing empty string.
        for (String step : ("restart;wait 3;" + System.getProperty("steps", "")).split(";")) {
            System.out.println("> " + step);
            // For "hold talk" the word is hold and rest is talk; a step without a space has an
            // empty rest.
            String word = step.split(" ")[0];
            String rest = step.substring(word.length()).trim();
            if (word.equals("wait")) {
                // wait needs a whole number of seconds; anything else throws and ends the run.
                pass(Integer.parseInt(rest));
            } else if (word.equals("restart")) {
                // The splash is only stopped: once destroyed, its spinner's ticks keep the host busy.
                if (screen instanceof MainActivity) {
                    controller.pause().stop().destroy();
                } else if (screen != null) {
                    controller.pause().stop();
                }
                // setup takes the new splash through create, start and resume to a visible state.
                controller = Robolectric.buildActivity(SplashActivity.class).setup();
                screen = controller.get();
                screen.onWindowFocusChanged(true);
            } else if (word.equals("back") && top() != screen.getWindow().getDecorView()) {
                ShadowDialog.getLatestDialog().onBackPressed();
            } else if (word.equals("back")) {
                screen.onBackPressed();
            } else if (word.equals("allow") || word.equals("deny")) {
                // Answers the most recent permission request with the same permission names it
                // asked for.
                String[] permissions = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
                if (word.equals("allow")) {
                    // Granting in the shadow application first makes later permission checks agree
                    // with the answer.
                    shadowOf(screen.getApplication()).grantPermissions(permissions);
                }
                // Request code 0 and two results are passed; 0 is PERMISSION_GRANTED and -1 is
                // PERMISSION_DENIED.
                screen.onRequestPermissionsResult(0, permissions, word.equals("allow") ? new int[]{0, 0} : new int[]{-1, -1});
            } else if (word.equals("type") && find(top(), EditText.class, null) != null) {
                find(top(), EditText.class, null).setText(rest);
            } else if ((word.equals("hold") || word.equals("release")) && view(rest) != null) {
                // A bare ACTION_DOWN or ACTION_UP at 0,0, so a press can be held across later
                // waits and released by its own step.
                view(rest).dispatchTouchEvent(MotionEvent.obtain(0, 0, word.equals("hold") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 0, 0, 0));
            } else if (view(step) != null) {
                tap(view(step));
            } else {
                System.out.println("  not on the screen");
            }
            // A second after every step lets posted work and replies settle before the screen is
            // printed.
            pass(1);
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Prints the activity's simple name in brackets and its shown contents, adding a
            // dialog line when a dialog window is on top.
            System.out.println("[" + screen.getClass().getSimpleName() + "]" + shown(screen.getWindow().getDecorView()) + (top() == screen.getWindow().getDecorView() ? "" : "\n  dialog:" + shown(top())));
        }
    }

    /** The shown view with this id, or else the button, or else another view, that shows this text. */
    private View view(String name) {
        // Looks the name up first as an id resource of the app's package.
        View view = screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
        // An id match counts only while shown; otherwise the first visible Button in the top
        // window whose text equals name is taken.
        view = view != null && view.isShown() ? view : find(top(), Button.class, name);
        // Buttons are tried before other TextViews, so a button wins over a label with the same
        // text.
        return view != null ? view : find(top(), TextView.class, name);
    }

    /** Taps a view, or the list row that holds it. */
    private static void tap(View view) {
        // Walks up from the view, looking for the ancestor that is a direct child of a list.
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                // An item click with the row's position triggers the list's item listener, as a
                // real tap on a row does.
                list.performItemClick(row, list.getPositionForView(row), 0);
                return;
            }
        }
        // Outside any list the view is clicked directly.
        view.performClick();
    }

    /** The open dialog's window, or else the screen's. */
    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so only a showing dialog counts.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    /**
     * Depth-first search in child order for the first view of the type that is itself VISIBLE and,
     * when text is given, whose text equals it; text must be null unless the type is a TextView
     * kind, since the view is cast.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (view.getVisibility() == View.VISIBLE && type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Lets time pass as on a phone, with a blank camera frame every 100 ms while the preview runs,
     * follows the screen that opens next and tells what opens elsewhere.
     */
    private void pass(int seconds) throws Exception {
        // Ten ticks of 100 ms per second; wait 3 makes 30 ticks.
        for (int i = 0; i < seconds * 10; i++) {
            // Advances the main looper's clock by 100 ms and runs what fell due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives socket and audio threads the same time that the looper's clock
            // moved.
            Thread.sleep(100);
            // Only MainActivity has the camera preview; its camera is null while off.
            Camera camera = screen instanceof MainActivity ? ((CameraPreviewActivity) cameraPreview.get(screen)).camera : null;
            if (camera != null && shadowOf(camera).isPreviewing()) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // A frame of width times height times 3/2 bytes, the size of YUV 4:2:0; 640x480
                // gives 460800 zero bytes.
                shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
            }
            // getNextStartedActivity takes the intent off the queue, so each launch is handled
            // once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && new ComponentName(screen, MainActivity.class).equals(next.getComponent())) {
                // Built from the launching intent so MainActivity gets its extras; the old screen
                // is left as it is.
                controller = Robolectric.buildActivity(MainActivity.class, next).setup();
                screen = controller.get();
            } else if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                System.out.println("  opens: " + next.getAction() + " " + next.getData());
            }
        }
    }

    /** The texts that the view shows, buttons in brackets, and its pictures' ids and sizes. */
    private static String shown(View view) {
        String shown = "";
        // Pictures are listed only when visible, with an id and a bitmap, by resource entry name
        // and laid-out size.
        if (view.getVisibility() == View.VISIBLE && view.getId() != View.NO_ID && view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            shown = " (" + view.getResources().getResourceEntryName(view.getId()) + " " + view.getWidth() + "x" + view.getHeight() + ")";
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace("\n", " ");
            // Newlines become spaces to keep each screen on one line; clickable texts go in
            // brackets.
            shown = view.isClickable() ? " [" + text + "]" : " " + text;
        }
        // Children of a view that is not VISIBLE are skipped.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += shown(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }
}
