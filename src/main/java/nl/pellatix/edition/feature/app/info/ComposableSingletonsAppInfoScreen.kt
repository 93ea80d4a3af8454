package nl.pellatix.edition.feature.app.info

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.widget.genericviews.GenericViews

internal object ComposableSingletonsAppInfoScreen {

    /**
     * Only Success and Loading draw anything; any other state renders nothing.
     */
    val lambda1: @Composable (AppInfoScreenState) -> Unit = { screenState ->
        when (screenState) {
            is AppInfoScreenState.Success -> UserInfo(screenState)
            is AppInfoScreenState.Loading -> GenericViews.LoadingState()
            else -> {}
        }
    }

    /**
     * The icon has no content description, so screen readers skip it.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.baseline_content_copy_24), contentDescription = null, tint = AppTheme.colors.foregroundPrimary)
    }
}
