package nl.pellatix.feature.component.privacy.domain

import android.app.Activity
import android.content.Context

import be.garnolin.privacy.privacygatesdk.Consent
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk

import com.q42.tolbaaken.Tolbaaken

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.foundation.coroutines.AppScope
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.feature.component.privacy.domain.model.CustomPermission
import nl.pellatix.feature.component.privacy.domain.model.CustomPurpose
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.feature.component.privacy.presentation.updateConsentProvider
import nl.pellatix.feature.component.privacy.presentation.updateGTMConsent

internal class ConsentManagerImpl @Inject constructor(
    @AppScope
    private val coroutineScope: CoroutineScope,
    @ApplicationContext
    private val context: Context,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    // Using Provider allows us to delay the instantiation until we explicitly call get(),
    // so a fresh instance can be obtained after resetting the SDK.
    private val privacyGateSdkProvider: Provider<PrivacyGateSdk>
) : ConsentManager {
    private var privacyGateSdk: PrivacyGateSdk = privacyGateSdkProvider.get()
    /**
     * replay = 1 keeps the latest consent in replayCache, which getConsent reads; with
     * extraBufferCapacity 0, emit suspends while the collector is busy and tryEmit never fails,
     * since there is no slow subscriber limit with replay only.
     */
    private val consentSharedFlow = MutableSharedFlow<Consent>(replay = 1, extraBufferCapacity = 0)

    init {
        // Seeding the cache here guarantees replayCache is never empty, so first() in getConsent
        // cannot throw.
        consentSharedFlow.tryEmit(privacyGateSdk.consent)
        coroutineScope.launch {
            // drop(1) skips the initial consent emitted in init, so analytics and the consent
            // providers are only updated when a later consent is emitted, not at startup.
            consentSharedFlow.drop(1).collect {
                Tolbaaken.debug {
                    "Consent Updated ID: ${it.consentId}"
                }
                analyticsDispatcher.updateConsent(
                    isMarketingConsentGiven = it.isCustomPurposeAllowed(CustomPurpose.Marketing.value),
                    isCimConsentGiven = it.hasCustomPermission(CustomPermission.CimTracking.value),
                )
                // Runs after the analytics update for every new consent, reading values back
                // through getConsent.
                this@ConsentManagerImpl.updateConsentProvider()
                this@ConsentManagerImpl.updateGTMConsent()
            }
        }
    }

    override val consent: Consent get() {
        // Returns the most recently emitted consent, which may differ from privacyGateSdk.consent
        // until the SDK call result is emitted.
        return consentSharedFlow.replayCache.first()
    }

    override suspend fun refreshConsent(activity: Activity) {
        // Captures the instance once so a concurrent resetForTesting cannot swap the SDK between
        // the call and its use.
        val sdk = privacyGateSdk
        val consent = sdk.refreshConsent(activity, getAccessTokenUseCase.invoke())
        consentSharedFlow.emit(consent)
    }

    override suspend fun resurfaceConsent(activity: Activity) {
        val sdk = privacyGateSdk
        val consent = sdk.resurface(activity, getAccessTokenUseCase.invoke())
        consentSharedFlow.emit(consent)
    }

    override fun resetForTesting() {
        PrivacyGateSdk.resetSdkForTesting(context = context)
        // reset the cached sdk instance
        privacyGateSdk = privacyGateSdkProvider.get()

        // Replaces the cached consent with the fresh instance's value; because it is not the first
        // emission, the collector in init also sees it.
        consentSharedFlow.tryEmit(privacyGateSdk.consent)
    }

    override fun isCustomPurposeAllowed(purpose: CustomPurpose): Boolean {
        return consent.isCustomPurposeAllowed(purpose.value)
    }

    override val dpgConsentString: String get() {
        return consent.dpgConsentString
    }

    override val tcString: String get() {
        return consent.tcString
    }

    override fun getTrackingConsents(): Map<String, Boolean> {
        return consent.trackingConsents
    }

    override val consentId: String get() {
        return consent.consentId
    }

    override val libraryVersion: String get() {
        // this is the library version linked
        return "2.4.0"
    }
}
