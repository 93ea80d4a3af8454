package nl.pellatix.edition.article.presentation.ui.body

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.GroupViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.resources

@Composable
fun ArticleGroupContent(
    group: GroupViewData,
    onLinkClick: (url: String) -> Unit,
) {
    // The bottom padding sits outside the styled container, so borders and side lines stop before
    // it. The top and group-bottom spacers are inside and fall within the drawn frame. If content
    // is empty, lastIndex is -1 and only those two spacers are shown.
    GroupStyledContainer(
        modifier = Modifier.padding(
            bottom = group.spacings.bottomPadding.get(AppTheme.size),
        ),
        groupStyle = group.backgroundStyle,
        content = {
            val lastIndex = group.content.size - 1

            Spacer(Modifier.height(group.spacings.topPadding))
            group.content.forEachIndexed { index, content ->
                val isLast = index == lastIndex
                // The text colour comes from the group, while the link colour comes from each
                // item. The text style is resolved per screen size through AppTheme.size.
                HtmlText(
                    text = content.html(resources()),
                    modifier = Modifier.padding(horizontal = Spacing.x200),
                    style = content.style.get(AppTheme.size).copy(color = group.foregroundColor()),
                    linkTextColor = content.linkTextColor(),
                    onLinkClicked = onLinkClick,
                )
                // Each item's text is drawn first, then its trailing gap. Items that are none of
                // these three kinds get no gap after them.
                when (content) {
                    is GroupViewData.Content.SubHeader -> when {
                        // When the group asks for a sub-header divider, the divider's vertical
                        // padding replaces subHeaderBottomPadding; the two are never both applied.
                        group.isSubHeaderDivider -> {
                            Divider(
                                modifier = Modifier.padding(vertical = Spacing.x200),
                                thickness = Spacing.x0125,
                                color = borderColor(),
                            )
                        }

                        else -> {
                            Spacer(Modifier.height(group.spacings.subHeaderBottomPadding))
                        }
                    }

                    is GroupViewData.Content.ChapterHeader -> {
                        Spacer(Modifier.height(group.spacings.chapterHeaderBottomPadding))
                    }

                    is GroupViewData.Content.Paragraph -> {
                        // The last paragraph gets a zero-height spacer, so only groupBottomPadding
                        // follows it. A paragraph in the middle is followed by
                        // paragraphBottomPadding.
                        Spacer(
                            Modifier.conditional(!isLast) {
                                height(group.spacings.paragraphBottomPadding)
                            }
                        )
                    }

                    else -> {}
                }
            }
            Spacer(Modifier.height(group.spacings.groupBottomPadding))
        })
}

@Composable
private fun GroupLibelleContainer(modifier: Modifier, content: @Composable () -> Unit) {
    // The Box lets the icon overlay the bordered column instead of being stacked in it.
    Box {
        Column(
            modifier = modifier.border(
                Spacing.x0125,
                borderColor(),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
        // The icon is decorative, so it has no content description. The -6dp offset lifts it above
        // the column's top edge so it sits on the border line.
        Image(
            painter = painterResource(R.drawable.article_group_top_icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = (-6).dp),
        )
    }
}

@Composable
private fun GroupDeMorgenContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // The colour is read here in composition, because a composable cannot be called inside the
    // drawBehind lambda.
    val borderColor = borderColor()
    Column(
        modifier = modifier
            .border(
                Spacing.x0125,
                borderColor,
            )
            .drawBehind {
                // The line is centred on x = 0, so half its stroke lies outside the column. Drawn
                // over the thin border, it gives a heavier left edge.
                drawLine(
                    color = borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = Spacing.x050.toPx(),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@SuppressLint
@Composable
private fun GroupHetParoolContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val borderColor = borderColor()
    Column(
        modifier = modifier
            .drawBehind {
                drawLine(
                    color = borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = Spacing.x0125.toPx(),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This short bar is the first child, so it always appears above the group's content and
        // top spacer. Its width is fixed at 50dp, unlike the Volkskrant bar, which uses
        // Spacing.x700.
        Divider(
            modifier = Modifier
                .padding(horizontal = Spacing.x200)
                .width(50.dp),
            thickness = Spacing.x075,
            color = AppTheme.colors.foregroundPrimary,
        )
        content()
    }
}

@Composable
private fun GroupHumoContainer(modifier: Modifier, content: @Composable () -> Unit) {
    val borderColor = borderColor()
    Column(
        modifier = modifier
            .border(
                Spacing.x0125,
                borderColor,
            )
            .drawBehind {
                // Left and right edges are thickened the same way as the DeMorgen left edge. Each
                // line is centred on its edge, so half of it spills outside the bounds.
                drawLine(
                    color = borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = Spacing.x050.toPx(),
                )
                drawLine(
                    color = borderColor,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = Spacing.x050.toPx(),
                )
            }
            .background(
                RawColor(
                    light = AppLightColors.turbo100,
                    dark = AppDarkColors.neutral_300
                )()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
private fun GroupTrouwContainer(modifier: Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlike the other bars, this one has no horizontal padding, so it starts flush with the
        // container edge.
        Divider(
            modifier = Modifier.width(70.dp),
            thickness = Spacing.x0125,
            color = AppTheme.colors.foregroundPrimary,
        )
        content()
    }
}

/**
 * The Neutral and Margriet styles share this container: a thin line on the start edge and no
 * border.
 */
@Composable
fun GroupVerticalStartLineContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val borderColor = borderColor()
    Column(
        modifier = modifier
            .drawBehind {
                drawLine(
                    color = borderColor,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = Spacing.x0125.toPx(),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

@Composable
private fun GroupVolkskrantContainer(modifier: Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier
            .border(
                Spacing.x0125,
                RawColor(
                    light = AppLightColors.neutral_600,
                    dark = AppDarkColors.neutral_600
                )(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(
            modifier = Modifier
                .padding(horizontal = Spacing.x200)
                .width(Spacing.x700),
            thickness = Spacing.x075,
            color = AppTheme.colors.foregroundPrimary,
        )
        content()
    }
}

@Composable
fun GroupStyledContainer(
    modifier: Modifier,
    groupStyle: GroupViewData.BackgroundStyle,
    content: @Composable () -> Unit
) {
    // Any style not matched below renders nothing at all, content included, so a group with such a
    // style vanishes from the article rather than showing unstyled text.
    when (groupStyle) {
        // Each branch wraps content in a new lambda; the container receives it unchanged.
        GroupViewData.BackgroundStyle.Neutral -> GroupVerticalStartLineContainer(
            modifier = modifier,
            content = { content() },
        )

        GroupViewData.BackgroundStyle.DeMorgen -> GroupDeMorgenContainer(
            modifier = modifier,
            content = { content() },
        )

        GroupViewData.BackgroundStyle.HetParool -> GroupHetParoolContainer(
            modifier = modifier,
            content = { content() },
        )

        GroupViewData.BackgroundStyle.Humo -> GroupHumoContainer(
            modifier = modifier,
            content = { content() },
        )

        GroupViewData.BackgroundStyle.Libelle -> GroupLibelleContainer(
            modifier = modifier,
            content = { content() },
        )

        GroupViewData.BackgroundStyle.Margriet -> GroupVerticalStartLineContainer(
            modifier = modifier,
            content = { content() },
        )

        GroupViewData.BackgroundStyle.Trouw -> GroupTrouwContainer(
            modifier = modifier,
            content = { content() },
        )

        GroupViewData.BackgroundStyle.Volkskrant -> GroupVolkskrantContainer(
            modifier = modifier,
            content = { content() },
        )

        else -> {
            // Render nothing
        }
    }
}

/**
 * The same neutral_1000 token is used for light and dark. Invoking the RawColor resolves it
 * against the current theme, which is why this must be called from composition.
 */
@Composable
private fun borderColor(): Color = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000
)()
