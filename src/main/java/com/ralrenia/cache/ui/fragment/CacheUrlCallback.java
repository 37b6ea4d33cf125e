/*
 * Handles the cache-URL response for one movie row. It checks free space first, then marks the
 * movie as cached and redraws its row in LikeFragment's list. It then queues the download through
 * DownloadHelper and records the returned task id with the movie's id, URL, title, cover and
 * duration in DownloadDbHelper. The clicked view is disabled while the response is handled and
 * re-enabled on each exit path, including errors.
 */
package com.ralrenia.cache.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bw.jus.bean.gen.DownloadMovieDao;
import com.ralrenia.cache.bean.CacheUrl;
import com.ralrenia.cache.bean.Movies;

import unnamed.DownloadDbHelper;
import unnamed.DownloadHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.LogConfig;
import unnamed.ResponseCallback;
import unnamed.StorageUtils;
import unnamed.StringBuilderUtil;
import unnamed.ToastUtil;

/**
 * 队列下载视频
 */
public final class CacheUrlCallback extends ResponseCallback {
    public final Context context;
    public final View view;
    public final Movies movies;
    public final LikeFragment fragment;
    public final int position;

    /**
     * The context is cast to Activity for the base callback, so it must be an Activity.
     */
    public CacheUrlCallback(Context context, View view, Movies movies, LikeFragment fragment, int position) {
        super((Activity) context, true);
        this.context = context;
        this.view = view;
        this.movies = movies;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onHandleSuccess(Object t) {
        CacheUrl cacheUrl = (CacheUrl) t;
        this.view.setEnabled(false);
        long space = StorageUtils.getAvailableBytes(ListUtils.getDownloadDir());
        int level = LogConfig.level;
        // 1073741824 bytes is 1 GiB; below that in the download directory nothing is queued or
        // recorded, and is_cache stays unchanged.
        if (space < (long) 1073741824) {
            ToastUtils.showShort("空间不足！！！");
            this.view.setEnabled(true);
            return;
        }

        ToastUtil.show(this.context, "已添加到下载队列");
        this.view.setEnabled(true);
        this.movies.setIs_cache(1);
        RecyclerView.Adapter adapter = this.fragment.adapter;
        Intrinsics.checkNotNull(adapter);
        // The "down" payload asks the adapter for a partial rebind of this row.
        adapter.notifyItemChanged(this.position, "down");
        // The download is queued before the database insert because the insert stores the task id
        // returned here.
        long taskid = DownloadHelper.enqueue(this.context, this.movies.getTitle(), cacheUrl != null ? cacheUrl.getUrl() : null);
        DownloadMovieDao dao = DownloadDbHelper.dao;
        String duration = this.movies.getDuration();
        Intrinsics.checkNotNullExpressionValue(duration, "movie.duration");
        DownloadDbHelper.insert(this.movies.getId(), StringBuilderUtil.concat(new StringBuilder(), cacheUrl != null ? cacheUrl.getUrl() : null, ""), this.movies.getTitle(), this.movies.getCover(), duration,
                taskid);

    }

    @Override
    public void onHandleError(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onHandleError(msg);
        // On failure only the view is restored; the movie and the list are left untouched.
        this.view.setEnabled(true);
    }

}
