package nl.pellatix.edition.ui.main

import nl.pellatix.edition.navigation.model.ArticleSource

sealed class SubscriptionPageId {
    data object None : SubscriptionPageId()
    /**
     * Source defaults to ArticleSource.DEFAULT when not given.
     */
    data class Available(val id: String, private val source: ArticleSource = ArticleSource.DEFAULT) :
        SubscriptionPageId()
}
