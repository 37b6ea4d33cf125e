package unnamed

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.bean.AdData
import com.ralrenia.cache.bean.ConfigEntity
import com.ralrenia.cache.bean.ImageModel
import com.ralrenia.cache.bean.MyShareEntity
import com.ralrenia.cache.bean.config.WinNewEntity
import com.ralrenia.cache.dc.LongAdData
import com.ralrenia.cache.dc.MarqueeData
import com.ralrenia.cache.dc.UpLoadLimit
import com.ralrenia.cache.utils.GsonHolder

object AppCache {
    private val gson: Gson = GsonHolder.getGson()
    private const val KEY_APP_SKIN = "KEY_APP_SKIN"

    /**
     * The config is kept as JSON. The flag is true when upload is null or is_tag is anything but
     * 1, so a missing config leaves has_short_video_tag on.
     */
    fun saveUploadLimit(upload: UpLoadLimit?) {
        LogExtension.put(gson.i(upload), "global_video_upload_config")
        val video = upload != null && upload.is_tag == 1
        LogExtension.put(!video, "has_short_video_tag")
    }

    fun setSaveAccount(save: Boolean) {
        LogExtension.put(save, "isSaveAccount");
    }

    val isSaveAccount: Boolean
        get() = LogExtension.get(false, "isSaveAccount") as Boolean

    val isChangeServer: Boolean
        get() = LogExtension.get(false, "KEY_CHANGE_SERVER") as Boolean

    val myChannelIds: ArrayList<String>
        get() {
            val mcontext = PlayerApplication.appContext
            // The shared preferences are opened lazily on first read, so this getter also works
            // when nothing has set them up beforehand.
            if (LogExtension.sharedPreferences == null) {
                LogExtension.sharedPreferences = mcontext.getSharedPreferences("MySms", Context.MODE_PRIVATE)
            }
            val string = LogExtension.sharedPreferences?.getString("myChannelIds", "")

            // An empty or missing value gives an empty list. "a,b" gives ["a", "b"], and a
            // trailing comma adds an empty id.
            val ids: ArrayList<String> = if (!TextUtils.isEmpty(string)) {
                ArrayList(listOf(*string!!.split(",".toRegex()).toTypedArray()))
            } else {
                ArrayList()
            }
            return ids
        }

    val myShareEntity: MyShareEntity?
        get() {
            val share = LogExtension.get("", "MyShareEntity") as String
            return if (TextUtils.isEmpty(share)) null else gson.c(MyShareEntity::class.java, share)
        }

    fun getWinData(): List<WinNewEntity> {
        val win = LogExtension.get("", "winData") as String
        val winList: List<WinNewEntity>
        // An empty stored string gives an empty list rather than null, so callers can iterate
        // without a null check.
        winList = if (TextUtils.isEmpty(win)) ArrayList() else gson.e(win, object : yq2<List<WinNewEntity>>() {}.type) as List<WinNewEntity>
        return winList
    }

    fun getScrollAd(): MarqueeData? {
        val result: MarqueeData?
        try {
            val ad = LogExtension.get("", "KEY_SCROLL_AD") as String
            result = if (TextUtils.isEmpty(ad)) null else gson.c(MarqueeData::class.java, ad)
        } catch (e: Throwable) {
            return null
        }
        return result
    }

    fun getLongAd(): LongAdData? {
        val ad = LogExtension.get("", "KEY_LONG_AD") as String
        return if (TextUtils.isEmpty(ad)) null else gson.c(LongAdData::class.java, ad)
    }

    fun saveConfig(bean: ConfigEntity?) {
        val cf = gson.i(bean)
        LogExtension.put(cf, "ConfigEntity")
        // The full config is always written, even when null. The split-out keys are updated only
        // for a non-null bean, so on null they keep their earlier values.
        if (bean != null) {
            LogExtension.put(gson.i(bean.checkVesrion), "CheckApk")
            LogExtension.put(gson.i(bean.msgHome), "SystemPlacard")
            LogExtension.put(gson.i(bean.app_skin), KEY_APP_SKIN)
            LogExtension.put(gson.i(bean.homeCategory), "categoryV2")
            // An empty video_url is stored as "", so readers of videoHost get an empty string
            // instead of null.
            val videoHost = if (TextUtils.isEmpty(bean.video_url)) "" else bean.video_url
            LogExtension.put(videoHost, "videoHost")
            LogExtension.put(gson.i(bean.movie_Subscript), "cornerMaker")
            LogExtension.put(gson.i(bean.getHost), "hostEntityKeyV2")
            PlayerApplication.appContext.promoLink = bean.promo_link
            val startPage = bean.start_page
            // Only the first start page image is preloaded, and only when it has a non-empty pic
            // URL.
            if (startPage != null && startPage.isNotEmpty()) {
                val context = PlayerApplication.appContext
                val banner = startPage.first()
                val url = banner.pic
                if (context != null && url != null && !TextUtils.isEmpty(url)) {
                    // preload the first start page image
                    val model = ImageModel(url)
                    com.bumptech.glide.a.c(context).c(context).o(model).g(wb0.d).J(SplashImageListener(url)).b0()
                }
            }
        }
    }

    val config: ConfigEntity?
        get() {
            val cf = LogExtension.get("", "ConfigEntity") as String
            return if (TextUtils.isEmpty(cf)) null else gson.c(ConfigEntity::class.java, cf)
        }

    val categoryHome: ConfigEntity.CategoryHome?
        get() {
            val cf = LogExtension.get("", "categoryV2") as String
            return if (TextUtils.isEmpty(cf)) null else gson.c(ConfigEntity.CategoryHome::class.java, cf)
        }

    /**
     * Nothing in this object writes hostUrlKey, so this returns "" until that key is set.
     */
    fun getHostUrl(): String = LogExtension.get("", "hostUrlKey") as String

    fun saveBannerAd(data: AdData?) {
        LogExtension.put(gson.i(data), "KEY_BANNER_AD")
    }

    val bannerAd: AdData?
        get() {
            val ad = LogExtension.get("", "KEY_BANNER_AD") as String
            return if (TextUtils.isEmpty(ad)) null else gson.c(AdData::class.java, ad)
        }

    val isUseMobileNet: Boolean
        get() = LogExtension.get(false, "isUseMobileNet") as Boolean

    val cornerMaker: ConfigEntity.VideoCornerMaker?
        get() {
            val cf = LogExtension.get("", "cornerMaker") as String
            return if (TextUtils.isEmpty(cf)) null else gson.c(ConfigEntity.VideoCornerMaker::class.java, cf)
        }
}
