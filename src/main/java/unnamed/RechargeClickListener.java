/*
 * Click handler for recharge buttons. When an owner was given, it opens the game wallet route and
 * does nothing else. Otherwise it records an AI source type chosen by sourceKind, with param as
 * the source id, in both AiSourceConfig and EventTracker, then opens the recharge page of the
 * current AI variant.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class RechargeClickListener implements View.OnClickListener {
    public final int sourceKind;
    public final String param;
    public final Object owner;

    public RechargeClickListener(int sourceKind) {
        // Delegates with an empty param, so kinds 0 to 3 record an empty source id.
        this(sourceKind, "");
    }

    /**
     * Used by the games page, whose recharge opens the game wallet.
     */
    public RechargeClickListener(int sourceKind, Object owner) {
        this.sourceKind = sourceKind;
        this.param = "";
        this.owner = owner;
    }

    public RechargeClickListener(int sourceKind, String str) {
        this.sourceKind = sourceKind;
        param = str;
        owner = null;
    }

    @Override
    public final void onClick(View view) {

        // Any non-null owner takes precedence over sourceKind and param.
        if (owner != null) {
            Router.navigate("/game/gameWallet");
            return;
        }
        String id = this.param;
        // A null param, possible only through the String constructor, makes this check throw
        // before anything is recorded.
        Intrinsics.checkNotNullParameter(id, "$id");

        // Record the entry point as the AI source before opening the recharge page.
        switch (this.sourceKind) {
            case 0:
                // Example: kind 2 with param "abc" stores type "23" and id "abc" in both places.
                AiSourceConfig.sourceId = id;
                AiSourceConfig.sourceType = "21";
                EventTracker.configure("ai_source_type", "21", true).put("ai_source_id", id, true);
                break;
            case 1:
                AiSourceConfig.sourceId = id;
                AiSourceConfig.sourceType = "22";
                EventTracker.configure("ai_source_type", "22", true).put("ai_source_id", id, true);
                break;
            case 2:
                AiSourceConfig.sourceId = id;
                AiSourceConfig.sourceType = "23";
                EventTracker.configure("ai_source_type", "23", true).put("ai_source_id", id, true);
                break;
            case 3:
                AiSourceConfig.sourceId = id;
                AiSourceConfig.sourceType = "24";
                EventTracker.configure("ai_source_type", "24", true).put("ai_source_id", id, true);
                break;
            // Kind 4 always records an empty source id, whatever param holds.
            case 4:
                AiSourceConfig.sourceId = "";
                AiSourceConfig.sourceType = "25";
                EventTracker.configure("ai_source_type", "25", true).put("ai_source_id", "", true);
                break;
        }
        // Kinds outside 0 to 4 skip the recording but still navigate, leaving earlier
        // AiSourceConfig values in place.
        Router.navigateTo(AppConfig.isAi2() ? "/ai2/aiRecharge" : "/ai/aiRecharge");
    }
}
