package nl.pellatix.config.core.domain

import android.content.Intent
import android.content.pm.PackageManager
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.annotation.ApplicationId
import nl.pellatix.config.core.model.Environment
import nl.pellatix.config.core.model.PgUrlGroup
import nl.pellatix.config.core.model.WhiteLabelUrls
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.network.AdvertisementIdProvider
import nl.pellatix.network.httpnetwork.ApiHostRepo

class DebugInteractor @Inject constructor(
    private val packageManager: PackageManager,
    private val apiHostRepo: ApiHostRepo,
    private val firebaseToken: PushTokenRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    private val advertisementIdProvider: AdvertisementIdProvider,
    private val dpgBrand: DpgBrand,
    @ApplicationId private val applicationId: String,
) {
    /**
     * Returns label/value pairs in a fixed order: user ID, advertisement ID, push token, access
     * token.
     */
    fun getKeys(): List<Pair<String, String>> {
        val userId = getUserIdUseCase()
        // runBlocking blocks the calling thread until the access token use case returns, so this
        // call must not run on the main thread if that can take long.
        val userAccessToken = runBlocking {
            getAccessTokenUseCase()
        }
        // An empty user ID is mapped to null first, so an empty string shows the same placeholder
        // as no user.
        val userIdTitle = "User ID (Gigya ID)" to (userId.ifEmpty { null } ?: "User is not login")
        val advertisementIdTitle = "Advertisement ID" to advertisementIdProvider.id.toString()
        // A missing push token is shown as an empty value rather than a placeholder.
        val firebaseTokenTitle = "Firebase token (push)" to (firebaseToken.getPushToken() ?: "")
        val dpgUserAccessTokenTitle = "DPG account user access token" to (userAccessToken ?: "User is not login")
        return listOf(
            userIdTitle,
            advertisementIdTitle,
            firebaseTokenTitle,
            dpgUserAccessTokenTitle
        )
    }

    fun getNewEnvIntent(environment: Environment): Intent {
        return createIntentForNewEnvironment(
            pgUrlGroup = getEnvironmentUrls(environment)
        )
    }
    private fun brandWhiteLabel(): WhiteLabelUrls = WhiteLabelUrls.find(dpgBrand)

    /**
     * Anything not reported as acceptance is treated as production.
     */
    fun getAppEnvironment(): Environment = if (apiHostRepo.isAcceptance()) Environment.Acceptance else Environment.Production

    /**
     * The URL set comes from the white label matching the injected brand, so only the environment
     * picks between its two endpoint groups.
     */
    fun getEnvironmentUrls(environment: Environment): PgUrlGroup = brandWhiteLabel().let {
        when (environment) {
            Environment.Acceptance -> it.accEndpoints
            Environment.Production -> it.prodEndpoints
        }
    }

    // Relaunches the app with the hosts of the chosen environment passed as extras
    private fun createIntentForNewEnvironment(pgUrlGroup: PgUrlGroup): Intent =
        packageManager.getLaunchIntentForPackage(applicationId)?.apply {
            // The extra keys must match the names read at startup, or the relaunched app silently
            // keeps its old hosts.
            putExtra("content_api_host", pgUrlGroup.editionContentUrl)
            putExtra("api_host", pgUrlGroup.editionMiscUrl)
            putExtra("live_feed_base_host", pgUrlGroup.liveFeedBaseUrl)
            putExtra("eom_base_host", pgUrlGroup.editionMobileUrl)
            putExtra("live_feed_native_base_host", pgUrlGroup.liveFeedNativeBaseUrl)
            putExtra("live_feed_article_host", pgUrlGroup.liveFeedArticleUrl)
            putExtra("edition_preflight_host", pgUrlGroup.preflightDownloadUrl)
            putExtra("redirect_url", pgUrlGroup.credentialsRedirectUrl)
            putExtra("user_info", pgUrlGroup.userInfoUrl)
            putExtra("validate_access_token", pgUrlGroup.validateAccessTokenUrl)
            putExtra(
                "app_base_host",
                pgUrlGroup.appBaseUrl,
            )
            putExtra(
                "bff_base_host",
                pgUrlGroup.bffBaseUrl,
            )
            putExtra(
                "my_account_base_host",
                pgUrlGroup.myAccountBaseUrl,
            )
            // NEW_TASK is needed because this intent may be started from a non-activity context;
            // CLEAR_TOP and RESET_TASK_IF_NEEDED drop the running screens so the app restarts with
            // the new hosts.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        } ?: error("No intent could be resolved. Is the app installed, and is it under the same work profile?")
}
