package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.ralrenia.cache.bean.imagine.Tags;

import java.util.List;

/**
 * LiveData shared between the AI screens. Several fields are other names for the same LiveData,
 * as the two generations of AI screens call them.
 */
public final class SharedState {
    /** Switch the AI main screen to its VIP tab. */
    public static final MutableLiveData<Boolean> vipFlag = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> aiSourceChanged = vipFlag;

    /** The gift entry must be shown again (a gift was claimed). */
    public static final MutableLiveData<Boolean> giftRefresh = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> liveData = giftRefresh;

    /** Tags picked on the imagine screen. */
    public static final MutableLiveData<List<Tags>> selectedTags = new MutableLiveData<>();
    public static final MutableLiveData<List<Tags>> tags = selectedTags;

    /** The imagine screen must draw again with the picked tags. */
    public static final MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> loading = refreshFlag;

    /** A recharge payment was handed to the pay page. */
    public static final MutableLiveData<Boolean> paymentResult = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> payLaunched = paymentResult;

    /** A VIP purchase was handed to the pay page. */
    public static final MutableLiveData<Boolean> purchaseResult = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> payEvent = purchaseResult;
    public static final MutableLiveData<Boolean> payState = purchaseResult;

    private SharedState() {
    }
}
