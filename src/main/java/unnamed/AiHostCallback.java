package unnamed;

import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.presenter.WelcomeEntry$requestUserInfo$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * In AI mode, start-up continues with the loaded config once the AI hosts have been checked.
 */
public final class AiHostCallback implements Function0<Unit> {
    public final ConfigEntity config;

    public AiHostCallback(ConfigEntity config) {
        this.config = config;
    }

    @Override
    public Unit invoke() {
        // The user info, as in normal mode, whose answer lets the start page go on.
        NetworkRequests.INSTANCE.request(AppFirstClient.INSTANCE, AppState.INSTANCE, "/api/member/index", new WelcomeEntry$requestUserInfo$1(config));
        AppState.INSTANCE.onConfigLoaded(config);
        return Unit.INSTANCE;
    }
}
