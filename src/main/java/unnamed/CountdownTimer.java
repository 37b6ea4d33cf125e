package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Counts seconds down on the main thread. Message 1 is one tick: it reports the seconds left and
 * schedules the next tick a second later, and at zero it stops and reports the finish. Setting
 * stopped (and removing message 1) ends the count early.
 */
public final class CountdownTimer {
    public int seconds;
    public boolean stopped = true;
    public Callback callback;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1 || stopped) {
                return;
            }
            if (seconds <= 0) {
                stopped = true;
                if (callback != null) {
                    callback.onFinish();
                }
                return;
            }
            if (callback != null) {
                callback.onTick(seconds);
            }
            seconds--;
            sendEmptyMessageDelayed(1, 1000L);
        }
    };

    public interface Callback {
        void start();

        void onFinish();

        void onTick(int secondsLeft);
    }
}
