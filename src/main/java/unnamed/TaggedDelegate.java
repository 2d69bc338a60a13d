package unnamed;

import android.os.SystemClock;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.R;

import java.util.Locale;

/**
 * Tag 9: a reading that refreshData asked for reaches the main screen. It is recorded, every card
 * shows it, an open detail sheet is bound to it, and the next tick is scheduled; a refresh asked
 * for meanwhile runs at once.
 */
public final class TaggedDelegate implements ResultCallback {
    public final MainActivity activity;
    public final byte tag;

    public TaggedDelegate(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSuccess(Object result) {
        MainActivity a = activity;
        a.refreshing = false;
        if (a.isFinishing()) return;
        BatteryReading info = (BatteryReading) result;
        long now = SystemClock.elapsedRealtime();
        // A plug change polls at full rate for ten seconds, so the new current shows quickly.
        if (info.plugged != a.lastPlugState) {
            a.lastPlugState = info.plugged;
            a.nextPollAt = now + 10000L;
        }
        SampleHistory.INSTANCE.record(info, now);
        if (info.currentReported) {
            int ma = Math.round(info.currentMa);
            RangeHolder range = a.lifetimeRange;
            range.minRange = range.updatedAt == 0L ? ma : Math.min(range.minRange, ma);
            range.maxRange = range.updatedAt == 0L ? ma : Math.max(range.maxRange, ma);
            range.updatedAt = System.currentTimeMillis();
            a.minAmpsText.setText(range.minRange + " mA");
            a.maxAmpsText.setText(range.maxRange + " mA");
            a.lock.add(info.currentMa);
            a.ampText.setText(String.format(Locale.getDefault(), "%s%d mA", info.currentEstimated ? "≈ " : "", ma));
            a.currentMeter.setRange(range.maxRange <= 0 ? 2000 : range.maxRange);
            a.currentMeter.setValue(info.currentMa);
        } else {
            a.ampText.setText(R.string.current_not_reported);
        }
        a.updateCurrentMeter(a.currentMeter, info);

        a.showBatteryInfo(info);
        a.lastInfo = info;
        a.showCapacity(info);
        a.showCurrent(info);
        a.showPower(info);

        boolean charging = info.currentReported ? info.currentMa > 0f : info.status == 2;
        a.bindHealthLabel(a.voltHint, info.voltage > 0 ? VerdictClassifier.forVoltage(ReadingMath.perCellVoltage(info.voltage), charging) : null);
        a.bindHealthLabel(a.tempHint, VerdictClassifier.forTemperature(info.temperature / 10f));
        a.bindHealthLabel(a.levelHint, info.level >= 0 ? VerdictClassifier.forLevel(info.level, charging, info.isFull()) : null);
        a.bindHealthLabel(a.wattHint, info.currentReported && info.voltage > 0 ? VerdictClassifier.forPower(info.level, info.watts()) : null);

        ReadingExtra extra = ReadingExtra.fromReading(a, info, a.lock);
        a.lastEstimate = extra;
        a.estText.setText(extra.estimatedTimeValue);
        a.estSubText.setText(extra.estimatedTimeLabel);
        a.speedSubText.setText(extra.chargingAtLabel);
        a.chargingPercentText.setText(extra.chargingAtValue);

        ReadingDetailSheet sheet = a.activeDialog;
        if (sheet != null && sheet.sheet.isShowing()) sheet.bind(info, extra);
        a.uiReady = true;

        if (a.refreshPending) {
            a.refreshPending = false;
            a.refreshData(true);
        } else {
            a.scheduleUpdate(a.pollInterval());
        }
    }

    @Override
    public void onError(Exception error) {
        activity.refreshing = false;
        activity.scheduleUpdate(activity.pollInterval());
    }
}
