package nl.pellatix.edition.article.presentation.interaction

import nl.pellatix.edition.navigation.model.ShareEvent

sealed class ArticleNavigateEvent {

    data object Close : ArticleNavigateEvent()

    /**
     * Opens an article by id; momentId is null unless a specific live blog moment should be
     * targeted.
     */
    data class OpenArticle(val id: String, val momentId: String? = null) : ArticleNavigateEvent()

    data class OpenLink(val link: String) : ArticleNavigateEvent()

    data class Share(val shareEvent: ShareEvent.ViewData) : ArticleNavigateEvent()

    data object Login : ArticleNavigateEvent()

    data object UpdateApp : ArticleNavigateEvent()
}
