package nl.pellatix.edition.feed.ui.view.teasers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.push.ui.box.PushBoxState
import nl.pellatix.edition.push.ui.box.PushBoxViewModel
import nl.pellatix.edition.push.ui.box.composable.PushBox
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.pushbox.model.PushBox
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as SystemAppTheme

@Composable
fun PushBoxTile(pushBoxTeaser: PushBox) {
    // The view model is created once per box and owner and kept; a later box passed to this tile
    // gets its own view model.
    val viewModel = getViewModel(pushBoxTeaser)

    // Collection pauses while the lifecycle is below started, so state changes made in the
    // background show on return.
    val pushBoxState by viewModel.pushBoxState.collectAsStateWithLifecycle()

    // Hidden renders nothing, taking no space and showing no divider.
    when (val state = pushBoxState) {
        is PushBoxState.Hidden -> {}
        is PushBoxState.Shown -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With background brackets enabled the push box is framed by them, so the divider
                // is drawn only when they are off.
                if (!AppTheme.decorations.pushBoxBackgroundBracketsEnabled) {
                    BrandedDivider(
                        modifier = Modifier
                            .padding(
                                top = Spacing.x050, bottom = Spacing.x100
                            )
                            .padding(
                                horizontal = SystemAppTheme.dimensions.teaserDividerHorizontalPadding
                                    .get(SystemAppTheme.size)
                            ),
                        color = AppTheme.colors.sectionDividerColor,
                        thickness = SystemAppTheme.dimensions.listTeaserDividerThickness.get(SystemAppTheme.size),
                    )
                }

                PushBox(
                    modifier = Modifier.padding(horizontal = Spacing.x200),
                    pushBoxState = state.data,
                    onClick = viewModel::onItemClick,
                    onReturnFromNotificationSettings = viewModel::onReturnFromNotificationSettings,
                )
            }
        }
    }
}

// Creates the view model through its assisted factory so it is bound to this push box
@Composable
private fun getViewModel(box: PushBox): PushBoxViewModel =
    hiltViewModel<PushBoxViewModel, PushBoxViewModel.PushBoxViewModelFactory>(
        key = "PushBoxViewModel_${box.hashCode()}",
        creationCallback = { factory -> factory.create(box) }
    )
