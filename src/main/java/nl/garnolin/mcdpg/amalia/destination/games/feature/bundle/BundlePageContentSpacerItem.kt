package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing

@Composable
internal fun LazyItemScope.BundlePageContentSpacerItem() {
    // Fills the spacing defined by amaliaPlatformSpacing as its own lazy list item in the bundle
    // page content.
    Spacer(modifier = Modifier.amaliaPlatformSpacing())
}
