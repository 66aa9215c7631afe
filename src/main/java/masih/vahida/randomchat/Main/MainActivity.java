/*
 * Owns the socket.io connection and the shared call state, kept in static fields so the listener
 * and task classes of this package can reach them. onCreate binds views, builds the audio, camera
 * and recorder helpers around one socket, and registers button and socket handlers; only then does
 * it connect. callState moves from idle to searching on the chat button, to in-call on
 * "search-found" or an accepted call, and back to idle through endCall or cancelSearch. Socket
 * callbacks arrive off the UI thread, so handlers that touch views post to it through
 * runOnUiThread or uiHandler.
 */
package masih.vahida.randomchat.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import masih.vahida.randomchat.R;
import masih.vahida.randomchat.adapter.UserListAdapter;
import masih.vahida.randomchat.audio.AudioPlayer;
import masih.vahida.randomchat.audio.PttRecorder;
import masih.vahida.randomchat.camera.CameraPreviewActivity;
import masih.vahida.randomchat.session.LoginSession;
import masih.vahida.randomchat.textview.TextViewHiderA;
import masih.vahida.randomchat.textview.TextViewHiderB;
import masih.vahida.randomchat.textview.TextViewHiderC;
import masih.vahida.randomchat.textview.TextViewHiderD;
import masih.vahida.randomchat.textview.TextViewHiderE;
import masih.vahida.randomchat.textview.TextViewHiderF;

/**
 * Main screen: connects to the chat server, searches a random stranger and runs the call
 * (push-to-talk audio, video and text chat), the favorite users, reports and the menu.
 */
public class MainActivity extends Activity {
    public static String logTag = "Main Activity";
    /**
     * 0 idle, 1 searching, 2 in a call.
     */
    public static int callState = 0;
    /**
     * Created in onCreate; every emit assumes onCreate has already run.
     */
    public static Socket socket;
    /**
     * The device's Settings.Secure.ANDROID_ID, sent as this user's id in every emit.
     */
    public static String phoneId;
    /**
     * Set from the first argument of the server's "user-login" event.
     */
    public static String userToken;
    /**
     * Id of the current or last partner, which chat messages, call-end and favorite saving
     * address.
     */
    public static String partnerId;
    /**
     * Id the outgoing favorite call went to, kept so a cancel or a timeout withdraws that same
     * request.
     */
    public static String pendingCallTarget;
    /**
     * Holds "GLOBAL" or "LOCAL", as set by the search settings listeners.
     */
    public static String searchCategory = "GLOBAL";
    /**
     * Send rate of the push-to-talk audio: PttRecorder keeps one sample in four of its 44100.
     */
    public static int audioSampleRate = 11025;
    /**
     * Read every 50 ms by AudioLevelThread during a call and shown on audioLevelDisplay.
     */
    public static int audioLevel = 0;
    /**
     * Consumed by stopPttRecording, which clears it and posts the network-busy notice once.
     */
    public static boolean networkBusyFlag = false;
    /**
     * Consumed by stopPttRecording, which clears it and posts the recorder-error notice once.
     */
    public static boolean recorderErrorFlag = false;
    /**
     * The purchase check for saving favorites; there is no billing code that sets it.
     */
    public static boolean premiumUser = false;
    /**
     * Static so the static showUserVideo can reach it; reassigned by each onCreate.
     */
    public static ImageView userVideoView;
    public static TextView generalText;
    public static ProgressBar audioLevelDisplay;
    static PttRecorder pttRecorder;
    /**
     * playSound needs onCreate to have created this first.
     */
    private static ToneGenerator toneGenerator;
    /**
     * Bound to the main looper, so static methods can post UI work from socket or other worker
     * threads.
     */
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    RelativeLayout mainLayout;
    RelativeLayout parentLayout;
    Button chatButton;
    Button favoriteListButton;
    Button pttButton;
    Button menuButton;
    ToggleButton cameraToggle;
    Button favoriteButton;
    Button callEndButton;
    Button reportButton;
    TextView connectionStatus;
    TextView searchGroup;
    TextView generalStatus;
    ScrollView chatScroll;
    TextView chatText;
    EditText chatEdit;
    Button sendButton;
    CameraPreviewActivity cameraPreview;
    AudioPlayer audioPlayer;
    Thread pttThread;
    /**
     * volatile because AudioLevelThread reads it on its own thread. Clearing it ends that thread's
     * loop within about 50 ms.
     */
    volatile boolean videoOn = false;
    /**
     * True when partnerId is already among the favorites, which makes the favorite button do
     * nothing.
     */
    boolean favoriteSaved = false;
    /**
     * Entries are "<id>:\n\n:<name>" strings, loaded from and saved back to LoginSession.
     */
    ArrayList<String> favoriteList;
    ProgressDialog progressDialog;
    ProgressDialog callRequestProgressDialog;
    AlertDialog alertDialog;
    /**
     * Gives a search 30 s. onTick is empty because only expiry matters.
     */
    CountDownTimer searchTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // On expiry the search dialog closes, the server is told the search is cancelled, and
            // the timeout notice is shown on the UI thread.
            progressDialog.dismiss();
            cancelSearch();
            runOnUiThread(new SearchTimeoutNoticeTask());
        }
    };
    /**
     * Gives an outgoing favorite call 30 s to be answered. CallRequestDialogTask starts this timer
     * and any response cancels it.
     */
    CountDownTimer callRequestTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // On expiry the waiting dialog closes and the request is withdrawn, just as a manual
            // cancel does.
            callRequestProgressDialog.dismiss();
            cancelCallRequest(pendingCallTarget);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.mainLayout);
        parentLayout = findViewById(R.id.parentLayout);
        chatButton = findViewById(R.id.chatButton);
        favoriteListButton = findViewById(R.id.favoriteListButton);
        pttButton = findViewById(R.id.pttButton);
        menuButton = findViewById(R.id.menuButton);
        cameraToggle = findViewById(R.id.cameraToggle);
        favoriteButton = findViewById(R.id.favoriteButton);
        callEndButton = findViewById(R.id.callEndButton);
        reportButton = findViewById(R.id.reportButton);
        connectionStatus = findViewById(R.id.connectionStatus);
        userVideoView = findViewById(R.id.userVideoView);
        searchGroup = findViewById(R.id.searchGroup);
        generalText = findViewById(R.id.generalText);
        audioLevelDisplay = findViewById(R.id.audioLevelDisplay);
        generalStatus = findViewById(R.id.generalStatus);
        chatScroll = findViewById(R.id.chatScroll);
        chatText = findViewById(R.id.chatText);
        chatEdit = findViewById(R.id.chatEdit);
        sendButton = findViewById(R.id.sendButton);
        // Each notice view gets its hider as a static instance, so tasks such as
        // CallEndedNoticeTask can reach it without the activity.
        TextViewHiderA.instance = new TextViewHiderA(findViewById(R.id.noticeA));
        TextViewHiderB.instance = new TextViewHiderB(findViewById(R.id.noticeB));
        TextViewHiderC.instance = new TextViewHiderC(findViewById(R.id.noticeC));
        TextViewHiderD.instance = new TextViewHiderD(findViewById(R.id.noticeD));
        TextViewHiderE.instance = new TextViewHiderE(findViewById(R.id.noticeE));
        TextViewHiderF.instance = new TextViewHiderF(findViewById(R.id.noticeF));
        // Scales the views once the first layout pass has measured the screen.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutScaleListener(this));
        // Loaded here so the list exists before any favorite handler or startCall reads it.
        favoriteList = LoginSession.getInstance(this).getMembers();
        updateSearchCategory();
        // Volume 80 out of 100 on the music stream.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        // Plays received audio at the same 11025 Hz rate the recorder sends.
        audioPlayer = new AudioPlayer(audioSampleRate);
        phoneId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            socket = IO.socket(getString(R.string.SERVER_URL));
        } catch (URISyntaxException e) {
            // A malformed server URL is rethrown unchecked, crashing startup instead of leaving
            // socket null.
            throw new IllegalStateException(e);
        }
        // The recorder and camera get the socket so they can send audio and frames themselves.
        pttRecorder = new PttRecorder(this, socket);
        cameraPreview = new CameraPreviewActivity(findViewById(R.id.localVideoView), this, socket, findViewById(R.id.cameraSurface));
        setButtonListeners();
        // Handlers are registered before connect so the EVENT_CONNECT login cannot be missed.
        setSocketListeners();
        socket.connect();
    }

    private void setButtonListeners() {
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the search, asks the server to start matching and shows the search dialog
                // through SearchDialogTask.
                callState = 1;
                generalStatus.setText("Searching");
                socket.emit("search-start", phoneId);
                runOnUiThread(new SearchDialogTask(MainActivity.this));
            }
        });
        callEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server is told first; the local reset does not wait for any reply.
                socket.emit("call-end", phoneId, partnerId);
                endCall();
            }
        });
        pttButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Each talk runs on a thread of its own, which stopSending ends.
                    pttRecorder.recording = true;
                    // Each press creates a fresh Thread around the same PttRecorder instance and
                    // also stores it on the recorder.
                    pttThread = new Thread(pttRecorder);
                    pttRecorder.thread = pttThread;
                    pttThread.start();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopPttRecording();
                }
                // Returning false leaves the event unconsumed, so the button still gets its normal
                // pressed-state handling.
                return false;
            }
        });
        cameraToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // If no camera opens, startCamera unchecks the toggle again.
                if (isChecked) {
                    startCamera();
                } else {
                    releaseCamera();
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input sends nothing, and the text that is sent is
                // trimmed.
                String text = chatEdit.getText().toString().trim();
                if (!text.isEmpty()) {
                    socket.emit("chat-message", phoneId, partnerId, text);
                    appendChat("You: " + text);
                    chatEdit.setText("");
                }
            }
        });
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while the current partner is already a favorite.
                if (!favoriteSaved) {
                    showFavoriteDialog();
                }
            }
        });
        favoriteListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is answered locally. Otherwise only the ids go to the server, in
                // favoriteList order, and the reply opens the list through showFavoriteList.
                if (favoriteList.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Your favorite list is empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONArray ids = new JSONArray();
                for (String favorite : favoriteList) {
                    // split(...)[0] is the id part of "<id>:\n\n:<name>".
                    ids.put(favorite.split(":\n\n:")[0]);
                }
                socket.emit("user-status-request", phoneId, ids);
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] texts = new String[10];
                new AlertDialog.Builder(MainActivity.this).setTitle("Report").setIcon(R.drawable.police)
                        .setMessage("Do you want to report this user?")
                        .setPositiveButton("Report", new ReportButtonListener(MainActivity.this, texts))
                        .setNegativeButton("Cancel", new ReportCancelButtonListener(MainActivity.this))
                        .setOnCancelListener(new ReportDialogCancelListener(MainActivity.this)).show();
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MainActivity.this).setTitle("Menu")
                        .setItems(new String[]{"Search settings", "Privacy Policy"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item index 0 opens search settings; any other index opens the
                                // privacy policy.
                                if (which == 0) {
                                    showSearchSettings();
                                } else {
                                    showPrivacyPolicy();
                                }
                            }
                        }).show();
            }
        });
    }

    private void setSocketListeners() {
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Logs in on each connect event, including reconnects, with this device's phoneId.
                socket.emit("user-login", phoneId);
                showConnectionStatus("Connected");
            }
        });
        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                showConnectionStatus("Disconnected");
            }
        });
        socket.on("user-login", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // args[0] is the token string.
                userToken = (String) args[0];
                LoginSession.getInstance(MainActivity.this).setLoggedIn(true);
            }
        });
        socket.on("search-found", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Runs on the UI thread because it dismisses dialogs and changes views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        partnerId = (String) args[0];
                        callState = 2;
                        // The 30 s timeout is cancelled before it can cancel the search that just
                        // succeeded.
                        searchTimer.cancel();
                        progressDialog.dismiss();
                        startCall();
                    }
                });
            }
        });
        socket.on("call-end", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ignored unless a call is active, so a call-end arriving after a local
                        // hang-up (callState already 0) shows no notice.
                        if (callState == 2) {
                            endCall();
                            // Run directly because this is already the UI thread.
                            new CallEndedNoticeTask().run();
                        }
                    }
                });
            }
        });
        socket.on("chat-message", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // args[1] is the message text; the sender in args[0] is not shown.
                        appendChat("Stranger: " + args[1]);
                    }
                });
            }
        });
        // The server relays the partner's audio on "ptt" as (sender, bytes); a reply without
        // bytes is meant for PttRecorder.
        socket.on("ptt", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length > 1 && args[1] instanceof byte[]) {
                    byte[] audio = (byte[]) args[1];
                    // PCM bytes go straight into the AudioTrack, and playback restarts on the
                    // first chunk after a pause.
                    if (audioPlayer.track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        audioPlayer.track.play();
                    }
                    audioPlayer.track.write(audio, 0, audio.length);
                    // The stranger-talking notice is posted for every chunk received.
                    runOnUiThread(new StrangerTalkingNoticeTask());
                }
            }
        });
        socket.on("ptt-release", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pausing stops playback when the partner releases the talk button.
                audioPlayer.pause();
            }
        });
        socket.on("ptt-video", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // args[1] is a JPEG frame. decodeByteArray returns null on undecodable data, which
                // clears the view.
                byte[] jpeg = (byte[]) args[1];
                showUserVideo(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
            }
        });
        socket.on("user-status-response", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // args[0] holds one status per requested id, in favoriteList order.
                        showFavoriteList((JSONArray) args[0]);
                    }
                });
            }
        });
        socket.on("user-call-request", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // args[1] true is a new request from args[0], which shows the dialog and rings
                // tone 3. False means the caller withdrew, so any open call dialog closes.
                if ((Boolean) args[1]) {
                    String[] texts = {"Call", "Somebody who saved you as a favorite wants to chat with you.", "Accept", "Reject"};
                    runOnUiThread(new IncomingCallDialogTask(MainActivity.this, texts, (String) args[0]));
                    playSound(3);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeAlert();
                        }
                    });
                }
            }
        });
        socket.on("user-call-response", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any response stops the 30 s timer and closes the waiting dialog before
                        // args[1] decides the outcome.
                        callRequestTimer.cancel();
                        callRequestProgressDialog.dismiss();
                        if ((Boolean) args[1]) {
                            partnerId = (String) args[0];
                            startCall();
                        } else {
                            Toast.makeText(MainActivity.this, "The user did not answer your call", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        socket.on("popup-page", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The seven string arguments are passed in order to PopupPageTask.
                runOnUiThread(new PopupPageTask(MainActivity.this, (String) args[0], (String) args[1], (String) args[2], (String) args[3], (String) args[4], (String) args[5], (String) args[6]));
            }
        });
    }

    private void showConnectionStatus(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connectionStatus.setText(status);
            }
        });
    }

    /**
     * Shows the in-call controls, starts the level meter and sets the favorite button's look for
     * partnerId.
     */
    final void startCall() {
        callState = 2;
        favoriteSaved = false;
        // Every entry is scanned without a break, so a duplicate id still just leaves the flag
        // true.
        for (String favorite : favoriteList) {
            if (favorite.split(":\n\n:")[0].equals(partnerId)) {
                favoriteSaved = true;
            }
        }
        // Red heart when the partner is already saved, the default button look otherwise.
        favoriteButton.setBackgroundResource(favoriteSaved ? R.drawable.favorite_button_red : android.R.drawable.btn_default);
        showCallControls(true);
        chatText.setText("");
        generalStatus.setText("In a call");
        // Set before the thread starts so its while loop does not exit immediately.
        videoOn = true;
        new AudioLevelThread(this).start();
        playSound(1);
    }

    /**
     * Back to idle after either side ended the call.
     */
    final void endCall() {
        callState = 0;
        // Clearing videoOn stops AudioLevelThread.
        videoOn = false;
        stopPttRecording();
        // When the toggle was checked, unchecking it fires its listener, which releases the
        // camera.
        cameraToggle.setChecked(false);
        audioPlayer.pause();
        userVideoView.setImageBitmap(null);
        showCallControls(false);
        generalStatus.setText("");
        playSound(2);
    }

    /**
     * The call controls and the idle controls are opposites: one set is visible while the other is
     * GONE.
     */
    private void showCallControls(boolean inCall) {
        for (View view : new View[]{callEndButton, reportButton, favoriteButton, pttButton, cameraToggle, chatScroll, chatEdit, sendButton, userVideoView, generalText, audioLevelDisplay}) {
            view.setVisibility(inCall ? View.VISIBLE : View.GONE);
        }
        for (View view : new View[]{chatButton, favoriteListButton, searchGroup}) {
            view.setVisibility(inCall ? View.GONE : View.VISIBLE);
        }
    }

    private void appendChat(String line) {
        chatText.append(line + "\n");
        // Keeps the newest line in view.
        chatScroll.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Tells the server and returns to idle; called by the search timeout.
     */
    final void cancelSearch() {
        searchTimer.cancel();
        socket.emit("search-cancel", phoneId);
        callState = 0;
        generalStatus.setText("");
    }

    final void updateSearchCategory() {
        searchGroup.setText("Search: " + searchCategory);
    }

    /**
     * Sends the same event as a request, with false as the last argument to mark a withdrawal.
     */
    final void cancelCallRequest(String target) {
        callRequestTimer.cancel();
        socket.emit("user-call-request", phoneId, target, false);
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    final void closeAlert() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Ends a push-to-talk turn and tells the user why it ended early, if it did.
     */
    public static void stopPttRecording() {
        // recording is cleared before stopSending. The flags are checked afterwards, so each
        // early-end notice is posted once and then reset.
        pttRecorder.recording = false;
        pttRecorder.stopSending();
        if (networkBusyFlag) {
            networkBusyFlag = false;
            uiHandler.post(new NetworkBusyNoticeTask());
        }
        if (recorderErrorFlag) {
            recorderErrorFlag = false;
            uiHandler.post(new RecorderErrorNoticeTask());
        }
    }

    final void setAudioLevel(int level) {
        audioLevelDisplay.setProgress(level);
    }

    /**
     * Shows the partner's video frame; null clears it.
     */
    public static void showUserVideo(final Bitmap bitmap) {
        // Posted to the main looper because frames arrive on socket threads.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                userVideoView.setImageBitmap(bitmap);
            }
        });
    }

    private void startCamera() {
        // If openCamera leaves camera null, the toggle is reset and no preview starts.
        cameraPreview.openCamera();
        if (cameraPreview.camera == null) {
            cameraToggle.setChecked(false);
            return;
        }
        try {
            cameraPreview.camera.setPreviewDisplay(cameraPreview.surfaceHolder);
        } catch (IOException e) {
            // frames still arrive through the preview callback
        }
        // Each preview frame is delivered to cameraPreview.
        cameraPreview.camera.setPreviewCallback(cameraPreview);
        cameraPreview.camera.startPreview();
    }

    final void releaseCamera() {
        cameraPreview.releaseCamera();
        // Hides the local preview view after the camera is released.
        findViewById(R.id.localVideoView).setVisibility(View.GONE);
    }

    /**
     * Plays the tone of a sound: 1 call started, 2 call ended, 3 call request, 6 search cancelled.
     */
    public static void playSound(int sound) {
        // Offsets from TONE_DTMF_0, so sound 3 plays TONE_DTMF_3 for 150 ms.
        toneGenerator.startTone(ToneGenerator.TONE_DTMF_0 + sound, 150);
    }

    final void vibrate(int milliseconds) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    final void openUrl(String url) {
        try {
            // ACTION_VIEW lets the system pick an app for the URL. With no such app the toast is
            // shown instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to open the link", Toast.LENGTH_LONG).show();
        }
    }

    private void showFavoriteDialog() {
        EditText nameInput = new EditText(this);
        nameInput.setHint("Name");
        Button saveButton = new Button(this);
        saveButton.setText("Save");
        Button cancelButton = new Button(this);
        cancelButton.setText("Cancel");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(nameInput);
        layout.addView(saveButton);
        layout.addView(cancelButton);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Favorite List").setIcon(R.drawable.red_heart).setView(layout).create();
        // Slots 0 and 1 hold the two validation messages; FavoriteSaveListener later reuses slots
        // 0 and 2 for its success notice.
        String[] texts = new String[10];
        texts[0] = "Please enter a name";
        texts[1] = "Name cant be more than 20 characters";
        // Plain buttons instead of dialog buttons keep the dialog open when validation fails.
        saveButton.setOnClickListener(new FavoriteSaveListener(this, nameInput, texts, dialog));
        cancelButton.setOnClickListener(new FavoriteCancelListener(this, dialog));
        dialog.show();
    }

    final void showSubscriptionDialog() {
        new AlertDialog.Builder(this).setTitle("Premium").setIcon(R.drawable.red_heart)
                .setMessage("Saving favorite users is for premium users only.")
                .setPositiveButton("OK", new SubscriptionOkListener(this)).show();
    }

    private void showFavoriteList(JSONArray states) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> statuses = new ArrayList<>();
        // Index i pairs favoriteList entry i with status i. optInt gives 0 (offline) when the
        // reply has fewer entries.
        for (int i = 0; i < favoriteList.size(); i++) {
            names.add(favoriteList.get(i).split(":\n\n:")[1]);
            statuses.add(states.optInt(i));
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new UserListAdapter(this, names, statuses));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Favorite List").setIcon(R.drawable.red_heart).setView(listView).create();
        // Both listeners share names and statuses, indexed by row position.
        listView.setOnItemClickListener(new FavoriteClickListener(this, statuses, names, dialog));
        listView.setOnItemLongClickListener(new FavoriteLongClickListener(this, names, dialog));
        dialog.show();
    }

    private void showSearchSettings() {
        CheckBox globalBox = new CheckBox(this);
        globalBox.setText("GLOBAL");
        // The initial state mirrors searchCategory, and the two listeners keep exactly one box
        // checked.
        globalBox.setChecked(searchCategory.equals("GLOBAL"));
        CheckBox localBox = new CheckBox(this);
        localBox.setText("LOCAL");
        localBox.setChecked(searchCategory.equals("LOCAL"));
        globalBox.setOnClickListener(new GlobalCategoryListener(this, localBox, globalBox));
        localBox.setOnClickListener(new LocalCategoryListener(this, globalBox, localBox));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(globalBox);
        layout.addView(localBox);
        // The null OK listener just closes the dialog, because category changes are already
        // applied.
        new AlertDialog.Builder(this).setTitle("Search settings").setView(layout).setPositiveButton("OK", null).show();
    }

    private void showPrivacyPolicy() {
        String[] labels = new String[10];
        labels[0] = "Privacy Policy / Terms of use";
        labels[1] = "Agree";
        labels[2] = "Decline";
        View dialogView = getLayoutInflater().inflate(R.layout.activity_privacy_policy, null);
        // Not cancelable, so only the two buttons close it.
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).setView(dialogView).setTitle(labels[0]).create();
        dialog.show();
        Button agreeButton = dialogView.findViewById(R.id.Privacy_Policy_Accept_Button);
        Button declineButton = dialogView.findViewById(R.id.Privacy_Policy_Deny_Button);
        TextView privacyPolicyText = dialogView.findViewById(R.id.Privacy_Policy_Text);
        agreeButton.setText(labels[1]);
        declineButton.setText(labels[2]);
        try {
            InputStream is = new ZeroInputStream(this);
            is = getResources().openRawResource(R.raw.privacy_policy_en);
            // available() is taken as the full resource size, which is then read in one call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded with the platform default charset.
            privacyPolicyText.setText(new String(buffer));
        } catch (IOException ex) {
        }
        agreeButton.setOnClickListener(new PrivacyAgreeListener(this, dialog));
        declineButton.setOnClickListener(new PrivacyDeclineListener(this, labels));
    }

    @Override
    protected void onDestroy() {
        // The level thread and both timers are stopped first; then the media is released, the
        // socket disconnected and every socket listener removed.
        videoOn = false;
        searchTimer.cancel();
        callRequestTimer.cancel();
        cameraPreview.releaseCamera();
        pttRecorder.release();
        audioPlayer.track.release();
        toneGenerator.release();
        socket.disconnect();
        // off() with no arguments removes all handlers from this socket.
        socket.off();
        super.onDestroy();
    }
}
