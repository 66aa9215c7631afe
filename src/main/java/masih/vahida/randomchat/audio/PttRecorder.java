/*
 * Captures microphone audio at 44100 Hz while the volatile recording flag is set and thins it to
 * MainActivity.audioSampleRate. It streams each chunk over a Socket.IO socket as a ptt event and
 * ends each talk with ptt-release. Each full read is downsampled, copied into sendBuffer, scanned
 * for a level that goes to MainActivity.audioLevel, then emitted. A failed read or a call to
 * errorListener stops the talk and tells MainActivity to stop. release frees the AudioRecord for
 * good.
 */
package masih.vahida.randomchat.audio;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import masih.vahida.randomchat.Main.MainActivity;

public final class PttRecorder implements Emitter.Listener, Runnable {
    /**
     * Written by other threads and polled by run; clearing it ends the inner read loop after the
     * current read.
     */
    public volatile boolean recording = false;
    public Thread thread;
    private Activity activity;
    private AudioRecord recorder;
    private byte[] readBuffer;
    private byte[] monoBuffer;
    private byte[] sendBuffer;
    private int sampleRate = 44100;
    private Socket socket;
    public String logTag = "AudioPttSend";
    /**
     * Registered on the ptt event while a talk runs, and passed as the last argument of each ptt
     * emit. When called, it ends the talk, sets networkBusyFlag, asks MainActivity to stop, and
     * sends ptt-release through stopSending.
     */
    Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            Log.i(logTag, "data send error");
            recording = false;
            try {
                // The MainActivity calls are wrapped so a failure there can't stop the unsubscribe
                // and the stopSending call below.
                MainActivity.networkBusyFlag = true;
                MainActivity.stopPttRecording();
            } catch (Exception ex) {
            }
            socket.off("ptt", errorListener);
            stopSending();
        }
    };

    public PttRecorder(Activity activity, Socket socket) {
        this.activity = activity;
        this.socket = socket;
        // Integer ratio of the capture rate to the send rate; for example, a send rate of 22050
        // gives 2, which keeps every second sample.
        int downsample = this.sampleRate / MainActivity.audioSampleRate;
        int minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        Log.i(this.logTag, "Recorder MinBufferSize=" + minBufferSize);
        int frameSize = ((this.sampleRate * 2) / 2) & 2147483646;
        Log.i(this.logTag, "Recorder FrameSize=" + frameSize);
        // The record buffer is four minimum buffers, and readBuffer matches it, so each read fills
        // one full buffer. The mono and send buffers are that size divided by the ratio: with a
        // 4096-byte minimum and a ratio of 2, 16384 bytes become 8192.
        int bufferSize = minBufferSize * 4;
        Log.i(this.logTag, "Recorder BufferSize=" + bufferSize);
        this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, this.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        this.readBuffer = new byte[bufferSize];
        bufferSize /= downsample;
        this.monoBuffer = new byte[bufferSize];
        this.sendBuffer = new byte[bufferSize];
    }

    private void computePeakLevel() {
        int x = 0;
        int lo = 0;
        int hi = 0;
        int peak = 0;
        // Reads little-endian 16-bit samples: the low byte is masked to 0..255 and the signed high
        // byte carries the sign, so bytes 0xC4 and 0x09 give 2304 + 196 = 2500.
        while (x < this.readBuffer.length) {
            lo = this.readBuffer[x] & 0xff;
            hi = this.readBuffer[x + 1];
            int val = (hi << 8) + lo;
            if (val > peak) {
                // Each new positive peak is scaled to 0..10 by dividing by 2700, so 13500 gives 5
                // and anything from 27000 up gives 10; negative samples never pass the starting
                // peak of 0.
                int scaled = val / 2700;
                if (scaled > 10) {
                    scaled = 10;
                }
                try {
                    // Rewritten only on a new peak, so audioLevel ends up holding the level of the
                    // buffer's highest positive sample.
                    MainActivity.audioLevel = scaled;
                } catch (Exception e) {
                }
                peak = val;
            }
            x += 2;
        }
    }

    private void downsample() {
        int downsample = this.sampleRate / MainActivity.audioSampleRate;
        int x = 0;
        int y = 0;
        // Keeps the first sample of each group of ratio samples: x advances ratio*2 bytes and y
        // two bytes, so with a ratio of 2, bytes 0, 1, 4 and 5 of readBuffer become bytes 0..3 of
        // monoBuffer.
        while (x < this.readBuffer.length) {
            this.monoBuffer[y] = this.readBuffer[x];
            this.monoBuffer[y + 1] = this.readBuffer[x + 1];
            y += 2;
            x += downsample * 2;
        }
    }

    private void copyToSendBuffer() {
        // sendBuffer, the array that is emitted, is filled only here, byte for byte from
        // monoBuffer.
        for (int x = 0; x < this.monoBuffer.length; x++) {
            this.sendBuffer[x] = this.monoBuffer[x];
        }
    }

    public final void stopSending() {
        // Reads the field into a local first, because run may set it to null as it exits.
        Thread thread = this.thread;
        if (thread != null) {
            thread.interrupt();
        }
        Log.i(this.logTag, "stopped");
        // Unlike release, this leaves the AudioRecord open and doesn't touch the recording flag.
        this.socket.emit("ptt-release");
        this.socket.off("ptt", this.errorListener);
    }

    public final void release() {
        Thread thread = this.thread;
        if (thread != null) {
            thread.interrupt();
        }
        this.recording = false;
        // After release the recorder can't be started again, so further talks need a new
        // PttRecorder.
        this.recorder.stop();
        this.recorder.release();
        Log.i(this.logTag, "released");
        this.socket.off("ptt", this.errorListener);
    }

    @Override
    public final void call(Object... args) {
    }

    @Override
    public final void run() {
        // Any exception thrown inside ends the loop, and with it the thread, without logging; the
        // finally block still runs.
        try {
            while (!Thread.interrupted()) {
                // Snapshot taken before the inner loop, so the stop step below can tell a talk
                // that just ended from an idle pass.
                boolean wasRecording = this.recording;
                if (wasRecording) {
                    this.recorder.startRecording();
                    Log.i(this.logTag, "record started" + this.recorder.getRecordingState());
                    this.socket.on("ptt", this.errorListener);
                }
                while (this.recording) {
                    if (this.recording) {
                        Log.i(this.logTag, "recording and sending");
                        // Blocking read of one full buffer; a result of zero or less takes the
                        // else branch.
                        int result = this.recorder.read(this.readBuffer, 0, this.readBuffer.length);
                        Log.i(this.logTag, "Read result=" + result);
                        if (result > 0) {
                            downsample();
                            copyToSendBuffer();
                            computePeakLevel();
                            // A chunk is dropped, not queued, if recording was cleared during the
                            // read or the socket is disconnected.
                            if (this.recording && this.socket.connected()) {
                                try {
                                    this.socket.emit("ptt", MainActivity.userToken, MainActivity.phoneId, MainActivity.partnerId, this.sendBuffer, this.errorListener);
                                    Log.i(this.logTag, "Recorded data sent");
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // A failed read ends the talk from this thread and sets
                            // recorderErrorFlag before asking MainActivity to stop.
                            this.recording = false;
                            this.recorder.stop();
                            this.socket.emit("ptt-release");
                            this.socket.off("ptt", this.errorListener);
                            try {
                                MainActivity.recorderErrorFlag = true;
                                MainActivity.stopPttRecording();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Runs once after each recording, not on the idle passes before the next one.
                if (wasRecording && !this.recording) {
                    Log.i(this.logTag, "record stopped");
                    this.recorder.stop();
                    this.socket.emit("ptt-release");
                    this.socket.off("ptt", this.errorListener);
                    try {
                        MainActivity.audioLevel = 0;
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Clears the field so stopSending and release do not interrupt a finished thread, unless
            // the next talk's thread already holds it.
            if (this.thread == Thread.currentThread()) {
                this.thread = null;
            }
        }
    }
}
