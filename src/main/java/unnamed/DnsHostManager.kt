package unnamed

import com.ralrenia.cache.dc.MarqueeData

/**
 * The host pairs that let requests and media urls go to an address other than the one they name,
 * kept in the app's key-value store: the API line ("dns_host_api" -> "dns_host"), the video host
 * ("movie_original_host" -> "movie_dns_host") and the AI host ("ai_original_host" ->
 * "ai_dns_host"); and the AI token of the signed-in account, which a change of account clears.
 */
object DnsHostManager {
    private const val API_HOST = "dns_host_api"
    private const val API_IP = "dns_host"
    private const val MOVIE_HOST = "movie_original_host"
    private const val MOVIE_DNS_HOST = "movie_dns_host"
    private const val AI_HOST = "ai_original_host"
    private const val AI_DNS_HOST = "ai_dns_host"

    @JvmField
    var marqueeData: MarqueeData? = null

    @Volatile
    private var token: String = ""

    /** Values stored as a cleared flag (false) read as empty. */
    private fun read(key: String): String =
        runCatching { PrefsStore.getInstance().getString(key, "") ?: "" }.getOrDefault("")

    @JvmStatic
    fun put(key: String, value: String?, encrypt: Boolean): DnsHostManager {
        PrefsStore.getInstance().put(key, value ?: "", encrypt)
        return this
    }

    @JvmStatic
    fun clearCache() {
        put(API_HOST, "", false).put(API_IP, "", false)
    }

    @JvmStatic
    fun setCdnHost(host: String?) {
        put(API_HOST, host, false)
    }

    @JvmStatic
    fun setCdnIp(ip: String?) {
        put(API_IP, ip, false)
    }

    @JvmStatic
    fun useDefaultHosts() {
        clearCache()
    }

    @JvmStatic
    fun apiHostFrom(): String = read(API_HOST)

    @JvmStatic
    fun apiHostTo(): String = read(API_IP)

    @JvmStatic
    fun sourceHost(): String = read(MOVIE_HOST)

    @JvmStatic
    fun targetHost(): String = read(MOVIE_DNS_HOST)

    @JvmStatic
    fun videoHostOverride(): String = read(MOVIE_DNS_HOST)

    @JvmStatic
    fun getDomain(): String = read(AI_HOST)

    @JvmStatic
    fun getIp(): String = read(AI_DNS_HOST)

    @JvmStatic
    fun getPrimaryHost(): String = read(AI_HOST)

    @JvmStatic
    fun getSecondaryHost(): String = read(AI_DNS_HOST)

    @JvmStatic
    fun getBackupHost(): String = read(AI_DNS_HOST)

    @JvmStatic
    fun getToken(): String = token

    @JvmStatic
    fun saveToken(value: String?) {
        token = value ?: ""
    }

    @JvmStatic
    fun setHost(value: String?) {
        saveToken(value)
    }

    @JvmStatic
    fun save(value: String?) {
        saveToken(value)
    }

    /** Forgets the token and every host pair, so the next start resolves all of them again. */
    @JvmStatic
    fun reset() {
        saveToken("")
        clearCache()
        put(MOVIE_HOST, "", false).put(MOVIE_DNS_HOST, "", false)
        put(AI_HOST, "", false).put(AI_DNS_HOST, "", false)
    }
}
