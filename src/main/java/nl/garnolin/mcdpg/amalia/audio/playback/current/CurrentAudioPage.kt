package nl.garnolin.mcdpg.amalia.audio.playback.current

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheet
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheetProperties
import nl.garnolin.mcdpg.amalia.common.compose.sheet.rememberAmaliaBottomSheetState
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.model.ShareInfo

@Composable
internal fun CurrentAudioPage(
    viewModel: CurrentAudioViewModel,
    onClose: () -> Unit,
) {
    // This scope is tied to the composition, so a running hide and close is cancelled if the page
    // leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val state = viewModel.state
    val backgroundColor = AmaliaColors.black
    val foregroundColor = AmaliaColors.white
    val sheetMaterialTopPadding = 10.dp
    val sheetCornerRadius = 30.dp
    val sheetState = rememberAmaliaBottomSheetState()

    // Nothing to share when no share info is available
    fun share(shareInfo: ShareInfo?) {
        if (shareInfo == null) return
        // The share press is reported before the chooser opens. A null shareInfo reaches neither
        // the view model nor startActivity.
        viewModel.onShareButtonPressed()
        context.startActivity(shareInfo.toIntent(context))
    }

    fun openUrl(url: String) {
        // Nothing checks that an activity can handle this URL, so whether it opens depends on the
        // installed apps.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    BackHandler {
        // In the queue, back only closes the queue and returns to the main view. It closes the
        // page only from the main view.
        when (state) {
            is CurrentAudioSectionState.Main -> {
                // Hide the sheet before calling onClose, because hide() suspends until the sheet
                // has animated away. Calling onClose straight away would remove the page while the
                // sheet is still open.
                scope.launch {
                    sheetState.hide()
                    onClose()
                }
            }
            is CurrentAudioSectionState.Queue -> {
                // The page stays open here and the sheet is not hidden.
                viewModel.closeQueue()
            }
        }
    }

    // Dismissing the sheet calls onClose directly, without the hide step used for back, since the
    // sheet is already leaving.
    AmaliaBottomSheet(
        onDismissRequest = { onClose() },
        modifier = Modifier
            .padding(top = sheetMaterialTopPadding)
            .fillMaxSize(),
        state = sheetState,
        properties = AmaliaBottomSheetProperties(false, true),
        shape = RoundedCornerShape(topStart = sheetCornerRadius, topEnd = sheetCornerRadius),
    ) {
        val premiumBadge = viewModel.premiumIconRes
        val liveBadge = viewModel.liveIconRes
        CurrentAudioPageContent(
            sectionState = state,
            imageUrl = viewModel.imageUrl,
            premiumIconRes = premiumBadge,
            liveIconRes = liveBadge,
            onSeek = viewModel::onSeek,
            onSeekFinished = viewModel::onSeekFinished,
            showShareIcon = viewModel.shareEnabled,
            onShareClick = ::share,
            onControlClick = viewModel::onControlClick,
            onSpeedClick = viewModel::onSpeedClick,
            onQueueClick = viewModel::onQueueClick,
            closeQueue = viewModel::closeQueue,
            actions = viewModel.actions,
            activeActions = viewModel.activeActions,
            backgroundColor = backgroundColor,
            foregroundColor = foregroundColor,
            openUrl = ::openUrl,
        )
    }
}
