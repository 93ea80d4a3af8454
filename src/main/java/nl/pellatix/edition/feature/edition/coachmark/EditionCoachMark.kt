package nl.pellatix.edition.feature.edition.coachmark

import androidx.compose.runtime.Composable
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.coachmark.model.EditionCoachMarkViewData
import nl.pellatix.edition.ui.components.widget.coachmark.CoachMarkPopup
import nl.pellatix.edition.ui.components.widget.coachmark.CoachMarkViewData
import nl.pellatix.edition.ui.components.widget.coachmark.PositionAlignment
import nl.pellatix.edition.viewdata.ResourceString

@Composable
internal fun EditionCoachMark(
    coachMarkType: EditionCoachMarkType,
    coachMarkViewData: EditionCoachMarkViewData,
    onClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Every branch must call content exactly once, either directly or through the popup, or the
    // anchored UI disappears whenever a coach mark is shown or hidden.
    when (coachMarkViewData) {
        EditionCoachMarkViewData.Hidden -> content()
        is EditionCoachMarkViewData.Shown -> {
            // Only the anchor matching the shown coach mark gets the popup
            if (coachMarkViewData.coachMarkType == coachMarkType) {
                // The popup wraps the content and is placed above it. onClose is passed through
                // unchanged, so the caller decides what dismissing the coach mark means.
                CoachMarkPopup(
                    coachMarkViewData = CoachMarkViewData(
                        message = coachMarkViewData.message,
                        dismissIconContentDescription = ResourceString(R.string.Coachmark_close_icon_contentDescription),
                        onCoachmarkDismissedFeedback = ResourceString(R.string.Coachmark_close_icon_onDismissedDescription),
                    ),
                    notchPositionAlignment = PositionAlignment.Top,
                    onCloseClick = onClose,
                    content = content,
                )
            } else {
                // Another anchor's coach mark is being shown, so this one renders bare and at most
                // one popup is visible.
                content()
            }
        }
    }
}
