/*
 * Serves five callback interfaces with one object. It stores three untyped values and casts them
 * to the types each method expects before forwarding them. A caller should build it with values
 * that fit the one interface it uses, because the other methods would throw ClassCastException on
 * their casts. The methods share nothing but the three final fields.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.ralrenia.cache.bean.UserBindBankCardEntity;
import com.ralrenia.cache.ui.page.withdraw.WithdrawActivity;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackAdapter implements Repository.Resolver, ConfirmDialog.Listener, androidx.camera.view.c.a, ListenerSet.Event, EventStore.EventStoreListener {
    public final Object target;
    public final Object secondary;
    public final Object extra;

    public CallbackAdapter(Object target, Object secondary, Object extra) {
        this.target = target;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    public void bindBankCard() {
        WithdrawActivity activity = (WithdrawActivity) target;
        UserBindBankCardEntity bankCard = (UserBindBankCardEntity) secondary;
        ConfirmDialog dialog = (ConfirmDialog) extra;
        WithdrawActivity.onBankCardConfirm(activity, bankCard, dialog);
    }

    @Override
    public void invoke(Object obj) {
        // The listener that ListenerSet passes in goes last, after the three stored values.
        DefaultAnalyticsCollector.J(
                (AnalyticsListener.EventTime) target,
                (LoadEventInfo) secondary,
                (MediaLoadData) extra,
                (AnalyticsListener) obj
        );
    }

    @Override
    public Object apply(Object obj) {
        EventStore targetEventStore = (EventStore) target;
        String statementSql = (String) secondary;
        String querySql = (String) extra;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        EventKeyValue eventKey = EventStore.EMPTY_KEY;
        // The stored statement runs before the query, so the cursor pass sees its changes on the
        // same database.
        SQLiteStatement statement = db.compileStatement(statementSql);
        statement.execute();
        EventStore.withCursor(db.rawQuery(querySql, null), new StoreCursorCallback(targetEventStore, 1));
        // After the cursor callback has run, any event with 16 or more attempts is deleted. The
        // method returns null because the caller gets no value from it.
        SQLiteStatement removeFailedEventsStatement = db.compileStatement("DELETE FROM events WHERE num_attempts >= 16");
        removeFailedEventsStatement.execute();
        return null;
    }

    @Override
    public Object awaitCaptureResult(Repository.Callback2 callback) {
        androidx.camera.view.a previewView = (androidx.camera.view.a) target;
        CaptureSource imageCapture = (CaptureSource) secondary;
        List pendingResults = (List) extra;
        // Throws NullPointerException here if target is null, before any forwarder exists.
        previewView.getClass();
        CallbackForwarder forwarder = new CallbackForwarder(callback, imageCapture);
        // The forwarder goes into the pending list before it is registered on the capture source.
        // The method returns a fixed string, not a capture result.
        pendingResults.add(forwarder);
        ((CaptureSourceImpl) imageCapture).addCaptureCallback(AiSourceConfig.captureExecutor(), forwarder);
        return "waitForCaptureResult";
    }

    public void b() {
        PreviewView$a surfaceListener = (PreviewView$a) target;
        androidx.camera.view.a videoCapture = (androidx.camera.view.a) secondary;
        PreviewState previewState = (PreviewState) extra;
        boolean isCurrentTransform = false;
        AtomicReference current = surfaceListener.this$0.f_2;
        // Clears the shared reference only if it still holds videoCapture. A successful
        // compareAndSet sets the flag. A failure with a different value stops the loop without
        // touching it. A failure while the value still matches loops again.
        while (true) {
            if (!current.compareAndSet(videoCapture, null)) {
                if (current.get() != videoCapture) {
                    break;
                }
            } else {
                isCurrentTransform = true;
                break;
            }
        }
        if (isCurrentTransform) {
            videoCapture.a(PreviewView.f.IDLE);
        }
        // The Future in e is cancelled without interrupting it and then cleared, so a second call
        // finds null and skips this step.
        Future stream = videoCapture.e;
        if (stream != null) {
            stream.cancel(false);
            videoCapture.e = null;
        }
        ObserverRegistry registry = previewState.getObserverRegistry();
        // The removal and the flag change happen under the observers lock. The wrapper is marked
        // inactive before its task is queued on the callback executor. Nothing is queued if
        // videoCapture had no wrapper.
        synchronized (registry.observers) {
            ObserverRegistry.ObserverWrapper wrapper = (ObserverRegistry.ObserverWrapper) registry.observers.remove(videoCapture);
            if (wrapper != null) {
                wrapper.active.set(false);
                Executor executor = AiSourceConfig.callbackExecutor();
                executor.execute(new IndexedRunnable(registry, 7, wrapper));
            }
        }
    }
}
