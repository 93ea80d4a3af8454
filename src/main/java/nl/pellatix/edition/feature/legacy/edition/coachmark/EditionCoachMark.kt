package nl.pellatix.edition.feature.legacy.edition.coachmark

import androidx.compose.runtime.Composable
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.ui.components.widget.coachmark.CoachMarkPopup
import nl.pellatix.edition.ui.components.widget.coachmark.CoachMarkViewData
import nl.pellatix.edition.ui.components.widget.coachmark.PositionAlignment

/**
 * Draws the popup only when the shown coach mark matches coachMarkType, so several call sites can
 * share one view data and only the targeted one shows it.
 */
@Composable
fun EditionCoachMark(
    coachMarkType: EditionCoachMarkType,
    coachMarkViewData: EditionCoachMarkViewData,
    onClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    when (coachMarkViewData) {
        EditionCoachMarkViewData.Hidden -> content()
        is EditionCoachMarkViewData.Shown -> {
            // A shown coach mark of another type leaves this content without a popup; the else
            // branch draws it plain.
            if (coachMarkViewData.coachMarkType == coachMarkType) {
                // Unlike the bottom navigation coach mark, this popup is aligned to the top and
                // passes no content size.
                CoachMarkPopup(
                    coachMarkViewData =
                        CoachMarkViewData(
                            message = coachMarkViewData.message,
                            dismissIconContentDescription = coachMarkViewData.dismissIconContentDescription,
                            onCoachmarkDismissedFeedback = coachMarkViewData.onCoachmarkDismissedFeedback,
                        ),
                    notchPositionAlignment = PositionAlignment.Top,
                    onCloseClick = onClose,
                    content = content,
                )
            } else {
                content()
            }
        }
    }
}
