package masih.vahida.randomchat.audio;

import android.media.AudioTrack;

/**
 * Wraps an AudioTrack; the buffer is five times the minimum, which absorbs jitter in incoming
 * audio chunks.
 */
public final class AudioPlayer {
    public AudioTrack track;

    public AudioPlayer(int sampleRate) {
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, 4, 2);
        this.track = new AudioTrack(3, sampleRate, 4, 2, bufferSize * 5, 1);
    }

    public final void pause() {
        AudioTrack track = this.track;
        // Play state 3 is playing; pausing any other state is skipped.
        if (track != null && track.getPlayState() == 3) {
            this.track.pause();
        }
    }
}
