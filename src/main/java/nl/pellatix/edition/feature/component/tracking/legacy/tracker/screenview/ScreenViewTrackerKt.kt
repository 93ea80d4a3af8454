@file:JvmName("ScreenViewTrackerKt")

package nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview

fun createFeedScreenViewEvent(
    trackingName: String,
    sectionName: String?,
    homePageViewId: String
): ScreenViewEvent {
    // A "sections" feed without a section name is reported as "section unknown".
    return when (trackingName) {
        "home" -> ScreenViewEvent.Home(homePageViewId)
        "sections" -> ScreenViewEvent.SectionFeed(sectionName ?: "unknown")
        "tv guide" -> ScreenViewEvent.TVGuide()
        else -> ScreenViewEvent.GenericFeed(trackingName)
    }
}
