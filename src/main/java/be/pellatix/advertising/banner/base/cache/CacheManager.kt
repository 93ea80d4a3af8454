package be.pellatix.advertising.banner.base.cache

import android.content.Context

class CacheManager(private val context: Context) {
    private val prefs by lazy { context.getSharedPreferences("cache", Context.MODE_PRIVATE) }

    fun save(key: String, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }

    fun get(key: String): Float? {
        // A stored 0f and an absent key are told apart with contains, so null means never saved.
        return if (prefs.contains(key)) prefs.getFloat(key, 0f) else null
    }

    companion object
}
