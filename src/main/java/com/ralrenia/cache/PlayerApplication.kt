/*
 * Sets up the process-wide state when the app starts: refresh header and footer factories for
 * every SmartRefreshLayout, launch timing, routing, the download library, analytics with a
 * resolved channel, load-state callbacks and activity lifecycle trackers. attachBaseContext runs
 * before onCreate, so the start time and AppInitializer are set first. onCreate then does the rest
 * only in the main process. The companion holds appContext, which onCreate replaces with the
 * running instance, and the static creators that the init block hands to SmartRefreshLayout.
 * Memory callbacks forward to Glide's cache.
 */
package com.ralrenia.cache

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.arialyy.aria.m3u8.ConvertConfig
import com.bumptech.glide.Glide
import com.example.reportdemo.utils.ReportManager
import com.kingja.loadsir.core.LoadSir
import com.ralrenia.cache.base.BaseApplication
import com.ralrenia.cache.bean.UserInfo
import com.ralrenia.cache.cdnline.InternalServiceDomainSync
import com.ralrenia.cache.widget.ReHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import f4bzgksh10.onci.q6l5agx.R
import unnamed.ActivityLifecycleObserver
import unnamed.ActivityTracker
import unnamed.AiSourceConfig
import unnamed.ApiManager
import unnamed.AppConfig
import unnamed.AppInitializer
import unnamed.ChannelMap
import unnamed.ConnectionConfig
import unnamed.ConnectionTracker
import unnamed.CustomCallback
import unnamed.EmptyCallback
import unnamed.ErrorCallback
import unnamed.ListUtils
import unnamed.Logger2
import unnamed.NoNetworkCallback
import unnamed.RetrofitProvider
import unnamed.SplashTimingReporter
import unnamed.StringUtils
import com.kingja.loadsir.callback.SuccessCallback
import unnamed.TimeoutCallback
import unnamed.UserTimeTracker

class PlayerApplication : BaseApplication() {

    /**
     * Holds the current user for observers across screens; created on first access and filled in
     * onCreate from getUserInfo.
     */
    val userInfoModel: MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }

    init {
        // Registered in the instance initializer, so the defaults are in place before any layout
        // is inflated; each new SmartRefreshLayout calls these to build its own header and footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> createRefreshHeader(context, layout) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> createRefreshFooter(context, layout) }
    }

    companion object {

        /**
         * onCreate assigns the running instance here, but only in the main process.
         */
        @JvmField
        var appContext: PlayerApplication = PlayerApplication()

        private fun buildRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            // The cast is unconditional, so a RefreshLayout that is not a SmartRefreshLayout
            // throws ClassCastException here.
            val smartRefreshLayout = layout as SmartRefreshLayout
            smartRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, f4bzgksh10.onci.q6l5agx.R.color.white) //全局设置主题颜色
            return ReHeader(context, null)
        }

        @JvmStatic
        fun createRefreshHeader(context: Context, y: RefreshLayout): RefreshHeader {
            return buildRefreshHeader(context, y)
        }


        private fun buildRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            val smartRefreshLayout = layout as SmartRefreshLayout
            smartRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, f4bzgksh10.onci.q6l5agx.R.color.white) //全局设置主题颜色
            // This writes a static field, so the new pulling text applies to every ClassicsFooter
            // created afterwards, not just this one.
            ClassicsFooter.REFRESH_FOOTER_PULLING = "" //修改加载更多的文本
            val classicsFooter = ClassicsFooter(context)
            // A zero finish duration ends the finished state as soon as loading completes, with no
            // pause on the finished text.
            classicsFooter.setFinishDuration(0)
            // Arrow and progress views are both fixed to 20dp square.
            classicsFooter.setDrawableSize(20f)
            return classicsFooter
        }

        @JvmStatic
        fun createRefreshFooter(context: Context, y: RefreshLayout): RefreshFooter {
            return buildRefreshFooter(context, y)
        }
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // record the launch time only once
        if (SplashTimingReporter.appStartTime == 0L) {
            SplashTimingReporter.appStartTime = System.currentTimeMillis()
        }
        // AppInitializer runs here for every process, before onCreate's main-process check.
        AppInitializer.init(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Secondary processes of the same package also create this Application; returning here
        // keeps the SDK setup, trackers and LiveData to the main process only.
        if (!isMainProcess(this)) {
            return
        }

        InternalServiceDomainSync.applyCachedOnStartup()

        try {
            // Pending reports are loaded before the new enter_app event is queued.
            ReportManager.loadPendingReports()
            ReportManager.report("enter_app", mapOf(Pair("step", "1")))
        } catch (t: Throwable) {
            // a failed report does not stop the start-up
            t.message
        }


        // Set before the calls below, since AiSourceConfig.resolve receives appContext.
        appContext = this
        Aria.init(this)

        // Created only while still null, so a value already set in this process is kept.
        if (Logger2.smsPrefs == null) {
            Logger2.smsPrefs = getSharedPreferences("MySms", Context.MODE_PRIVATE)
        }

        initARouter()
        initStatic()

        initLoadSir()

        ConnectionTracker.enabled = false
        ConnectionTracker.applicationContext = applicationContext

        // The static field guards registration, so at most one observer is registered per process.
        if (ConnectionTracker.lifecycleCallbacks == null) {
            val callbacks = ActivityLifecycleObserver()
            ConnectionTracker.lifecycleCallbacks = callbacks
            registerActivityLifecycleCallbacks(callbacks)
        }

        if (ConnectionTracker.enabled) {
            val builder = ConnectionConfig.Builder()
            builder.count = 2
            builder.delay = 2
            ConnectionTracker.connections.add(ConnectionConfig(builder))
        }

        RetrofitProvider.retrofits.clear()
        registerActivityLifecycleCallbacks(ActivityTracker())
        // Counts the started screens and posts each foreground session's time, which MainActivity reports.
        registerActivityLifecycleCallbacks(UserTimeTracker())

        // ApiManager is set before the LiveData is filled; onCreate runs on the main thread, so
        // assigning userInfoModel.value directly is allowed.
        ApiManager.instance = AiSourceConfig.resolve(appContext)
        // 把动态初始化值赋值到 LiveData
        userInfoModel.value = getUserInfo()

        // Registers ListUtils as the converter for Aria's m3u8 handling.
        ConvertConfig.getConfig().setConvert(ListUtils())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // On UI_HIDDEN the whole Glide memory cache is dropped; trimMemory still runs afterwards
        // for every level, this one included.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    private fun initARouter() {
        ARouter.init(this)
    }

    private fun initStatic() {
        // The channel is resolved in order: the value already in AiSourceConfig, then the one
        // cached in default preferences, then the manifest's UMENG_CHANNEL meta-data, then
        // "Unknown".
        val channel: String = if (TextUtils.isEmpty(AiSourceConfig.channel)) {
            val sp = PreferenceManager.getDefaultSharedPreferences(this)
            val mVer = AiSourceConfig.getChannelVersion(this).toInt()
            val sVer = sp.getInt("channel_version_V3", -1)
            // The cache counts only when both versions exist and match. With a current version of
            // 5 and a stored version of 4, an empty string is used and the manifest is read, then
            // saved with version 5; -1 on either side also skips the cache.
            val cachedRaw = if (mVer != -1 && sVer != -1 && mVer == sVer) {
                sp.getString("channelV3", "")
            } else {
                ""
            }
            val assigned = cachedRaw ?: ""
            AiSourceConfig.channel = assigned

            // The literal "null" also counts as missing, since the manifest read below turns a
            // null value into that text.
            if (!TextUtils.isEmpty(assigned) && !StringUtils.isEqual("null", AiSourceConfig.channel)) {
                // use sp-assigned
                AiSourceConfig.channel
            } else {
                // read channel from manifest meta data
                val chanVal: String? = try {
                    val pm = packageManager
                    if (pm != null) {
                        val info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        // Concatenating with an empty string turns a missing key into "null",
                        // which is stored and then rejected by the check above on the next start.
                        if (info.metaData != null) {
                            "" + info.metaData.get("UMENG_CHANNEL")
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }

                // An empty or null value from the manifest becomes "Unknown".
                val resolved = if (TextUtils.isEmpty(chanVal)) "Unknown" else chanVal ?: "Unknown"
                AiSourceConfig.channel = resolved

                if (TextUtils.isEmpty(AiSourceConfig.channel)) {
                    "default_channel"
                } else {
                    // persist to SP and return channel
                    val chan2 = AiSourceConfig.channel
                    // The channel is saved with the current channel version, so the next start can
                    // take the cached path while the version is unchanged.
                    val spEditor = PreferenceManager.getDefaultSharedPreferences(this).edit()
                    spEditor.putString("channelV3", chan2)
                    spEditor.putInt("channel_version_V3", AiSourceConfig.getChannelVersion(this).toInt())
                    spEditor.apply()
                    AiSourceConfig.channel
                }
            }
        } else {
            AiSourceConfig.channel
        }

        // mChannel is passed to UMConfigure.init below as the channel.
        mChannel = channel

        // UMeng app key for the current config, empty when none is mapped
        val keyMap = lazy(ChannelMap.initializer).value as Map<*, *>
        val appKey = keyMap[AppConfig.probe()] as String?
        val umengKey = appKey ?: ""

        // Logging is off, and the AUTO page mode collects activity pages without manual page
        // calls.
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(this, umengKey, mChannel, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    private fun initLoadSir() {
        // Registers every load state once per process; screens start in SuccessCallback and show
        // their content until another state is set.
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .addCallback(NoNetworkCallback())
            .addCallback(CustomCallback())
            .addCallback(SuccessCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()
    }

    /**
     * Matches both this pid and the bare package name against the running processes. A secondary
     * process whose name carries a suffix after the package name fails the name match and returns
     * false.
     */
    private fun isMainProcess(application: Application): Boolean {
        val activityManager =
            application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = activityManager.runningAppProcesses
        val packageName = application.packageName
        val myPid = Process.myPid()

        for (process in runningProcesses) {
            if (process.pid == myPid && packageName == process.processName) {
                return true
            }
        }
        return false
    }

}
