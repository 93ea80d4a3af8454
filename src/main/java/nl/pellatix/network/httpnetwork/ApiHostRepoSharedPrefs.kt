package nl.pellatix.network.httpnetwork

import android.annotation.SuppressLint
import android.content.SharedPreferences

import javax.inject.Inject

import kotlin.reflect.KProperty

/**
 * Every host lives in SharedPreferences under its own key, so values survive restarts and a write
 * is visible to the next read through any instance built on the same preferences.
 */
class ApiHostRepoSharedPrefs @Inject constructor(
    sharedPrefs: SharedPreferences
) : ApiHostRepo {
    override var editionPreflightHost by
    prefString(sharedPrefs, EDITION_PREFLIGHT_URL_KEY)

    override var bffBaseHost by prefString(sharedPrefs, BFF_BASE_HOST_KEY)

    override var liveFeedArticleHost by prefString(sharedPrefs, LIVE_FEED_ARTICLE_HOST_KEY)

    override var liveFeedBaseHost by prefString(sharedPrefs, LIVE_FEED_API_HOST_KEY)

    override var eomBaseHostName by prefString(sharedPrefs, EDITION_HOST_KEY)

    override var liveFeedNativeBaseHost by prefString(sharedPrefs, LIVE_FEED_NATIVE_API_HOST_KEY)

    override var editionContentHost by prefString(sharedPrefs, EDITION_CONTENT_API_HOST_KEY)

    override var editionMiscHost by prefString(sharedPrefs, EDITION_MISC_HOST_KEY)

    override var credentialsRedirectUrl by prefString(sharedPrefs, REDIRECT_URL)
    private var cnvContentHost by prefString(sharedPrefs, CNV_CONTENT_HOST_KEY)

    override var dossierFeedHost by prefString(sharedPrefs, DOSSIER_FEED_API_HOST_KEY)

    override var appBaseHost by prefString(sharedPrefs, APP_BASE_HOST_KEY)

    override var userInfoHostName by prefString(sharedPrefs, USER_INFO_KEY)

    override var validateAccessTokenHostName: String? by prefString(sharedPrefs, VALIDATE_ACCESS_TOKEN_KEY)

    override var myAccountBaseHost by prefString(sharedPrefs, MY_ACCOUNT_BASE_HOST_KEY)

    /**
     * No property passes a default, so an unset key reads back as null.
     */
    fun prefString(prefs: SharedPreferences, key: String, defaultValue: String? = null): SharedPreferencesString =
        SharedPreferencesString(prefs, key, defaultValue)

    companion object {
        // These strings are the stored key names; renaming one orphans the value already saved
        // under the old name.
        private const val EDITION_PREFLIGHT_URL_KEY = "EDITION_PREFLIGHT_URL_KEY"
        private const val BFF_BASE_HOST_KEY = "BFF_BASE_HOST_KEY"
        private const val LIVE_FEED_ARTICLE_HOST_KEY = "LIVE_FEED_ARTICLE_HOST_KEY"
        private const val LIVE_FEED_API_HOST_KEY = "LIVE_FEED_API_HOST_KEY"
        private const val EDITION_HOST_KEY = "EDITION_HOST_KEY"
        private const val LIVE_FEED_NATIVE_API_HOST_KEY = "LIVE_FEED_NATIVE_API_HOST_KEY"
        private const val EDITION_CONTENT_API_HOST_KEY = "EDITION_CONTENT_API_HOST_KEY"
        private const val EDITION_MISC_HOST_KEY = "EDITION_MISC_HOST_KEY"
        private const val REDIRECT_URL = "REDIRECT_URL"
        private const val CNV_CONTENT_HOST_KEY = "CNV_CONTENT_HOST_KEY"
        private const val DOSSIER_FEED_API_HOST_KEY = "DOSSIER_FEED_API_HOST_KEY"
        private const val APP_BASE_HOST_KEY = "APP_BASE_HOST_KEY"
        private const val USER_INFO_KEY = "USER_INFO_KEY"
        private const val VALIDATE_ACCESS_TOKEN_KEY = "VALIDATE_ACCESS_TOKEN_KEY"
        private const val MY_ACCOUNT_BASE_HOST_KEY = "MY_ACCOUNT_BASE_HOST_KEY"
    }

    class SharedPreferencesString(
        private val prefs: SharedPreferences,
        private val key: String,
        private val defaultValue: String?
    ) {
        /**
         * Reads preferences on every access rather than caching, so changes made elsewhere show up
         * at once.
         */
        operator fun getValue(thisRef: Any?, prop: KProperty<*>): String? {
            return prefs.getString(key, defaultValue)
        }

        /**
         * commit() writes synchronously, so the value is on disk before the setter returns;
         * apply() would return first.
         */
        @SuppressLint("ApplySharedPref")
        operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: String?) {
            println("Set pref value: $key to $value")
            // Storing null through putString removes the key, after which reads fall back to the
            // default.
            prefs.edit().putString(key, value).commit()
        }
    }
}
