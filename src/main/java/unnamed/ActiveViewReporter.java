package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveViewReporter implements ActiveViewListener {
    public final ActiveViewState activeViewState;
    public final Clock clock;
    public final Executor executor;
    public boolean isActive = false;
    public final ActiveViewJsonBuilder jsonBuilder;
    public OverlayView listener;
    public boolean paused = false;

    public ActiveViewReporter(Executor executor, ActiveViewJsonBuilder jsonBuilder, Clock clock) {
        this.executor = executor;
        this.jsonBuilder = jsonBuilder;
        this.clock = clock;
        this.activeViewState = new ActiveViewState();
    }

    @Override
    public final void onAdStateChanged(ActiveViewEvent adState) {
        boolean active = this.paused ? false : adState.visible;
        ActiveViewState state = this.activeViewState;
        state.active = active;
        this.clock.getClass();
        state.timestamp = SystemClock.elapsedRealtime();
        state.event = adState;
        if (this.isActive) {
            sendActiveViewUpdate();
        }
    }

    public final void sendActiveViewUpdate() {
        try {
            JSONObject json = jsonBuilder.build(activeViewState);
            if (listener != null) {
                executor.execute(new TaskRunnable(this, json, (byte) 11));
            }
        } catch (JSONException e) {
            AdLog.error("Failed to call video active view js", e);
        }
    }
}
