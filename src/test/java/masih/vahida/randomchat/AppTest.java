/*
 * Base for Robolectric tests that run MainActivity against a Node chat server, started as a child
 * process, and against Phones, separate socket.io clients playing other users. The server starts
 * lazily, at most once per test, through startApp or phone. @Before clears MainActivity's and
 * LoginSession's static state, and @After destroys the activity, disconnects each Phone and kills
 * the server, in that order. Socket replies arrive on other threads, so tests wait with waitFor,
 * which runs queued main-looper work and polls a condition, or with settle when nothing answers.
 */
package masih.vahida.randomchat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.socket.client.IO;
import io.socket.client.Socket;
import masih.vahida.randomchat.Main.MainActivity;
import masih.vahida.randomchat.session.LoginSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app's MainActivity against the chat server stand-in (stubs/server) on the port of the
 * app's SERVER_URL setting; the other phone is a socket.io client of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The server process, or null when none runs; startServerOnce starts one on first need.
     */
    private Process server;
    private ActivityController<MainActivity> app;
    /**
     * Every Phone made in the current test, disconnected afterwards.
     */
    private final List<Phone> phones = new ArrayList<>();

    @Before
    public void resetApp() {
        // Static fields outlive a test in the same JVM; if left set, a previous token would make
        // startApp's wait pass at once.
        LoginSession.instance = null;
        MainActivity.userToken = null;
        MainActivity.partnerId = null;
        MainActivity.callState = 0;
        MainActivity.searchCategory = "GLOBAL";
        MainActivity.premiumUser = false;
    }

    @After
    public void stopAll() throws Exception {
        if (app != null) {
            // The activity goes first, while the server is still up, then the sockets, then the
            // server.
            app.pause().stop().destroy();
            app = null;
        }
        for (Phone phone : phones) {
            phone.socket.disconnect();
        }
        phones.clear();
        if (server != null) {
            server.destroy();
            // Waiting for the exit frees the port before another test starts a server on it.
            server.waitFor();
            server = null;
        }
    }

    protected static String serverUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.SERVER_URL);
    }

    protected void startServer(String... options) throws Exception {
        // The port is taken from SERVER_URL, so a URL with port 3000 gives --port 3000; getPort
        // gives -1 for a URL without one. Options follow as extra arguments.
        List<String> command = new ArrayList<>(Arrays.asList("node", "stubs/server/server.js", "--port", String.valueOf(URI.create(serverUrl()).getPort())));
        command.addAll(Arrays.asList(options));
        server = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Blocks for the server's first line of output, with stderr merged; it is null if the
        // server exits first, and the test fails unless the line says listening.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue(line, line != null && line.contains("listening"));
    }

    /** Starts the app on a phone with this ANDROID_ID, once it has logged in. */
    protected MainActivity startApp(String phoneId) throws Exception {
        startServerOnce();
        // Set before the activity is built, so the id is in place from its creation.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, phoneId);
        app = Robolectric.buildActivity(MainActivity.class).setup();
        // A user token marks the login as done.
        waitFor(() -> MainActivity.userToken != null);
        return app.get();
    }

    private void startServerOnce() throws Exception {
        if (server == null) {
            startServer();
        }
    }

    protected Phone phone(String phoneId) throws Exception {
        startServerOnce();
        Phone phone = new Phone(phoneId);
        phones.add(phone);
        // Ready once the server has answered user-login with a token.
        waitFor(() -> phone.token != null);
        return phone;
    }

    /** Pairs the app, searching with its chat button, with a new phone. */
    protected Phone pairWith(MainActivity activity, String phoneId) throws Exception {
        Phone phone = phone(phoneId);
        // The app's search starts before the phone's.
        activity.findViewById(R.id.chatButton).performClick();
        phone.socket.emit("search-start", phoneId);
        // Pairing counts as done when callState reaches 2 and the phone has got search-found.
        waitFor(() -> MainActivity.callState == 2 && phone.got("search-found"));
        return phone;
    }

    /** Runs the UI thread until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Deadline of 10000 ms of real time from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs main-looper work queued from other threads before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" once the deadline passes; the condition is checked after
            // every idle up to then.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // 20 ms between rounds lets socket threads run.
            Thread.sleep(20);
        }
    }

    /** Gives the server time to take what was just sent, where no answer tells that it has. */
    protected static void settle() throws InterruptedException {
        // A fixed 300 ms real wait, then queued main-looper work runs; it gives time but no proof
        // of arrival.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The other phone: a socket.io client that logs in and keeps what the server sends it. */
    protected static final class Phone {
        public final Socket socket;
        /**
         * Volatile because the socket thread writes it and the test thread reads it.
         */
        public volatile String token;
        /**
         * Maps each event name to every args array received, in arrival order; concurrent types
         * because socket threads add while the test reads.
         */
        public final Map<String, List<Object[]>> received = new ConcurrentHashMap<>();

        Phone(String id) throws Exception {
            IO.Options options = new IO.Options();
            // forceNew gives each Phone its own connection instead of a shared one.
            options.forceNew = true;
            socket = IO.socket(serverUrl(), options);
            socket.on("user-login", args -> token = (String) args[0]);
            for (String event : new String[]{"search-found", "call-end", "chat-message", "ptt", "ptt-release", "ptt-video", "user-status-response", "user-call-request", "user-call-response"}) {
                // Only the events listed here are recorded; one list is made per event on its
                // first arrival.
                socket.on(event, args -> received.computeIfAbsent(event, key -> new CopyOnWriteArrayList<>()).add(args));
            }
            // Logs in with its id on every connect, reconnects included.
            socket.on(Socket.EVENT_CONNECT, args -> socket.emit("user-login", id));
            socket.connect();
        }

        public boolean got(String event) {
            // True once the event has arrived at least once.
            return received.containsKey(event);
        }

        public Object[] last(String event) {
            List<Object[]> all = received.get(event);
            // Call only after got(event) is true; otherwise all is null.
            return all.get(all.size() - 1);
        }
    }
}
