package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.ui.fragment.MineFragment;

/**
 * Shows the current user in the mine tab header: a visitor gets the login prompt, a member the
 * nickname and avatar.
 */
public final class UserInfoHandler implements Observer<UserInfo> {
    public final MineFragment fragment;

    public UserInfoHandler(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserInfo userInfo) {
        if (fragment.getView() == null) {
            return;
        }
        boolean visitor = userInfo == null || BaseApplication.appContext.isVisitor();
        fragment.getTv_login_tip().setVisibility(visitor ? View.VISIBLE : View.GONE);
        fragment.getTv_nick().setVisibility(visitor ? View.GONE : View.VISIBLE);
        fragment.getTv_nick().setText(userInfo != null ? userInfo.getNick_name() : "");
        ImageLoader.loadHeadImage(fragment.getIv_head(), userInfo != null ? userInfo.getAvatar() : null);
    }
}
