package nl.pellatix.edition.feed.tracking

import javax.inject.Inject
import nl.pellatix.edition.advertisement.domain.usecase.GetAdvertisementPageViewIdUseCase
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.createFeedScreenViewEvent

/**
 * Routes feed UI events to the legacy trackers taken from the tracking manager.
 */
class FeedTrackingDelegateImpl @Inject constructor(
    trackingManager: TrackingManager,
    private val getAdvertisementPageViewIdUseCase: GetAdvertisementPageViewIdUseCase
) : FeedTrackingDelegate {

    /**
     * Trackers are read once at construction, so later changes to the manager's properties are not
     * picked up.
     */
    private val feedTracker: FeedTracker = trackingManager.feed
    private val screenTracker: ScreenViewTracker = trackingManager.screenView
    private val lorroviaTracker: LorroviaTracker = trackingManager.lorrovia

    fun onTeaserClick(trackingData: Map<String, String>) {
        feedTracker.trackTeaserClickEvent(trackingData)
    }

    fun onMoreButtonClick(trackingData: Map<String, String>) {
        feedTracker.trackMoreButtonClickEvent(trackingData)
    }

    fun onSearchButtonClick() {
        feedTracker.trackSearchButtonClickEvent()
    }

    /**
     * A null screen title is passed through unchanged to the event factory.
     */
    fun onScreenView(trackingName: String, screenTitle: String?) {
        val screenViewEvent =
            createFeedScreenViewEvent(
                trackingName,
                screenTitle,
                getAdvertisementPageViewIdUseCase(PageViewType.Feed)
            )
        // Only notify Lorrovia when the screen view was actually tracked
        if (screenTracker.safeTrack(screenViewEvent)) {
            // Fires only after a screen view that safeTrack reports as tracked, with the fixed
            // name "Homefeed".
            lorroviaTracker.trackLorroviaEvent("Homefeed")
        }
    }
}
