package com.ralrenia.cache.ui.page.web

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.Auth
import com.ralrenia.cache.ui.fragment.web.AppWebFragment
import com.yw.game.floatmenu.FloatMenuView
import f4bzgksh10.onci.q6l5agx.R
import unnamed.AppCache
import unnamed.AuthHolder
import unnamed.EncryptedSharedPreferencesHelper
import unnamed.FloatMenuItem
import unnamed.FloatMenuTimer
import unnamed.RetrofitProvider
import unnamed.Router
import unnamed.SignUtils
import unnamed.StatusBarHelper
import unnamed.authKey
import java.util.ArrayList

class AppWebSportActivity : BaseActivity() {
    private var appWebFragment: AppWebFragment? = null
    private val key = "YOUR_SIGN_KEY"
    private var url = ""
    private var floatMenu: com.yw.game.floatmenu.a? = null

    /**
     * Builds the sports page URL from the configured base, then adds the fragment and floating
     * menu. When no sports URL is configured the activity closes at once.
     */
    private fun initView() {
        val sports = AppCache.getConfig()?.km_sport_url
        if (!sports.isNullOrEmpty()) {
            // A cached auth is restored only when none is held in memory; an empty stored string
            // leaves it null, and an empty Auth is used below.
            if (AuthHolder.auth == null) {
                val auth = EncryptedSharedPreferencesHelper.read(
                    "", authKey()
                ) as String
                if (auth.isNotEmpty()) {
                    AuthHolder.auth = RetrofitProvider.fromJson(Auth::class.java, auth)
                }
            }
            val bean1 = AuthHolder.auth ?: Auth("", "")
            // The same query string is signed and appended, so the two must stay identical;
            // changing field order or encoding breaks the signature check.
            val data =
                "userId=${bean1.user_id}&nickName=${PlayerApplication.appContext.userInfo.nick_name}&isLogin=${!PlayerApplication.appContext.isVisitor}"
            // The key is prefixed only for signing; it never appears in the URL, and token is
            // appended after signing, so it is not covered by the signature.
            val sig = SignUtils.sign("key=$key&$data")

            url = "$sports?$data&token=${bean1.token}&sign=$sig"

            // Each call adds another fragment under R.id.fl, so the refresh menu item stacks a new
            // fragment and a new floating menu on top of the old ones.
            appWebFragment = AppWebFragment(url, true, false)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.fl, appWebFragment!!, appWebFragment!!.javaClass.simpleName
            )
            transaction.commit()
            showFloatLogoMenu()
        } else {
            finish()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showFloatLogoMenu() {
        //设置悬浮球像菜单项数据
        val datalist = ArrayList<FloatMenuItem>()
        val titles = arrayOf("刷新", "返回", "充值")
        // Only the first three drawables are used, indexed in step with titles; keep both arrays
        // in the same order.
        val resIds = intArrayOf(R.drawable.back, R.mipmap.logo, R.drawable.icon_float_recharge, R.drawable.icon_float_browser)
        for (i in titles.indices) {
            val p = FloatMenuItem(
                titles[i], BitmapFactory.decodeResource(resources, resIds[i]),
                if ("充值" == titles[i]) "1" else ""
            )
            datalist.add(p)
        }

        // 悬浮球配置类
        val builder = com.yw.game.floatmenu.a.c()
        builder.g = this
        builder.d = BitmapFactory.decodeResource(resources, R.mipmap.logo)
        builder.c = true
        builder.a = Color.parseColor("#70000000")
        builder.i = getDrawable(R.drawable.yw_game_float_menu_bg)
        builder.f = datalist
        builder.e = 0
        builder.b = false
        //菜单点击监听事件
        builder.h = object : FloatMenuView.b {
            // Dispatch is by title text, so renaming a title without changing these branches makes
            // its item do nothing.
            override fun a(pos: Int, name: String) {
                when (name) {
                    "返回" -> {
                        finish()
                    }

                    "刷新" -> {
                        initView()
                    }

                    "充值" -> {
                        //跳转充值页面
                        Router.navigate("/pay/rechargeGold")
                    }
                }
            }

            override fun dismiss() {

            }
        }

        //创建悬浮球
        val menu = com.yw.game.floatmenu.a(builder)
        floatMenu = menu
        // 显示悬浮球并启动计时
        try {
            // Each part is null-checked before adding the view, so a partly built menu shows
            // nothing instead of crashing; the timer still starts.
            val windowManager = menu.i
            if (windowManager != null) {
                val layoutParams = menu.j
                if (layoutParams != null) {
                    val dotView = menu.k
                    if (dotView != null) {
                        windowManager.addView(dotView, layoutParams)
                    }
                }
            }
            var timer = menu.l
            if (timer == null) {
                timer = FloatMenuTimer(menu)
                menu.l = timer
            }
            timer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Position is saved before the view is removed, and each step has its own try, so one failure
     * does not skip the rest or super.finish().
     */
    override fun finish() {
        // 保存悬浮球位置并移除悬浮窗
        val menu = floatMenu
        if (menu != null) {
            val context = menu.s
            val hintLocation = menu.u
            try {
                val editor = context.getSharedPreferences("qdloginsdk", 0).edit()
                editor.putInt("hintLocation", hintLocation)
                editor.apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val locationY = menu.j.y
            try {
                val editor = context.getSharedPreferences("qdloginsdk", 0).edit()
                editor.putInt("locationY", locationY)
                editor.apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            menu.k.clearAnimation()
            try {
                menu.l.cancel()
                val windowManager = menu.i
                // The view to remove depends on which view is attached at that moment; removing a
                // view that is not attached throws, and the catch absorbs it.
                val view: View = if (menu.z) {
                    if (menu.u == 0) menu.x else menu.w
                } else {
                    menu.k
                }
                windowManager.removeViewImmediate(view)
                menu.z = false
                menu.o = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.finish()
    }

    override fun onBackPressed() {
        // When the fragment is null, back presses are swallowed and the activity stays open.
        if (appWebFragment != null) {
            //回退不了就退出自己
            if (!appWebFragment!!.agentWeb.back()) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sport_webview)
        val bar = StatusBarHelper.with(this)
        bar.statusBarDarkFont(true)
        bar.barMode(4)
        bar.navigationBarColor(com.just.agentweb.R.color.white)
        bar.fitsSystemWindows(true)
        bar.init()
        initView()
    }

}
