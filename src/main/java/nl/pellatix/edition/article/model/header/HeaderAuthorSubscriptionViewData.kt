package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * authorName may be null, while the subscription and coach mark states are always given.
 */
data class HeaderAuthorSubscriptionViewData(
    val authorName: StyleableViewDataString?,
    val subscriptionState: HeaderAuthorSubscriptionState,
    val authorSubscriptionCoachMarkState: AuthorSubscriptionCoachMarkState,
    val shouldAddPaddingForAuthor: Boolean,
    val shouldAddPaddingForDateTimeContent: Boolean,
)
