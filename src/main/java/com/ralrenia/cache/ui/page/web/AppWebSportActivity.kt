/*
 * Shows a sports web page from the cached config URL inside a fragment, with a floating logo menu
 * drawn over the window. initView builds a signed query string from the stored auth and user info,
 * adds the fragment, and then shows the menu. If the config has no URL, the activity finishes
 * instead. The appWebFragment and floatMenu fields are shared state: the refresh item tears both
 * down through removeFloatMenuAndFragment before calling initView again. finish saves the menu's
 * side and vertical position to shared preferences and removes its window view before closing.
 */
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
import unnamed.LogExtension
import unnamed.ListUtils
import com.yw.game.floatmenu.FloatItem
import com.yw.game.floatmenu.FloatLogoMenu
import unnamed.FloatMenuTimer
import unnamed.RetrofitProvider
import unnamed.Router
import unnamed.HashUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import java.util.ArrayList

class AppWebSportActivity : BaseActivity() {
    private var appWebFragment: AppWebFragment? = null
    /**
     * The key goes only into the hashed text and never into the URL itself.
     */
    private val key = "YOUR_SIGN_KEY"
    /**
     * Rebuilt on every initView call, including each refresh.
     */
    private var url = ""
    private var floatMenu: FloatLogoMenu? = null

    private fun initView() {
        val sports = AppCache.config?.km_sport_url
        if (!sports.isNullOrEmpty()) {
            // Auth is loaded only when the holder is empty: a non-empty stored string is parsed
            // from JSON, and an empty one leaves the holder null.
            if (AuthHolder.auth == null) {
                val auth = LogExtension.get(
                    "", ListUtils.getAuthKey()
                ) as String
                if (auth.isNotEmpty()) {
                    AuthHolder.auth = RetrofitProvider.GSON.fromJson(auth, Auth::class.java)
                }
            }
            // Without auth, an Auth made of two empty strings is used so the URL can still be
            // built.
            val bean1 = AuthHolder.auth ?: Auth("", "")
            // For example, user 7 with nick name abc who is logged in gives
            // userId=7&nickName=abc&isLogin=true.
            val data =
                "userId=${bean1.user_id}&nickName=${PlayerApplication.appContext.userInfo.nick_name}&isLogin=${!PlayerApplication.appContext.isVisitor}"
            // The hashed text is key=<key>&<data> only, so token and sign, appended afterwards,
            // are not part of it.
            val sig = HashUtils.encrypt32("key=$key&$data")

            url = "$sports?$data&token=${bean1.token}&sign=$sig"

            // Each call adds a fragment under R.id.fl; the refresh menu item removes the old
            // fragment and floating menu before calling this again.
            appWebFragment = AppWebFragment(url, true, false)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.fl, appWebFragment!!, appWebFragment!!.javaClass.simpleName
            )
            transaction.commit()
            // The menu is shown after the fragment is committed, so floatMenu is set whenever
            // appWebFragment is.
            showFloatLogoMenu()
        } else {
            // With no URL configured, the activity closes before any menu exists, so finish skips
            // the menu cleanup.
            finish()
        }
    }

    /**
     * Builds the menu items, sets the click handler, adds the logo view to the window manager
     * directly and starts the hide timer.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showFloatLogoMenu() {
        //设置悬浮球像菜单项数据
        val datalist = ArrayList<FloatItem>()
        val titles = arrayOf("刷新", "返回", "充值")
        val resIds = intArrayOf(R.drawable.back, R.mipmap.logo, R.drawable.icon_float_recharge, R.drawable.icon_float_browser)
        // Each title takes the icon at the same index in resIds, and only the recharge item gets
        // "1" as its third argument.
        for (i in titles.indices) {
            val p = FloatItem(
                titles[i], BitmapFactory.decodeResource(resources, resIds[i]),
                if ("充值" == titles[i]) "1" else ""
            )
            datalist.add(p)
        }

        // 悬浮球配置类
        val builder = FloatLogoMenu.Builder()
        builder.activity = this
        builder.logo = BitmapFactory.decodeResource(resources, R.mipmap.logo)
        builder.drawCicleMenuBg = true
        // Black with alpha 0x70, about 44% opacity.
        builder.backMenuColor = Color.parseColor("#70000000")
        builder.bgDrawable = getDrawable(R.drawable.yw_game_float_menu_bg)
        builder.floatItems = datalist
        builder.defaultLocation = 0
        builder.drawRedPointNum = false
        //菜单点击监听事件
        builder.onMenuClickListener = object : FloatMenuView.OnMenuClickListener {
            override fun onItemClick(pos: Int, name: String) {
                // Items are matched by title text, so a renamed title no longer reaches its branch
                // here.
                when (name) {
                    "返回" -> {
                        finish()
                    }

                    "刷新" -> {
                        // Removing first keeps a second fragment from stacking in R.id.fl and a
                        // second logo window from being added.
                        removeFloatMenuAndFragment()
                        initView()
                    }

                    "充值" -> {
                        //跳转充值页面
                        Router.navigateTo("/pay/rechargeGold")
                    }
                }
            }

            override fun dismiss() {

            }
        }

        //创建悬浮球
        val menu = FloatLogoMenu(builder)
        floatMenu = menu
        // 显示悬浮球并启动计时
        try {
            // Each step is null-checked, and an exception is only logged; if addView throws, the
            // timer below is not started.
            val windowManager = menu.windowManager
            if (windowManager != null) {
                val layoutParams = menu.wmParams
                if (layoutParams != null) {
                    val dotView = menu.floatLogo
                    if (dotView != null) {
                        windowManager.addView(dotView, layoutParams)
                    }
                }
            }
            // Reuses the menu's existing hide timer or creates one bound to this menu, then starts
            // it.
            var timer = menu.hideTimer
            if (timer == null) {
                timer = FloatMenuTimer(menu)
                menu.hideTimer = timer
            }
            timer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tears down the floating menu and the web fragment and nulls both fields so initView can
     * build them again.
     */
    private fun removeFloatMenuAndFragment() {
        val menu = floatMenu
        if (menu != null) {
            try {
                menu.hideTimer?.cancel()
                // When the menu is expanded, the view in the window is the side menu for the
                // current hint location (0 picks the left one); otherwise it is the logo.
                val view: View = if (menu.expanded) {
                    if (menu.hintLocation == 0) menu.leftMenu else menu.rightMenu
                } else {
                    menu.floatLogo
                }
                menu.windowManager.removeViewImmediate(view)
                menu.expanded = false
                menu.dragging = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared even if the removal threw, so the next showFloatLogoMenu replaces it.
            floatMenu = null
        }
        // commit is asynchronous, and the next initView adds its new fragment in a separate
        // transaction.
        appWebFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        appWebFragment = null
    }

    /**
     * Saves the menu's side and y offset under the qdloginsdk preferences, then removes its window
     * view; exceptions inside the try blocks are only logged, so closing continues.
     */
    override fun finish() {
        // 保存悬浮球位置并移除悬浮窗
        val menu = floatMenu
        if (menu != null) {
            val context = menu.context
            val hintLocation = menu.hintLocation
            try {
                // Mode 0 is Context.MODE_PRIVATE, and apply writes in the background.
                val editor = context.getSharedPreferences("qdloginsdk", 0).edit()
                editor.putInt("hintLocation", hintLocation)
                editor.apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val locationY = menu.wmParams.y
            try {
                val editor = context.getSharedPreferences("qdloginsdk", 0).edit()
                editor.putInt("locationY", locationY)
                editor.apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            menu.floatLogo.clearAnimation()
            try {
                menu.hideTimer.cancel()
                val windowManager = menu.windowManager
                val view: View = if (menu.expanded) {
                    if (menu.hintLocation == 0) menu.leftMenu else menu.rightMenu
                } else {
                    menu.floatLogo
                }
                windowManager.removeViewImmediate(view)
                menu.expanded = false
                menu.dragging = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.finish()
    }

    /**
     * Back first goes through web history, and only when the page cannot go back does the activity
     * handle it normally.
     */
    override fun onBackPressed() {
        if (appWebFragment != null) {
            //回退不了就退出自己
            if (!appWebFragment!!.agentWeb.back()) {
                super.onBackPressed()
            }
        }
    }

    /**
     * The bars are set up before initView adds the fragment: dark status bar icons, a white
     * navigation bar, bars shown, and content fitting system windows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sport_webview)
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(true)
        bar.hideBar(BarHide.FLAG_SHOW_BAR)
        bar.navigationBarColor(f4bzgksh10.onci.q6l5agx.R.color.white)
        bar.fitsSystemWindows(true)
        bar.init()
        initView()
    }

}
