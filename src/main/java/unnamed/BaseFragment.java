package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxFragment;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Base of the app's plain fragments: an RxFragment that can lay the status and navigation bars
 * over a title bar, with colours and icon shade a subclass may override.
 */
public class BaseFragment extends RxFragment {
    /** The host activity, from attach on. */
    public FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    public int getStatusBarColor() {
        return R.color.tittle_bar_bg;
    }

    public int getNavigationBarColor() {
        return R.color.page_bg;
    }

    /** A dark page gets light bar icons; pages are light unless a subclass says otherwise. */
    public boolean isDark() {
        return false;
    }

    public void initImmersionBar() {
        initImmersionBar(null);
    }

    /** A failure is only logged, so a bar setup error never stops the page. */
    public void initImmersionBar(View titleBar) {
        try {
            ImmersionBar bar = ImmersionBar.with(this).titleBar(titleBar);
            bar.statusBarColor(getStatusBarColor());
            bar.navigationBarColor(getNavigationBarColor());
            bar.statusBarDarkFont(!isDark());
            bar.navigationBarDarkIcon(!isDark());
            bar.init();
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.e(e.toString());
        }
    }
}
