package nl.pellatix.edition.feature.edition.header.archivebutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.edition.model.EditionHeaderViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Header button that opens the edition date picker; the whole row is one tap target and is
 * announced once, by its date text.
 */
@Composable
internal fun EditionPaperSelectorButton(
    modifier: Modifier = Modifier,
    viewData: EditionHeaderViewData.Live,
    onClick: () -> Unit
) {
    // The same text is used as the visible label and as the spoken description, so screen readers
    // announce exactly what is shown.
    val archiveButtonDescription = viewData.datePickerButtonText()

    // The box carries the content description; its children are hidden from accessibility services.
    Box(
        modifier = modifier
            .height(Spacing.x400)
            .clickable(onClick = { onClick() })
            .semantics { contentDescription = archiveButtonDescription },
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each child is marked invisibleToUser so the icon, label and arrow are not read as
            // three extra nodes after the Box's description.
            Image(
                painter = painterResource(id = R.drawable.ic_archive_calendar),
                modifier = Modifier
                    .semantics { invisibleToUser() },
                contentDescription = archiveButtonDescription,
                colorFilter = ColorFilter.tint(color = AppTheme.colors.foregroundPrimary),
            )

            // Limited to one line with an ellipsis so a long date label cannot grow the header
            // past its fixed height.
            Text(
                text = archiveButtonDescription,
                style = viewData.datePickerButtonTextStyle.get(AppTheme.size),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .semantics { invisibleToUser() },
            )

            // The arrow tint follows the theme's primary foreground, like the calendar icon, so
            // both icons match the label in light and dark themes.
            Image(
                painter = painterResource(id = R.drawable.arrow_down),
                contentDescription = archiveButtonDescription,
                modifier = Modifier
                    .semantics { invisibleToUser() },
                colorFilter = ColorFilter.tint(color = AppTheme.colors.foregroundPrimary),
            )
        }
    }
}
