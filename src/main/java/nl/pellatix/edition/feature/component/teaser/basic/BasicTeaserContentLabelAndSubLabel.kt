package nl.pellatix.edition.feature.component.teaser.basic

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feature.component.extension.appendLabelString
import nl.pellatix.edition.feature.component.extension.appendPremiumLabel
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.utils.toHorizontalArrangement
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Renders the label and sub-label as one annotated text, with inline badges placed before the
 * label and ellipsized after two lines.
 */
@Composable
internal fun BasicTeaserContentLabelAndSubLabel(
    modifier: Modifier = Modifier,
    contentColor: Color? = null,
    item: TeaserContentViewData.LabelElement.Show,
    alignment: PositionAlignment?,
) {
    val labelTitle = item.labelTitle
    val subLabelTitle = item.subLabelTitle
    val labelIsFirst = item.fromOtherMediaViewData.labelIsFirst
    val labelIsSecond = item.fromOtherMediaViewData.labelIsSecond
    val isPremium = item.premiumLabelViewData is PremiumLabelViewData.PremiumLabel
    val annotation = buildAnnotatedString {
        // Inline badge placeholders, resolved through getInlineContentMapForLabels
        if (labelIsFirst) {
            // The from-other-media badge goes before the premium badge when labelIsFirst, and
            // after it when labelIsSecond. If both flags are set, it is placed on both sides.
            appendInlineContent(id = "fromOtherMediaId")
        }
        if (isPremium) {
            appendPremiumLabel(
                id = "paidBadgeId",
                hasAnotherLabelBefore = labelIsFirst,
                hasAnotherLabelAfter = labelIsSecond,
            )
        }
        // Uses the same placeholder id as above, so both positions resolve to the same badge
        // content from the inline map.
        if (labelIsSecond) {
            appendInlineContent(id = "fromOtherMediaId")
        }
        // The shift is derived from the premium label data so that the label text lines up with
        // whichever badge is shown.
        val baselineShift = with(PremiumLabelViewData.None) { item.premiumLabelViewData.textBaselineShift }

        appendLabelString(
            label = labelTitle,
            contentColor = contentColor,
            textBaselineShift = baselineShift,
        )

        // The sub-label follows the label directly in the same string. Both wrap and truncate
        // together within the two-line limit.
        appendLabelString(
            label = subLabelTitle,
            contentColor = contentColor,
            textBaselineShift = with(PremiumLabelViewData.None) { item.premiumLabelViewData.textBaselineShift },
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = alignment.toHorizontalArrangement(),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = annotation,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Screen readers get the sanitised raw text rather than the annotated string. Any
                // inline-content placeholders in it are read as part of that text.
                contentDescription = annotation.text.sanitiseMarkDownForSemantics()
            },
            textAlign = alignment.toTextAlign(),
            style = TextStyle(lineHeight = LineHeight.x100),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            inlineContent = getInlineContentMapForLabels(
                premiumLabelViewData = item.premiumLabelViewData,
                data = item.fromOtherMediaViewData,
            ),
        )
    }
}
