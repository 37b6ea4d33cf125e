/*
 * Base activity shared by the app's screens. On the first onCreate it switches the video player to
 * Exo-backed managers, guarded by a shared flag so later activities skip that step. Each lifecycle
 * callback reports to ReportManager and the analytics agent, keyed by the class's simple name.
 * MainActivity gets extra work: a member request and user-info refresh on resume, a switchApp
 * message on stop when another process is in front, and a closeApp message on destroy. Subclasses
 * set bar colors by overriding the color getters before calling initImmersionBar or
 * initToolbarStatus.
 */
package com.ralrenia.cache.base

import android.app.ActivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.example.reportdemo.utils.ReportManager
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.apphttp.AnyCallback
import com.ralrenia.cache.apphttp.AppClient
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.cdnline.CdnLineDebugEntry
import com.ralrenia.cache.presenter.StatisticsPresenter
import com.ralrenia.cache.ui.page.main.MainActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

import f4bzgksh10.onci.q6l5agx.R

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import tv.danmaku.ijk.media.exo2.ExoSourceManager

import unnamed.ActivityForeManager
import unnamed.ApiRequest
import unnamed.AppConfig
import unnamed.CallbackRunnable
import unnamed.MultiCallback
import unnamed.PlayerSetup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.LogUtils
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener
import com.gyf.immersionbar.ImmersionBar

open class BaseActivity : RxAppCompatActivity() {

    @JvmField
    protected var tvTitle: TextView? = null

    // Hides the soft keyboard when a touch lands outside the focused EditText.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            // Only ACTION_DOWN is checked, so each gesture is tested once, at its start, against
            // whichever EditText holds focus.
            if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
                val view = currentFocus
                if (view != null && view is EditText) {
                    val location = IntArray(2)
                    view.getLocationInWindow(location)
                    // Window coordinates of the EditText's box. For example, a field at (100, 400)
                    // sized 300x80 spans x 101..399 and y 401..479 under the strict checks below.
                    val left = location[0]
                    val top = location[1]
                    val right = left + view.width
                    val bottom = top + view.height

                    val x = ev.x.toInt()
                    val y = ev.y.toInt()
                    var canHideKeyboard = true
                    // A tap at (250, 450) keeps the keyboard, while a tap at (250, 500), or one
                    // exactly on an edge, counts as outside.
                    if (left < x && x < right && top < y && y < bottom) {
                        canHideKeyboard = false
                    }
                    if (canHideKeyboard) {
                        // The insets controller is preferred, and InputMethodManager is only the
                        // fallback when no controller is available.
                        val wz = ViewCompat.getWindowInsetsController(view)
                        if (wz != null) {
                            wz.hide(WindowInsetsCompat.Type.ime())
                        } else {
                            val im = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                            if (im != null) {
                                im.hideSoftInputFromWindow(view.windowToken, 0)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        // The event is passed on even if hiding threw, so the touch still reaches the views.
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Returns a color resource id that initImmersionBar(View?) uses for the status bar.
     */
    open fun getStatusBarColor(): Int {
        return R.color.tittle_bar_bg
    }

    /**
     * Both initImmersionBar overloads use this for the navigation bar.
     */
    open fun getNavigationBarColor(): Int {
        return R.color.page_bg
    }

    /**
     * Passes the toolbar view to ImmersionBar's titleBar, enables automatic dark bar icons on both
     * bars with alpha 0.2, and applies the colors. Errors are logged instead of thrown, so the
     * screen still opens with default bars.
     */
    open fun initImmersionBar(toolBarView: View?) {
        try {
            val imm = ImmersionBar.with(this)

            val imb = imm.titleBar(toolBarView)
            val bp = imb.barParams
            bp.autoStatusBarDarkModeEnable = true

            bp.autoStatusBarDarkModeAlpha = 0.2f
            bp.autoNavigationBarDarkModeEnable = true
            bp.autoNavigationBarDarkModeAlpha = 0.2f
            imb.statusBarColor(getStatusBarColor())
            imb.navigationBarColor(getNavigationBarColor())
            // init applies the settings, so it must come after every color and parameter call
            // above.
            imb.init()

        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }

    }

    /**
     * The non-null return type needs R.id.tvTitle in the layout, or this call throws.
     */
    open fun getTitleText(): TextView {
        return findViewById<TextView>(R.id.tvTitle)
    }
    open fun getRightText(): TextView {
        return findViewById<TextView>(R.id.tvRight)
    }

    /**
     * Does nothing when the current layout has no tvTitle view.
     */
    open fun setToolBarTitle(title: String?) {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        if (tvTitle != null) {
            tvTitle.setText(title)
        }
    }

    /**
     * When the layout has no toolbar id, this passes null, which matches the no-argument overload.
     */
    open fun initToolbarStatus() {
        initImmersionBar(findViewById(R.id.toolbar))
    }

    /**
     * Same steps as the single-argument overload, but the status bar color comes from the caller
     * instead of getStatusBarColor.
     */
    open fun initImmersionBar(toolBarView: View?, statusBarColorId: Int) {
        try {
            val imm = ImmersionBar.with(this)
            val imb = imm.titleBar(toolBarView)
            val bp = imb.barParams
            bp.autoStatusBarDarkModeEnable = true
            bp.autoStatusBarDarkModeAlpha = 0.2f
            bp.autoNavigationBarDarkModeEnable = true
            bp.autoNavigationBarDarkModeAlpha = 0.2f
            imb.statusBarColor(statusBarColorId)
            imb.navigationBarColor(getNavigationBarColor())
            imb.init()

        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }

    }

    open fun initImmersionBar() {
        initImmersionBar(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set before configuring, so later onCreate calls skip this block.
        if (!PlayerSetup.playerInitialized) {
            PlayerSetup.playerInitialized = true
            val channel = AppConfig.getChannelCode()
            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java);
            CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
            ExoSourceManager.setSkipSSLChain(false)
            GSYVideoManager.instance().setPlayerInitSuccessListener(MultiCallback(8))
            ExoSourceManager.setExoMediaSourceInterceptListener(object : ExoMediaSourceInterceptListener {})

        }
        // Unlike the setup above, this runs on every activity creation.
        ReportManager.report("app_loaded", HashMap<String, String>())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onResume.
        ActivityForeManager.unregister(this)
        if (this is MainActivity) {
            val statisticsPresenter = StatisticsPresenter.instance
            statisticsPresenter.sendMessage(StatisticsBean.closeApp.toJson())
            // Runs CallbackRunnable on the main thread 1000 ms after the closeApp message is
            // queued.
            Handler(Looper.getMainLooper()).postDelayed(CallbackRunnable(8, statisticsPresenter), 1000);
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with reportPause in onPause, so start and pause events alternate per resumed
        // screen.
        ActivityForeManager.register(javaClass.simpleName)
        ReportManager.reportStart(javaClass.simpleName)
        MobclickAgent.onResume(this)
        if (this is MainActivity) {
            // On every MainActivity resume, this requests the member amount endpoint and posts the
            // current user info so observers of userInfoModel refresh.
            ApiRequest.request(AppClient.INSTANCE, this, "/api/v2/memberAmount/into", AnyCallback(0))
            PlayerApplication.appContext.userInfoModel.postValue(PlayerApplication.appContext.getUserInfo())
        }
    }

    override fun onPause() {
        super.onPause()

        ReportManager.reportPause()
        MobclickAgent.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        if (this is MainActivity) {
            val channel = AppConfig.getChannelCode()
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val recentTasks = activityManager.runningAppProcesses
            // The first foreground process decides whether this app is still in front.
            var isAppRunning = false
            // A null list or one with no foreground entry leaves isAppRunning false, so switchApp
            // is still sent.
            if (recentTasks != null) {
                for (runningAppProcess in recentTasks) {
                    if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isAppRunning = runningAppProcess.pid == Process.myPid()
                        break
                    }
                }
            }
            if (!isAppRunning) {
                val statisticsPresenter = StatisticsPresenter.instance
                statisticsPresenter.sendMessage(StatisticsBean.switchApp.toJson())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The back button is optional. When the layout has btnBack, tapping it finishes the
        // activity.
        findViewById<View>(R.id.btnBack)?.setOnClickListener {
            finish()
        }
        CdnLineDebugEntry.attachActivityHiddenEntries(this)
    }

    /**
     * Returns the activity itself, so code written against a FragmentActivity can also call this
     * from an activity.
     */
    open fun requireActivity(): FragmentActivity = this
}
