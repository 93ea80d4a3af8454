package nl.pellatix.edition.cloud.messaging.data.datasource

import android.content.SharedPreferences

class PushTokenLocalDataSource(
    private val prefs: SharedPreferences
) {
    val pushToken: String? get() = prefs.getString(PREF_PUSH_TOKEN, null)

    val previousPushToken: String? get() = prefs.getString(PREF_OLD_PUSH_TOKEN, null)

    fun storeNewToken(newToken: String) {
        // The oldest unsynced token is kept: if an old token is already pending, it stays as the
        // old value rather than being replaced by the current one.
        val previousToken = previousPushToken ?: pushToken
        // Storing the same token again changes nothing.
        if (previousToken == newToken) return
        prefs.edit()
            .putString(PREF_PUSH_TOKEN, newToken)
            .putString(PREF_OLD_PUSH_TOKEN, previousToken)
            .apply()
    }

    fun clearPreviousToken() {
        prefs.edit()
            .remove(PREF_OLD_PUSH_TOKEN)
            .apply()
    }

    companion object {
        private const val PREF_PUSH_TOKEN = "PREF_PUSH_TOKEN"
        private const val PREF_OLD_PUSH_TOKEN = "pref_ga_old_push_token"
    }
}
