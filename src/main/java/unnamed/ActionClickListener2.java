/*
 * Handles taps for several UI entries, with the behaviour chosen by the actionId given at
 * construction: some cases open a route through Router, others rewrite the shared AI source
 * settings and publish a change.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.fragment.SubscriptionFragment;
import com.ralrenia.cache.ui.page.withdraw.WithdrawActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int actionId;

    public ActionClickListener2(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        // Ids outside 0 to 6 match no case and do nothing.
        switch (actionId) {
            case 0 -> Router.navigate("/my/mySheetFolder");
            // Clears the source id, sets type "31", records both values with EventTracker, then
            // sets aiSourceChanged to true so observers of that shared value react; case 2 does
            // the same with "28".
            case 1 -> {
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "31";
                EventTracker.put("ai_source_type", "31", true).put("ai_source_id", "", true);
                SharedState.aiSourceChanged.setValue(Boolean.TRUE);
            }
            case 2 -> {
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "28";
                EventTracker.put("ai_source_type", "28", true).put("ai_source_id", "", true);
                SharedState.aiSourceChanged.setValue(Boolean.TRUE);
            }
            case 3 -> {
                Router.navigate("/app/login");
            }
            // Same source update as case 2, but opens the VIP route instead of signalling
            // aiSourceChanged.
            case 4 -> {
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "28";
                EventTracker.put("ai_source_type", "28", true).put("ai_source_id", "", true);
                Router.navigate("/ai2/aiVip");
            }
            case 5 -> {
                Router.navigate("/activity/exchangeCenter");
            }
            case 6 -> {
                Router.navigateWithExtra("/producer/producerList", "currentTab", "1");
            }
        }
    }
}
