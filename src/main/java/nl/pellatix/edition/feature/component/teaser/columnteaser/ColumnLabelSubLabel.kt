package nl.pellatix.edition.feature.component.teaser.columnteaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

import nl.pellatix.edition.feature.component.teaser.toColumnTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserSublabelString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun ColumnLabelSubLabel(
    item: TeaserLabelElement?,
    sectionType: SectionType,
    contentColor: Color?,
    isLabelSubLabelVerticalAligned: Boolean,
    premiumLabelViewData: PremiumLabelViewData,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val label = item?.label
        val sublabel = item?.subLabel
        // The block renders only when at least one of label or sublabel has non-blank text; with
        // both blank, the Row stays empty and no top padding is added.
        if (!label.isNullOrBlank() || !sublabel.isNullOrBlank()) {
            val annotatedString = AnnotatedString.Builder().apply {
                // The badge placeholder goes first so it leads the text; its key has to match a
                // key in the map from getInlineContentMapForLabels, or nothing is drawn for it.
                if (premiumLabelViewData is PremiumLabelViewData.PremiumLabel) appendInlineContent("paidBadgeId")
                val paidSubLabelBaselineShift =
                    with(PremiumLabelViewData.None) { premiumLabelViewData.textBaselineShift }
                addLabel(this, label, contentColor, paidSubLabelBaselineShift)
                addSubLabel(
                    this,
                    sublabel,
                    contentColor,
                    if (item?.label.isNullOrEmpty()) true else false,
                    isLabelSubLabelVerticalAligned,
                    sectionType,
                    paidSubLabelBaselineShift,
                )
            }.toAnnotatedString()

            Text(
                text = annotatedString,
                modifier = Modifier
                    .padding(top = AppTheme.dimensions.columnTeaserTopPadding.get(AppTheme.size)),
                lineHeight = FontSize.x100,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                inlineContent = getInlineContentMapForLabels(
                    Modifier.padding(end = Spacing.x050),
                    premiumLabelViewData,
                )
            )
        }
    }
}

@Composable
private fun addLabel(
    builder: AnnotatedString.Builder,
    label: String?,
    color: Color?,
    paidSubLabelBaselineShift: Float,
) {
    if (!label.isNullOrBlank()) {
        val textStyle = nl.pellatix.ui.compose.AppTheme.typography.columnTeaser.label
        builder.withStyle(
            textStyle
                .toSpanStyle()
                .copy(
                    color = color ?: textStyle.color,
                    baselineShift = BaselineShift(paidSubLabelBaselineShift)
                )
        ) { append(label.toColumnTeaserLabelString()) }
    }
}

@Composable
private fun addSubLabel(
    builder: AnnotatedString.Builder,
    subLabel: String?,
    color: Color?,
    isLabelEmpty: Boolean,
    isLabelSubLabelVerticalAligned: Boolean,
    sectionType: SectionType,
    paidSubLabelBaselineShift: Float,
) {
    // When the label is empty, no separator is added, so the sublabel begins at the start of the
    // text. Otherwise a space keeps it on the label's line, but SWIM_LANE_RECTANGLE always gets a
    // newline.
    if (!subLabel.isNullOrBlank()) {
        val isXHorizontalAligned = isLabelSubLabelVerticalAligned.not()
        val textStyle = nl.pellatix.ui.compose.AppTheme.typography.columnTeaser.sublabel
        builder.withStyle(
            textStyle
                .toSpanStyle()
                .copy(
                    color = color ?: textStyle.color,
                    baselineShift = BaselineShift(paidSubLabelBaselineShift)
                )
        ) {
            // Sublabel follows the label on the same line, or on a new line when stacked
            append(
                (if (isLabelEmpty) "" else if (isXHorizontalAligned && sectionType != SectionType.SWIM_LANE_RECTANGLE) " " else "\n")
                        + subLabel.toColumnTeaserSublabelString()
            )
        }
    }
}
