package nl.garnolin.mcdpg.amalia.destination.games.common.premium

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton

/**
 * Draws nothing when isPremium is false, so callers can pass any drawable id for non-premium
 * items. The skeleton modifier applies only to the shown label.
 */
@Composable
public fun PremiumLabel(@DrawableRes premiumLabelRes: Int, isPremium: Boolean, showAsSkeleton: Boolean) {
    if (isPremium) {
        Image(
            imageVector = ImageVector.vectorResource(premiumLabelRes),
            contentDescription = "Premium Label",
            modifier = Modifier
                .testTag("PremiumLabel")
                .skeleton(isVisible = showAsSkeleton),
        )
    }
}
