package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.ui.fragment.MineFragment;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Shows the current user in the mine tab header: a visitor gets the login prompt, a member the
 * nickname and avatar; the VIP button offers to renew a VIP, else to open one.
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
        boolean vip = userInfo != null && (userInfo.getIs_vip() == 1 || userInfo.getIs_super_vip() == 1);
        ((TextView) fragment.getTv_btn_now_open_vip()).setText(vip ? R.string.mine_vip_btn_now_buy : R.string.open_now);
    }
}
