/*
 * Shows the movies in one collection folder, identified by sheetId, and lets the user check items
 * and then delete them from their folders or move them to another folder. Injection fills sheetId
 * and title first. getData then loads the list into the adapter, whose items carry the check flags
 * that edit, delete and move all read. Delete and move both start from a fetched folder list and
 * then walk the chosen movies one network call at a time, with each callback starting the next
 * step. Both finish by updating the adapter, posting a CollectEvent and reloading.
 */
package com.ralrenia.cache.ui.page.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.MySheetDetailAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.CollectEvent;
import com.ralrenia.cache.bean.SheetDetail;
import com.ralrenia.cache.bean.SheetDetail.VideoSheet;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.bean.SheetFolderList;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.FolderMode;
import unnamed.FolderPickDialog;
import io.reactivex.Observable;
import unnamed.ApiClient;
import unnamed.ConfirmDialog;
import unnamed.EmptyCallback;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import unnamed.FolderSheet;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LifecycleTransformer;
import unnamed.ResponseCallback;
import kotlin.text.StringsKt;
import unnamed.ListUtils;
import android.text.TextUtils;
import unnamed.ToastUtil;

/**
 * 收藏夹详情页
 */
@Route(path = "/my/myCollectMovie")
public final class MySheetDetailActivity extends BaseActivity implements Callback.OnReloadListener {

    /**
     * Fragment tag for the folder picker. move() looks it up so that a second tap while the picker
     * is showing does not open another.
     */
    private static final String PICK_TAG = "moveToFolder";
    private MySheetDetailAdapter adapter;
    private LoadService<Object> loadService;
    private ConfirmDialog dialog;
    /**
     * Id of the folder on screen. It drives every detail fetch, is excluded from move targets, and
     * is the folder id sent when a moved movie is taken out.
     */
    @Autowired
    public String sheetId = "";
    @Autowired
    public String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sheet);
        // Injection must come before setToolBarTitle and getData, which read title and sheetId;
        // otherwise both would keep their empty defaults.
        ARouter.getInstance().inject(this);
        // LoadSir wraps the refresh layout so the success and empty states can replace it. This
        // activity is the reload listener, and a reload simply calls getData again.
        loadService = LoadSir.getDefault().register(findViewById(R.id.mRefresh), this);
        initToolbarStatus();
        setToolBarTitle(title);
        initView();
        getData();
    }

    @Override
    public void onReload(View v) {
        getData();
    }

    /**
     * 收藏夹影片
     */
    private void getData() {
        // Loads the folder's videos and either fills the adapter and shows the Edit text, or shows
        // the empty state. Only the success path is overridden, and it also ends any running
        // pull-to-refresh.
        ApiClient.getInstance().getSheetDetail(sheetId)
            .compose(new LifecycleTransformer(this))
            .subscribe(new ResponseCallback<SheetDetail>(this, false) {
                @Override
                public void onHandleSuccess(SheetDetail detail) {
                    SmartRefreshLayout mRefresh = findViewById(R.id.mRefresh);
                    Intrinsics.checkNotNull(mRefresh);
                    mRefresh.finishRefresh();
                    if (loadService != null) loadService.showSuccess();
                    // A non-empty list replaces the shown items through setNewData.
                    if (detail.getVideos() != null && !detail.getVideos().isEmpty()) {
                        if (getRightText() != null) getRightText().setVisibility(View.VISIBLE);
                        Intrinsics.checkNotNull(adapter);
                        adapter.setNewData(detail.getVideos());
                    } else {
                        // A null list leaves the Edit text as it is but still shows the empty
                        // state, while an empty list hides the text as well.
                        if (detail.getVideos() != null && getRightText() != null) getRightText().setVisibility(View.INVISIBLE);
                        if (loadService != null) loadService.showCallback(EmptyCallback.class);
                    }
                }
            });
    }


    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        adapter = new MySheetDetailAdapter();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        ((TextView) findViewById(R.id.tvBottom)).setVisibility(View.GONE);
        // The Edit text starts visible, and getData hides it again when the folder turns out to be
        // empty.
        getRightText().setVisibility(View.VISIBLE);
        getRightText().setText(R.string.edit);
        SmartRefreshLayout mRefresh = findViewById(R.id.mRefresh);
        // Load-more is disabled, so pull-to-refresh just repeats the single detail request.
        mRefresh.setEnableLoadMore(false);
        // A single confirm dialog is reused for every delete. Its listener, set below, deletes
        // whatever is checked at the moment of confirming.
        dialog = new ConfirmDialog(this, getString(R.string.sure_delete_video));
        mRefresh.setOnRefreshListener((refreshLayout) -> getData());
        getRightText().setOnClickListener(v -> edit());
        ((TextView) findViewById(R.id.tvDelete)).setOnClickListener(v -> delete());
        ((TextView) findViewById(R.id.tvMove)).setOnClickListener(v -> move());
        // In edit mode a tap toggles the item's check and re-syncs the select-all box. Otherwise
        // it opens the movie detail, with rapid repeat taps ignored.
        adapter.setOnItemClickListener((ad, view, p) -> {
            VideoSheet videoSheet = adapter.getItem(p);
            if (videoSheet == null) return;
            if (adapter.showCheck) {
                videoSheet.setCheck(!videoSheet.isCheck());
                adapter.notifyItemChanged(p);
                CheckBox rbAll = findViewById(R.id.rbAll);
                // Select-all ends up checked only when every item is checked. For example, 3 items
                // with 2 checked leave it unchecked.
                boolean b = true;
                for (VideoSheet s : adapter.getData()) {
                    if (!s.isCheck()) {
                        b = false;
                        break;
                    }
                }
                rbAll.setChecked(b);
            } else {
                if (ListUtils.isFastClick()) return;
                MoviesDetailActivity.startViewMovie(this, videoSheet.getId());
            }
        });
        // checkedMovies is evaluated when the user confirms, not when the dialog opens.
        dialog.confirmListener = () -> deleteMovie(checkedMovies());
        ((CheckBox) findViewById(R.id.rbAll)).setOnClickListener(v -> {
            // Applies the box's new state to every item, then redraws all rows.
            for (VideoSheet videoSheet : adapter.getData())
                videoSheet.setCheck(((CheckBox) v).isChecked());
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * 删除
     */
    private void delete() {
        // The confirm dialog opens only if at least one item is checked; otherwise a pick-a-movie
        // toast is shown.
        boolean check = false;
        for (VideoSheet videoSheet : adapter.getData()) {
            if (videoSheet.isCheck()) {
                check = true;
                break;
            }
        }
        if (check) {
            if (dialog != null) dialog.show();
        } else {
            ToastUtil.show(this, getResources().getString(R.string.please_choose_mv));
        }
    }

    /**
     * 删除影片（取消收藏）：先获取收藏夹列表，再逐个顺序处理选中的影片。
     */
    private void deleteMovie(List<VideoSheet> list) {
        // Items without a usable id are dropped before any request is made. If none remain,
        // nothing is sent.
        List<VideoSheet> selected = new ArrayList<>();
        for (VideoSheet s : list) {
            if (s.getId() != null && !StringsKt.isBlank(s.getId())) selected.add(s);
        }
        if (selected.isEmpty()) return;
        // The full folder list is needed to find every other folder that also holds each selected
        // movie.
        ApiClient.getInstance().getFolders()
            .compose(new LifecycleTransformer(this))
            .subscribe(new ResponseCallback<SheetFolderList>(this, true) {
                @Override
                public void onHandleSuccess(SheetFolderList data) {
                    List<SheetFolder> list = data != null ? data.getList() : null;
                    if (list == null) list = CollectionsKt.emptyList();
                    uncollectSequentially(selected, list, 0, new ArrayList<>());
                }

                @Override
                public void onHandleError(String message) {
                    // After the base error handling, shows delete_fail and closes the confirm
                    // dialog, since the uncollect chain never starts.
                    super.onHandleError(message);
                    ToastUtil.show(MySheetDetailActivity.this, getString(R.string.delete_fail));
                    if (dialog != null) dialog.dismiss();
                }
            });
    }

    /**
     * Maps root-like folders to the short default label. A folder counts as root-like if its id is
     * blank or "__root__", or its title contains the root marker or equals the default-root title.
     * For example, id "__root__" with any title gets the default label, and any other folder keeps
     * its own title.
     */
    private String displayFolderName(SheetFolder folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        String id = folder.getId();
        boolean rootById = StringsKt.isBlank(id) || Intrinsics.areEqual(id, "__root__");
        boolean rootByTitle = StringsKt.contains(folder.getTitle(), "根目录", false)
            || Intrinsics.areEqual(folder.getTitle(), "默认收藏（根目录）");
        if (rootById || rootByTitle) return "默认";
        return folder.getTitle();
    }

    private void move() {
        List<VideoSheet> checked = checkedMovies();
        if (checked.isEmpty()) {
            ToastUtil.show(this, getResources().getString(R.string.please_choose_mv));
            return;
        }
        // Returns early while the activity is finishing or its state is already saved, because
        // showing a DialogFragment after state is saved throws.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) return;
        // A picker already present under PICK_TAG means one is open, so a second one is not shown.
        if (getSupportFragmentManager().findFragmentByTag(PICK_TAG) != null) return;
        ApiClient.getInstance().getFolders()
            .compose(new LifecycleTransformer(this))
            .subscribe(new ResponseCallback<SheetFolderList>(this, true) {
                @Override
                public void onHandleSuccess(SheetFolderList data) {
                    List<SheetFolder> list = data != null ? data.getList() : null;
                    if (list == null) list = CollectionsKt.emptyList();
                    // targets holds every folder except the one on screen, so the picker never
                    // offers the current folder. defaultTarget may be null and is passed
                    // separately.
                    SheetFolder defaultTarget = FolderSheet.DefaultFolderFinder.findDefaultFolder(sheetId, list);
                    List<SheetFolder> targets = new ArrayList<>();
                    for (SheetFolder f : list) {
                        if (!Intrinsics.areEqual(f.getId(), sheetId)) targets.add(f);
                    }
                    // The move stops here with a tip only when there is neither another folder nor
                    // a default folder.
                    if (targets.isEmpty() && defaultTarget == null) {
                        // 按标题查找默认收藏夹，用于选择提示文案
                        SheetFolder fallback = null;
                        for (SheetFolder f : list) {
                            if (StringsKt.isBlank(f.getId())) continue;
                            String folderTitle = f.getTitle() != null ? StringsKt.trim(f.getTitle()).toString() : "";
                            if (Intrinsics.areEqual(folderTitle, "我的收藏") || Intrinsics.areEqual(folderTitle, "默认收藏")
                                || Intrinsics.areEqual(folderTitle, "默认") || Intrinsics.areEqual(folderTitle, "默认收藏夹")
                                || StringsKt.startsWith(folderTitle, "我的收藏", false)) {
                                fallback = f;
                                break;
                            }
                        }
                        // The specific tip appears only when the title-matched folder is the
                        // current one. No match (null), or a match with a different id, gets the
                        // general no-target tip.
                        String tip = Intrinsics.areEqual(fallback != null ? fallback.getId() : null, sheetId)
                            ? "已在默认收藏夹，且没有其他文件夹可移动" : "没有可移动的目标文件夹";
                        ToastUtil.show(MySheetDetailActivity.this, tip);
                        return;
                    }
                    // MoveToFolderAction receives the movies checked at this moment, not at pick
                    // time.
                    new FolderPickDialog(MySheetDetailActivity.this, "", targets,
                        FolderMode.PICK,
                        new MoveToFolderAction(MySheetDetailActivity.this, checked), defaultTarget)
                        .show(getSupportFragmentManager(), PICK_TAG);
                }
            });
    }

    /**
     * Entry point once a folder is known, reached from the picker action, from
     * ensureDefaultFolderThenMove and from MoveFolderCallback. A blank or "__root__" id has no
     * usable id, so the real default folder is fetched first, and moving into the current folder
     * is refused.
     */
    final void moveMovies(List<? extends VideoSheet> items, SheetFolder folder) {
        List<VideoSheet> list = new ArrayList<>();
        for (VideoSheet s : items) {
            if (s.getId() != null && !StringsKt.isBlank(s.getId())) list.add(s);
        }
        if (list.isEmpty()) return;
        // For example, a folder id of "__root__" gives "", which sends the movies through
        // ensureDefaultFolderThenMove instead of sending that id.
        String targetFolderId = !StringsKt.isBlank(folder.getId()) && !Intrinsics.areEqual(folder.getId(), "__root__")
            ? folder.getId() : "";
        if (StringsKt.isBlank(targetFolderId)) {
            ensureDefaultFolderThenMove(list);
            return;
        }
        if (Intrinsics.areEqual(targetFolderId, sheetId)) {
            ToastUtil.show(this, "不能移动到当前文件夹");
            return;
        }
        // The target's comma-separated video ids let moveMoviesSequentially skip the add call for
        // movies already in it.
        String targetIds = folder.getVideo_id();
        String displayName = displayFolderName(folder);
        moveMoviesSequentially(list, targetFolderId, targetIds, displayName, 0, new ArrayList<>());
    }

    private void ensureDefaultFolderThenMove(List<VideoSheet> items) {
        // Resolves the default folder by name. A result with an id re-enters moveMovies, while a
        // missing id ends the move with move_fail.
        ApiClient.getInstance().getFolderByName("我的收藏")
            .compose(new LifecycleTransformer(this))
            .subscribe(new ResponseCallback<SheetFolder>(this, true) {
                @Override
                public void onHandleSuccess(SheetFolder folder) {
                    if (folder == null || folder.getId() == null || StringsKt.isBlank(folder.getId())) {
                        ToastUtil.show(MySheetDetailActivity.this, getString(R.string.move_fail));
                        return;
                    }
                    moveMovies(items, folder);
                }

                @Override
                public void onHandleError(String message) {
                    // If the name lookup fails, the folder list is fetched instead, and
                    // MoveFolderCallback picks the default folder, carrying this error message as
                    // its toast text.
                    ApiClient.getInstance().getFolders()
                        .compose(new LifecycleTransformer(MySheetDetailActivity.this))
                        .subscribe(new MoveFolderCallback(MySheetDetailActivity.this, message, items));
                }
            });
    }

    /**
     * 移动影片：逐个顺序处理。
     * 成功加入目标文件夹（或已在目标文件夹中）后，再从当前文件夹移除；加入目标失败时跳过该影片。
     */
    private void moveMoviesSequentially(List<VideoSheet> list, String targetFolderId, String targetIds,
                                        String targetDisplayName, int index, List<VideoSheet> success) {
        // Recursion ends once index passes the end of the list. index only advances inside
        // callbacks, so requests run one at a time in list order. For example, with 3 movies where
        // the second fails to join, success holds the first and third: those two leave the
        // adapter, a single CollectEvent with their ids joined by commas is posted with true, and
        // the list reloads.
        if (index >= list.size()) {
            if (!success.isEmpty()) {
                // The target's display name is appended only when it is non-blank. An empty
                // success list shows move_fail and leaves the list untouched.
                ToastUtil.show(this, getString(R.string.move_success)
                    + (targetDisplayName == null || StringsKt.isBlank(targetDisplayName) ? "" : "到" + targetDisplayName));
                if (adapter != null && adapter.getData() != null) adapter.getData().removeAll(CollectionsKt.toList(success));
                if (adapter != null) adapter.notifyDataSetChanged();
                List<String> ids = new ArrayList<>();
                for (VideoSheet s : success) {
                    if (s.getId() != null) ids.add(s.getId());
                }
                EventBus.getDefault().post(new CollectEvent(TextUtils.join(",", ids), true));
                getData();
                afterBatchChange();
            } else {
                ToastUtil.show(this, getString(R.string.move_fail));
            }
            return;
        }
        VideoSheet videoSheet = list.get(index);
        String movieId = videoSheet.getId();
        // A blank-id entry is skipped without any request.
        if (movieId == null || StringsKt.isBlank(movieId)) {
            moveMoviesSequentially(list, targetFolderId, targetIds, targetDisplayName, index + 1, success);
            return;
        }
        Intrinsics.checkNotNullExpressionValue(movieId, "movieId");
        // If the target's id list already holds the movie, only the removal from the current
        // folder is sent.
        if (folderContainsMovie(targetIds, movieId)) {
            removeFromCurrentThenNext(list, targetFolderId, targetIds, targetDisplayName, index, success, videoSheet, movieId);
            return;
        }
        // The add request passes a callback flag that is true only for the first movie in the
        // batch.
        ApiClient.getInstance().updateMovieFolder(movieId, targetFolderId)
            .compose(new LifecycleTransformer(this))
            .subscribe(new ResponseCallback<Object>(this, index == 0) {
                @Override
                public void onHandleSuccess(Object data) {
                    // The id string carried forward includes this movie, so it stays current for
                    // the rest of the batch.
                    String newTargetIds = appendMovieId(targetIds, movieId);
                    removeFromCurrentThenNext(list, targetFolderId, newTargetIds, targetDisplayName, index, success, videoSheet, movieId);
                }

                @Override
                public void onHandleError(String message) {
                    // A failed add skips the movie: no removal call is made for it, and it is not
                    // counted in success.
                    moveMoviesSequentially(list, targetFolderId, targetIds, targetDisplayName, index + 1, success);
                }
            });
    }

    private void removeFromCurrentThenNext(List<VideoSheet> list, String targetFolderId, String targetIds,
                                           String targetDisplayName, int index, List<VideoSheet> success,
                                           VideoSheet videoSheet, String movieId) {
        // Sends updateMovieFolder with the current sheetId, the same call the delete path sends
        // for each folder it takes a movie out of.
        ApiClient.getInstance().updateMovieFolder(movieId, sheetId)
            .compose(new LifecycleTransformer(this))
            .subscribe(new ResponseCallback<Object>(this, false) {
                @Override
                public void onHandleSuccess(Object data) {
                    success.add(videoSheet);
                    moveMoviesSequentially(list, targetFolderId, targetIds, targetDisplayName, index + 1, success);
                }

                @Override
                public void onHandleError(String message) {
                    // The movie is counted as moved whether this call succeeds or fails, so the
                    // chain moves on to the next movie either way.
                    success.add(videoSheet);
                    moveMoviesSequentially(list, targetFolderId, targetIds, targetDisplayName, index + 1, success);
                }
            });
    }

    /**
     * Splits on commas and compares trimmed pieces with the trimmed id. For example, " 12, 34 ,56"
     * with "34" is true, while "345" with "34" is false because only whole pieces match. A null or
     * blank list holds nothing.
     */
    private boolean folderContainsMovie(String ids, String movieId) {
        if (ids == null || StringsKt.isBlank(ids)) return false;
        String target = StringsKt.trim(movieId).toString();
        for (String id : StringsKt.split(ids, new char[]{','}, false, 0)) {
            if (Intrinsics.areEqual(StringsKt.trim(id).toString(), target)) return true;
        }
        return false;
    }

    /**
     * Normalises the list by trimming pieces and dropping blank ones, then adds the id only if it
     * is absent. For example, "12, ,34" plus "56" gives "12,34,56", and plus "34" gives "12,34". A
     * null list yields just the id.
     */
    private String appendMovieId(String ids, String movieId) {
        List<String> list;
        if (ids == null) {
            list = new ArrayList<>();
        } else {
            List<String> trimmed = new ArrayList<>();
            for (String s : StringsKt.split(ids, new char[]{','}, false, 0)) {
                trimmed.add(StringsKt.trim(s).toString());
            }
            List<String> nonEmpty = new ArrayList<>();
            for (String s : trimmed) {
                if (s.length() > 0) nonEmpty.add(s);
            }
            list = CollectionsKt.toMutableList(nonEmpty);
        }
        if (!list.contains(movieId)) list.add(movieId);
        return TextUtils.join(",", list);
    }

    /**
     * Builds a new list of checked items, or returns an empty list when the adapter or its data is
     * missing.
     */
    private List<VideoSheet> checkedMovies() {
        if (adapter == null || adapter.getData() == null) return CollectionsKt.emptyList();
        List<VideoSheet> checked = new ArrayList<>();
        for (VideoSheet s : adapter.getData()) {
            if (s.isCheck()) checked.add(s);
        }
        return checked;
    }

    /**
     * Acts only once the last item is gone. If check mode is on (the right text reads Complete) it
     * leaves that mode, then hides the Edit text, clears select-all and shows the empty state.
     */
    private void afterBatchChange() {
        Intrinsics.checkNotNull(adapter);
        if (adapter.getData().isEmpty()) {
            if (getRightText().getText().toString().equals(getString(R.string.complete))) edit();
            if (getRightText() != null) getRightText().setVisibility(View.INVISIBLE);
            ((CheckBox) findViewById(R.id.rbAll)).setChecked(false);
            if (loadService != null) loadService.showCallback(EmptyCallback.class);
        }
    }

    private void edit() {
        Intrinsics.checkNotNull(getRightText());
        // The right text doubles as the mode flag. Reading Edit switches into check mode and shows
        // the bottom bar; any other text leaves check mode and clears every check.
        if (getRightText().getText().toString().equals(getString(R.string.edit))) {
            ((RelativeLayout) findViewById(R.id.rlBottom)).setVisibility(View.VISIBLE);
            if (getRightText() != null) getRightText().setText(R.string.complete);
            if (adapter == null) return;
            adapter.showCheck = true;
        } else {
            ((RelativeLayout) findViewById(R.id.rlBottom)).setVisibility(View.GONE);
            if (getRightText() != null) getRightText().setText(R.string.edit);
            if (adapter != null && adapter.getData() != null) for (VideoSheet videoSheet : adapter.getData())
                videoSheet.setCheck(false);
            ((CheckBox) findViewById(R.id.rbAll)).setChecked(false);
            if (adapter == null) return;
            adapter.showCheck = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消收藏：逐个处理影片，在包含该影片的每个收藏夹（以及当前收藏夹）中依次取消。
     */
    private void uncollectSequentially(List<VideoSheet> videos, List<SheetFolder> folders,
                                       int index, List<VideoSheet> removed) {
        // Finishes with finishBatchUncollect once every video has been handled. Each movie with an
        // id is added to removed after all its folder calls, whatever their outcome.
        if (index >= videos.size()) {
            finishBatchUncollect(removed);
            return;
        }
        VideoSheet videoSheet = videos.get(index);
        String movieId = videoSheet.getId();
        if (movieId == null || StringsKt.isBlank(movieId)) {
            uncollectSequentially(videos, folders, index + 1, removed);
            return;
        }
        Intrinsics.checkNotNullExpressionValue(movieId, "movieId");
        // The folder ids start with sheetId, followed by the ids of folders whose video lists
        // contain the movie, with duplicates and blanks removed. For example, sheetId "7", folders
        // 3 and 7 holding movie 5, and a blank-id folder also holding it give ["7","3"].
        List<String> folderIds = folderIdsForUncollect(folders, movieId);
        removeFromAllFoldersThenNext(videos, folders, index, removed, videoSheet, movieId, folderIds, 0);
    }

    private List<String> folderIdsForUncollect(List<SheetFolder> folders, String movieId) {
        List<SheetFolder> containingFolders = new ArrayList<>();
        for (SheetFolder folder : folders) {
            if (folderContainsMovie(folder.getVideo_id(), movieId)) containingFolders.add(folder);
        }
        List<String> fromContaining = new ArrayList<>();
        for (SheetFolder folder : containingFolders) {
            fromContaining.add(folder.getId());
        }
        List<String> nonBlank = new ArrayList<>();
        for (String id : fromContaining) {
            if (!StringsKt.isBlank(id)) nonBlank.add(id);
        }
        List<String> withSystem = CollectionsKt.distinct(CollectionsKt.plus(CollectionsKt.listOf(sheetId), nonBlank));
        List<String> result = new ArrayList<>();
        for (String id : withSystem) {
            if (!StringsKt.isBlank(id)) result.add(id);
        }
        return result;
    }

    /**
     * 从 folderIds 的每个收藏夹顺序取消该影片，全部处理完后记为已移除并处理下一部影片。
     */
    private void removeFromAllFoldersThenNext(List<VideoSheet> videos, List<SheetFolder> folders,
                                              int index, List<VideoSheet> removed, VideoSheet videoSheet,
                                              String movieId, List<String> folderIds, int folderIndex) {
        if (folderIndex >= folderIds.size()) {
            removed.add(videoSheet);
            uncollectSequentially(videos, folders, index + 1, removed);
            return;
        }
        String targetFolderId = folderIds.get(folderIndex);
        Observable call = ApiClient.getInstance().updateMovieFolder(movieId, targetFolderId)
            .compose(new LifecycleTransformer(this));
        // The callback flag is true only for the very first request of the whole batch.
        boolean delay = index == 0 && folderIndex == 0;
        call.subscribe(new ResponseCallback<Object>(this, delay) {
            @Override
            public void onHandleSuccess(Object data) {
                removeFromAllFoldersThenNext(videos, folders, index, removed, videoSheet, movieId, folderIds, folderIndex + 1);
            }

            @Override
            public void onHandleError(String message) {
                // A failed folder call does not stop the chain; the movie moves on to its next
                // folder.
                removeFromAllFoldersThenNext(videos, folders, index, removed, videoSheet, movieId, folderIds, folderIndex + 1);
            }
        });
    }

    private void finishBatchUncollect(List<VideoSheet> list) {
        // The confirm dialog closes here at the end of the chain. An empty list reports
        // delete_fail and changes nothing else.
        if (dialog != null) dialog.dismiss();
        if (list.isEmpty()) {
            ToastUtil.show(this, getString(R.string.delete_fail));
            return;
        }
        ToastUtil.show(this, getString(R.string.delete_success));
        if (adapter != null && adapter.getData() != null) adapter.getData().removeAll(CollectionsKt.toList(list));
        if (adapter != null) adapter.notifyDataSetChanged();
        List<String> ids = new ArrayList<>();
        for (VideoSheet s : list) {
            if (s.getId() != null) ids.add(s.getId());
        }
        // The CollectEvent carries the removed ids joined by commas, with false, where a finished
        // move posts true.
        EventBus.getDefault().post(new CollectEvent(TextUtils.join(",", ids), false));
        getData();
        afterBatchChange();
    }
}
