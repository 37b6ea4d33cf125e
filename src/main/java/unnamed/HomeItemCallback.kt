package unnamed

import androidx.fragment.app.FragmentActivity
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.home.HomeItemEntity
import com.ralrenia.cache.ui.fragment.home.HomeItemFragment

class HomeItemCallback(val fragment: HomeItemFragment, context: FragmentActivity?, loading: Boolean) : ResponseCallback<ListEntity<HomeItemEntity?>>(context, loading) {
    override fun onHandleSuccess(obj: ListEntity<HomeItemEntity?>?) {
        val entity = obj
        fragment.loadService!!.showSuccess()
        fragment.refreshLayout!!.finishRefresh()
        fragment.refreshLayout!!.setEnableLoadMore(false)
        // The response list is copied, so later edits to the adapter's items leave the entity
        // unchanged; modules the app does not know arrive as null and are left out.
        fragment.adapter!!.items = entity?.list!!.filterNotNull()
        // The whole list is replaced, so a full refresh is signalled.
        fragment.adapter!!.notifyDataSetChanged()
    }
    override fun onHandleError(msg: String?) {
        super.onHandleError(msg)
        fragment.refreshLayout!!.finishRefresh()
        fragment.refreshLayout!!.finishLoadMore()
        fragment.refreshLayout!!.setEnableLoadMore(false)
        fragment.loadService!!.showCallback(ErrorCallback::class.java)
    }

}
