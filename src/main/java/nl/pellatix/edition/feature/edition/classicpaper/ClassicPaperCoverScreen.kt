package nl.pellatix.edition.feature.edition.classicpaper

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.common.extensions.toDp
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType
import nl.pellatix.edition.feature.component.onboarding.dialog.OnboardingDialog
import nl.pellatix.edition.feature.edition.classicpaper.card.ClassicPaperCard
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorState
import nl.pellatix.edition.feature.edition.classicpaper.title.ClassicPaperCoverTitle
import nl.pellatix.edition.feature.edition.shared.PapersViewState
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke

@Composable
internal fun ClassicPaperCoverScreen(
  model: ClassicPaperViewModel = hiltViewModel(),
  onNavigationEvent: (navigationEvent: NavigationEvent.ClassicNewspaperEdition) -> Unit,
) {
  val largeFileDownloadPermissionState by model.largeFileDownloadPermissionState.collectAsStateWithLifecycle()
  val papersViewState by model.classicPaperViewState.collectAsStateWithLifecycle()
  val downloadIndicatorState by model.downloadIndicatorState.collectAsStateWithLifecycle()


  // Only the Content state draws anything. Every other state renders an empty frame, and the 300
  // ms fade runs between those states.
  Crossfade(
    targetState = papersViewState,
    modifier = Modifier.fillMaxSize(),
    animationSpec = tween(300)
  ) { papersState ->
    when (papersState) {
      is PapersViewState.Content -> ClassicPaperContent(
        data = papersState.paperViewData,
        onClassicEditionClick = model::onClassicPaperClick,
        state = downloadIndicatorState
      )

      else -> return@Crossfade
    }
  }

  // Handled outside the Crossfade, so the consent dialog depends only on the permission state, not
  // on whether content is showing. Both allow callbacks pass the paper carried by the ShowDialog
  // state.
  when (val permissionState = largeFileDownloadPermissionState) {
    is LargeFilePermissionState.ShowDialog -> LargeFilesDownloadConsentView(
      allowAlways = {
        model.onAllowAlwaysLargeFileDownload(permissionState.paper)
      },
      allowOnce = {
        model.onAllowOnceLargeFileDownload(permissionState.paper)
      },
      dismiss = {
        model.onDismissLargeFileDownloadDialog()
      }
    )

    is LargeFilePermissionState.Hide -> {}
  }

  // Keyed on Unit, so collection starts once when the screen enters composition and is not
  // restarted on recomposition.
  LaunchedEffect(Unit) {
    model.navigateEvent.collect {
      onNavigationEvent(it)
    }
  }
}

@Composable
private fun ClassicPaperContent(
  data: PaperViewData,
  state: DownloadIndicatorState,
  @DrawableRes previewPlaceholderDrawableRes: Int? = null,
  onClassicEditionClick: (PaperViewData) -> Unit,
) {
  // Starts at 0, so the title is first composed with a max width of 0; it takes the card's width
  // only after the card has been positioned and this state changes.
  var cardWidth by remember { mutableIntStateOf(0) }

  // Composed only inside Content, so the onboarding dialog never appears while no paper content is
  // shown.
  OnboardingDialog(featureType = OnboardingDialogFeatureType.Edition)
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = data.coverStyle.backgroundColor())
      .padding(horizontal = data.coverStyle.horizontalPadding.get(AppTheme.size))
      .padding(vertical = data.coverStyle.verticalPadding.get(AppTheme.size)),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    ClassicPaperCoverTitle(
      title = data.title,
      width = cardWidth
    )

    // Writes the card's measured width into cardWidth, which recomposes the title above so both
    // share one width. It runs again whenever the card is re-laid out.
    ClassicPaperCard(
      modifier = Modifier.onGloballyPositioned { cardWidth = (it.size.width).toDp() },
      previewPlaceholderDrawableRes = previewPlaceholderDrawableRes,
      downloadIndicatorState = state,
      viewData = data,
      onClassicEditionClick = onClassicEditionClick
    )
  }
}
