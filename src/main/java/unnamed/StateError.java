/*
 * Camera error value holding a code and an optional cause, with value equality against any
 * CameraStatus.ErrorInfo through its getters.
 */
package unnamed;

public final class StateError extends CameraStatus.ErrorInfo {
  public final int code;
  public final Throwable cause;

  public StateError(int code, Throwable cause) {
    this.code = code;
    this.cause = cause;
  }

  @Override
  public Throwable getCause() {
    return cause;
  }

  @Override
  public int getCode() {
    return code;
  }

  @Override
  public String toString() {
    return "StateError{" +
        "code=" + code +
        ", cause=" + cause +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CameraStatus.ErrorInfo) {
      CameraStatus.ErrorInfo that = (CameraStatus.ErrorInfo) o;
      // Causes are compared with equals, and two null causes count as equal.
      return this.code == that.getCode()
          && (this.cause == null
          ? that.getCause() == null
          : this.cause.equals(that.getCause()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each field is mixed in by multiplying by 1000003 and then XORing, with a null cause adding
    // 0; int overflow wraps silently.
    h$ *= 1000003;
    h$ ^= this.code;
    h$ *= 1000003;
    h$ ^= (cause == null) ? 0 : cause.hashCode();
    return h$;
  }
}
