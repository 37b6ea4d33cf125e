package com.ralrenia.cache.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A movie the user queued for download, stored per account. taskId is the Aria task behind it.
 */
@Entity
public class DownloadMovie {
    @Id(autoincrement = true)
    private Long id;
    private String movieId;
    private String url;
    private String title;
    private String cover;
    private String duration;
    private long taskId;
    private String username;

    @Generated(hash = 1547239203)
    public DownloadMovie(Long id, String movieId, String url, String title, String cover,
            String duration, long taskId, String username) {
        this.id = id;
        this.movieId = movieId;
        this.url = url;
        this.title = title;
        this.cover = cover;
        this.duration = duration;
        this.taskId = taskId;
        this.username = username;
    }

    @Generated(hash = 1128359485)
    public DownloadMovie() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMovieId() {
        return this.movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
