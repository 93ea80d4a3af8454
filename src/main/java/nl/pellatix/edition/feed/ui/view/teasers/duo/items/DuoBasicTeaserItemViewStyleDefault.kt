package nl.pellatix.edition.feed.ui.view.teasers.duo.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserBorder
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.basic.label.overrideFontFamily
import nl.pellatix.edition.feature.component.teaser.generic.toBasicTeaserItemTitleString
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.feed.R
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.AppTheme as ComposeAppTheme

@Composable
fun DuoTeaserItemBasicTeaser(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    modifier: Modifier
) {
    val teaserReadHistoryState = rememberReadHistoryState(teaser.readHistory)
    val teaserBackGroundColor = teaser.decoration.backgroundColor?.invoke()
    val brandedBackgroundColor = brandBackgroundColor(teaserBackGroundColor)
    val isTeaserBorderVisible = teaser.teaserBorder is TeaserBorder.Show

    // Each element kind takes only the first match in content; duplicates of the same kind are
    // ignored, and a null content list leaves every element null.
    val imageContent = teaser.content
        ?.filterIsInstance<TeaserContentViewData.ImageElement>()
        ?.firstOrNull()
    val labelContent = teaser.content
        ?.filterIsInstance<TeaserContentViewData.LabelElement>()
        ?.firstOrNull()
    val titleContent = teaser.content
        ?.filterIsInstance<TeaserContentViewData.TitleElement>()
        ?.firstOrNull()
    val introContent = teaser.content
        ?.filterIsInstance<TeaserContentViewData.IntroElement>()
        ?.firstOrNull()
    val textAlignment = teaser.decoration.textAlignment?.position

    Column(
        modifier = modifier
            .clickableWithBounce { teaser.teaserClicked(onInteraction) }
            .applyReadHistory(teaserReadHistoryState.value)
            .conditional(teaser.hasBackgroundColor) { background(brandedBackgroundColor) }
            .conditional(
                !teaser.hasBackgroundColor &&
                        AppTheme.dimensions.teaserBottomLineThickness.get(AppTheme.size) != 0.dp
            ) {
                // These values are read again inside the block because drawBehind runs in a draw
                // scope, where AppTheme composition locals cannot be read.
                val dividerThickness = AppTheme.dimensions.teaserBottomLineThickness.get(AppTheme.size)
                val dividerColor = AppTheme.colors.textPrimary
                drawBehind {
                    drawBottomDivider(dividerThickness, dividerColor)
                }
            }
            .conditional(!teaser.hasBackgroundColor && isTeaserBorderVisible) {
                // The cast cannot fail here, because this block runs only when
                // isTeaserBorderVisible is true, which is exactly the TeaserBorder.Show check.
                border(
                    (teaser.teaserBorder as TeaserBorder.Show).thickness.get(AppTheme.size),
                    AppTheme.colors.textPrimary
                )
            }
            .padding(
                bottom = AppTheme.dimensions.duoTeaserItemVerticalBottomPadding.get(AppTheme.size)
            )
            .conditional(imageContent != null) {
                padding(
                    top = AppTheme.dimensions.duoTeaserItemVerticalTopPaddingWithImage.get(AppTheme.size)
                )
            }
            .conditional(imageContent == null && brandedBackgroundColor != Color.White) {
                padding(
                    top = AppTheme.dimensions.duoTeaserWithBGColorItemVerticalTopPaddingWithoutImage.get(AppTheme.size)
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image box appears only when an image element with a non-null source exists;
        // otherwise the text starts the column.
        imageContent?.image?.imageSource?.let { image ->
            Box(
                modifier = Modifier
                    .padding(
                        bottom = AppTheme.dimensions.duoTeaserItemContentImageBottomPadding.get(AppTheme.size)
                    )
                    .padding(
                        horizontal = AppTheme.dimensions.duoTeaserItemContentImageHorizontalPadding.get(AppTheme.size)
                    )
                    .fillMaxWidth()
                    .aspectRatio(AppTheme.dimensions.duoTeaserImageAspectRatio),
                contentAlignment = Alignment.Center

            ) {
                ImagePresenter(
                    modifier = Modifier.fillMaxSize(),
                    image = image
                )
                // A play icon is drawn centred over the image only for video teasers; the when
                // must list every content type.
                when (teaser.contentType) {
                    Teaser.ContentType.Default -> Unit
                    Teaser.ContentType.Video -> {
                        Image(
                            painter = painterResource(id = R.drawable.ic_video_teaser_play),
                            contentDescription = null,
                            modifier = Modifier.size(AppTheme.dimensions.duoTeaserVideoIconSize.get(AppTheme.size)),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }

        // A null colour makes each Text fall back to its own typography colour, so the contrast
        // fix applies only over a background colour.
        val textFontColor = if (teaser.hasBackgroundColor) {
            fixTextColorWithBackground(
                AppTheme.colors.textPrimary,
                brandedBackgroundColor
            )
        } else null

        // A label is drawn only in its Show state; any other label element still counts as present
        // for the title top padding below.
        if (labelContent is TeaserContentViewData.LabelElement.Show) {
            DuoBasicTeaserContentLabelAndSubLabel(
                modifier = Modifier
                    .conditional(imageContent != null || isTeaserBorderVisible) {
                        padding(
                            top = AppTheme.dimensions.duoTeaserItemTextContentTopPadding.get(AppTheme.size)
                        )
                    }
                    .conditional(teaser.hasBackgroundColor || isTeaserBorderVisible) {
                        padding(
                            horizontal = AppTheme.dimensions.duoTeaserItemTextContentWithBGColorHorizontalPadding.get(AppTheme.size)
                        )
                    },
                item = labelContent,
                alignment = textAlignment
            )
        }

        titleContent?.titleText?.let { titleText ->
            val title = titleText.toBasicTeaserItemTitleString()
            Text(text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .conditional(imageContent != null || labelContent != null || isTeaserBorderVisible) {
                        padding(
                            top = AppTheme.dimensions.duoTeaserItemTitleTopPadding.get(AppTheme.size)
                        )
                    }
                    .conditional(teaser.hasBackgroundColor || isTeaserBorderVisible) {
                        padding(
                            horizontal = AppTheme.dimensions.duoTeaserItemTextContentWithBGColorHorizontalPadding.get(AppTheme.size)
                        )
                    }
                    .semantics {
                        // Screen readers get the title text with markdown markers stripped, not
                        // the styled string.
                        contentDescription = title.text.sanitiseMarkDownForSemantics()
                    },
                color = textFontColor
                    ?: ComposeAppTheme.typography.duoBasicTeaser.title.color,
                textAlign = teaser.decoration.textAlignment?.toTextAlign(),
                overflow = TextOverflow.Ellipsis,
                style = ComposeAppTheme.typography.duoBasicTeaser.title
                    .overrideFontFamily(titleContent.typographySet)
                    .applyTeaserFontScaling(sectionType = sectionType))
        }

        introContent?.text?.let { introText ->
            val introTitle = introText.toBasicTeaserItemTitleString()
            Text(text = introTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .conditional(imageContent != null || labelContent != null || titleContent != null) {
                        padding(
                            top = AppTheme.dimensions.duoTeaserItemIntroTopPadding.get(AppTheme.size),
                        )
                    }
                    .conditional(teaser.hasBackgroundColor || isTeaserBorderVisible) {
                        padding(
                            horizontal = AppTheme.dimensions.duoTeaserItemTextContentWithBGColorHorizontalPadding.get(AppTheme.size)
                        )
                    },
                color = textFontColor
                    ?: ComposeAppTheme.typography.duoBasicTeaser.intro.color,
                textAlign = teaser.decoration.textAlignment?.toTextAlign(),
                overflow = TextOverflow.Ellipsis,
                style = ComposeAppTheme.typography.duoBasicTeaser.intro,
                lineHeight = ComposeAppTheme.typography.duoBasicTeaser.intro.lineHeight
            )
        }
    }
}

fun DrawScope.drawBottomDivider(thickness: Dp, color: Color) {
    // Centres the stroke half its width above the bottom edge so the whole line stays inside the
    // bounds; at 2dp on a 100px-tall item at density 2, offsetY is 100 - 4/2 = 98 and the stroke
    // covers 96 to 100.
    val offsetY = size.height - thickness.toPx() / 2
    drawLine(
        color = color,
        start = Offset(0f, offsetY),
        end = Offset(size.width, offsetY),
        strokeWidth = thickness.toPx()
    )
}
