/*
 * Routes clicks from several list items and screens through a single OnClickListener, where the
 * kind fixed at construction picks the action and target and payload carry the objects it needs.
 * The actions open an ad, delete a search-history keyword, open a module's "more" screen, remove a
 * selected tag, enter fullscreen video, download an order's video, toggle password visibility on
 * two screens, and run a dialog animation. Each branch casts target and payload to the types it
 * expects, so a mismatched pair fails with ClassCastException only when the view is clicked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bw.jus.bean.gen.DownloadMovieDao;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.bean.AIOrdersBean;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.imagine.Tags;
import com.ralrenia.cache.player.CoverPlayer;
import com.ralrenia.cache.ui.page.mine.pwd.ForgotPwdSmsActivity;
import com.ralrenia.cache.ui.page.mine.pwd.SetAccountPwdActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Values 0 to 7 pick a specific branch, and any other value runs the default MotionLayout
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickDispatcher3(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ImageView imageView = (ImageView) target;
                AdDataItem adDataItem = (AdDataItem) payload;
                // The image view must have an Activity as its context, or this cast fails.
                Activity activity = (Activity) imageView.getContext();
                AdNavigator.openAdItem(activity, adDataItem);
                return;
            }
            case 1: {
                String keyword = (String) target;
                KeywordHistoryAdapter adapter = (KeywordHistoryAdapter) payload;
                Intrinsics.checkNotNullParameter(keyword, "$keyword");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                SharedPreferences prefs = SearchHistoryPrefs.getPrefs();
                Set<String> empty = SetsKt.emptySet();
                // The keyword is removed from both the persisted history set and the adapter's
                // list so the two stay in step, and a null set from preferences is treated as
                // empty.
                Set<String> existingSet = prefs.getStringSet("search_home_history_list", empty);
                if (existingSet == null) {
                    existingSet = empty;
                }
                // The stored set is copied into a list before removal, since Android does not
                // allow editing the set instance that getStringSet returns.
                ArrayList<String> updatedList = CollectionUtilsKt.toArrayList(existingSet);
                updatedList.remove(keyword);
                SearchHistoryPrefs.saveHistory(CollectionUtilsKt.toStringSet(updatedList));
                // If the adapter no longer holds the keyword, only the preferences change and no
                // row is notified.
                int index = adapter.items.indexOf(keyword);
                if (index != -1) {
                    adapter.items.remove(index);
                    adapter.notifyItemRemoved(index);
                    return;
                }
                return;
            }
            case 2: {
                HomeModuleAdapter adapter = (HomeModuleAdapter) target;
                ModuleEntry dataThree = (ModuleEntry) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(dataThree, "$dataThree");
                Intrinsics.checkNotNullParameter(view, "v");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                // The module's title, index and sourceType are passed straight through to the
                // adapter.
                adapter.openMoreActivity(context, dataThree.title, dataThree.index, dataThree.sourceType);
                return;
            }
            case 3: {
                TagListAdapter adapter = (TagListAdapter) target;
                Tags tag = (Tags) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(tag, "$item");
                int tagIndex = adapter.tagList.indexOf(tag);
                if (tagIndex != -1) {
                    // The row is notified only when the list held the tag and the removed element
                    // was non-null.
                    if (adapter.tagList.remove(tagIndex) != null) {
                        adapter.notifyItemRemoved(tagIndex);
                    }
                }
                // Clearing the tag's own selection and dropping it from the shared selected list
                // keeps other screens consistent, and tagsChanged is set to true even when the tag
                // was absent from both lists.
                tag.setSelected(false);
                tag.setSelectTag(null);
                List<Tags> selectedList = SharedState.selectedTags.getValue();
                if (selectedList != null) {
                    selectedList.remove(tag);
                }
                SharedState.tagsChanged.setValue(true);
                return;
            }
            case 4: {
                StandardGSYVideoPlayer player = (CoverPlayer) target;
                AiOrderAdapter adapter = (AiOrderAdapter) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                player.startWindowFullscreen(adapter.activity, true, true);
                return;
            }
            case 5: {
                OrderListAdapter adapter = (OrderListAdapter) target;
                AIOrdersBean item = (AIOrdersBean) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                DownloadMovieDao dao = DownloadMovieHelper.downloadDao;
                String orderNo = item.getOrderNo();
                // An order already in the download store is not queued again, and the user is sent
                // to the cache page instead.
                if (DownloadMovieHelper.isDownloaded(orderNo)) {
                    Router.navigateTo("/my/myMovieCache");
                    return;
                }
                String successVideo = item.getSuccessVideo();
                String primary = DnsHostManager.getPrimaryHost();
                String backup = DnsHostManager.getBackupHost();
                // The host is rewritten only when both the primary and backup hosts are non-empty.
                // A null successVideo becomes "" whether or not the host is rewritten.
                String videoUrl = (TextUtils.isEmpty(primary) || TextUtils.isEmpty(backup))
                        ? (successVideo == null ? "" : successVideo)
                        : (successVideo == null ? "" : StringUtils.replaceHost(successVideo, primary, backup));
                // A task id of -1 means creation failed: the user sees a toast saying the download
                // task could not be created and nothing is recorded. Otherwise the order is saved
                // under the returned id.
                long taskId = DownloadTaskManager.createTask(adapter.activity, item.getOrderNo(), videoUrl);
                if (taskId == -1L) {
                    ToastUtils.showShort("创建下载任务失败");
                    return;
                }
                ToastUtils2.show(adapter.context, "已添加到下载队列");
                // The order number serves as both the record's key and its display title, and the
                // duration starts as "00:00:00".
                DownloadMovieHelper.addDownloadTask(item.getOrderNo(), videoUrl, item.getOrderNo(), item.getSuccessPicture(), "00:00:00", taskId);
                return;
            }
            case 6:
                // Both password screens use static handlers on their activities for the toggle,
                // each receiving the clicked view.
                ForgotPwdSmsActivity.onPasswordToggleClick((PasswordToggle) target, (ForgotPwdSmsActivity) payload, view);
                return;
            case 7:
                SetAccountPwdActivity.onPasswordToggleClick((PasswordToggle) target, (SetAccountPwdActivity) payload, view);
                return;
            default: {
                // Reached by any kind outside 0 to 7, and the payload must be the dialog's root
                // view containing a MotionLayout with id motionLayout.
                RechargeGiftDialog dialog = (RechargeGiftDialog) target;
                View rootView = (View) payload;
                int value = RechargeGiftDialog.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(rootView, "$this_apply");
                // The 1000 ms duration is set on the layout before G is called with R.id.end2.
                int motionLayout = R.id.motionLayout;
                ((MotionLayout) rootView.findViewById(motionLayout)).setTransitionDuration(1000);
                ((MotionLayout) rootView.findViewById(motionLayout)).G(R.id.end2);
                return;
            }
        }
    }
}
