/*
 * One listener class serves many unrelated buttons, and the action code given at construction
 * picks what a click does. A click can open a route, switch the AI source type and announce the
 * change, or hand off to a screen's own click handler. Codes outside the listed cases leave the
 * click ignored.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.ai2.place.AiRechargeCenter;
import com.ralrenia.cache.ui.page.login.LoginKmSmsActivity;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * This is fixed when the listener is built, so each button needs its own instance carrying its
     * code.
     */
    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Router.open("/star/starList");
                return;
            case 1:
                // Both config fields are set before the signal below, so anything reacting to
                // aiSourceChanged can read type 28 with an empty id.
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "28";
                EventTracker.put("ai_source_type", "28", true).thenPut("ai_source_id", "", true);
                SharedState.aiSourceChanged.setValue(Boolean.TRUE);
                return;
            case 2:
                break;
            case 3:
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "31";
                EventTracker.put("ai_source_type", "31", true).thenPut("ai_source_id", "", true);
                SharedState.aiSourceChanged.setValue(Boolean.TRUE);
                break;
            case 4:
                Router.open("/user/userinfo");
                return;
            case 5:
                AiRechargeCenter.onRecordClick(view);
                return;
            case 6:
                // Records page source 4 with an empty id before the wallet route opens and the
                // analytics event is logged.
                EventTracker.put("page_source", "4", true).thenPut("page_source_id", "", true);
                Router.openWithTag("mine_wallet", "MineFragment", "wallet");
                Analytics.logEvent("mine_km_wallet", "", "", "");
                return;
            case 7:
                LoginKmSmsActivity.onRegisterRouteClick(view);
                return;
            case 8:
                FunctionActivity.openWatchHistory(view);
                return;
        }
    }
}
