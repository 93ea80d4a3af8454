package nl.pellatix.edition.ui.components.label

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.image.ImagePresenterWithAspectRatioCallback
import nl.pellatix.edition.ui.components.label.othermedia.FromOtherMediaViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabel
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

@Composable
fun getInlineContentMapForLabels(
    modifier: Modifier = Modifier,
    premiumLabelViewData: PremiumLabelViewData,
    data: FromOtherMediaViewData? = FromOtherMediaViewData.Disabled,
): Map<String, InlineTextContent> = buildMap {
    // Keys are added only for labels that are enabled, so text that refers to an absent key simply
    // gets no inline content for it.
    if (premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
        put("paidBadgeId", premiumLabel(modifier, premiumLabelViewData))
    }
    // A null value fails this check, so null behaves the same as Disabled.
    if (data is FromOtherMediaViewData.Enabled) {
        put("fromOtherMediaId", fromOtherMediaLabel(data))
    }
}

@Composable
private fun premiumLabel(
    modifier: Modifier = Modifier,
    label: PremiumLabelViewData.PremiumLabel,
) = InlineTextContent(
    placeholder = Placeholder(
        width = label.placeholderWidth,
        height = label.placeholderHeight,
        placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
    ),
) {
    // Fills the placeholder box, so the label's size follows the placeholder width and height from
    // the view data.
    PremiumLabel(
        modifier = modifier.fillMaxSize(),
        viewData = label,
    )
}

@Composable
@Suppress("MagicNumber")
private fun fromOtherMediaLabel(
    enabled: FromOtherMediaViewData.Enabled,
) = run {
    // Starts at zero width, so the placeholder reserves no horizontal space until the icon's
    // aspect ratio is known. Writing this state recomposes the caller and rebuilds the placeholder
    // at the real width.
    var imageWidth by remember { mutableStateOf(0.sp) }
    val placeholderHeight = enabled.placeholderHeight

    InlineTextContent(
        placeholder = Placeholder(
            width = imageWidth,
            height = placeholderHeight,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
        ),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            ImagePresenterWithAspectRatioCallback(
                imageUrl = enabled.iconUrl,
                modifier = Modifier.fillMaxSize(),
                // The placeholder width follows the icon's aspect ratio at the fixed height
                onAspectRatioReady = { imageWidth = (placeholderHeight.value * it).sp },
            )
        }
    }
}
