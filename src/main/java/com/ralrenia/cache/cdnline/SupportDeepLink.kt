package com.ralrenia.cache.cdnline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.ui.page.main.HomeMoreActivity
import unnamed.AdNavigator
import unnamed.AppConfig
import unnamed.Router
import org.greenrobot.eventbus.EventBus

/**
 * 外链统一入口.
 *
 * 公共 API (@JvmStatic):
 * - open(context, input): 完整入口, 支持 http(s) / mm:// / 以 / 开头的路径 / kumimi://
 * - handleKumimi(context, input): 仅处理 kumimi://
 */
object SupportDeepLink {

  private const val TAG = "SupportDeepLink"

  @JvmStatic
  fun open(context: Context?, input: String?) {
    val raw = input?.trim() ?: return
    if (raw.isEmpty()) return
    // 导航异常被忽略
    val task = Runnable {
      try {
        // A null context falls back to the application context; openModule then adds
        // FLAG_ACTIVITY_NEW_TASK because that context is not an Activity.
        navigate(context ?: PlayerApplication.appContext, raw)
      } catch (e: Exception) {
      }
    }
    // With an Activity, runOnUiThread runs the task at once on the UI thread or posts it there;
    // any other context runs it synchronously on the calling thread.
    if (context is Activity) {
      context.runOnUiThread(task)
      return
    }
    task.run()
  }

  @JvmStatic
  fun handleKumimi(context: Context?, input: String?): Boolean {
    val text = input?.trim().orEmpty()
    // The scheme check ignores case; the result is true only when navigateSpecial recognised the
    // route.
    if (!text.startsWith("kumimi://", ignoreCase = true)) return false
    return navigateSpecial(context ?: PlayerApplication.appContext, text)
  }

  /**
   * 核心分发.
   *
   * kumimi:// 由 [navigateSpecial] 精确拦截; 未识别的 kumimi 与 http(s) 落到 AdNavigator 兜底.
   */
  private fun navigate(context: Context, url: String) {
    when {
      url.startsWith("kumimi://", ignoreCase = true) -> {
        if (navigateSpecial(context, url)) return
      }

      url.startsWith("mm://", ignoreCase = true) -> {
        val normalized = url.removePrefix("mm://").removePrefix("MM://")
        val kumimiPath = "kumimi://$normalized"
        if (navigateSpecial(context, kumimiPath)) return
        openARouterPath(aliasPath("/$normalized"))
        return
      }

      url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true) -> {
      }

      url.startsWith("/") -> {
        if (navigateSpecial(context, "kumimi:/$url")) return
        openARouterPath(aliasPath(url))
        return
      }

      else -> return
    }
    AdNavigator.navigate(url, "")
  }

  /**
   * kumimi 路由表, 已处理时返回 true.
   */
  private fun navigateSpecial(context: Context, url: String): Boolean {
    val uri = try {
      Uri.parse(url)
    } catch (e: Exception) {
      return false
    }
    val host = uri.host?.lowercase().orEmpty()
    val path = uri.path?.trimEnd('/').orEmpty()
    val routePath = "/$host$path".replace("//", "/")

    // ── Tab 切换: kumimi://home/tab/{index} ──
    if (host == "home" && path.startsWith("/tab/")) {
      path.removePrefix("/tab/").toIntOrNull()?.let {
        openHomeTab(context, it)
      }
      // The link counts as handled even when the tab index is not a number, so nothing else opens
      // it.
      return true
    }
    if (routePath.startsWith("/home/tab/")) {
      routePath.removePrefix("/home/tab/").toIntOrNull()?.let {
        openHomeTab(context, it)
      }
      return true
    }

    // ── Module: kumimi://module/{id}[/] ──
    if (
      host == "module" ||
      routePath == "/module" ||
      routePath.startsWith("/module/")
    ) {
      val moduleId = uri.getQueryParameter("id")
        ?: path.removePrefix("/").takeIf { it.isNotBlank() && it != "module" }
        ?: routePath.removePrefix("/module/").takeIf { it.isNotBlank() }
      moduleId?.toIntOrNull()?.let {
        openModule(context, it, uri.getQueryParameter("title").orEmpty(), uri.getQueryParameter("pic_type")?.toIntOrNull() ?: uri.getQueryParameter("picType")?.toIntOrNull() ?: 1)
      }
      return true
    }

    // ── Short video: kumimi://short/shortHot?id=N ──
    if ((host == "short" && (path == "/shortHot" || path.isEmpty())) ||
      routePath == "/short/shortHot"
    ) {
      val id = uri.getQueryParameter("id").orEmpty()
      if (id.isNotBlank()) {
        // The id is stored before routing so the opened screen can read it from
        // SupportDeepLinkPending.
        SupportDeepLinkPending.INSTANCE.shortVideoId = id
        Router.open("/short/shortHot", "id", id)
      } else {
        Router.open("/short/shortHot")
      }
      return true
    }

    // ── Buy record: kumimi://activity/buyRecord ──
    if ((host == "activity" && path == "/buyRecord") ||
      routePath == "/activity/buyRecord"
    ) {
      Router.open("/activity/buyRecord")
      return true
    }

    // ── AI creation list: kumimi://ai/creationList ──
    if ((host == "ai" && path == "/creationList") ||
      routePath == "/ai/creationList"
    ) {
      val orderNo = uri.getQueryParameter("id")
        ?: uri.getQueryParameter("order_no")
        ?: uri.getQueryParameter("orderNo")
        ?: ""
      if (orderNo.isNotBlank()) {
        SupportDeepLinkPending.INSTANCE.aiOrderNo = orderNo
      }
      val usesThirdGeneration = AppConfig.isAiThirdGenerationEnabled
      // The same link opens a different screen depending on AppConfig.isAiThirdGenerationEnabled.
      val destination = if (usesThirdGeneration) "/ai2/creationList" else "/ai/creationList"
      if (orderNo.isNotBlank()) Router.open(destination, "id", orderNo, "orderNo", orderNo)
      else Router.open(destination)
      return true
    }

    // ── Movie classify: kumimi://movie/classify?id=N&type=M ──
    if ((host == "movie" && path == "/classify") ||
      routePath == "/movie/classify"
    ) {
      val classifyId = uri.getQueryParameter("id").orEmpty()
      // A missing or blank type is sent as "0", matching the default that openARouterPath adds.
      val channelType = uri.getQueryParameter("type").orEmpty().ifBlank { "0" }
      if (classifyId.isNotBlank()) {
        Router.open("/movie/classify", "id", classifyId, "type", channelType)
      } else {
        Router.open("/movie/classify", "type", channelType)
      }
      return true
    }

    // ── User info: host == "me" ──
    if (host == "me" || routePath == "/me") {
      Router.open("/user/userinfo")
      return true
    }

    // ── Mine: host == "mine" 子路由切换 ──
    if (host == "mine") {
      // The path is lowercased here, so these sub-routes ignore case. An unknown sub-route returns
      // false, and navigate then hands the link to AdNavigator.
      return when (path.trimEnd('/').lowercase()) {
        "/download" -> {
          Router.open("/my/myMovieCache")
          true
        }
        "/footprint" -> {
          AdNavigator.openFootprint(context)
          true
        }
        "/like/long" -> {
          Router.open("/my/myMovieLike", "index", "1")
          true
        }
        "/like/short" -> {
          Router.open("/my/myMovieLike", "index", "0")
          true
        }
        "", "/" -> {
          Router.open("/user/userinfo")
          true
        }
        "/buy" -> {
          Router.open("/activity/buyRecord")
          true
        }
        "/vip" -> {
          Router.open("/pay/buyVip")
          true
        }
        "/like" -> {
          Router.open("/my/myMovieLike")
          true
        }
        "/packetkumi/recharge" -> {
          Router.open("/pay/rechargeGold")
          true
        }
        "/history" -> {
          Router.open("/my/myWatchMovieHistory")
          true
        }
        "/collect", "/sheet" -> {
          AdNavigator.openSheetFolder(context)
          true
        }
        "/follow" -> {
          Router.open("/my/myFollow")
          true
        }
        "/invite" -> {
          Router.open("/app/share")
          true
        }
        else -> false
      }
    }

    return false
  }

  /**
   * 别名映射.
   *
   * /me、/mine、/user 映射到用户信息页, query 参数透传.
   */
  private fun aliasPath(url: String): String {
    // The placeholder scheme and host let a bare "/path?query" parse as a URI path. For example,
    // "/me?a=1" becomes "/user/userinfo?a=1", and unmapped paths are returned unchanged.
    val uri = Uri.parse("app://x$url")
    val source = uri.path?.trimEnd('/')?.takeIf { it.isNotBlank() } ?: return url
    val target = when (source) {
      "/mine", "/user" -> "/user/userinfo"
      "/me" -> "/user/userinfo"
      else -> source
    }
    if (target == source) return url
    // The encoded form keeps the original percent-escapes when the query is carried over.
    val query = uri.encodedQuery
    return if (query.isNullOrBlank()) target else "$target?$query"
  }

  /** 按路径打开路由页, query 参数作为键值对透传. */
  private fun openARouterPath(route: String) {
    val uri = Uri.parse("app://local$route")
    val path = uri.path?.takeIf { it.isNotBlank() } ?: return
    val args = ArrayList<Any>()
    // Query parameters are flattened into alternating name and value arguments. For a repeated
    // name, getQueryParameter supplies only its first value.
    for (name in uri.queryParameterNames) {
      val value = uri.getQueryParameter(name) ?: continue
      args.add(name)
      args.add(value)
    }
    if (path == "/movie/classify" && !uri.queryParameterNames.contains("type")) {
      args.add("type")
      args.add("0")
    }
    Router.open(path, *args.toTypedArray())
  }

  /** 切换首页 Tab: 替换粘性的选 Tab 事件后打开首页. */
  private fun openHomeTab(context: Context, tab: Int) {
    val bus = EventBus.getDefault()
    // Any earlier sticky tab event is removed before the new one is posted, so the main screen
    // sees only the latest index.
    val previous = bus.getStickyEvent(HomeSelectTabEvent::class.java)
    if (previous != null) {
      bus.removeStickyEvent(previous)
    }
    bus.postSticky(HomeSelectTabEvent(tab))
    AdNavigator.openMain(context)
  }

  /** 打开模块页 */
  private fun openModule(
    context: Context,
    id: Int,
    title: String = "",
    personalizedType: Int = 1
  ) {
    val intent = Intent(context, HomeMoreActivity::class.java).apply {
      putExtra("id", id)
      putExtra("title", title)
      putExtra("pic_type", personalizedType)
      // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
      if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
  }
}
