package nl.pellatix.edition.ui.onboarding.oneapp.ui

import androidx.compose.runtime.Composable
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

// Toolbar with the large logo, shown on top of the onboarding welcome screen.
internal val oneAppOnboardingWelcomeToolbar: @Composable () -> Unit = {
    Toolbar(
        ToolbarViewData(content = ToolbarViewData.Content.Image(R.drawable.logo_large)),
    )
}
