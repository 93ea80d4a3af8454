package net.pellatix.pipoidcsdk.service

import android.content.Context

/**
 * Keeps SSO from being offered again for a while after it was turned down; a successful login
 * lifts the backoff.
 */
internal class SsoBackoffManager(context: Context) {
    private val preferences = context.getSharedPreferences("pip_oidc_sso_backoff", Context.MODE_PRIVATE)

    fun isSsoAllowed(): Boolean = System.currentTimeMillis() >= preferences.getLong(KEY_BACKOFF_UNTIL, 0L)

    fun setSsoBackoff() {
        preferences.edit().putLong(KEY_BACKOFF_UNTIL, System.currentTimeMillis() + BACKOFF_MILLIS).apply()
    }

    fun resetSsoBackoff() {
        preferences.edit().remove(KEY_BACKOFF_UNTIL).apply()
    }

    private companion object {
        const val KEY_BACKOFF_UNTIL = "backoffUntil"
        const val BACKOFF_MILLIS = 24 * 60 * 60 * 1000L
    }
}
