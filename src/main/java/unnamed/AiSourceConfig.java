package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.ui.widget.ViewPagerLayoutManager;
import com.ralrenia.cache.ui.page.ai.AIPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Where an AI purchase came from (source type and id, kept in memory and in preferences), the app
 * channel and version, the template list handed to the template pagers, and the entry points to the
 * main and AI screens. An instance is the camera PictureSelector opens, and the base of the
 * template pagers' page listeners.
 */
public class AiSourceConfig implements OnCameraInterceptListener, ViewPagerLayoutManager.OnViewPagerListener {
    public static String channel = "";
    public static String sourceType = "";
    public static String sourceId = "";
    public static String referrer = "";
    public static String fp = "";
    public static String fpCampaign = "";
    public static boolean commentEnabled = true;

    /** Templates for the image template pager, and the one it opens on. */
    public static List<AITemplateBean> templates = new ArrayList<>();
    public static int defaultIndex;
    /** Templates for the video template pager, and the one it opens on. */
    public static List<AITemplateBean> templateList = new ArrayList<>();
    public static int currentIndex;

    public static final Navigator instance = new Navigator();
    public static final Session session = new Session();

    private static final List<Activity> activities = new ArrayList<>();

    public final int kind;

    public AiSourceConfig() {
        this(0);
    }

    public AiSourceConfig(int kind) {
        this.kind = kind;
    }

    /** A template pager settled on position. */
    @Override
    public void onPageSelected(int position, boolean isBottom, boolean isNext) {
    }

    /** Opens the system camera for PictureSelector, photo or video as it asks. */
    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        String action = cameraMode == SelectMimeType.ofVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE;
        Intent intent = new Intent(action);
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static String getSourceType() {
        return sourceType;
    }

    public static String currentSourceType() {
        return sourceType;
    }

    /** Records where the purchase of id came from, in memory and in preferences. */
    public static void saveSourceId(String type, String id) {
        sourceType = type;
        sourceId = id;
        PrefsStore.getInstance().put("ai_source_type", type, true);
        PrefsStore.getInstance().put("ai_source_id", id, true);
    }

    public static void recordSource(String type, String id) {
        saveSourceId(type, id);
    }

    public static String getSruid(Activity activity) {
        return sourceId;
    }

    /** Page name a movie screen reports as its referrer when none was passed. */
    public static String defaultReferrer(Context context) {
        return context == null ? "" : context.getClass().getSimpleName();
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The movie API for this install, built once the channel is known. */
    public static MovieApi resolve(Context context) {
        return ApiClient.getApi();
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? -1 : info.versionCode;
    }

    /** The version the cached channel was stored under; -1 when unknown. */
    public static long getChannelVersion(Context context) {
        return getVersionCode(context);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Cancels the requests still running for owner. */
    public static void release(Object owner) {
        cancel((OkHttpClient) RetrofitProvider.defaultClient.getValue(), owner);
        cancel(AppAIClient.client, owner);
    }

    private static void cancel(OkHttpClient client, Object owner) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (owner.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (owner.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Shows whether a movie is cached here, and dims the cache button when it may not be. */
    public static void bindDownloadState(String movieId, String allowDownload, ImageView icon, TextView label) {
        boolean cached = DownloadDbHelper.contains(movieId);
        boolean allowed = !"0".equals(allowDownload);
        if (icon != null) {
            icon.setSelected(cached);
            icon.setAlpha(allowed ? 1f : 0.4f);
        }
        if (label != null) {
            label.setSelected(cached);
            label.setText(cached ? "已缓存" : "缓存");
            label.setAlpha(allowed ? 1f : 0.4f);
        }
    }

    static void addActivity(Activity activity) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    public static void pickImages(FragmentActivity activity, List<LocalMedia> selected, int chooseMode, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(chooseMode)
                .setImageEngine(ImageEngineProvider.INSTANCE.engine)
                .setCameraInterceptListener(new AiSourceConfig())
                .setSelectedData(selected)
                .setMaxSelectNum(1)
                .setSelectionMode(1)
                .forResult(listener);
    }

    public static void openAiPage(Activity activity) {
        instance.launch(activity, true, false, false);
    }

    public static final class Navigator {
        /** Opens the main screen and closes the one that asked. */
        public void openMain(Activity activity) {
            AdNavigator.openMain(activity);
            activity.finish();
        }

        /** Opens the AI creation screen of the app's AI generation; finish closes the caller. */
        public void launch(Activity activity, boolean animate, boolean clearTop, boolean finish) {
            ARouter.getInstance().build(AppConfig.isAi2() ? "/ai2/creation" : "/ai/creation").navigation(activity);
            if (finish) {
                activity.finish();
            }
        }
    }

    public static final class Session {
        /** Drops the AI state of the user who logged out, so the next user's is fetched. */
        public void onLogout(Activity activity) {
            DnsHostManager.setHost("");
            AIPresenter.openAIConfig = null;
            AIPresenter.aiUser = null;
        }
    }
}
