package nl.pellatix.edition.list.teaser.ui.content

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as UiAppTheme

@Composable
fun ListTeaserItemViewContentDefault(
    viewData: ListTeaserItemViewData,
    modifier: Modifier
) {
    // Numbered items use their own top and bottom padding; both values are picked per screen size
    // via AppTheme.size.
    val topPadding = if (viewData.isNumbered) {
        AppTheme.dimensions.listTeaserItemContentPaddingTopForNumbered[AppTheme.size]
    } else {
        AppTheme.dimensions.listTeaserItemContentPaddingTop[AppTheme.size]
    }

    val bottomPadding = if (viewData.isNumbered) {
        AppTheme.dimensions.listTeaserItemContentPaddingBottomForNumbered[AppTheme.size]
    } else {
        AppTheme.dimensions.listTeaserItemContentPaddingBottom[AppTheme.size]
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(top = topPadding, bottom = bottomPadding)
    ) {
        LabelAndSubLabelText(viewData)

        // With no title, only the label line is drawn.
        viewData.title?.let { title ->
            val teaserScaledTextStyle = UiAppTheme.typography.listTeaser
                .calculateItemTitleTextStyle(viewData.isNumbered, viewData.isUrgent)
                .applyTeaserFontScaling(SectionType.DEFAULT)

            val annotatedStringItemTitleWithBadge = buildAnnotatedString {
                // The title span gets the same baseline shift the premium label uses, so title and
                // badge line up on one baseline.
                val textStyle = teaserScaledTextStyle.toSpanStyle().copy(
                    baselineShift = BaselineShift(
                        with(PremiumLabelViewData.None) { viewData.premiumLabelViewData.textBaselineShift }
                    ),
                )
                withStyle(textStyle) {
                    // The trailing space keeps the title text from touching the inline badge that
                    // may follow it.
                    append("$title ")
                }
                // Placeholder for the premium badge, resolved through the inline content map below
                if (viewData.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                    // The id must match a key in the map from getInlineContentMapForLabels, or the
                    // badge slot renders nothing; it is only appended for a PremiumLabel so no
                    // empty slot is reserved otherwise.
                    appendInlineContent("paidBadgeId")
                }
            }
            Text(
                text = annotatedStringItemTitleWithBadge,
                modifier = Modifier.fillMaxWidth(),
                lineHeight = teaserScaledTextStyle.lineHeight,
                inlineContent = getInlineContentMapForLabels(premiumLabelViewData = viewData.premiumLabelViewData)
            )
        }
    }
}

@Composable
private fun LabelAndSubLabelText(data: ListTeaserItemViewData) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = AppTheme.dimensions.listTeaserItemFirstLineBottomPadding[AppTheme.size])
    ) {
        // When neither label is shown no Text is emitted, but the Row and its bottom padding still
        // take up space.
        if (data.showLabel || data.showSubLabel) {
            val annotatedText = buildAnnotatedString {
                if (data.showLabel) {
                    withStyle(UiAppTheme.typography.listTeaser.itemLabel.toSpanStyle()) {
                        // The space separates the label from the sub label that may follow in the
                        // same line.
                        append("${data.label} ")
                    }
                }

                if (data.showSubLabel) {
                    val itemSublabelStyle = UiAppTheme.typography.listTeaser.itemSublabel

                    withStyle(
                        itemSublabelStyle.toSpanStyle()
                            .copy(color = itemSublabelStyle.color.fixSpecificSubLabelColor())
                    ) {
                        append(data.subLabel)
                    }
                }
            }

            // One line with ellipsis: a long label plus sub label is cut off rather than wrapping
            // and pushing the title down.
            Text(
                text = annotatedText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                lineHeight = AppTheme.dimensions.listTeaserItemFirstLineLineHeight,
            )
        }
    }
}

// In dark mode, swaps one specific dark blue sub label colour for a lighter variant.
fun Color.fixSpecificSubLabelColor(): Color {
    // Compares packed ARGB ints so only an exact colour match, alpha included, is swapped; any
    // other sub label colour, and every colour in light mode, is returned unchanged.
    return if (isDarkModeEnabled() && this.toArgb() == Color(AndroidColor.parseColor("#005693")).toArgb()) {
        Color(AndroidColor.parseColor("#99BBD4"))
    } else this
}
