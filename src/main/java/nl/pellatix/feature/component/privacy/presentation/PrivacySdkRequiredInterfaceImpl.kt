package nl.pellatix.feature.component.privacy.presentation

import android.app.Activity
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.flow.first
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.navigation.Router

/**
 * Bridges the privacy gate SDK to the app's analytics, logging, navigation and login state, so the
 * SDK can report events and ask for a login.
 */
class PrivacySdkRequiredInterfaceImpl(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    private val router: Router,
) : PrivacyGateSdkRequiredInterface {

    override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        // The SDK event name is stored under the "event" key, and the body is merged into the same
        // event afterwards.
        val event = FirebaseTrackingEvent(
            EVENT_NAME_KEY to eventName
        )
        event.putStringMap(eventBody)
        analyticsDispatcher.track(event)
        // Logs only when a Tolbaaken logger is set; tracking happens either way.
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Analytics event tracked: ${event.dataMap()}", null, TolbaakenLogLevel.Debug)
        }
    }

    /**
     * Suspends until the login state changes after the login screen opens, then returns whatever
     * access token is available, which may be none if the user backed out.
     */
    override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult {
        router.navigateTo(
            activity,
            Router.Destination.Login(
                onboardingFlow = false,
                isLoggedIn = isLoggedInUseCase(),
                loginMedium = LoginMedium.OTHER,
            )
        )
        // Wait for the next login state change before fetching the token
        observeLoggedInStateChangeUseCase().first()
        // Reads the token only after the state change, so the result reflects the finished login
        // attempt.
        return PrivacyGateSdkLoginResult(getAccessTokenUseCase())
    }

    private companion object {
        const val EVENT_NAME_KEY = "event"
    }
}
