package nl.pellatix.edition.feed.ui.view.teasers.listteaser.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.list.teaser.ui.content.fixSpecificSubLabelColor
import nl.pellatix.edition.feed.ui.view.toListTeaserItemLabelString
import nl.pellatix.edition.feed.ui.view.toListTeaserItemSublabelString
import nl.pellatix.edition.feed.ui.view.toListTeaserItemTitleString
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as ComposeAppTheme

@Composable
internal fun ListTeaserItemViewContentDefault(
    item: ListTeaserItemViewData,
    modifier: Modifier = Modifier,
    isNumbered: Boolean = false,
    isUrgent : Boolean = false
) {
    // Numbered items take their own top and bottom padding, both resolved for the current screen
    // size.
    val paddingTop = if (isNumbered) {
        AppTheme.dimensions.listTeaserItemContentPaddingTopForNumbered.get(AppTheme.size)
    } else {
        AppTheme.dimensions.listTeaserItemContentPaddingTop.get(AppTheme.size)
    }

    val paddingBottom = if (isNumbered) {
        AppTheme.dimensions.listTeaserItemContentPaddingBottomForNumbered.get(AppTheme.size)
    } else {
        AppTheme.dimensions.listTeaserItemContentPaddingBottom.get(AppTheme.size)
    }

    Column(
        modifier = modifier
            .padding(top = paddingTop, bottom = paddingBottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LabelAndSublabelText(item)
        // Without a title only the label line is shown; no premium badge is drawn either.
        item.title?.let { title ->
            val textStyle = ComposeAppTheme.typography.listTeaser.calculateItemTitleTextStyle(
                isNumbered, isUrgent
            ).applyTeaserFontScaling(SectionType.DEFAULT)
            val primaryContent = buildAnnotatedString {
                // The baseline shift comes from the premium label data so the title text lines up
                // vertically with the inline badge.
                withStyle(textStyle.toSpanStyle()
                    .copy(baselineShift = BaselineShift(with(PremiumLabelViewData.None) { item.premiumLabelViewData.textBaselineShift }))
                ) {
                    // The trailing space keeps the title text apart from the inline paid badge
                    // appended right after it.
                    append("${title.toListTeaserItemTitleString()} ")
                }
                if (item.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                    // The id must match a key in the map from getInlineContentMapForLabels,
                    // otherwise the placeholder renders as nothing.
                    appendInlineContent("paidBadgeId")
                }
            }
            val inlineContent = getInlineContentMapForLabels(premiumLabelViewData = item.premiumLabelViewData)
            // The line height is passed explicitly so the inline badge does not change the title's
            // line spacing.
            Text(
                text = primaryContent,
                lineHeight = textStyle.lineHeight,
                inlineContent = inlineContent,
            )
        }
    }
}

@Composable
private fun LabelAndSublabelText(item: ListTeaserItemViewData) {
    val label = item.label?.toListTeaserItemLabelString()
    val sublabel = item.subLabel?.toListTeaserItemSublabelString()

    // Skips the first line entirely when both label and sublabel are null or blank, so no empty
    // row or its bottom padding is added.
    if (!label.isNullOrBlank() || !sublabel.isNullOrBlank()) {
        val text = buildAnnotatedString {
            if (!label.isNullOrBlank()) {
                withStyle(ComposeAppTheme.typography.listTeaser.itemLabel.toSpanStyle()) {
                    // The trailing space separates the label from the sublabel when both are
                    // present.
                    append("$label ")
                }
            }
            if (!sublabel.isNullOrBlank()) {
                val textStyle = ComposeAppTheme.typography.listTeaser.itemSublabel
                withStyle(
                    textStyle.toSpanStyle().copy(
                        color = textStyle.color.fixSpecificSubLabelColor()
                    )
                ) {
                    append(sublabel)
                }
            }
        }

        // Label and sublabel share one line; longer text is cut with an ellipsis rather than
        // wrapping.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = AppTheme.dimensions.listTeaserItemFirstLineBottomPadding.get(AppTheme.size)
                ),
            lineHeight = AppTheme.dimensions.listTeaserItemFirstLineLineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
