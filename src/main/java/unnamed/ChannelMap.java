package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralrenia.cache.PlayerApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * The UMeng app key of each product the build knows: this build's product maps to the manifest's
 * UMENG_APPKEY meta-data, when it has one.
 */
public final class ChannelMap {
    public static final Function0<Map<String, String>> initializer = () -> {
        Map<String, String> keys = new LinkedHashMap<>();
        Context context = PlayerApplication.appContext;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object key = info.metaData == null ? null : info.metaData.get("UMENG_APPKEY");
            if (key != null) {
                keys.put(AppConfig.probe(), key.toString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            return keys;
        }
        return keys;
    };

    private ChannelMap() {
    }
}
