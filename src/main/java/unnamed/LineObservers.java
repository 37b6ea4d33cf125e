package unnamed;

import com.ralrenia.cache.bean.StartBeanItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Consumers of StatusHolder.lineList.
 */
public final class LineObservers {

    private LineObservers() {
    }

    /** Probes a posted API line list in order; the empty list of a reset is ignored. */
    public static final Function1<List<StartBeanItem>, Unit> DEFAULT = new ProbeLines();

    private static final class ProbeLines extends Lambda<Unit> implements Function1<List<StartBeanItem>, Unit> {
        ProbeLines() {
            super(1);
        }

        @Override
        public Unit invoke(List<StartBeanItem> items) {
            if (items != null && !items.isEmpty()) {
                AppState.INSTANCE.probeHosts(new ArrayList<>(items), false, false);
            }
            return Unit.INSTANCE;
        }
    }
}
