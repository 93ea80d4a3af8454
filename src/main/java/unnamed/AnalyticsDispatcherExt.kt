package unnamed

import android.os.Bundle
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.AnalyticsUtils
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.copyFromBundle
import nl.pellatix.edition.feature.component.tracking.model.event.copyFromMap

/**
 * All menu clicks share the event "menu_click" and differ only by "type", such as "rubrieken"
 * here.
 */
fun AnalyticsDispatcher.sectionNavClickEvent(sectionName: String) {
    val trackingEvent = FirebaseTrackingEvent(
        "event" to "menu_click",
        "type" to "rubrieken",
        "text" to sectionName
    )
    track(trackingEvent)
}

fun AnalyticsDispatcher.trackSearchButtonClickEvent() {
    val trackingEvent = FirebaseTrackingEvent(
        "event" to "menu_click",
        "text" to "Zoeken",
        "type" to "header_menu"
    )
    track(trackingEvent)
}

fun AnalyticsDispatcher.newBottomNavClickEvent(itemTitle: String) {
    val trackingEvent = FirebaseTrackingEvent(
        "event" to "menu_click",
        "text" to itemTitle,
        "type" to "bottom_menu"
    )
    track(trackingEvent)
}

/**
 * The key "event" is set before the map is copied in, so an "event" entry in the map may replace
 * eventKey.
 */
fun AnalyticsDispatcher.trackAmaliaSDK(eventKey: String, amaliaSdkParams: Map<String, String>) {
    val trackingEvent = FirebaseTrackingEvent("event" to eventKey)
    trackingEvent.copyFromMap(amaliaSdkParams)
    track(trackingEvent)
}

fun AnalyticsDispatcher.menuNavClickEvent() {
    val trackingEvent = FirebaseTrackingEvent("event" to "menu_click", "type" to "header_menu", "text" to "service")
    track(trackingEvent)
}

fun AnalyticsDispatcher.newMenuLinkEvent(menuItemTitle: String) {
    val trackingEvent = FirebaseTrackingEvent("event" to "menu_click", "type" to "settings", "text" to menuItemTitle)
    track(trackingEvent)
}

/**
 * The float is sent as its string form, so 1.25f is logged as "1.25".
 */
fun AnalyticsDispatcher.trackNewFontScaleChangedEvent(fontScale: Float) {
    val trackingEvent = FirebaseTrackingEvent("event" to "select_font_size_factor", "font_size_factor" to fontScale.toString())
    track(trackingEvent)
}

fun AnalyticsDispatcher.newDialogMessageEvent(category: DialogMessageCategory, message: String) {
    val trackingEvent = FirebaseTrackingEvent("event" to category.categoryName, "message" to message)
    track(trackingEvent)
}

fun AnalyticsDispatcher.newOnboardingFinishedEvent() {
    val trackingEvent = FirebaseTrackingEvent("event" to "onboarding", "onboarding_finished" to "finished")
    track(trackingEvent)
}

fun AnalyticsDispatcher.newDarkModeSettingEvent(currentSetting: String) {
    val trackingEvent = FirebaseTrackingEvent("event" to "dark_mode_setting", "dark_mode_value" to currentSetting)
    track(trackingEvent)
}

/**
 * Any "event" key in eventData is copied in after the event name and may replace it.
 */
fun AnalyticsDispatcher.newPlainEvent(eventName: String, eventData: Map<String, String>) {
    val trackingEvent = FirebaseTrackingEvent("event" to eventName)
    trackingEvent.copyFromMap(eventData)
    track(trackingEvent)
}

fun AnalyticsDispatcher.newSearchEvent(searchQuery: String) {
    val trackingEvent = FirebaseTrackingEvent("event" to "search", "query" to searchQuery)
    track(trackingEvent)
}

/**
 * Each entry is added one by one after "event", so a "teaser_click" name can be replaced by a key
 * "event" in trackingData.
 */
fun AnalyticsDispatcher.newTeaserClickEvent(trackingData: Map<String, String>) {
    val trackingEvent = FirebaseTrackingEvent("event" to "teaser_click")
    trackingData.forEach { (key, value) -> trackingEvent.put(key to value) }
    track(trackingEvent)
}

fun AnalyticsDispatcher.newPreLoginSkipButtonClick() {
    val trackingEvent = FirebaseTrackingEvent("event" to "skip_button", "screen_name" to "login info screen", "type" to "button")
    track(trackingEvent)
}

fun AnalyticsDispatcher.newPreLoginUnderstandButtonClick() {
    val trackingEvent = FirebaseTrackingEvent("event" to "understand_button", "screen_name" to "login info screen", "type" to "button")
    track(trackingEvent)
}

fun AnalyticsDispatcher.newLoadMoreButtonClickEvent(trackingData: Map<String, String>) {
    val trackingEvent = FirebaseTrackingEvent("event" to "load_more")
    trackingData.forEach { (key, value) -> trackingEvent.put(key to value) }
    track(trackingEvent)
}

/**
 * The screen name comes from the title and optional tracking data; a null map is passed on
 * unchanged to the parser.
 */
fun AnalyticsDispatcher.newArticleShareClickEvent(articleTitle: String, articleTrackingData: Map<*, *>?) {
    val trackingEvent = FirebaseTrackingEvent(
        "event" to "share",
        "social_screen_name" to AnalyticsUtils.parseLiveScreenName(articleTitle, articleTrackingData)
    )
    track(trackingEvent)
}

/**
 * Bundle values are copied in after the event name, so a bundle key "event" may replace eventName.
 */
fun AnalyticsDispatcher.newTemptationEvent(eventName: String, eventData: Bundle) {
    val trackingEvent = FirebaseTrackingEvent("event" to eventName)
    trackingEvent.copyFromBundle(eventData)
    track(trackingEvent)
}

fun AnalyticsDispatcher.temptationEvent(eventName: String, map: Map<String, String>) {
    val trackingEvent = FirebaseTrackingEvent("event" to eventName)
    trackingEvent.copyFromMap(map)
    track(trackingEvent)
}
