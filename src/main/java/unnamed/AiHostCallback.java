package unnamed;

import com.ralrenia.cache.bean.ConfigEntity;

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
        AppState.INSTANCE.onConfigLoaded(config);
        return Unit.INSTANCE;
    }
}
