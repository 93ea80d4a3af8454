package nl.pellatix.edition.feature.component.teaser.columnteaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserTitleString
import nl.pellatix.edition.feature.component.teaser.columnteaser.styled.ColumnTeaserLabelSublabelHorizontal
import nl.pellatix.edition.feature.component.teaser.columnteaser.styled.ColumnTeaserLabelSublabelVertical
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as UiAppTheme

/**
 * Lays out a column teaser as a label/sublabel block followed by an optional title, top-start
 * aligned. The intro element is accepted but never rendered.
 */
@Composable
fun ColumnTeaserContent(
    modifier: Modifier,
    labelElement: TeaserLabelElement? = null,
    titleElement: TeaserTitleElement? = null,
    @Suppress("UNUSED_PARAMETER") introElement: TeaserIntroElement? = null,
    contentColor: Color? = null,
    isLabelSublabelVerticalAligned: Boolean,
    sectionType: SectionType,
    premiumLabelViewData: PremiumLabelViewData,
    textAlign: TextAlign,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A theme with a notch divider uses the styled label/sublabel layouts
        if (AppTheme.dimensions.columnTeaserNotchDivider[AppTheme.size] > 0.dp) {
            if (isLabelSublabelVerticalAligned) {
                ColumnTeaserLabelSublabelVertical(
                    element = labelElement,
                    contentColor = contentColor,
                )
            } else {
                // Only the horizontal layout receives textAlign; the vertical one ignores it.
                ColumnTeaserLabelSublabelHorizontal(
                    element = labelElement,
                    contentColor = contentColor,
                    textAlign = textAlign,
                )
            }
        } else {
            // The plain layout still receives the vertical-alignment flag, so this branch must
            // handle both orientations itself.
            ColumnLabelSubLabel(
                labelElement,
                sectionType,
                contentColor,
                isLabelSublabelVerticalAligned,
                premiumLabelViewData = premiumLabelViewData,
            )
        }
        // A title is drawn only when both the element and its value are non-null; otherwise the
        // column holds just the label block. Its colour falls back to the theme title colour when
        // contentColor is null.
        titleElement?.value?.let { value ->
            Text(
                text = value.toColumnTeaserTitleString(),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = AppTheme.dimensions.firstLineAndTitlePadding[AppTheme.size],
                            end = 0.dp,
                            bottom = 0.dp,
                        ),
                color = contentColor ?: UiAppTheme.typography.columnTeaser.title.color,
                style =
                    UiAppTheme.typography.columnTeaser.title
                        .applyTeaserFontScaling(sectionType = sectionType),
            )
        }
    }
}
