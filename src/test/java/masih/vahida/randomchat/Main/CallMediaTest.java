/*
 * Tests MainActivity's in-call media against a paired Phone. It covers talk-button audio going out
 * and partner audio being played, the notices and state left when talking is refused or the
 * microphone fails, camera frames sent at a reduced rate with partner pictures shown, and chat
 * lines both ways. microphoneGives replaces the microphone with a fixed sample pattern, which the
 * @After method clears; touch sends bare down and up events. Each test logs in, pairs, then drives
 * touches, camera callbacks or partner emits and waits for the effect on the other side.
 */
package masih.vahida.randomchat.Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import masih.vahida.randomchat.AppTest;
import masih.vahida.randomchat.R;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

public class CallMediaTest extends AppTest {
    @After
    public void clearMicrophone() {
        // Clears the pattern source so no later test hears it.
        ShadowAudioRecord.clearSource();
    }

    /** The microphone gives 16-bit little-endian samples in fours: 27024 (0x6990), then three of 257. */
    private static void microphoneGives(final boolean working) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Bytes 0x90 0x69 01 01 01 01 01 01 repeat every eight, so only the first
                    // sample of each four differs from the others.
                    data[offset + i] = (byte) (i % 8 == 0 ? 0x90 : i % 8 == 1 ? 0x69 : 1);
                }
                try {
                    // Each read takes 20 ms, pacing the recorder loop.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // A non-working microphone fills the buffer yet reports 0 bytes read.
                return working ? size : 0;
            }
        });
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void talkButtonSendsDownsampledAudioAndThePartnersIsPlayed() throws Exception {
        microphoneGives(true);
        MainActivity app = startApp("app");
        Phone partner = pairWith(app, "partner");
        touch(app.pttButton, MotionEvent.ACTION_DOWN);
        waitFor(() -> partner.got("ptt"));
        // The audio is the ptt event's second argument.
        byte[] chunk = (byte[]) partner.last("ptt")[1];
        assertTrue(chunk.length > 0);
        // Each two-byte sample sent is 0x6990, so the chunk kept only the first sample of every
        // four.
        for (int i = 0; i < chunk.length; i += 2) {
            assertEquals((byte) 0x90, chunk[i]);
            // 0x90 needs the byte cast because it reads -112 as a byte, while 0x69 (105) compares
            // equal as an int.
            assertEquals(0x69, chunk[i + 1]);
        }
        // The level display goes to 10 while talking and back to 0 once released.
        waitFor(() -> MainActivity.audioLevelDisplay.getProgress() == 10);
        touch(app.pttButton, MotionEvent.ACTION_UP);
        waitFor(() -> partner.got("ptt-release") && MainActivity.audioLevelDisplay.getProgress() == 0);

        List<byte[]> played = new CopyOnWriteArrayList<>();
        // Collects every buffer any AudioTrack writes.
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> played.add(audio));
        // Sent as the partner, with its token, its id, the app's id and four audio bytes.
        partner.socket.emit("ptt", partner.token, "partner", "app", new byte[]{1, 2, 3, 4});
        waitFor(() -> !played.isEmpty());
        // The four bytes are played as they came.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, played.get(0));
        // noticeE is visible once partner audio arrives.
        assertEquals(View.VISIBLE, app.findViewById(R.id.noticeE).getVisibility());
    }

    @Test
    public void busyAnswerStopsTheTalkWithItsNotice() throws Exception {
        microphoneGives(true);
        MainActivity app = startApp("app");
        Phone partner = pairWith(app, "partner");
        // The partner talks first, so the app's line is taken.
        partner.socket.emit("ptt", partner.token, "partner", "app", new byte[]{1, 2});
        waitFor(() -> app.findViewById(R.id.noticeE).getVisibility() == View.VISIBLE);
        touch(app.pttButton, MotionEvent.ACTION_DOWN);
        // Pressing while the partner talks shows noticeA and starts nothing: no recording, no flag
        // set, no ptt sent.
        waitFor(() -> app.findViewById(R.id.noticeA).getVisibility() == View.VISIBLE);
        assertFalse(MainActivity.pttRecorder.recording);
        assertFalse(MainActivity.networkBusyFlag);
        assertFalse(partner.got("ptt"));
        // ptt-release with no arguments frees the line; settle gives it time, since nothing
        // answers.
        partner.socket.emit("ptt-release");
        settle();
        touch(app.pttButton, MotionEvent.ACTION_DOWN);
        // Once the line is free, the same press sends audio.
        waitFor(() -> partner.got("ptt"));
    }

    @Test
    public void failedMicrophoneReadStopsTheTalkWithItsNotice() throws Exception {
        microphoneGives(false);
        MainActivity app = startApp("app");
        Phone partner = pairWith(app, "partner");
        touch(app.pttButton, MotionEvent.ACTION_DOWN);
        // A read of 0 bytes shows noticeB and stops the recording.
        waitFor(() -> app.findViewById(R.id.noticeB).getVisibility() == View.VISIBLE);
        assertFalse(MainActivity.pttRecorder.recording);
        assertFalse(MainActivity.recorderErrorFlag);
        // settle gives any stray ptt time to reach the partner before the check that none did.
        settle();
        assertFalse(partner.got("ptt"));
    }

    @Test
    public void cameraSendsEveryThirdFrameAndShowsThePartners() throws Exception {
        MainActivity app = startApp("app");
        Phone partner = pairWith(app, "partner");
        // Checking the toggle opens the camera, so cameraPreview.camera is set.
        app.cameraToggle.setChecked(true);
        Camera camera = app.cameraPreview.camera;
        assertNotNull(camera);
        for (int frame = 0; frame < 3; frame++) {
            // 640x480 YUV 4:2:0 frames, 460800 bytes each.
            shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        }
        waitFor(() -> partner.got("ptt-video"));
        settle();
        // Exactly one of three frames was sent; settle comes first, so a late second frame would
        // also be counted.
        assertEquals(1, partner.received.get("ptt-video").size());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A black 4x3 JPEG as the partner's picture.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        partner.socket.emit("ptt-video", partner.token, "partner", "app", jpeg.toByteArray());
        waitFor(() -> MainActivity.userVideoView.getDrawable() != null);
        // A width of 4 shows the drawable was decoded from the picture sent.
        assertEquals(4, MainActivity.userVideoView.getDrawable().getIntrinsicWidth());
        app.cameraToggle.setChecked(false);
        // Unchecking releases the camera and clears the field.
        assertNull(app.cameraPreview.camera);
    }

    @Test
    public void chatLinesGoBothWays() throws Exception {
        MainActivity app = startApp("app");
        Phone partner = pairWith(app, "partner");
        // Pressing send with the field empty sends nothing, as the first chat-message the partner
        // gets holds hello.
        app.sendButton.performClick();
        app.chatEdit.setText("hello");
        app.sendButton.performClick();
        waitFor(() -> partner.got("chat-message"));
        // The message arrives as the sender's id and the text.
        assertArrayEquals(new Object[]{"app", "hello"}, partner.received.get("chat-message").get(0));
        partner.socket.emit("chat-message", "partner", "app", "hi there");
        // The transcript labels the app's own lines You: and the partner's Stranger:, each ending
        // in a newline.
        waitFor(() -> app.chatText.getText().toString().equals("You: hello\nStranger: hi there\n"));
    }
}
