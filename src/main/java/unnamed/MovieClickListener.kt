/*
 * Handles taps on movie items in a list: each tap first sends a cover-click statistics message
 * tagged with the host's categoryId and this title, then opens the item either through AdNavigator
 * or on the movie detail screen.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.bean.AdDataItem
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.presenter.StatisticsPresenter
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class MovieClickListener(
    val quickAdapter: BaseQuickAdapter<*, *>,
    val host: HomeModuleAdapter,
    val title: String,
    val recyclerView: RecyclerView,
    ) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item comes from quickAdapter, not the adapter argument, and the cast assumes every
        // entry is a Movies.
        val item = quickAdapter.data[position] as Movies
        StatisticsPresenter.instance.sendMessage(
            StatisticsBean.clickVideoCover(
                host.categoryId,
                title, item.id
            ).toJson()
        )
        // Items with show_type 2 are copied field by field into a new AdDataItem so AdNavigator
        // can open them like ad entries.
        if (item.show_type == 2) {
            val adDataItem = AdDataItem()
            adDataItem.id = item.id
            adDataItem.title = item.title
            adDataItem.url = item.url
            adDataItem.cover = item.cover
            adDataItem.pic = item.pic
            adDataItem.jump_type = item.jump_type
            adDataItem.subscript = item.subscript
            AdNavigator.navigate(recyclerView.context as RxAppCompatActivity, adDataItem)
        } else {
            val h = host.categoryId
            // The source values are set before the detail activity starts, using type "2" and the
            // host's categoryId.
            AiSourceConfig.sourceType = "2"
            AiSourceConfig.sourceId = h
            MoviesDetailActivity.startViewMovie(recyclerView.context, item.id)
        }
    }
}
