/*
 * Kotlin Function1 that takes an AIUserBean and shows it in the given fragment: the avatar value
 * goes through ImageLoader into iv_ai_avatar, and the account string is set on tv_ai_name. Both
 * views are looked up by id through the fragment on each call, so the call only works once the
 * fragment's views exist.
 */
package unnamed;

import android.widget.ImageView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.bean.AIUserBean;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;
import com.ralrenia.cache.widget.MediumTextView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvatarNameBinder extends Lambda implements Function1 {
    public final AIPlaceFragmentNew fragment;

    public AvatarNameBinder(AIPlaceFragmentNew aIPlaceFragmentNew) {
        super(1);
        this.fragment = aIPlaceFragmentNew;
    }

    @Override
    public final Object invoke(Object obj) {
        AIUserBean aIUserBean = (AIUserBean) obj;
        // A null argument throws here, before any view is touched.
        Intrinsics.checkNotNullParameter(aIUserBean, "it");
        String avatar = aIUserBean.getAvatar();
        AIPlaceFragmentNew aIPlaceFragmentNew = this.fragment;
        ImageView imageView = (ImageView) aIPlaceFragmentNew._$_findCachedViewById(R.id.iv_ai_avatar);
        // If iv_ai_avatar is not found, this check throws before any image load starts.
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_ai_avatar");
        ImageLoader.INSTANCE.loadImage(f4bzgksh10.onci.q6l5agx.R.drawable.ai_ic_avatar, imageView, avatar);
        ((MediumTextView) aIPlaceFragmentNew._$_findCachedViewById(R.id.tv_ai_name)).setText(aIUserBean.getAccount());
        return Unit.INSTANCE;
    }
}
