/*
 * Builds a real RouterImpl for Robolectric tests, with only the collaborators a route needs made
 * real. Tracking goes to a dispatcher that drops every event. Every other dependency comes from
 * unset, a java.lang.reflect.Proxy that throws UnsupportedOperationException with the method's
 * name on any call except toString, which returns the interface's simple name. A test passes a
 * pay-wall or auth repository only when its route reads one; a route that touches any unset
 * service fails loudly. Because Proxy only implements interfaces, unset works only when T is an
 * interface.
 */
package nl.pellatix.edition.ui

import android.content.Context
import java.lang.reflect.Proxy
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.component.web.WebContentIntegration
import nl.pellatix.edition.component.web.data.WebContentIntegrationRepositoryImpl
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.RouterImpl
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository

/** The app's Router as its activities get it; the services that a route under test never asks are left unset. */
internal fun testRouter(
    context: Context,
    payWalls: PayWallRepository = unset(),
    auth: AuthRepository = unset(),
): Router {
    // Consent updates and events are swallowed, so the trackers built below run without sending
    // anything anywhere.
    val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) = Unit
    }
    // Arguments are positional, so their order must follow RouterImpl's constructor; the unset
    // ones throw as soon as the route calls them.
    return RouterImpl(
        unset(), unset(), GetUserIdUseCase(auth), unset(), payWalls,
        TrackingManager(
            PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(context),
            ScreenViewTracker(analytics), PdfTracker(analytics), FeedTracker(analytics),
        ),
        WebContentIntegration(ExternalContentResolveUseCase(unset(), WebContentIntegrationRepositoryImpl())),
        ConfigProvider(unset()), IsLoggedInUseCase(unset()),
    )
}

/** An interface that the route under test must not call. */
internal inline fun <reified T> unset(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.name == "toString") T::class.java.simpleName else throw UnsupportedOperationException(method.name)
    } as T
