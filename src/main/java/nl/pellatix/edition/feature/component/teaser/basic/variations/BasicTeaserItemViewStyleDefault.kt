package nl.pellatix.edition.feature.component.teaser.basic.variations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentImage
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentLabelAndSubLabel
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentTitle
import nl.pellatix.edition.feature.component.teaser.basic.label.BasicTeaserBrandTypography
import nl.pellatix.edition.feature.component.teaser.generic.TeaserContentIntro
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.sections.SectionType.DEFAULT
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as SystemAppTheme

@Composable
fun BasicTeaserItemViewStyleDefault(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    val readHistoryState by rememberReadHistoryState(teaser.readHistory)
    // Only the first element of each kind is shown; a null content list leaves all four null, so
    // the column renders no children.
    val image = teaser.content?.filterIsInstance<TeaserContentViewData.ImageElement>()?.firstOrNull()
    val label = teaser.content?.filterIsInstance<TeaserContentViewData.LabelElement>()?.firstOrNull()
    val title = teaser.content?.filterIsInstance<TeaserContentViewData.TitleElement>()?.firstOrNull()
    val intro = teaser.content?.filterIsInstance<TeaserContentViewData.IntroElement>()?.firstOrNull()
    // Text colour is adjusted only when the teaser has its own background; null leaves each child
    // component on its default colour.
    val textColor = if (teaser.hasBackgroundColor) {
        fixTextColorWithBackground(
            original = AppTheme.colors.textPrimary,
            background = brandBackgroundColor(teaser.decoration.backgroundColor?.invoke()),
        )
    } else {
        null
    }

    Column(
        modifier = teaser.generateTeaserModifier(
            sectionType = sectionType,
            teaserPosition = teaser.trackingViewData?.teaserPosition,
        )
            .clickableWithBounce {
                teaser.teaserClicked(onInteraction)
            }
            .applyReadHistory(readHistoryState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        image?.let {
            BasicTeaserContentImage(
                modifier = Modifier.conditional(sectionType == DEFAULT && teaser.hasBackgroundColor) {
                    padding(start = Spacing.x200, top = Spacing.x200, end = Spacing.x200)
                },
                item = image,
                overlayIcon = teaser.overlayIcon
            )
        }
        (label as? TeaserContentViewData.LabelElement.Show)?.let {
            BasicTeaserContentLabelAndSubLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = teaser.labelPadding.horizontal.get(SystemAppTheme.size),
                        top = teaser.labelPadding.top.get(SystemAppTheme.size),
                        end = teaser.labelPadding.horizontal.get(SystemAppTheme.size),
                        bottom = teaser.labelPadding.bottom.get(SystemAppTheme.size),
                    ),
                contentColor = textColor,
                item = it,
                alignment = teaser.decoration.textAlignment,
            )
        }
        title?.let {
            // Without any label element, a small gap is added above the title. A hidden label
            // still counts as present here, so it suppresses this gap.
            if(label == null) {
                Spacer(modifier = Modifier.height(Spacing.x100))
            }
            BasicTeaserContentTitle(
                modifier = Modifier
                    .padding(bottom = Spacing.x050)
                    .conditional(teaser.hasBackgroundColor) {
                        padding(horizontal = Spacing.x200)
                    },
                contentColor = textColor,
                sectionType = sectionType,
                item = title,
                textAlign = teaser.decoration.textAlignment.toTextAlign(),
            )
        }
        intro?.let {
            TeaserContentIntro(
                contentColor = textColor,
                item = intro,
                style = BasicTeaserBrandTypography.intro,
                textAlign = teaser.decoration.textAlignment.toTextAlign(),
            )
        }
    }
}

@Composable
private fun BasicTeaserViewData.generateTeaserModifier(sectionType: SectionType, teaserPosition: Int?): Modifier {
    // Default sections use larger vertical padding (x200) than other sections (x125).
    val verticalPadding = if (sectionType == DEFAULT) {
        Spacing.x200
    } else {
        Spacing.x125
    }
    // Horizontal container padding applies only to default sections and uses the wider variant
    // when a background colour is drawn; other sections get 0.dp.
    val horizontalPadding = if (sectionType == DEFAULT) {
        if (this.hasBackgroundColor) {
            SystemAppTheme.dimensions.teaserContainerHorizontalWithBgPadding.get(SystemAppTheme.size)
        } else {
            SystemAppTheme.dimensions.teaserContainerHorizontalPadding.get(SystemAppTheme.size)
        }
    } else {
        0.dp
    }
    // Non-default sections add start padding to every teaser except positions 0 and 1, so the
    // first item in a row has no leading gap; a null position also gets the gap.
    val leftPadding = if (sectionType != DEFAULT && (teaserPosition == null || teaserPosition > 1)) {
        Spacing.x200
    } else {
        Spacing.x000
    }

    // Modifier order matters: both padding calls are applied before the background, so with a
    // background colour the padding stays outside the coloured area.
    val modifier =
        Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .padding(start = leftPadding)
            .then(
                if (sectionType == DEFAULT) {
                    Modifier.fillMaxWidth()
                } else {
                    // A null item width or height falls back to 0.dp, which collapses the teaser
                    // in that direction.
                    Modifier.width(sectionType.itemWidth ?: 0.dp)
                        .height(sectionType.itemHeight ?: 0.dp)
                        .fillMaxSize()
                }
            )
    // The ratio constraint and the background come after the size and padding modifiers, so the
    // background fills only the area inside the outer padding and the ratio is applied to the
    // sized box.
    return modifier.conditional(sectionType.aspectRatio != null) {
            aspectRatio(ratio = sectionType.aspectRatio!!)
        }
        .conditional(this.hasBackgroundColor) {
            background(color = brandBackgroundColor(decoration.backgroundColor?.invoke()))
        }
}
