package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.fragment.SubscriptionFragment;
import com.ralrenia.cache.ui.page.withdraw.BankAddActivity;
import com.ralrenia.cache.ui.page.withdraw.WithdrawActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int actionId;

    public ActionClickListener2(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        // The action id is fixed at construction and picks one navigation or setting below.
        switch (actionId) {
            case 0 -> Router.navigate("/my/mySheetFolder");
            case 1 -> {
                // Memory fields and stored prefs are set to the same source type and an empty id
                // so they agree after restart.
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "31";
                PrefsEditor.put("ai_source_type", "31", true).thenPut("ai_source_id", "", true);
                // Observers of this flag reload for the new source.
                SharedState.aiSourceChanged.setValue(Boolean.TRUE);
            }
            case 2 -> {
                // These reads only touch the named classes; the values are unused.
                int i = AIPlaceFragment.initialIndex;
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "28";
                PrefsEditor.put("ai_source_type", "28", true).thenPut("ai_source_id", "", true);
                SharedState.aiSourceChanged.setValue(Boolean.TRUE);
            }
            case 3 -> {
                int i2 = AIPlaceFragmentNew.defaultIndex;
                Router.navigate("/app/login");
            }
            case 4 -> {
                int i3 = com.ralrenia.cache.ui.ai2.place.AIPlaceFragmentNew.DEFAULT_INDEX;
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "28";
                PrefsEditor.put("ai_source_type", "28", true).thenPut("ai_source_id", "", true);
                Router.navigate("/ai2/aiVip");
            }
            case 5 -> {
                int i4 = MineFragment.DEFAULT_FLAG;
                Router.navigate("/activity/exchangeCenter");
            }
            case 6 -> {
                int i5 = SubscriptionFragment.ZERO;
                // Opens the producer list at the tab with value 1.
                Router.navigateWithExtra("/producer/producerList", "currentTab", "1");
            }
            case 7 -> BankAddActivity.openBankChose(view);
            // Any id above 7 falls through to the withdraw click handling.
            default -> WithdrawActivity.handleViewClick(view);
        }
    }
}
