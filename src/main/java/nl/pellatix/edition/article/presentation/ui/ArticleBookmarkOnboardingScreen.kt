package nl.pellatix.edition.article.presentation.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.article.presentation.ArticleViewModel
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.bookmark.onboarding.BookmarkOnboardingScreen
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ApplySystemBarColors

@Composable
internal fun ArticleBookmarkOnboardingScreen(
    viewModel: ArticleViewModel =  hiltViewModel(),
    onNavigationEvent: (ArticleNavigateEvent) -> Unit,
    isVisible: MutableState<Boolean>
) {
    val isVisibleState = remember { isVisible }
    val isUserLogin = remember { mutableStateOf(false) }
    // Runs once for the lifetime of this composable. Each event stores the login flag before
    // showing the sheet, so the sheet opens with the matching variant.
    LaunchedEffect(Unit) {
        viewModel.bookmarkOnboardingRequiredEvent.collect { event ->
            isUserLogin.value = event.isLoggedIn
            isVisible.value = true
        }
    }

    // While the sheet is visible, the system bars take the 75% black dim so they match the content
    // behind the sheet.
    val backgroundColor = if (isVisibleState.value) {
        Color.Black.copy(alpha = 0.75f)
    } else {
        AppTheme.colors.backgroundPrimary
    }

    ApplySystemBarColors(backgroundColor, backgroundColor, isVisibleState.value || AppTheme.darkMode)

    // Keyed on the state instance, so the same lambda is reused across recompositions.
    val onDismissRequest = remember(isVisible) {
        {
            isVisible.value = false
        }
    }

    BookmarkOnboardingScreen(
        visible = isVisibleState.value,
        isUserLogin = isUserLogin.value,
        backgroundBlurView = {
            LaunchedEffect(Unit) {
                // This effect runs once when the overlay enters composition, so the shown call is
                // made only if the sheet is visible at that moment.
                if (isVisibleState.value) {
                    viewModel.onBookmarkOnboardingShown()
                }
            }
            // On SDK 30 and lower, overlay a semi-transparent background color
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.backgroundPrimary.copy(alpha = 0.85f))
                )
            }
       },
        onLoginClick = {
            onNavigationEvent(ArticleNavigateEvent.Login)
            viewModel.trackBookmarkOnboardingLoginButtonClick()
            isVisible.value = false
       },
        onCloseClick = onDismissRequest
    )
}
