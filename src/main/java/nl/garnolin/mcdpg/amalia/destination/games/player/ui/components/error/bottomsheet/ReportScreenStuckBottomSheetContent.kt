package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

@Composable
internal fun ReportScreenStuckBottomSheetContent(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = LocalGameDestinationPlayerTheme.current.bottomSheet
    val context = LocalContext.current
    // The confirmation string is resolved here, during composition, so the click handler below
    // only has to show an already resolved string.
    val text = provideString(StringKey.Destination.Game.GameStuckDialog.ReportConfirmation)
    // Box with TopStart lets the close icon sit over the top-left corner of the column instead of
    // taking a row of its own.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Dismissing with the close icon reports No(false), while the stop-asking button reports
        // No(true), so the two ways of declining stay distinguishable to the caller.
        IconButton(onClick = { onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(false)) }) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_close),
                contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                tint = theme.closeIconColor
            )
        }
        // The 20dp top padding pushes the title down so it starts below the overlaid close icon.
        Column(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .padding(top = 20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Title),
                modifier = Modifier.padding(10.dp),
                style = theme.title,
                textAlign = TextAlign.Center
            )
            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Message),
                style = theme.body,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.padding(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The lambda ignores the option CtaButton passes in and sends its own No(true),
                // since CtaButton always passes Yes.
                CtaButton(
                    onClick = {
                        onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(true))
                    },
                    button = theme.secondaryButton,
                    style = theme.title,
                    text = provideString(StringKey.Destination.Game.GameStuckDialog.StopAsking)
                )
                Spacer(modifier = Modifier.width(15.dp))
                // The report callback fires before the toast is shown; both happen on the same
                // click.
                CtaButton(
                    onClick = {
                        onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes)
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    },
                    button = theme.ctaButton,
                    style = theme.title,
                    text = provideString(StringKey.Destination.Game.GameStuckDialog.Report)
                )
            }
            Spacer(modifier = Modifier.padding(10.dp))
        }
    }
}

/**
 * Every click passes Yes to onClick, whichever button this is. Callers that need another option
 * must ignore the argument and emit their own, as the stop-asking button does.
 */
@Composable
private fun CtaButton(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    button: GameDestinationPlayerTheme.Button,
    style: TextStyle,
    text: String,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = { onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes) },
        modifier = modifier,
        shape = RoundedCornerShape(button.cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(containerColor = button.colors.background),
        border = BorderStroke(1.dp, button.colors.border)
    ) {
        // The explicit fontSize overrides the size from the passed title style, so both buttons
        // use 14sp text while keeping the rest of that style.
        Text(
            text = text,
            fontSize = 14.sp,
            style = style
        )
    }
}
