/*
 * Binds each row of a video comment list: the nickname with a VIP badge, the content, the avatar
 * and a formatted posting time. Items arrive as Any and are cast to Comment. The create_time
 * string is parsed with a SimpleDateFormat reused from a shared cache before TextUtil formats it.
 */
package com.ralrenia.cache.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralrenia.cache.dc.Comment
import f4bzgksh10.onci.q6l5agx.R
import java.text.ParseException
import java.text.SimpleDateFormat
import androidx.core.content.ContextCompat
import unnamed.DateFormatCache
import unnamed.ImageLoader
import unnamed.TextUtil

class CommentAdapter(commentList: ArrayList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_video_comment, commentList) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a Comment; any other type throws ClassCastException.
        val comment = item as Comment
        holder.setText(R.id.tv_nickname, comment.nick_name)
        // Both branches set the drawables because rows are recycled; without the clearing branch,
        // a reused view could keep an earlier row's VIP badge.
        if (comment.vip == 1) {
            val drawable = ContextCompat.getDrawable(
                mContext,
                R.drawable.icon_mine_name_vip
            )
            (holder.getView<View>(R.id.tv_nickname) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )
        } else {
            (holder.getView<View>(R.id.tv_nickname) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
        holder.setText(R.id.tv_content, comment.content)
        val imgHead = holder.getView<ImageView>(R.id.iv_head)
        val url = comment.avatar
        ImageLoader.load(R.drawable.ic_head_l, imgHead, url)
        var time: Long
        val createTime = comment.create_time
        val cache = DateFormatCache.FORMATS
        val pattern = "yyyy-MM-dd HH:mm:ss"
        // Reuses one SimpleDateFormat per pattern from the cache, creating and storing it on first
        // use.
        val map: MutableMap<String, SimpleDateFormat> = cache.get()!!
        var format: SimpleDateFormat? = map[pattern]
        if (format == null) {
            format = SimpleDateFormat(pattern)
            map[pattern] = format
        }
        // An unparsable create_time gives -1, which is passed to formatTime as is.
        time = try {
            format.parse(createTime)!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
            -1L
        }
        holder.setText(R.id.tv_time, TextUtil.formatTime(time))
    }

}
