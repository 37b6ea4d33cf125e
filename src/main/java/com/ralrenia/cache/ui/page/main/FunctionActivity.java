/*
 * Discovery screen combining ad banners, a tag entry row, search history and hot keyword chips,
 * and shortcut rows to other screens. onCreate builds the static parts once, while onResume
 * fetches history and hot keywords again each time the screen returns to the front. The two
 * fetched lists are cached in fields and handed to the search screen on every search launch, so
 * they may still be null if a search starts before the requests return. Click handlers are static
 * methods that take the activity as a parameter.
 */
package com.ralrenia.cache.ui.page.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.KeywordsTagAdapter;
import com.ralrenia.cache.adapter.SearchTagAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.AdData;
import com.ralrenia.cache.bean.KeyWords;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivity;
import com.stx.xhb.xbanner.XBanner;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;

import unnamed.ApiClient;
import unnamed.Adapter;
import unnamed.AdNavigator;
import unnamed.AppCache;
import unnamed.ActionClickListener;
import unnamed.AuthHolder;
import unnamed.CaseClickListener;
import unnamed.ClickDispatcher2;
import unnamed.ClickListener;
import unnamed.ClickListenerAdapter;
import unnamed.ClickRouter;
import unnamed.DialogClickListener;
import unnamed.DispatchClickListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KeyedClickListener;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import unnamed.NavClickListener;
import unnamed.ResponseCallback;
import unnamed.Router;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

public final class FunctionActivity extends BaseActivity {
    /**
     * Last search history response; null until the first history request succeeds.
     */
    private ListEntity<KeyWords> mHistoryList;
    /**
     * Last hot keyword response; passed with the history list to every search launch.
     */
    private ListEntity<VideoTag> mHotKeyList;

    /**
     * On a successful delete, the history header and chip list are hidden. mHistoryList is not
     * cleared here; it is only replaced by the next initData call.
     */
    private final void deleteSearchHistory() {
        ApiClient.getApi().deleteSearchHistory().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<Object>(this, false) {
            @Override
            public final void onHandleSuccess(Object obj) {
                RelativeLayout relativeLayout = (RelativeLayout) FunctionActivity.this.findViewById(R.id.rl_his_search);
                relativeLayout.setVisibility(View.GONE);
                ((RecyclerView) FunctionActivity.this.findViewById(R.id.tfl_history)).setVisibility(View.GONE);
            }
        });
    }

    private final void getTags() {
        ApiClient.getApi().getTag().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<ListEntity<VideoTag>>(this, false) {
            @Override
            public final void onHandleError(String str) {
            }

            @Override
            public final void onHandleSuccess(ListEntity<VideoTag> obj) {
                ListEntity<VideoTag> listEntity = obj;
                // A null response object fails this check; an empty or null list hides the tags
                // row, and anything else shows it.
                Intrinsics.checkNotNullParameter(listEntity, "t");
                if (listEntity.getList() == null || listEntity.getList().size() == 0) {
                    ((LinearLayout) FunctionActivity.this.findViewById(R.id.lltTags)).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) FunctionActivity.this.findViewById(R.id.lltTags)).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private final void initData() {
        ApiClient.getApi().getSearchHistory().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<ListEntity<KeyWords>>(this, false) {
            @Override
            public final void onHandleSuccess(ListEntity<KeyWords> obj) {
                ListEntity<KeyWords> listEntity = obj;
                // The field is assigned even when the response is null, so a later search launch
                // may receive null history.
                FunctionActivity.this.mHistoryList = listEntity;
                List<KeyWords> list = listEntity != null ? listEntity.getList() : null;
                // Null entity, null list or zero entries all hide both the history header and the
                // chips.
                if (list == null || listEntity.getList().size() == 0) {
                    ((RelativeLayout) FunctionActivity.this.findViewById(R.id.rl_his_search)).setVisibility(View.GONE);
                    ((RecyclerView) FunctionActivity.this.findViewById(R.id.tfl_history)).setVisibility(View.GONE);
                    return;
                }
                ((RelativeLayout) FunctionActivity.this.findViewById(R.id.rl_his_search)).setVisibility(View.VISIBLE);
                ((RecyclerView) FunctionActivity.this.findViewById(R.id.tfl_history)).setVisibility(View.VISIBLE);
                // Chips are rebuilt from the new list on each successful fetch, which happens on
                // every resume.
                FunctionActivity.this.initHistoryTag(listEntity.getList());
            }
        });
        ApiClient.getApi().getHotKeywords().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<ListEntity<VideoTag>>(this, false) {
            @Override
            public final void onHandleSuccess(ListEntity<VideoTag> obj) {
                ListEntity<VideoTag> listEntity = obj;
                FunctionActivity.this.mHotKeyList = listEntity;
                List<VideoTag> list2 = listEntity != null ? listEntity.getList() : null;
                // With no hot keywords the method returns without touching tfl_hot, so chips built
                // on an earlier resume stay in place.
                if (list2 == null || listEntity.getList().size() == 0) {
                    return;
                }
                FunctionActivity functionActivity = FunctionActivity.this;
                List<VideoTag> list3 = listEntity.getList();
                Intrinsics.checkNotNullExpressionValue(list3, "t.list");
                functionActivity.initHotTag(list3);
            }
        });
    }

    public static void onSearchEmptyClick(FunctionActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Opens search with an empty keyword plus both cached lists.
        AdNavigator.openSearch(activity, "", activity.mHistoryList, activity.mHotKeyList);
    }

    public static void openProductList(FunctionActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, ProductListActivity.class));
    }

    public static void openMySheetFolder(FunctionActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Visitors are routed to "/app/login" instead of the folder screen.
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
        } else {
            activity.startActivity(new Intent(activity, MySheetFolderActivity.class));
        }
    }

    public static void openMyMovieCache(View view) {
        Router.navigate("/my/myMovieCache");
    }

    public static void showTagDialog(FunctionActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        new Adapter().show(activity.getSupportFragmentManager(), "tag");
    }

    private final void initBanner() {
        // A missing banner ad passes null data to both banners; otherwise class_top feeds banner1
        // and class_under feeds banner2.
        AdData bannerAd = AppCache.getBannerAd();
        AuthHolder.setBannerData((XBanner) findViewById(R.id.banner1), bannerAd != null ? bannerAd.getClass_top() : null);
        AuthHolder.setBannerData((XBanner) findViewById(R.id.banner2), bannerAd != null ? bannerAd.getClass_under() : null);
    }

    private final void initHistoryTag(List<KeyWords> list) {
        // At most 30 chips are shown. For example, 45 entries become the first 30 (indices 0 to
        // 29) through a subList view; a null list counts as size 0 and is passed on as null.
        if ((list != null ? list.size() : 0) > 30) {
            list = list != null ? list.subList(0, 30) : null;
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tfl_history);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        KeywordsTagAdapter keywordsTagAdapter = new KeywordsTagAdapter(list);
        keywordsTagAdapter.bindToRecyclerView(recyclerView);
        // The click listener gets the same truncated list as the adapter, so a tapped position
        // indexes the entry that was displayed.
        keywordsTagAdapter.setOnItemClickListener(new ClickListenerAdapter(list, 1, this));
    }

    public static void onHistoryTagClick(List list, FunctionActivity activity, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null list gives a null keyword. Keywords with emoji show a toast, and text that is
        // empty after trimming, such as "  ", does nothing.
        KeyWords keyWords = list != null ? (KeyWords) list.get(i) : null;
        String keywords = keyWords != null ? keyWords.getKeywords() : null;
        if (ListUtils.containsEmoji(keywords)) {
            ToastUtil.show(PlayerApplication.appContext, activity.getString(R.string.contain_emoji));
        } else if (!TextUtils.isEmpty(StringUtils2.trim(keywords).toString())) {
            AdNavigator.openSearch(activity, keywords, activity.mHistoryList, activity.mHotKeyList);
        }
    }

    private final void initHotTag(List<VideoTag> list) {
        // Hot keywords use the same 30-item cap as the history chips.
        if (list.size() > 30) {
            list = list.subList(0, 30);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tfl_hot);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        SearchTagAdapter searchTagAdapter = new SearchTagAdapter(list);
        searchTagAdapter.bindToRecyclerView(recyclerView);
        searchTagAdapter.setOnItemClickListener(new DialogClickListener(list, 1, this));
    }

    public static void onHotTagClick(List list, FunctionActivity activity, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Unlike the history handler, a null list fails here before any lookup.
        Intrinsics.checkNotNullParameter(list, "$listData");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        VideoTag videoTag = (VideoTag) list.get(i);
        // Same filtering as history chips: emoji shows a toast, and only a non-blank title opens
        // search with that title.
        String title = videoTag != null ? videoTag.getTitle() : null;
        if (ListUtils.containsEmoji(title)) {
            ToastUtil.show(PlayerApplication.appContext, activity.getString(R.string.contain_emoji));
        } else if (!TextUtils.isEmpty(StringUtils2.trim(title).toString())) {
            AdNavigator.openSearch(activity, title, activity.mHistoryList, activity.mHotKeyList);
        }
    }

    /**
     * Binds the delete icon, search bar, and each shortcut row to its click listener; listeners
     * that need the screen receive this activity.
     */
    private final void initViewClick() {
        ((ImageView) findViewById(R.id.iv_del_key)).setOnClickListener(new CaseClickListener(4, this));
        ((RelativeLayout) findViewById(R.id.rltSearch)).setOnClickListener(new KeyedClickListener(2, this));
        ((LinearLayout) findViewById(R.id.lltStars)).setOnClickListener(new NavClickListener(8));
        ((LinearLayout) findViewById(R.id.lltTags)).setOnClickListener(new ClickListener(23, this));
        ((LinearLayout) findViewById(R.id.lltProducer)).setOnClickListener(new DispatchClickListener(22, this));
        ((LinearLayout) findViewById(R.id.lltMyCollections)).setOnClickListener(new ClickDispatcher2(28, this));
        ((LinearLayout) findViewById(R.id.lltMyDownloads)).setOnClickListener(new ClickRouter(4));
        ((LinearLayout) findViewById(R.id.lltMyVisits)).setOnClickListener(new ActionClickListener(8));
    }

    public static void onDeleteHistoryClick(FunctionActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.deleteSearchHistory();
    }

    public static void openStarList(View view) {
        Router.navigate("/star/starList");
    }

    public static void openWatchHistory(View view) {
        Router.navigate("/my/myWatchMovieHistory");
    }

    /**
     * Build order: layout first, then toolbar and title, banners, the tag-row check, and click
     * listeners. History and hot keywords wait for onResume.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_function);
        initToolbarStatus();
        getTitleText().setText(getString(R.string.app_name));
        initBanner();
        getTags();
        initViewClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
