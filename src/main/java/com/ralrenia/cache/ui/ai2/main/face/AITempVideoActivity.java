/*
 * Shows a pager of video templates and a horizontal strip of uploaded face pictures, then orders a
 * video that combines the selected picture with the current template. The template list and start
 * index are shared static state in AiSourceConfig. initData must run before initViews: it injects
 * the routed fields and, for a scene order, replaces that shared list with one synthesized
 * template. initNet fills the picture strip, and uploads prepend to it. Creating posts to one of
 * two order endpoints. A failing status asks for a verification code, and confirming that code
 * submits the order again.
 */
package com.ralrenia.cache.ui.ai2.main.face;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIMaterialBean;
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.bean.StatusBean;
import com.ralrenia.cache.player.CoverPlayer;
import com.ralrenia.cache.ui.ai2.AIAppActivity;
import com.ralrenia.cache.ui.ai2.dialog.VerificationDialog;
import com.ralrenia.cache.ui.widget.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AiSourceConfig;
import unnamed.ImagePickUploader;
import unnamed.ApiRequest;
import unnamed.TipDialog;
import unnamed.HttpClient;
import unnamed.ItemViewHolder;
import unnamed.ListUtils;
import unnamed.ParamMap;
import com.ralrenia.cache.ui.ai.place.NoOpAction;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import unnamed.TaskRunnable;
import unnamed.AIMaterialAdapter;
import unnamed.TempVideoAdapter;
import unnamed.ToastUtil;
import unnamed.UploadListener;
import kotlin.Unit;

@Route(path = "/ai2/videoTemp", extras = 1)
public final class AITempVideoActivity extends AIAppActivity implements UploadListener {
    /**
     * Fixed to 3 by the constructor; it is passed to the uploader and sent as the material list's
     * aiType.
     */
    private final int aiType;
    private LinearLayout llBottom;
    private TextView tvMoney;
    private RecyclerView recyclerView;
    private LinearLayout btnCreation, ivTemp;
    private RecyclerView rvTemp;
    private ImagePickUploader presenter;
    private ViewPagerLayoutManager layoutManager;
    private TempVideoAdapter adapter;
    private AIMaterialAdapter tempAdapter;

    @Autowired(name = "title")
    public String title;
    @Autowired(name = "sceneOrder")
    public boolean sceneOrder;
    @Autowired(name = "sceneId")
    public String sceneId;
    @Autowired(name = "sceneCover")
    public String sceneCover;
    /**
     * Captcha sent with the next order request; it is set from the verification dialog and cleared
     * after every order request finishes.
     */
    private String verificationCode;

    /**
     * Non-null defaults matter because the injector keeps the current value of any extra that is
     * missing.
     */
    public AITempVideoActivity() {
        this.title = "";
        this.sceneId = "";
        this.sceneCover = "";
        this.verificationCode = "";
        this.aiType = 3;
    }

    @Override
    public void initData() {
        // Must run first, since sceneOrder and sceneId are read just below.
        ARouter.getInstance().inject(this);
        this.presenter = new ImagePickUploader(this, this, this.aiType);
        // A scene order with an id replaces the shared list with a single template at index 0.
        // That template has content type 1, so play shows the bottom bar, and an empty price.
        // Otherwise the list and index set before this screen opened are used unchanged.
        if (this.sceneOrder && !TextUtils.isEmpty(this.sceneId)) {
            final AITemplateBean aiTemplateBean = new AITemplateBean();
            aiTemplateBean.setId(this.sceneId);
            aiTemplateBean.setTitle(this.title);
            aiTemplateBean.setPictureUrl(this.sceneCover);
            aiTemplateBean.setPrice("");
            aiTemplateBean.setContentType(1);
            aiTemplateBean.setMode(1);
            final List<AITemplateBean> asList = ListUtils.asList(aiTemplateBean);
            AiSourceConfig.currentIndex = 0;
            AiSourceConfig.templateList = asList;
        }
    }

    @Override
    public void initViews() {
        this.llBottom = this.findViewById(R.id.ll_bottom);
        this.btnCreation = this.findViewById(R.id.ll_creation);
        this.rvTemp = this.findViewById(R.id.rv_temp);
        this.ivTemp = this.findViewById(R.id.ll_temp);
        this.tvMoney = this.findViewById(R.id.tv_money);
        this.recyclerView = this.findViewById(R.id.recycler_view);
        (this.layoutManager = new ViewPagerLayoutManager(this)).orientation = 1;
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new TempVideoAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setItems(AiSourceConfig.templateList);
        // Jumping to the index does not fire a page callback, so the first play is posted below.
        this.recyclerView.scrollToPosition(AiSourceConfig.currentIndex);
        // Every settled page calls play with the page's position.
        this.layoutManager.onViewPagerListener = new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageSelected(final int position, final boolean isNext, final boolean isSettle) {
                AITempVideoActivity.this.play(position);
            }
        };
        this.ivTemp.setOnClickListener(view -> onTempImageClick(this));
        // plays the template that was selected before this screen opened
        this.recyclerView.post(() -> onRecyclerReady(this));
        this.btnCreation.setOnClickListener(view -> onCreateButtonClick(this));
        (this.tempAdapter = new AIMaterialAdapter(this)).scrollListener = value -> {
            final int i = ((Number) value).intValue();
            final RecyclerView.LayoutManager rvLayoutManager = this.rvTemp.getLayoutManager();
            final View viewByPosition = rvLayoutManager != null ? rvLayoutManager.findViewByPosition(i) : null;
            if (viewByPosition == null) {
                this.rvTemp.scrollToPosition(i);
            } else {
                this.rvTemp.smoothScrollBy(viewByPosition.getLeft() - this.rvTemp.getWidth() / 2 + viewByPosition.getWidth() / 2, 0);
            }
            return Unit.INSTANCE;
        };
        this.rvTemp.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        this.rvTemp.setAdapter(this.tempAdapter);
    }

    /**
     * Precondition: n must be a valid index of the shared list, or get throws. The bottom creation
     * bar is shown only for content type 1, and the price text gets a counter suffix.
     */
    private void play(final int n) {
        final List<AITemplateBean> getTemplate = AiSourceConfig.templateList;
        if (getTemplate != null) {
            final AITemplateBean aiTemplateBean = getTemplate.get(n);
            if (this.tvTitle != null) {
                this.tvTitle.setText(aiTemplateBean.getTitle());
            }
            this.tvMoney.setText(getTemplate.get(n).getPrice() + "个");
            if (aiTemplateBean.getContentType() == 1) {
                this.llBottom.setVisibility(View.VISIBLE);
            } else {
                this.llBottom.setVisibility(View.GONE);
            }
        }
        // Guard keeps repeated page callbacks for the same page from restarting the player. The
        // previous item's playback is released before switching.
        if (this.adapter.selectedPosition != n && this.adapter.getDataCount() > 0) {
            // Records the page so onCreation orders this template.
            this.adapter.selectedPosition = n;
            GSYVideoManager.releaseAllVideos();
            // The holder is null when the page is not laid out yet; then nothing starts.
            final ItemViewHolder viewHolder = this.adapter.getHolder(n);
            if (viewHolder != null) {
                final CoverPlayer coverPlayer = (CoverPlayer) viewHolder.getView(R.id.video_player);
                if (coverPlayer != null) {
                    // Playback starts through a task posted 50 ms later on the player view.
                    coverPlayer.postDelayed(new TaskRunnable(15, coverPlayer), 50L);
                }
            }
        }
    }

    @Override
    public void initNet() {
        // Requests only page 1 with up to 50 pictures and no total; on success the strip's items
        // are replaced.
        final int aiType = this.aiType;
        final BeanCallback<List<AIMaterialBean>> beanCallback = new BeanCallback<List<AIMaterialBean>>() {
            @Override
            public void onSucceed(@NonNull final List<AIMaterialBean> list, @NonNull final HttpClient httpClient) {
                AITempVideoActivity.this.tempAdapter.setItems(list);
            }
        };
        final Map<String, Object> map = new ParamMap<>();
        map.put("aiType", aiType);
        map.put("page", 1);
        map.put("pageSize", 50);
        map.put("queryTotal", Boolean.FALSE);
        ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, this, "/ai/openapi/material/v1/list", map, beanCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai2_video_temp_activity;
    }

    @Override
    public void initTitle(@NonNull final Toolbar toolbar, @NonNull final TextView textView) {
    }

    /**
     * Confirming stores the code and reruns onCreation, so the order is resubmitted with the
     * captcha.
     */
    private void showVerificationDialog() {
        final VerificationDialog onCodeConfirmed = new VerificationDialog(this);
        onCodeConfirmed.onCodeConfirmed = str -> {
            this.verificationCode = (String) str;
            this.onCreation();
            return Unit.INSTANCE;
        };
        onCodeConfirmed.showDialog();
    }

    /**
     * A loading dialog covers the upload until onUploadAfter dismisses it.
     */
    @Override
    public void onUploadStart() {
        this.showDialog();
    }

    @Override
    public void onUploadAfter() {
        this.dismissDialog();
    }

    /**
     * Reloads the strip from the uploader's material list when there is one, then centers position
     * 0 with the same offset formula as the strip's scroll listener.
     */
    @Override
    public void onUploadSucceed(final int n) {
        final List<AIMaterialBean> materials = this.presenter.materials;
        if (materials != null) {
            this.tempAdapter.updateList(materials);
        }
        final RecyclerView.LayoutManager rvLayoutManager = this.rvTemp.getLayoutManager();
        final View viewByPosition = rvLayoutManager != null ? rvLayoutManager.findViewByPosition(0) : null;
        if (viewByPosition == null) {
            this.rvTemp.scrollToPosition(0);
            return;
        }
        this.rvTemp.smoothScrollBy(viewByPosition.getLeft() - this.rvTemp.getWidth() / 2 + viewByPosition.getWidth() / 2, 0);
    }

    @Override
    public void onGalleryResult() {
    }

    private static void onTempImageClick(final AITempVideoActivity aiTempVideoActivity) {
        aiTempVideoActivity.presenter.pickAndUpload();
    }

    private static void onRecyclerReady(final AITempVideoActivity aiTempVideoActivity) {
        aiTempVideoActivity.playInitialScene();
    }

    private void playInitialScene() {
        this.play(AiSourceConfig.currentIndex);
    }

    private static void onCreateButtonClick(final AITempVideoActivity aiTempVideoActivity) {
        aiTempVideoActivity.onCreation();
    }

    /**
     * The "upload now" button of the tip dialog starts the same pick-and-upload as the picture
     * button.
     */
    private static void onUploadConfirmClick(final AITempVideoActivity aiTempVideoActivity) {
        aiTempVideoActivity.presenter.pickAndUpload();
    }

    /**
     * Needs a selected picture and a current template. A missing picture opens an upload prompt,
     * and a missing template shows a toast. Either way nothing is sent.
     */
    private void onCreation() {
        final AIMaterialBean aiMaterialBean = this.tempAdapter.getSelected();
        if (aiMaterialBean == null) {
            final TipDialog confirmText = new TipDialog(this, true, false);
            confirmText.setMessage("请先上传图片哦～");
            confirmText.setCancelText("知道了");
            confirmText.setConfirmText("立马上传");
            confirmText.confirmListener = view -> onUploadConfirmClick(this);
            confirmText.show();
            return;
        }
        final String getUrl = aiMaterialBean.getUrl();
        final ArrayList data = this.adapter.items;
        // Takes the template that play last recorded as selected.
        final AITemplateBean aiTemplateBean = (data != null && !data.isEmpty()) ? (AITemplateBean) data.get(this.adapter.selectedPosition) : null;
        if (aiTemplateBean == null) {
            ToastUtil.show(this, "未选中素材模板");
            return;
        }
        // Dismissed in onAfter, which runs whether the request succeeds or fails.
        this.showDialog();
        final BeanCallback<StatusBean> beanCallback = new BeanCallback<StatusBean>() {
            @Override
            public void onSucceed(@NonNull final StatusBean statusBean, @NonNull final HttpClient httpClient) {
                // A failing status opens the verification dialog and shows the server message. The
                // code entered there triggers a fresh request.
                if (statusBean.isFail()) {
                    AITempVideoActivity.this.showVerificationDialog();
                    ToastUtil.show(AITempVideoActivity.this.requireActivity(), statusBean.getMessage());
                }
                else {
                    // Opens the order flow for the template, passing 7 for scene orders and 3
                    // otherwise.
                    ListUtils.openOrder(AITempVideoActivity.this, statusBean, 0L, aiTemplateBean.getId(), AITempVideoActivity.this.sceneOrder ? 7 : 3, NoOpAction.instance);
                }
            }
            
            @Override
            public void onError(final int n, @NonNull final String s, @NonNull final HttpClient httpClient) {
                // Error code 9020 still opens the order flow, with an empty StatusBean; every
                // other error only shows its message.
                if (n == 9020) {
                    ListUtils.openOrder(AITempVideoActivity.this, new StatusBean(), 0L, aiTemplateBean.getId(), AITempVideoActivity.this.sceneOrder ? 7 : 3, NoOpAction.instance);
                }
                else {
                    ToastUtil.show(AITempVideoActivity.this, s);
                }
            }
            
            @Override
            public void onAfter() {
                AITempVideoActivity.this.dismissDialog();
                // Clearing here limits each verification code to one request.
                AITempVideoActivity.this.verificationCode = "";
            }
        };
        // Both branches send identical bodies: picture URL, captcha and template id. Only the
        // endpoint differs.
        if (this.sceneOrder) {
            final Map<String, Object> map = new LinkedHashMap<>();
            map.put("facePicture", getUrl);
            map.put("captcha", this.verificationCode);
            map.put("templateId", aiTemplateBean.getId());
            ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, this, "/ai/openapi/order/v1/video_draw", map, beanCallback);
        }
        else {
            final Map<String, Object> map = new LinkedHashMap<>();
            map.put("facePicture", getUrl);
            map.put("captcha", this.verificationCode);
            map.put("templateId", aiTemplateBean.getId());
            ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, this, "/ai/openapi/order/v1/video", map, beanCallback);
        }
    }
}
