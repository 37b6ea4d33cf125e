/*
 * Handles the reply to an attention-status request: it updates the AttentionData flag, refreshes
 * the fragment's list and posts the new status.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.dc.ActionStatus;
import com.ralrenia.cache.dc.AttentionData;
import com.ralrenia.cache.dc.PersonFollowEvent;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;
import org.greenrobot.eventbus.EventBus;

public final class FollowStatusCallback extends ResponseObserver {
    public final AttentionData $attentionData;
    public final FollowVideoAuthorFragment $authorFragment;

    public FollowStatusCallback(AttentionData attentionData, FollowVideoAuthorFragment followVideoAuthorFragment, FragmentActivity fragmentActivity) {
        super(fragmentActivity, true);
        this.$attentionData = attentionData;
        this.$authorFragment = followVideoAuthorFragment;
    }

    @Override // unnamed.ResponseObserver
    public final void onError(String msg) {
    }

    @Override // unnamed.ResponseObserver
    public final void onSuccess(Object result) {
        ActionStatus status = (ActionStatus) result;
        NullChecks.checkParameter(status, "status");
        // Status 1 sets attention to false and any other status sets it to true; for example,
        // status 0 gives true.
        this.$attentionData.setAttention(status.getStatus() != 1);
        RecyclerView.Adapter adapter = this.$authorFragment.adapter;
        // A null adapter only skips the refresh; the event below is still posted.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Sends the person id and the raw status on the default EventBus so that subscribers
        // elsewhere see the change.
        EventBus.getDefault().post(new PersonFollowEvent(this.$attentionData.getP_id(), status.getStatus()));
    }
}
