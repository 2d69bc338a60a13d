package unnamed;

import android.media.MediaPlayer;

/** A player that fails is released and no longer held. */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final TypedHolder owner;

    public PlaybackErrorListener(TypedHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (mediaPlayer == owner.value) {
            owner.value = null;
        }
        mediaPlayer.release();
        return true;
    }
}
