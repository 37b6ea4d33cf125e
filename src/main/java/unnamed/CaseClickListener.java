package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.main.FunctionActivity;

/**
 * The delete-history icon of the search hub, and the recharge entry of the floating game menu,
 * which goes to the menu's listener as its "充值" item.
 */
public final class CaseClickListener implements View.OnClickListener {
    private final Object target;

    public CaseClickListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof FunctionActivity) {
            FunctionActivity.onDeleteHistoryClick((FunctionActivity) target, view);
        } else if (target instanceof FloatMenuAdapter) {
            ((FloatMenuAdapter) target).listener.onItemClick(2, "充值");
        }
    }
}
