package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.AITabBean;

import java.util.List;

/**
 * The order state tabs of a creation records tab, in the colours of the records screen that holds
 * them.
 */
public final class RecordStateTabAdapter extends TabLineAdapter {

    public RecordStateTabAdapter(Activity activity, List<AITabBean> states) {
        super(activity, states, activity instanceof com.ralrenia.cache.ui.page.ai2.record.AIRecordActivity ? 1 : 0);
    }

    @Override
    public String getTitle(Object item) {
        return ((AITabBean) item).getName();
    }
}
