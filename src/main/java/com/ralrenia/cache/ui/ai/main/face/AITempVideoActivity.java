/*
 * Shows a vertically paged list of template videos from AiSourceConfig, plays the page on screen,
 * and lets the user pick or upload a face image to order a video from the selected template.
 * initData fills the title and creates the ImagePickUploader, initViews wires both lists and the
 * page listener, and initNet loads the horizontal material strip into tempAdapter. Each page
 * change goes through play, which refreshes the title, cost and bottom bar and restarts playback.
 * The creation button goes through onCreation, which posts the order; when the server reports
 * failure it asks for a captcha and re-runs onCreation with the code held in verificationCode.
 */
package com.ralrenia.cache.ui.ai.main.face;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ralrenia.cache.ui.ai.AIAppActivity;
import com.ralrenia.cache.ui.ai.dialog.VerificationDialog;
import com.ralrenia.cache.ui.widget.ViewPagerLayoutManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AiSourceConfig;
import unnamed.ApiRequest;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemViewHolder;
import kotlin.jvm.internal.Lambda;
import unnamed.ListUtils;
import unnamed.MessageDialog;
import unnamed.ParamMap;
import unnamed.PlayRunnable;
import com.ralrenia.cache.ui.ai.place.NoOpAction;
import unnamed.Router;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import unnamed.ImagePickUploader;
import unnamed.AIMaterialAdapter;
import unnamed.ToastUtil;
import unnamed.UploadListener;
import kotlin.Unit;
import unnamed.TempVideoAdapter;

@Route(extras = 1, path = "/ai/videoTemp")
public final class AITempVideoActivity extends AIAppActivity implements UploadListener {

    /**
     * Filled from the launch intent's "title" extra by ARouter injection in initData; stays "" if
     * the extra is absent.
     */
    @Autowired(name = "title")
    public String title = "";
    
    /**
     * Passed both to ImagePickUploader and as the "aiType" filter of the material list request, so
     * uploads and the listed materials use the same type.
     */
    private final int aiType = 3;
    /**
     * Holds a captcha between the verification dialog and the next order request; reset to "" in
     * the order callback's onAfter, so each entered code is sent with one request only.
     */
    private String verificationCode = "";
    private LinearLayout llBottom;
    private Button btnCreation;
    private RecyclerView rvTemp;
    private ImageView ivTemp;
    private TextView tvMoney;
    private RecyclerView recyclerView;
    private ViewPagerLayoutManager layoutManager;
    private TempVideoAdapter adapter;
    private AIMaterialAdapter tempAdapter;
    private ImagePickUploader presenter;
    
    @Override
    public int getLayoutId() {
        return R.layout.ai_video_temp_activity;
    }
    
    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
    }
    
    @Override
    public void initData() {
        // Must run before anything reads title, since injection overwrites the field from the
        // intent extras.
        ARouter.getInstance().inject(this);
        // The activity passes itself as the UploadListener, so the onUpload* callbacks below
        // receive the uploader's progress and results.
        presenter = new ImagePickUploader(this, this, aiType);
    }
    
    @Override
    public void initViews() {
        llBottom = this.findViewById(R.id.ll_bottom);
        btnCreation = this.findViewById(R.id.btn_creation);
        rvTemp = this.findViewById(R.id.rv_temp);
        ivTemp = this.findViewById(R.id.iv_temp);
        tvMoney = this.findViewById(R.id.tv_money);
        recyclerView = this.findViewById(R.id.recycler_view);
        
        layoutManager = new ViewPagerLayoutManager(this);
        layoutManager.orientation = 1;
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TempVideoAdapter(this);
        
        recyclerView.setAdapter(adapter);
        // The adapter must have its items before scrollToPosition and play, because play reads
        // selectedPosition and the item count from it.
        adapter.setItems(AiSourceConfig.templateList);
        // AiSourceConfig.templateList and AiSourceConfig.currentIndex are shared with the screen that opened this
        // one, so the list opens on the template that was tapped.
        recyclerView.scrollToPosition(AiSourceConfig.currentIndex);
        
        // Each page that snaps into view triggers play, which restarts playback only when the
        // position differs from the adapter's selectedPosition.
        layoutManager.onViewPagerListener = new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public final void onPageSelected(int position, boolean v, boolean b) {
                play(position);
            }
        };
        
        ivTemp.setOnClickListener(v -> presenter.pickAndUpload());
        // Posted so the first play runs after the list has laid out and scrolled to currentIndex;
        // otherwise getHolder could return null and nothing would start.
        recyclerView.post(() -> play(AiSourceConfig.currentIndex));
        btnCreation.setOnClickListener(v -> onCreation());
        
        tempAdapter = new AIMaterialAdapter(this);
        // A one-span grid laid out horizontally, which gives a single scrolling row of materials.
        rvTemp.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        rvTemp.setAdapter(tempAdapter);
        
        // tempAdapter calls this with an item position so the chosen material is brought to the
        // middle of the strip.
        tempAdapter.scrollListener = new ScrollCallback();
    }
    
    // Centers the template item at the given position, or jumps to it when it isn't laid out yet
    private final class ScrollCallback extends Lambda implements Function1 {
        
        ScrollCallback() {
            super(1);
        }
        
        @Override
        public final Object invoke(Object o) {
            // The argument arrives untyped through Function1 and is read as the item position.
            int index = ((Number)o).intValue();
            RecyclerView.LayoutManager manager = rvTemp.getLayoutManager();
            View targetView;
            if (manager == null) {
                targetView = null;
            } else {
                targetView = manager.findViewByPosition(index);
            }
            // findViewByPosition returns null for items that are not laid out, so there is no view
            // to measure and the list jumps to the item instead of animating.
            if (targetView == null) {
                rvTemp.scrollToPosition(index);
            } else {
                RecyclerView self = rvTemp;
                View view = targetView;
                // Horizontal scroll needed to center the item: its center (left + width/2) minus
                // the strip's center. For a 1000px strip and a 200px item at left 700, scroll =
                // 700 − 500 = 200 and dx = 100 + 200 = 300, which moves the item's center from 800
                // to 500.
                int scroll = view.getLeft() - self.getWidth() / 2;
                self.smoothScrollBy(view.getWidth() / 2 + scroll, 0);
            }
            
            return Unit.INSTANCE;
        }
        
    }
    
    @Override
    public void initNet() {
        // The callback writes into tempAdapter, so it depends on initViews having created that
        // adapter before the response arrives.
        BeanCallback callback = new BeanCallback<List<AIMaterialBean>>(false, 1, null) {
            @Override
            public final void onSucceed(List<AIMaterialBean> data, HttpClient client) {
                List<AIMaterialBean> data1 = (List<AIMaterialBean>)data;
                Intrinsics.checkNotNullParameter(data1, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                tempAdapter.setItems(data1);
            }
            
        };
        
        Map<String, Object> params = new ParamMap<>();
        params.put("aiType", aiType);
        params.put("page", 1);
        // Only the first page of up to 50 materials is requested, and no total count is asked for,
        // so materials beyond 50 are not listed.
        params.put("pageSize", 50);
        params.put("queryTotal", Boolean.FALSE);
        ApiRequest.INSTANCE.post(AppAIClient.INSTANCE, this, "/ai/openapi/material/v1/list", params, callback);
    }
    
    @Override
    public void onGalleryResult() {
    
    }
    
    @Override
    public void onUploadStart() {
        showDialog();
    }
    
    @Override
    public void onUploadAfter() {
        dismissDialog();
    }
    
    @Override
    public void onUploadSucceed(int index) {
        // After a successful upload the uploader's material list replaces the strip's contents;
        // when that list is null the strip is left unchanged.
        List<AIMaterialBean> data = presenter.materials;
        if (data != null) {
            tempAdapter.updateList(data);
        }
        // Brings position 0 into the middle of the strip using the same centering arithmetic as
        // ScrollCallback, with a plain jump when that item is not laid out.
        RecyclerView self = rvTemp;
        RecyclerView.LayoutManager manager = self.getLayoutManager();
        View targetView;
        if (manager == null) {
            targetView = null;
        } else {
            targetView = manager.findViewByPosition(0);
        }
        if (targetView == null) {
            self.scrollToPosition(0);
        } else {
            View view = targetView;
            RecyclerView context = self;
            int scroll = view.getLeft() - context.getWidth() / 2;
            context.smoothScrollBy(view.getWidth() / 2 + scroll, 0);
        }
    }
    
    /**
     * The title, cost and bottom-bar updates run even when index is already selected, so the
     * labels always match the visible page. Playback is restarted only for a new position.
     */
    private final void play(int index) {
        List<AITemplateBean> list = AiSourceConfig.templateList;
        if (list != null) {
            // index comes from the pager or AiSourceConfig.currentIndex and is assumed to be
            // within the shared template list.
            AITemplateBean bean = list.get(index);
            if (this.tvTitle != null) {
                this.tvTitle.setText(bean.getTitle());
            }
            tvMoney.setText("本次消耗" + list.get(index).getPrice() + "个");
            // The bottom bar holding the upload image, material strip and creation button is shown
            // only for templates whose contentType is 1.
            if (bean.getContentType() == 1) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        }
        
        TempVideoAdapter adapter1 = this.adapter;
        if (adapter1 == null) {
            // Kotlin's helper throws here, so reaching play before initViews created the adapter
            // ends in an exception rather than a null dereference.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            // This guard stops the onPageSelected call and the posted initial play from restarting
            // the same video twice.
            if (adapter1.selectedPosition == index) {
                return;
            }
            
            if (adapter1.getItemCount() <= 0) {
                return;
            }
            
            // The selection is recorded before playback starts, and onCreation later uses the same
            // selectedPosition to pick the template to order.
            adapter1.selectedPosition = index;
            // Stops the previous page's video so only one player runs at a time.
            GSYVideoManager.releaseAllVideos();
            ItemViewHolder holder = adapter1.getHolder(index);
            if (holder != null) {
                CoverPlayer player = (CoverPlayer)holder.getView(R.id.video_player);
                if (player != null) {
                    // Starting playback 50 ms later gives the newly selected holder's player time
                    // to settle. If no holder or player exists yet, no playback is started.
                    player.postDelayed(new PlayRunnable(15, player), 50L);
                }
            }
        }
    }
    
    /**
     * Runs when the user confirms the "upload first" dialog, opening the same pick-and-upload flow
     * as tapping the image.
     */
    private static final void handleCreationRequestClick(AITempVideoActivity self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.presenter.pickAndUpload();
    }
    
    private final void onCreation() {
        AIMaterialAdapter adapter = this.tempAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tempAdapter");
            throw null;
        }
        // A material must be selected in the strip; without one a dialog is shown whose positive
        // button starts an upload, and no request is sent.
        AIMaterialBean materialBean = adapter.getSelected();
        if (materialBean == null) {
            MessageDialog dialog = new MessageDialog(this, true, false);
            dialog.setMessage("请先上传图片哦～");
            dialog.setNegativeText("知道了");
            dialog.setPositiveText("立马上传");
            dialog.onPositiveClick = view -> handleCreationRequestClick(this, view);
            dialog.show();
            return;
        }
        String originPicture = materialBean.getUrl();
        TempVideoAdapter videoAdapter = this.adapter;
        if (videoAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        
        AITemplateBean templateBean = null;
        // The template is the one at the video adapter's selectedPosition, which play sets. An
        // empty or null list leaves templateBean null and only a toast is shown.
        List<AITemplateBean> templates = videoAdapter.items;
        if (templates != null && !templates.isEmpty()) {
            templateBean = templates.get(videoAdapter.selectedPosition);
        }
        if (templateBean == null) {
            ToastUtil.show(this, "未选中素材模板");
        } else {
            this.showDialog();
            // Empty on the first attempt; it holds the captcha only when this call comes from
            // CaptchaCallback.
            String code = this.verificationCode;
            final AITempVideoActivity self = this;
            String templateId = templateBean.getId();
            Intrinsics.checkNotNullExpressionValue(templateId, "bean.id");
            final AITemplateBean selectedBean = templateBean;
            BeanCallback callback = new BeanCallback<StatusBean>(false, 1, null) {
                @Override
                public final void onSucceed(StatusBean data, HttpClient client) {
                    boolean failed = false;
                    StatusBean data1 = (StatusBean) data;
                    Intrinsics.checkNotNullParameter(data1, "data");
                    Intrinsics.checkNotNullParameter(client, "client");
                    // A failed status is treated as needing a captcha: the verification dialog is
                    // shown together with the server's message, and submitting it re-runs
                    // onCreation with the entered code.
                    if (data1.isFail()) {
                        failed = true;
                    }
                    
                    if (failed) {
                        self.showVerificationDialog();
                        ToastUtil.show(self.requireActivity(), data1.getMessage());
                    } else {
                        AITempVideoActivity activity = self;
                        String id = selectedBean.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "bean.id");
                        // A successful status goes to ListUtils.handleStatus with the template id,
                        // the type value 3 (the same as aiType) and a no-op action.
                        ListUtils.handleStatus(activity, data1, 0L, id, 3, NoOpAction.instance);
                    }
                    
                }
                
                @Override
                public final void onAfter() {
                    self.dismissDialog();
                    // Clearing the code here stops a used captcha from being sent again with a
                    // later order.
                    self.verificationCode = "";
                }
                
                @Override
                public final void onError(int code, String message, HttpClient client) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    Intrinsics.checkNotNullParameter(client, "client");
                    // Error code 9020 is handed to the same status handling as a success, using an
                    // empty StatusBean. Any other error shows the server message as a toast.
                    if (code == 9020) {
                        
                        AITempVideoActivity activity = self;
                        StatusBean status = new StatusBean();
                        String id = selectedBean.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "bean.id");
                        ListUtils.handleStatus(activity, status, 0L, id, 3, NoOpAction.instance);
                    } else {
                        ToastUtil.show(self, message);
                    }
                    
                }
                
            };
            Intrinsics.checkNotNullParameter(originPicture, "originPicture");
            Intrinsics.checkNotNullParameter(code, "captcha");
            // The body carries the uploaded image URL, the captcha (possibly empty) and the
            // template id.
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("facePicture", originPicture);
            params.put("captcha", code);
            params.put("templateId", templateId);
            ApiRequest.INSTANCE.post(AppAIClient.INSTANCE, this, "/ai/openapi/order/v1/video", params, callback);
        }
    }
    
    /**
     * Each call creates a new dialog whose commit callback feeds the entered code back into
     * onCreation.
     */
    private final void showVerificationDialog() {
        VerificationDialog dialog = new VerificationDialog(this);
        dialog.onCommit = new CaptchaCallback();
        dialog.showDialog();
    }
    
    // Retries the creation request with the entered captcha
    private final class CaptchaCallback extends Lambda implements Function1 {
        
        CaptchaCallback() {
            super(1);
        }
        
        @Override
        public final Object invoke(Object o) {
            String it = (String)o;
            Intrinsics.checkNotNullParameter(it, "it");
            // The code is stored before onCreation runs, because onCreation reads verificationCode
            // rather than taking it as a parameter.
            verificationCode = it;
            onCreation();
            return Unit.INSTANCE;
        }
        
    }
}
