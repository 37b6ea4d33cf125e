/*
 * Plays one movie that comes in several qualities and puts a quality button in the bottom bar, a
 * cover image before playback and a scrolling text ad near the top. setUp takes the quality list
 * and loads the entry at mSourcePosition. The quality button opens a picker, and selectPopupItem
 * switches the shown player to the chosen entry at the current position. cloneParams carries the
 * list, the index, the listeners and the ad over when the library copies this player into its
 * fullscreen copy. The listeners are called after the base player has handled onInfo,
 * auto-completion and progress updates.
 */
package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.AdMsgEvent;
import com.ralrenia.cache.bean.Quality;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MovieUtils;
import unnamed.QualityPickerDialog;

/**
 * The movie player: plays one of several qualities of the same movie and switches between them at
 * the current position, shows the cover before playback and a text ad across the top.
 */
public class SmartPickVideo extends StandardGSYVideoPlayer {

    public interface ApmInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnPlayCompletionCallback {
        void onCompletion();
    }

    public interface SwitchClarityCallback {
        void onSwitchClarity();
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    protected ImageView mCoverImage;
    protected TextView mSwitchSize;
    protected TextView mAdText;
    /**
     * The qualities of one movie, with mSourcePosition as the index of the one in use; the list
     * starts empty so refreshState and selectPopupItem find no entries before setUp.
     */
    protected List<Quality> mUrlList = new ArrayList<>();
    protected int mSourcePosition;
    protected Map<String, String> mQualityHeaders;
    protected AdMsgEvent adMsgEvent;
    protected ApmInfoListener mApmInfoListener;
    protected OnPlayCompletionCallback mPlayCompletionCallback;
    protected SwitchClarityCallback mSwitchClarityCallback;
    protected OnProgressListener mOnProgress;

    public SmartPickVideo(Context context) {
        super(context);
    }

    public SmartPickVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is given to the base player as its thumbnail, so it shows before playback
        // starts.
        setThumbImageView(mCoverImage);

        mSwitchSize = new TextView(context);
        mSwitchSize.setTextColor(Color.WHITE);
        mSwitchSize.setPadding(16, 0, 16, 0);
        mSwitchSize.setVisibility(GONE);
        mSwitchSize.setOnClickListener(v -> showSwitchDialog());
        // The quality button goes just before the bottom bar's last child and stays hidden until
        // setUp is called with single false.
        mBottomContainer.addView(mSwitchSize, mBottomContainer.getChildCount() - 1);

        mAdText = new TextView(context);
        mAdText.setTextColor(Color.WHITE);
        mAdText.setSingleLine(true);
        mAdText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 scrolls the marquee forever, but it only moves while the view is
        // selected, which setAdMsgEvent sets.
        mAdText.setMarqueeRepeatLimit(-1);
        mAdText.setVisibility(GONE);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // The ad sits 40 dp below the top edge; at a density of 3 that is 120 px.
        adParams.topMargin = (int) (40 * getResources().getDisplayMetrics().density);
        addView(mAdText, adParams);
    }

    /**
     * Sets the qualities and sets up the one at the current source position; in single mode the
     * switch button is hidden.
     */
    public void setUp(List<Quality> url, boolean single, Map<String, String> mapHeadData, String title) {
        mUrlList = url;
        mQualityHeaders = mapHeadData;
        // The index can be kept from setSourcePosition or an earlier switch; when it is past the
        // new list it falls back to the first entry, so index 3 with two qualities becomes 0.
        if (mSourcePosition >= url.size()) {
            mSourcePosition = 0;
        }
        mSwitchSize.setVisibility(single ? GONE : VISIBLE);
        // Visibility is set before the empty check, so an empty list still hides or shows the
        // button as single asks.
        if (url.isEmpty()) {
            return;
        }
        Quality quality = url.get(mSourcePosition);
        mSwitchSize.setText(quality.getName());
        // The base setUp is called with caching during playback turned on and no cache path.
        setUp(quality.getUrl(), true, null, mapHeadData, title);
    }

    public void setSourcePosition(int sourcePosition) {
        mSourcePosition = sourcePosition;
    }

    public void loadCoverImage(int placeholder, String url) {
        // The placeholder is set at once, so the previous cover does not stay while Glide loads;
        // an empty url leaves only the placeholder.
        mCoverImage.setImageResource(placeholder);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext().getApplicationContext()).load(url).placeholder(placeholder).into(mCoverImage);
        }
    }

    public ImageView getCoverImage() {
        return mCoverImage;
    }

    public void setApmInfoListener(ApmInfoListener apmInfoListener) {
        mApmInfoListener = apmInfoListener;
    }

    public void setPlayCompletionCallback(OnPlayCompletionCallback playCompletionCallback) {
        mPlayCompletionCallback = playCompletionCallback;
    }

    public void setSwitchClarityCallback(SwitchClarityCallback switchClarityCallback) {
        mSwitchClarityCallback = switchClarityCallback;
    }

    public void setOnProgress(OnProgressListener onProgress) {
        mOnProgress = onProgress;
    }

    public AdMsgEvent getAdMsgEvent() {
        return adMsgEvent;
    }

    /**
     * Shows the text ad across the top of the player; the text scrolls when it is wider than the
     * player.
     */
    public void setAdMsgEvent(AdMsgEvent event) {
        adMsgEvent = event;
        if (event == null || TextUtils.isEmpty(event.getMsg())) {
            mAdText.setVisibility(GONE);
            return;
        }
        mAdText.setText(event.getMsg());
        // A marquee only scrolls in a selected TextView.
        mAdText.setSelected(true);
        mAdText.setVisibility(VISIBLE);
    }

    /**
     * Brings the controls back in line with the current state and the user's VIP level.
     */
    public void refreshState() {
        setStateAndUi(mCurrentState);
        if (!mUrlList.isEmpty()) {
            // The label is read again from the list, so it names the entry at mSourcePosition.
            mSwitchSize.setText(mUrlList.get(mSourcePosition).getName());
        }
    }

    /**
     * Drops a pending text ad, so the player shows only the movie.
     */
    public void skipAd() {
        adMsgEvent = null;
        mAdText.setVisibility(GONE);
        refreshState();
    }

    /**
     * Goes on with the movie after an ad: a paused movie resumes where it stopped, one that never
     * started starts.
     */
    public void restartPlay() {
        // Works on the player in use, which is the fullscreen copy while one is shown; states
        // other than paused or normal are left as they are.
        GSYBaseVideoPlayer player = getCurrentPlayer();
        if (player.getCurrentState() == CURRENT_STATE_PAUSE) {
            player.onVideoResume(false);
        } else if (player.getCurrentState() == CURRENT_STATE_NORMAL) {
            player.startPlayLogic();
        }
    }

    /**
     * Releases the movie (also its fullscreen copy) and the ad player.
     */
    public void releaseAllPlayers() {
        // Releases the player in use first, then every video and ad player through the static
        // releaseAll.
        getCurrentPlayer().release();
        releaseAll();
    }

    public static void releaseAll() {
        GSYVideoManager.releaseAllVideos();
        GSYADVideoPlayer.releaseAllAdVideos();
    }

    /**
     * Plays the quality at the given index from the current position.
     */
    public static void selectPopupItem(SmartPickVideo video, int index) {
        // Switches the player in use and stores the index on both it and the given video, so the
        // two agree when fullscreen closes.
        SmartPickVideo player = (SmartPickVideo) video.getCurrentPlayer();
        // Choosing the current quality or an index outside the list does nothing.
        if (index == player.mSourcePosition || index < 0 || index >= player.mUrlList.size()) {
            return;
        }
        // Position and playing state are read before setUp replaces the source; switching to index
        // 2 at 65000 ms while playing seeks the new source to 65000 and starts it, while a paused
        // player is only set up.
        long position = player.getCurrentPositionWhenPlaying();
        boolean playing = player.isInPlayingState();
        Quality quality = player.mUrlList.get(index);
        player.mSourcePosition = index;
        video.mSourcePosition = index;
        player.mSwitchSize.setText(quality.getName());
        // Keeps the player's cache setting, cache path, headers and title for the new url.
        player.setUp(quality.getUrl(), player.mCache, player.mCachePath, player.mQualityHeaders, player.mTitle);
        if (playing) {
            player.setSeekOnStart(position);
            player.startPlayLogic();
        }
        if (player.mSwitchClarityCallback != null) {
            player.mSwitchClarityCallback.onSwitchClarity();
        }
    }

    private void showSwitchDialog() {
        // The picker opens on the current index; the lambda receives the dialog and the index the
        // user picked.
        new QualityPickerDialog(getContext(), mUrlList, mSourcePosition, (dialog, index) -> {
            // Qualities marked VIP need a VIP user; others get the VIP tips instead.
            if (mUrlList.get(index).isVip() && !BaseApplication.appContext.isAnyVip()) {
                MovieUtils.showVipTips(getContext());
            } else {
                selectPopupItem(this, index);
            }
            // The picker closes in both branches.
            dialog.dismiss();
        }).show();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (mApmInfoListener != null) {
            mApmInfoListener.onInfo(what, extra);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (mPlayCompletionCallback != null) {
            mPlayCompletionCallback.onCompletion();
        }
    }

    @Override
    protected void setProgressAndTime(long progress, long currentTime, long totalTime) {
        super.setProgressAndTime(progress, currentTime, totalTime);
        // Progress is passed on only in the playing state.
        if (mOnProgress != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mOnProgress.onProgress((int) progress);
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // The quality list and headers are shared by reference, not copied, so both players read
        // the same entries.
        super.cloneParams(from, to);
        SmartPickVideo source = (SmartPickVideo) from;
        SmartPickVideo target = (SmartPickVideo) to;
        target.mUrlList = source.mUrlList;
        target.mSourcePosition = source.mSourcePosition;
        target.mQualityHeaders = source.mQualityHeaders;
        target.mApmInfoListener = source.mApmInfoListener;
        target.mPlayCompletionCallback = source.mPlayCompletionCallback;
        target.mSwitchClarityCallback = source.mSwitchClarityCallback;
        target.mOnProgress = source.mOnProgress;
        target.mSwitchSize.setVisibility(source.mSwitchSize.getVisibility());
        target.mSwitchSize.setText(source.mSwitchSize.getText());
        // Goes through setAdMsgEvent, so the copy's ad view gets the same text, visibility and
        // marquee.
        target.setAdMsgEvent(source.adMsgEvent);
    }
}
