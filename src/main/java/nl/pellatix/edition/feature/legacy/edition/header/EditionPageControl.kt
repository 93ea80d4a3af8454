package nl.pellatix.edition.feature.legacy.edition.header

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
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

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.feature.legacy.edition.coachmark.EditionCoachMark
import nl.pellatix.edition.feature.legacy.edition.coachmark.EditionCoachMarkViewData
import nl.pellatix.edition.feature.legacy.edition.mappers.toDropDownMenuButtonViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionArchiveViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionPageControlViewData
import nl.pellatix.edition.ui.components.button.dropdown.DropDownMenuButton
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.components.toggle.Toggle
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.edition.ui.components.toggle.ToggleViewData

@Composable
fun EditionPageControl(
    editionPageControlViewData: EditionPageControlViewData,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onToggleCoachMarkCloseClick: () -> Unit,
    onDatePickerClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(editionPageControlViewData.backgroundColor?.invoke() ?: AppTheme.colors.backgroundPrimary)
            .padding(all = Spacing.x200)
            .padding(bottom = Spacing.x100)
    ) {
        // The toggle layout is used only when toggle data is present. Without it, the archive
        // button alone fills the header and no coach mark is shown.
        if (editionPageControlViewData.toggleViewData != null) {
            EditionArchiveAndToggle(
                modifier = Modifier,
                editionArchiveViewData = editionPageControlViewData.editionArchiveViewData,
                toggleViewData = editionPageControlViewData.toggleViewData,
                onToggleSelectionChange = onToggleSelectionChange,
                onToggleCoachCloseClick = onToggleCoachMarkCloseClick,
                onDatePickerClick = onDatePickerClick,
                coachMarkViewData = editionPageControlViewData.coachMarkViewData
            )
        } else {
            EditionArchive(
                archiveViewData = editionPageControlViewData.editionArchiveViewData,
                onDatePickerClick = onDatePickerClick
            )
        }
    }
}

/**
 * Shows only the current edition title + select label
 */
@Composable
fun EditionArchive(
    modifier: Modifier = Modifier,
    archiveViewData: EditionArchiveViewData?,
    onDatePickerClick: () -> Unit,
) {
    Box(modifier = modifier) {
        // Keyed on the whole view data, so any change to it fades the old button out and the new
        // one in. When the data becomes null, the old button fades out and nothing replaces it,
        // leaving an empty Box.
        AnimatedContent(
            targetState = archiveViewData,
            label = "archive name + select archive",
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            }
        ) { data ->
            if (data != null) {
                DropDownMenuButton(
                    viewData = data.toDropDownMenuButtonViewData(),
                    onClick = onDatePickerClick,
                )
            }
        }
    }
}

/**
 * Shows the current edition title + select label on the left and a toggle on the right
 */
@Composable
fun EditionArchiveAndToggle(
    modifier: Modifier,
    editionArchiveViewData: EditionArchiveViewData?,
    toggleViewData: ToggleViewData,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    coachMarkViewData: EditionCoachMarkViewData,
    onToggleCoachCloseClick: () -> Unit,
    onDatePickerClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier,
    ) {
        // Both coach marks share the same view data and close callback. The type argument is what
        // tells the archive mark apart from the toggle mark.
        EditionCoachMark(EditionCoachMarkType.Archive, coachMarkViewData, onToggleCoachCloseClick) {
            // weight(1f) resolves against the enclosing Row because this lambda is written inside
            // the RowScope. The archive button and the toggle box therefore split the width
            // evenly, minus the spacer.
            EditionArchive(
                archiveViewData = editionArchiveViewData,
                onDatePickerClick = onDatePickerClick,
                modifier = Modifier.weight(1f)
            )
        }

        Spacer(modifier = Modifier.width(Spacing.x050))

        // Takes the other half of the row's width with weight 1f, and CenterEnd pins the toggle to
        // the right edge however narrow the toggle is.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            EditionCoachMark(
                EditionCoachMarkType.Toggle,
                coachMarkViewData,
                onToggleCoachCloseClick
            ) {
                Toggle(
                    viewData = toggleViewData,
                    onSelectionChange = { selection, _ ->
                        onToggleSelectionChange(selection)
                    }
                )
            }
        }
    }
}
