/*
 * Every branch of onClick casts first and second to the types that branch expects and checks them
 * for null. It then opens an ad, template or advertisement, toggles a tag, handles a contact link,
 * previews images, saves images or hands off to a screen method.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.bean.AiInaiSceneBean;
import com.ralrenia.cache.bean.ContactInfos;
import com.ralrenia.cache.bean.ImageModel;
import com.ralrenia.cache.bean.imagine.Tags;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai2.main.scenes.AIScenesFragment;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;
import com.ralrenia.cache.ui.page.main.WelComeActivity;
import com.ralrenia.cache.ui.page.mine.pwd.SetAccountPwdActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Shared click listener; classId selects which screen's click handling runs.
 */
public final class ClickDispatchListener implements View.OnClickListener {
    /**
     * first and second must match the types used by this id's branch, otherwise the click throws
     * ClassCastException. An id outside 0 to 9 runs the default branch.
     */
    public final int classId;
    public final Object first;
    public final Object second;

    public ClickDispatchListener(Object first, int classId, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ImageView adView = (ImageView) this.first;
                AdDataItem adDataItem = (AdDataItem) this.second;
                Intrinsics.checkNotNullParameter(adDataItem, "$item");
                // The image view's context is cast to Activity, so this view must sit in an
                // Activity context.
                AdNavigator.openAdItem((Activity) adView.getContext(), adDataItem);
                return;
            case 1:
                Tags tag = (Tags) this.first;
                TagAdapter tagAdapter = (TagAdapter) this.second;
                Intrinsics.checkNotNullParameter(tag, "$item");
                Intrinsics.checkNotNullParameter(tagAdapter, "this$0");
                // This is a toggle. A selected tag becomes unselected and the listener receives
                // null. An unselected tag becomes selected and the listener receives the tag. With
                // no listener set, only the flag changes.
                if (tag.getSelected()) {
                    tag.setSelected(false);
                    Function1 selectionListener = tagAdapter.onTagSelected;
                    if (selectionListener != null) {
                        selectionListener.invoke(null);
                        return;
                    }
                    return;
                }
                tag.setSelected(true);
                Function1 selectionListener = tagAdapter.onTagSelected;
                if (selectionListener != null) {
                    selectionListener.invoke(tag);
                    return;
                }
                return;
            case 2:
                ContactInfos contactInfos = (ContactInfos) this.first;
                AIPlaceFragment placeFragment = (AIPlaceFragment) this.second;
                int placeIndex = AIPlaceFragment.initialIndex;
                Intrinsics.checkNotNullParameter(contactInfos, "$item");
                Intrinsics.checkNotNullParameter(placeFragment, "this$0");
                // areEqual is null-safe. Type "1" opens the URL in a browser, and any other type,
                // null included, copies the URL to the clipboard.
                if (Intrinsics.areEqual(contactInfos.getType(), "1")) {
                    AdNavigator.openUrlInBrowser(placeFragment.requireActivity(), contactInfos.getUrl());
                    return;
                } else {
                    ListUtils.copyToClipboard(placeFragment.requireActivity(), contactInfos.getUrl());
                    return;
                }
            case 3:
                TemplateVideoAdapter templateAdapter = (TemplateVideoAdapter) this.first;
                AITemplateBean templateBean = (AITemplateBean) this.second;
                Intrinsics.checkNotNullParameter(templateAdapter, "this$0");
                Intrinsics.checkNotNullParameter(templateBean, "$item");
                AdNavigator.openAiTemplate(templateAdapter.activity, templateBean);
                return;
            case 4:
                AIScenesFragment.SceneAdapter sceneAdapter = (AIScenesFragment.SceneAdapter) this.first;
                AiInaiSceneBean sceneBean = (AiInaiSceneBean) this.second;
                Intrinsics.checkNotNullParameter(sceneAdapter, "this$0");
                Intrinsics.checkNotNullParameter(sceneBean, "$item");
                // onItemClick is called without a null check, so the adapter must always have it
                // set.
                sceneAdapter.onItemClick.invoke(sceneBean);
                return;
            case 5:
                String originalUrl = (String) this.first;
                AiOrderAdapter previewAdapter = (AiOrderAdapter) this.second;
                Intrinsics.checkNotNullParameter(previewAdapter, "this$0");
                // The preview receives a one-item list holding the tapped URL and starts at index
                // 0.
                ArrayList arrayList = new ArrayList();
                Intrinsics.checkNotNullExpressionValue(originalUrl, "originalUrl");
                arrayList.add(originalUrl);
                AiSourceConfig.openImagePreview(previewAdapter.context, arrayList, 0);
                return;
            case 6:
                AiOrderAdapter saveAdapter = (AiOrderAdapter) this.first;
                List images = (List) this.second;
                Intrinsics.checkNotNullParameter(saveAdapter, "this$0");
                Intrinsics.checkNotNullParameter(images, "$images");
                // An empty list does nothing and shows no loading dialog.
                if (!images.isEmpty()) {
                    LoadingDialog l = new LoadingDialog(saveAdapter.context);
                    l.show();
                    int size = images.size();
                    // remaining starts at the image count and finished at 0. Every SaveImageTarget
                    // receives these same two counters and the same dialog, along with its own
                    // image index.
                    AtomicInteger remaining = new AtomicInteger(size);
                    AtomicInteger finished = new AtomicInteger(0);
                    int index = 0;
                    for (Object obj : images) {
                        int nextIndex = index + 1;
                        // A negative index means the int counter wrapped past Integer.MAX_VALUE
                        // items, and ListUtils.throwIndexOverflow is called.
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        String imgUrl = (String) obj;
                        // Glide is bound to the application context, so the loads follow the
                        // application lifecycle rather than the adapter's context.
                        com.bumptech.glide.RequestBuilder<Bitmap> request = Glide.with(saveAdapter.context.getApplicationContext()).asBitmap().load(new ImageModel(imgUrl));
                        request.into(new SaveImageTarget(saveAdapter, index, finished, remaining, l), request);
                        index = nextIndex;
                    }
                    return;
                }
                return;
            case 7:
                HomeGamesFragment gamesFragment = (HomeGamesFragment) this.first;
                AdDataItem gameAdItem = (AdDataItem) this.second;
                int gamesFlag = HomeGamesFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(gamesFragment, "this$0");
                Intrinsics.checkNotNullParameter(gameAdItem, "$item");
                AdNavigator.openAdItem(gamesFragment.requireActivity(), gameAdItem);
                return;
            case 8:
                WelComeActivity welcomeActivity = (WelComeActivity) this.first;
                Advertisment advertisment = (Advertisment) this.second;
                Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
                Intrinsics.checkNotNullParameter(advertisment, "$item");
                AdNavigator.openAdvertisment(welcomeActivity.requireActivity(), advertisment);
                return;
            case 9:
                // The clicked view is passed on so the activity method can act on it.
                SetAccountPwdActivity.onOldEyeClick((ToggleFlag) this.first, (SetAccountPwdActivity) this.second, view);
                return;
            default:
                // In the default branch, first must be a View and second the RechargeGiftDialog.
                RechargeGiftDialog.copyCode((View) this.first, (RechargeGiftDialog) this.second);
                return;
        }
    }
}
