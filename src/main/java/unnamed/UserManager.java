package unnamed;

import android.text.TextUtils;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.cdnline.CdnLineFacade;
import com.ralrenia.cache.cdnline.CdnLineFeature;
import com.ralrenia.cache.cdnline.CdnLineKind;

/** The signed-in user's profile, and play URLs moved onto the current video line. */
public final class UserManager {
    private UserManager() {
    }

    /** Keeps the profile (memory and disk) and tells the screens that follow it. */
    public static void saveUserInfo(UserInfo userInfo) {
        PlayerApplication.appContext.setUserInfo(userInfo);
        PlayerApplication.appContext.getUserInfoModel().postValue(userInfo);
    }

    public static void setUserInfo(UserInfo userInfo) {
        saveUserInfo(userInfo);
    }

    /** A play URL on the video line in use. */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (CdnLineFeature.INSTANCE.enabled()) {
            String resolved = CdnLineFacade.INSTANCE.resolve(CdnLineKind.VIDEO, url);
            return resolved != null ? resolved : url;
        }
        String fromHost = DnsHostManager.sourceHost();
        String toHost = DnsHostManager.targetHost();
        if (!TextUtils.isEmpty(fromHost) && !TextUtils.isEmpty(toHost)) {
            return url.replace(fromHost, toHost);
        }
        return url;
    }
}
