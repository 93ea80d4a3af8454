package nl.pellatix.edition.feature.component.teaser.imageteaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

import nl.pellatix.edition.feature.component.extension.appendNewLine
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.toImageTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toImageTeaserSublabelString
import nl.pellatix.edition.feature.component.teaser.toImageTeaserTitleString
import nl.pellatix.edition.feature.component.teaser.basic.label.overrideFontFamily
import nl.pellatix.edition.feature.component.utils.backgroundGradient
import nl.pellatix.edition.feature.component.utils.horizontalAlignment
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.feed.domain.model.teaser.extra.ContentAlignment
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as SystemAppTheme

import kotlin.Pair

@Composable
internal fun ImageTeaserContent(
    modifier: Modifier = Modifier,
    item: ImageTeaserViewData,
    sectionType: SectionType,
    verticalAlignment: Alignment.Vertical
) {
    val teaserText = item.text
    // A missing text or title width falls back to 1.0, meaning the text spans the full row and
    // both spacers get zero weight.
    val weightOfTextContent = teaserText?.title?.width ?: 1.0

    // Row.weight requires a positive value, so a zero or negative title width skips the whole
    // teaser content rather than crashing on the Column weight.
    if (weightOfTextContent.toFloat() > 0f) {
        val horizontalAlignment = item.text?.position.horizontalAlignment
        val alignment = teaserText?.alignment.toTextAlign()
        val (startSpacerWeight, endSpacerWeight) = calculateSpacersWeights(
            contentWidth = weightOfTextContent.toFloat(),
            horizontalContentAlignment = horizontalAlignment
        )

        val gradient = item.text?.backgroundGradient
        val gradientModifier = modifier
            .fillMaxSize()
            .conditional(gradient != null) {
                background(
                    brush = Brush.linearGradient(
                        colorStops = *gradient!!.colorStops,
                        start = gradient.startOffset,
                        end = gradient.endOffset
                    )
                )
            }

        Row(
            modifier = gradientModifier,
            verticalAlignment = verticalAlignment
        ) {
            // Spacers are only added for positive weights because Row.weight rejects zero; with
            // StartOrTop or EndOrBottom one side is always 0 and is left out.
            if (startSpacerWeight > 0f) {
                Spacer(
                    modifier = Modifier
                        .weight(startSpacerWeight)
                )
            }
            Column(
                modifier = Modifier
                    .weight(weightOfTextContent.toFloat())
                    .padding(Spacing.x200),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                val title = item.text?.title
                val titleString = title?.value
                LabelAndSublabelText(item, alignment)

                if (titleString?.isNotEmpty() == true) {
                    // The small gap above the title is only added when a labels block exists,
                    // since LabelAndSublabelText draws nothing otherwise.
                    if (item.text.labels != null) Spacer(modifier = Modifier.height(Spacing.x050))
                    val typography = AppTheme.typography.imageTeaser.title.overrideFontFamily(title.typographySet).applyTeaserFontScaling(sectionType)
                    val titleStyle = title.textColor?.let { typography.copy(color = it) } ?: typography
                    val title = titleString.toImageTeaserTitleString()
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics {
                                // The screen reader gets the title with markdown markers stripped,
                                // instead of the raw annotated text.
                                contentDescription = title.text.sanitiseMarkDownForSemantics()
                            },
                        text = title,
                        textAlign = alignment,
                        style = titleStyle
                    )
                }
            }
            if (endSpacerWeight > 0f) {
                Spacer(Modifier.weight(endSpacerWeight))
            }
        }
    }
}

@Composable
private fun LabelAndSublabelText(
    data: ImageTeaserViewData,
    alignment: TextAlign
) {
    val labels = data.text?.labels

    // The baseline shift is computed once and applied to both label and sublabel spans so they
    // line up next to the inline premium badge.
    val labelPremiumBaselineShift = with(PremiumLabelViewData.None) { data.premiumLabelViewData.textBaselineShift }

    // When labels is null no Text is emitted at all, so the label padding disappears too.
    labels?.let { labelText ->
        val label = labelText.label?.let { it.toImageTeaserLabelString() }
        val sublabel = labelText.subLabel?.let { it.toImageTeaserSublabelString() }

        val labelAndSublabelText = buildAnnotatedString {
            if (data.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                // This id has to match a key in the map returned by getInlineContentMapForLabels
                // below, or the badge placeholder renders as nothing.
                appendInlineContent("paidBadgeId")
            }

            label?.let { label ->
                if (label.isNotEmpty()) {
                    val typography = AppTheme.typography.imageTeaser.label
                    withStyle(
                        style = typography.toSpanStyle().copy(
                            color = labelText.labelColor ?: typography.color,
                            baselineShift = BaselineShift(labelPremiumBaselineShift)
                        )
                    ) {
                        append(label)

                        // The separator is written inside the label span so it takes the label
                        // style; it is only added when a non-empty sublabel follows.
                        if (sublabel != null) {
                            if (sublabel.isNotEmpty()) {
                                if (labelText.subLabelOnNewLine) {
                                    appendNewLine()
                                } else {
                                    append(" ")
                                }
                            }
                        }
                    }
                }
            }

            // The sublabel is appended even when the label is null or empty, in which case no
            // separator comes before it.
            sublabel?.let { sublabel ->
                if (sublabel.isNotEmpty()) {
                    val typography = AppTheme.typography.imageTeaser.sublabel
                    withStyle(
                        style = typography.toSpanStyle().copy(
                            color = labelText.subLabelColor ?: typography.color,
                            baselineShift = BaselineShift(labelPremiumBaselineShift),
                        )
                    ) {
                        append(sublabel)
                    }
                }
            }
        }

        val text = labelAndSublabelText
        Text(
            modifier = Modifier
                .semantics {
                    contentDescription = text.text.sanitiseMarkDownForSemantics()
                }
                .fillMaxWidth()
                .padding(
                    top = SystemAppTheme.dimensions.imageTeaserLabelTopPadding.get(SystemAppTheme.size),
                    bottom = SystemAppTheme.dimensions.firstLineAndTitlePadding.get(SystemAppTheme.size)
                ),
            text = labelAndSublabelText,
            textAlign = alignment,
            inlineContent = getInlineContentMapForLabels(
                Modifier.padding(end = Spacing.x050),
                data.premiumLabelViewData,
            )
        )
    }
}

/**
 * Splits the width not used by the content (1 - contentWidth) between a start and an end spacer
 * according to the alignment. With contentWidth above 1 the weights come out negative; callers
 * only add spacers whose weight is above zero.
 */
private fun calculateSpacersWeights(
    contentWidth: Float,
    horizontalContentAlignment: ContentAlignment
): Pair<Float, Float> {
    // Calculate the total space available for alignment considering both start and end weights.
    val totalSpace = 1f - contentWidth

    return when (horizontalContentAlignment) {
        ContentAlignment.StartOrTop -> {
            // Assigning the left spacer a weight of 0 and the right spacer all the remaining space.
            Pair(0f, totalSpace)
        }

        ContentAlignment.Center -> {
            // Rounds half the remainder down to two decimals (truncating via Int), and the end
            // spacer takes whatever is left, so the two weights always sum exactly to totalSpace.
            // Example: contentWidth 0.35 gives totalSpace 0.65, so the start spacer gets 0.32 and
            // the end spacer about 0.33.
            val halfSpace = ((totalSpace * 100).toInt() / 2) / 100f
            val leftSpacerWeight = halfSpace
            val rightSpacerWeight = totalSpace - halfSpace
            Pair(leftSpacerWeight, rightSpacerWeight)
        }

        ContentAlignment.EndOrBottom -> {
            // Assigning the left spacer all the remaining space and the right spacer a weight of 0.
            Pair(totalSpace, 0f)
        }
    }


}
