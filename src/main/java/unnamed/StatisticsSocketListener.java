package unnamed;

import com.ralrenia.cache.presenter.StatisticsPresenter$OpenAppAction;

/**
 * Tracks the statistics websocket. Messages are only logged; open and close update the shared
 * holder.
 */
public final class StatisticsSocketListener extends jw {
   public final ViewState socketHolder;
   public final yp0<yr2> onOpenCallback;

   @Override
   public final void n(cy2 webSocket, String text) {
      n41.f(webSocket, "webSocket");
      int logLevel = LogConfig.TAG;
      n41.f("onMessage  text ".concat(text), "logStr");
   }

   @Override
   public final void o(v02 webSocket, y42 response) {
      n41.f(webSocket, "webSocket");
      int logLevel = LogConfig.TAG;
      ViewState holder = this.socketHolder;
      n41.f("onOpen " + holder.message, "logStr");
      // The socket and flag are set before the callback runs, so the callback sees the connection
      // as open.
      holder.holder = webSocket;
      holder.canceled = true;
      this.onOpenCallback.invoke();
   }

   @Override
   public final void m(cy2 webSocket, fn bytes) {
      n41.f(webSocket, "webSocket");
      n41.f(bytes, "bytes");
      int logLevel = LogConfig.TAG;
      n41.f("onMessage  bytes " + bytes, "logStr");
   }

   @Override
   public final void i(cy2 webSocket, Throwable error) {
      n41.f(webSocket, "webSocket");
      // Failure and close both reset the holder, so a later open starts clean.
      this.socketHolder.reset();
      int logLevel = LogConfig.TAG;
      n41.f("onFailure  reason " + error.getMessage(), "logStr");
   }

   @Override
   public final void h(cy2 webSocket, int code, String reason) {
      n41.f(webSocket, "webSocket");
      this.socketHolder.reset();
      int logLevel = LogConfig.TAG;
      n41.f("onClosed code " + code + " reason " + reason, "logStr");
   }

   public StatisticsSocketListener(ViewState socketHolder, StatisticsPresenter$OpenAppAction onOpen) {
      super();
      this.socketHolder = socketHolder;
      this.onOpenCallback = onOpen;
   }
}
