package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.runtime.Composable
import nl.pellatix.edition.article.model.header.AuthorSubscriptionCoachMarkState
import nl.pellatix.edition.ui.components.widget.coachmark.CoachMarkPopup
import nl.pellatix.edition.ui.components.widget.coachmark.PositionAlignment

/**
 * Wraps the header content in a coach mark popup only while the state is Show; with Hide the
 * content renders alone, so it stays visible either way.
 */
@Composable
fun ArticleAuthorSubscriptionCoachmark(
    coachMarkState: AuthorSubscriptionCoachMarkState,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    // The when is exhaustive over the state, so a new state case must be handled here before this
    // compiles.
    when (coachMarkState) {
        AuthorSubscriptionCoachMarkState.Hide -> content()
        is AuthorSubscriptionCoachMarkState.Show -> CoachMarkPopup(
            coachMarkViewData = coachMarkState.coachMarkViewData,
            notchPositionAlignment = PositionAlignment.Top,
            onCloseClick = onClose,
            content = content,
        )
    }
}
