package nl.pellatix.edition.search.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.search.model.SearchResultViewData
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * The content of a search result item, including the title, publish date, label, section and optional paid badge.
 */
@Composable
internal fun SearchItemViewContent(
    viewData: SearchResultViewData,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(
            horizontal = 0.dp,
            vertical = Spacing.x200
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PaidIconLabelAndSectionText(viewData)

        TitleAndDateText(viewData)
    }
}

@Composable
private fun PaidIconLabelAndSectionText(
    data: SearchResultViewData
) = with(data) {
    // The first line is skipped only when both label and section are null or blank, so no empty
    // padded row is drawn.
    if (!(label.isNullOrBlank() && section.isNullOrBlank())) {
        val annotatedString = buildAnnotatedString {
            // Paid badge
            if (premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                // This id must match a key in the map from getInlineContentMapForLabels, or the
                // badge is not drawn.
                appendInlineContent("paidBadgeId")
            }

            // Label
            label
                ?.takeUnless { it.isBlank() }
                ?.let {
                    // The label and section get the same baseline shift, worked out from the
                    // premium state, so the text lines up with the inline badge when one is shown.
                    withStyle(
                        labelStyle.toSpanStyle().copy(
                            baselineShift = BaselineShift(
                                with(PremiumLabelViewData.None) { premiumLabelViewData.textBaselineShift }
                            )
                        )
                    ) {
                        // The trailing space keeps the label apart from the section that follows.
                        // It is only added when the label is not blank.
                        append("$it ")
                    }
                }

            // Section
            section
                ?.takeUnless { it.isBlank() }
                ?.let {
                    withStyle(
                        sectionStyle.toSpanStyle().copy(
                            baselineShift = BaselineShift(
                                with(PremiumLabelViewData.None) { premiumLabelViewData.textBaselineShift }
                            )
                        )
                    ) {
                        append(it)
                    }
                }
        }

        // The bottom padding depends on screen size and sets the gap between this line and the
        // title line.
        Text(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = AppTheme.dimensions.searchItemFirstLineBottomPadding.get(
                        size = AppTheme.size
                    )
                ),
            color = textColor(),
            lineHeight = LineHeight.x100,
            inlineContent = getInlineContentMapForLabels(
                modifier = Modifier.padding(end = Spacing.x050),
                premiumLabelViewData = premiumLabelViewData
            )
        )
    }
}

@Composable
private fun TitleAndDateText(
    data: SearchResultViewData
) = with(data) {
    // The same rule applies here: the second line is drawn if either the title or the date has
    // text.
    if (!(title.isNullOrBlank() && publishedAt.isNullOrBlank())) {
        val annotatedString = buildAnnotatedString {
            // Title
            title
                ?.takeUnless { it.isBlank() }
                ?.let {
                    withStyle(titleStyle.toSpanStyle()) {
                        // The title ends with a space so the date follows it on the same flowing
                        // line. If the title is blank, the date starts the line.
                        append("$it ")
                    }
                }

            // Date
            publishedAt
                ?.takeUnless { it.isBlank() }
                ?.let {
                    withStyle(dateStyle.toSpanStyle()) {
                        append(it)
                    }
                }
        }

        Text(
            text = annotatedString,
            modifier = Modifier.fillMaxWidth(),
            lineHeight = AppTheme.dimensions.searchSecondLineLineHeight
        )
    }
}
