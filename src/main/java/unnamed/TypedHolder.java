package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.R;

/**
 * The app's share of an R8-merged holder; its library cases are in unnamed/merged/TypedHolder.java,
 * out of the build. Kind 1 holds a reminder's alarm player, kind 9 keeps the splash screen while
 * the launch ad may still come.
 */
public final class TypedHolder implements EnabledCheck {
    public final byte kind;
    public Object value;

    public TypedHolder(byte kind, boolean ignored) {
        this.kind = kind;
    }

    public TypedHolder(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean isEnabled() {
        return ((MainActivity) value).adEligibleOnLaunch;
    }

    public void playAlarm(Context context) {
        MediaPlayer oldMp = (MediaPlayer) value;
        value = null;
        if (oldMp != null) {
            oldMp.release();
        }
        MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(), R.raw.alarm_01_retro_game_emergency);
        if (mp == null) {
            Log.w("AlarmSound", "Alarm sound couldn't be prepared on this phone");
        } else {
            mp.setOnCompletionListener(new PlaybackCompletionListener(this));
            mp.setOnErrorListener(new PlaybackErrorListener(this));
            value = mp;

            try {
                mp.start();
            } catch (IllegalStateException ex) {
                Log.w("AlarmSound", "Alarm sound couldn't start", ex);
                if (mp == value) {
                    value = null;
                }
                mp.release();
            }
        }
    }
}
