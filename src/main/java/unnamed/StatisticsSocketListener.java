/*
 * Tracks a statistics WebSocket through a shared ViewState. On open it stores the session, sets
 * the canceled flag to true and runs the open callback. On failure or close it resets the holder.
 * Incoming text and binary messages only build a log string and are not otherwise processed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import com.ralrenia.cache.presenter.OpenAppAction;

public final class StatisticsSocketListener extends WebSocketListener {
   public final ViewState socketHolder;
   public final Function0<Unit> onOpenCallback;

   @Override
   public final void onMessage(WebSocket webSocket, String text) {
      Intrinsics.checkNotNullParameter(webSocket, "webSocket");
      int logLevel = LogConfig.TAG;
      Intrinsics.checkNotNullParameter("onMessage  text ".concat(text), "logStr");
   }

   @Override
   public final void onOpen(WebSocket webSocket, Response response) {
      Intrinsics.checkNotNullParameter(webSocket, "webSocket");
      int logLevel = LogConfig.TAG;
      ViewState holder = this.socketHolder;
      Intrinsics.checkNotNullParameter("onOpen " + holder.url, "logStr");
      // The session is stored before the callback runs, so the callback can already use the
      // holder's socket.
      holder.mSession = webSocket;
      holder.canceled = true;
      this.onOpenCallback.invoke();
   }

   @Override
   public final void onMessage(WebSocket webSocket, ByteString bytes) {
      Intrinsics.checkNotNullParameter(webSocket, "webSocket");
      Intrinsics.checkNotNullParameter(bytes, "bytes");
      int logLevel = LogConfig.TAG;
      Intrinsics.checkNotNullParameter("onMessage  bytes " + bytes, "logStr");
   }

   @Override
   public final void onFailure(WebSocket webSocket, Throwable error, Response response) {
      Intrinsics.checkNotNullParameter(webSocket, "webSocket");
      // Resetting first leaves the holder cleared even if building the log string fails. A null
      // error message appears as "null" in that string.
      this.socketHolder.reset();
      int logLevel = LogConfig.TAG;
      Intrinsics.checkNotNullParameter("onFailure  reason " + error.getMessage(), "logStr");
   }

   @Override
   public final void onClosed(WebSocket webSocket, int code, String reason) {
      Intrinsics.checkNotNullParameter(webSocket, "webSocket");
      // A normal close clears the holder the same way a failure does, so the holder is empty after
      // either one.
      this.socketHolder.reset();
      int logLevel = LogConfig.TAG;
      Intrinsics.checkNotNullParameter("onClosed code " + code + " reason " + reason, "logStr");
   }

   /**
    * The OpenAppAction is kept only as a no-argument function and invoked on each successful open.
    */
   public StatisticsSocketListener(ViewState socketHolder, OpenAppAction onOpen) {
      super();
      this.socketHolder = socketHolder;
      this.onOpenCallback = onOpen;
   }
}
