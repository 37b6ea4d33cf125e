/*
 * Shows the template pager, built from AiSourceConfig.templateList and opened at
 * AiSourceConfig.currentIndex, above a horizontal strip of face materials fetched from the
 * material list endpoint. Each page change calls play, which updates the title, price and bottom
 * bar and moves the adapter's selection to that page. The creation button posts the selected
 * material's URL, the current template's id and any stored captcha to the face order endpoint. A
 * failed status opens a verification dialog, and its confirmed code re-runs the same submit.
 * ImagePickUploader drives uploads, and the UploadListener methods wrap them in a progress dialog
 * and refresh the material strip.
 */
package com.ralrenia.cache.ui.ai2.main.face;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIMaterialBean;
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.bean.StatusBean;
import com.ralrenia.cache.ui.ai2.AIAppActivity;
import com.ralrenia.cache.ui.ai2.dialog.VerificationDialog;
import com.ralrenia.cache.ui.widget.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.ui.ai.place.NoOpAction;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AiSourceConfig;
import unnamed.ApiRequest;
import unnamed.HttpClient;
import unnamed.ItemViewHolder;
import unnamed.ListUtils;
import unnamed.AIMaterialAdapter;
import unnamed.ParamMap;
import unnamed.TempImageAdapter;
import unnamed.ImagePickUploader;
import unnamed.TipDialog;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.UploadListener;

/**
 * 图片模板选择 界面
 */
@Route(path = "/ai2/imageTemp", extras = 1)
public final class AITempImageActivity extends AIAppActivity implements UploadListener {
    private RecyclerView recyclerView;
    private ViewPagerLayoutManager layoutManager;
    private TempImageAdapter adapter;
    private LinearLayout llBottom;
    private LinearLayout btnCreation;
    private TextView tvMoney;
    private RecyclerView rvTemp;
    private AIMaterialAdapter tempAdapter;
    private LinearLayout ivTemp;
    private ImagePickUploader presenter;

    // 验证码
    private String verificationCode = "";
    /**
     * Scopes both the uploader and the material list query to the same AI type.
     */
    private final int aiType = 2;

    /**
     * Filled from the "title" intent extra by the inject call in initData.
     */
    @Autowired(name = "title")
    public String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.ai2_video_temp_activity;
    }

    @Override
    public void initData() {
        ARouter.getInstance().inject(this);
        // Both click paths that call pickAndUpload depend on this instance, so initData must have
        // run before they fire.
        presenter = new ImagePickUploader(this, this, aiType);
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {

    }

    private void creationClick(View v) {
        onCreation();
    }

    private void presenterClick(View v) {
        presenter.pickAndUpload();
    }

    @Override
    public void onGalleryResult() {
    }

    @Override
    public void initViews() {
        llBottom = findViewById(R.id.ll_bottom);
        btnCreation = findViewById(R.id.ll_creation);
        rvTemp = findViewById(R.id.rv_temp);
        ivTemp = findViewById(R.id.ll_temp);
        tvMoney = findViewById(R.id.tv_money);
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager =new ViewPagerLayoutManager(this);
        layoutManager.orientation = 1;
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TempImageAdapter(this);
        recyclerView.setAdapter(adapter);
        // The pager shows the shared template list and starts on the shared current index, so
        // AiSourceConfig must be populated before this screen opens.
        adapter.setItems(AiSourceConfig.templateList);
        recyclerView.scrollToPosition(AiSourceConfig.currentIndex);
        // Only the page index is used; the bottom and direction flags are ignored.
        layoutManager.onViewPagerListener = new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageSelected(int index,boolean isBottom, boolean isNext) {
                play(index);
            }
        };
        ivTemp.setOnClickListener(v -> presenterClick(v));
        // 因为需要调用播放
        recyclerView.post(() -> play(AiSourceConfig.currentIndex));
        btnCreation.setOnClickListener(v -> {
            creationClick(v);
        });

        // 素材模板
        tempAdapter = new AIMaterialAdapter(this);
        rvTemp.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        rvTemp.setAdapter(tempAdapter);
        // Centres the chosen material. With a width of 1000, a target at left 700 and a target
        // width of 200: 700 - 500 + 100 = 300, which moves its centre from 800 to 500. An
        // off-screen target only jumps there uncentred.
        tempAdapter.scrollListener = position -> {
            int index = ((Number) position).intValue();
            RecyclerView.LayoutManager lm = rvTemp.getLayoutManager();
            View target = lm != null ? lm.findViewByPosition(index) : null;
            if (target == null) {
                rvTemp.scrollToPosition(index);
            } else {
                int paddingOffset = rvTemp.getWidth() / 2;
                int targetOffset = target.getLeft() - paddingOffset;
                int centerOffset = target.getWidth() / 2;
                rvTemp.smoothScrollBy(targetOffset + centerOffset, 0);
            }
            return Unit.INSTANCE;
        };
    }

    @Override
    public void initNet() {

        // Replaces the whole material strip with the fetched list; no error handling is added
        // here.
        BeanCallback callback = new BeanCallback<List<AIMaterialBean>>() {

            @Override
            public void onSucceed(List<AIMaterialBean> result, HttpClient request) {
                List<AIMaterialBean> data = (List<AIMaterialBean>) result;
                tempAdapter.setItems(data);
            }
        };
        // Asks for the first page of at most 50 materials and skips the total count.
        Map<String, Object> map = new ParamMap<>();
        map.put("aiType", aiType);
        map.put("page", 1);
        map.put("pageSize", 50);
        map.put("queryTotal", Boolean.FALSE);
        ApiRequest.INSTANCE.request(AppAIClient.INSTANCE, this, "/ai/openapi/material/v1/list", map, callback);

    }

    /**
     * The index must be within templateList, or get throws. When the list is null the labels are
     * left alone, but the selection bookkeeping below still runs.
     */
    private void play(int index) {
        List<AITemplateBean> beans = AiSourceConfig.templateList;
        if (beans != null) {
            AITemplateBean bean = beans.get(index);
            if (tvTitle != null) {
                tvTitle.setText(bean.getTitle());
            }
            // The price is shown with the unit suffix "个".
            tvMoney.setText(beans.get(index).getPrice() + "个");
            // Only contentType 1 shows the bottom bar that holds the creation button and the
            // upload entry; every other type hides it.
            if (bean.getContentType() == 1) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        }
        // 处理上一个Item Holder的样式
        if (adapter.selectedIndex != index) {
            // The old holder may be null when it is recycled or off-screen, in which case its
            // highlight is simply not cleared.
            ItemViewHolder oldItemView = adapter.getHolder(adapter.selectedIndex);
            if (oldItemView != null) {
                oldItemView.setSelectedState(R.id.sv_temp, false);
            }

            adapter.selectedIndex = index;

            // 处理待处理的选中状态
            if (adapter.pendingSelection) {
                adapter.pendingSelection = false;
                ItemViewHolder selectedHolder = adapter.getHolder(index);
                if (selectedHolder != null) {
                    selectedHolder.setSelectedState(R.id.sv_temp, true);
                }
            }

        }
    }

    /**
     * Needs both a selected material and a template; each missing piece stops the submit with a
     * prompt.
     */
    private void onCreation() {
        // 输入素材
        AIMaterialBean materialBean = tempAdapter.getSelected();
        if (materialBean == null) {
            TipDialog dialog = new TipDialog(this, true, false);
            dialog.setMessage("请先上传图片哦～");
            dialog.setPositiveText("知道了");
            dialog.setNegativeText("立马上传");
            // The tip dialog's close listener goes straight into a new pick-and-upload, so
            // dismissing it starts an upload.
            dialog.closeListener = v -> presenter.pickAndUpload();
            dialog.show();
            return;
        }
        String originPicture = materialBean.getUrl();
        AITemplateBean selected = null;
        ArrayList<?> items = adapter.items;
        if (items != null && !items.isEmpty()) {
            // The template is read from the adapter's items at its selectedIndex, which play keeps
            // in step with the visible page.
            selected = (AITemplateBean) items.get(adapter.selectedIndex);
        }
        if (selected == null) {
            ToastUtil.show(this, "未选中素材模板");
            return;
        }
        final AITemplateBean temp = selected;
        showDialog();
        // A local copy is taken because onAfter clears the field once the request ends, so each
        // captcha is sent with one request only.
        String verificationCode = this.verificationCode;
        String id = temp.getId();
        BeanCallback callback = new BeanCallback<StatusBean>() {
            @Override
            public void onSucceed(StatusBean result, HttpClient request) {
                StatusBean data = (StatusBean) result;
                // A failing status is handled as a request for a captcha: the dialog asks for one
                // and its confirmation resubmits.
                if (data.isFail()) {
                    showVerificationDialog();
                    ToastUtil.show(requireActivity(), data.getMessage());
                } else {
                    ListUtils.navigateToResult(requireActivity(), data, 0, temp.getId(), 2, NoOpAction.instance);
                }
            }

            @Override
            public void onAfter() {
                dismissDialog();
                // Runs after every outcome, so a later submit carries an empty captcha unless the
                // dialog supplies a new one.
                AITempImageActivity.this.verificationCode = "";
            }

            @Override
            public void onError(int logicCode, String message, HttpClient request) {
                // Logic code 9020 still opens the result screen, with an empty StatusBean; any
                // other error only shows its message.
                if (logicCode == 9020) {
                    ListUtils.navigateToResult(requireActivity(), new StatusBean(), 0, temp.getId(), 2, NoOpAction.instance);
                } else {
                    ToastUtil.show(AITempImageActivity.this, message);
                }
            }
        };
        // The insertion order is kept, so the parameters go out as face picture, captcha, then
        // template id.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("facePicture", originPicture);
        map.put("captcha", verificationCode);
        map.put("templateId", id);
        ApiRequest.INSTANCE.request(AppAIClient.INSTANCE, this, "/ai/openapi/order/v1/face", map, callback);
    }

    private void showVerificationDialog() {
        VerificationDialog dialog = new VerificationDialog(this);
        // The code is stored in the field before onCreation runs, because onCreation reads the
        // field and not the lambda argument.
        dialog.onCodeConfirmed = it -> {
            verificationCode = (String) it;
            onCreation();
            return Unit.INSTANCE;
        };
        dialog.showDialog();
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
        // Reloads the strip from the uploader's material list, then brings position 0 into view
        // using the same centring arithmetic as the scroll listener.
        List<AIMaterialBean> beans = presenter.materials;
        if (beans != null) {
            tempAdapter.updateList(beans);
        }
        RecyclerView.LayoutManager lm = rvTemp.getLayoutManager();
        View target = lm != null ? lm.findViewByPosition(0) : null;
        if (target == null) {
            rvTemp.scrollToPosition(0);
        } else {
            int paddingOffset = rvTemp.getWidth() / 2;
            int targetOffset = target.getLeft() - paddingOffset;
            int centerOffset = target.getWidth() / 2;
            rvTemp.smoothScrollBy(targetOffset + centerOffset, 0);
        }
    }

}
