/*
 * Reads launch settings carried as string extras on an Intent and applies them to an ApiHostRepo.
 * shouldChangeHost compares twelve extras with the matching repo properties. updateNewHosts copies
 * fourteen extras into the repo, including user info and access-token validation hosts that are
 * not compared. The Intent is the only state kept, and it is read but never modified. A push token
 * extra is handed separately to a callback that the caller supplies.
 */
package nl.pellatix.edition.ui.launcher

import android.content.Intent
import kotlin.reflect.KProperty1
import nl.pellatix.network.httpnetwork.ApiHostRepo

class LauncherParams(private val paramsIntent: Intent) : UrlParams {

    /**
     * Returns true only when the push token extra is present, after passing it to block; otherwise
     * block is never called. The !! throws if the extra exists but getStringExtra yields null, for
     * example when it was stored as a non-String value.
     */
    fun handlePushTokenChange(block: (token: String) -> Unit): Boolean {
        if (paramsIntent.hasExtra(EXTRA_PUSH_TOKEN)) {
            val token = paramsIntent.getStringExtra(EXTRA_PUSH_TOKEN)!!
            block(token)
            return true
        }
        return false
    }

    /**
     * Checking hasExtra first means an absent key never counts as a change. A present key counts
     * when its value differs from the property read through get: api_host "b" against
     * editionMiscHost "a" gives true.
     */
    private fun shouldChange(apiHostRepo: ApiHostRepo, key: String, get: KProperty1<ApiHostRepo, String?>): Boolean =
        paramsIntent.hasExtra(key) && paramsIntent.getStringExtra(key) != get(apiHostRepo)

    /**
     * Stops at the first key that differs, so properties after it are not read.
     */
    override fun shouldChangeHost(apiHostRepo: ApiHostRepo): Boolean {
        return shouldChange(apiHostRepo, API_HOST, ApiHostRepo::editionMiscHost)
                || shouldChange(apiHostRepo, CONTENT_API_HOST, ApiHostRepo::editionContentHost)
                || shouldChange(apiHostRepo, LIVE_FEED_BASE_HOST, ApiHostRepo::liveFeedBaseHost)
                || shouldChange(apiHostRepo, EOM_BASE_HOST, ApiHostRepo::eomBaseHostName)
                || shouldChange(apiHostRepo, LIVE_FEED_NATIVE_BASE_HOST, ApiHostRepo::liveFeedNativeBaseHost)
                || shouldChange(apiHostRepo, LIVE_FEED_ARTICLE_HOST, ApiHostRepo::liveFeedArticleHost)
                || shouldChange(apiHostRepo, EDITION_PREFLIGHT_HOST, ApiHostRepo::editionPreflightHost)
                || shouldChange(apiHostRepo, REDIRECT_URL, ApiHostRepo::credentialsRedirectUrl)
                || shouldChange(apiHostRepo, DOSSIER_URL, ApiHostRepo::dossierFeedHost)
                || shouldChange(apiHostRepo, APP_BASE_HOST, ApiHostRepo::appBaseHost)
                || shouldChange(apiHostRepo, BFF_BASE_HOST, ApiHostRepo::bffBaseHost)
                || shouldChange(apiHostRepo, MY_ACCOUNT_BASE_HOST, ApiHostRepo::myAccountBaseHost)
    }

    /**
     * Writes every field unconditionally. getStringExtra returns null for a missing key, so any
     * extra absent from the Intent sets the matching repo value to null.
     */
    override fun updateNewHosts(apiHostRepo: ApiHostRepo) {
        apiHostRepo.editionMiscHost = paramsIntent.getStringExtra(API_HOST)
        apiHostRepo.editionContentHost = paramsIntent.getStringExtra(CONTENT_API_HOST)
        apiHostRepo.liveFeedBaseHost = paramsIntent.getStringExtra(LIVE_FEED_BASE_HOST)
        apiHostRepo.liveFeedNativeBaseHost = paramsIntent.getStringExtra(LIVE_FEED_NATIVE_BASE_HOST)
        apiHostRepo.liveFeedArticleHost = paramsIntent.getStringExtra(LIVE_FEED_ARTICLE_HOST)
        apiHostRepo.editionPreflightHost = paramsIntent.getStringExtra(EDITION_PREFLIGHT_HOST)
        apiHostRepo.credentialsRedirectUrl = paramsIntent.getStringExtra(REDIRECT_URL)
        apiHostRepo.dossierFeedHost = paramsIntent.getStringExtra(DOSSIER_URL)
        apiHostRepo.eomBaseHostName = paramsIntent.getStringExtra(EOM_BASE_HOST)
        apiHostRepo.appBaseHost = paramsIntent.getStringExtra(APP_BASE_HOST)
        apiHostRepo.userInfoHostName = paramsIntent.getStringExtra(USER_INFO)
        apiHostRepo.validateAccessTokenHostName = paramsIntent.getStringExtra(VALIDATE_ACCESS_TOKEN)
        apiHostRepo.bffBaseHost = paramsIntent.getStringExtra(BFF_BASE_HOST)
        apiHostRepo.myAccountBaseHost = paramsIntent.getStringExtra(MY_ACCOUNT_BASE_HOST)
    }

    /**
     * Extra keys; a sender must use these exact strings for the values to be found.
     */
    companion object {
        private const val EXTRA_PUSH_TOKEN = "extra_push_token"
        private const val API_HOST = "api_host"
        private const val CONTENT_API_HOST = "content_api_host"
        private const val LIVE_FEED_BASE_HOST = "live_feed_base_host"
        private const val EOM_BASE_HOST = "eom_base_host"
        private const val LIVE_FEED_NATIVE_BASE_HOST = "live_feed_native_base_host"
        private const val LIVE_FEED_ARTICLE_HOST = "live_feed_article_host"
        private const val EDITION_PREFLIGHT_HOST = "edition_preflight_host"
        private const val REDIRECT_URL = "redirect_url"
        private const val DOSSIER_URL = "dossier_url"
        private const val APP_BASE_HOST = "app_base_host"
        private const val USER_INFO = "user_info"
        private const val VALIDATE_ACCESS_TOKEN = "validate_access_token"
        private const val BFF_BASE_HOST = "bff_base_host"
        private const val MY_ACCOUNT_BASE_HOST = "my_account_base_host"
    }
}
