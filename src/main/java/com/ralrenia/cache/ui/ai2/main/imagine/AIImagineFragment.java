/*
 * Screen for composing an AI drawing from tags: it loads a price config, a template strip and a
 * tag catalogue, lets the user pick tags and a style, and posts a draw order. The catalogue is
 * stored in imagineData, and applyTags, applyBlindBoxTemplate and submitDrawOrder read or flip
 * selected flags on those same Tags objects, then ask the adapters to redraw. Chosen tags travel
 * through the static SharedState.tags LiveData, whose observer mirrors them in the selected-tags
 * row; a true value in SharedState.loading starts a reselection pass. The views and adapters
 * created in initData must exist before any callback uses them, since each access otherwise throws
 * an uninitialized-property exception.
 */
package com.ralrenia.cache.ui.ai2.main.imagine;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.bean.AIUserBean;
import com.ralrenia.cache.bean.OpenAIConfigBean;
import com.ralrenia.cache.bean.StatusBean;
import com.ralrenia.cache.bean.imagine.Categories;
import com.ralrenia.cache.bean.imagine.ImagineData;
import com.ralrenia.cache.bean.imagine.SelectTags;
import com.ralrenia.cache.bean.imagine.Tags;
import com.ralrenia.cache.bean.imagine.Titles;
import com.ralrenia.cache.ui.ai2.AI2AppFragment;
import com.ralrenia.cache.ui.ai2.dialog.VerificationDialog;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$aiToken$1;
import com.ralrenia.cache.ui.page.ai.AIPresenter$aiUser$1;
import com.ralrenia.cache.ui.page.ai.AIPresenter$openAIConfig$1;
import com.ralrenia.cache.ui.widget.DragFrameLayout;
import com.ralrenia.cache.widget.XTabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AiTemplateAdapter;
import unnamed.ApiRequest;
import unnamed.AIGiftListAdapter;
import unnamed.CacheUtils;
import unnamed.CategoryAdapter;
import unnamed.CategoryTabAdapter;
import com.ralrenia.cache.ui.ai.place.NoOpAction;
import unnamed.ClickDispatcher2;
import unnamed.ClickListener;
import unnamed.CollectionUtilsKt;
import unnamed.DialogItemListener;
import unnamed.DnsHostManager;
import unnamed.ForwardingCallback;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ListUtils;
import unnamed.NavClickListener;
import unnamed.ParamMap;
import unnamed.PromptInputHandler;
import unnamed.RefreshClickListener;
import unnamed.Router;
import unnamed.ScrollRunnable;
import unnamed.SelectTagAdapter;
import unnamed.SharedState;
import unnamed.StyleAdapter;
import unnamed.TagAdapter;
import unnamed.ToastUtil;
import kotlin.Unit;
import f4bzgksh10.onci.q6l5agx.R;
public final class AIImagineFragment extends AI2AppFragment {
    public SelectTagAdapter selectTagAdapter;
    public StyleAdapter styleAdapter;
    public TagAdapter flowAdapter;
    public CategoryAdapter categoryAdapter;
    /**
     * Views and adapters from here down are assigned in initData, and the lateinit checks at each
     * use throw until then.
     */
    public RecyclerView topRecycler;
    public AiTemplateAdapter topAdapter;
    public XTabLayout tabLayout;
    public RecyclerView categoryRecycler;
    public RecyclerView styleRecycler;
    public RecyclerView selectTagsRecycler;
    public TextView resetView;
    public TextView moneyView;
    public DragFrameLayout dragLayout;
    /**
     * Sent as the captcha field of the draw order and reset to empty in that request's onAfter, so
     * a code goes out with one order attempt only.
     */
    public String captcha = "";
    /**
     * Index into imagineData's categories of the category shown once the catalogue loads. It
     * starts at 0 and must be below the category count, or the get in the list_tags callback
     * throws.
     */
    public int categoryPosition;
    /**
     * Tag catalogue from list_tags. It stays null until that request succeeds, and applyTags and
     * applyBlindBoxTemplate do nothing while it is null.
     */
    public ImagineData imagineData;

    public AIImagineFragment() {
        super();
    }

    @Override
    public final void onAfterCreate() {
        // Empties the shared list in place and clears the loading flag, so this screen does not
        // start with selections left behind by an earlier instance. Clearing in place does not
        // notify observers of SharedState.tags.
        List<Tags> value = SharedState.tags.getValue();
        if (value != null) {
            value.clear();
        }
        SharedState.loading.setValue(Boolean.FALSE);
    }

    @Override
    public final void onToolbarBound(Toolbar titleBar, TextView titleText) {
        ((TextView) titleBar.findViewById(R.id.tvTitle)).setText(R.string.ai_imagine);
        // The right-hand text is optional, and its listener is attached only when the layout
        // supplies it.
        if (titleText != null) {
            titleText.setText(R.string.ai_records);
            titleText.setOnClickListener(new ClickListener(14, this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai2_main_imagine_fragment;
    }

    @Override
    public final boolean hasTitleBar() {
        return true;
    }

    @Override
    public final void initData() {
        this.resetView = (TextView) findViewById(R.id.tv_reset);
        this.dragLayout = (DragFrameLayout) findViewById(R.id.fl_ai);
        TextView textView = this.resetView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvReset");
            textView = null;
        }
        textView.setOnClickListener(new ClickDispatcher2(16, this));
        LinearLayout tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
        this.moneyView = (TextView) findViewById(R.id.tv_money);
        this.topRecycler = (RecyclerView) findViewById(R.id.rv_top);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AiTemplateAdapter aiTemplateAdapter = new AiTemplateAdapter(requireActivity);
        this.topAdapter = aiTemplateAdapter;
        aiTemplateAdapter.clickListener = new DialogItemListener(8, this);
        RecyclerView recyclerView = this.topRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTop");
            recyclerView = null;
        }
        // Template strip with two rows scrolling horizontally (orientation 0 is
        // RecyclerView.HORIZONTAL). Its items come later from the template request in loadData.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2, 0, false));
        RecyclerView recyclerView2 = this.topRecycler;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTop");
            recyclerView2 = null;
        }
        AiTemplateAdapter aiTemplateAdapter2 = this.topAdapter;
        if (aiTemplateAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            aiTemplateAdapter2 = null;
        }
        recyclerView2.setAdapter(aiTemplateAdapter2);
        this.tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        this.categoryRecycler = (RecyclerView) findViewById(R.id.rv_category);
        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        // categoryAdapter and flowAdapter are created here but attached to rvCategory only in
        // showCategory, which picks one of them per category.
        this.categoryAdapter = new CategoryAdapter(requireActivity2);
        FragmentActivity requireActivity3 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
        this.flowAdapter = new TagAdapter(requireActivity3);
        this.styleRecycler = (RecyclerView) findViewById(R.id.rv_style);
        RecyclerView recyclerView3 = this.styleRecycler;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvStyle");
            recyclerView3 = null;
        }
        // A single horizontal row of style items, filled from the catalogue's style tags.
        recyclerView3.setLayoutManager(new GridLayoutManager(requireActivity(), 1, 0, false));
        FragmentActivity requireActivity4 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
        StyleAdapter styleAdapter = new StyleAdapter(requireActivity4);
        this.styleAdapter = styleAdapter;
        RecyclerView recyclerView4 = this.styleRecycler;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvStyle");
            recyclerView4 = null;
        }
        recyclerView4.setAdapter(styleAdapter);
        this.selectTagsRecycler = (RecyclerView) findViewById(R.id.rv_select_tags);
        RecyclerView recyclerView5 = this.selectTagsRecycler;
        if (recyclerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvSelectTags");
            recyclerView5 = null;
        }
        // Flexbox wraps the chosen tags onto as many lines as they need.
        recyclerView5.setLayoutManager(new FlexboxLayoutManager(requireActivity()));
        FragmentActivity requireActivity5 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity()");
        SelectTagAdapter selectTagAdapter = new SelectTagAdapter(requireActivity5);
        this.selectTagAdapter = selectTagAdapter;
        RecyclerView recyclerView6 = this.selectTagsRecycler;
        if (recyclerView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvSelectTags");
            recyclerView6 = null;
        }
        recyclerView6.setAdapter(selectTagAdapter);

        // Mirrors SharedState.tags into the selected-tags row. When the row has items, it posts a
        // ScrollRunnable to that recycler so the runnable runs on a later pass of the main
        // thread's queue. Any Throwable raised here is caught and dropped, so the observer does
        // not throw back into LiveData.
        final class SelectedTagsObserver extends Lambda implements Function1 {
            SelectedTagsObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                AIImagineFragment aIImagineFragment = AIImagineFragment.this;
                try {
                    SelectTagAdapter selectTagAdapter2 = aIImagineFragment.selectTagAdapter;
                    if (selectTagAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectTagAdapter");
                        selectTagAdapter2 = null;
                    }
                    selectTagAdapter2.setItems(list);
                    SelectTagAdapter selectTagAdapter3 = aIImagineFragment.selectTagAdapter;
                    if (selectTagAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectTagAdapter");
                        selectTagAdapter3 = null;
                    }
                    if (selectTagAdapter3.getItemCount() > 0) {
                        RecyclerView recyclerView7 = aIImagineFragment.selectTagsRecycler;
                        if (recyclerView7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvSelectTags");
                            recyclerView7 = null;
                        }
                        recyclerView7.post(new ScrollRunnable(17, aIImagineFragment));
                    }
                } catch (Throwable th) {
                }
                return Unit.INSTANCE;
            }
        }
        // Both observers are bound to this fragment's lifecycle, so they stop getting values once
        // it is destroyed.
        SharedState.tags.observe(this, new FunctionObserver(new SelectedTagsObserver()));

        // A true value in SharedState.loading reruns tag selection from the current shared list; a
        // false value does nothing.
        final class RefreshObserver extends Lambda implements Function1 {
            RefreshObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Boolean bool = (Boolean) o;
                // A null posted to SharedState.loading makes this check throw.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    AIImagineFragment.this.generateWithSelectedTags();
                }
                return Unit.INSTANCE;
            }
        }
        SharedState.loading.observe(this, new FunctionObserver(new RefreshObserver()));
        LinearLayout creationLayout = (LinearLayout) findViewById(R.id.ll_creation);
        if (creationLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCreation");
            creationLayout = null;
        }
        creationLayout.setOnClickListener(new RefreshClickListener(20, this));
        DragFrameLayout dragFrameLayout = this.dragLayout;
        if (dragFrameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flAi");
            dragFrameLayout = null;
        }
        dragFrameLayout.setOnClickListener(new NavClickListener(2));
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final void loadData() {
        final class ConfigCallback extends Lambda implements Function1 {
            ConfigCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                OpenAIConfigBean openAIConfigBean = (OpenAIConfigBean) o;
                Intrinsics.checkNotNullParameter(openAIConfigBean, "it");
                TextView textView = AIImagineFragment.this.moneyView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMoney");
                    textView = null;
                }
                // Shows the drawing price with a one-character suffix appended, e.g. a price of 10
                // reads "10个".
                textView.setText(openAIConfigBean.getDrawingPrice() + "个");
                return Unit.INSTANCE;
            }
        }
        // Three requests go out independently: the price config, the template strip and the tag
        // catalogue. Only the catalogue callback switches the screen between content and error
        // state.
        AIPresenter$openAIConfig$1 configCallback = new AIPresenter$openAIConfig$1(new ConfigCallback());
        AppAIClient appAIClient = AppAIClient.INSTANCE;
        ApiRequest.DefaultImpls.get(appAIClient, this, "/ai/openapi/config/v4", configCallback);
        ListUtils.getTemplateList(this, "", 5, 1, 1, new BeanCallback<List<AITemplateBean>>(false, 1, null) {
            @Override
            public final void onSucceed(List<AITemplateBean> data, HttpClient client) {
                List list = (List) data;
                Intrinsics.checkNotNullParameter(list, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                AiTemplateAdapter aiTemplateAdapter = AIImagineFragment.this.topAdapter;
                if (aiTemplateAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    aiTemplateAdapter = null;
                }
                // Replaces the strip's items. No template is marked selected until a blind-box
                // response reaches applyBlindBoxTemplate.
                aiTemplateAdapter.setItems(list);
            }
        }, 100);
        BeanCallback beanCallback = new BeanCallback<ImagineData>(false, 1, null) {
            @Override
            public final void onSucceed(ImagineData data, HttpClient client) {
                ImagineData imagineData = (ImagineData) data;
                Intrinsics.checkNotNullParameter(imagineData, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                AIImagineFragment aIImagineFragment = AIImagineFragment.this;
                aIImagineFragment.showContentState();
                // This must be stored before requestBlindBox below, because applyBlindBoxTemplate
                // returns early while imagineData is null.
                aIImagineFragment.imagineData = imagineData;
                ArrayList<Categories> categories = imagineData.getCategories();
                // With no categories, the tab bar and category list are left untouched.
                if (!categories.isEmpty()) {
                    FragmentActivity mActivity = aIImagineFragment.requireActivity();
                    CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(categories, mActivity);
                    XTabLayout xTabLayout = aIImagineFragment.tabLayout;
                    if (xTabLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        xTabLayout = null;
                    }
                    xTabLayout.setAdapter(categoryTabAdapter);
                    XTabLayout xTabLayout2 = aIImagineFragment.tabLayout;
                    if (xTabLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        xTabLayout2 = null;
                    }
                    // Tab clicks go to ForwardingCallback together with this fragment and the same
                    // category list.
                    xTabLayout2.setOnItemClickListener(new ForwardingCallback(aIImagineFragment, 9, categories));
                    // Shows the category at categoryPosition; with the default 0 that is the first
                    // tab's category.
                    Categories category = categories.get(aIImagineFragment.categoryPosition);
                    Intrinsics.checkNotNullExpressionValue(category, "categories[categoryPosition]");
                    aIImagineFragment.showCategory(category);
                }
                // Preselects the first style so a style id exists at submit time even if the user
                // never taps one. An empty style list leaves nothing selected, and submitDrawOrder
                // then stops at its style check.
                if (!imagineData.getStyleTags().isEmpty()) {
                    CollectionUtilsKt.first(imagineData.getStyleTags()).setSelected(true);
                }
                ArrayList<Tags> styleTags = imagineData.getStyleTags();
                StyleAdapter styleAdapter = aIImagineFragment.styleAdapter;
                if (styleAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("styledapter");
                    styleAdapter = null;
                }
                styleAdapter.setItems(styleTags);
                // A blank template is passed. applyBlindBoxTemplate gets past its lookup only if
                // the strip holds an element equal to it under AITemplateBean.equals; otherwise it
                // returns before touching any tags.
                aIImagineFragment.requestBlindBox(new AITemplateBean());
            }

            @Override
            public final void onError(int errorCode, String errorMessage, HttpClient client) {
                Intrinsics.checkNotNullParameter(errorMessage, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                // A failed catalogue request switches the screen to its error state.
                AIImagineFragment.this.showErrorState();
            }
        };
        ApiRequest.DefaultImpls.get(appAIClient, this, "/ai/openapi/draw/v1/list_tags", beanCallback);
    }

    @Override
    public final void onUserVisibleChanged(boolean isFirst) {
        // Runs only the first time the fragment becomes visible, and only for non-visitor users.
        // The profile request is sent from inside the token callback, so it always follows a token
        // response.
        if (isFirst && !PlayerApplication.appContext.isVisitor()) {
            final class TokenCallback extends Lambda implements Function1 {
                TokenCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    Intrinsics.checkNotNullParameter((String) o, "it");
                    IgnoreUserAction callback = IgnoreUserAction.INSTANCE;
                    // Loads the bean cached under "ai_user_bean" into the static
                    // AIPresenter.aiUser before the profile request, so any cached value is
                    // available while that request is pending.
                    AIPresenter.aiUser = (AIUserBean) CacheUtils.get(AIUserBean.class, "ai_user_bean");
                    AIPresenter$aiUser$1 userCallback = new AIPresenter$aiUser$1(callback);
                    ApiRequest.DefaultImpls.get(AppAIClient.INSTANCE, AIImagineFragment.this, "/ai/openapi/member/v1/profile", userCallback);
                    return Unit.INSTANCE;
                }
            }
            String token = DnsHostManager.getToken();
            AIPresenter$aiToken$1 tokenCallback = new AIPresenter$aiToken$1(token, new TokenCallback());
            ApiRequest.DefaultImpls.get(AppFirstClient.INSTANCE, this, "/api/v2/ai/getToken", tokenCallback);
        }
    }

    /**
     * Posts a blind-box request tagged with the user's tier. AIImagineFragment$onBlindBox$1
     * handles the response and forwards this same template to applyBlindBoxTemplate.
     */
    public final void requestBlindBox(AITemplateBean template) {
        AIImagineFragment$onBlindBox$1 blindBoxCallback = new AIImagineFragment$onBlindBox$1(template, this);
        // Tier codes: super VIP sends 3, VIP sends 2, anyone else sends 1. A user who is both
        // super VIP and VIP sends 3, because that check comes first.
        int userType = BaseApplication.appContext.isSuperVip() ? 3 : BaseApplication.appContext.isVip() ? 2 : 1;
        Map<String, Object> map = new ParamMap<>();
        map.put("userType", String.valueOf(userType));
        ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, this, "/ai/openapi/draw/v1/blind_box", map, blindBoxCallback);
    }

    /**
     * Checks the shared tag selection and the chosen style, turns the tags into SelectTags request
     * objects, and posts the draw order with the current captcha.
     */
    public final void submitDrawOrder() {
        // Visitors are sent to the login route, and no order is built.
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            return;
        }
        List<Tags> list = SharedState.tags.getValue();
        // SharedState.tags must hold a list here: null throws, while an empty list only shows a
        // toast and returns.
        Intrinsics.checkNotNull(list);
        List<Tags> it = list;
        if (it.isEmpty()) {
            ToastUtil.show(requireActivity(), "至少选择一个标签");
            return;
        }
        ImagineData imagineData = this.imagineData;
        Iterable<Tags> styleTags;
        String styleTag;
        // Scans every style tag without stopping, so if more than one is marked selected, the last
        // one's id is sent. With no selection or no catalogue, styleTag stays null and the order
        // is not sent.
        if (imagineData != null && (styleTags = imagineData.getStyleTags()) != null) {
            styleTag = null;
            for (Tags tags : styleTags) {
                if (tags.getSelected()) {
                    styleTag = tags.getId();
                }
            }
        } else {
            styleTag = null;
        }
        if (styleTag == null) {
            ToastUtil.show(requireActivity(), "请选择风格");
            return;
        }
        // Each shared tag becomes a SelectTags copy of its id, nevalue, sortNum, name and value.
        // For a tag chosen through a child, name and value come from that child instead, e.g.
        // parent name "A" with child name "B" is sent as "B".
        ArrayList tagsChecker = new ArrayList();
        for (Tags tags2 : it) {
            SelectTags selectTags = new SelectTags();
            selectTags.setId(tags2.getId());
            selectTags.setNevalue(tags2.getNevalue());
            selectTags.setSortNum(tags2.getSortNum());
            selectTags.setName(tags2.getName());
            selectTags.setValue(tags2.getValue());
            if (tags2.getSelectTag() != null) {
                Tags selectTag = tags2.getSelectTag();
                selectTags.setName(selectTag != null ? selectTag.getName() : null);
                Tags selectTag2 = tags2.getSelectTag();
                selectTags.setValue(selectTag2 != null ? selectTag2.getValue() : null);
            }
            tagsChecker.add(selectTags);
        }
        // Read now, so the request carries the code as it stood at submit time.
        String captchaCode = this.captcha;
        BeanCallback beanCallback = new BeanCallback<StatusBean>(false, 1, null) {
            @Override
            public final void onSucceed(StatusBean data, HttpClient client) {
                StatusBean statusBean = (StatusBean) data;
                Intrinsics.checkNotNullParameter(statusBean, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                AIImagineFragment aIImagineFragment = AIImagineFragment.this;
                // A fail status opens the verification dialog, whose confirmed code goes to a
                // PromptInputHandler holding this fragment, and also toasts the server's message.
                if (statusBean.isFail()) {
                    FragmentActivity requireActivity = aIImagineFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    VerificationDialog verificationDialog = new VerificationDialog(requireActivity);
                    verificationDialog.onCodeConfirmed = new PromptInputHandler(aIImagineFragment);
                    verificationDialog.showDialog();
                    ToastUtil.show(aIImagineFragment.requireActivity(), statusBean.getMessage());
                } else {
                    FragmentActivity requireActivity2 = aIImagineFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    // A non-fail status shows the result dialog built from the returned status.
                    ListUtils.showResultDialog(requireActivity2, statusBean, 0L, "", 0, NoOpAction.instance);
                }
            }

            @Override
            public final void onAfter() {
                // Clears the captcha in onAfter, so the code just sent is not attached to the next
                // order.
                AIImagineFragment.this.captcha = "";
            }

            @Override
            public final void onError(int errorCode, String errorMessage, HttpClient client) {
                Intrinsics.checkNotNullParameter(errorMessage, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                AIImagineFragment aIImagineFragment = AIImagineFragment.this;
                // Error code 9020 shows the result dialog with an empty StatusBean instead of a
                // toast; every other code toasts the server message.
                if (errorCode == 9020) {
                    FragmentActivity requireActivity = aIImagineFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    ListUtils.showResultDialog(requireActivity, new StatusBean(), 0L, "", 0, NoOpAction.instance);
                    return;
                }
                ToastUtil.show(aIImagineFragment.requireActivity(), errorMessage);
            }
        };
        Intrinsics.checkNotNullParameter(captchaCode, "captcha");
        // The body carries the chosen style id, the SelectTags list and the captured captcha,
        // which may be empty.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("styleTag", styleTag);
        map.put("tags", tagsChecker);
        map.put("captcha", captchaCode);
        ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, this, "/ai/openapi/order/v1/draw", map, beanCallback);
    }

    /**
     * Makes template the only selected item in the strip, reselects catalogue tags from
     * selectedNames, publishes the matches to SharedState.tags and selects the matching style. It
     * returns early if the catalogue has not loaded or if template is not in the strip.
     */
    public final void applyBlindBoxTemplate(AITemplateBean template, List<String> selectedNames) {
        if (this.imagineData == null) {
            return;
        }
        AiTemplateAdapter aiTemplateAdapter = this.topAdapter;
        if (aiTemplateAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            aiTemplateAdapter = null;
        }
        Iterable templates = aiTemplateAdapter.items;
        Intrinsics.checkNotNullExpressionValue(templates, "adapter.data");
        // Finds the first template currently marked selected, so its row can be redrawn after the
        // selection moves.
        Iterator it = templates.iterator();
        Object obj;
        while (true) {
            if (it.hasNext()) {
                Object element = it.next();
                if (((AITemplateBean) element).isSelected()) {
                    obj = element;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        AITemplateBean previousSelectedTemplate = (AITemplateBean) obj;
        AiTemplateAdapter templateAdapter = this.topAdapter;
        if (templateAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            templateAdapter = null;
        }
        // indexOf compares with AITemplateBean.equals. A result of -1 means template is absent,
        // and the method stops before changing any selection.
        int selectedPosition = templateAdapter.items.indexOf(template);
        Integer valueOf = selectedPosition != -1 ? Integer.valueOf(selectedPosition) : null;
        if (valueOf == null) {
            return;
        }
        int selectedPosition2 = valueOf.intValue();
        AiTemplateAdapter aiTemplateAdapter2 = this.topAdapter;
        if (aiTemplateAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            aiTemplateAdapter2 = null;
        }
        Iterable allTemplates = aiTemplateAdapter2.items;
        Intrinsics.checkNotNullExpressionValue(allTemplates, "adapter.data");
        // Every template's flag is cleared before the new one is set, so at most one stays
        // selected.
        for (Object element2 : allTemplates) {
            AITemplateBean it2 = (AITemplateBean) element2;
            it2.setSelected(false);
        }
        template.setSelected(true);
        // Only the old and new rows are redrawn; if both are the same template, that row is
        // notified twice.
        if (previousSelectedTemplate != null) {
            AiTemplateAdapter templateAdapter2 = this.topAdapter;
            if (templateAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                templateAdapter2 = null;
            }
            Integer valueOf2 = templateAdapter2.items.indexOf(previousSelectedTemplate);
            Integer valueOf3 = valueOf2.intValue() != -1 ? valueOf2 : null;
            if (valueOf3 != null) {
                int previousSelectedPosition = valueOf3.intValue();
                AiTemplateAdapter it3 = this.topAdapter;
                if (it3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    it3 = null;
                }
                it3.notifyItemChanged(previousSelectedPosition);
            }
        }
        AiTemplateAdapter selectedAdapter = this.topAdapter;
        if (selectedAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            selectedAdapter = null;
        }
        selectedAdapter.notifyItemChanged(selectedPosition2);
        ArrayList<Tags> tagCheckerForApply = new ArrayList<>();
        // With checkVip false, every matching tag is selected whatever its AI VIP flag, and the
        // matched parents are collected into this list.
        applyTags(false, selectedNames, tagCheckerForApply);
        // Setting the shared list notifies SelectedTagsObserver, which refreshes the selected-tags
        // row.
        SharedState.tags.setValue(tagCheckerForApply);
        ImagineData imagineData = this.imagineData;
        Intrinsics.checkNotNull(imagineData);
        ArrayList<Tags> styleTags = imagineData.getStyleTags();
        // Exactly the style tags whose id equals template.getStyleTag() end up selected. If none
        // match, no style is selected and submitDrawOrder refuses to send.
        for (Tags tags3 : styleTags) {
            tags3.setSelected(false);
            if (Intrinsics.areEqual(template.getStyleTag(), tags3.getId())) {
                tags3.setSelected(true);
            }
        }
        StyleAdapter styleAdapter = this.styleAdapter;
        if (styleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("styledapter");
            styleAdapter = null;
        }
        styleAdapter.setItems(styleTags);
    }

    /**
     * Rebuilds the selection from the current shared tags with the VIP check on. Each tag
     * contributes its chosen child's value, or its own id when it has no child; e.g. a plain tag
     * with id "7" and a tag whose child value is "x" give ["7", "x"]. The match list given to
     * applyTags is thrown away, so SharedState.tags itself is not replaced.
     */
    public final void generateWithSelectedTags() {
        ArrayList updatedValues = new ArrayList();
        List<Tags> list = SharedState.tags.getValue();
        Intrinsics.checkNotNull(list);
        for (Tags it : list) {
            Tags selectTag = it.getSelectTag();
            updatedValues.add(String.valueOf(selectTag != null ? selectTag.getValue() : it.getId()));
        }
        applyTags(true, updatedValues, new ArrayList<>());
    }

    /**
     * Resets every catalogue tag's selection and chosen child, then selects each tag whose id
     * appears in selected and appends it to selectedTags. With checkVip true, only tags whose
     * isAIVip is true can be selected. Both category adapters are then redrawn; while imagineData
     * is null nothing happens, not even the redraw.
     */
    public final void applyTags(boolean checkVip, List<String> selected, ArrayList<Tags> selectedTags) {
        ImagineData imagineData = this.imagineData;
        if (imagineData == null) {
            return;
        }
        for (Categories category : imagineData.getCategories()) {
            for (Titles title : category.getTitles()) {
                for (Tags tag : title.getTags()) {
                    tag.setSelected(false);
                    tag.setSelectTag(null);
                    // Tags of type "2" are chosen through one of their child tags
                    if (Intrinsics.areEqual("2", tag.getType())) {
                        // Type "2" tags are matched through their children's values. The VIP
                        // condition is read from the parent, so all its children share it. Each
                        // matching child adds the parent to selectedTags and becomes its
                        // selectTag, the last match prevailing.
                        for (Tags child : tag.getChildTags()) {
                            child.setSelected(false);
                            if (CollectionUtilsKt.contains(selected, child.getValue()) && (tag.isAIVip() || !checkVip)) {
                                child.setSelected(true);
                                tag.setSelected(true);
                                tag.setSelectTag(child);
                                selectedTags.add(tag);
                            }
                        }
                    } else if (CollectionUtilsKt.contains(selected, tag.getId()) && (tag.isAIVip() || !checkVip)) {
                        tag.setSelected(true);
                        selectedTags.add(tag);
                    }
                }
            }
        }
        // Both adapters are refreshed, because either one may be the one currently attached to
        // rvCategory.
        CategoryAdapter categoryAdapter = this.categoryAdapter;
        if (categoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
            categoryAdapter = null;
        }
        categoryAdapter.notifyDataSetChanged();
        TagAdapter tagAdapter = this.flowAdapter;
        if (tagAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flowAdapter");
            tagAdapter = null;
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens the category into one list: for each title whose showTitle is true, a header row
     * (item type 1), followed by that title's tags with pid set to the title id. E.g. title A
     * shown with tags a1 and a2, and title B hidden with tag b1, give [A header, a1, a2, b1].
     * Image categories get a four-column grid with categoryAdapter, others a wrapping flexbox with
     * flowAdapter, and the list goes to whichever adapter was attached.
     */
    public final void showCategory(Categories category) {
        RecyclerView recyclerView;
        AIGiftListAdapter adapter;
        ArrayList list = new ArrayList();
        for (Titles title : category.getTitles()) {
            if (title.showTitle()) {
                Tags title2 = new Tags();
                title2.setName(title.getTitle());
                title2.setItemType(1);
                list.add(title2);
            }
            for (Tags tag : title.getTags()) {
                tag.setPid(title.getId());
                list.add(tag);
            }
        }
        if (category.isImage()) {
            RecyclerView recyclerView2 = this.categoryRecycler;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
                recyclerView2 = null;
            }
            recyclerView2.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
            RecyclerView recyclerView3 = this.categoryRecycler;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
                recyclerView = null;
            } else {
                recyclerView = recyclerView3;
            }
            CategoryAdapter categoryAdapter = this.categoryAdapter;
            if (categoryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                categoryAdapter = null;
            }
            recyclerView.setAdapter(categoryAdapter);
            adapter = this.categoryAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                adapter = null;
            }
        } else {
            RecyclerView recyclerView4 = this.categoryRecycler;
            if (recyclerView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
                recyclerView4 = null;
            }
            recyclerView4.setLayoutManager(new FlexboxLayoutManager(requireActivity()));
            RecyclerView recyclerView5 = this.categoryRecycler;
            if (recyclerView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
                recyclerView = null;
            } else {
                recyclerView = recyclerView5;
            }
            TagAdapter tagAdapter2 = this.flowAdapter;
            if (tagAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flowAdapter");
                tagAdapter2 = null;
            }
            recyclerView.setAdapter(tagAdapter2);
            adapter = this.flowAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flowAdapter");
                adapter = null;
            }
        }
        adapter.setItems(list);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Same reset as in onAfterCreate, so the static shared state does not carry this screen's
        // selection into the next screen.
        List<Tags> value = SharedState.tags.getValue();
        if (value != null) {
            value.clear();
        }
        SharedState.loading.setValue(Boolean.FALSE);
    }
}
