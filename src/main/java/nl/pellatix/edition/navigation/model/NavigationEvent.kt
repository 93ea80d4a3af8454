/*
 * Screens raise these events and the hosting activity carries them out. Objects carry no data.
 * Data classes carry the target, such as an id, a path or a URL. Defaults let callers leave out
 * the less common fields.
 */
package nl.pellatix.edition.navigation.model

import nl.pellatix.edition.identity.domain.model.LoginMedium

/**
 * A navigation request raised by a screen; the hosting activity decides how to carry it out.
 */
sealed class NavigationEvent {
    data object Back : NavigationEvent()
    data object Close : NavigationEvent()
    data object Unknown : NavigationEvent()
    data object Today : NavigationEvent()
    data object Sections : NavigationEvent()
    data object JustIn : NavigationEvent()
    data object Popular : NavigationEvent()
    data object Specials : NavigationEvent()
    data object TvGuide : NavigationEvent()
    data object Bookmarks : NavigationEvent()
    data object Search : NavigationEvent()
    data object Settings : NavigationEvent()
    data object UpdateApp : NavigationEvent()
    data object PushSettings : NavigationEvent()

    data class Edition(val navigationArgs: EditionNavigationArgs) : NavigationEvent()
    data class FeedList(val listPath: String, val title: String?) : NavigationEvent()
    data class FeedSection(val sectionPath: String, val title: String?) : NavigationEvent()
    /**
     * Overview takes an already encoded URL path, the same fields that
     * OverviewPageTapAction.Overview carries.
     */
    data class Overview(val encodedUrlPath: String, val title: String) : NavigationEvent()
    data class Login(val isLoggedIn: Boolean, val loginMedium: LoginMedium) : NavigationEvent()
    data class Url(val url: String, val title: String? = null) : NavigationEvent()
    data class Deeplink(val url: String) : NavigationEvent()
    /**
     * Article opens with ArticleSource.DEFAULT unless the caller says where it came from.
     */
    data class Article(val id: String, val source: ArticleSource = ArticleSource.DEFAULT) : NavigationEvent()
    data class Dossier(val url: String) : NavigationEvent()
    /**
     * Game params default to an empty map, so an event with only an overlay carries no params.
     */
    data class Game(val gameOverlay: GameOverlay, val params: Map<String, String> = emptyMap()) : NavigationEvent()
    data class Podcast(val id: String) : NavigationEvent()
    data class ClassicNewspaperEdition(val classicEdition: ClassicEdition) : NavigationEvent()
}
