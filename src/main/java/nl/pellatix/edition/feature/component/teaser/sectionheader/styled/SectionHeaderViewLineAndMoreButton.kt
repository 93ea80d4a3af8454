package nl.pellatix.edition.feature.component.teaser.sectionheader.styled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.toTrackingInfo
import nl.pellatix.edition.feature.component.model.SectionHeaderViewData
import nl.pellatix.edition.feature.component.teaser.toSectionTitleString
import nl.pellatix.edition.feature.component.utils.fixedDarkModeTextColor
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as UiAppTheme

/**
 * Section header drawn as the title, a line filling the rest of the row, and an optional "more"
 * label.
 */
@Composable
fun SectionHeaderViewLineAndMoreButton(
    modifier: Modifier,
    section: SectionHeaderViewData,
    onInteraction: ((TeaserInteraction) -> Unit)?
) {
    // A null name falls back to an empty string, so the header still renders and the click still
    // fires.
    val name = section.name ?: ""
    Column(
        modifier = modifier
            .padding(top = AppTheme.dimensions.sectionHeaderTopPadding.get(AppTheme.size))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row is the click target, not just the "more" label, so tapping the title or
        // the line also opens the section. With no handler the click does nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
                .clickableWithBounce {
                    // The same name that feeds the title is sent with the click, so a null section
                    // name is reported as an empty string rather than null.
                    onInteraction?.invoke(TeaserInteraction.FeedClick(name, section.id, section.toTrackingInfo()))
                },
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // Capped at 300dp and two lines with an ellipsis so a long title cannot push the
            // divider and the "more" label off the row.
            Text(
                text = name.toSectionTitleString(),
                modifier = Modifier.widthIn(max = 300.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = UiAppTheme.typography.feedExtras.sectionTitle.copy(
                    color = UiAppTheme.colors.sectionTitleTextColor.fixedDarkModeTextColor())
            )
            // Weight 1f makes the divider take whatever width the title and the "more" label
            // leave, and the 16dp minimum keeps a visible line even when the title reaches its
            // 300dp cap.
            HorizontalDivider(
                modifier = Modifier.widthIn(min = 16.dp)
                    .weight(1f)
                    .padding(start = AppTheme.dimensions.sectionHeaderTitleMoreDividerStartPadding.get(AppTheme.size))
                    .padding(bottom = AppTheme.dimensions.sectionHeaderTitleUnderlineBottomPadding.get(AppTheme.size)),
                thickness = 1.dp,
                color = AppTheme.colors.textPrimary
            )
            // The "more" label is only shown when there is a handler to act on it
            if (onInteraction != null) {
                val bottomPadding = AppTheme.dimensions.sectionHeaderTitleMoreBottomPadding.get(AppTheme.size)
                // The label is upper-cased in code, so the string resource may be stored in any
                // case.
                val moreButtonText = stringResource(R.string.Feed_More_Button).uppercase()
                Text(
                    text = moreButtonText,
                    modifier = Modifier.padding(start = AppTheme.dimensions.sectionHeaderTitleMoreDividerEndPadding.get(AppTheme.size), bottom = bottomPadding),
                    style = UiAppTheme.typography.feedExtras.moreButtonInTitle.copy(
                        color = UiAppTheme.colors.sectionTitleTextColor.fixedDarkModeTextColor()
                    )
                )
            }
        }
    }
}
