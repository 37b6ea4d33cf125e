/*
 * Lets the user choose two images, A and B, each from its own horizontal list, optionally
 * uploading new ones, and then posts a customize-face order with both URLs plus an optional
 * captcha. The two pickers and list loads are tagged 4 and 5, and onUploadSucceed uses that tag to
 * decide which list to refresh. initNet fetches the price and both lists. onCreation checks the
 * selections and the price, then posts. When the server marks the result as failed, the captcha
 * dialog stores a code and calls onCreation again, so price and verificationCode are shared across
 * these calls.
 */
package com.ralrenia.cache.ui.ai.main.face;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIMaterialBean;
import com.ralrenia.cache.bean.OpenAIConfigBean;
import com.ralrenia.cache.bean.StatusBean;
import com.ralrenia.cache.ui.ai.AIAppActivity;
import com.ralrenia.cache.ui.ai.dialog.VerificationDialog;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$openAIConfig$1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import f4bzgksh10.onci.q6l5agx.R;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppConfig;
import unnamed.AuthHolder;
import unnamed.TipDialog;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import unnamed.ListUtils;
import unnamed.AIMaterialAdapter;
import unnamed.ImagePickUploader;
import com.ralrenia.cache.ui.ai.place.NoOpAction;
import unnamed.ToastUtil;
import unnamed.UploadListener;
import kotlin.Unit;

/**
 * 自定义换脸
 * 这里要传2个图地址，不但要选模板图，还要选底库图（人物图）
 */
@Route(path = "/ai/imageSelf", extras = 1)
public final class AITempSelfActivity extends AIAppActivity implements UploadListener {
    /**
     * Shows the cost text; it is written whenever the config callback runs.
     */
    private TextView tvMoney;

    /**
     * The A list feeds templatePicture and the B list feeds facePicture; getSelected on each
     * decides whether a submit can proceed.
     */
    private AIMaterialAdapter adapterA;
    private AIMaterialAdapter adapterB;
    /**
     * Both pickers report to this activity through UploadListener, and their tag tells
     * onUploadSucceed which one finished.
     */
    private ImagePickUploader presenterA;
    private ImagePickUploader presenterB;

    /**
     * Filled from the config's customize-face price; while it is blank, onCreation shows a toast
     * and stops before posting.
     */
    private String price;
    /**
     * Sent as the captcha parameter, then reset to empty after every order request finishes.
     */
    private String verificationCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.ai_self_activity;
    }

    @Override
    public void initData() {
        // Created here because the click listeners set in initViews and the dialogs in onCreation
        // call these pickers.
        presenterA = new ImagePickUploader(this, this, 4);
        presenterB = new ImagePickUploader(this, this, 5);
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
        tvTitle.setText("自定义换脸");
        TextView tvRight = getTvRight();
        if (tvRight != null) {
            tvRight.setText("作品记录");
        }
        TextView tvRight1 = getTvRight();
        if (tvRight1 != null) {
            // The record list opens at position 4, the same value passed to handleStatus after a
            // submit; the route depends on the AI2 flag.
            tvRight1.setOnClickListener(v -> ARouter.getInstance().build(AppConfig.isAi2Enabled() ? "/ai2/creationList" : "/ai/creationList").withInt("position", 4).navigation(AITempSelfActivity.this));
        }
    }

    //图片
    private Button btnCreation;

    private TextView tvTempA;
    private TextView tvTempB;
    private RecyclerView rvTempA;
    private RecyclerView rvTempB;

    @Override
    public void initViews() {
        tvMoney = findViewById(R.id.tv_money);
        btnCreation = findViewById(R.id.btn_creation);
        tvTempA = findViewById(R.id.tv_temp_a);
        tvTempB = findViewById(R.id.tv_temp_b);
        rvTempA = findViewById(R.id.rv_temp_a);
        rvTempB = findViewById(R.id.rv_temp_b);

        adapterA = new AIMaterialAdapter(this);
        // A span count of 1 with horizontal orientation gives a single scrolling row.
        rvTempA.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        rvTempA.setAdapter(adapterA);
        //把选中项滚动到列表中间
        adapterA.scrollListener = index -> {
            RecyclerView recyclerView = rvTempA;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View centerView = layoutManager != null ? layoutManager.findViewByPosition(index) : null;
            if (centerView == null) {
                // Positions that are not laid out have no view to measure, so the list jumps to
                // them without centring.
                recyclerView.scrollToPosition(index);
            } else {
                // This offset moves the item's centre to the list's centre. For example, left=300,
                // item width=200 and list width=1000 give 300-500+100=-100, so the item's centre
                // moves from 400 to 500.
                int scrollDistance = centerView.getLeft() - recyclerView.getWidth() / 2 + centerView.getWidth() / 2;
                recyclerView.smoothScrollBy(scrollDistance, 0);
            }
            return Unit.INSTANCE;
        };

        adapterB = new AIMaterialAdapter(this);
        rvTempB.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        rvTempB.setAdapter(adapterB);
        // Same centring logic as the A list, applied to rvTempB.
        adapterB.scrollListener = index -> {
            RecyclerView recyclerView = rvTempB;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View centerView = layoutManager != null ? layoutManager.findViewByPosition(index) : null;
            if (centerView == null) {
                recyclerView.scrollToPosition(index);
            } else {
                int scrollDistance = centerView.getLeft() - recyclerView.getWidth() / 2 + centerView.getWidth() / 2;
                recyclerView.smoothScrollBy(scrollDistance, 0);
            }
            return Unit.INSTANCE;
        };

        //换图
        tvTempA.setOnClickListener(v -> presenterA.pickAndUpload());
        tvTempB.setOnClickListener(v -> presenterB.pickAndUpload());

        //生成作品
        btnCreation.setOnClickListener(v -> onCreation());
    }

    //提交换脸任务，失败时弹出验证码
    private void onCreation() {
        // Uses the cached config when there is one; otherwise it requests the config, and the
        // callback stores the price and updates the text.
        Function1<OpenAIConfigBean, Unit> f = it -> {
            price = it.getCustomizeFacePrice();
            tvMoney.setText("本次消耗" + price + "个");
            return Unit.INSTANCE;
        };

        // The request below is asynchronous, so when nothing is cached, price may still be blank
        // at the check further down, and the user is asked to tap again.
        if (AIPresenter.openAIConfig != null) {
            f.invoke(AIPresenter.openAIConfig);
        } else {
            AppAIClient api = AppAIClient.INSTANCE;
            api.get(this, "/ai/openapi/config/v4", new AIPresenter$openAIConfig$1(f));
        }

        // A missing A selection opens a prompt whose confirm button starts the A picker, and no
        // order is sent.
        AIMaterialBean templateA = adapterA.getSelected();
        if (templateA == null) {
            TipDialog dialog = new TipDialog(this, true, false);
            dialog.setMessage("请先上传A图哦～");
            dialog.setCancelText("知道了");
            dialog.setConfirmText("立马上传");
            dialog.confirmListener = v -> presenterA.pickAndUpload();
            dialog.show();
            return;
        }

        // Checked only after A passes, so a user with neither image selected sees the A prompt
        // first.
        AIMaterialBean templateB = adapterB.getSelected();
        if (templateB == null) {
            TipDialog dialog = new TipDialog(this, true, false);
            dialog.setMessage("请先上传B图哦～");
            dialog.setCancelText("知道了");
            dialog.setConfirmText("立马上传");
            dialog.confirmListener = v -> presenterB.pickAndUpload();
            dialog.show();
            return;
        }

        String templateUrl = templateA.getUrl();
        String faceUrl = templateB.getUrl();

        // The check runs after both selections pass, so a missing image is reported before a
        // missing price.
        if (AuthHolder.isBlank(price)) {
            ToastUtil.show(this, "获取价格失败，点击重试");
            return;
        }

        // The progress dialog opened here is closed in onAfter.
        showDialog();
        BeanCallback<StatusBean> callback = new BeanCallback<StatusBean>() {
            @Override
            public void onSucceed(StatusBean data, HttpClient client) {
                // A failed status opens the captcha dialog and shows the server message;
                // committing a code in the dialog starts the submit again.
                if (data.isFail()) {
                    showVerificationDialog();
                    ToastUtil.show(requireActivity(), data.getMessage());
                } else {
                    // On success the status goes to the shared handler with tag 4 and a callback
                    // from NoOpAction.
                    ListUtils.handleStatus(requireActivity(), data, 0L, "", 4, NoOpAction.instance);
                }
            }

            @Override
            public void onAfter() {
                // Clearing the code here means a captcha entered in the dialog is sent with only
                // the next request.
                dismissDialog();
                verificationCode = "";
            }

            @Override
            public void onError(int code, String message, HttpClient client) {
                // Error code 9020 is not shown as a toast; an empty StatusBean goes to the same
                // handler used on success.
                if (code == 9020) {
                    ListUtils.handleStatus(requireActivity(), new StatusBean(), 0L, "", 4, NoOpAction.instance);
                } else {
                    ToastUtil.show(AITempSelfActivity.this, message);
                }
            }
        };

        // A LinkedHashMap keeps the parameters in the order they are put.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("templatePicture", templateUrl);
        params.put("facePicture", faceUrl);
        // Empty unless this call came from the captcha dialog.
        params.put("captcha", verificationCode);
        AppAIClient api = AppAIClient.INSTANCE;
        api.post(this, "/ai/openapi/order/v1/customize_face", params, callback);
    }

    //验证码弹窗
    private void showVerificationDialog() {
        VerificationDialog dialog = new VerificationDialog(this);
        // The entered code is stored before onCreation runs again, so the new request picks it up.
        dialog.onCommit = it -> {
            verificationCode = it;
            onCreation();
            return Unit.INSTANCE;
        };
        dialog.showDialog();
    }

    //网
    @Override
    public void initNet() {
        // Same price loading as in onCreation, so the cost is shown before the first tap.
        Function1<OpenAIConfigBean, Unit> f = it -> {
            price = it.getCustomizeFacePrice();
            tvMoney.setText("本次消耗" + price + "个");
            return Unit.INSTANCE;
        };

        if (AIPresenter.openAIConfig != null) {
            f.invoke(AIPresenter.openAIConfig);
        } else {
            AppAIClient api = AppAIClient.INSTANCE;
            api.get(this, "/ai/openapi/config/v4", new AIPresenter$openAIConfig$1(f));
        }

        // Tag 4 loads the A list, and tag 5 below loads the B list. Each request replaces only its
        // own adapter's items.
        ListUtils.loadList(this, 4, new BeanCallback<List<AIMaterialBean>>() {
            @Override
            public void onSucceed(List<AIMaterialBean> data, HttpClient client) {
                adapterA.setItems(data);
            }
        });

        ListUtils.loadList(this, 5, new BeanCallback<List<AIMaterialBean>>() {
            @Override
            public void onSucceed(List<AIMaterialBean> data, HttpClient client) {
                adapterB.setItems(data);
            }
        });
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
    public void onUploadSucceed(int i) {
        // The tag is the one given to each picker's constructor: 4 means presenterA, 5 means
        // presenterB.
        switch (i) {
            case 4: {
                List<AIMaterialBean> data = presenterA.materials;
                // When the picker has no materials, the list stays as it is but still scrolls to
                // the first item.
                if (data != null) {
                    adapterA.updateList(data);
                }

                RecyclerView recyclerView = rvTempA;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Position 0 is centred after an upload, using the same offset math as the scroll
                // listeners.
                View centerView = layoutManager != null ? layoutManager.findViewByPosition(0) : null;
                if (centerView == null) {
                    recyclerView.scrollToPosition(0);
                } else {
                    int scrollDistance = centerView.getLeft() - recyclerView.getWidth() / 2 + centerView.getWidth() / 2;
                    recyclerView.smoothScrollBy(scrollDistance, 0);
                }
                break;
            }

            case 5: {
                List<AIMaterialBean> data = presenterB.materials;
                if (data != null) {
                    adapterB.updateList(data);
                }

                RecyclerView recyclerView = rvTempB;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View centerView = layoutManager != null ? layoutManager.findViewByPosition(0) : null;
                if (centerView == null) {
                    recyclerView.scrollToPosition(0);
                } else {
                    int scrollDistance = centerView.getLeft() - recyclerView.getWidth() / 2 + centerView.getWidth() / 2;
                    recyclerView.smoothScrollBy(scrollDistance, 0);
                }
                break;
            }
        }
    }

    /**
     * Gallery results need no handling here, because the pickers report uploads through the other
     * listener methods.
     */
    @Override
    public void onGalleryResult() {
    }
}
