package unnamed

import androidx.fragment.app.FragmentActivity
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.home.HomeItemEntity
import com.ralrenia.cache.ui.fragment.home.HomeItemFragment

class HomeItemCallback(val fragment: HomeItemFragment, context: FragmentActivity, loading: Boolean) : ResponseCallback(context, loading) {
    override fun onHandleSuccess(obj: Any?) {
        val entity = obj as ListEntity?
        fragment.loadService!!.showSuccess()
        fragment.refreshLayout!!.s()
        fragment.refreshLayout!!.A(false)
        // The response list is copied, so later edits to the adapter's items leave the entity
        // unchanged.
        fragment.adapter!!.items = (entity?.list as MutableList<HomeItemEntity?>).toMutableList()
        // The whole list is replaced, so a full refresh is signalled.
        fragment.adapter!!.notifyDataSetChanged()
    }
    override fun onHandleError(msg: String) {
        super.onHandleError(msg)
        fragment.refreshLayout!!.s()
        fragment.refreshLayout!!.p()
        fragment.refreshLayout!!.A(false)
        fragment.loadService!!.showCallback(ErrorCallback::class.java)
    }

}
