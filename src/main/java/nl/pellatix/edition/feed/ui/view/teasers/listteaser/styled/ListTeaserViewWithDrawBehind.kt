package nl.pellatix.edition.feed.ui.view.teasers.listteaser.styled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.feed.tracking.toTrackingInfo
import nl.pellatix.edition.feed.ui.view.toListTeaserTitleMoreString
import nl.pellatix.edition.feed.ui.view.toListTeaserTitleString
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.ListTeaserItemView
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.list.teaser.ui.teaserClicked
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.decoration.drawBackgroundHooks
import nl.pellatix.ui.compose.AppTheme as ComposeAppTheme

@Composable
fun ListTeaserViewWithDrawBehind(
    teaser: FeedListTeaserGroupViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType
) {
    // The color is read here, in composition, because drawBehind runs in the draw phase, where
    // AppTheme cannot be read.
    val backgroundHooksColor = AppTheme.colors.textPrimary
    // Only the DEFAULT section gets the themed inner padding; every other section type uses 0.dp,
    // so its rows line up with the outer 16.dp padding.
    val horizontalTeaserContainerPadding = if (sectionType == SectionType.DEFAULT) {
        AppTheme.dimensions.teaserContainerHorizontalPadding
            .get(AppTheme.size)
    } else {
        0.dp
    }
    Column(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp)
            .drawBehind {
                // The hooks are drawn behind the whole column, inside its 16.dp horizontal
                // padding, so they frame both the title row and the items.
                drawBackgroundHooks(backgroundHooksColor)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title becomes an empty string, so the shown title and the title sent with
        // ListClick always match.
        val title = teaser.title.orEmpty()
        Row(
            modifier = Modifier
                .padding(horizontal = horizontalTeaserContainerPadding)
                .fillMaxWidth()
                .padding(top = AppTheme.dimensions.listTeaserTitleTopPadding.get(AppTheme.size))
                .clickableWithBounce(
                    onClick = {
                        teaser.listKey?.let { listKey ->
                            val trackingInfo = teaser.toTrackingInfo()
                            // The click only fires when listKey is non-null; without a key the
                            // title row still bounces but sends no interaction.
                            onInteraction(
                                TeaserInteraction.ListClick(
                                    title = title,
                                    listId = listKey,
                                    trackingData = trackingInfo
                                )
                            )
                        }
                    }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // LIST TEASER TITLE
            Text(
                text = title.toListTeaserTitleString(),
                lineHeight = 17.sp,
                style = ComposeAppTheme.typography.listTeaser.title
                    .applyTeaserFontScaling(sectionType = sectionType)
            )
            // LIST TEASER "MORE" STRING
            Text(
                text = "MEER ".toListTeaserTitleMoreString(),
                style = ComposeAppTheme.typography.listTeaser.more
            )
        }
        // The bottom padding reuses the title's top padding value, so the space above the title
        // matches the space below the last item.
        Column(
            modifier = Modifier
                .padding(horizontal = horizontalTeaserContainerPadding)
                .padding(bottom = AppTheme.dimensions.listTeaserTitleTopPadding.get(AppTheme.size))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The divider gets the same horizontal inset as the title row, so it spans the same
            // width as the title.
            Divider(
                modifier = Modifier
                    .padding(top = 12.dp),
                color = ComposeAppTheme.colors.dividerColor,
                thickness = AppTheme.dimensions.listTeaserItemDividerThickness
                    .get(AppTheme.size)
            )

            // Each item gets a copy with image = null, so list items never show a picture whatever
            // the source data holds. The index from forEachIndexed starts at 0 and is passed on
            // for numbered styling. A null teasers list draws no items, leaving only the title row
            // and divider.
            teaser.teasers
                ?.forEachIndexed { index: Int, teaserData ->
                    ListTeaserItemView(
                        item = teaserData.copy(image = null),
                        isNumbered = teaser.listTeaserStyle == ListTeaserStyle.Numbered,
                        isUrgent = teaser.listTeaserType == ListTeaserType.Urgent,
                        index = index,
                        onItemClickListener = {
                            it.teaserClicked(onInteraction, teaser.title)
                        },
                    )
                }
        }
    }
}
