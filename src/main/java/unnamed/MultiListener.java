package unnamed;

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
import androidx.mediarouter.media.MediaRouteProviderService;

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
import com.ralrenia.cache.ui.page.main.ProductDetailActivity;
import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.ralrenia.cache.ui.page.main.TagActivityNew;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.BrowseHistoryActivity;
import com.ralrenia.cache.ui.page.mine.MyShareActivity;
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivity;
import com.ralrenia.cache.ui.page.search.SearchMovieFragment;
import com.ralrenia.cache.ui.page.seckill.SeckillFragment;
import com.ralrenia.cache.widget.XTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.client.main.R;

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

/**
 * One listener object serves many callback interfaces; selector picks which target behavior a
 * shared method runs, and target must be of the type that branch casts to, or a ClassCastException
 * follows.
 */
public final class MultiListener implements PickerDialog.Listener, FutureCompleter.Resolver, ItemConsumer, ListenerSet.Event, BinarySearchSeeker.SeekTimestampConverter,
        androidx.mediarouter.media.c.b.c_2, InsetsListener, Transport, ItemMapper, XTabLayout.OnTabClickListener, XBanner.b, ConfirmDialog.OnConfirmListener, FolderDialog.Listener, CollectFolderDialog.Listener, TaskDialog.Listener,
        RefreshListener, BaseQuickAdapter.OnItemClickListener, LoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Only meaningful for methods that switch on it; methods without a switch ignore it and use
     * target alone.
     */
    public final int selector;
    public final Object target;

    public MultiListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        // Every selector reaches the same path here, so target must always be a ResultCallback.
        ResultCallback callback = (ResultCallback) this.target;
        int i = HomeAdDialog.defaultFlag;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    @Override
    public Object apply(Object obj) {
        try {
            // Selector 5 initializes the camera provider; every other value is treated as an HTTP
            // send, so an unlisted selector silently takes the HTTP path.
            switch (this.selector) {
                case 5: {
                    Context context = (Context) this.target;
                    CameraCore cameraCore = (CameraCore) obj;
                    androidx.camera.lifecycle.b provider = androidx.camera.lifecycle.b.f;
                    // The camera core is stored on the shared provider before init runs, so init
                    // sees it.
                    provider.e = cameraCore;
                    CameraXInit.init(context);
                    provider.getClass();
                    return provider;
                }
                default: {
                    HttpBackend httpBackend = (HttpBackend) this.target;
                    HttpBackend.Request request = (HttpBackend.Request) obj;
                    httpBackend.getClass();
                    Router.debug("CctTransportBackend", "Making request to: %s", request.url);
                    // The cast holds only for http or https URLs; any other scheme fails here.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(httpBackend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed; a 301, 302 or 307 is handed back with its
                    // Location so the caller decides whether to retry.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.3"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // A null key sends no API key header at all rather than an empty one.
                    String str = request.apiKey;
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Connection failures map to 500, encoding or write failures to 400
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                ModelHolder modelHolder = httpBackend.encoder;
                                EventRecord eventRecord = request.payload;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                EncoderConfig encoderConfig = modelHolder.model;
                                // The event is written as JSON through a buffered writer into the
                                // gzip stream, matching the gzip Content-Encoding header set
                                // above.
                                JsonEventWriter jsonWriter = new JsonEventWriter(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
                                jsonWriter.write(eventRecord);
                                jsonWriter.finish();
                                // Flushing the buffered writer before closing the gzip stream
                                // pushes the last JSON bytes into the compressor; closing gzip
                                // first would lose them.
                                jsonWriter.out.flush();
                            } catch (Throwable th) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            gZIPOutputStream.close();
                        } catch (Throwable th3) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        return new HttpBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        return new HttpBackend.Response(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    httpURLConnection.getHeaderField("Content-Type");
                    httpURLConnection.getHeaderField("Content-Encoding");
                    // Redirect codes skip the body entirely and go to the Location branch below.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // Any non-200, non-redirect code returns with no body read and a wait time
                        // of 0.
                        if (responseCode != 200) {
                            return new HttpBackend.Response(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // The server's requested wait before the next request is passed back
                            // to the caller in milliseconds.
                            long waitMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                            return new HttpBackend.Response(responseCode, null, waitMillis);
                        }
                    }
                    String headerField2 = httpURLConnection.getHeaderField("Location");
                    // A redirect with no Location header makes new URL fail, which surfaces
                    // through sneakyThrow.
                    return new HttpBackend.Response(responseCode, new URL(headerField2), 0L);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions unchanged without wrapping, since apply declares none.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public Object attachCompleter(FutureCompleter.Completer completer) {
        // Each branch hands the completer to its owner and returns a label used only to describe
        // the future.
        switch (this.selector) {
            case 0: {
                CaptureControl captureControl = (CaptureControl) this.target;
                captureControl.getClass();
                // The completer is passed to work run on the control's executor, which completes
                // it later.
                TaskRunnable taskRunnable = new TaskRunnable(captureControl, 1, completer);
                captureControl.executor.execute(taskRunnable);
                return "updateSessionConfigAsync";
            }
            case 1:
                ((CapturePipeline.ResultListener) this.target).completer = completer;
                return "waitFor3AResult";
            case 2: {
                RequestOptionsControl optionsControl = (RequestOptionsControl) this.target;
                optionsControl.getClass();
                ControlTask controlTask = new ControlTask(optionsControl, 3, completer);
                optionsControl.executor.execute(controlTask);
                return "clearCaptureRequestOptions";
            }
            case 3: {
                PendingFuture future = (PendingFuture) this.target;
                // The false argument keeps cancellation of the returned future from reaching the
                // wrapped one.
                FutureUtils.propagate(false, future, completer, AiSourceConfig.directExecutor());
                return "nonCancellationPropagating[" + future + "]";
            }
            default:
                ((SurfaceOutputHolder) this.target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    @Override
    public void g(XBanner xBanner, Object obj, View view, int i) {
        switch (this.selector) {
            case 16: {
                Fragment mineFragment = (MineFragment) this.target;
                int i2 = MineFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                Intrinsics.checkNotNullParameter(obj, "model");
                // The clicked banner model must be an AdDataItem; a null activity is passed
                // through when the fragment is detached.
                AdNavigator.open(mineFragment.getActivity(), (AdDataItem) obj);
                return;
            }
            default:
                StarDetailActivity.bindAdItem((StarDetailActivity) this.target, xBanner, obj, view, i);
                return;
        }
    }

    public Object beginTransaction() {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        EventKeyValue eventKeyValue = EventStore.EVENT_KEY;
        // Starts a transaction on the wrapped database; the caller must end it.
        database.beginTransaction();
        return null;
    }

    @Override
    public void onConfirm() {
        // Dismiss runs before the throw, so the dialog closes even though the call then fails.
        Dialog dialog = (ConfirmDialog) this.target;
        int i = VideoIntroFragment.defaultValue;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
        // mBuyMovieInterface is never assigned, so confirming always fails here
        Intrinsics.throwUninitializedPropertyAccessException("mBuyMovieInterface");
        throw null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.selector) {
            case 0: {
                CommentDetailDialog commentDetailDialog = (CommentDetailDialog) this.target;
                commentDetailDialog.getClass();
                // Only the reply icon opens the input; other child views are ignored.
                if (view.getId() == R.id.iv_reply) {
                    com.blankj.utilcode.util.a.b(commentDetailDialog.inputView);
                }
                return;
            }
            case 1: {
                FollowVideoAuthorFragment followVideoAuthorFragment = (FollowVideoAuthorFragment) this.target;
                int i4 = FollowVideoAuthorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(followVideoAuthorFragment, "this$0");
                BaseQuickAdapter adapter = followVideoAuthorFragment.adapter;
                AttentionData attentionData;
                if (adapter != null) {
                    attentionData = (AttentionData) adapter.getItem(i);
                } else {
                    attentionData = null;
                }
                // A null adapter or missing item fails here rather than sending a request with no
                // id.
                Intrinsics.checkNotNull(attentionData);
                RequestStream<BaseEntity<ActionStatus>> request = ApiManager.instance().toggleAttention(attentionData.getP_id());
                request.getClass();
                // Work runs on the IO scheduler, results arrive on the main thread, and the
                // subscription ends with the fragment's lifecycle.
                RequestStream boundRequest = request.subscribeOn(SchedulerPool.io).observeOn(MainScheduler.mainThread()).compose(followVideoAuthorFragment.bindToLifecycle());
                FragmentActivity activity = followVideoAuthorFragment.requireActivity();
                boundRequest.subscribe(new FollowObserver(attentionData, followVideoAuthorFragment, activity));
                return;
            }
            default:
                TagActivityNew.onChildItemClick((TagActivityNew) this.target, baseQuickAdapter, view, i);
                return;
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        AIFaceItemFragment aIFaceItemFragment = (AIFaceItemFragment) this.target;
        int i2 = AIFaceItemFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(aIFaceItemFragment, "this$0");
        // Tab positions map to filter types 0 to 2, 1 to 3, 2 to 1; any other position keeps the
        // current filter but still reloads.
        if (i == 0) {
            aIFaceItemFragment.filterType = 2;
        } else if (i != 1) {
            if (i == 2) {
                aIFaceItemFragment.filterType = 1;
            }
        } else {
            aIFaceItemFragment.filterType = 3;
        }
        // Scrolling to the top before refresh keeps the new list from opening at the old offset.
        aIFaceItemFragment.getRecyclerView().scrollToPosition(0);
        aIFaceItemFragment.getListController().refresh();
    }

    @Override
    public void onRefresh(RefreshHost refreshHost) {
        switch (this.selector) {
            case 0: {
                CollectLongVideoFragment collectLongVideoFragment = (CollectLongVideoFragment) this.target;
                int i3 = CollectLongVideoFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(collectLongVideoFragment, "this$0");
                Intrinsics.checkNotNullParameter(refreshHost, "it");
                collectLongVideoFragment.loadSheetFolders();
                return;
            }
            default:
                BrowseHistoryActivity.refresh((BrowseHistoryActivity) this.target, (SmartRefreshLayout) refreshHost);
                return;
        }
    }

    @Override
    public void order(Context context, View view) {
        AppFragment appFragment = (AppFragment) this.target;
        int i = AppFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(appFragment, "this$0");
        view.setOnClickListener(new ClickDispatcher2(1, appFragment));
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.selector) {
            case 0: {
                CollectFolderDialog folderDialog = (CollectFolderDialog) this.target;
                // The dialog stays non-cancelable from the first tap, so it cannot be dismissed
                // while the request runs.
                folderDialog.setCancelable(false);
                SheetFolder sheetFolder = (SheetFolder) baseQuickAdapter.getItem(i);
                // An item already collected only shows a toast and sends no request.
                if (!folderDialog.alreadyCollected) {
                    RequestStream<BaseEntity<Object>> request = ApiService.instance().addToFolder(null, sheetFolder.getId());
                    Activity activity = folderDialog.activity;
                    RequestHelper.bind((RxAppCompatActivity) activity, request).subscribe(new AddToFolderObserver(folderDialog, activity, sheetFolder, baseQuickAdapter));
                } else {
                    // The activity cast fails unless the dialog was opened from an
                    // RxAppCompatActivity.
                    ToastUtil.show(PlayerApplication.appContext, "\u8be5\u5f71\u7247\u5df2\u6536\u85cf");
                }
                return;
            }
            case 1: {
                AIPlaceFragmentNew aIPlaceFragmentNew = (AIPlaceFragmentNew) this.target;
                int i5 = AIPlaceFragmentNew.defaultIndex;
                Intrinsics.checkNotNullParameter(aIPlaceFragmentNew, "this$0");
                BaseQuickAdapter menuAdapter = aIPlaceFragmentNew.menuAdapter;
                MineBean mineBean;
                if (menuAdapter != null) {
                    mineBean = (MineBean) menuAdapter.getItem(i);
                } else {
                    mineBean = null;
                }
                Integer type = mineBean != null ? mineBean.getType() : null;
                // A null item or type does nothing; types matching none of the ids are ignored
                // too.
                if (type != null) {
                    if (type.intValue() == aIPlaceFragmentNew.flightId) {
                        ConfigPresenter.instance.dispatch(FetchOtherConfigAction.INSTANCE);
                    } else if (type.intValue() == aIPlaceFragmentNew.transactionRecordId) {
                        Router.navigate("/ai/place/rechargeRecord");
                    } else if (type.intValue() == aIPlaceFragmentNew.workRecordId) {
                        FragmentActivity requireActivity = aIPlaceFragmentNew.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "fragment.requireActivity()");
                        ApiRouter instance = ApiRouter.getInstance();
                        // The creation list route depends on which AI version the config enables.
                        String s = AppConfig.useAi2() ? "/ai2/creationList" : "/ai/creationList";
                        instance.getClass();
                        ApiRouter.build(s).withInt("position", 0).navigation(requireActivity);
                    } else if (type.intValue() == aIPlaceFragmentNew.inviteFriendId) {
                        Router.navigate("/ai/app/share");
                    } else if (type.intValue() == aIPlaceFragmentNew.writeInviteCodeId) {
                        aIPlaceFragmentNew.requireContext();
                        new CommentInputDialog().show(aIPlaceFragmentNew.getChildFragmentManager(), "inputShareCodeDialog");
                    } else if (type.intValue() == aIPlaceFragmentNew.accountCredentialsId) {
                        Router.navigate("/my/myAccountProof");
                    } else if (type.intValue() == aIPlaceFragmentNew.onlineServiceId) {
                        final OpenAIConfigHandler onConfig = new OpenAIConfigHandler(aIPlaceFragmentNew);
                        final OpenAIConfigBean cache = AIPresenter.openAIConfig;
                        // The cached config is used directly; only when absent is it fetched, and
                        // the handler then runs on the response.
                        if (cache != null) {
                            onConfig.invoke(cache);
                        } else {
                            final AIPresenter$openAIConfig$1 aiPresenter$openAIConfig$1 = new AIPresenter$openAIConfig$1(onConfig);
                            final AppAIClient instance2 = AppAIClient.INSTANCE;
                            instance2.getClass();
                            ApiRequest.Companion.get(instance2, aIPlaceFragmentNew, "/ai/openapi/config/v4", aiPresenter$openAIConfig$1);
                        }
                    }
                }
                return;
            }
            case 2: {
                AiRechargeMoneyFragment aiRechargeMoneyFragment = (AiRechargeMoneyFragment) this.target;
                int i2 = AiRechargeMoneyFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(aiRechargeMoneyFragment, "this$0");
                Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
                aiRechargeMoneyFragment.selectAmount(i);
                return;
            }
            case 3: {
                VideoIntroFragment videoIntroFragment = (VideoIntroFragment) this.target;
                int i6 = VideoIntroFragment.defaultValue;
                Intrinsics.checkNotNullParameter(videoIntroFragment, "this$0");
                BaseQuickAdapter actressAdapter = videoIntroFragment.actressAdapter;
                Actor actor;
                if (actressAdapter != null) {
                    actor = (Actor) actressAdapter.getItem(i);
                } else {
                    actor = null;
                }
                // A missing actor opens the detail page with id 0.
                Router.navigate("/star/starDetail", "id", String.valueOf(actor != null ? actor.getId() : 0));
                return;
            }
            case 4:
                StarDetailActivity.onAllMovieItemClick((StarDetailActivity) this.target, baseQuickAdapter, view, i);
                return;
            case 5: {
                SearchMovieFragment searchMovieFragment = (SearchMovieFragment) this.target;
                int i7 = SearchMovieFragment.initialValue;
                Intrinsics.checkNotNullParameter(searchMovieFragment, "this$0");
                BaseQuickAdapter adapter = searchMovieFragment.adapter;
                // Nothing opens unless the adapter holds an item at this position.
                if ((adapter != null ? (Movies) adapter.getItem(i) : null) != null) {
                    MoviesDetailActivity.Companion companion = MoviesDetailActivity.Companion;
                    Activity mActivity = searchMovieFragment.mActivity;
                    BaseQuickAdapter adapter2 = searchMovieFragment.adapter;
                    Object id = null;
                    if (adapter2 != null) {
                        Movies item = (Movies) adapter2.getItem(i);
                        if (item != null) {
                            id = item.getId();
                        }
                    }
                    // A null id becomes the string "null" through String.valueOf.
                    MoviesDetailActivity.Companion.start(companion, mActivity, String.valueOf(id));
                }
                return;
            }
            default:
                SeckillFragment.forwardItemClick((SeckillFragment) this.target, baseQuickAdapter, view, i);
                return;
        }
    }

    @Override
    public void onPicked(String str) {
        UserMangerActivity.onImageSourceSelected((UserMangerActivity) this.target, str);
    }

    @Override
    public void onCancelled() {}

    @Override
    public void onFolderCreated(SheetFolder sheetFolder) {
        MySheetFolderActivity.onFolderAdded((MySheetFolderActivity) this.target, sheetFolder);
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        SearchView.e((SearchView) this.target, insets);
        // Insets are passed through unchanged after the search view reacts to them.
        return insets;
    }

    @Override
    public void f(androidx.mediarouter.media.c.b bVar, androidx.mediarouter.media.b bVar2, Collection collection) {
        MediaRouteProviderService.b.g((MediaRouteProviderService.b) this.target, bVar, bVar2, collection);
    }

    @Override
    public void invoke(Object obj) {
        switch (this.selector) {
            // Selector 6 notifies a player listener of metadata; every other selector sends an
            // analytics event.
            case 6:
                SimpleBasePlayer.f0((MediaMetadata) this.target, (Player.Listener) obj);
                return;
            default:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public void onLoadMore(RefreshHost refreshHost) {
        switch (this.selector) {
            case 0:
                JuhuasuanActivity.loadMore((JuhuasuanActivity) this.target, refreshHost);
                return;
            case 1:
                ProductDetailActivity.onLoadMore((ProductDetailActivity) this.target, refreshHost);
                return;
            default:
                SeckillFragment.forwardLoadMore((SeckillFragment) this.target, refreshHost);
                return;
        }
    }

    @Override
    public void onSuccess() {
        switch (this.selector) {
            case 0:
                ((PopupDialog) this.target).dismiss();
                return;
            default:
                MyShareActivity.onDialogDismiss((MyShareActivity) this.target);
                return;
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Converts a seek time in microseconds to a FLAC sample number, the unit the binary search
        // seeks by.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    /**
     * The unchecked cast lets a checked exception escape a method that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
