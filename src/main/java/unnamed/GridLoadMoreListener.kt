/*
 * Starts loading the next page of a category grid when the user scrolls down to its last item. The
 * shared page state supplies category and page and holds the loading flag, which blocks further
 * requests until it is reset.
 */
package unnamed

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridLoadMoreListener(
    private val loader: HomeModuleAdapter,
    private val pageState: CategoryPageState,
    private val callback: Video12ViewHolder
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls count, and a dy of zero, as on a layout pass, is ignored.
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val totalItem = layoutManager.itemCount
        val lastPosition = layoutManager.findLastVisibleItemPosition()

        pageState.apply {
            // Example: with 20 items, last visible position 19 meets 19 >= 20 - 1 and starts a
            // load.
            if (!loading && lastPosition >= totalItem - 1) {
                if (!loading) {
                    loading = true
                    val context: Context = loader.fragment.requireContext()
                    loader.loadMovies(
                        context, categoryId.toString(), page, callback, this
                    )
                }
            }
        }
    }
}
