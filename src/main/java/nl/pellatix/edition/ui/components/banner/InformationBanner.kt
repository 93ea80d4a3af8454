package nl.pellatix.edition.ui.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun InformationBanner(informationBannerViewData: InformationBannerViewData) {
    // The outer padding comes before background, so the coloured box is inset from the screen
    // edges by Spacing.x200 rather than filling them.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.x200)
            .background(informationBannerViewData.messageBoxColor())
    ) {
        // This second padding keeps the text Spacing.x200 inside the coloured area, giving twice
        // that distance from the screen edge.
        Text(
            text = informationBannerViewData.message(),
            modifier = Modifier.padding(Spacing.x200),
            color = informationBannerViewData.notificationTextColor(),
        )
    }
}
