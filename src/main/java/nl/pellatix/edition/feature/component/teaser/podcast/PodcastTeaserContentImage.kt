package nl.pellatix.edition.feature.component.teaser.podcast

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun PodcastTeaserContentImage(
    modifier: Modifier,
    image: String?,
    sectionType: SectionType,
) {
    // DEFAULT gets 0.dp, but that height is never applied: DEFAULT is sized by aspect ratio below.
    val imageHeight = when (sectionType) {
        SectionType.DEFAULT -> 0.dp
        SectionType.SWIM_LANE_RECTANGLE ->
            AppTheme.dimensions.teaserSwimlaneRectangleImageHeight.get(AppTheme.size)
        SectionType.SWIM_LANE_SQUARE ->
            AppTheme.dimensions.teaserSwimlaneSquareImageHeight.get(AppTheme.size)
    }

    // With a null image nothing is drawn and no space is reserved.
    image?.let {
        ImagePresenter(
            modifier = when (sectionType) {
                // Aspect ratio 2 makes the height half the width, e.g. 360.dp wide gives 180.dp
                // tall.
                SectionType.DEFAULT -> modifier.aspectRatio(2f)
                else -> modifier.height(imageHeight)
            }.fillMaxWidth(),
            image = image,
        )
    }
}
