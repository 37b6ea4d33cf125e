package unnamed;

import android.app.Activity;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.UserInfo;

/**
 * After a trip to the payment page the user is read again from the server, so whatever the
 * server now records (VIP, balance flags) is what the app shows.
 */
public final class PostPayRefreshHandler extends ResponseCallback<UserInfo> {

    public PostPayRefreshHandler(Activity activity) {
        super(activity, false);
    }

    @Override
    public void onHandleSuccess(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        PlayerApplication.appContext.setUserInfo(userInfo);
        PlayerApplication.appContext.getUserInfoModel().setValue(userInfo);
    }
}
