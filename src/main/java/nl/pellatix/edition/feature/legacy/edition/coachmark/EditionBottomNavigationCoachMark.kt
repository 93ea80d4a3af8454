package nl.pellatix.edition.feature.legacy.edition.coachmark

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.ui.components.widget.coachmark.CoachMarkPopup
import nl.pellatix.edition.ui.components.widget.coachmark.CoachMarkViewData
import nl.pellatix.edition.ui.components.widget.coachmark.PositionAlignment

/**
 * Wraps content with a coach mark anchored to the bottom navigation; when hidden, content is drawn
 * on its own with no popup.
 */
@Composable
fun EditionBottomNavigationCoachMark(
    coachMarkViewData: EditionBottomNavigationCoachMarkViewData,
    onClose: () -> Unit,
    contentWidthDp: Dp,
    contentHeightDp: Dp,
    content: @Composable () -> Unit,
) {
    // The sealed type makes this when exhaustive, so a new view data variant fails compilation
    // here until handled.
    when (coachMarkViewData) {
        EditionBottomNavigationCoachMarkViewData.Hidden -> content()
        is EditionBottomNavigationCoachMarkViewData.Shown ->
            CoachMarkPopup(
                coachMarkViewData =
                    CoachMarkViewData(
                        message = coachMarkViewData.message,
                        dismissIconContentDescription = coachMarkViewData.dismissIconContentDescription,
                        onCoachmarkDismissedFeedback = coachMarkViewData.onCoachmarkDismissedFeedback,
                    ),
                notchPositionAlignment = PositionAlignment.Bottom,
                onCloseClick = onClose,
                content = content,
                contentWidthDp = contentWidthDp,
                contentHeightDp = contentHeightDp,
            )
    }
}

/**
 * Only a shown state of type BottomNavigation yields a visible coach mark; any other shown type
 * maps to Hidden so this popup never shows another screen's coach mark.
 */
fun EditionCoachMarkState.toBottomNavigationViewData(): EditionBottomNavigationCoachMarkViewData {
    return when (this) {
        is EditionCoachMarkState.Shown -> when (coachMarkType) {
            // Shown() takes all its texts from the default string resources.
            EditionCoachMarkType.BottomNavigation -> EditionBottomNavigationCoachMarkViewData.Shown()
            else -> EditionBottomNavigationCoachMarkViewData.Hidden
        }
        EditionCoachMarkState.Hidden -> EditionBottomNavigationCoachMarkViewData.Hidden
    }
}
