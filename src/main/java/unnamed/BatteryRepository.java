package unnamed;

/** Reads battery state off the main thread. */
public final class BatteryRepository {
}
