package nl.pellatix.edition.list.teaser

import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * Precedence is game, then shortId, then externalUrl. A game teaser maps to Unknown even when it
 * also carries a shortId or URL.
 */
fun ListInteraction.ItemClick.toNavigation(): NavigationEvent = with(this.itemViewData) {
    when {
        gameId != null -> NavigationEvent.Unknown
        shortId != null -> NavigationEvent.Article(shortId, source = ArticleSource.DEFAULT)
        // URLs ending in "-storystream" open as a dossier; any other URL opens as a plain link.
        externalUrl != null -> if (externalUrl.endsWith("-storystream")) {
            NavigationEvent.Dossier(externalUrl)
        } else {
            NavigationEvent.Url(externalUrl)
        }
        else -> NavigationEvent.Unknown
    }
}
