/*
 * A click handler whose action number, fixed at construction, selects what a tap does. Most cases
 * open a route path, some forward the tapped view to a static handler on an activity, and case 1
 * switches the AI source. Case 0 does nothing, and any number above 11 or below 0 opens the
 * short-video hot route.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.integral.IntegralActivity;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.ralrenia.cache.ui.page.main.StarsActivity;
import com.ralrenia.cache.ui.page.mine.GameWalletActivity;
import com.ralrenia.cache.ui.page.mine.pwd.SetAccountPwdActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                break;
            case 1:
                // The in-memory config and the stored preferences get the same values, type "31"
                // and an empty id. TRUE is posted to aiSourceChanged only after both writes, so
                // anything reading on that signal sees the new values.
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "31";
                PrefStore.put("ai_source_type", "31", true).andPut("ai_source_id", "", true);
                SharedState.aiSourceChanged.setValue(Boolean.TRUE);
                break;
            case 2:
                Router.navigate("/ai2/app/share");
                break;
            case 3:
                Router.navigate("/user/userinfo");
                break;
            case 4:
                Router.navigate("/app/login");
                break;
            case 5:
                Router.navigate("/game/gameWallet");
                break;
            case 6:
                // The extra arguments set category_id to empty and type_id to "1".
                Router.navigate("/movie/classify", "category_id", "", "type_id", "1");
                break;
            case 7:
                Router.navigate("/activity/integralOderList");
                break;
            case 8:
                FunctionActivity.openStarList(view);
                break;
            case 9:
                StarsActivity.onNoOpClick(view);
                break;
            case 10:
                GameWalletActivity.onRechargeClick(view);
                break;
            case 11:
                SetAccountPwdActivity.onForgetClick(view);
                break;
            // Catches every action not listed above, negative values included.
            default:
                Router.navigate("/short/shortHot");
                break;
        }
    }

    // 构造函数
    public NavClickListener(int action) {
        this.action = action;
    }
}
