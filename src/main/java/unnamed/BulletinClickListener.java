package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.page.login.LoginKmSmsActivity;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;
import com.ralrenia.cache.widget.XTabLayout;

import java.util.List;

/**
 * Click and confirm callbacks of three screens, picked by kind: 8 switches the AI imagine
 * category, 9 confirms the one-day-VIP notice after an SMS login, 11 confirms buying VIP with
 * coins.
 */
public final class BulletinClickListener implements XTabLayout.OnItemClickListener, ConfirmDialog.OnConfirmListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public BulletinClickListener(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onItemClick(int position, View view) {
        AIImagineFragment fragment = (AIImagineFragment) first;
        List<?> categories = (List<?>) second;
        fragment.categoryPosition = position;
        fragment.showCategory((com.ralrenia.cache.bean.imagine.Categories) categories.get(position));
    }

    @Override
    public void onConfirm() {
        if (kind == 9) {
            LoginKmSmsActivity.onVipDialogConfirm((MessageDialog) first, (LoginKmSmsActivity) second);
        } else {
            MyVipActivity.vipBuyCoin$lambda$5((MyVipActivity) first, (ConfirmDialog) second);
        }
    }
}
