/*
 * Checks that events from the game overlay's tracker reach the app's AnalyticsDispatcher through
 * AmaliaTrackingObserver, and stop reaching it once the observer is destroyed. The test starts the
 * Amalia Koin context and loads the tracking and game overlay modules. It then resolves a
 * GameOverlayTracker for one session's config and records each dispatched event in a list.
 */
package nl.pellatix.edition.integration

import androidx.test.core.app.ApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.di.gameOverlayModules
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayTracker
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.logger.EmptyLogger
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmaliaTrackingObserverTest {

    private val tracked = mutableListOf<TrackingEvent>()

    // The app's analytics sink; the real one forwards to Firebase and others.
    private val analyticsDispatcher = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) {
            tracked += data
        }
    }

    @Test
    fun gameOverlayEventReachesTheAppAnalyticsUntilTheObserverIsRemoved() {
        // The Koin context must be started and its modules loaded before any tracker is resolved
        // from it.
        AmaliaKoinContext.instance.run {
            start(ApplicationProvider.getApplicationContext(), EmptyLogger())
            load(AmaliaTrackingModule.provideKoinModules() + gameOverlayModules)
        }
        val config = GameOverlayConfig(sessionId = "s1", gameId = "sudoku", gigyaUserId = null, deeplinkParams = emptyMap(), isLandscape = false)
        // The config goes in as a Koin parameter; its game id and session id come back in the
        // event's data below.
        val tracker = AmaliaKoinContext.instance.requireKoin("test").get<GameOverlayTracker> { parametersOf(config) }
        // init() is called before any event is sent, so the observer is listening when the tracker
        // fires.
        val observer = AmaliaTrackingObserver(analyticsDispatcher).apply { init() }

        tracker.trackOnPlayerEvent(AmaliaGamePlayerTrackingEvent.GameStarted)

        // single() needs exactly one dispatched event, and the cast fails if it is not a
        // FirebaseTrackingEvent.
        val event = tracked.single() as FirebaseTrackingEvent
        assertEquals(
            mapOf(
                "event" to "game_started",
                "game_id" to "sudoku",
                "game_sdk_version" to "2025.1.0",
                "game_session_id" to "s1",
                "game_playback_mode" to "native-overlay",
            ),
            event.dataMap(),
        )

        // destroy returns true here; the close event tracked after it must not be dispatched, so
        // the list keeps its one event.
        assertTrue(observer.destroy())
        tracker.trackOnClose()
        assertEquals(1, tracked.size)
    }
}
