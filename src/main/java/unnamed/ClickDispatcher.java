/*
 * Routes one click to one of several screens, using a single listener class whose integer kind
 * picks the handler and whose owner object is cast to the screen that kind expects. Kinds 0 and 1
 * call static click handlers on their activities. Kind 3 requests an SMS code for the typed
 * number, and kind 4 opens a sheet folder from the fragment's context. Every other value falls to
 * the banner case. A kind paired with an owner of the wrong type fails with ClassCastException
 * when clicked.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.ui.page.mine.GameWalletActivity;
import com.ralrenia.cache.ui.page.mine.LocalVideoPlayActivity;
import com.ralrenia.cache.ui.page.mine.user.BindPhoneActivity;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.ralrenia.cache.widget.banner.BannerView;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object owner = this.owner;
        // The cast in each case relies on the constructor pairing; kind 2 has no case of its own,
        // so it lands in default together with any unknown value.
        switch (kind) {
            case 0:
                GameWalletActivity.onWithdrawClick((GameWalletActivity) owner, view);
                return;
            case 1:
                LocalVideoPlayActivity.onFullscreenClick((LocalVideoPlayActivity) owner, view);
                return;
            // Looks up the et_number field at click time and passes the constant "86" and the
            // field's current text; checkNotNull throws if that view is missing from the layout.
            case 3:
                BindPhoneActivity activity = (BindPhoneActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText numberText = (EditText) activity.findViewById(R.id.et_number);
                Intrinsics.checkNotNull(numberText);
                activity.getSmsCode("86", numberText.getText().toString());
                return;
            case 4:
                Fragment fragment = (ShortVideoFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AdNavigator.openSheetFolder(fragment.getContext());
                return;
            // Here the owner is treated as a BannerView, and getClass throws NullPointerException
            // when the owner is null.
            default:
                BannerView bannerView = (BannerView) owner;
                bannerView.getClass();
                return;
        }
    }
}
