/*
 * Click listener whose action code, fixed in the constructor, picks one of five responses: open
 * the recharge record route, fetch other config with a flight URL action, tag an AI source and
 * open AI recharge, tag a page source and open VIP purchase with an analytics event, or open the
 * movie cache screen.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.presenter.ConfigPresenter;
import com.ralrenia.cache.ui.page.main.FunctionActivity;

public final class ClickRouter implements View.OnClickListener {
    public final int action;

    public ClickRouter(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Router.navigate("/ai/place/rechargeRecord");
                return;
            case 1:
                ConfigPresenter.instance.fetchOtherConfig(FlightUrlAction.INSTANCE);
                return;
            // The static source fields are set before navigating. Codes outside 0 to 4 match no
            // case and do nothing.
            case 2:
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "27";
                EventTracker.track("ai_source_type", "27", true).put("ai_source_id", "", true);
                Router.navigate("/ai/aiRecharge");
                return;
            case 3:
                EventTracker.track("page_source", "2", true).put("page_source_id", "", true);
                Router.navigate("/pay/buyVip");
                Analytics.logEvent("mine_open_vip", "", "", "");
                return;
            case 4:
                FunctionActivity.openMyMovieCache(view);
                return;
        }
    }
}
