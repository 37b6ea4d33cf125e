/*
 * On a successful CacheUrl response, checks free space in the download directory. With enough
 * space, it marks the movie cached, refreshes its adapter row with the "down" payload, enqueues
 * the download through DownloadHelper and records it with DownloadDbHelper under the returned id.
 * The view is disabled during the check and re-enabled on each outcome, including errors.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.bw.jus.bean.gen.DownloadMovieDao
import com.ralrenia.cache.bean.CacheUrl
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreOneFragment

class DownloadClickHandler(
    val position: Int,
    val context: Context,
    val view: View,
    val movie: Movies?,
    val fragment: HomeMoreOneFragment
) : ResponseCallback<CacheUrl?>(context as Activity, true) {

    override fun onHandleSuccess(t: CacheUrl?) {
        view.isEnabled = false
        val dir = ListUtils.getDownloadDir()
        val memorySize = StorageUtils.getAvailableBytes(dir)
        // The threshold is 1 GiB (1024 * 1024 * 1024 = 1073741824 bytes); below it only the toast
        // shows and nothing is queued.
        if (memorySize < (1024 * 1024 * 1024).toLong()) {
            ToastUtils.showShort("空间不足！！！")
            view.isEnabled = true
            return
        }
        ToastUtil.show(context, "已添加到下载队列")
        view.isEnabled = true
        movie?.is_cache = 1
        fragment.adapter?.notifyItemChanged(position, "down")

        // With a null movie or t, the safe calls pass null title, id and cover, and the string
        // concatenations turn a null url or duration into "null".
        val downloadId: Long = DownloadHelper.enqueue(context, movie?.title, t?.url)
        val bo: DownloadMovieDao? = DownloadDbHelper.dao
        DownloadDbHelper.insert(
            movie?.id,
            "" + t?.url + "",
            movie?.title,
            movie?.cover,
            movie?.duration.toString() + "",
            downloadId
        )
    }

    override fun onHandleError(msg: String) {
        super.onHandleError(msg)
        view.isEnabled = true
    }
}
