package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

class PrivacyGateSdk(
    integratorId: String,
    authId: String?,
    context: Context,
    language: String? = null,
    private val sdkRequiredInterface: PrivacyGateSdkRequiredInterface
) {
    private val consentProvider: Consent
    private val consentService: ConsentService

    /**
     * Construction order follows dependencies: the metrics service is built first because the
     * repository, config client, consent client and cache all report through it.
     */
    init {
        val metricsClient = MetricsClient(integratorId)
        val metricsService = MetricsService(metricsClient)
        val consentRepository = ConsentRepository(context, metricsService)
        val configClient = ConfigClient(metricsService = metricsService)
        val configService = ConfigService(configClient, context)
        val consentClient = ConsentClient(configService, metricsService)
        // The resolver gets the legacy id, so a consent id handed over from an older integration
        // can be used alongside the stored one.
        val consentIdResolver = ConsentIdResolver(consentRepository, authId)
        val consentCache =
            ConsentCache(
                integratorId,
                consentRepository,
                consentClient,
                configService,
                metricsService
            )

        // The provider shares the resolver with the service, so the object returned by getConsent
        // reflects whatever the service later collects.
        consentProvider = ConsentProviderImpl(context, consentIdResolver)
        consentService =
            ConsentService(
                integratorId,
                language,
                consentCache,
                consentIdResolver,
                configService,
                metricsService,
                sdkRequiredInterface
            )

        log("integratorId: $integratorId")
        // Logging here resolves the consent id once during construction.
        log("consentId: ${consentIdResolver.consentId}")
    }

    val consent: Consent get() = consentProvider

    /**
     * The same provider instance is returned after collection, never a fresh snapshot.
     */
    suspend fun refreshConsent(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions? = null): Consent {
        consentService.collectConsent(activity = activity, accessToken = accessToken, openModalOptions = openModalOptions)

        return consentProvider
    }

    suspend fun resurface(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions? = null): Consent {
        consentService.resurface(activity = activity, accessToken = accessToken, openModalOptions = openModalOptions)

        return consentProvider
    }

    companion object {
        /**
         * Deletes all stored consent state for this context.
         */
        fun resetSdkForTesting(context: Context) {
            ConsentRepository.deleteAll(context)
        }
    }
}
