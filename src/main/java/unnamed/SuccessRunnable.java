package unnamed;

import com.ralrenia.cache.bean.StartBeanItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Hands the line list of the winning Alist source to the selection's list callback on the main
 * thread. The callback is taken when the winner is found, since the selection clears it when it
 * ends.
 */
public final class SuccessRunnable implements Runnable {
    public final List<StartBeanItem> items;
    public final String source;
    public final Function1<? super List<StartBeanItem>, ?> callback;

    /** kind is the case number of the decompiled callback; only one kind exists. */
    public SuccessRunnable(List<StartBeanItem> items, String source, int kind) {
        this.items = items;
        this.source = source;
        this.callback = AlistLineSelector.listCallback;
    }

    @Override
    public void run() {
        deliver(callback, items);
    }

    /** Without a callback the list goes to StatusHolder: status 0 and a copy of the list. */
    public static void deliver(Function1<? super List<StartBeanItem>, ?> callback, List<StartBeanItem> items) {
        if (callback != null) {
            callback.invoke(items);
        } else {
            StatusHolder.status.postValue(0);
            StatusHolder.lines.postValue(new ArrayList<>(items));
        }
    }
}
