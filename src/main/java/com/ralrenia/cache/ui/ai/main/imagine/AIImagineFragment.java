/*
 * Drives the AI drawing screen. initData binds the views and adapters and subscribes to the shared
 * selectedTags and refreshFlag LiveData, and loadData fetches the price, a template strip and the
 * tag catalogue; its callbacks rely on initData having run. When the catalogue arrives it fills
 * the category tabs and the style list, then requests a blind box whose result preselects tags
 * through applyBlindBoxTemplate and publishes them to SharedState.selectedTags. updateTagSelection
 * rewrites the selected flags across every category, and submitDraw posts the selected tags, the
 * chosen style and any captcha. Because the LiveData values live in SharedState, creation and
 * destruction both reset them.
 */
package com.ralrenia.cache.ui.ai.main.imagine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;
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
import com.ralrenia.cache.ui.ai.AIAppFragment;
import com.ralrenia.cache.ui.ai.dialog.VerificationDialog;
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

import unnamed.DnsHostManager;
import unnamed.ActionClickListener;
import unnamed.ActionDispatcher;
import unnamed.ApiRequest;
import unnamed.AIGiftListAdapter;
import unnamed.BulletinClickListener;
import unnamed.CacheUtils;
import unnamed.CategoryAdapter;
import unnamed.CloseClickHandler;
import unnamed.CollectionUtilsKt;
import unnamed.DefaultClickListener;
import unnamed.DispatchClickListener;
import unnamed.DoneRunnable;
import unnamed.TagAdapter;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ListUtils;
import unnamed.ParamMap;
import com.ralrenia.cache.ui.ai.place.NoOpAction;
import unnamed.Router;
import unnamed.SelectTagAdapter;
import unnamed.SharedState;
import unnamed.StyleAdapter;
import unnamed.CategoryTabAdapter;
import unnamed.ToastUtil;
import unnamed.AiTemplateAdapter;
import kotlin.Unit;
import unnamed.VerificationCommitListener;

public final class AIImagineFragment extends AIAppFragment {
    public static final int defaultIndex = 0;
    public XTabLayout tabLayout;
    public RecyclerView categoryRecycler;
    public RecyclerView styleRecycler;
    public RecyclerView selectTagsView;
    public CategoryAdapter categoryAdapter;
    public TagAdapter flowAdapter;
    public StyleAdapter styleAdapter;
    public SelectTagAdapter selectTagAdapter;
    public ImagineData imagineData;
    /**
     * Index of the category shown when the tag catalogue first loads. The default 0 picks the
     * first category, and the value must be below the category count or the get in loadData
     * throws.
     */
    public int categoryPosition = 0;
    public RecyclerView topRecycler;
    public AiTemplateAdapter topAdapter;
    public TextView tvMoney;
    /**
     * Captcha sent with the next draw request; the draw callback resets it to an empty string in
     * onAfter.
     */
    public String captcha = "";
    /**
     * Views looked up by id, filled lazily in initData and emptied by _$_clearFindViewByIdCache
     * when the view is destroyed.
     */
    public final LinkedHashMap viewCache8 = new LinkedHashMap<>();

    @Override
    public final int getLayoutId() {
        return R.layout.ai_main_imagine_fragment;
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    /**
     * Starts the AI config request for the price label, a template list load through
     * ListUtils.loadList for the top strip, and the tag catalogue request that builds the rest of
     * the screen. Each callback reads views and adapters that initData assigns, and throws
     * UninitializedPropertyAccessException if one of them is still null.
     */
    @Override
    public final void loadData() {
        final class PriceCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object it) {
                OpenAIConfigBean data = (OpenAIConfigBean) it;
                Intrinsics.checkNotNullParameter(data, "it");
                TextView textView = AIImagineFragment.this.tvMoney;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMoney");
                    throw null;
                }
                // Shows the drawing price from the config inside the fixed label text.
                textView.setText("本次消耗" + data.getDrawingPrice() + "个");
                return Unit.INSTANCE;
            }

            public PriceCallback() {
                super(1);
            }
        }
        PriceCallback priceCallback = new PriceCallback();
        AIPresenter$openAIConfig$1 configRequest = new AIPresenter$openAIConfig$1(priceCallback);
        AppAIClient appAIClient = AppAIClient.INSTANCE;
        ApiRequest.INSTANCE.get(appAIClient, this, "/ai/openapi/config/v4", configRequest);
        // Results replace the items of the top template strip.
        ListUtils.loadList(this, "", 5, 1, 1, new BeanCallback<List<AITemplateBean>>(false, 1, null) {
            @Override
            public final void onSucceed(List<AITemplateBean> o, HttpClient client) {
                List data = (List) o;
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                AIGiftListAdapter adapter = AIImagineFragment.this.topAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.setItems(data);
            }
        }, 100);

        // Tag catalogue callback; on error it only switches to the error state and leaves the
        // fields set by earlier loads untouched.
        BeanCallback tagsCallback = new BeanCallback<ImagineData>(false, 1, null) {
            @Override
            public final void onSucceed(ImagineData o, HttpClient client) {
                ImagineData data = (ImagineData) o;
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                AIImagineFragment fragment = AIImagineFragment.this;
                // The content state is shown as soon as data arrives, before the lists are filled.
                fragment.showContentState();
                // Kept so that updateTagSelection, applyBlindBoxTemplate and submitDraw walk the
                // same Tags objects the adapters display; those methods return early or skip the
                // style lookup while it is null.
                fragment.imagineData = data;

                ArrayList<Categories> categories = data.getCategories();
                // With no categories the tab bar and the category list stay unset, but the style
                // tags are still loaded.
                if (!categories.isEmpty()) {
                    FragmentActivity activity = fragment.requireActivity();
                    CategoryTabAdapter tabAdapter = new CategoryTabAdapter(categories, activity);
                    XTabLayout tabLayout = fragment.tabLayout;
                    if (tabLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }
                    tabLayout.setAdapter(tabAdapter);
                    XTabLayout tabLayout2 = fragment.tabLayout;
                    if (tabLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }
                    // Tab clicks go to BulletinClickListener(this, 8, categories), which receives
                    // the same list shown in the tabs.
                    tabLayout2.setOnItemClickListener(new BulletinClickListener(fragment, 8, categories));
                    // With the default categoryPosition of 0 the first category is displayed.
                    Object category = categories.get(fragment.categoryPosition);
                    Intrinsics.checkNotNullExpressionValue(category, "categories[categoryPosition]");
                    fragment.showCategory((Categories) category);
                }

                // The first style tag is preselected so that a style is chosen before the blind
                // box answers. applyBlindBoxTemplate later clears every style flag and reselects
                // by id.
                if (!data.getStyleTags().isEmpty()) {
                    CollectionUtilsKt.first(data.getStyleTags()).setSelected(true);
                }
                ArrayList<Tags> styleTags = data.getStyleTags();
                AIGiftListAdapter styleListAdapter = fragment.styleAdapter;
                if (styleListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("styledapter");
                    throw null;
                }
                styleListAdapter.setItems(styleTags);
                // An empty template is passed here. The blind-box callback sets its style tag to
                // "1" before applying it, so this request drives the initial tag and style
                // selection.
                fragment.requestBlindBox(new AITemplateBean());
            }

            @Override
            public final void onError(int code, String message, HttpClient client) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                AIImagineFragment.this.showErrorState();
            }
        };
        ApiRequest.INSTANCE.get(appAIClient, this, "/ai/openapi/draw/v1/list_tags", tagsCallback);
    }

    /**
     * Empties the shared selected-tags list in place and resets the refresh flag, so the screen
     * does not start with a selection or a refresh request left over in SharedState.
     */
    @Override
    public final void onAfterCreate() {
        List<Tags> value = SharedState.selectedTags.getValue();
        if (value != null) {
            value.clear();
        }
        SharedState.refreshFlag.setValue(Boolean.FALSE);
    }

    /**
     * Repeats the reset from onAfterCreate, clearing the shared state again when the fragment goes
     * away.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        List<Tags> value = SharedState.selectedTags.getValue();
        if (value != null) {
            value.clear();
        }
        SharedState.refreshFlag.setValue(Boolean.FALSE);
    }

    /**
     * Binds views and adapters and registers the LiveData observers. The network callbacks and
     * updateTagSelection depend on the fields assigned here.
     */
    @Override
    public final void initData() {
        View tvReset = (TextView) findViewById(R.id.tv_reset);
        View aiView = null;
        if (tvReset == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvReset");
            throw null;
        }
        tvReset.setOnClickListener(new CloseClickHandler(12, this));
        findViewById(R.id.ll_tags);
        this.tvMoney = (TextView) findViewById(R.id.tv_money);
        this.topRecycler = (RecyclerView) findViewById(R.id.rv_top);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AiTemplateAdapter topAdapter = new AiTemplateAdapter(requireActivity);
        this.topAdapter = topAdapter;
        // Clicks on template items are dispatched through ActionDispatcher(12, this).
        topAdapter.clickListener = new ActionDispatcher(12, this);
        RecyclerView topRecycler = this.topRecycler;
        if (topRecycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTop");
            throw null;
        }
        // Two rows laid out horizontally (orientation 0), not reversed.
        topRecycler.setLayoutManager(new GridLayoutManager(requireActivity(), 2, 0, false));
        RecyclerView recyclerView = this.topRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvTop");
            throw null;
        }
        AiTemplateAdapter topAdapter2 = this.topAdapter;
        if (topAdapter2 != null) {
            recyclerView.setAdapter(topAdapter2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        this.tabLayout = (XTabLayout) findViewById(R.id.tab_layout);
        this.categoryRecycler = (RecyclerView) findViewById(R.id.rv_category);
        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        // Both category adapters are created up front. showCategory swaps between them for each
        // category, and updateTagSelection notifies both, so neither may be null.
        this.categoryAdapter = new CategoryAdapter(requireActivity2);
        FragmentActivity requireActivity3 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
        this.flowAdapter = new TagAdapter(requireActivity3);

        RecyclerView styleView = (RecyclerView) findViewById(R.id.rv_style);
        this.styleRecycler = styleView;
        if (styleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvStyle");
            throw null;
        }
        // A single horizontal row of style tags.
        styleView.setLayoutManager(new GridLayoutManager(requireActivity(), 1, 0, false));
        FragmentActivity requireActivity4 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
        StyleAdapter styleAdapter = this.styleAdapter = new StyleAdapter(requireActivity4);
        RecyclerView recyclerView2 = this.styleRecycler;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(styleAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rvStyle");
            throw null;
        }

        RecyclerView selectView = (RecyclerView) findViewById(R.id.rv_select_tags);
        this.selectTagsView = selectView;
        if (selectView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvSelectTags");
            throw null;
        }
        // Selected tags flow and wrap across lines through the flexbox layout manager.
        selectView.setLayoutManager(new FlexboxLayoutManager(requireActivity()));
        FragmentActivity requireActivity5 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity()");
        SelectTagAdapter selectTagAdapter = this.selectTagAdapter = new SelectTagAdapter(requireActivity5);
        RecyclerView recyclerView3 = this.selectTagsView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(selectTagAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rvSelectTags");
            throw null;
        }

        // On each change of the shared selection, the selected-tag list is replaced. When it has
        // items, DoneRunnable(20, this) is posted to that list's view so it runs on a later pass
        // of the main thread. Exceptions thrown inside are swallowed.
        LiveData selectedTagsData = SharedState.selectedTags;
        final class SelectedTagsObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                List list = (List) o;
                AIImagineFragment fragment = AIImagineFragment.this;
                try {
                    AIGiftListAdapter adapter = fragment.selectTagAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectTagAdapter");
                        throw null;
                    }
                    adapter.setItems(list);
                    AIGiftListAdapter adapter2 = fragment.selectTagAdapter;
                    if (adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectTagAdapter");
                        throw null;
                    }
                    if (adapter2.getItemCount() > 0) {
                        View view = fragment.selectTagsView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvSelectTags");
                            throw null;
                        }
                        view.post(new DoneRunnable(20, fragment));
                    }
                } catch (Throwable ignored) {
                    // failures while refreshing the selected tags are ignored
                }
                return Unit.INSTANCE;
            }

            public SelectedTagsObserver() {
                super(1);
            }
        }
        // The fragment is the lifecycle owner, so LiveData stops delivering to these observers
        // once it is destroyed.
        selectedTagsData.observe(this, new AIImagineFragment$ObserverAdapter(new SelectedTagsObserver()));

        // A true refresh flag reapplies the current selection through refreshSelectedTags; false
        // does nothing.
        LiveData refreshData = SharedState.refreshFlag;
        final class RefreshObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                Boolean flag = (Boolean) o;
                Intrinsics.checkNotNullExpressionValue(flag, "it");
                if (flag) {
                    AIImagineFragment.this.refreshSelectedTags();
                }
                return Unit.INSTANCE;
            }

            public RefreshObserver() {
                super(1);
            }
        }
        refreshData.observe(this, new AIImagineFragment$ObserverAdapter(new RefreshObserver()));

        View btnCreation = (Button) findViewById(R.id.btn_creation);
        if (btnCreation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCreation");
            throw null;
        }
        // The create button runs submitDraw, which does its own validation.
        btnCreation.setOnClickListener(v -> submitDraw());

        // cached lookup of the floating AI view
        int flAi = R.id.fl_ai;
        LinkedHashMap cache = this.viewCache8;
        // The cache is checked first; on a miss the fragment's root view is searched and the view
        // found is cached under the same id.
        View cached = (View) cache.get(flAi);
        if (cached == null) {
            View root = getView();
            if (root != null) {
                cached = root.findViewById(flAi);
                if (cached != null) {
                    cache.put(flAi, cached);
                    aiView = cached;
                }
            }
        } else {
            aiView = cached;
        }
        ((DragFrameLayout) aiView).setOnClickListener(new DefaultClickListener(0));
    }

    /**
     * Each time the screen becomes visible to a signed-in user, this fetches an AI token for the
     * account from getToken. When the token arrives, it restores the cached AI user into
     * AIPresenter.aiUser and requests the member profile. Visitors, and changes to hidden, make no
     * requests.
     */
    @Override
    public final void onUserVisibleChanged(boolean z) {
        if (z) {
            if (PlayerApplication.appContext.isVisitor()) {
                return;
            }
            final class TokenCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object it) {
                    Intrinsics.checkNotNullParameter((String) it, "it");
                    IgnoreAIUserCallback callback = IgnoreAIUserCallback.INSTANCE;
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    AIPresenter.aiUser = (AIUserBean) CacheUtils.get(AIUserBean.class, "ai_user_bean");
                    AIPresenter$aiUser$1 userRequest = new AIPresenter$aiUser$1(callback);
                    ApiRequest.INSTANCE.get(AppAIClient.INSTANCE, AIImagineFragment.this, "/ai/openapi/member/v1/profile", userRequest);
                    return Unit.INSTANCE;
                }

                public TokenCallback() {
                    super(1);
                }
            }
            TokenCallback tokenCallback = new TokenCallback();
            String accountId = DnsHostManager.getToken();
            AIPresenter$aiToken$1 tokenRequest = new AIPresenter$aiToken$1(accountId, tokenCallback);
            ApiRequest.INSTANCE.get(AppFirstClient.INSTANCE, this, "/api/v2/ai/getToken", tokenRequest);
        }
    }

    /**
     * Flattens a category into one adapter list. Each title adds a header item (itemType 1) named
     * after it when showTitle() is true, followed by its tags with pid set to the title id.
     * Example: title A (shown) with tags x and y, then title B (hidden) with tag z, gives [A
     * header, x, y, z].
     */
    public final void showCategory(Categories categories) {
        ArrayList<Tags> arrayList = new ArrayList<>();
        for (Titles titles : categories.getTitles()) {
            if (titles.showTitle()) {
                Tags tags = new Tags();
                tags.setName(titles.getTitle());
                tags.setItemType(1);
                arrayList.add(tags);
            }
            for (Tags tags2 : titles.getTags()) {
                tags2.setPid(titles.getId());
                arrayList.add(tags2);
            }
        }
        AIGiftListAdapter adapter;
        // Image categories use a 3-column grid with CategoryAdapter; other categories use a
        // flexbox flow with TagAdapter.
        if (categories.isImage()) {
            RecyclerView recyclerView = this.categoryRecycler;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
                throw null;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
            RecyclerView recyclerView2 = this.categoryRecycler;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
                throw null;
            }
            CategoryAdapter categoryAdapter = this.categoryAdapter;
            if (categoryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                throw null;
            }
            recyclerView2.setAdapter(categoryAdapter);
            adapter = this.categoryAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                throw null;
            }
        } else {
            RecyclerView recyclerView3 = this.categoryRecycler;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
                throw null;
            }
            recyclerView3.setLayoutManager(new FlexboxLayoutManager(requireActivity()));
            RecyclerView recyclerView4 = this.categoryRecycler;
            if (recyclerView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvCategory");
                throw null;
            }
            TagAdapter flowAdapter = this.flowAdapter;
            if (flowAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flowAdapter");
                throw null;
            }
            recyclerView4.setAdapter(flowAdapter);
            adapter = this.flowAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flowAdapter");
                throw null;
            }
        }
        // Whichever adapter was attached receives the flattened list.
        adapter.setItems(arrayList);
    }

    /**
     * Applies a blind-box result, where list holds tag ids or child-tag values to preselect. The
     * selection is rebuilt without the VIP filter and published to SharedState.selectedTags. The
     * style list is then reset so that only a style whose id equals the template's style tag is
     * selected. Does nothing before the catalogue has loaded.
     */
    public final void applyBlindBoxTemplate(AITemplateBean aITemplateBean, List<String> list) {
        if (this.imagineData == null) {
            return;
        }
        ArrayList<Tags> arrayList = new ArrayList<>();
        // false turns the VIP filter off, so every matching tag is selected and collected into
        // arrayList.
        updateTagSelection(false, list, arrayList);
        SharedState.selectedTags.setValue(arrayList);
        ImagineData imagineData = this.imagineData;
        Intrinsics.checkNotNull(imagineData);
        ArrayList<Tags> styleTags = imagineData.getStyleTags();
        // Every style is cleared first. If no style id matches the template's style tag, none
        // stays selected, and submitDraw will stop at its style check.
        for (Tags tags : styleTags) {
            tags.setSelected(false);
            if (Intrinsics.areEqual(aITemplateBean.getStyleTag(), tags.getId())) {
                tags.setSelected(true);
            }
        }
        AIGiftListAdapter styleListAdapter = this.styleAdapter;
        if (styleListAdapter != null) {
            styleListAdapter.setItems(styleTags);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("styledapter");
            throw null;
        }
    }

    /**
     * Requests a blind box for the current membership level and feeds the reply to
     * applyBlindBoxTemplate through the callback.
     */
    public final void requestBlindBox(AITemplateBean aITemplateBean) {
        AIImagineFragment$onBlindBox$1 callback = new AIImagineFragment$onBlindBox$1(aITemplateBean, this);
        // Membership level sent as userType: 3 for super VIP, 2 for VIP, 1 otherwise. Super VIP is
        // tested first, so a user who is both sends 3.
        int userType = BaseApplication.appContext.isSuperVip() ? 3 : BaseApplication.appContext.isVip() ? 2 : 1;
        Map<String, Object> params = new ParamMap<>();
        params.put("userType", String.valueOf(userType));
        ApiRequest.INSTANCE.post(AppAIClient.INSTANCE, this, "/ai/openapi/draw/v1/blind_box", params, callback);
    }

    /**
     * Recomputes the selected flag on every tag in every category of imagineData and appends newly
     * selected tags to list1. Tags of type "2" are matched through their child tags by value and
     * keep the matching child in selectTag; other tags match by id. When z is true, only tags
     * reporting isAIVip() may be selected. Both category adapters are then notified, because the
     * list on screen may come from either.
     */
    public final void updateTagSelection(boolean z, List list, ArrayList list1) {
        ImagineData imagineData = this.imagineData;
        if (imagineData == null) {
            return;
        }
        for (Categories categories : imagineData.getCategories()) {
            Iterator<Titles> it = categories.getTitles().iterator();
            while (it.hasNext()) {
                for (Tags tags : it.next().getTags()) {
                    // Selection is cleared before matching, so tags absent from list end up
                    // unselected.
                    tags.setSelected(false);
                    tags.setSelectTag(null);
                    if (Intrinsics.areEqual("2", tags.getType())) {
                        for (Tags tags3 : tags.getChildTags()) {
                            tags3.setSelected(false);
                            // Each matching child adds its parent to list1 again. With two
                            // matching children the parent appears twice, and selectTag ends on
                            // the later child.
                            if (CollectionUtilsKt.contains(list, tags3.getValue()) && (tags.isAIVip() || !z)) {
                                tags3.setSelected(true);
                                tags.setSelected(true);
                                tags.setSelectTag(tags3);
                                list1.add(tags);
                            }
                        }
                        continue;
                    }
                    // Plain tags match by id against the same list.
                    if (CollectionUtilsKt.contains(list, tags.getId()) && (tags.isAIVip() || !z)) {
                        tags.setSelected(true);
                        list1.add(tags);
                    }
                }
            }
        }
        RecyclerView.Adapter adapter = this.categoryAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            RecyclerView.Adapter adapter2 = this.flowAdapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("flowAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
            throw null;
        }
    }

    /**
     * Rebuilds the match keys from the current shared selection: the chosen child's value for a
     * parent with a selectTag, otherwise the tag id. It then reruns updateTagSelection with the
     * VIP filter on. Example: a selection of a tag with id 7 and a parent whose child value is red
     * gives keys [7, red]. The collected list is discarded, so SharedState.selectedTags is not
     * replaced; only the flags and adapters are refreshed.
     */
    public final void refreshSelectedTags() {
        ArrayList<String> arrayList = new ArrayList<>();
        List<Tags> value = SharedState.selectedTags.getValue();
        Intrinsics.checkNotNull(value);
        for (Tags tags : value) {
            Tags selectTag = tags.getSelectTag();
            arrayList.add(String.valueOf(selectTag != null ? selectTag.getValue() : tags.getId()));
        }
        updateTagSelection(true, arrayList, new ArrayList<>());
    }

    /**
     * Validates and sends a draw order. Visitors are routed to the login page, and an empty
     * selection or a missing style stops with a toast. Otherwise each selected tag becomes a
     * SelectTags and is posted with the style id and the captcha.
     */
    public final void submitDraw() {
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            return;
        }
        // checkNotNull throws if the shared selection was never set.
        List<Tags> selectedTags = SharedState.selectedTags.getValue();
        Intrinsics.checkNotNull(selectedTags);
        List<Tags> list = selectedTags;
        if (list.isEmpty()) {
            ToastUtil.show(requireActivity(), "至少选择一个标签");
            return;
        }
        String str = null;
        ImagineData imagineData = this.imagineData;
        List<Tags> styleTags;
        // The loop has no break, so if several styles are selected the last one in list order
        // supplies the id.
        if (imagineData != null && (styleTags = imagineData.getStyleTags()) != null) {
            for (Tags it : styleTags) {
                if (it.getSelected()) {
                    str = it.getId();
                }
            }
        }
        if (str == null) {
            ToastUtil.show(requireActivity(), "请选择风格");
            return;
        }

        ArrayList<SelectTags> arrayList = new ArrayList<>();
        for (Tags tags : list) {
            SelectTags selectTags = new SelectTags();
            selectTags.setId(tags.getId());
            selectTags.setNevalue(tags.getNevalue());
            selectTags.setSortNum(tags.getSortNum());
            selectTags.setName(tags.getName());
            selectTags.setValue(tags.getValue());
            // For a parent with a chosen child, the child's name and value replace the parent's,
            // while id, nevalue and sortNum stay the parent's.
            if (tags.getSelectTag() != null) {
                Tags selectTag = tags.getSelectTag();
                selectTags.setName(selectTag != null ? selectTag.getName() : null);
                Tags selectTag2 = tags.getSelectTag();
                selectTags.setValue(selectTag2 != null ? selectTag2.getValue() : null);
            }
            arrayList.add(selectTags);
        }

        // The captcha is read now, before the request is sent; onAfter then resets the field.
        String str3 = this.captcha;
        BeanCallback drawCallback = new BeanCallback<StatusBean>(false, 1, null) {
            @Override
            public final void onAfter() {
                AIImagineFragment.this.captcha = "";
            }

            @Override
            public final void onSucceed(StatusBean o, HttpClient client) {
                StatusBean data = (StatusBean) o;
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                // A failed status opens the verification dialog, whose commit goes to
                // VerificationCommitListener bound to this fragment, and toasts the server
                // message. Any other status shows the result dialog.
                if (data.isFail()) {
                    FragmentActivity activity = AIImagineFragment.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    VerificationDialog verificationDialog = new VerificationDialog(activity);
                    verificationDialog.onCommit = new VerificationCommitListener(AIImagineFragment.this);
                    verificationDialog.showDialog();
                    ToastUtil.show(AIImagineFragment.this.requireActivity(), data.getMessage());
                } else {
                    FragmentActivity act = AIImagineFragment.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(act, "requireActivity()");
                    ListUtils.showDialog(act, data, 0L, "", 0, NoOpAction.instance);
                }
            }

            @Override
            public final void onError(int code, String message, HttpClient client) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                // Error code 9020 opens the result dialog with an empty StatusBean instead of
                // toasting the message.
                if (code == 9020) {
                    FragmentActivity act = AIImagineFragment.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(act, "requireActivity()");
                    ListUtils.showDialog(act, new StatusBean(), 0L, "", 0, NoOpAction.instance);
                    return;
                }
                ToastUtil.show(AIImagineFragment.this.requireActivity(), message);
            }
        };
        Intrinsics.checkNotNullParameter(str3, "captcha");
        // The body keeps insertion order: styleTag, tags, captcha.
        Map<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("styleTag", str);
        linkedHashMap.put("tags", arrayList);
        linkedHashMap.put("captcha", str3);
        ApiRequest.INSTANCE.post(AppAIClient.INSTANCE, this, "/ai/openapi/order/v1/draw", linkedHashMap, drawCallback);
    }

    /**
     * Sets the screen title. When the layout has a right text view, it is given a label and a
     * click handler, DispatchClickListener(10, this).
     */
    @Override
    public final void onToolbarTitleSet(Toolbar toolbarView, TextView titleView) {
        titleView.setText("热门话题，一键出图");
        TextView textView = this.rightView;
        if (textView != null) {
            textView.setText("作品记录");
        }
        TextView textView2 = this.rightView;
        if (textView2 != null) {
            textView2.setOnClickListener(new DispatchClickListener(10, this));
        }
    }

    /**
     * Empties viewCache8 so the next lookup searches the view again.
     */
    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache8.clear();
    }

    /**
     * Clearing the cache along with the view keeps a recreated view from being served stale
     * references from viewCache8.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
