/*
 * Drives a search screen made of stacked sections. Each HomeItem reports a type from 1 to 5 that
 * picks a row layout, and each row holds its own nested list: an ad grid, a title with sort tabs,
 * history keywords, a hot tag cloud, or recommended movies. onBindViewHolder rebuilds a row by
 * installing a fresh layout manager and adapter on its inner RecyclerView every time it binds. All
 * clicks end in the SearchListener passed to the constructor, either as a single keyword or as a
 * keyword plus a source label such as "hot" or "recommend". Callers replace the whole list through
 * addItems.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralrenia.cache.adapter.Home5GridAdAdapter
import com.ralrenia.cache.adapter.MovieAdapter
import com.ralrenia.cache.adapter.SearchTagAdapter
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.home.HomeSearchTabBean
import com.ralrenia.cache.ui.page.main.HomeSearchActivity
import com.ralrenia.cache.widget.XTabLayout
import f4bzgksh10.onci.q6l5agx.R
class HomeSearchAdapter(private val activity: Activity, listener: SearchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives every click from the nested lists; HistoryAdapter callbacks are forwarded to it
     * unchanged.
     */
    val listener: SearchListener = listener

    /**
     * Each item's type() must match its class, because binding casts by that number: 1 is
     * HomeBannerItem, 2 HomeHeaderItem, 3 HomeHistoryItem, 4 HomeHotItem and 5 HomeRecommendItem.
     */
    var items: List<HomeItem> = mutableListOf()

    /**
     * The whole list is replaced and every row is drawn again.
     */
    fun addItems(list: List<HomeItem>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * This number reaches onCreateViewHolder as viewType and is then stored in the holder it
     * creates.
     */
    override fun getItemViewType(position: Int): Int = items[position].type()

    override fun getItemCount(): Int = items.size

    /**
     * Any type outside 1 to 5 gets an empty layout tagged 0, which onBindViewHolder leaves
     * unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> GridAdHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_9_grid_ad, parent, false), 1)
        2 -> TitleHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_search_item_title, parent, false), 2)
        3 -> HistoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_search_item_history, parent, false), 3)
        4 -> HotHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_search_item_hot, parent, false), 4)
        5 -> RecommendHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_search_item_recommend, parent, false), 5)
        else -> BaseItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_empty, parent, false), 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Branches on the type saved in the holder, not on items[i]. If the two disagree, the
        // casts below throw ClassCastException.
        when ((holder as BaseItemHolder).type) {
            1 -> {
                val item: HomeBannerItem = items[i] as HomeBannerItem
                val holder = holder as GridAdHolder
                // An empty ad list hides the grid and skips building an adapter. Visibility is set
                // in both branches because a recycled holder may still carry the other state.
                if (item.ads.isEmpty()) {
                    holder.recyclerView.visibility = View.GONE
                    return
                } else {
                    holder.recyclerView.visibility = View.VISIBLE
                }
                holder.recyclerView.apply {
                    visibility = View.VISIBLE
                    // Five columns, so seven ads fill one row of five and a second row of two.
                    layoutManager = GridLayoutManager(context, 5)
                    val adapter = Home5GridAdAdapter(item.ads, false)
                    this.adapter = adapter
                    // getItem returns null for an out-of-range position, and such a click is
                    // dropped.
                    adapter.setOnItemClickListener { _, _, position ->
                        adapter.getItem(position)?.let {
                            AdNavigator.openAdItem(activity, it)
                        }
                    }
                }
                return
            }
            2 -> {
                val item: HomeHeaderItem = items[i] as HomeHeaderItem
                val holder = holder as TitleHolder
                val title = item.title
                // A resource id of 0 or less hides the icon. Both icons are set in each branch, so
                // a recycled holder does not keep a stale image or visibility.
                if (title.leftIconRes > 0) {
                    holder.leftIcon.visibility = View.VISIBLE
                    holder.leftIcon.setImageResource(title.leftIconRes)
                } else {
                    holder.leftIcon.visibility = View.GONE
                }
                if (title.rightIconRes > 0) {
                    holder.rightIcon.visibility = View.VISIBLE
                    holder.rightIcon.setImageResource(title.rightIconRes)
                } else {
                    holder.rightIcon.visibility = View.GONE
                }
                holder.titleText.text = title.text

                if (title.isShowTabs) {
                    holder.tabLayout.visibility = View.VISIBLE
                    // The tab ids "1" to "3" go to onKeywordClick, which re-sorts the
                    // recommendations in that order.
                    val datas = arrayListOf<HomeSearchTabBean>().apply {
                        add(HomeSearchTabBean("1", "最近更新"))
                        add(HomeSearchTabBean("2", "本月最热"))
                        add(HomeSearchTabBean("3", "历史最热"))
                    }
                    holder.tabLayout.setAdapter(HomeSearchTabAdapter(activity, datas))
                    // The tapped position maps back to that tab's id; for example, tapping the
                    // second tab sends "2".
                    holder.tabLayout.setOnItemClickListener { position, _ ->
                        listener.onKeywordClick(datas[position].id)
                    }
                } else {
                    holder.tabLayout.visibility = View.GONE
                }

                return
            }
            3 -> {
                val item: HomeHistoryItem = items[i] as HomeHistoryItem
                val holder = holder as HistoryHolder
                holder.recyclerView.apply {
                    // Vertical list of history keywords, with a new adapter built on every bind.
                    layoutManager = LinearLayoutManager(activity)
                    this.adapter = HistoryAdapter(item.keywords, object : HistoryListener {
                        override fun onKeywordClick(keyword: String) {
                            listener.onKeywordClick(keyword)
                        }

                        override fun onKeywordPairClick(keyword: String, bottomKeyword: String) {
                            listener.onKeywordPairClick(keyword, bottomKeyword)
                        }
                    })
                }
                return
            }
            4 -> {
                val item: HomeHotItem = items[i] as HomeHotItem
                val holder = holder as HotHolder
                val data = item.tagList.list
                // FlexboxLayoutManager wraps tags onto new lines as their widths require.
                val flexManager = FlexboxLayoutManager(holder.recyclerView.context)
                holder.recyclerView.run {
                    layoutManager = flexManager
                    val adapter = SearchTagAdapter(data)
                    this.adapter = adapter
                    // A tapped hot tag sends its title paired with the label "hot".
                    adapter.setOnItemClickListener { _, _, position ->
                        listener.onKeywordPairClick(data[position].title, "hot")
                    }
                }
                return
            }
            5 -> {
                val item: HomeRecommendItem = items[i] as HomeRecommendItem
                val holder = holder as RecommendHolder
                // Two-column movie grid; setHasFixedSize tells RecyclerView that changes to the
                // items do not change its own size.
                val layoutManager = GridLayoutManager(activity, 2)
                holder.recyclerView.apply {
                    setLayoutManager(layoutManager)
                    setHasFixedSize(true)
                }
                val gridAdapter: BaseQuickAdapter<Movies, BaseViewHolder> = MovieAdapter().apply {
                    // bindToRecyclerView attaches this adapter to the row's RecyclerView, so no
                    // separate adapter assignment is needed.
                    bindToRecyclerView(holder.recyclerView)
                    openLoadAnimation()
                }
                gridAdapter.setNewData(item.movies)
                // Looks the movie up in the adapter's current data by position and sends its title
                // with the label "recommend".
                gridAdapter.setOnItemClickListener { adapter, _, position ->
                    val movie = adapter.data[position] as Movies
                    listener.onKeywordPairClick(movie.title, "recommend")
                }
                return
            }
        }
    }

    /**
     * The second argument of onKeywordPairClick carries the source: a history pair keyword, "hot"
     * or "recommend".
     */
    interface SearchListener {
        fun onKeywordClick(keyword: String?)
        fun onKeywordPairClick(keyword: String?, bottomKeyword: String?)
    }

    /**
     * type is nullable; a null value matches no branch in onBindViewHolder, so the row stays
     * unbound.
     */
    open class BaseItemHolder(view: View, val type: Int?) : RecyclerView.ViewHolder(view)

    class GridAdHolder(view: View, type: Int?) : BaseItemHolder(view, type) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_list)
    }

    class TitleHolder(view: View, type: Int?) : BaseItemHolder(view, type) {
        val leftIcon: ImageView = view.findViewById(R.id.iv_left)
        val titleText: TextView = view.findViewById(R.id.tv_title)
        val rightIcon: ImageView = view.findViewById(R.id.iv_right)
        val tabLayout: XTabLayout = view.findViewById(R.id.tabs)
    }

    class HistoryHolder(view: View, type: Int?) : BaseItemHolder(view, type) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_history)
    }

    class HotHolder(view: View, type: Int?) : BaseItemHolder(view, type) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_hot)
    }

    class RecommendHolder(view: View, type: Int?) : BaseItemHolder(view, type) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_recommend)
    }
}
