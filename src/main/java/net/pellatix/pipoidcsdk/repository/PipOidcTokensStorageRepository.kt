/*
 * Stores and reads the access, refresh and userinfo tokens in a private SharedPreferences file
 * whose name includes the client id. Each client id therefore gets its own file. load, persist and
 * clear all act only on that file.
 */
package net.pellatix.pipoidcsdk.repository

import android.content.Context

/**
 * Keeps the tokens of one client id in the app's private preferences.
 */
class PipOidcTokensStorageRepository(context: Context, clientId: String) {
    private val preferences = context.getSharedPreferences("pip_oidc_tokens_$clientId", Context.MODE_PRIVATE)

    data class Tokens(val accessToken: String, val refreshToken: String, val userinfoToken: String)

    /**
     * Null unless all three tokens are stored.
     */
    fun load(): Tokens? {
        // Each missing key ends the load with null, so a partly stored set is never returned as
        // Tokens.
        val accessToken = preferences.getString(KEY_ACCESS_TOKEN, null) ?: return null
        val refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null) ?: return null
        val userinfoToken = preferences.getString(KEY_USERINFO_TOKEN, null) ?: return null
        return Tokens(accessToken, refreshToken, userinfoToken)
    }

    fun persist(accessToken: String, refreshToken: String, userinfoToken: String) {
        // All three keys go into one edit, committed synchronously, so a load right after persist
        // returns sees the new set.
        preferences.edit()
            .putString(KEY_ACCESS_TOKEN, accessToken)
            .putString(KEY_REFRESH_TOKEN, refreshToken)
            .putString(KEY_USERINFO_TOKEN, userinfoToken)
            .commit()
    }

    fun clear() {
        // Removes every key in this client's file and commits synchronously, so the next load
        // returns null.
        preferences.edit().clear().commit()
    }

    private companion object {
        const val KEY_ACCESS_TOKEN = "accessToken"
        const val KEY_REFRESH_TOKEN = "refreshToken"
        const val KEY_USERINFO_TOKEN = "userinfoToken"
    }
}
