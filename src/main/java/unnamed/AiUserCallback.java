package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.bean.AIUserBean;
import com.ralrenia.cache.ui.ai2.place.AIPlaceFragmentNew;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the member's avatar and account on the AI place page.
 */
public final class AiUserCallback implements Function1<AIUserBean, Unit> {
    public final AIPlaceFragmentNew fragment;

    public AiUserCallback(AIPlaceFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(AIUserBean user) {
        // An answer that comes after the page is gone has nothing to show.
        if (!fragment.isAdded()) return Unit.INSTANCE;
        if (TextUtils.isEmpty(user.getAvatar())) {
            fragment.ivAiAvatar.setImageResource(R.drawable.ai_ic_avatar);
        } else {
            Glide.with(fragment.ivAiAvatar).load(user.getAvatar()).placeholder(R.drawable.ai_ic_avatar).into(fragment.ivAiAvatar);
        }
        fragment.tvAiName.setText(user.getAccount());
        return Unit.INSTANCE;
    }
}
