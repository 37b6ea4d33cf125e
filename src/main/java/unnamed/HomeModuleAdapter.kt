/*
 * Drives a home-screen RecyclerView whose rows are built from a list of typed HomeItem sections:
 * banners, movie grids, actor strips, a notice marquee, ad grids and a tabbed movie list, with one
 * extra footer row after the last section. Creating a holder maps the raw view type through a
 * fixed table and ViewTypeHelper.ordinalOf to pick a layout; binding casts the section at that
 * position and installs fresh inner adapters and click listeners on every bind. The tabbed section
 * keeps its paging state in a CategoryPageState, which resetAndLoad clears and loadMovies fills
 * from network pages, redrawing through bindMovieGrid each time. openMoreActivity and
 * onBannerClick are navigation entry points the listeners call.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.adapter.Home13ModuleAdAdapter
import com.ralrenia.cache.adapter.Home14ModuleAdAdapter
import com.ralrenia.cache.adapter.Home2GridAdAdapter
import com.ralrenia.cache.adapter.Home4GridAdAdapter
import com.ralrenia.cache.adapter.Home5GridAdAdapter
import com.ralrenia.cache.adapter.HomeActressAdapter
import com.ralrenia.cache.adapter.MovieAdapter
import com.ralrenia.cache.adapter.MovieAdapterVertical
import com.ralrenia.cache.bean.Banner
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.bean.home.HomeSearchTabBean
import com.flyco.tablayout.listener.CustomTabEntity
import com.ralrenia.cache.presenter.StatisticsPresenter
import com.ralrenia.cache.ui.page.games.GamesPresenter
import com.ralrenia.cache.ui.page.main.HomeMoreActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import f4bzgksh10.onci.q6l5agx.R

/**
 * Reads items on every lookup, so a caller that assigns a new list is expected to notify the
 * adapter itself; compactMode is passed to several ad-grid adapters, and categoryId and
 * categoryName are attached to click reports and source settings.
 */
class HomeModuleAdapter(
    val fragment: Fragment,
    val categoryId: String,
    val categoryName: String,
    val compactMode: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only content sections; the footer row is not stored here and exists only through
     * getItemCount and getItemViewType.
     */
    var items: List<HomeItem> = ArrayList()

    /**
     * The position just past the last item is the footer and reports -1, which onCreateViewHolder
     * sends to its else branch. With three items, positions 0 to 2 return each item's type() and
     * position 3 returns -1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.lastIndex + 1) -1 else items[position].type()
    }

    /**
     * Adds the footer only when there is content, so an empty list shows no rows at all instead of
     * a lone footer.
     */
    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) items.size + 1 else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Maps the item type to its view type value; unknown types (and the footer) become the empty view
        val typeValue = when (viewType) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            6 -> 5
            8 -> 6
            9 -> 7
            10 -> 8
            11 -> 9
            12 -> 10
            13 -> 11
            14 -> 12
            else -> 13
        }
        // Any ordinal outside 0 to 12 throws, so a value added to the table above also needs a
        // holder case here. The grid-ad layout is shared by five cases, and only the number passed
        // to GridAdViewHolder tells them apart.
        return when (ViewTypeHelper.ordinalOf(typeValue)) {
            0 -> BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_1_banner, parent, false))
            1 -> AdBannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_2_ad, parent, false))
            2 -> Video3ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_3_video, parent, false))
            3 -> Video4ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_4_video, parent, false))
            4 -> Start6ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_6_start, parent, false))
            5 -> Notify8ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_8_notify, parent, false))
            6 -> GridAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_9_grid_ad, parent, false), 7)
            7 -> GridAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_9_grid_ad, parent, false), 8)
            8 -> GridAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_9_grid_ad, parent, false), 9)
            9 -> Video12ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_12_video, parent, false))
            10 -> GridAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_9_grid_ad, parent, false), 11)
            11 -> GridAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_9_grid_ad, parent, false), 12)
            12 -> EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_empty, parent, false))
            else -> throw IllegalViewTypeException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created above must be a HomeViewHolder or this cast throws. Each branch
        // below casts items[position] to one concrete item class, so the holder's viewType has to
        // agree with the item at that position or a ClassCastException follows.
        val homeViewHolder = holder as HomeViewHolder
        when (homeViewHolder.viewType) {
            1 -> {
                val bannerItem = items[position] as BannerItem
                val bannerViewHolder = homeViewHolder as BannerViewHolder
                // Listeners and page transformers are installed again on each bind, so a recycled
                // holder takes the current adapter's callbacks instead of keeping stale ones.
                bannerViewHolder.banner.setOnItemClickListener(BannerItemClickListener(11, this))
                bannerViewHolder.banner.loadImage(BannerPageTransformer(15))
                val banners = bannerItem.banners
                // A single banner does not auto-scroll; autoplay turns on only from two banners
                // upward.
                bannerViewHolder.banner.setAutoPlayAble(banners.size > 1)
                bannerViewHolder.banner.setBannerData(R.layout.xbanner_item_image, banners)
            }

            2 -> {
                val adBannerItem = items[position] as AdBannerItem
                val adBannerViewHolder = homeViewHolder as AdBannerViewHolder
                adBannerViewHolder.banner.setOnItemClickListener(AdBannerItemClickListener(12, this))
                adBannerViewHolder.banner.loadImage(BannerPageTransformer(9))
                val banners = adBannerItem.banners
                adBannerViewHolder.banner.setAutoPlayAble(banners.size > 1)
                adBannerViewHolder.banner.setBannerData(R.layout.xbanner_item_image, banners)
                adBannerViewHolder.banner.setOnPageChangeListener(AdPageChangeListener())
            }

            3 -> {
                val video3Item = items[position] as Video3Item
                val video3ViewHolder = homeViewHolder as Video3ViewHolder
                // The first list always uses style 0 with one column, while the second follows the
                // item's style with two columns, which bindMovieGrid raises to three when the
                // style is 2.
                bindMovieGrid(video3Item.title, video3ViewHolder.list1, video3Item.movies1, 0, 1)
                bindMovieGrid(video3Item.title, video3ViewHolder.list2, video3Item.movies2, video3Item.style, 2)
                video3ViewHolder.title.text = video3Item.title
                video3ViewHolder.sideLabel1.visibility = View.GONE
                video3ViewHolder.sideLabel2.visibility = View.GONE
                video3ViewHolder.moreIcon.visibility = View.VISIBLE
                video3ViewHolder.moreIcon.setOnClickListener(VideoSection3ClickListener(this, 2, video3Item))
            }

            4 -> {
                val video4Item = items[position] as Video4Item
                val video4ViewHolder = homeViewHolder as Video4ViewHolder
                bindMovieGrid(video4Item.title, video4ViewHolder.list, video4Item.movies, video4Item.style, 2)
                video4ViewHolder.title.text = video4Item.title
                video4ViewHolder.sideLabel2.visibility = View.GONE
                video4ViewHolder.sideLabel1.visibility = View.GONE
                video4ViewHolder.moreIcon.visibility = View.VISIBLE
                video4ViewHolder.moreIcon.setOnClickListener(VideoSection4ClickListener(this, 1, video4Item))
            }

            5 -> {
                val start6Item = items[position] as Start6Item
                val start6ViewHolder = homeViewHolder as Start6ViewHolder
                val actorList = start6ViewHolder.list
                // Orientation 0 makes the actor strip scroll horizontally; a new empty adapter is
                // attached first and then filled from the item's stars.
                actorList.layoutManager = LinearLayoutManager(actorList.context, 0, false)
                val adapter = HomeActressAdapter(ArrayList())
                actorList.adapter = adapter
                actorList.isNestedScrollingEnabled = false
                actorList.setHasFixedSize(true)
                adapter.setOnItemClickListener(ViewTypeHelper())
                adapter.setNewData(start6Item.stars)
                start6ViewHolder.title.text = start6Item.title
                start6ViewHolder.moreView.setOnClickListener(ActionClickListener(0))
                // The more link is shown only when moreFlag is exactly 1; any other value,
                // including 0, hides it.
                start6ViewHolder.moreView.visibility = if (start6Item.moreFlag == 1) View.VISIBLE else View.GONE
            }

            6 -> {
                val notify8Item = items[position] as Notify8Item
                val notify8ViewHolder = homeViewHolder as Notify8ViewHolder
                AuthHolder.setMarqueeData(notify8ViewHolder.marquee, notify8Item.notices, 0)
            }

            7 -> {
                val gridAd9Item = items[position] as GridAd9Item
                val gridAdViewHolder = homeViewHolder as GridAdViewHolder
                val ads = gridAd9Item.ads
                // An empty ad list hides the grid, but an empty adapter is still attached, so the
                // grid stays consistent if the view is shown again later.
                gridAdViewHolder.grid.visibility = if (ads.isEmpty()) View.GONE else View.VISIBLE
                val gridView = gridAdViewHolder.grid
                // Five columns here, against two, four and four in the grid-ad branches below;
                // each grid is built with the application context instead of the grid's own
                // context.
                gridView.layoutManager = GridLayoutManager(PlayerApplication.appContext, 5)
                val adapter = Home5GridAdAdapter(ads, compactMode)
                gridView.adapter = adapter
                adapter.setOnItemClickListener(ItemClickHandler(this, adapter, gridView))
            }

            8 -> {
                val gridAd10Item = items[position] as GridAd10Item
                val gridAdViewHolder = homeViewHolder as GridAdViewHolder
                val ads = gridAd10Item.ads
                if (ads.isEmpty()) gridAdViewHolder.grid.visibility = View.GONE else gridAdViewHolder.grid.visibility = View.VISIBLE
                gridAdViewHolder.grid.layoutManager = GridLayoutManager(PlayerApplication.appContext, 2)
                val adapter = Home2GridAdAdapter(ads)
                gridAdViewHolder.grid.adapter = adapter
                adapter.setOnItemClickListener(MultiEventListener(this, adapter, gridAdViewHolder.grid, 0))
            }

            9 -> {
                val gridAd11Item = items[position] as GridAd11Item
                val gridAdViewHolder = homeViewHolder as GridAdViewHolder
                val ads = gridAd11Item.ads
                gridAdViewHolder.grid.visibility = if (ads.isEmpty()) View.GONE else View.VISIBLE
                val gridView = gridAdViewHolder.grid
                gridView.layoutManager = GridLayoutManager(PlayerApplication.appContext, 4)
                val adapter = Home4GridAdAdapter(ads, compactMode)
                gridView.adapter = adapter
                adapter.setOnItemClickListener(AdGridClickListener(this, adapter, gridView))
            }

            10 -> {
                val categoryPageState = items[position] as CategoryPageState
                val video12ViewHolder = homeViewHolder as Video12ViewHolder
                // The four tabs carry the ids 1, 6, 2 and 8 in this order, and each id becomes
                // CategoryPageState.tabId when its tab is picked.
                val tabData = ArrayList<CustomTabEntity>().apply {
                    add(HomeSearchTabBean("1", "最新更新"))
                    add(HomeSearchTabBean("6", "本周最热"))
                    add(HomeSearchTabBean("2", "最多观看"))
                    add(HomeSearchTabBean("8", "最佳推荐"))
                }
                video12ViewHolder.moreButton.setOnClickListener(MoreTabClickListener(this, categoryPageState, video12ViewHolder))
                video12ViewHolder.tabs.setTabData(tabData)
                // ValueHolder is shared with the tab listener so it can track the currently
                // selected tab; it starts on the first tab to match the load issued just below.
                val selectedTab = ValueHolder<HomeSearchTabBean>()
                selectedTab.value = tabData[0] as HomeSearchTabBean
                video12ViewHolder.tabs.setOnTabSelectListener(HomeSearchTabListener(selectedTab, tabData, categoryPageState, this, video12ViewHolder))
                // Runs on every bind, so scrolling this section off and back on resets it to the
                // first tab and page 1 and fetches again; resetAndLoad clears fromCache, so
                // rebinding never reuses cached movies.
                resetAndLoad(categoryPageState, tabData[0] as HomeSearchTabBean, video12ViewHolder)
                val movieList = video12ViewHolder.movieList
                // The tag holds the attached load-more listener, so a recycled holder rebound many
                // times swaps it for one tied to the current state instead of stacking listeners.
                val oldListener = movieList.tag
                if (oldListener is RecyclerView.OnScrollListener) {
                    movieList.removeOnScrollListener(oldListener)
                }
                val loadMoreListener = GridLoadMoreListener(this, categoryPageState, video12ViewHolder)
                movieList.addOnScrollListener(loadMoreListener)
                movieList.tag = loadMoreListener
            }

            11 -> {
                val module13Item = items[position] as Module13Item
                val gridAdViewHolder = homeViewHolder as GridAdViewHolder
                val modules = module13Item.modules
                gridAdViewHolder.grid.visibility = if (modules.isEmpty()) View.GONE else View.VISIBLE
                val gridView = gridAdViewHolder.grid
                gridView.layoutManager = GridLayoutManager(PlayerApplication.appContext, 4)
                val adapter = Home13ModuleAdAdapter(modules, compactMode)
                gridView.adapter = adapter
                adapter.setOnItemClickListener(HomeGridClickListener(adapter, this, gridAdViewHolder.grid, 1))
            }

            12 -> {
                val module14Item = items[position] as Module14Item
                val gridAdViewHolder = homeViewHolder as GridAdViewHolder
                val modules = module14Item.modules
                if (modules.isEmpty()) gridAdViewHolder.grid.visibility = View.GONE else gridAdViewHolder.grid.visibility = View.VISIBLE
                gridAdViewHolder.grid.layoutManager = LinearLayoutManager(PlayerApplication.appContext, 0, false)
                val adapter = Home14ModuleAdAdapter(modules, compactMode)
                gridAdViewHolder.grid.adapter = adapter
                adapter.setOnItemClickListener(HomeGridClickListener(adapter, this, gridAdViewHolder.grid, 0))
            }
        }
    }

    /**
     * Builds a new layout manager and adapter on each call rather than updating the existing
     * adapter, so every call redraws the whole list from the movies given.
     */
    fun bindMovieGrid(title: String?, recyclerView: RecyclerView, movies: List<Movies?>?, style: Int, columnCount: Int) {
        // Style 2 overrides columnCount: style 2 with columnCount 2 gives three columns and the
        // vertical adapter, while style 0 with columnCount 1 gives one column and MovieAdapter.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, if (style == 2) 3 else columnCount)
        val adapter: BaseQuickAdapter<Movies, BaseViewHolder> = if (style == 2) MovieAdapterVertical() else MovieAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // A null title reaches the click listener as an empty string.
        adapter.setOnItemClickListener(MovieClickListener(adapter, this, title ?: "", recyclerView))
        adapter.setNewData(movies)
    }

    /**
     * Clears paging for a fresh tab: tabId comes from the chosen tab, page goes back to 1 and
     * movies to an empty list before the first page is fetched.
     */
    fun resetAndLoad(categoryPageState: CategoryPageState, homeSearchTabBean: HomeSearchTabBean, video12ViewHolder: Video12ViewHolder) {
        categoryPageState.tabId = homeSearchTabBean.id
        categoryPageState.fromCache = false
        categoryPageState.loading = false
        categoryPageState.page = 1
        categoryPageState.movies = ArrayList()
        // The category id, turned into a string, travels through loadMovies' title parameter, and
        // the page number through its keyword parameter.
        loadMovies(fragment.requireContext(), categoryPageState.categoryId.toString(), categoryPageState.page, video12ViewHolder, categoryPageState)
    }

    /**
     * keyword is the page number; 1 means a fresh first page and anything higher means an appended
     * page.
     */
    fun loadMovies(context: Context, title: String?, keyword: Int, video12ViewHolder: Video12ViewHolder, categoryPageState: CategoryPageState) {
        // When the state is marked as cached, the grid is redrawn from the stored movies and no
        // request is made.
        if (categoryPageState.fromCache) {
            bindMovieGrid(categoryPageState.title, video12ViewHolder.movieList, categoryPageState.movies, categoryPageState.style, categoryPageState.spanCount)
            return
        }

        // tabId is read from the state at call time, so it must already be set, as resetAndLoad
        // does.
        val request = ApiClient.instance().fetchMovies(title, categoryPageState.tabId, keyword, 16)
        // The context must be an RxAppCompatActivity, since it is cast both for lifecycle binding
        // and for the callback's Activity; any other context throws ClassCastException.
        RequestHelper.bindLifecycle(context as RxAppCompatActivity, request).subscribe(object : ResponseCallback<ListEntity<Movies?>>(context as Activity, true) {
            override fun onHandleError(msg: String) {
                categoryPageState.loading = false
            }

            override fun onHandleSuccess(listEntity: ListEntity<Movies?>?) {
                // loading is cleared on both error and success, so the flag never stays set after
                // a finished request.
                categoryPageState.loading = false
                val movies = listEntity?.list
                var validMovies: List<Movies?> = emptyList()
                // Drops null entries; a null response or null list leaves validMovies empty.
                if (listEntity != null && movies != null) {
                    val movieList = ArrayList<Movies?>()
                    for (movie in movies) {
                        if (movie != null) {
                            movieList.add(movie)
                        }
                    }
                    validMovies = movieList
                }
                if (validMovies.isNotEmpty()) {
                    // Page 1 replaces the stored movies and later pages append to them. With 16
                    // stored movies, a page-2 reply of 5 leaves 21 stored and moves page to 3.
                    categoryPageState.movies = if (keyword == 1) validMovies else categoryPageState.movies + validMovies
                    val list = categoryPageState.movies
                    // page moves on only when a page brings movies, so an empty reply leaves the
                    // same page number to be requested again.
                    categoryPageState.page++
                    this@HomeModuleAdapter.bindMovieGrid(categoryPageState.title, video12ViewHolder.movieList, list, categoryPageState.style, categoryPageState.spanCount)
                } else if (keyword == 1) {
                    categoryPageState.movies = emptyList()
                    this@HomeModuleAdapter.bindMovieGrid(categoryPageState.title, video12ViewHolder.movieList, categoryPageState.movies, categoryPageState.style, categoryPageState.spanCount)
                }
            }
        })
    }

    /**
     * Puts str, i and num into the title, id and pic_type extras, then sends the click statistic
     * and sets the source fields only after startActivity has been called.
     */
    fun openMoreActivity(context: Context, str: String?, i: Int, num: Int?) {
        val intent = Intent(context, HomeMoreActivity::class.java)
        intent.putExtra("title", str)
        intent.putExtra("id", i)
        intent.putExtra("pic_type", num)
        context.startActivity(intent)
        // A null str is reported as an empty string, together with this adapter's categoryName.
        StatisticsPresenter.instance.sendMessage(StatisticsBean.clickMoreVideos(categoryName, str ?: "").toJson())
        val sourceId = categoryId
        // Records source type 2 with this adapter's categoryId as the source id.
        AiSourceConfig.sourceType = "2"
        AiSourceConfig.sourceId = sourceId
    }

    companion object {
        @JvmStatic
        fun onBannerClick(activity: Activity?, item: Any?, flag: Boolean) {
            val banner = item as Banner
            val strCode = if (flag) "1" else ""
            // link_source is checked before jump_type, so a banner with link_source 4 or 6 takes
            // those routes whatever its jump_type is.
            when {
                banner.link_source == 4 -> {
                    // Navigation is skipped when activity is null, but the report below is still
                    // sent.
                    activity?.let { AdNavigator.openGameHall(it) }
                    BannerReporter.report(activity, banner.id.toString(), "游戏大厅", strCode)
                }

                banner.link_source == 6 -> {
                    activity?.let {
                        GamesPresenter.instance.openUserPage(it, "myDeposit", "充值")
                    }
                    BannerReporter.report(activity, banner.id.toString(), "游戏充值", strCode)
                }

                // jump_type 0 opens the banner URL in the in-app web page without using activity,
                // and the URL is reported as the target.
                banner.jump_type == 0 -> {
                    AdNavigator.openInnerWeb(banner.url, banner.title, 8)
                    BannerReporter.report(activity, banner.id.toString(), banner.url, strCode)
                }

                else -> {
                    // Every other jump_type opens the URL as an outer link, and the report again
                    // uses the banner id and URL.
                    AdNavigator.openOuterLink(activity, banner.url)
                    BannerReporter.report(activity, banner.id.toString(), banner.url, strCode)
                }
            }
        }
    }
}
