package unnamed;

import java.io.IOException;

/**
 * A named task built with true for its second argument, whose a() makes one call on the
 * connection's y field.
 */
public final class HeartbeatTask extends sl2 {
   public final rx0 connection;

   @Override
   public final long a() {
      rx0 connection = this.connection;

      // An IOException from that call is passed to the connection's c method instead of
      // propagating.
      try {
         connection.y.r(2, 0, false);
      } catch (IOException e) {
         connection.c(e);
      }

      // Returns -1 whether the call succeeded or failed.
      return -1L;
   }

   public HeartbeatTask(String name, rx0 connection) {
      super(name, true);
      this.connection = connection;
   }
}
