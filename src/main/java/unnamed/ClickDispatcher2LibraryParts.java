/*
 * Routes a click to one of many handlers by the kind fixed at construction, casting target to the
 * type that case expects. Some cases act directly, dismissing a dialog, swapping which view is
 * visible, setting check marks, refreshing a presenter or sending a request; others pass the click
 * and its view to a static handler on an activity. Any kind without its own case, including 1, 5
 * and 8, reaches the default branch, which treats target as a ProductDetailActivity, so a target
 * of another type fails at that cast. The class declares onClick without implementing
 * View.OnClickListener itself.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.search.SearchView;
import com.ralrenia.cache.apphttp.AppClient;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;
import com.ralrenia.cache.ui.ai.main.face.AITempImageActivity;
import com.ralrenia.cache.ui.ai.main.face.AITempSelfActivity;
import com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment;
import com.ralrenia.cache.ui.ai2.place.AIMyShareActivity;
import com.ralrenia.cache.ui.fragment.collect.CollectLongVideoFragment;
import com.ralrenia.cache.ui.page.activity.WelfareCenterActivity;
import com.ralrenia.cache.ui.page.games.GamesPresenter;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment$requestUserInfo$1;
import com.ralrenia.cache.ui.page.main.ProductDetailActivity;
import com.ralrenia.cache.ui.page.mine.MyShareActivity;
import f4bzgksh10.onci.q6l5agx.R;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in ClickDispatcher2.java: Material SearchView's clear click, and the app clicks that
// no screen in the tree routes here any more (their screens set the listeners inline, or the
// dialogs and static entry points they name are not in the tree).
final class ClickDispatcher2LibraryParts {
    public final int kind;
    public final Object target;

    ClickDispatcher2LibraryParts(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SearchView searchView = (SearchView) this.target;
                int ignored = SearchView.D;
                searchView.l();
                return;
            }
            case 2: {
                FolderSheet sheet = (FolderSheet)this.target;
                // Throws with the name this$0 when target is null, before any view is touched.
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                View noticeView = sheet.noticeView;
                // The notice is shown only if the sheet has one, but the clicked view is hidden
                // either way.
                if (noticeView != null) {
                    noticeView.setVisibility(View.VISIBLE);
                }
                view.setVisibility(View.GONE);
                return;
            }
            case 3: {
                BaseDialogFragment dialog = (InfoDialog)this.target;
                int ignored = InfoDialog.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            }
            case 4: {
                BaseDialogFragment dialog = (HintDialog)this.target;
                int ignored = HintDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 6: {
                Dialog dialog = (SimpleDialog) this.target;
                int ignored = SimpleDialog.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            }
            case 7: {
                // The listener must be an ActionDispatcher whose target is a MyShareActivity; that
                // activity receives the dialog's copy label as if the copy item had been chosen.
                ShareOptionsDialog.OnItemSelectedListener listener = ((ShareOptionsDialog) this.target).listener;
                String str = ResUtil.getString(R.string.dialog_share_copy);
                MyShareActivity.onDialogItemSelected((MyShareActivity)((ActionDispatcher) listener).target, str);
                return;
            }
            // Cases 10, 11, 14, 18 and 26 only forward the click and its view to a static handler
            // of the target's class.
            case 10: {
                AITempImageActivity.onBtnCreationClick((AITempImageActivity) this.target, view);
                return;
            }
            case 11: {
                AITempSelfActivity.onCreationRefreshA((AITempSelfActivity) this.target, view);
                return;
            }
            case 14: {
                com.ralrenia.cache.ui.ai2.main.face.AITempImageActivity.onCreateClick(
                        (com.ralrenia.cache.ui.ai2.main.face.AITempImageActivity) this.target, view);
                return;
            }
            case 17: {
                AIUndressFragment fragment = (AIUndressFragment) this.target;
                int ignored = AIUndressFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                UndressPresenter presenter = fragment.presenter;
                // A presenter still null at click time throws UninitializedPropertyAccessException
                // naming presenter, the error Kotlin raises for an unset lateinit property.
                if (presenter != null) {
                    presenter.refresh();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            }
            case 18: {
                AIMyShareActivity.onCopyPromoClick((AIMyShareActivity) this.target, view);
                return;
            }
            case 21: {
                PopupController controller = (PopupController) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // Clicks on a popup that is not cancelable are ignored; only a cancelable one is
                // dismissed.
                if (controller.cancelable) {
                    controller.dismiss();
                    return;
                }
                return;
            }
            case 24: {
                CollectLongVideoFragment fragment = (CollectLongVideoFragment)this.target;
                int ignored = CollectLongVideoFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseQuickAdapter adapter = fragment.adapter;
                // Copies the select-all checkbox state onto every folder. The checkbox is looked
                // up again for each folder and a missing one counts as unchecked, so with three
                // folders and rbAll checked all three become checked, while with rbAll absent all
                // three become unchecked.
                if (adapter != null) {
                    Collection<SheetFolder> data = adapter.getData();
                    if (data != null) {
                        Iterator<SheetFolder> iterator = data.iterator();
                        while (iterator.hasNext()) {
                            SheetFolder temp = iterator.next();
                            CheckBox checkbox = (CheckBox) fragment._$_findCachedViewById(R.id.rbAll);
                            boolean checked = checkbox != null && checkbox.isChecked();
                            temp.setCheck(checked);
                        }
                    }
                }
                // The adapter is notified afterwards so rows redraw with the new check marks; with
                // no adapter nothing is changed or redrawn.
                RecyclerView.Adapter recyclerAdapter = fragment.adapter;
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 26: {
                WelfareCenterActivity.onDateClick((WelfareCenterActivity) this.target, view);
                return;
            }
            case 27: {
                HomeGamesFragment fragment = (HomeGamesFragment) this.target;
                int ignored = HomeGamesFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GamesPresenter instance = GamesPresenter.instance;
                HomeGamesFragment$requestUserInfo$1 callback = new HomeGamesFragment$requestUserInfo$1(fragment);
                // Sends the request to the game register path through AppClient, with the result
                // going to a callback built around this fragment.
                AppClient.INSTANCE.request(instance, "/api/v2/game/register", callback);
                return;
            }
            // Reached by every kind not listed above, so the cast here fails unless such a target
            // is a ProductDetailActivity.
            default: {
                ProductDetailActivity.onBackClick((ProductDetailActivity) this.target, view);
                return;
            }
        }
    }
}
