package nl.pellatix.edition.feature.edition.tracking

import java.util.UUID
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.annotation.IsTablet
import nl.pellatix.common.shortName
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperViewData
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

class EditionTrackingDelegateImpl @Inject constructor(
    private val trackingDelegate: TrackingDelegate,
    @IsTablet private val isTablet: Boolean,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val authRepository: AuthRepository,
    private val dpgBrand: DpgBrand,
) : EditionTrackingDelegate {

    override fun onDigitalPaperLoaded(digitalPaper: DigitalPaperViewData) {
        trackingDelegate.setScope(createTrackingScope(digitalPaper))
    }

    override fun onClassicPaperLoaded() {
        trackingDelegate.setScope(createTrackingScope())
    }

    /**
     * Passing null builds the classic-paper scope; a digital paper adds its date and id, so the
     * two scopes differ in keys, not just values.
     */
    private fun createTrackingScope(digitalPaperViewData: DigitalPaperViewData? = null) =
        FirebaseTrackingEvent(
            "screen_name" to "edition",
            "app_environment" to "PlayStore",
            "brand_name" to dpgBrand.shortName(),
            "device_category" to if (isTablet) "Tablet" else "Phone",
            "gigya_id" to authRepository.getUserId(),
            "logged_in" to if (authenticationFlowHelper.isLoggedIn()) "yes" else "no",
            "platform_type" to "App",
            "page_type" to "Overview",
            *if (digitalPaperViewData != null) arrayOf(
                "page_identifier" to "Digital",
                "edition_date" to digitalPaperViewData.trackingInfo.trackingDate,
                "edition_id" to digitalPaperViewData.trackingInfo.trackingId,
            ) else arrayOf(
                "page_identifier" to "Classic",
            ),
        )

    override fun trackScreenView() {
        // Screen views are dropped until one of the paper-loaded calls has set a scope, so calling
        // this first tracks nothing.
        if (trackingDelegate.isScoped()) {
            // A fresh id per call, stored in the scope so later events carry the id of the current
            // screen view.
            val screenViewId = UUID.randomUUID().toString()
            trackingDelegate.updateScope(
                key = "screen_view_id",
                value = screenViewId,
            )
            FirebaseTrackingEvent("event" to "screen_info").track()
            LorroviaTrackingEvent.Edition.track()
        }
    }

    override fun onTeaserClick(trackingData: Map<String, String>) {
        val event = FirebaseTrackingEvent("event" to "teaser_click")
        // Caller entries are added after "event", so a "event" key in the map may replace it.
        event.putStringMap(trackingData)
        event.track()
    }

    /**
     * Scope is required by default, so events depend on the delegate's scope being set.
     */
    fun TrackingEvent.track(requiredScope: Boolean = true) = trackingDelegate.track(this, requiredScope)
}
