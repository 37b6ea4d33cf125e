/*
 * Keeps app settings and server config in a key-value store reached through LogExtension. Objects
 * are written as Gson JSON under fixed string keys and parsed back on every read. The writers,
 * such as saveConfig and saveUploadLimit, must run before the matching getters, which return null,
 * false, an empty string or an empty list while a key is unset. saveConfig splits one ConfigEntity
 * across several keys, so getters like categoryHome and cornerMaker read slices of the last saved
 * config.
 */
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
import com.google.gson.reflect.TypeToken
import com.bumptech.glide.load.engine.DiskCacheStrategy

object AppCache {
    @JvmField
    val gson: Gson = GsonHolder.getGson()
    private const val KEY_APP_SKIN = "KEY_APP_SKIN"

    /**
     * A null upload is written as the JSON text "null". The short-video flag is stored as false
     * when is_tag is 1, and as true for any other value or for a null upload.
     */
    fun saveUploadLimit(upload: UpLoadLimit?) {
        LogExtension.put(gson.toJson(upload), "global_video_upload_config")
        val video = upload != null && upload.is_tag == 1
        LogExtension.put(!video, "has_short_video_tag")
    }

    @JvmStatic
    fun setSaveAccount(save: Boolean) {
        LogExtension.put(save, "isSaveAccount");
    }

    @JvmStatic
    val isSaveAccount: Boolean
        get() = LogExtension.get(false, "isSaveAccount") as Boolean

    @JvmStatic
    val isChangeServer: Boolean
        get() = LogExtension.get(false, "KEY_CHANGE_SERVER") as Boolean

    /**
     * Reads a comma-separated string, so "a,b" gives [a, b]; a trailing comma adds a final empty
     * entry because Kotlin split keeps it. The "MySms" preferences file is opened on first use and
     * kept on LogExtension for later calls.
     */
    @JvmStatic
    val myChannelIds: ArrayList<String>
        get() {
            val mcontext = PlayerApplication.appContext
            if (LogExtension.sharedPreferences == null) {
                LogExtension.sharedPreferences = mcontext.getSharedPreferences("MySms", Context.MODE_PRIVATE)
            }
            val string = LogExtension.sharedPreferences?.getString("myChannelIds", "")

            val ids: ArrayList<String> = if (!TextUtils.isEmpty(string)) {
                ArrayList(listOf(*string!!.split(",".toRegex()).toTypedArray()))
            } else {
                ArrayList()
            }
            return ids
        }

    /**
     * Returns null when nothing is stored; malformed JSON makes Gson throw here, unlike
     * getScrollAd.
     */
    val myShareEntity: MyShareEntity?
        get() {
            val share = LogExtension.get("", "MyShareEntity") as String
            return if (TextUtils.isEmpty(share)) null else gson.fromJson(share, MyShareEntity::class.java)
        }

    @JvmStatic
    fun getWinData(): List<WinNewEntity> {
        val win = LogExtension.get("", "winData") as String
        val winList: List<WinNewEntity>
        // The anonymous TypeToken keeps the List<WinNewEntity> element type, which a plain class
        // literal would lose to erasure.
        winList = if (TextUtils.isEmpty(win)) ArrayList() else gson.fromJson(win, object : TypeToken<List<WinNewEntity>>() {}.type) as List<WinNewEntity>
        return winList
    }

    @JvmStatic
    fun getScrollAd(): MarqueeData? {
        val result: MarqueeData?
        try {
            val ad = LogExtension.get("", "KEY_SCROLL_AD") as String
            result = if (TextUtils.isEmpty(ad)) null else gson.fromJson(ad, MarqueeData::class.java)
        } catch (e: Throwable) {
            return null
        }
        return result
    }

    fun getLongAd(): LongAdData? {
        val ad = LogExtension.get("", "KEY_LONG_AD") as String
        return if (TextUtils.isEmpty(ad)) null else gson.fromJson(ad, LongAdData::class.java)
    }

    @JvmStatic
    fun saveConfig(bean: ConfigEntity?) {
        // Gson writes a null bean as "null"; the config getter does not treat that as empty and
        // parses it back to null.
        val cf = gson.toJson(bean)
        LogExtension.put(cf, "ConfigEntity")
        // Each sub-field is stored again under its own key, which lets categoryHome and
        // cornerMaker read their part without parsing the full entity.
        if (bean != null) {
            LogExtension.put(gson.toJson(bean.checkVesrion), "CheckApk")
            LogExtension.put(gson.toJson(bean.msgHome), "SystemPlacard")
            LogExtension.put(gson.toJson(bean.app_skin), KEY_APP_SKIN)
            LogExtension.put(gson.toJson(bean.homeCategory), "categoryV2")
            // A null or empty video_url is stored as "".
            val videoHost = if (TextUtils.isEmpty(bean.video_url)) "" else bean.video_url
            LogExtension.put(videoHost, "videoHost")
            LogExtension.put(gson.toJson(bean.movie_Subscript), "cornerMaker")
            LogExtension.put(gson.toJson(bean.getHost), "hostEntityKeyV2")
            PlayerApplication.appContext.promoLink = bean.promo_link
            val startPage = bean.start_page
            if (startPage != null && startPage.isNotEmpty()) {
                val context = PlayerApplication.appContext
                val banner = startPage.first()
                val url = banner.pic
                if (context != null && url != null && !TextUtils.isEmpty(url)) {
                    // preload the first start page image
                    val model = ImageModel(url)
                    // Only the first start page image is fetched, with no view target, and kept in
                    // Glide's disk cache as a decoded resource.
                    com.bumptech.glide.Glide.with(context).load(model).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(SplashImageListener(url)).preload()
                }
            }
        }
    }

    @JvmStatic
    val config: ConfigEntity?
        get() {
            val cf = LogExtension.get("", "ConfigEntity") as String
            return if (TextUtils.isEmpty(cf)) null else gson.fromJson(cf, ConfigEntity::class.java)
        }

    val categoryHome: ConfigEntity.CategoryHome?
        get() {
            val cf = LogExtension.get("", "categoryV2") as String
            return if (TextUtils.isEmpty(cf)) null else gson.fromJson(cf, ConfigEntity.CategoryHome::class.java)
        }

    @JvmStatic
    fun getHostUrl(): String = LogExtension.get("", "hostUrlKey") as String

    @JvmStatic
    fun saveBannerAd(data: AdData?) {
        LogExtension.put(gson.toJson(data), "KEY_BANNER_AD")
    }

    @JvmStatic
    val bannerAd: AdData?
        get() {
            val ad = LogExtension.get("", "KEY_BANNER_AD") as String
            return if (TextUtils.isEmpty(ad)) null else gson.fromJson(ad, AdData::class.java)
        }

    @JvmStatic
    val isUseMobileNet: Boolean
        get() = LogExtension.get(false, "isUseMobileNet") as Boolean

    @JvmStatic
    val cornerMaker: ConfigEntity.VideoCornerMaker?
        get() {
            val cf = LogExtension.get("", "cornerMaker") as String
            return if (TextUtils.isEmpty(cf)) null else gson.fromJson(cf, ConfigEntity.VideoCornerMaker::class.java)
        }

    /** The same placements as bannerAd. */
    @JvmStatic
    fun getAdData(): AdData? = bannerAd

    /** The API host requests go to. */
    @JvmStatic
    fun apiHost(): String = ConnectionTracker.getHost()

    /**
     * Uses the same Gson instance as the stored JSON, so output matches what the getters parse.
     */
    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
