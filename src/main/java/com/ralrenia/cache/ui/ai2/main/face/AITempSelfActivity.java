/*
 * Runs a custom face-swap screen where the user supplies a target image (A) and a face image (B),
 * each chosen from a horizontal material list or newly picked and uploaded. initData creates one
 * ImagePickUploader per slot, keyed by TEMP_A or TEMP_B. initViews builds the two lists and their
 * adapters, and initNet loads the price and both material lists, so onUploadSucceed and onCreation
 * need all three to have run first. onCreation checks that both slots have a selection and a
 * price, then posts an order. If the server reports failure, it asks for a captcha and re-runs
 * onCreation with the entered code.
 */
package com.ralrenia.cache.ui.ai2.main.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.AIMaterialBean;
import com.ralrenia.cache.bean.OpenAIConfigBean;
import com.ralrenia.cache.bean.StatusBean;
import com.ralrenia.cache.ui.ai2.AIAppActivity;
import com.ralrenia.cache.ui.ai2.dialog.VerificationDialog;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$openAIConfig$1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import unnamed.CloseClickHandler;
import unnamed.HttpClient;
import unnamed.CloseClickListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrenia.cache.ui.ai.place.NoOpAction;
import unnamed.ActivityClickListener;
import unnamed.IndexedClickListener;
import unnamed.ToastUtil;
import unnamed.ApiRequest;
import unnamed.UploadListener;
import kotlin.jvm.internal.Lambda;
import unnamed.ListUtils;
import unnamed.AppConfig;
import unnamed.AIMaterialAdapter;
import unnamed.ClickDispatcher2;
import unnamed.TipDialog;
import unnamed.ImagePickUploader;
import unnamed.AuthHolder;
import unnamed.RefreshClickListener;
import kotlin.Unit;

/**
 * 自定义换脸：A图+B图
 */
@Route(extras = 1, path = "/ai2/imageSelf")
public final class AITempSelfActivity
        extends AIAppActivity
        implements UploadListener {
    
    /**
     * Type codes passed to the uploaders and to ListUtils.requestMaterials; onUploadSucceed
     * compares against them to tell which list to refresh.
     */
    private static final int TEMP_A = 4;  // 目标图
    private static final int TEMP_B = 5;  // 换脸图
    /**
     * Set only by the config callbacks; a blank value blocks order submission in onCreation.
     */
    private String price;
    private LinearLayout btnCreation;
    private TextView tvMoney;
    private TextView tvTempA;
    private TextView tvTempB;
    private RecyclerView rvTempA;
    private ImagePickUploader presenterA;
    private RecyclerView rvTempB;
    private ImagePickUploader presenterB;
    private AIMaterialAdapter adapterA;
    private AIMaterialAdapter adapterB;
    /**
     * Captcha sent with the next order. It is filled by the verification dialog and reset to empty
     * in the order callback's onAfter, so a later plain submission sends an empty captcha.
     */
    private String verificationCode = "";
    
    public AITempSelfActivity() {
        super();
    }
    
    /**
     * 选择并上传A图
     */
    private static final void initViewsPresenterAClick(AITempSelfActivity this$0, View it) {
        // Both A handlers (this one and refreshPresenterA) do the same thing, and so do the two B
        // handlers below.
        this$0.presenterA.pickAndUpload();
    }
    
    /**
     * 选择并上传A图
     */
    private static final void refreshPresenterA(AITempSelfActivity this$0, View it) {
        this$0.presenterA.pickAndUpload();
    }
    
    /**
     * Public static entry points that only forward to the private handlers, so code outside this
     * class can trigger them with the activity passed in.
     */
    public static void initViewsPresenterAClickSecond(
            AITempSelfActivity this$0,
            View view
    ) {
        refreshPresenterA(this$0, view);
    }
    
    public static void dispatchPresenterAClick(AITempSelfActivity this$0, View view) {
        initViewsPresenterAClick(this$0, view);
    }
    
    /**
     * 选择并上传B图
     */
    private static final void initViewsPresenterBClick(AITempSelfActivity this$0, View it) {
        this$0.presenterB.pickAndUpload();
    }
    
    /**
     * 选择并上传B图
     */
    private static final void refreshPresenterB(AITempSelfActivity this$0, View it) {
        this$0.presenterB.pickAndUpload();
    }
    
    public static void initViewsPresenterBClickSecond(
            AITempSelfActivity this$0,
            View view
    ) {
        refreshPresenterB(this$0, view);
    }
    
    public static void dispatchPresenterBClick(AITempSelfActivity this$0, View view) {
        initViewsPresenterBClick(this$0, view);
    }
    
    /**
     * Every press of the creation button goes through onCreation, which repeats all its checks
     * each time.
     */
    private static final void onCreateClick(AITempSelfActivity this$0, View it) {
        this$0.onCreation();
    }
    
    public static void dispatchCreateClick(AITempSelfActivity this$0, View view) {
        onCreateClick(this$0, view);
    }
    
    /**
     * 提示框中的“立马上传”：上传A图
     */
    private static final void onCreationUploadAClick(AITempSelfActivity this$0, View it) {
        this$0.presenterA.pickAndUpload();
    }
    
    public static void dispatchDialogUploadA(AITempSelfActivity this$0, View view) {
        onCreationUploadAClick(this$0, view);
    }
    
    /**
     * 提示框中的“立马上传”：上传B图
     */
    private static final void onCreationUploadBClick(AITempSelfActivity this$0, View it) {
        this$0.presenterB.pickAndUpload();
    }
    
    public static void dispatchDialogUploadB(AITempSelfActivity this$0, View view) {
        onCreationUploadBClick(this$0, view);
    }
    
    /**
     * 上传成功后刷新列表并滚动到第一项
     */
    @Override
    public void onUploadSucceed(int type) {
        // Any type other than TEMP_A or TEMP_B returns early without touching either list.
        RecyclerView rv;
        if (type != TEMP_A) {
            if (type != TEMP_B) {
                return;
            }
            // The uploader's material list is pushed into the adapter only when non-null; the
            // scroll to item 0 below runs either way.
            List<AIMaterialBean> list = this.presenterB.materials;
            if (list != null) {
                this.adapterB.updateList(list);
            }
            rv = this.rvTempB;
        } else {
            List<AIMaterialBean> list2 = this.presenterA.materials;
            if (list2 != null) {
                this.adapterA.updateList(list2);
            }
            rv = this.rvTempA;
        }
        // Item 0 is the one scrolled to after an upload, so its view is looked up to centre it; if
        // it is not laid out, the list just jumps to position 0.
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        View itemView = null;
        if (layoutManager != null) {
            itemView = layoutManager.findViewByPosition(0);
        }
        if (itemView == null) {
            rv.scrollToPosition(0);
            return;
        }
        // Centring math: with left=300, item width=200 and list width=1000, itemTranslationX is
        // 300-500=-200 and the scroll is 100-200=-100. That moves the item's centre from 400 to
        // 500, the middle of the list.
        final int itemTranslationX = itemView.getLeft() -
                (rv.getWidth() / 2);
        rv.smoothScrollBy(itemView.getWidth() / 2 + itemTranslationX, 0);
    }
    
    private static final void openCreationList(AITempSelfActivity this$0, View it) {
        ARouter.getInstance();
        // AppConfig.useAi2Routes picks which route tree the history screen is opened in; the same
        // position extra is sent to either route.
        String path = AppConfig.useAi2Routes() ? "/ai2/creationList" : "/ai/creationList";
        ARouter.getInstance().build(path).withInt("position", 4).navigation(this$0);
    }
    
    public static void dispatchOpenCreationList(AITempSelfActivity this$0, View view) {
        openCreationList(this$0, view);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.ai2_self_activity;
    }
    
    @Override
    public void initData() {
        // The activity serves as both the host and the UploadListener, so upload callbacks land in
        // onUploadStart, onUploadSucceed and onUploadAfter here.
        this.presenterA = new ImagePickUploader(this, this, TEMP_A);
        this.presenterB = new ImagePickUploader(this, this, TEMP_B);
    }
    
    @Override
    public void initViews() {
        View viewById = this.findViewById(R.id.tv_money);
        this.tvMoney = (TextView) viewById;
        View viewById2 = this.findViewById(R.id.ll_creation);
        this.btnCreation = (LinearLayout) viewById2;
        View viewById3 = this.findViewById(R.id.tv_temp_a);
        this.tvTempA = (TextView) viewById3;
        View viewById4 = this.findViewById(R.id.tv_temp_b);
        this.tvTempB = (TextView) viewById4;
        View viewById5 = this.findViewById(R.id.rv_temp_a);
        this.rvTempA = (RecyclerView) viewById5;
        View viewById6 = this.findViewById(R.id.rv_temp_b);
        this.rvTempB = (RecyclerView) viewById6;
        this.adapterA = new AIMaterialAdapter(this);
        // Span count 1 with orientation 0 (horizontal) gives a single scrolling row; the same
        // setup is used for list B.
        this.rvTempA.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.rvTempA.setAdapter(this.adapterA);
        
        // 选中某项后把它滚动到列表中间
        final class ScrollToItemA extends Lambda implements Function1 {
            ScrollToItemA() {
                super(1);
            }
            
            @Override
            public final Object invoke(Object o) {
                // The adapter passes the selected position, boxed, which is unwrapped here. The
                // same centring math as onUploadSucceed follows, with a plain jump when the view
                // is off-screen.
                int position = ((Number) o).intValue();
                final RecyclerView rvTempA = AITempSelfActivity.this.rvTempA;
                final RecyclerView.LayoutManager layoutManager = rvTempA.getLayoutManager();
                View itemView = null;
                if (layoutManager != null) {
                    itemView = layoutManager.findViewByPosition(position);
                }
                if (itemView == null) {
                    rvTempA.scrollToPosition(position);
                } else {
                    int itemTranslationX = itemView.getLeft() -
                            (rvTempA.getWidth() / 2);
                    rvTempA.smoothScrollBy(
                            itemView.getWidth() / 2 + itemTranslationX,
                            0
                    );
                }
                return Unit.INSTANCE;
            }
        }
        // The adapter keeps this Function1 and calls it with the tapped position; ScrollToItemB
        // does the same for list B.
        this.adapterA.scrollListener = new ScrollToItemA();
        
        this.adapterB = new AIMaterialAdapter(this);
        this.rvTempB.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.rvTempB.setAdapter(this.adapterB);
        
        // 选中某项后把它滚动到列表中间
        final class ScrollToItemB extends Lambda implements Function1 {
            ScrollToItemB() {
                super(1);
            }
            
            @Override
            public final Object invoke(Object o) {
                int position = ((Number) o).intValue();
                final RecyclerView rvTempB = AITempSelfActivity.this.rvTempB;
                final RecyclerView.LayoutManager layoutManager = rvTempB.getLayoutManager();
                View itemView = null;
                if (layoutManager != null) {
                    itemView = layoutManager.findViewByPosition(position);
                }
                if (itemView == null) {
                    rvTempB.scrollToPosition(position);
                } else {
                    int itemTranslationX = itemView.getLeft()
                            - (rvTempB.getWidth() / 2);
                    rvTempB.smoothScrollBy(
                            itemView.getWidth() / 2 + itemTranslationX,
                            0
                    );
                }
                return Unit.INSTANCE;
            }
        }
        this.adapterB.scrollListener = new ScrollToItemB();
        
        ((ImageView) this.findViewById(R.id.iv_temp_a)).setOnClickListener(new ActivityClickListener(this, 0));
        // Both the image and the label of each slot get a click listener; the listener classes
        // decide which handler runs.
        this.tvTempA.setOnClickListener(new IndexedClickListener(this, 0));
        ((ImageView) this.findViewById(R.id.iv_temp_b)).setOnClickListener(new ClickDispatcher2(15, this));
        this.tvTempB.setOnClickListener(new CloseClickHandler(20, this));
        this.btnCreation.setOnClickListener(new RefreshClickListener(18, this));
    }
    
    /**
     * Intentionally empty: gallery results are handled through the uploaders' callbacks instead.
     */
    @Override
    public void onGalleryResult() {
    }
    
    /**
     * 关闭对话框
     */
    @Override
    public void onUploadAfter() {
        // Closes the progress dialog opened in onUploadStart.
        this.dismissDialog();
    }
    
    /**
     * 显示对话框
     */
    @Override
    public void onUploadStart() {
        this.showDialog();
    }
    
    /**
     * 初始化：获取价格和A、B图素材列表
     */
    @Override
    public void initNet() {
        // Stores the face-swap price and shows it as the cost line; onCreation builds an identical
        // callback.
        final class InitPriceCallback extends Lambda implements Function1 {
            InitPriceCallback() {
                super(1);
            }
            
            @Override
            public final Object invoke(Object o) {
                OpenAIConfigBean it = (OpenAIConfigBean) o;
                AITempSelfActivity.this.price = it.getCustomizeFacePrice();
                AITempSelfActivity.this.tvMoney.setText(
                        "本次消耗" + AITempSelfActivity.this.price + "个");
                return Unit.INSTANCE;
            }
        }
        
        final InitPriceCallback callback = new InitPriceCallback();
        // A config already held in AIPresenter.openAIConfig is applied at once; otherwise it is
        // requested from the config endpoint, with this callback wrapped.
        final OpenAIConfigBean openAIConfig = AIPresenter.openAIConfig;
        if (openAIConfig != null) {
            callback.invoke(openAIConfig);
        } else {
            ApiRequest.DefaultImpls.get(
                    AppAIClient.INSTANCE, this,
                    "/ai/openapi/config/v4", new AIPresenter$openAIConfig$1(callback));
        }
        // Both material lists are requested independently, so either may fill first; each callback
        // fills only its own adapter.
        ListUtils.requestMaterials(
                this, TEMP_A,
                new BeanCallback<List<AIMaterialBean>>(false, 1, null) {
                    @Override
                    public final void onSucceed(
                            List<AIMaterialBean> data,
                            HttpClient client
                    ) {
                        List list = (List) data;
                        AITempSelfActivity.this.adapterA.setItems(list);
                    }
                });
        ListUtils.requestMaterials(
                this, TEMP_B,
                new BeanCallback<List<AIMaterialBean>>(false, 1, null) {
                    @Override
                    public final void onSucceed(
                            List<AIMaterialBean> data,
                            HttpClient client
                    ) {
                        List list = (List) data;
                        AITempSelfActivity.this.adapterB.setItems(list);
                    }
                });
    }
    
    /**
     * Submits a face-swap order, or shows why it cannot. It refreshes the price, then checks the A
     * selection, the B selection and the price in that order, stopping at the first one that is
     * missing.
     */
    private final void onCreation() {
        final class PriceCallback extends Lambda implements Function1 {
            PriceCallback() {
                super(1);
            }
            
            @Override
            public final Object invoke(Object o) {
                OpenAIConfigBean it = (OpenAIConfigBean) o;
                AITempSelfActivity.this.price = it.getCustomizeFacePrice();
                AITempSelfActivity.this.tvMoney.setText(
                        "本次消耗" + AITempSelfActivity.this.price + "个");
                return Unit.INSTANCE;
            }
        }
        final PriceCallback callback = new PriceCallback();
        // The price check below reads this.price when it runs; only the cached-config branch is
        // sure to have set it by then.
        final OpenAIConfigBean openAIConfig = AIPresenter.openAIConfig;
        if (openAIConfig != null) {
            callback.invoke(openAIConfig);
        } else {
            ApiRequest.DefaultImpls.get(
                    AppAIClient.INSTANCE, this,
                    "/ai/openapi/config/v4", new AIPresenter$openAIConfig$1(callback)
            );
        }
        
        // With no A selection, a tip dialog is shown whose confirm action is given to a listener
        // object; the B branch does the same with its own listener.
        final AIMaterialBean beanA = this.adapterA.getSelected();
        if (beanA == null) {
            TipDialog dialog = new TipDialog(this, true, false);
            dialog.setContent("请先上传A图哦～");
            dialog.setCancelText("知道了");
            dialog.setConfirmText("立马上传");
            dialog.confirmListener = new CloseClickListener(21, this);
            dialog.show();
            return;
        }
        final AIMaterialBean beanB = this.adapterB.getSelected();
        if (beanB == null) {
            TipDialog dialog = new TipDialog(this, true, false);
            dialog.setContent("请先上传B图哦～");
            dialog.setCancelText("知道了");
            dialog.setConfirmText("立马上传");
            dialog.confirmListener = new ActivityClickListener(this, 1);
            dialog.show();
            return;
        }
        final String url = beanA.getUrl();
        final String url3 = beanB.getUrl();
        // A blank price means the config never yielded one; the user sees a toast and can press
        // again, which re-runs the config fetch at the top.
        if (AuthHolder.isBlank(this.price)) {
            ToastUtil.show(this, "获取价格失败，点击重试");
            return;
        }
        // The progress dialog opened here is closed in the order callback's onAfter.
        this.showDialog();
        // The captcha is copied before the request because onAfter clears the field.
        final String verificationCode = this.verificationCode;
        BeanCallback orderCallback = new BeanCallback<StatusBean>(false, 1, null) {
            @Override
            public final void onSucceed(
                    StatusBean data,
                    HttpClient client
            ) {
                StatusBean bean = (StatusBean) data;
                AITempSelfActivity activity = AITempSelfActivity.this;
                // A failed status opens the captcha dialog and shows the server message; entering
                // a code there resubmits the same order through onCreation.
                if (bean.isFail()) {
                    activity.showVerificationDialog();
                    ToastUtil.show(activity.requireActivity(), bean.getMessage());
                } else {
                    final FragmentActivity requireActivity = activity.requireActivity();
                    // A successful order is shown with ListUtils.showOrderStatus, using the same
                    // position value as the history route, and NoOpAction as its action.
                    ListUtils.showOrderStatus(requireActivity, bean, 0L, "", 4, NoOpAction.instance);
                }
            }
            
            @Override
            public final void onAfter() {
                AITempSelfActivity activity = AITempSelfActivity.this;
                activity.dismissDialog();
                activity.verificationCode = "";
            }
            
            @Override
            public final void onError(
                    int code,
                    String message,
                    HttpClient client
            ) {
                BaseActivity activity = AITempSelfActivity.this;
                // Error code 9020 is not shown as a toast; it goes to the same order-status
                // display as success, built from an empty StatusBean.
                if (code == 9020) {
                    final FragmentActivity requireActivity = activity.requireActivity();
                    ListUtils.showOrderStatus(requireActivity, new StatusBean(),
                            0L, "", 4, NoOpAction.instance);
                    return;
                }
                ToastUtil.show(activity, message);
            }
        };
        // LinkedHashMap keeps the three form fields in insertion order: the A image as
        // templatePicture, the B image as facePicture, then the captcha.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("templatePicture", url);
        params.put("facePicture", url3);
        params.put("captcha", verificationCode);
        ApiRequest.DefaultImpls.post(
                AppAIClient.INSTANCE,
                this,
                "/ai/openapi/order/v1/customize_face",
                params,
                orderCallback
        );
    }
    
    /**
     * 输入验证码后重新提交
     */
    private final void showVerificationDialog() {
        // Shows the captcha dialog and resubmits the order with whatever code the user enters.
        final VerificationDialog verificationDialog = new VerificationDialog(this);
        final class CodeConfirmedCallback extends Lambda implements Function1 {
            CodeConfirmedCallback() {
                super(1);
            }
            
            @Override
            public final Object invoke(Object o) {
                String it = (String) o;
                AITempSelfActivity activity = AITempSelfActivity.this;
                // The code is stored on the field, not passed as an argument, because onCreation
                // reads it from there.
                activity.verificationCode = it;
                activity.onCreation();
                return Unit.INSTANCE;
            }
        }
        verificationDialog.onCodeConfirmed = new CodeConfirmedCallback();
        verificationDialog.showDialog();
    }
    
    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
        // The right toolbar text opens the work-history list. getTvRight is null-checked before
        // each use because the toolbar may have no right text view.
        tvTitle.setText("自定义换脸");
        TextView tvRight = this.getTvRight();
        if (tvRight != null) {
            tvRight.setText("作品记录");
        }
        TextView tvRight2 = this.getTvRight();
        if (tvRight2 != null) {
            tvRight2.setOnClickListener(new IndexedClickListener(this, 1));
        }
    }
}
