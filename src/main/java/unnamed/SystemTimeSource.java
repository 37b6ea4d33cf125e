package unnamed;

/** Reads from the system clock. */
public final class SystemTimeSource implements TimeSource {
  /**
   * Wall-clock time, so it can jump when the device clock is changed.
   */
  @Override public long nowMillis() {
    return System.currentTimeMillis();
  }
}
