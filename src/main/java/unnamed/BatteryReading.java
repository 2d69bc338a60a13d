package unnamed;

import android.os.BatteryManager;

/**
 * One battery reading as the screens show it: level in percent (-1 unknown), status, plugged and
 * health as BatteryManager gives them, voltage in mV, temperature in tenths of °C, currentMa
 * positive while charging, the charger's maxima in mV and mA, and the capacity estimate.
 */
public final class BatteryReading {

  public boolean present;
  public boolean paused;
  public int health;
  public int level;
  public int status;
  public int plugged;
  public int errorCode;
  public int temperature;
  public String technology;
  public int index;
  public int voltage;
  public boolean currentReported;
  public float currentMa;
  public boolean flagged;
  public int count;
  public boolean currentEstimated;
  public CapacityInfo capacity;
  public float rate;
  public boolean enabled;
  public int cycleCount;
  public boolean cellsUnknown;
  public int offset;
  public CycleInfo cycleInfo;
  public int startIndex;
  public int priority;
  public int maxChargingVoltage;
  public int maxChargingCurrent;
  public boolean measuring;
  public int measuringProgress;
  public int measuredSamples;

  public BatteryReading() {
    technology = "";
    cycleCount = -1;
    health = 1;
  }

  public final boolean isFull() {
    return status == BatteryManager.BATTERY_STATUS_FULL || ((plugged != 0) && level >= 100);
  }

  public final int healthPercent() {
    if (!cellsUnknown) {
      float designMah = capacity.designMah;
      if (!(designMah <= 0.0f)) {
        float fullMah = capacity.fullMah;
        if (!(fullMah <= 0.0f)) {
          byte source = capacity.source;
          if (source == 1 || source == 2) {
            return Math.max(1, Math.min(100, Math.round((fullMah * 100.0f) / designMah)));
          }
        }
      }
    }
    return -1;
  }

  public final float watts() {
    return (currentMa * (voltage / 1000.0f)) / 1000.0f;
  }

  public final BatteryReading copyWithFlag(float currentMa) {
    final BatteryReading newState = new BatteryReading();
    newState.present = this.present;
    newState.paused = this.paused;
    newState.level = this.level;
    newState.status = this.status;
    newState.plugged = this.plugged;
    newState.errorCode = this.errorCode;
    newState.temperature = this.temperature;
    newState.technology = this.technology;
    newState.index = this.index;
    newState.voltage = this.voltage;
    newState.currentReported = this.currentReported;
    newState.currentMa = currentMa;
    newState.flagged = this.flagged;
    newState.count = this.count;
    newState.currentEstimated = this.currentEstimated;
    newState.capacity = this.capacity;
    newState.rate = this.rate;
    newState.enabled = this.enabled;
    newState.cycleCount = this.cycleCount;
    newState.offset = this.offset;
    newState.priority = this.priority;
    newState.cycleInfo = this.cycleInfo;
    newState.startIndex = this.startIndex;
    return newState;
  }
}
