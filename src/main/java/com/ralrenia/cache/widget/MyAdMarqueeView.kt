/*
 * Scrolls an inflated LinearLayout sideways in a loop: the view is its own Runnable, moves the
 * content one pixel per call and reposts itself. The direction field chooses which way the offset
 * moves and where it wraps. Touches are not handled, so the user cannot drag it.
 */
package com.ralrenia.cache.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import f4bzgksh10.onci.q6l5agx.R

/**
 * 自定义跑马灯
 */
class MyAdMarqueeView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(mContext, attrs, defStyleAttr), Runnable {

    // 滚动速度，数字越大，速度越快
    var scrollSpeed = 5
    // 设置滚动坐标
    var scrollOffset = 0
    //默认滚动效果方向，1：滚动效果为向左到尽头后向右滚动，2：滚动效果为向右到尽头后向左滚动
    var scrollDirection = 1
    // 最大水平长度，内容长度
    var scrollLimit = 0
    // 滚动的view
    private var content: LinearLayout? = null
    //定义view和边框距离
    var viewMargin: Int = 500
    var first = true
    var screenWidth = 0
    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Screen width in pixels sets the wrap point in both directions; viewMargin is three
        // quarters of it, e.g. 1080 gives 810.
        screenWidth = windowManager.defaultDisplay.width
        viewMargin = (screenWidth * 0.75).toInt()
        content = LayoutInflater.from(this.context).inflate(R.layout.scroll_content,null) as LinearLayout
        addView(content)
    }

    override fun run() {
        if (scrollDirection == 1) {
            content?.scrollTo(scrollOffset,0)
            // In direction 1 the offset drops by one per tick; with screenWidth 1080, after
            // scrollTo(-1079) it reaches -1080 and jumps to scrollLimit.
            scrollOffset--
            if (-scrollOffset>=screenWidth){
                content?.scrollTo(scrollLimit,0)
                scrollOffset = scrollLimit
            }
        }else{
            if (scrollDirection == 2) {
                content?.scrollTo(scrollOffset,0)
                scrollOffset++
                if (scrollOffset>=scrollLimit){
                    content?.scrollTo(-screenWidth,0)
                    scrollOffset=-screenWidth
                }
            }
        }
        // Integer division: speed 5 waits 10 ms, and any speed above 50 waits 0 ms.
        postDelayed(this,(50 / scrollSpeed).toLong())
    }

    // 不处理触摸事件
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
