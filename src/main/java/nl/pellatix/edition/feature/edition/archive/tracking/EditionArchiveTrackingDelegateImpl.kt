package nl.pellatix.edition.feature.edition.archive.tracking

import kotlinx.coroutines.flow.firstOrNull
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetEditionToggleStateUseCase
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import javax.inject.Inject

class EditionArchiveTrackingDelegateImpl @Inject constructor(
    private val trackingDelegate: TrackingDelegate,
    private val getEditionToggleStateUseCase: GetEditionToggleStateUseCase,
) : EditionArchiveTrackingDelegate {

    override suspend fun trackScreenView() {
        trackingDelegate.apply {
            // The scope is set before tracking so the screen_info event carries these fields.
            setScope(createArchiveTrackingScope())
            track(FirebaseTrackingEvent("event" to "screen_info"))
        }
    }

    /**
     * Uses only the first toggle emission. A flow that completes without one gives null, which
     * maps to Default.
     */
    private suspend fun createArchiveTrackingScope(): FirebaseTrackingEvent = FirebaseTrackingEvent(
        "screen_name" to "paper archive",
        "page_type" to "Menu",
        "page_identifier" to getEditionToggleStateUseCase.invoke().firstOrNull().toPageIdentifier(),
    )

    /**
     * No else branch, so a new selection value won't compile until it is mapped.
     */
    private fun EditionToggleSelection?.toPageIdentifier(): AnalyticsEventConst.PageIdentifier = when (this) {
        null -> AnalyticsEventConst.PageIdentifier.Default
        EditionToggleSelection.Classic -> AnalyticsEventConst.PageIdentifier.Classic
        EditionToggleSelection.Digital, EditionToggleSelection.DigitalOnly -> AnalyticsEventConst.PageIdentifier.Digital
    }
}
