package nl.pellatix.edition.ui.onboarding.oneapp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.onboarding.oneapp.OneAppOnboardingViewData

@Composable
fun OneAppOnboardingWelcomeScreen(viewData: OneAppOnboardingViewData, onContinueClicked: () -> Unit) {
	// The top bar is empty; the continue button sits in the bottom bar so it stays visible while
	// the content scrolls.
	Scaffold(
		topBar = {},
		bottomBar = { ContinueButton(onContinueClicked) },
		contentColor = AppTheme.colors.foregroundPrimary,
	) { padding -> WelcomeScreenContent(viewData, padding) }
}

@Composable
private fun WelcomeScreenContent(viewData: OneAppOnboardingViewData, contentPadding: PaddingValues) {
	// Applying contentPadding before verticalScroll keeps the scrolling area clear of the bottom
	// bar, so the last text is never hidden behind the continue button.
	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(contentPadding)
			.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Text(
			text = viewData.title.text(),
			modifier = Modifier
				.restrictedContentWidth()
				.padding(top = Spacing.x300),
			textAlign = TextAlign.Center,
			style = viewData.title.style.get(AppTheme.size),
		)
		// The illustration reuses the title text as its content description, so screen readers
		// announce the title twice; it may also be wider than the texts, up to a 700 screen-width
		// limit.
		Image(
			painter = painterResource(viewData.illustration),
			contentDescription = viewData.title.text(),
			modifier = Modifier
				.restrictedContentWidth(maxContentWidth = 700)
				.padding(top = Spacing.x600),
		)
		Text(
			text = viewData.subtitle.text(),
			modifier = Modifier
				.restrictedContentWidth()
				.padding(top = Spacing.x500),
			textAlign = TextAlign.Center,
			style = viewData.subtitle.style.get(AppTheme.size),
		)
		Text(
			text = viewData.description.text(),
			modifier = Modifier
				.restrictedContentWidth()
				.padding(top = Spacing.x050),
			textAlign = TextAlign.Center,
			style = viewData.description.style.get(AppTheme.size),
		)
	}
}

@Composable
private fun ContinueButton(onContinueClicked: () -> Unit) {
	Box(
		modifier = Modifier.fillMaxWidth(),
		contentAlignment = Alignment.Center,
	) {
		// Modifier order matters: padding first sets a 16dp margin outside the button, then
		// widthIn caps it at 345dp, and fillMaxWidth fills only up to that cap, so on wide screens
		// the button stays at 345dp and centred by the Box.
		PrimaryButton(
			Modifier
				.padding(16.dp)
				.widthIn(max = 345.dp)
				.fillMaxWidth(),
			stringResource(id = R.string.Onboarding_oneApp_welcome_nextButton),
			onClick = onContinueClicked,
		)
	}
}
