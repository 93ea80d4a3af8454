package nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview

import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageIdentifier
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageIdentifier.Default
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageType
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageType.Overview
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageType.Settings
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageType.WebView
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.copyFromMap

/**
 * Base for tracked screens. The extraItems block adds fields to the outgoing FirebaseTrackingEvent
 * after the common fields are set, so a key it puts can replace one of them.
 */
sealed class ScreenViewEvent(
    val screenName: String,
    val pageType: PageType,
    val pageIdentifier: PageIdentifier,
    val extraItems: (FirebaseTrackingEvent).() -> Unit = {}
) {

    // This overload takes a ScreenViewEvent, so it does not override Any.equals. It only runs when
    // called explicitly, and == between two events does not use it. The extra fields are compared
    // by applying both blocks to fresh events.
    fun equals(other: ScreenViewEvent): Boolean {
        return this.screenName == other.screenName &&
                this.pageType == other.pageType &&
                this.pageIdentifier == other.pageIdentifier &&
                FirebaseTrackingEvent ().apply { extraItems() } ==
                FirebaseTrackingEvent ().apply { other.extraItems(this) }
    }

    // The screen name is "menu " plus the given name, so Menu("main") gives "menu main".
    open class Menu(name: String) : ScreenViewEvent(
        screenName = "menu $name",
        pageType = PageType.Menu,
        pageIdentifier = Default
    )

    // Subclasses only supply the title. For example DarkMode is reported as "settings Donkere
    // modus".
    abstract class BaseSettings(title: String) : ScreenViewEvent(
        screenName = "settings $title",
        pageType = Settings,
        pageIdentifier = Default
    )

    class Search : ScreenViewEvent(
        screenName = "search",
        pageType = PageType.Search,
        pageIdentifier = Default
    )

    data object Bookmarks : ScreenViewEvent(
        screenName = "list Bewaarde artikelen",
        pageType = PageType.Bookmarks,
        pageIdentifier = Default
    )

    data object BookmarksOnboarding : ScreenViewEvent(
        screenName = "bookmarks info screen",
        pageType = PageType.Onboarding,
        pageIdentifier = Default
    )

    class TVGuide : ScreenViewEvent(
        screenName = "tv guide",
        pageType = PageType.TvGuide,
        pageIdentifier = Default
    )

    // Two Home events with different pageViewId values differ in their screen_view_id, so both get
    // tracked.
    class Home(pageViewId: String) : ScreenViewEvent(
        screenName = "home",
        pageType = PageType.Home,
        pageIdentifier = Default,
        extraItems = { put("screen_view_id" to pageViewId) }
    )

    /* Dialog screens */
    class OnboardingDialogPage (
        screenName: String,
        pageType: PageType,
        pageIdentifier: PageIdentifier,
    ) : ScreenViewEvent(screenName, pageType, pageIdentifier)

    class PrivacyWall : ScreenViewEvent(
        screenName = "privacywall",
        pageType = PageType.PrivacyWall,
        pageIdentifier = Default
    )

    class DigitalNewspaper : BaseSettings(title = "Digitale krant")
    class DarkMode : BaseSettings(title = "Donkere modus")
    class PushNotifications : BaseSettings(title = "Pushberichten")

    class OnboardingWelcome : ScreenViewEvent(
        screenName = "welcome",
        pageType = PageType.Onboarding,
        pageIdentifier = Default
    )

    class OnboardingPushNotifications : ScreenViewEvent(
        screenName = "push notifications",
        pageType = PageType.Onboarding,
        pageIdentifier = Default
    )

    class OnboardingLoginInfo : ScreenViewEvent(
        screenName = "login info screen",
        pageType = PageType.Onboarding,
        pageIdentifier = Default
    )

    // Any feed not handled elsewhere is reported as "list " plus its name.
    class GenericFeed(name: String) : ScreenViewEvent(
        screenName = "list $name",
        pageType = Overview,
        pageIdentifier = Default
    )

    class SectionFeed(name: String) : ScreenViewEvent(
        screenName = "section $name",
        pageType = Overview,
        pageIdentifier = Default
    )

    // Every entry of extra is copied into the outgoing event.
    class Webview(
        screenName: String,
        extra: Map<String, String>,
    ): ScreenViewEvent(
        screenName = screenName,
        pageType = WebView,
        pageIdentifier = Default,
        extraItems = {
            this.copyFromMap(extra)
        }
    )

}
