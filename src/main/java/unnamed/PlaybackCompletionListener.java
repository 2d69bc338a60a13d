package unnamed;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final TypedHolder owner;

    public PlaybackCompletionListener(TypedHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaPlayer == owner.value) {
            owner.value = null;
        }
        mediaPlayer.release();
    }
}
