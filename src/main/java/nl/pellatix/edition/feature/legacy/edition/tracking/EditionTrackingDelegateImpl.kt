package nl.pellatix.edition.feature.legacy.edition.tracking

import java.util.UUID
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.annotation.IsTablet
import nl.pellatix.common.shortName
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.Edition
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

/**
 * Default implementation for [EditionTrackingDelegate].
 */
class EditionTrackingDelegateImpl @Inject constructor(
    private val trackingDelegate: TrackingDelegate,
    @IsTablet private val isTablet: Boolean,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val authRepository: AuthRepository,
    private val dpgBrand: DpgBrand
) : EditionTrackingDelegate {

    /**
     * Sets the tracking scope when loaded with the provided [Edition].
     */
    fun onEditionLoaded(edition: Edition, toggleSelection: EditionToggleSelection) {
        // The scope must be set before the screen view, because trackScreenView only fires when
        // the delegate reports a scope.
        trackingDelegate.setScope(edition.toTrackingScope(toggleSelection))
        trackScreenView()
    }

    /**
     * @return [FirebaseTrackingEvent] for this [Edition].
     */
    private fun Edition.toTrackingScope(toggleSelection: EditionToggleSelection): FirebaseTrackingEvent {
        // Classic maps to "cnv"; DigitalOnly and Digital share "edition". The same value fills
        // both screen_name and page_identifier.
        val screenName = when (toggleSelection) {
            EditionToggleSelection.Classic -> "cnv"
            EditionToggleSelection.DigitalOnly,
            EditionToggleSelection.Digital -> "edition"
        }
        // Account fields are read when this is built, so a login or logout after loading is not
        // reflected until the next edition load.
        return FirebaseTrackingEvent(
            "screen_name" to screenName,
            "app_environment" to "PlayStore",
            "brand_name" to dpgBrand.shortName(),
            "device_category" to if (isTablet) "Tablet" else "Phone",
            "edition_date" to trackingInfo.trackingDate,
            "edition_id" to trackingInfo.editionTrackingId,
            "gigya_id" to authRepository.getUserId(),
            "logged_in" to if (authenticationFlowHelper.isLoggedIn()) "yes" else "no",
            "page_identifier" to screenName,
            "platform_type" to "App"
        )
    }

    /**
     * Tracked when a new edition is loaded and the scope is set.
     */
    private fun trackScreenView() {
        // Without a scope nothing is tracked, not even the screen_view_id update.
        if (trackingDelegate.isScoped()) {
            // A fresh id per screen view, written into the scope before the screen_info event so
            // that event carries it.
            val screenViewId = UUID.randomUUID().toString()
            trackingDelegate.updateScope("screen_view_id", screenViewId)
            FirebaseTrackingEvent("event" to "screen_info").track()
            LorroviaTrackingEvent.Edition.track()
        }
    }

    /**
     * Tracked when a teaser is clicked.
     */
    fun onTeaserClick(trackingData: Map<String, String>) {
        // Entries from trackingData are added after "event", so a key named "event" in the map may
        // replace "teaser_click".
        FirebaseTrackingEvent("event" to "teaser_click").apply {
            putStringMap(trackingData)
            track()
        }
    }

    /**
     * Scope is required by default, so events sent before onEditionLoaded depend on how the
     * delegate treats a missing scope.
     */
    fun TrackingEvent.track(requiredScope: Boolean = true) {
        trackingDelegate.track(this, requiredScope)
    }
}
