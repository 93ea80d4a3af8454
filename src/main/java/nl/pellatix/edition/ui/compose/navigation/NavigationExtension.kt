package nl.pellatix.edition.ui.compose.navigation

import android.net.Uri
import androidx.navigation.NavDestination
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * Takes the text before the first "/", so "a/b?x=1" gives "a"; a route with no "/" is returned
 * whole, and a null destination or route gives null.
 */
public val NavDestination?.routeBase: String?
    get() = this?.route?.substringBefore("/")

/**
 * Builds the navigation route for an edition
 */
public fun getEditionRoute(route: String, navigationArgs: EditionNavigationArgs): String {
    val editionId = navigationArgs.id
    // A null or empty id leaves out the query parameter instead of sending an empty editionId.
    return if (!editionId.isNullOrEmpty())
        "$route/${navigationArgs.initialToggleState}?editionId=$editionId"
    else
        "$route/${navigationArgs.initialToggleState}"
}

/**
 * Builds the navigation route for a feed section
 */
public fun getFeedSectionsRoute(event: NavigationEvent.FeedSection): String {
    // Titles are encoded, so a title holding "&" or "#" does not change how the query is
    // read.
    return if (!event.title.isNullOrEmpty())
        "${NavigationRoute.FeedSection.route}/${event.sectionPath}?feedTitle=${Uri.encode(event.title)}"
    else
        "${NavigationRoute.FeedSection.route}/${event.sectionPath}"
}

public fun getFeedListRoute(event: NavigationEvent.FeedList): String {
    return if (!event.title.isNullOrEmpty())
        "${NavigationRoute.FeedList.route}/${event.listPath}?feedTitle=${Uri.encode(event.title)}"
    else
        "${NavigationRoute.FeedList.route}/${event.listPath}"
}
