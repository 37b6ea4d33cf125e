// Stand-in for GSYVideoPlayer's IjkExo2MediaPlayer (tv.danmaku.ijk.media.exo2), which no registry here serves: only what the app calls.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.media3.exoplayer.RenderersFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A player that decodes nothing: it reads the duration and video size from the platform's
 * metadata retriever (an HLS playlist's duration from the playlist itself, loaded from its URL off
 * the main thread), and its position runs on the system clock while it plays.
 */
public class IjkExo2MediaPlayer implements IMediaPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endTask = this::onReachedEnd;
    /**
     * The renderers factory is kept but never read in this stub, unlike GSYVideoPlayer's
     * IjkExo2MediaPlayer, which builds its ExoPlayer with it.
     */
    private RenderersFactory rendererFactory;
    private Uri uri;
    private Map<String, String> headers;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private boolean released;
    private boolean renderingStarted;
    private long duration;
    private long basePosition;
    private long startedAt;
    private int videoWidth;
    private int videoHeight;
    private float volume = 1f;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    public IjkExo2MediaPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setRendererFactory(RenderersFactory rendererFactory) {
        this.rendererFactory = rendererFactory;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
    }

    @Override
    public void prepareAsync() {
        String scheme = uri != null ? uri.getScheme() : null;
        if (("http".equals(scheme) || "https".equals(scheme)) && uri.toString().contains("m3u8")) {
            new Thread(this::loadPlaylist, "hls-playlist").start();
        } else {
            handler.post(this::prepare);
        }
    }

    /**
     * Loads the playlist with the request headers; its duration is the sum of its segments'
     * (#EXTINF). As ExoPlayer, it is ready only with media buffered: its first segments are
     * loaded, up to 2.5 s of them (the whole of a shorter movie).
     */
    private void loadPlaylist() {
        long total = -1;
        try {
            URL playlist = new URL(uri.toString());
            HttpURLConnection connection = open(playlist);
            List<URL> segments = new ArrayList<>();
            int wanted = 0;
            if (connection.getResponseCode() == 200) {
                total = 0;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (line.startsWith("#EXTINF:")) {
                            if (total < 2500) wanted++;
                            total += (long) (Double.parseDouble(line.substring(8).split(",")[0].trim()) * 1000);
                        } else if (!line.startsWith("#") && !line.trim().isEmpty() && segments.size() < wanted) {
                            segments.add(new URL(playlist, line.trim()));
                        }
                    }
                }
            }
            connection.disconnect();
            for (URL segment : segments) {
                HttpURLConnection media = open(segment);
                if (media.getResponseCode() != 200) throw new IOException("segment " + media.getResponseCode());
                media.getInputStream().readAllBytes();
                media.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            total = -1;
        }
        long duration = total;
        handler.post(() -> {
            if (released) {
                return;
            }
            if (duration < 0) {
                notifyError();
                return;
            }
            this.duration = duration;
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    private HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    private void prepare() {
        if (released) {
            return;
        }
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            notifyError();
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(uri.toString(), headers != null ? headers : new HashMap<>());
            }
            duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            notifyError();
            return;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        prepared = true;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void notifyError() {
        if (onErrorListener != null) {
            onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (duration > 0 && basePosition >= duration) {
            basePosition = 0;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        scheduleEnd();
        if (!renderingStarted) {
            renderingStarted = true;
            if (onInfoListener != null) {
                // Rendering start is reported on the first start() with no frame drawn in this
                // stub, unlike the real player, which reports it once ExoPlayer renders a first
                // frame.
                onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(endTask);
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void seekTo(long msec) {
        long position = Math.max(0, msec);
        basePosition = duration > 0 ? Math.min(position, duration) : position;
        startedAt = SystemClock.elapsedRealtime();
        if (playing) {
            scheduleEnd();
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (duration > 0) {
            handler.postDelayed(endTask, Math.max(0, duration - getCurrentPosition()));
        }
    }

    private void onReachedEnd() {
        if (looping) {
            basePosition = 0;
            startedAt = SystemClock.elapsedRealtime();
            scheduleEnd();
            return;
        }
        basePosition = duration;
        playing = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        long position = basePosition + SystemClock.elapsedRealtime() - startedAt;
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Only the louder channel's level is stored in this stub and it changes nothing audible,
        // unlike the real player, which applies volume to ExoPlayer's output.
        volume = Math.max(leftVolume, rightVolume);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
