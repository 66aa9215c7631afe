/*
 * Plays streamed 16-bit mono PCM on the music stream at the caller's sample rate, and exposes the
 * AudioTrack publicly so callers write to it and control it themselves.
 */
package masih.vahida.randomchat.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public final class AudioPlayer {
    public AudioTrack track;

    public AudioPlayer(int sampleRate) {
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Five times the platform minimum lets more written audio queue before playback.
        this.track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 5, AudioTrack.MODE_STREAM);
    }

    public final void pause() {
        // Pausing any state other than playing is skipped.
        if (this.track != null && this.track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            this.track.pause();
        }
    }
}
