package nl.pellatix.edition.bookmark.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.bookmark.onboarding.styles.BookmarkOnboardingStyles
import nl.pellatix.edition.feature.bookmark.R
import nl.pellatix.edition.feature.component.style.markdown
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.button.SecondaryButton
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.ui.compose.decoration.circularReveal

/**
 *  Shows the bookmarks onboarding screen.
 *  @param visible Determines if the screen is visible or not.
 *  @param isUserLogin Checks if user is login.
 *  @param backgroundBlurView Blurred background view.
 *  @param onLoginClick Triggered when the user clicks the login button.
 *  @param onCloseClick Triggered on close of the onboarding screen.
 */
@Composable
fun BookmarkOnboardingScreen(
    visible: Boolean,
    isUserLogin: Boolean,
    backgroundBlurView: @Composable () -> Unit,
    onLoginClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Reveal origin as fractions of the screen: 0.85 across and 0.08 down, near the top-right
    // corner. It is never reassigned, so the reveal always starts from the same point.
    val onboardingContentOrigin by remember {
        mutableStateOf(Offset(.85f, .08f))
    }
    if (visible) {
        // Registered only while visible, so back closes the onboarding instead of leaving the
        // screen; when hidden, back handling falls through to outer handlers.
        BackHandler { onCloseClick() }
    }
    Box(
        modifier = Modifier.Companion.fillMaxSize().conditional(visible) {
            // Tapping anywhere outside the buttons closes the screen. No indication is passed, so
            // the full-screen tap shows no ripple. The handler is attached only while visible, so
            // the collapsed box does not swallow touches.
            clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                onCloseClick()
            }
        }.circularReveal(visible = visible, onboardingContentOrigin, durationOut),
        contentAlignment = Alignment.TopStart
    ) {
        // Fade and circular reveal share durationOut, so the content fades over the same 300 ms
        // that the reveal expands or collapses.
        AnimatedVisibility(
            visible,
            enter = fadeIn(animationSpec = tween(durationOut)),
            exit = fadeOut(animationSpec = tween(durationOut))
        ) {
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.Companion.fillMaxSize()) {
                backgroundBlurView()
                // A 75% black scrim over the blurred background keeps the white-on-scrim text
                // readable whatever the blurred view shows.
                Box(modifier = Modifier.Companion.fillMaxSize().background(Color.Black.copy(alpha = 0.75f)))
            }
            // Shares the AnimatedVisibility scope with the background box, so content and backdrop
            // fade in and out together.
            OnboardingContent(isUserLogin, onLoginClick, onCloseClick)
        }
    }
}

@Composable
private fun OnboardingContent(
    isUserLogin: Boolean,
    onLoginClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier.Companion
            .fillMaxSize()
            .padding(horizontal = 40.dp)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weight 1 makes the text block take all height left over after the buttons, and it is
        // centred in that space, so the buttons stay at the bottom.
        Box(modifier = Modifier.Companion.weight(1f), contentAlignment = Alignment.Center) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BookmarkingIcon()
                Text(
                    text = with(BookmarkOnboardingStyles) { stringResource(R.string.Bookmarks_onboarding_header).labelTextModifier() }.markdown(),
                    style = BookmarkOnboardingStyles.labelTextStyle,
                    color = BookmarkOnboardingStyles.textColorOnScrim,
                    modifier = Modifier.Companion.padding(bottom = 16.dp)
                )
                Text(
                    text = stringResource(R.string.Bookmarks_onboarding_title),
                    style = BookmarkOnboardingStyles.titleTextStyle,
                    color = BookmarkOnboardingStyles.textColorOnScrim,
                    textAlign = TextAlign.Companion.Center,
                    modifier = Modifier.Companion.padding(bottom = 16.dp)
                )
                Text(
                    text = stringResource(R.string.Bookmarks_onboarding_subtitle),
                    style = BookmarkOnboardingStyles.descriptionTextStyle,
                    textAlign = TextAlign.Companion.Center,
                    color = BookmarkOnboardingStyles.textColorOnScrim
                )
            }
        }
        OnboardingButtons(isUserLogin, onLoginClick, onCloseClick)
    }
}

@Composable
private fun OnboardingButtons(
    isUserLogin: Boolean,
    onLoginClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Inset padding here keeps the buttons clear of the navigation bar. The parent already applies
    // the status bar inset, so the bottom inset is the one that matters for this column.
    Column(
        modifier = Modifier.Companion
            .systemBarsPadding()
            .navigationBarsPadding()
            .padding(bottom = 64.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A logged-out user gets a login action plus a secondary close. A logged-in user has
        // nothing to log into, so close becomes the only, primary action.
        when (isUserLogin) {
            false -> {
                PrimaryButton(
                    modifier = Modifier.Companion
                        .restrictedContentWidth(includePadding = false)
                        .fillMaxWidth(),
                    text = stringResource(R.string.Bookmarks_onboarding_loginButtonTitle),
                    onClick = onLoginClick
                )
                SecondaryButton(
                    modifier = Modifier.Companion.restrictedContentWidth(includePadding = false),
                    text = stringResource(R.string.Bookmarks_onboarding_closeButtonTitle),
                    onClick = onCloseClick
                )
            }
            true -> {
                PrimaryButton(
                    modifier = Modifier.Companion
                        .restrictedContentWidth(includePadding = false)
                        .fillMaxWidth(),
                    text = stringResource(R.string.Bookmarks_onboarding_closeButtonTitle),
                    onClick = onCloseClick
                )
            }
        }
    }
}

/**
 * Milliseconds, used for both directions of the reveal and the fade.
 */
private const val durationOut = 300
