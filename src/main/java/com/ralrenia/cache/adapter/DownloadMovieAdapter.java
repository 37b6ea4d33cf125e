/*
 * Shows cached-movie download rows and responds to download-task updates. The constructor fills
 * indexMap, which maps each row's task key to its list position. updateEntity and
 * onEntityStateChanged use this map to find rows, and onEntityStateChanged rebuilds it after
 * removing rows. A full bind in convert draws the row and, for some task states, also pauses,
 * enqueues or retries the task. convertPayloads redraws only speed and progress, taking the entity
 * passed as the payload. If free space in the download directory is below 1073741824 bytes,
 * binding pauses the task and shows a toast instead of updating the row.
 */
package com.ralrenia.cache.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.util.CommonUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.CacheMovie;

import f4bzgksh10.onci.q6l5agx.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DownloadHelper;
import unnamed.ImageLoader;
import unnamed.ListUtils;
import unnamed.StorageUtils;
import unnamed.TextUtil;

public class DownloadMovieAdapter extends BaseQuickAdapter<CacheMovie, BaseViewHolder> {

    /**
     * When true, convert shows each row's check icon. The icon image follows the item's own
     * selected flag.
     */
    public boolean selectMode = false;

    /**
     * Keys come from keyOf. The map is built in the constructor and rebuilt only when rows are
     * removed in onEntityStateChanged. All rows with a null entity share the empty key, so the
     * last such row's position wins.
     */
    public final ConcurrentHashMap<String, Integer> indexMap = new ConcurrentHashMap<>();

    public DownloadMovieAdapter(List<CacheMovie> data) {
        super(R.layout.item_downloading, data);
        mData = data;
        // Example: three rows whose task URLs are a, b and c give {a=0, b=1, c=2}.
        for (int i = 0; i < data.size(); i++) {
            indexMap.put(keyOf(data.get(i).getEntity()), i);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void convert(BaseViewHolder helper, CacheMovie item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_check = helper.getView(R.id.iv_check);
        TextUtil.setTitle(tv_title, item.getTitle());
        ImageLoader.INSTANCE.loadCover(iv_cover, item.getCover());
        iv_check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        iv_check.setImageResource(item.isSelected() ? R.drawable.icon_checked : R.drawable.icon_uncheck);

        AbsEntity entity = item.getEntity(); //获取对应下载任务的实体数据
        ProgressBar progressBar = helper.getView(R.id.pb_loading);
        TextView tvSpeed = helper.getView(R.id.tvSpeed);
        // tvSubTitle is the same view as tv_title. The plain setText at the end of convert
        // therefore replaces what TextUtil.setTitle wrote, unless convert returns early.
        TextView tvSubTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvProgress = (TextView) helper.getView(R.id.tvProgress);
        ImageView iv_start_state = (ImageView) helper.getView(R.id.ivPause);
        TextView stateText = (TextView) helper.getView(R.id.tvPause);
        // Both pause indicators are hidden first so a recycled view never keeps them. Only the
        // null-entity branch and the state 2 and 0 branches show them again.
        iv_start_state.setVisibility(View.GONE);
        stateText.setVisibility(View.GONE);
        // A row with no task entity shows the failure text and returns before progress and title
        // are set.
        if (entity==null) {
            tvSpeed.setText("下载失败");
            iv_start_state.setVisibility(View.VISIBLE);
            stateText.setVisibility(View.VISIBLE);
            return;
        }
        // Free space is read once per bind but checked only in the -1/3/6 and 4/5 branches.
        long freeSpace = StorageUtils.getAvailableBytes(ListUtils.getDownloadDir());
        switch (entity.getState()) {
            case 1://下载完成
                progressBar.setVisibility(View.INVISIBLE);
                // The completion time is treated as epoch milliseconds and shown in yyyy.MM.dd
                // form, followed by 下载.
                long time = entity.getCompleteTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                Date date = new Date(time);
                tvSpeed.setText(sdf.format(date) + "下载");
                tvProgress.setVisibility(View.INVISIBLE);
                break;

            case -1:
            case 3:
            case 6:
                // 开始下载任务
                if (freeSpace < 1073741824L) { // 1GB
                    //空间不足时停止下载
                    DownloadHelper.pause(entity, mContext);
                    // Returning here skips the progress and title updates at the end of convert.
                    ToastUtils.showLong("空间不足！！！");
                    return;
                }
                // A negative id takes the enqueue path using the row's title and URL. Otherwise
                // the existing entity is retried. Both paths act only for task types 1 and 7; rows
                // of other types just show the waiting text.
                if (entity.getId() < 0) {
                    int taskType = item.getEntity().getTaskType();
                    if(taskType == 1 || taskType == 7) {
                        String title = item.getTitle();
                        String url = item.getUrl();
                        DownloadHelper.enqueue(mContext, title, url);
                    }
                } else {
                    AbsEntity entity1 = item.getEntity();
                    int taskType = entity1.getTaskType();
                    if(taskType == 1 || taskType == 7) {
                        DownloadHelper.retry(entity1, mContext);
                    }
                }

                tvSpeed.setText("请稍等...");
                break;
            case 2:
            case 0:
                // State 2 shows 已暂停 and state 0 shows 下载失败. Both show the pause indicators.
                tvSpeed.setText(entity.getState() == 2 ? "已暂停" : "下载失败");
                iv_start_state.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                break;

            case 4:
            case 5:
                if (freeSpace < 1073741824L) { // 1GB
                    //空间不足时停止下载
                    DownloadHelper.pause(entity, mContext);
                    ToastUtils.showLong("空间不足！！！");
                    return;
                }
                // Progress views are made visible again because state 1 hides them and the views
                // are recycled.
                progressBar.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);

                tvSpeed.setText(entity.getConvertSpeed());

                break;
            default:
                break;
        }
        // Reached by every state except those that returned early, so the bar always shows the
        // entity's percent.
        progressBar.setProgress(entity.getPercent());
        tvSubTitle.setText(item.getTitle());
    }

    @Override
    public final void convertPayloads(BaseViewHolder helper, CacheMovie item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Only the first payload is used, and it must be an AbsEntity, as updateEntity passes. The
        // free-space check here runs on every progress payload.
        AbsEntity entity = (AbsEntity) payloads.get(0);
        long freeSpace = StorageUtils.getAvailableBytes(ListUtils.getDownloadDir());
        if (freeSpace < 1073741824L) { // 1GB
            //空间不足时停止下载
            DownloadHelper.pause(entity, mContext);
            ToastUtils.showLong("空间不足！！！");
            return;
        }

        ProgressBar progressBar = helper.getView(R.id.pb_loading);
        TextView tvSpeed = helper.getView(R.id.tvSpeed);
        TextView tvProgress = (TextView) helper.getView(R.id.tvProgress);
        tvSpeed.setText(entity.getConvertSpeed());

        // Task types 7 and 8 use the entity's own percent for the bar and show only the downloaded
        // size. A percent of 0 leaves the bar where it was.
        if (entity.getTaskType() == 7 || entity.getTaskType() == 8) {
            if (entity.getPercent()!=0) {
                progressBar.setProgress(entity.getPercent());
            }
            tvProgress.setText(CommonUtil.formatFileSize(entity.getCurrentProgress()));
        } else {
            // Other types compute the percent from bytes. Example: 52428800 of 209715200 bytes
            // gives 52428800*100/209715200 = 25. A file size of zero leaves pro at 0 instead of
            // dividing by zero.
            long current = entity.getCurrentProgress();
            long fileSize = entity.getFileSize();
            int pro = 0;
            if (fileSize != 0) {
                pro = (int) (current * 100 / fileSize);
            }
            tvProgress.setText(CommonUtil.formatFileSize(current) + "/" + CommonUtil.formatFileSize(fileSize));
            progressBar.setProgress(pro);
        }
    }

    /**
     * Finds the row by the entity's key and posts the entity as a payload, so only convertPayloads
     * runs for that row. A null entity, an unknown key, or an index past the end of the list is
     * ignored. The loop writes each matching row back at the mapped index, which leaves the list
     * unchanged while the map is current.
     */
    public final synchronized void updateEntity(DownloadEntity entity) {
        if (entity == null)
            return;
        String key = entity.getKey();
        int index = indexOfKey(key);
        if (index == -1 || index >= mData.size()) {
            return;
        }
        for (CacheMovie movie : mData) {
            if(movie.getEntity() != null && movie.getEntity().getKey().equals(key)) {
                mData.set(index, movie);
            }
        }
        notifyItemChanged(index, entity);
    }

    /**
     * State 7 removes every row whose task key matches, then renumbers indexMap and refreshes the
     * whole list. Any other state puts the new entity into the matching row and calls
     * notifyItemChanged without a payload. That rebinds the row through convert, so convert's
     * state-dependent pause, enqueue and retry run again. entity must not be null.
     */
    public final synchronized void onEntityStateChanged(DownloadEntity entity) {
        if (mData.isEmpty()) return;
        if (entity.getState() == 7) {
            // A copy is walked, so removing from mData does not break the loop.
            for (CacheMovie movie : new ArrayList<>(mData)) {
                if(movie.getEntity() != null && movie.getEntity().getKey().equals(entity.getKey())) {
                    mData.remove(movie);
                }
            }
            // The map is rebuilt from scratch because a removal shifts every later row down by
            // one. Example: removing b from [a, b, c] gives {a=0, c=1}.
            indexMap.clear();
            int i = 0;
            for (CacheMovie downloadEntity : mData) {
                indexMap.put(keyOf(downloadEntity.getEntity()), i);
                i++;
            }
            notifyDataSetChanged();
        } else {
            String key = keyOf(entity);
            int index = indexOfKey(key);
            if (index == -1 || index >= mData.size()) {
                return;
            }
            for (CacheMovie movie : mData) {
                if(movie != null && movie.getEntity()!=null && movie.getEntity().getKey()!=null && movie.getEntity().getKey().equals(entity.getKey())) {
                    movie.setEntity(entity);
                    mData.set(index, movie);
                }
            }
            notifyItemChanged(index);
        }
    }

    /**
     * Single downloads are keyed by URL and groups by group hash. Any other type, or null, gives
     * the empty string.
     */
    public static String keyOf(AbsEntity entity) {
        String key = "";
        if (entity instanceof DownloadEntity) {
            key = ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            key = ((DownloadGroupEntity) entity).getGroupHash();
        }
        return key;
    }

    /**
     * Scans the keys one by one and returns -1 when none match. A null key never matches.
     */
    public final synchronized int indexOfKey(String key) {
        for (String key1 : indexMap.keySet()) {
            if (key1.equals(key)) {
                return indexMap.get(key1);
            }
        }
        return -1;
    }

}
