package nl.pellatix.edition.feed.ui.view.teasers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.push.ui.box.PushBoxViewModel
import nl.pellatix.edition.push.ui.box.composable.PushBox
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme as SystemAppTheme
import nl.pellatix.pushbox.model.PushBoxUiModel
import nl.pellatix.ui.compose.AppTheme

@Composable
fun PushBoxTileComposeView(pushBoxTeaser: PushBoxUiModel) {
    val pushBoxViewModel: PushBoxViewModel = hiltViewModel()

    // Keyed on the teaser, so the initial load runs again whenever a different teaser is passed
    // in.
    LaunchedEffect(pushBoxTeaser) {
        pushBoxViewModel.initialLoad()
    }

    // This runs on every recomposition, not once, so each pass hands the current teaser to the
    // view model.
    pushBoxViewModel.refresh(pushBoxTeaser)
    // Until the state holds a value, this returns before emitting anything, so neither the divider
    // nor the box is drawn.
    val pushBox = pushBoxViewModel.pushBoxState.collectAsState().value ?: return
    val isPushBoxBracketsEnabled = AppTheme.decorations.pushBoxBackgroundBracketsEnabled

    Column(modifier = Modifier) {
        // The divider appears only when there are items and the bracket background is off.
        if (pushBox.items.isNotEmpty() && !isPushBoxBracketsEnabled) {
            BrandedDivider(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 8.dp)
                    .padding(
                        horizontal = SystemAppTheme.dimensions.teaserDividerHorizontalPadding.get(SystemAppTheme.size),
                    )
                ,
                color = AppTheme.colors.sectionDividerColor,
                thickness = SystemAppTheme.dimensions.listTeaserDividerThickness.get(SystemAppTheme.size),
            )
        }

        PushBox(
            Modifier.padding(horizontal = 16.dp),
            viewModel = pushBoxViewModel,
            pushBoxUiModel = pushBox,
        )
    }
}
