package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.R
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

/**
 * Shows the network-error message for any errorCode; the code only appears in the last line.
 */
@Composable
fun GameWebViewErrorPage(
    errorCode: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalGameContainerColors.current
    val typography = LocalGameContainerTypography.current

    Column(
        modifier =
            modifier
                .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = provideString(StringKey.GamePlayer.Error.Title), style = typography.errorTitle)
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = provideString(StringKey.GamePlayer.Error.NetworkMessage),
            style = typography.errorMessage
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The button's onClick is onRetry itself, so retry behaviour lives entirely with the
        // caller.
        Button(
            onClick = onRetry,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = colors.errorRetryButton
                ),
            content = {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_replay),
                    contentDescription = provideString(StringKey.GamePlayer.Error.Retry),
                    tint = colors.errorRetryButtonText
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(text = provideString(StringKey.GamePlayer.Error.Retry), style = typography.errorRetry)
            }
        )
        Spacer(modifier = Modifier.height(20.dp))
        // errorCode is passed through a string template unchanged, so an empty code still renders
        // the ErrorCode line.
        Text(text = provideString(StringKey.GamePlayer.Error.ErrorCode("$errorCode")), style = typography.errorCode)
    }
}
