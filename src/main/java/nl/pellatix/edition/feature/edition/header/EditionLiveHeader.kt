package nl.pellatix.edition.feature.edition.header

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.feature.edition.coachmark.EditionCoachMark
import nl.pellatix.edition.feature.edition.edition.model.EditionHeaderViewData
import nl.pellatix.edition.feature.edition.header.archivebutton.EditionPaperSelectorButton
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.components.toggle.PiluleToggle
import nl.pellatix.edition.ui.components.toggle.ToggleSelection

@Composable
internal fun EditionLiveHeader(
    viewData: EditionHeaderViewData.Live,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onToggleCoachMarkCloseClick: () -> Unit,
    onPaperSelectorClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.x200),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both coach marks share one coachMarkViewData and one close callback; the type argument
        // tells each which of the two it is, so closing either goes through the same handler.
        EditionCoachMark(
            coachMarkType = EditionCoachMarkType.Archive,
            coachMarkViewData = viewData.coachMarkViewData,
            onClose = onToggleCoachMarkCloseClick,
            content = {
                EditionLiveHeaderPaperSelector(
                    modifier = Modifier.weight(1f),
                    viewData = viewData,
                    onDatePickerClick = onPaperSelectorClick
                )
            }
        )

        Spacer(Modifier.width(Spacing.x050))

        // Without toggle data only the paper selector and spacer are drawn, and with SpaceBetween
        // the selector stays at the start.
        viewData.toggleViewData?.let { toggleViewData ->
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                EditionCoachMark(
                    coachMarkType = EditionCoachMarkType.Toggle,
                    coachMarkViewData = viewData.coachMarkViewData,
                    onClose = onToggleCoachMarkCloseClick,
                    content = {
                        PiluleToggle(
                            viewData = toggleViewData,
                            onSelectionChange = { toggleSelection, _ ->
                                onToggleSelectionChange(toggleSelection)
                            }
                        )
                    }
                )
            }
        }
    }
}

@Composable
internal fun EditionLiveHeaderPaperSelector(
    modifier: Modifier = Modifier,
    viewData: EditionHeaderViewData.Live,
    onDatePickerClick: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // AnimatedContent keys on the whole view data, so any change to it, not only the paper
        // name, cross-fades the button; the lambda must render its own state argument, not the
        // outer viewData, or the outgoing content would show new values.
        AnimatedContent(
            targetState = viewData,
            label = "archive name + select archive",
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
        ) { dropdownButtonViewData ->
            EditionPaperSelectorButton(
                viewData = dropdownButtonViewData,
                onClick = onDatePickerClick
            )
        }
    }
}
