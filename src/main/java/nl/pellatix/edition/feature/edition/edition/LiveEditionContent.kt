package nl.pellatix.edition.feature.edition.edition

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import kotlinx.coroutines.delay
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.edition.classicpaper.ClassicPaperCoverScreen
import nl.pellatix.edition.feature.edition.digitalpaper.DigitalPaperScreen
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.feature.edition.header.EditionLiveHeader
import nl.pellatix.edition.feature.edition.noclassicpaperbanner.NoClassicPaperBannerScreen
import nl.pellatix.edition.feature.edition.shared.model.isClassicPaperAvailable
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.toggle.ToggleSelection

/**
 * The content of the Live version of the Edition screen.
 */
@Composable
fun EditionLiveContentContainer(
    editionScreenViewState: EditionScreenViewState.Content.LiveScreenViewData,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onPaperSelectorClick: () -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onToggleCoachMarkCloseClick: () -> Unit,
    onClassicPaperClick: (event: NavigationEvent.ClassicNewspaperEdition) -> Unit,
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    EditionLiveHeader(
      viewData = editionScreenViewState.headerViewData,
      onToggleSelectionChange = onToggleSelectionChange,
      onToggleCoachMarkCloseClick = onToggleCoachMarkCloseClick,
      onPaperSelectorClick = onPaperSelectorClick,
    )
    // Fades over 300 ms between contents when the toggle selection changes; another change of the
    // view state (a coachmark closed) keeps the shown content, whose screen keeps collecting its
    // view model's navigation events, which serve one collector only.
    Crossfade(
      targetState = editionScreenViewState.editionToggleSelection,
      animationSpec = tween(durationMillis = 300),
    ) { editionToggleSelection ->
      when (editionToggleSelection) {
        EditionToggleSelection.Classic -> {
          // Classic selected without an available paper shows the banner instead of an empty
          // cover.
          if (editionScreenViewState.paperViewData.isClassicPaperAvailable()) {
            ClassicPaperCoverScreen(
              onNavigationEvent = { onClassicPaperClick(it) },
            )
          } else {
            NoClassicPaperBannerScreen()
          }
        }

        // Digital-only editions have no classic paper, so they reuse the same banner.
        EditionToggleSelection.DigitalOnly -> NoClassicPaperBannerScreen()
        EditionToggleSelection.Digital -> {
          DigitalPaperScreen(
            onNavigationEvent = onNavigationEvent,
          )
        }

        else -> Unit
      }
    }
  }
  // Restarts whenever the view state changes, cancelling any pending switch from the previous
  // state.
  LaunchedEffect(editionScreenViewState) {
    if (!editionScreenViewState.paperViewData.isClassicPaperAvailable()) {
      // Waits three seconds before switching the toggle; if a new view state arrives first, the
      // effect is cancelled and no switch happens.
      delay(3000)
      // Switches the toggle to its second option when no classic paper is available.
      onToggleSelectionChange(ToggleSelection.Second)
    }
  }
}
