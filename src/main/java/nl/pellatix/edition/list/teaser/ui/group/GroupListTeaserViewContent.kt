package nl.pellatix.edition.list.teaser.ui.group

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.list.teaser.R
import nl.pellatix.edition.list.teaser.ui.content.ListTeaserItemView
import nl.pellatix.edition.list.teaser.ui.model.GroupListTeaserViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

@Composable
fun GroupListTeaserViewContent(
    modifier: Modifier = Modifier,
    viewData: GroupListTeaserViewData,
    onItemClickListener: (ListTeaserItemViewData) -> Unit,
) {
    // An empty group draws nothing, not even its title or dividers.
    if (viewData.items.isEmpty()) return

    // Only one divider branch runs per group, as titleDivider is one of Above, Below or Around;
    // any other value gives the title with no divider.
    if (viewData.titleDivider is GroupListTeaserViewData.TitleDivider.Above) {
        HorizontalTitleDivider(modifier = modifier.padding(bottom = Spacing.x100))
    }

    Text(
        text = viewData.title.text(),
        modifier = modifier,
        color = AppTheme.colors.textPrimary,
        style = viewData.title.style.get(AppTheme.size),
    )

    if (viewData.titleDivider is GroupListTeaserViewData.TitleDivider.Below) {
        HorizontalTitleDivider(modifier = modifier.padding(top = Spacing.x100))
    }

    if (viewData.titleDivider is GroupListTeaserViewData.TitleDivider.Around) {
        AroundTitleDivider(
            modifier = modifier,
            items = viewData.items,
            onItemClickListener = onItemClickListener
        )
    } else {
        viewData.items.forEachIndexed { index, item ->
            ListTeaserItemView(
                modifier = modifier,
                viewData = item,
                index = index,
                onItemClickListener = onItemClickListener
            )
        }
    }
}

@Composable
private fun AroundTitleDivider(
    modifier: Modifier,
    items: List<ListTeaserItemViewData>,
    onItemClickListener: (ListTeaserItemViewData) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top,
    ) {
        // Both 10.dp top offsets line this vertical bar up with the horizontal divider, so the two
        // lines meet in a corner; changing one without the other leaves a gap or overlap.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxHeight()
                .width(2.dp)
                .background(dividerColor())
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f),
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd,
            ) {
                HorizontalTitleDivider(
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                )

                // Drawn after the divider inside a TopEnd box, so the dots image sits over the
                // divider's right end; the 3.dp top offset is set against the divider's 10.dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_editorial_tips_dots_divider),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 3.dp).size(width = 49.dp, height = 15.dp),
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Pushes the first item below the divider and dots image, which share this
                    // box's top edge.
                    Spacer(modifier = Modifier.height(Spacing.x150))

                    items.forEachIndexed { index, item ->
                        ListTeaserItemView(
                            modifier = modifier,
                            viewData = item,
                            index = index,
                            onItemClickListener = onItemClickListener
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun HorizontalTitleDivider(
    modifier: Modifier
) {
    Divider(
        modifier = modifier,
        thickness = 1.dp,
        color = dividerColor(),
    )
}

/**
 * Uses neutral_1000 from the light or dark palette, so the horizontal and vertical dividers always
 * share one color.
 */
@Composable
private fun dividerColor() = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000,
).invoke()
