package unnamed;

import android.widget.ImageView;

import com.ralrenia.cache.R$id;
import com.ralrenia.cache.bean.AIUserBean;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;
import com.ralrenia.cache.widget.MediumTextView;

/**
 * Binds the fragment's avatar image and name text from an AIUserBean; the argument must be an
 * AIUserBean, otherwise the cast throws.
 */
public final class AvatarNameBinder extends Lambda implements CdnLineConsumer {
    public final AIPlaceFragmentNew fragment;

    public AvatarNameBinder(AIPlaceFragmentNew aIPlaceFragmentNew) {
        super(1);
        this.fragment = aIPlaceFragmentNew;
    }

    @Override
    public final Object invoke(Object obj) {
        AIUserBean aIUserBean = (AIUserBean) obj;
        Intrinsics.f(aIUserBean, "it");
        String avatar = aIUserBean.getAvatar();
        AIPlaceFragmentNew aIPlaceFragmentNew = this.fragment;
        ImageView imageView = (ImageView) aIPlaceFragmentNew._$_findCachedViewById(R$id.iv_ai_avatar);
        Intrinsics.e(imageView, "iv_ai_avatar");
        // The drawable is passed alongside the avatar value, so the view always gets an image even
        // when the avatar is missing.
        ImageLoader.INSTANCE.loadImage(app.generated.res.R.drawable.ai_ic_avatar, imageView, avatar);
        ((MediumTextView) aIPlaceFragmentNew._$_findCachedViewById(R$id.tv_ai_name)).setText(aIUserBean.getAccount());
        return Unit.a;
    }
}
