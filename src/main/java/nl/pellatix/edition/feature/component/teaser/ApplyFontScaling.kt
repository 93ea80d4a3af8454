package nl.pellatix.edition.feature.component.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun TextStyle.applyTeaserFontScaling(
    sectionType: SectionType,
    percentage: Float = 1.3f
): TextStyle {
    return when (sectionType) {
        SectionType.DEFAULT -> {
            // Only large screens in the default section grow text, e.g. 16sp becomes 20.8sp at
            // 1.3.
            if (AppTheme.size.isLarge()) {
                // Non-sp sizes such as em or unspecified are left as they are.
                copy(
                    fontSize = if (fontSize.isSp) (fontSize * percentage) else fontSize,
                    lineHeight = if (lineHeight.isSp) (lineHeight * percentage) else lineHeight
                )
            } else this
        }
        // Swim lane teasers always keep the base style.
        SectionType.SWIM_LANE_SQUARE,
        SectionType.SWIM_LANE_RECTANGLE -> this
    }
}
