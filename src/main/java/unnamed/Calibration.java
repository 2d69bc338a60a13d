package unnamed;

/** The process-wide battery repository. */
public final class Calibration {
    public static final BatteryRepository repository = new BatteryRepository();
}
