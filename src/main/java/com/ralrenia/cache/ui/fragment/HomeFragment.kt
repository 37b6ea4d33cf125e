/*
 * Shows a home screen whose tab strip and pager are rebuilt from a category list that a presenter
 * delivers through onCategoriesLoaded. The adapter made in initView holds the same fragments and
 * titles lists that onCategoriesLoaded clears and refills in place, so that at any index the
 * fragment, title and category refer to the same category. initView also wires the floating
 * entries, the search and function buttons, and a message pop-up fetched from the server. EventBus
 * events can reload the categories, refresh user data, or ask for a tab by category id. A
 * requested id that is not yet in the list is kept in pendingCategoryId and retried after each
 * load.
 */
package com.ralrenia.cache.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.flyco.tablayout.SlidingTabLayout
import com.ralrenia.cache.apphttp.AnyCallback
import com.ralrenia.cache.apphttp.AppClient
import com.ralrenia.cache.apphttp.BeanCallback
import com.ralrenia.cache.bean.AIConfig
import com.ralrenia.cache.bean.Category
import com.ralrenia.cache.bean.MessagePopBean
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent
import com.ralrenia.cache.cdnline.HomeSelectTabEvent
import com.ralrenia.cache.presenter.ConfigPresenter
import com.ralrenia.cache.presenter.StatisticsPresenter
import com.ralrenia.cache.ui.fragment.home.HomeItemFragment
import com.ralrenia.cache.ui.page.ai.AIPresenter
import com.ralrenia.cache.ui.page.main.FunctionActivity
import com.ralrenia.cache.ui.page.main.HomeSearchActivity
import com.ralrenia.cache.ui.widget.DragBtnView
import com.ralrenia.cache.ui.widget.DragFrameLayout
import f4bzgksh10.onci.q6l5agx.R
import me.bakumon.library.view.BulletinView
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.ApiManager
import unnamed.AppConfig
import unnamed.CloseClickHandler
import unnamed.CloseClickListener
import unnamed.TurntableBinder
import unnamed.HomeRefreshEvent
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.ListUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.MessagePopDialog
import unnamed.MovieUtils
import unnamed.ParamMap
import unnamed.RefreshClickListener
import unnamed.ReportUtils
import io.reactivex.schedulers.Schedulers
import unnamed.FragmentTitlePagerAdapter as TabPagerAdapter
import unnamed.UpLoadLimitObserver
import unnamed.CacheUtils
import com.trello.rxlifecycle2.components.support.RxFragment
import org.greenrobot.eventbus.Subscribe
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseHomeFragment(), View.OnClickListener {
    /**
     * The inflated layout from onCreateView; initView finds some views through it and others
     * through requireView().
     */
    private var rootView: View? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: TabPagerAdapter? = null
    private var tabLayout: SlidingTabLayout? = null
    /**
     * Holds a category id that was requested before it appeared in categories; selectCategoryById
     * sets it on a miss and clears it on a hit.
     */
    private var pendingCategoryId: Int? = null
    /**
     * Kept so that a reload can remove the previous listener before adding a new one; otherwise
     * each reload would stack another listener and every tab change would be reported several
     * times.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    companion object {
        // 默认选项值
        const val DEFAULT_POSITION = 0
    }

    private var aiEntry: DragFrameLayout? = null
    private var aiIcon: ImageView? = null

    // 数据
    private var categories: ArrayList<Category>? = ArrayList()
    /**
     * Shares its index with titles and categories, and the pager adapter holds this same list
     * instance.
     */
    private var fragments: ArrayList<Fragment>? = ArrayList()
    private val titles = ArrayList<String>()

    /**
     * When the ids match the current list in count and order, nothing is rebuilt and only a
     * pending tab request is retried; otherwise all pages are rebuilt from the new list.
     */
    override fun onCategoriesLoaded(categories: List<Category>) {
        if (!isCategoriesChanged(categories)) {
            pendingCategoryId?.let { selectCategoryById(it) }
            return
        }

        this.categories?.apply {
            clear()
            addAll(categories)
        }

        // Clears the lists through subList so the instances held by the adapter are kept; this
        // also drops the placeholder title added in initView.
        if (titles.size > 0) {
            titles.subList(0, titles.size).clear()
            fragments?.let { it.subList(0, it.size).clear() }
        }
        val size = categories.size
        for (i in 0 until size) {
            // Type 2 makes a HomeItemFragment with an Int id, and any other type makes a
            // ClassifyFragment with the id as a String and type "0"; for example, id 7 with type 1
            // is passed as "7".
            if (categories[i].type == 2) {
                fragments?.add(HomeItemFragment().apply {
                    arguments = Bundle().apply {
                        putInt("categoryId", categories[i].id)
                        putString("categoryName", categories[i].title)
                    }
                })
            } else {
                fragments?.add((ClassifyFragment()).also {
                    it.arguments = Bundle().apply {
                        putString("categoryId", categories[i].id.toString())
                        putString("categoryName", categories[i].title)
                        putString("type", "0")
                    }
                })
            }
            titles.add(categories[i].title)
        }
        pagerAdapter?.notifyDataSetChanged()
        // Keeps every page alive: with 5 categories the limit is 5, so swiping never recreates a
        // page.
        viewPager?.offscreenPageLimit = fragments!!.size
        tabLayout?.notifyDataSetChanged()
        // Resets to the first tab and gives it the 16f selected size, because onPageSelected only
        // restyles titles on later page changes.
        tabLayout?.setCurrentTab(0)
        tabLayout?.getTitleView(0)?.setTextSize(16f)
        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            // position ：当前页面，及你点击滑动的页面 ； positionOffset:当前页面偏移的百分比 ； positionOffsetPixels:当前页面偏移的像素位置
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // position ：当前页面，及你点击滑动的页面
            override fun onPageSelected(position: Int) {
                // The selected title gets 16f and all the others 14f.
                for (i in 0 until titles.size) {
                    tabLayout?.getTitleView(i)?.setTextSize(if (position == i) 16f else 14f)
                }
                // Each selection is reported four ways: Analytics, a statistics message, a
                // ReportUtils event and a POST to the server; categories[position] relies on
                // categories having the same order as titles.
                Analytics.trackEvent("home_ob_classify", "", titles[position], "")
                StatisticsPresenter.instance.sendMessage(StatisticsBean.clickTopCategory(titles[position]).toJson())
                val channel = categories!![position]
                val categoryType = channel.type.toString()
                val categoryId = channel.id.toString()
                val categoryTitle = titles[position]
                ReportUtils.reportEvent(
                    "video_category_tab",
                    mapOf(
                        "category_type" to categoryType,
                        "category_id" to categoryId,
                        "category_title" to ReportUtils.formatTitle(categoryTitle)
                    )
                )
                val params = ParamMap<String, Any>()
                params.put("category_type", categoryType)
                params.put("category_id", categoryId)
                AppClient.INSTANCE.post(this@HomeFragment, "/api/v2/statistics/channelclassify", params, AnyCallback(0))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPager?.addOnPageChangeListener(pageChangeListener!!)
        // Retried only after the new listener is attached, so a jump to a pending tab also goes
        // through the reporting in onPageSelected.
        pendingCategoryId?.let { selectCategoryById(it) }
    }

    // 任何异常都视为分类已变化
    private fun isCategoriesChanged(newCategories: List<Category>): Boolean {
        // Example: old ids [1,2] and new [1,2] give false; new [1,2,3] gives true through
        // sameSize; old [1,2,3] against new [1,2] throws on newCategories[2] and ends in true, as
        // does a null old list at the !! step.
        val oldCategories = categories
        try {
            val sameSize = oldCategories != null && oldCategories.size == newCategories.size
            for (i in 0 until oldCategories!!.size) {
                if (oldCategories[i].id != newCategories[i].id) {
                    return true
                }
            }
            return !sameSize
        } catch (e: Exception) {
            e.toString()
        }
        return true
    }

    // 初始化
    override fun initView() {
        val bg = ListUtils.getConfigValue("home_top_bg")
        ImageLoader.load(view?.findViewById<ImageView>(R.id.iv_bg), bg)

        // The dialog opens only when popUrl is non-empty; the callback uses requireActivity(), so
        // it expects the fragment to still be attached when the reply arrives.
        AppClient.INSTANCE.post(this, "/api/v2/messagePop/config", null, object : BeanCallback<MessagePopBean>(false) {
            override fun onSucceed(data: MessagePopBean, client: HttpClient) {
                if (!TextUtils.isEmpty(data.popUrl)) {
                    MessagePopDialog(this@HomeFragment.requireActivity(), data).show()
                }
            }
        })
        val bulletinView = requireView().findViewById<BulletinView>(R.id.bulletin_view)
        val viewLayout = requireView().findViewById<CardView>(R.id.cv_view_win)
        MovieUtils.bindBulletin(viewLayout, bulletinView, "1")
        ConfigPresenter.instance.fetchOtherConfig(TurntableBinder(this))
        aiEntry = rootView?.findViewById(R.id.fl_ai)
        // Reads the AI config from the cache into AIPresenter's shared field only when it is
        // unset; the AI entry is shown and wired only when isOpen() is true.
        if (AIPresenter.aiConfig == null) {
            AIPresenter.aiConfig = CacheUtils.get(AIConfig::class.java, "ai_config") as AIConfig?
        }
        val aiConfig = AIPresenter.aiConfig
        if (aiConfig?.isOpen() == true) {
            aiEntry?.visibility = View.VISIBLE
            aiIcon = rootView?.findViewById(R.id.iv_ai)
            aiEntry?.setOnClickListener(CloseClickHandler(25, this))
            aiIcon?.let {
                Glide.with(it).load(R.drawable.ai_home_entry).into(it)
            }
        } else {
            aiEntry?.visibility = View.GONE
        }

        requireView().findViewById<DragFrameLayout>(R.id.fl_game).setOnClickListener(RefreshClickListener(23, this))
        val gameIcon = requireView().findViewById<ImageView>(R.id.iv_game)
        Glide.with(gameIcon).load(R.drawable.ic_game_main).into(gameIcon)

        val help = requireView().findViewById<DragBtnView>(R.id.tv_help_fragment_home)
        // INVISIBLE instead of GONE, so the help button keeps its space in the layout for channel
        // "mm9".
        help.visibility = if (AppConfig.getChannelCode() == "mm9") {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        requireView().findViewById<DragBtnView>(R.id.tv_help_fragment_home).setOnClickListener(CloseClickListener(28, this))

        viewPager = rootView?.findViewById(R.id.mViewPager)
        tabLayout = rootView?.findViewById(R.id.homeTabs)

        // Gives the tab strip one title before any categories arrive; it is only added when titles
        // is empty, so recreating the view keeps the titles already loaded.
        if (titles.isEmpty()) titles.add(getString(R.string.recommend))
        pagerAdapter = TabPagerAdapter(childFragmentManager, fragments, titles)
        viewPager?.adapter = pagerAdapter

        tabLayout?.setViewPager(viewPager)

        viewPager?.currentItem = 0
        tabLayout?.setCurrentTab(0)

        rootView?.findViewById<ImageView>(R.id.btnFunction)?.setOnClickListener(this)
        rootView?.findViewById<View>(R.id.tv_home_search)?.setOnClickListener { startActivity(Intent(context, HomeSearchActivity::class.java)) }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfo(e: UpdateUserLocalDataEvent) {
        // Acts only when a subscriber exists: it fetches the upload limit on the io scheduler,
        // delivers it on the main thread and binds it to the view's lifecycle.
        val presenter = subscriber
        if (presenter != null) {
            val request = ApiManager.getApi().getUpLoadLimit()
            // Requires the subscriber's view to be a RxFragment, since lifecycle binding and the
            // observer's activity come from it; any other view type throws here.
            val fragment = presenter.view as RxFragment
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(UpLoadLimitObserver(fragment.activity))
            // The instance is read before reset(), so requestToken() is called on the object that
            // was held before the reset.
            val instance = StatisticsPresenter.instance
            StatisticsPresenter.reset()
            instance.requestToken()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 重新指定标题栏View
        initImmersionBar(rootView?.findViewById(R.id.lltTop))
        // "".isEmpty() is true, so the first load passes true, while a HomeRefreshEvent reload
        // passes false.
        subscriber?.loadCategories("".isEmpty())
    }

    /**
     * Both themes use viewTop as the title bar and home_bottom as the navigation bar color; the
     * dark theme uses light icons and text and the light theme uses dark ones. Any exception is
     * logged instead of rethrown.
     */
    override fun initImmersionBar(viewTop: View?) {
        try {
            val immersionBar: ImmersionBar
            if (AppConfig.isDarkTheme()) {
                val barView = ImmersionBar.with(this)
                barView.navigationBarDarkIcon(false)
                immersionBar = barView.titleBar(viewTop)
                immersionBar.navigationBarColor(R.color.home_bottom)
                immersionBar.statusBarDarkFont(false)
            } else {
                val barView = ImmersionBar.with(this)
                barView.navigationBarDarkIcon(true)
                immersionBar = barView.titleBar(viewTop)
                immersionBar.navigationBarColor(R.color.home_bottom)
                immersionBar.statusBarDarkFont(true)
            }
            immersionBar.init()
        } catch (e: Exception) {
            com.blankj.utilcode.util.LogUtils.e(e.toString())
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnFunction) {
            startActivity(Intent(context, FunctionActivity::class.java))
            // Only btnFunction is registered with this listener; it opens FunctionActivity and
            // then sends a statistics message.
            StatisticsPresenter.instance.sendMessage(StatisticsBean.clickSearch("HomeFragment").toJson())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events still arrive while the view is
        // being rebuilt; the handlers reach views only through nullable fields.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_home, container, false)
        return rootView
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Cleared after unregistering, so no event handler runs against the emptied fields.
        fragments = null
        pagerAdapter = null
        categories = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * event receiver
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventReceiver(event: Any) {
        // The handler takes every event type, but only a HomeRefreshEvent reloads the categories.
        if (event is HomeRefreshEvent) {
            subscriber?.loadCategories(false)
        }
    }

    /**
     * Because the event is sticky, the last HomeSelectTabEvent is also delivered when this
     * fragment registers, often before any categories have been loaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHomeSelectTabEvent(event: HomeSelectTabEvent) {
        selectCategoryById(event.categoryId)
    }

    private fun selectCategoryById(categoryId: Int) {
        // Example: for category ids [5,9,12], id 9 gives index 1 and moves the pager and the tab
        // there; id 40, or a null list, gives -1 and is stored as pending.
        val index = categories?.indexOfFirst { it.id == categoryId } ?: -1
        if (index < 0) {
            pendingCategoryId = categoryId
            return
        }
        pendingCategoryId = null
        viewPager?.setCurrentItem(index)
        tabLayout?.setCurrentTab(index)
    }
}
