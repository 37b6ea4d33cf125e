/*
 * Routes many UI callbacks through one adapter class, with each instance bound to a `selector`
 * number and a `target` object. Callbacks that serve more than one screen switch on `selector` to
 * choose a branch, cast `target` to the type that branch expects and act on it: opening a
 * keyboard, toggling a follow, changing sort order, reloading lists, routing to pages or
 * dismissing dialogs. Selector values without a case return without doing anything. The caller
 * must pair each selector with a target of the matching type, because the casts run only when a
 * callback fires.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.Observable;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.search.SearchView;
import com.kingja.loadsir.core.Transport;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.Actor;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.MineBean;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.OpenAIConfigBean;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.dc.ActionStatus;
import com.ralrenia.cache.dc.AttentionData;
import com.ralrenia.cache.presenter.ConfigPresenter;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;
import com.ralrenia.cache.ui.ai2.main.face.AIFaceItemFragment;
import com.ralrenia.cache.ui.ai2.place.AiRechargeMoneyFragment;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.fragment.VideoIntroFragment;
import com.ralrenia.cache.ui.fragment.collect.CollectLongVideoFragment;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$openAIConfig$1;
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;

import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.ralrenia.cache.ui.page.main.TagActivityNew;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.BrowseHistoryActivity;

import com.ralrenia.cache.ui.page.mine.MySheetFolderActivity;
import com.ralrenia.cache.ui.page.search.SearchMovieFragment;
import com.ralrenia.cache.ui.page.seckill.SeckillFragment;
import com.ralrenia.cache.widget.XTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.stx.xhb.xbanner.XBanner;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class MultiListener implements Transport, XTabLayout.OnTabClickListener, ConfirmDialog.OnConfirmListener, FolderDialog.Listener, ShareUtil.Callback,
        OnRefreshListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Chooses the branch in `onItemChildClick`, `onRefresh`, `onItemClick(BaseQuickAdapter, View,
     * int)`, `onLoadMore` and `onSuccess`; the other callbacks ignore it.
     */
    public final int selector;
    /**
     * Cast to a different concrete type per callback and case, so a mismatched selector/target
     * pair only surfaces as a `ClassCastException` when that callback runs.
     */
    public final Object target;

    /**
     * Both values are stored as given, with no check that they fit together.
     */
    public MultiListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        Dialog dialog = (ConfirmDialog) this.target;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The dismiss comes before the throwing call, so the dialog is already closed when the
        // exception leaves this method.
        dialog.dismiss();
        // mBuyMovieInterface is never assigned, so confirming always fails here
        Intrinsics.throwUninitializedPropertyAccessException("mBuyMovieInterface");
        // Not reached when the preceding call throws; if it were reached, throwing null would
        // raise a `NullPointerException`.
        throw null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Selector 0 serves the comment-detail dialog and 1 serves the followed-authors list; any
        // other value does nothing.
        switch (this.selector) {
            case 0: {
                CommentDetailDialog commentDetailDialog = (CommentDetailDialog) this.target;
                commentDetailDialog.getClass();
                // Only a tap on the reply icon reacts; other child views of the row are ignored.
                if (view.getId() == R.id.iv_reply) {
                    com.blankj.utilcode.util.KeyboardUtils.showSoftInput(commentDetailDialog.replyInput);
                }
                return;
            }
            case 1: {
                FollowVideoAuthorFragment followVideoAuthorFragment = (FollowVideoAuthorFragment) this.target;
                Intrinsics.checkNotNullParameter(followVideoAuthorFragment, "this$0");
                BaseQuickAdapter adapter = followVideoAuthorFragment.adapter;
                AttentionData attentionData;
                // With no adapter or no item at position `i`, the value stays null and
                // `checkNotNull` throws, so no toggle request is ever sent without an id.
                if (adapter != null) {
                    attentionData = (AttentionData) adapter.getItem(i);
                } else {
                    attentionData = null;
                }
                Intrinsics.checkNotNull(attentionData);
                Observable<BaseEntity<ActionStatus>> request = ApiManager.instance().toggleAttention(attentionData.getP_id());
                request.getClass();
                // The request runs on the IO scheduler and its result arrives on the main thread,
                // where the observer may touch views; `bindToLifecycle` ends the subscription with
                // the fragment's lifecycle, so no result is delivered to a finished fragment.
                Observable boundRequest = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(followVideoAuthorFragment.bindToLifecycle());
                FragmentActivity activity = followVideoAuthorFragment.requireActivity();
                // The observer gets the tapped item, the fragment and its activity to handle the
                // toggle response.
                boundRequest.subscribe(new FollowObserver(attentionData, followVideoAuthorFragment, activity));
                return;
            }
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        AIFaceItemFragment aIFaceItemFragment = (AIFaceItemFragment) this.target;
        Intrinsics.checkNotNullParameter(aIFaceItemFragment, "this$0");
        // Position maps to sort mode as 0→2, 1→3 and 2→1; any other position leaves `sortMode` as
        // it was but still scrolls and refreshes.
        if (i == 0) {
            aIFaceItemFragment.sortMode = 2;
        } else if (i != 1) {
            if (i == 2) {
                aIFaceItemFragment.sortMode = 1;
            }
        } else {
            aIFaceItemFragment.sortMode = 3;
        }
        // Scrolling to the top first means the re-sorted list is shown from its first row.
        aIFaceItemFragment.getRecyclerView().scrollToPosition(0);
        // The refresh reloads the data using the `sortMode` just set.
        aIFaceItemFragment.onRefresh(aIFaceItemFragment.getSmartRefresh());
    }

    @Override
    public void onRefresh(RefreshLayout refreshHost) {
        switch (this.selector) {
            case 0: {
                CollectLongVideoFragment collectLongVideoFragment = (CollectLongVideoFragment) this.target;
                int i3 = CollectLongVideoFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(collectLongVideoFragment, "this$0");
                Intrinsics.checkNotNullParameter(refreshHost, "it");
                // The refresh layout passed in is only checked for null; the reload goes through
                // the fragment.
                collectLongVideoFragment.loadSheetFolders();
                return;
            }
        }
    }

    @Override
    public void order(Context context, View view) {
        // Called by the load-state library when it shows a state view; the view gets a click
        // listener dispatching with selector 1 on this fragment.
        AppFragment appFragment = (AppFragment) this.target;
        Intrinsics.checkNotNullParameter(appFragment, "this$0");
        view.setOnClickListener(new ClickDispatcher2(1, appFragment));
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Selector 1 serves the AI menu, 3 the actress row of the video intro and 5 the search
        // results; other values do nothing.
        switch (this.selector) {
            case 1: {
                AIPlaceFragmentNew aIPlaceFragmentNew = (AIPlaceFragmentNew) this.target;
                Intrinsics.checkNotNullParameter(aIPlaceFragmentNew, "this$0");
                BaseQuickAdapter menuAdapter = aIPlaceFragmentNew.menuAdapter;
                MineBean mineBean;
                if (menuAdapter != null) {
                    mineBean = (MineBean) menuAdapter.getItem(i);
                } else {
                    mineBean = null;
                }
                // A missing adapter, a missing item or a bean with no type all yield null, and the
                // tap is then ignored.
                Integer type = mineBean != null ? mineBean.getType() : null;
                if (type != null) {
                    // The type is compared against the fragment's id fields in this order; the
                    // first equal field wins, and a type matching none does nothing.
                    if (type.intValue() == aIPlaceFragmentNew.flightId) {
                        ConfigPresenter.instance.fetchOtherConfig(FlightUrlAction.INSTANCE);
                    } else if (type.intValue() == aIPlaceFragmentNew.transactionRecordId) {
                        Router.navigate("/ai/place/rechargeRecord");
                    } else if (type.intValue() == aIPlaceFragmentNew.workRecordId) {
                        FragmentActivity requireActivity = aIPlaceFragmentNew.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "fragment.requireActivity()");
                        ARouter instance = ARouter.getInstance();
                        // `AppConfig.isAi2()` picks which creation-list route to open, always
                        // starting at position 0.
                        String s = AppConfig.isAi2() ? "/ai2/creationList" : "/ai/creationList";
                        instance.getClass();
                        instance.build(s).withInt("position", 0).navigation(requireActivity);
                    } else if (type.intValue() == aIPlaceFragmentNew.inviteFriendId) {
                        Router.navigate("/ai/app/share");
                    } else if (type.intValue() == aIPlaceFragmentNew.writeInviteCodeId) {
                        // The result is unused, but `requireContext` throws
                        // `IllegalStateException` if the fragment is detached, so the dialog is
                        // not shown from a detached fragment.
                        aIPlaceFragmentNew.requireContext();
                        new DebugCodeDialog().show(aIPlaceFragmentNew.getChildFragmentManager(), "inputShareCodeDialog");
                    } else if (type.intValue() == aIPlaceFragmentNew.accountCredentialsId) {
                        Router.navigate("/my/myAccountProof");
                    } else if (type.intValue() == aIPlaceFragmentNew.onlineServiceId) {
                        final OpenAIConfigAction onConfig = new OpenAIConfigAction(aIPlaceFragmentNew);
                        // When `AIPresenter.openAIConfig` already holds a config, `onConfig` runs
                        // at once with no network call.
                        final OpenAIConfigBean cache = AIPresenter.openAIConfig;
                        if (cache != null) {
                            onConfig.invoke(cache);
                        } else {
                            final AIPresenter$openAIConfig$1 aiPresenter$openAIConfig$1 = new AIPresenter$openAIConfig$1(onConfig);
                            final AppAIClient instance2 = AppAIClient.INSTANCE;
                            instance2.getClass();
                            // Without a cached config, the config is requested from the path
                            // below, and the wrapper built around `onConfig` handles the response.
                            ApiRequest.Companion.get(instance2, aIPlaceFragmentNew, "/ai/openapi/config/v4", aiPresenter$openAIConfig$1);
                        }
                    }
                }
                return;
            }
            case 3: {
                VideoIntroFragment videoIntroFragment = (VideoIntroFragment) this.target;
                Intrinsics.checkNotNullParameter(videoIntroFragment, "this$0");
                BaseQuickAdapter actressAdapter = videoIntroFragment.actressAdapter;
                Actor actor;
                if (actressAdapter != null) {
                    actor = (Actor) actressAdapter.getItem(i);
                } else {
                    actor = null;
                }
                // A missing actor sends id "0"; an actor with id 42 sends "42".
                Router.navigate("/star/starDetail", "id", String.valueOf(actor != null ? actor.getId() : 0));
                return;
            }
            case 5: {
                SearchMovieFragment searchMovieFragment = (SearchMovieFragment) this.target;
                Intrinsics.checkNotNullParameter(searchMovieFragment, "this$0");
                BaseQuickAdapter adapter = searchMovieFragment.adapter;
                if ((adapter != null ? (Movies) adapter.getItem(i) : null) != null) {
                    Activity mActivity = searchMovieFragment.mActivity;
                    BaseQuickAdapter adapter2 = searchMovieFragment.adapter;
                    // The item is read from the adapter a second time; if it is gone by then,
                    // `String.valueOf(null)` passes the text "null" as the id.
                    Object id = null;
                    if (adapter2 != null) {
                        Movies item = (Movies) adapter2.getItem(i);
                        if (item != null) {
                            id = item.getId();
                        }
                    }
                    MoviesDetailActivity.startViewMovie(mActivity, String.valueOf(id));
                }
                return;
            }
        }
    }

    @Override
    public void onFolderCreated(SheetFolder sheetFolder) {
        MySheetFolderActivity.onFolderAdded((MySheetFolderActivity) this.target, sheetFolder);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshHost) {
        // Only selector 0 is handled, where the activity loads the next page into the given
        // refresh layout.
        switch (this.selector) {
            case 0:
                JuhuasuanActivity.loadMore((JuhuasuanActivity) this.target, refreshHost);
                return;
        }
    }

    @Override
    public void onSuccess() {
        // Only selector 0 is handled: a successful result closes the QR login dialog.
        switch (this.selector) {
            case 0:
                ((QrLoginDialog) this.target).dismiss();
                return;
        }
    }

    /**
     * A failed save leaves the dialog open.
     */
    @Override
    public void onFailure() {
    }

}
