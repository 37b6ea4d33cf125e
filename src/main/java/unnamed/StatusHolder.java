package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.bean.StartBeanItem;

import java.util.List;

/**
 * The splash screen's shared state. Line selection and the startup requests post here and the
 * splash observes it; each value is one LiveData that goes by several names.
 */
public final class StatusHolder {

    private StatusHolder() {
    }

    /** The status line under the splash. */
    public static final MutableLiveData<String> statusText = new MutableLiveData<>();
    public static final MutableLiveData<String> statusMessage = statusText;
    public static final MutableLiveData<String> statusLiveData = statusText;
    public static final MutableLiveData<String> liveData = statusText;

    /** The splash ads; a non-empty list starts the banner and its countdown. */
    public static final MutableLiveData<List<Advertisment>> bannerList = new MutableLiveData<>();
    public static final MutableLiveData<List<Advertisment>> startPageLiveData = bannerList;

    /** TRUE opens the main screen. */
    public static final MutableLiveData<Boolean> navigateMain = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> flagLiveData = navigateMain;

    /** -1 means every line failed: the splash then shows its tips dialog. */
    public static final MutableLiveData<Integer> loadState = new MutableLiveData<>();
    public static final MutableLiveData<Integer> statusCode = loadState;
    public static final MutableLiveData<Integer> status = loadState;

    /** API lines from a line list that was chosen without a callback of its own. */
    public static final MutableLiveData<List<StartBeanItem>> lineList = new MutableLiveData<>();
    public static final MutableLiveData<List<StartBeanItem>> lines = lineList;
}
