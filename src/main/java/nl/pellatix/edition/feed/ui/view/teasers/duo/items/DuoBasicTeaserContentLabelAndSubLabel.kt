package nl.pellatix.edition.feed.ui.view.teasers.duo.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.feature.component.extension.appendNewLine
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.utils.toHorizontalArrangement
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as SystemAppTheme

@Composable
fun DuoBasicTeaserContentLabelAndSubLabel(
    modifier: Modifier,
    item: TeaserContentViewData.LabelElement.Show,
    alignment: String?,
) {
    Row(
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = Size.x200),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = alignment.toHorizontalArrangement(),
    ) {
        val labelAndSubLabel = buildAnnotatedString {
            if (item.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                // The badge placeholder goes first so it sits before the label text; the id has to
                // match a key in the map built by getInlineContentMapForLabels, or the badge is
                // not drawn.
                appendInlineContent("paidBadgeId")
            }
            val labelTitle = item.labelTitle.text()
            val subLabelTitle = item.subLabelTitle.text()

            // Blank titles are skipped so no empty styled span is emitted; if both are blank only
            // the badge, if any, remains.
            if (labelTitle.isNotBlank()) {
                val style = AppTheme.typography.duoBasicTeaser.label.toSpanStyle()
                // Both spans take the same baseline shift from the premium label state, keeping
                // label and sub-label on one baseline next to the inline badge.
                withStyle(style.copy(color = item.labelTitle.color?.invoke() ?: style.color, baselineShift = BaselineShift(with(PremiumLabelViewData.None) { item.premiumLabelViewData.textBaselineShift }))) {
                    append(labelTitle)
                }
            }
            if (subLabelTitle.isNotBlank()) {
                val style = AppTheme.typography.duoBasicTeaser.subLabel.toSpanStyle()
                withStyle(style.copy(color = item.subLabelTitle.color?.invoke() ?: style.color, baselineShift = BaselineShift(with(PremiumLabelViewData.None) { item.premiumLabelViewData.textBaselineShift }))) {
                    // The break is only added when a label precedes the sub-label, so a lone
                    // sub-label never starts with an empty line.
                    if (item.subLabelOnNewLine && labelTitle.isNotBlank()) {
                        appendNewLine()
                    }
                    append(subLabelTitle)
                }
            }
        }

        Text(
            text = labelAndSubLabel,
            modifier = Modifier.semantics {
                // The description is built from the plain text, so the inline badge placeholder
                // adds no spoken content, and markdown is stripped before it is read out.
                contentDescription = labelAndSubLabel.text.sanitiseMarkDownForSemantics()
            },
            textAlign = alignment.toTextAlign(),
            maxLines = 2,
            inlineContent = getInlineContentMapForLabels(
                Modifier.padding(end = SystemAppTheme.dimensions.duoTeaserPlusLabelLabelInnerPadding.get(SystemAppTheme.size)),
                item.premiumLabelViewData,
            ),
            style = TextStyle(
                lineHeight = LineHeight.x100,
            ),
        )
    }
}
