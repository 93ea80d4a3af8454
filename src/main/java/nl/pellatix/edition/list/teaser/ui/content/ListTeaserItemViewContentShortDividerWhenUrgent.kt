package nl.pellatix.edition.list.teaser.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.AppTheme as ComposeAppTheme

@Composable
fun ListTeaserItemViewContentShortDividerWhenUrgent(
    viewData: ListTeaserItemViewData,
    modifier: Modifier,
) {

    // Numbered teasers use their own top and bottom padding, picked for the current screen size.
    val topModifier: Dp = if (viewData.isNumbered) {
        AppTheme.dimensions.listTeaserItemContentPaddingTopForNumbered.get(AppTheme.size)
    } else {
        AppTheme.dimensions.listTeaserItemContentPaddingTop.get(AppTheme.size)
    }

    val bottomModifier: Dp = if (viewData.isNumbered) {
        AppTheme.dimensions.listTeaserItemContentPaddingBottomForNumbered.get(AppTheme.size)
    } else {
        AppTheme.dimensions.listTeaserItemContentPaddingBottom.get(AppTheme.size)
    }

    Column(
        modifier = modifier.padding(top = topModifier, bottom = bottomModifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Urgent teasers show a short thick divider instead of the label line
        if (viewData.isUrgent) {
            // The divider takes the place of the label line, so an urgent teaser never shows its
            // label or sublabel.
            HorizontalDivider(
                modifier = Modifier
                    .width(Size.x400)
                    .padding(bottom = Spacing.x200),
                thickness = 5.dp,
                color = AppTheme.colors.textPrimary
            )
        } else {
            LabelAndSubLabelText(viewData)
        }

        // Without a title only the divider or label line is drawn.
        viewData.title?.let { title ->
            val itemTitleStyle = ComposeAppTheme.typography.listTeaser
                .calculateItemTitleTextStyle(viewData.isNumbered, viewData.isUrgent)
                .applyTeaserFontScaling(SectionType.DEFAULT)

            val brokenLineAnnotatedTitle = buildAnnotatedString {
                // The shift is chosen from the premium label, so the title text sits on a baseline
                // that lines up with the inline badge.
                val baseline = with(PremiumLabelViewData.None) { viewData.premiumLabelViewData.textBaselineShift }
                withStyle(
                    style = itemTitleStyle.toSpanStyle().copy(
                        baselineShift = BaselineShift(baseline),
                    ),
                ) {
                    // The trailing space separates the title from the inline badge appended next,
                    // so the badge never touches the last word.
                    append("$title ") }
                // Premium teasers get the paid badge appended inline after the title
                if (viewData.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                    // This id has to match a key in the map from getInlineContentMapForLabels; an
                    // id with no map entry renders nothing in its place.
                    appendInlineContent("paidBadgeId")
                }
            }

            val inlineContentMap = getInlineContentMapForLabels(
                    premiumLabelViewData = viewData.premiumLabelViewData
            )

            Text(
                text = brokenLineAnnotatedTitle,
                lineHeight = itemTitleStyle.lineHeight,
                inlineContent = inlineContentMap,
            )
        }
    }
}

@Composable
private fun LabelAndSubLabelText(data: ListTeaserItemViewData) {
    // With neither label nor sublabel shown, no Text is emitted, so its bottom padding is not
    // added either.
    if (data.showLabel || data.showSubLabel) {
        val labelText = buildAnnotatedString {
            if (data.showLabel) {
                withStyle(style = ComposeAppTheme.typography.listTeaser.itemLabel.toSpanStyle()) {
                    // The trailing space keeps the label and sublabel apart when both are shown.
                    append("${data.label} ")
                }
            }
            if (data.showSubLabel) {
                withStyle(style = ComposeAppTheme.typography.listTeaser.itemSublabel.toSpanStyle()) {
                    append(data.subLabel)
                }
            }
        }

        // Label and sublabel share one line; anything longer is cut with an ellipsis instead of
        // wrapping.
        Text(
            text = labelText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppTheme.dimensions.listTeaserItemFirstLineBottomPadding.get(AppTheme.size)),
            lineHeight = AppTheme.dimensions.listTeaserItemFirstLineLineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
