package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.widget.coachmark.CoachMarkViewData

/**
 * Show holds the coach mark to display; Hide holds nothing.
 */
sealed class AuthorSubscriptionCoachMarkState {
    data object Hide : AuthorSubscriptionCoachMarkState()
    data class Show(val coachMarkViewData: CoachMarkViewData) : AuthorSubscriptionCoachMarkState()
}
