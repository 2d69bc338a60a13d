package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioRouteState {
    public final PlaybackClock callback;
    public AudioDeviceInfo device;
    public int deviceId;
    public int mode;
    public RoutePolicy policy;

    public AudioRouteState(PlaybackClock playbackClock) {
        this.callback = playbackClock;
        this.policy = RoutePolicy.DEFAULT;
        this.mode = 0;
        this.deviceId = -1;
    }

    public AudioRouteState(AudioRouteState audioRouteState) {
        this.callback = audioRouteState.callback;
        this.policy = audioRouteState.policy;
        this.device = audioRouteState.device;
        this.mode = audioRouteState.mode;
        this.deviceId = audioRouteState.deviceId;
    }
}
