/*
 * Shows the current user's downloaded movies and keeps each row in step with its Aria download
 * task. onCreate registers with Aria, builds the views, then turns the user's DownloadMovie rows
 * into CacheMovie items, each paired with its Aria entity, and installs the adapter. A row click
 * either toggles selection in edit mode or plays, pauses or retries the download. The edit button
 * switches the adapter's selectMode and shows the bottom bar. Deleting goes through the confirm
 * dialog, whose onConfirm joins the selected ids and removes each movie's database row, Aria task
 * and list entry, while Aria callbacks push entity changes to the adapter.
 */
package com.ralrenia.cache.ui.page.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ToastUtils;
import com.bw.jus.bean.gen.DownloadMovieDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.DownloadMovieAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.CacheMovie;
import com.ralrenia.cache.bean.DownloadMovie;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.bean.VideoCacheEvent;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ConfirmDialog;
import unnamed.DownloadDbHelper;
import unnamed.DownloadHelper;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemClickRouter;
import unnamed.ListUtils;
import unnamed.ToastUtil;

@Route(path = "/my/myMovieCache", extras = 1)
public class CacheActivity extends BaseActivity implements ConfirmDialog.OnConfirmListener, View.OnClickListener {
    private String TAG = CacheActivity.class.getSimpleName();

    private TextView tvDir;
    private TextView mTx_edit;
    private RecyclerView mRl_mv;
    /**
     * Created by setData during initData, so every later use assumes onCreate has finished.
     */
    private DownloadMovieAdapter mAdapter;


    /**
     * Bottom bar holding the select-all checkbox and the clear button; it is visible only in edit
     * mode.
     */
    private View mFavor_bottom_root_l;
    private CheckBox mFavor_all_t;
    private TextView mFavor_clear_t;

    /**
     * Maps each download URL to the row index it had when initData built the list.
     */
    private Map<String, Integer> positionMap = new HashMap<>();

    /**
     * Built in initView with this activity as confirmListener, so its confirm button leads to
     * onConfirm; clearLocalData dismisses it.
     */
    private ConfirmDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        initToolbarStatus();
        setToolBarTitle(getString(R.string.my_download));
        // Registers this activity so Aria delivers task callbacks to it; onDestroy pairs this with
        // unRegister.
        Aria.download(this).register();
        // initView must come before initData, because initData changes mTx_edit's visibility and
        // setData needs mRl_mv.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        Aria.download(this).unRegister();
        super.onDestroy();
    }


    /**
     * Takes the comma-joined ids built by delete, for example "3,7", which splits into ["3","7"].
     * For each adapter item whose id is in that list, it deletes the user's DownloadMovie rows for
     * the movie, cancels the Aria task and deletes its file, then removes the item.
     */
    private void clearLocalData(String id) {
        List<String> ids = Arrays.asList(id.split(","));
        List<CacheMovie> list = mAdapter.getData();
        // Items are removed through the iterator, since removing during a for-each loop would
        // throw ConcurrentModificationException. The list is the adapter's own data list, so
        // removals change what the adapter shows.
        Iterator<CacheMovie> iterator = list.iterator();
        while (iterator.hasNext()) {
            CacheMovie movie = iterator.next();
            if (ids.contains(movie.getId())) {
                final String mid = movie.getMid();
                // A null movie id throws here, which ends the loop and is caught in delete.
                Intrinsics.checkNotNullParameter(mid, "movieId");
                // 删除当前用户下该影片的下载记录
                DownloadMovieDao downloadMovieDao = DownloadDbHelper.dao;
                UserInfo userInfo = PlayerApplication.appContext.getUserInfo();
                // With no logged-in user, the query uses an empty username.
                String account = userInfo != null ? userInfo.getAccount() : null;
                // Both conditions must match, so only this user's record for the movie is deleted.
                downloadMovieDao.queryBuilder().where(DownloadMovieDao.Properties.MovieId.eq(mid),
                        DownloadMovieDao.Properties.Username.eq(account == null ? "" : account)).buildDelete().executeDeleteWithoutDetachingEntities();
                AbsEntity entity = movie.getEntity();
                // Items without an Aria entity skip the cancel but are still removed from the list
                // and the database.
                if (entity != null) {
                    Aria.download(this)
                            .load(entity.getId()).ignoreCheckPermissions()     //读取下载地址
                            .cancel(true);       //删除文件
                }
                iterator.remove();
            }
        }
        // Once every item is gone, the edit button and bottom bar are hidden so edit mode cannot
        // be reopened on an empty list.
        if (list.size() == 0) {
            mTx_edit.setVisibility(View.INVISIBLE);
            mFavor_bottom_root_l.setVisibility(View.GONE);
        }
        dialog.dismiss();
        EventBus.getDefault().post(new VideoCacheEvent(-1));
        // A full refresh is used because any number of rows may have been removed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the current user's DownloadMovie rows and builds one CacheMovie per row. Each item
     * gets the Aria entity whose key equals the row's URL, or null when none matches.
     */
    private void initData() {
        DownloadMovieDao downloadMovieDao = DownloadDbHelper.dao;
        UserInfo userInfo = PlayerApplication.appContext.getUserInfo();
        String account = userInfo != null ? userInfo.getAccount() : null;
        List<DownloadMovie> list = downloadMovieDao.queryBuilder().where(DownloadMovieDao.Properties.Username.eq(account == null ? "" : account)).list();
        // The edit button starts hidden and is shown only when at least one row exists.
        if (list.size() > 0) {
            mTx_edit.setVisibility(View.VISIBLE);
        }
        List<CacheMovie> movies = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DownloadMovie data = list.get(i);
            CacheMovie cacheMovie = new CacheMovie();
            // The numeric id is stored as a string so delete can join ids and clearLocalData can
            // match them, for example 12 becomes "12".
            cacheMovie.setId(data.getId() + "");
            cacheMovie.setMid(data.getMovieId());
            cacheMovie.setUrl(data.getUrl());
            cacheMovie.setTitle(data.getTitle());
            cacheMovie.setCover(data.getCover());
            cacheMovie.setDuration(data.getDuration());
            List<AbsEntity> list1 = Aria.download(this)
                    .getTotalTaskList();

            // Used only as a holder for the entity found below.
            AtomicReference<AbsEntity> atomicReference = new AtomicReference<>();
            // With no task list from Aria, it falls back to getFirstDownloadEntity for the URL.
            // Otherwise it scans for the first entity whose key equals the URL, and no match
            // leaves null, which handleItemClick reports as a failed download.
            if (list1 == null || list1.isEmpty()) {
                atomicReference.set(Aria.download(this).getFirstDownloadEntity(data.getUrl()));
            } else {
                for (AbsEntity downloadEntity : list1) {
                    if (downloadEntity.getKey().equals(data.getUrl())) {
                        atomicReference.set(downloadEntity);
                        break;
                    }
                }
            }
            cacheMovie.setEntity(atomicReference.get());
            positionMap.put(data.getUrl(), i);
            movies.add(cacheMovie);
        }
        // Builds the adapter from the finished list; until this call mAdapter is null.
        setData(movies);
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        tvDir = findViewById(R.id.tv_dir);
        // Shows the storage root plus "/momo" with the "/storage/emulated/0/" prefix removed; a
        // root of "/storage/emulated/0" gives "momo".
        tvDir.setText("视频目录:" + (ListUtils.getStorageRoot() + "/momo").replace("/storage/emulated/0/", ""));
        mTx_edit = findViewById(R.id.tvRight);
        mRl_mv = findViewById(R.id.rl_mv);
        mFavor_bottom_root_l = findViewById(R.id.favor_bottom_root_l);
        mFavor_all_t = findViewById(R.id.favor_all_t);
        mFavor_clear_t = findViewById(R.id.favor_clear_t);

        dialog = new ConfirmDialog(this, getString(R.string.sure_delete_video));
        dialog.confirmListener = this;

        // onClick compares this text against the edit string to choose the mode, so the label also
        // serves as the mode state.
        mTx_edit.setText(R.string.edit);

        mRl_mv.setLayoutManager(new LinearLayoutManager(this));
        mTx_edit.setOnClickListener(this);
        mFavor_clear_t.setOnClickListener(this);
        mFavor_all_t.setOnClickListener(this);
    }

    /**
     * Entered through dispatchItemClick with the clicked adapter position.
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated fast clicks are ignored so one tap cannot toggle or start a download twice.
        if (ListUtils.isFastClick()) {
            return;
        }
        CacheMovie cacheMovie = (CacheMovie) mAdapter.getItem(position);

        if (mAdapter.selectMode) {
            // After toggling, it rescans all items to keep the select-all checkbox in step. For
            // example, with 3 items and 2 selected, selecting the third checks it and shows
            // "取消全选".
            cacheMovie.setSelected(!cacheMovie.isSelected());
            mAdapter.notifyItemChanged(position);
            boolean allSelect = true;
            for (CacheMovie movie : mAdapter.getData()) {
                if (!movie.isSelected()) {
                    allSelect = false;
                    break;
                }
            }
            if (allSelect) {
                mFavor_all_t.setChecked(true);
                mFavor_all_t.setText("取消全选");
            } else {
                mFavor_all_t.setChecked(false);
                mFavor_all_t.setText("全选");
            }
            // Returning here means clicks in selection mode never start playback or change a
            // download.
            return;
        }

        // A null entity means initData found no Aria task for the URL, so a failure toast is
        // shown.
        AbsEntity item = ((CacheMovie) mAdapter.getItem(position)).getEntity();
        if (item != null) {
            // State 1 opens the local file for playback. States 3 and 5 only ask the user to wait.
            // State 4 (running) pauses the download, and every other state resumes it.
            if (item.getState() != 1) {
                int state = item.getState();
                String key = item.getKey();
                if (item.getState() == 3 || item.getState() == 5) {
                    ToastUtil.show(this, "请稍后...");
                    return;
                }
                if (item.getState() == 4) {
                    DownloadHelper.pause(item, this);
                } else {
                    DownloadHelper.retry(item, this);
                }
                // Redraws the row so the new download state is shown before Aria's callback
                // arrives.
                mAdapter.notifyItemChanged(position);
            } else {
                // The cast to DownloadEntity gives access to the local file path for playback.
                LocalVideoPlayActivity.instance(((DownloadEntity) item).getFilePath(), cacheMovie.getTitle(), cacheMovie.getCover(), true, this);
            }
        } else {
            ToastUtils.showLong("下载失败");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight://下载tab的编辑
                // Matching text means the list is leaving normal mode and entering edit mode.
                if (mTx_edit.getText().equals(getResources().getString(R.string.edit))) {
                    mFavor_bottom_root_l.setVisibility(View.VISIBLE);
                    mTx_edit.setText(getResources().getString(R.string.complete));
                    mAdapter.selectMode = true;
                    mAdapter.notifyDataSetChanged();
                } else {
                    mFavor_bottom_root_l.setVisibility(View.INVISIBLE);
                    mTx_edit.setText(getResources().getString(R.string.edit));
                    // Leaving edit mode clears every selection and the checkbox, so the next edit
                    // session starts with nothing selected.
                    mFavor_all_t.setChecked(false);

                    List<CacheMovie> data = mAdapter.getData();
                    for (CacheMovie item : data) {
                        item.setSelected(false);
                    }
                    mAdapter.selectMode = false;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.favor_all_t:
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state.
                if (mFavor_all_t.isChecked()) {//全选
                    selectedAll();
                } else {
                    unSelectAll();
                }
                break;
            case R.id.favor_clear_t:
                // At least one item must be selected before the confirm dialog appears; otherwise
                // only a toast is shown.
                boolean noSelected = true;
                List<CacheMovie> data = mAdapter.getData();
                for (CacheMovie item : data) {
                    if (item.isSelected()) {
                        noSelected = false;
                        break;
                    }
                }
                if (noSelected) {
                    ToastUtil.show(this, getResources().getString(R.string.please_choose_mv));
                } else {
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onConfirm() {
        // Called by the dialog's confirm button.
        delete();
    }

    /**
     * 删除数据
     */
    private void delete() {
        // Any exception during deletion is printed and otherwise ignored, leaving the list as far
        // as it got.
        try {

            List<CacheMovie> data = mAdapter.getData();
            StringBuilder stringBuilder = new StringBuilder();
            for (CacheMovie item : data) {
                if (item.isSelected()) {
                    // Selected ids 3 and 7 give "3,7,", which the substring below trims to "3,7".
                    stringBuilder.append(item.getId());
                    stringBuilder.append(",");
                }
            }
            String id = stringBuilder.toString();
            if (!TextUtils.isEmpty(id)) {//判断字符串是否为空
                id = id.substring(0, id.length() - 1);//去除最后一个",",否则删除条件有误
                clearLocalData(id);
            } else {
                ToastUtil.show(this, getResources().getString(R.string.please_choose_mv));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This callback and the state callbacks below hand the task's entity to the adapter, which
     * updates the matching row.
     */
    public void onWait(DownloadTask task) {
        mAdapter.onEntityStateChanged(task.getEntity());
    }

    /**
     * Reads the task name and state but changes nothing.
     */
    public void onPre(DownloadTask task) {
        String taskName = task.getTaskName();
        int state = task.getState();

    }

    public void taskStart(DownloadTask task) {
        String taskName = task.getTaskName();
        int state = task.getState();
        mAdapter.onEntityStateChanged(task.getEntity());

    }

    public void taskResume(DownloadTask task) {
        String taskName = task.getTaskName();
        int state = task.getState();
        mAdapter.onEntityStateChanged(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        mAdapter.onEntityStateChanged(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        mAdapter.onEntityStateChanged(task.getEntity());

    }

    /**
     * Only this callback checks for a null task or entity before passing it on.
     */
    public void taskFail(DownloadTask task) {
        if (task != null && task.getEntity() != null) {
            mAdapter.onEntityStateChanged(task.getEntity());
        }
    }

    public void taskComplete(DownloadTask task) {
        mAdapter.onEntityStateChanged(task.getEntity());
    }

    /**
     * Called repeatedly during a download, and it uses updateEntity rather than
     * onEntityStateChanged to push progress.
     */
    public void taskRunning(DownloadTask task) {
        mAdapter.updateEntity(task.getEntity());
        //获取当前下载任务的下载百分比
        int percent = task.getEntity().getPercent();
        //获取下载速度，带单位的速度字符串
        String convertSpeed = task.getEntity().getConvertSpeed();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setData(final List<CacheMovie> data) {
        // A new adapter replaces any earlier one, and rows are built only from data.
        mAdapter = new DownloadMovieAdapter(data);
        View inflate = LayoutInflater.from(this).inflate(R.layout.empty_activity_two, mRl_mv, false);
        // The inflated layout is shown whenever the data list is empty, including after every item
        // is deleted.
        mAdapter.setEmptyView(inflate);
        mRl_mv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ItemClickRouter(0, this));
    }

    /**
     * 全选
     */
    private void selectedAll() {
        // The checkbox is already checked by the click, so only its label and the items' flags
        // change here.
        mFavor_all_t.setText("取消全选");
        List<CacheMovie> data = mAdapter.getData();
        for (CacheMovie item : data) {
            item.setSelected(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    private void unSelectAll() {
        // Clears every item's flag and resets the label to match the unchecked box.
        mFavor_all_t.setText("全选");
        List<CacheMovie> data = mAdapter.getData();
        for (CacheMovie item : data) {
            item.setSelected(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Static entry that forwards a row click to the private handleItemClick on the given activity.
     */
    public static void dispatchItemClick(CacheActivity receiver, BaseQuickAdapter quickAdapter,
                                         View view, int position) {
        receiver.handleItemClick(quickAdapter, view, position);
    }
}
