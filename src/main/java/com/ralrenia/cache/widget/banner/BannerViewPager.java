/*
 * A ViewPager that advances its pages on a timer and pauses while the user touches it. The
 * constructor swaps ViewPager's private mScroller for a BannerScroller by reflection, so
 * setDuration can change the page animation time. AutoRollTask moves one page and calls
 * restartRoll, which reposts it after rollTime while loop is true, forming a self-renewing chain.
 * A touch down removes the pending task and a touch up or cancel restarts it. With loop off,
 * dispatchTouchEvent withholds a leftward lift on the last page from ViewPager.
 */
package com.ralrenia.cache.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import unnamed.BannerAdapter;
import unnamed.BannerScroller;

public class BannerViewPager extends ViewPager implements View.OnTouchListener {

    public BannerAdapter<?> adapter;
    public long rollTime = 3000L;// 轮播图切换时间间隔
    public int downX;// 判断第一张/最后一张轮播图滑动事件用;
    public int lastX;// 判断第一张/最后一张轮播图滑动事件用;
    public final BannerScroller scroller;
    public AutoRollTask autoRollTask = null;
    public boolean loop = true;// 是否轮播

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        BannerScroller createdScroller = null;
        try {
            // 通过反射的方式去动态设置Scroller的属性
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            createdScroller = new BannerScroller(context, new LinearInterpolator());
            // 调用setAccessible(true)可以访问私有变量
            mScroller.setAccessible(true);
            // Any reflection failure is swallowed, and the default scroller stays in use.
            mScroller.set(this, createdScroller);

        } catch (Exception ignored) {
        }
        scroller = createdScroller;
        // The task is created here but not posted; rolling begins only once restartRoll runs.
        this.autoRollTask = new AutoRollTask();
        setOnTouchListener(this);
    }

    public final class AutoRollTask implements Runnable {
        /**
         * 执行滚动到下一页
         */
        @Override
        public final void run() {
            int currentItem = getCurrentItem() + 1;
            // With 5 pages and item 4 showing, next is 5, equal to the count, so the pager jumps
            // back to 0 without animation.
            if (getAdapter() != null && currentItem == getAdapter().getCount()) {
                // 轮播到了最后一张图片，重新播放第一张图片
                setCurrentItem(0, false);
            } else {
                setCurrentItem(currentItem);
            }
            // Rescheduling here keeps the chain going, one page per rollTime.
            restartRoll();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // 手指按下轮播图时取消轮播
            case MotionEvent.ACTION_DOWN:
                if (autoRollTask != null) {
                    this.removeCallbacks(autoRollTask);
                }
                break;
            // 手指离开屏幕时，重新开始轮播
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartRoll();
                break;
        }
        // Returning false lets ViewPager still receive the event for swiping.
        return false;
    }

    /**
     * 重新开始轮播
     */
    public final void restartRoll() {
        if (autoRollTask != null) {
            // Removing first keeps at most one pending post, since repeated up events would
            // otherwise queue duplicates.
            this.removeCallbacks(autoRollTask);
            if (loop) {
                this.postDelayed(autoRollTask, rollTime);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercepted = false;
        try {
            // Errors from ViewPager are swallowed and treated as no interception.
            intercepted = super.onInterceptTouchEvent(motionEvent);
        } catch (Throwable ignored) {
        }
        return intercepted;
    }

    /**
     * 分发touch事件，并处理非循环时最后一页的左滑
     *
     * @param ev 事件
     * @return 是否消费
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                // 手指按下轮播图时取消轮播
                case MotionEvent.ACTION_DOWN:
                    if (autoRollTask != null) {
                        this.removeCallbacks(autoRollTask);
                    }
                    this.downX = (int) ev.getX();
                    this.lastX = (int) ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.lastX = (int) ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    restartRoll();
                    // A negative distance means the finger moved left; down at 500 and last at 350
                    // gives -150, past the -100 threshold.
                    int distance = this.lastX - this.downX;
                    if (!loop && distance < -100 && adapter != null && this.getCurrentItem() == adapter.items.size() - 1) {
                        getParent().requestDisallowInterceptTouchEvent(true);// 禁止父布局拦截事件
                        // The lift is not passed to ViewPager; restartRoll above posted nothing
                        // because loop is false.
                        return false;
                    }
                    break;
            }
        } catch (Throwable ignored) {
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setAdapter(BannerAdapter<?> adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        // Enabling loop does not post the task; a later restartRoll must start it.
        if (!loop) {
            if (autoRollTask != null) {
                this.removeCallbacks(autoRollTask);
            }
        }
    }

    public void setRollTime(long rollTime) {
        // Applies at the next restartRoll; an already posted delay keeps its old value.
        this.rollTime = rollTime;
    }

    /***
     * 设置动画切换时长
     */
    public void setDuration(int duration) {
        // A no-op when the field lookup in the constructor failed.
        if (scroller != null) {
            scroller.duration = duration;
        }
    }
}
