package unnamed;

import android.view.View;


import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.ui.page.mine.AIMyShareActivity;

import f4bzgksh10.onci.q6l5agx.R;


/**
 * One click listener shared by many screens. Kind picks the action, and each case casts target to
 * the type it expects. A kind with no matching case falls to the default, which treats target as a
 * RechargeHistoryFragment.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = null;
        int i = 0;
        // The two creation-list cases use this route unless the channel check switches it to the
        // /ai/ route.
        String str2 = "/ai2/creationList";
        switch (this.kind) {
            case 8:
                // This acts as if the copy item had been chosen: its text goes to the listener the
                // screen set on the ShareDialog.
                ((ShareDialog) this.target).listener.onItemSelected(PlayerApplication.appContext.getString(R.string.dialog_share_copy));
                return;
        }
    }

    public ClickHandler2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
