/*
 * Builds three horizontal chip rows (sex, cup, nation) and a ViewPager of five StarListFragment
 * pages, created with types 1 to 5 in tab order. A chip tap writes the activity's nationId, sex or
 * boobs field and posts a RefreshStarsEvent carrying the shown page's type. getFilters hands those
 * three fields out as a Triple. The nation row starts with only 全部 and is refilled when the nation
 * list arrives. The chip handlers are static and reach the activity through the tapped view's
 * context.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.adapter.StarFilterAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Nation;
import com.ralrenia.cache.ui.fragment.StarListFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import f4bzgksh10.onci.q6l5agx.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Triple;
import unnamed.ApiClient;
import unnamed.FragmentTitlePagerAdapter;
import unnamed.RefreshStarsEvent;
import unnamed.ResponseCallback;

/**
 * The star list: one page per list type (followed stars first) under filters for nation, sex and
 * cup. A filter change reloads the page shown; the followed page is closed to visitors.
 */
@Route(path = "/star/starList")
public final class StarsActivity extends BaseActivity {
    private static final String[] SEX_NAMES = {"全部", "女", "男"};
    /**
     * Parallel to SEX_NAMES and indexed by chip position: 全部 sends "", 女 sends "2" and 男 sends
     * "1".
     */
    private static final String[] SEX_VALUES = {"", "2", "1"};
    /**
     * Position 0 means any cup; positions 1 to 7 send their own letter.
     */
    private static final String[] CUP_NAMES = {"全部", "A", "B", "C", "D", "E", "F", "G"};
    /**
     * Tab order fixes each page's type: index i gets type i + 1, so 关注 is type 1 and 推荐 is type 5.
     */
    private static final String[] TAB_TITLES = {"关注", "热门", "最新", "作品", "推荐"};

    /** The page last shown; a visitor sent away from the followed page comes back to it. */
    public int lastTabIndex;
    /**
     * One page per tab title, kept in the same order as TAB_TITLES.
     */
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * Loaded nations, in chip order shifted by one for the leading 全部 chip.
     */
    private final List<Nation> nations = new ArrayList<>();
    private StarFilterAdapter sexAdapter;
    private StarFilterAdapter cupAdapter;
    private StarFilterAdapter nationAdapter;
    /**
     * The selected filter values; "" means no filter on that field.
     */
    private String nationId = "";
    private String sex = "";
    private String boobs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stars);
        initImmersionBar(findViewById(R.id.toolbar));
        setToolBarTitle(getString(R.string.my_start));

        // Each handler receives its own adapter so it can move that row's selection.
        sexAdapter = filterRow(R.id.rv_star_sex, Arrays.asList(SEX_NAMES));
        sexAdapter.setOnItemClickListener((adapter, view, position) -> onGenderItemClick(sexAdapter, this, adapter, view, position));
        cupAdapter = filterRow(R.id.rv_star_cup, Arrays.asList(CUP_NAMES));
        cupAdapter.setOnItemClickListener((adapter, view, position) -> onCupItemClick(cupAdapter, adapter, view, position));
        // The nation row starts with only the 全部 chip; loadNations replaces the names once the
        // list arrives.
        List<String> nationNames = new ArrayList<>();
        nationNames.add("全部");
        nationAdapter = filterRow(R.id.rv_star_nation, nationNames);
        nationAdapter.setOnItemClickListener((adapter, view, position) -> onStarFilterClick(nationAdapter, adapter, view, position));
        findViewById(R.id.tv_reset).setOnClickListener(view -> onResetClick(this, view));
        loadNations();

        List<String> titles = new ArrayList<>(Arrays.asList(TAB_TITLES));
        // The types run from 1 to 5 so that each page's type is its tab index plus one, which
        // reloadShownPage relies on.
        for (int type = 1; type <= TAB_TITLES.length; type++) {
            pages.add(StarListFragment.StarListFactory.newInstance(type));
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), pages, titles));
        // A limit equal to the page count keeps all five pages alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(pages.size());
        StarTabSelectListener tabSelect = new StarTabSelectListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabSelect.invoke(position);
            }
        });
        ((SlidingTabLayout) findViewById(R.id.tabs)).setViewPager(viewPager);
        // "currentTab" is "1" for visitors, who cannot see the followed stars.
        String currentTab = getIntent().getStringExtra("currentTab");
        // Any value other than "1", a missing extra included, opens the followed page at index 0.
        int start = "1".equals(currentTab) ? 1 : 0;
        lastTabIndex = start;
        viewPager.setCurrentItem(start, false);
    }

    private StarFilterAdapter filterRow(int recyclerId, List<String> names) {
        RecyclerView recyclerView = findViewById(recyclerId);
        // Every filter row scrolls horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        StarFilterAdapter adapter = new StarFilterAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // A copy is handed to the adapter because Arrays.asList over a static array is fixed-size
        // and must not be shared.
        adapter.setNewData(new ArrayList<>(names));
        return adapter;
    }

    private void loadNations() {
        ApiClient.getInstance().fetchNations(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseCallback<ListEntity<Nation>>(this, false) {
                    @Override
                    public void onHandleSuccess(ListEntity<Nation> result) {
                        // A missing result or list leaves the nation row as it was.
                        if (result == null || result.getList() == null) {
                            return;
                        }
                        // The list is cleared first so a repeated load does not duplicate nations;
                        // chip n then maps to nations[n - 1].
                        nations.clear();
                        nations.addAll(result.getList());
                        List<String> names = new ArrayList<>();
                        names.add("全部");
                        for (Nation nation : nations) {
                            names.add(nation.getTitle());
                        }
                        nationAdapter.setNewData(names);
                    }
                });
    }

    /** The filters as the star list request takes them: nation id, sex and cup; "" is any. */
    public Triple<String, String, String> getFilters() {
        return new Triple<>(nationId, sex, boobs);
    }

    /** Reloads the list page shown with the current filters. */
    private void reloadShownPage() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Pages are typed 1 to 5 from index 0 to 4, so index + 1 names the shown page; for
        // example, the 热门 tab at index 1 posts type 2.
        EventBus.getDefault().post(new RefreshStarsEvent(viewPager.getCurrentItem() + 1));
    }

    private static StarsActivity host(View view) {
        // The cast needs the view's context to be this activity itself; any other context would
        // make it throw.
        return (StarsActivity) view.getContext();
    }

    /** A nation chip: the first chip is any nation. */
    public static void onStarFilterClick(StarFilterAdapter filter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        StarsActivity activity = host(view);
        filter.setSelectedPosition(position);
        // Chip 0 is 全部 and sends ""; chip 2, for example, sends the id of the second loaded
        // nation.
        activity.nationId = position == 0 ? "" : String.valueOf(activity.nations.get(position - 1).getId());
        activity.reloadShownPage();
    }

    public static void onGenderItemClick(StarFilterAdapter filter, StarsActivity activity, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        filter.setSelectedPosition(position);
        // Position indexes SEX_VALUES; for example, chip 1 (女) sends "2".
        activity.sex = SEX_VALUES[position];
        activity.reloadShownPage();
    }

    /** A cup chip: the first chip is any cup, the others send their letter. */
    public static void onCupItemClick(StarFilterAdapter filter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        StarsActivity activity = host(view);
        filter.setSelectedPosition(position);
        // For example, chip 3 sends "C".
        activity.boobs = position == 0 ? "" : CUP_NAMES[position];
        activity.reloadShownPage();
    }

    /** Clears every filter and reloads. */
    public static void onResetClick(StarsActivity activity, View view) {
        // Every row goes back to its first chip, the 全部 entry, before the values are cleared.
        activity.sexAdapter.setSelectedPosition(0);
        activity.cupAdapter.setSelectedPosition(0);
        activity.nationAdapter.setSelectedPosition(0);
        activity.nationId = "";
        activity.sex = "";
        activity.boobs = "";
        // One reload covers all three cleared filters.
        activity.reloadShownPage();
    }

    /** Taps on the filter panel's background land here and do nothing, so they reach no page. */
    public static void onNoOpClick(View view) {
    }
}
