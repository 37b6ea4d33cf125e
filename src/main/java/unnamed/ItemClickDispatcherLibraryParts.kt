package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.ui.page.search.SearchActivity

// Library lambdas R8 merged into an app class; the library's internals are not built.
// This branch stood in ItemClickDispatcher.kt: SearchActivity's history-tag click, which
// SearchActivity no longer routes here and which has no static entry point in the tree.
class ItemClickDispatcherLibraryParts(
    val firstArg: Any,
    val kind: Int,
    val secondArg: Any,
) {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, itemPosition: Int) {
        when (kind) {
            else -> {
                val sourceList = firstArg as List<*>
                val navigator = secondArg as SearchActivity
                SearchActivity.onHistoryTagClick(sourceList, navigator, adapter, view, itemPosition)
            }
        }
    }
}
