package unnamed;

import android.content.res.Configuration;

public final class ConfigChangeListener implements EventConsumer {
    // Selects which event this listener handles
    public final byte kind;
    public final ConfigTarget target;

    public ConfigChangeListener(ConfigTarget configTarget, byte b) {
        this.kind = b;
        this.target = configTarget;
    }

    @Override // unnamed.EventConsumer
    public final void accept(Object obj) {
        byte kind = this.kind;
        ConfigTarget configTarget = this.target;
        switch (kind) {
            case 0:
                Configuration newConfig = (Configuration) obj;
                if (configTarget.isActive()) {
                    configTarget.setActive(false);
                    return;
                }
                return;
            case 1:
                Integer level = (Integer) obj;
                if (configTarget.isActive() && level.intValue() == 80) {
                    configTarget.setLevelChecked(false);
                    return;
                }
                return;
            case 2:
                BatteryInfo batteryInfo = (BatteryInfo) obj;
                if (configTarget.isActive()) {
                    boolean batteryFlag = batteryInfo.flag;
                    configTarget.setPowerChecked(false);
                    return;
                }
                return;
            default:
                ThermalInfo thermalInfo = (ThermalInfo) obj;
                if (configTarget.isActive()) {
                    boolean thermalFlag = thermalInfo.flag;
                    configTarget.setStorageChecked(false);
                    return;
                }
                return;
        }
    }
}
