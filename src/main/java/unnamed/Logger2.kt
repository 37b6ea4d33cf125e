package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.ralrenia.cache.PlayerApplication

/**
 * Key-value store on the "MySms" preferences. Values are written as (value, key); the stored type
 * follows the value, and a read returns the type of its default. Also logs under the "Logger2" tag.
 */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmField
    var smsPrefs: SharedPreferences? = null

    @JvmField
    val store: Logger2 = this

    @JvmField
    val instance: Logger2 = this

    @JvmField
    val logger: Logger2 = this

    var sharedPreferences: SharedPreferences?
        get() = smsPrefs
        set(value) {
            smsPrefs = value
        }

    private fun prefs(): SharedPreferences {
        return smsPrefs ?: PlayerApplication.appContext.getSharedPreferences("MySms", Context.MODE_PRIVATE)
            .also { smsPrefs = it }
    }

    @JvmStatic
    fun put(value: Any?, key: String) {
        val editor = prefs().edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun write(value: Any?, key: String) = put(value, key)

    @JvmStatic
    fun save(value: Any?, key: String) = put(value, key)

    @JvmStatic
    fun log(value: Any?, key: String) = put(value, key)

    /** Reads [key] as the type of [default]; a missing key gives [default]. */
    @JvmStatic
    fun get(default: Any?, key: String): Any? {
        val sp = prefs()
        if (!sp.contains(key)) {
            return default
        }
        return when (default) {
            is String -> sp.getString(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Float -> sp.getFloat(key, default)
            else -> sp.all[key]
        }
    }

    /** The string under [key], "" when there is none. */
    @JvmStatic
    fun get(key: String): Any? = get("", key)

    @JvmStatic
    fun getString(key: String): String = get("", key) as String

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }
}
