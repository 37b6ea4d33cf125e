package unnamed;

import com.ralrenia.cache.bean.StartBeanItem;
import com.ralrenia.cache.cdnline.LineSelectSettings;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Fetches the fallback "gitee" line list once, after the Alist sources were probed. The list is
 * recorded like any other source; it is handed on only when no source won the selection. Without
 * a configured fallback url nothing is fetched.
 */
public final class SyncTask implements Runnable {
    public final Function1<? super List<StartBeanItem>, ?> callback;
    public final boolean hasResult;

    public SyncTask(Function1<? super List<StartBeanItem>, ?> callback, boolean hasResult) {
        this.callback = callback;
        this.hasResult = hasResult;
    }

    @Override
    public void run() {
        if (LineSelectSettings.get(LineSelectSettings.GITEE_SOURCE_URL).isEmpty()) {
            return;
        }
        List<StartBeanItem> list = AlistLineSelector.fetchSourceList("gitee", false);
        if (list == null || hasResult) {
            return;
        }
        AlistLineSelector.mainHandler.post(() -> SuccessRunnable.deliver(callback, list));
    }
}
