package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession

@Composable
fun PopupSessions(viewModel: SsoMultipleSessionDialogViewModel, pipSessions: List<PipSession>) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The list index feeds the "pipSession$index" test tag, so tags follow display order
        // rather than any session identity. An empty list renders an empty column.
        pipSessions.forEachIndexed { index, session ->
            Session(
                index,
                session
            ) {
                // A click only hands the session to the view model; no selection state is kept in
                // this composable.
                viewModel.setSelectedSession(it)
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Session(
    index: Int,
    pipSession: PipSession,
    onSessionClicked: (PipSession) -> Unit
) {

    // The colour and painters are read here in composable scope because drawBehind runs in a draw
    // scope where composition locals and painterResource are unavailable.
    val borderColor = PopupTheme.colors.divider
    val icon = painterResource(id = R.drawable.ic_baseline_person_outline_24)
    val arrowIcon = painterResource(id = R.drawable.button_next_light)

    // Bottom divider, inset 15dp on both sides
    val itemModifier = Modifier
        .clickable(
            onClick = { onSessionClicked.invoke(pipSession) }
        )
        .height(65.dp)
        .semantics { testTag = "pipSession$index" }
        .drawBehind {
            // Drawn at y = size.height, so half of the 1dp stroke falls outside the row and the
            // line straddles the bottom edge. With a 360dp-wide row the line runs from x = 15dp to
            // x = 345dp.
            drawLine(
                borderColor,
                start = Offset(15.dp.toPx(), size.height),
                end = Offset(size.width - 15.dp.toPx(), size.height),
                strokeWidth = 1.dp.toPx()
            )
        }

    // Top divider, inset 15dp on both sides
    val topDivider = Modifier.drawBehind {
        // Drawn at y = 0, half of the stroke falls above the row. Together with the previous row's
        // bottom line, this leaves one line between stacked rows.
        drawLine(
            borderColor,
            start = Offset(15.dp.toPx(), 0f),
            end = Offset(size.width - 15.dp.toPx(), 0f),
            strokeWidth = 1.dp.toPx()
        )
    }

    // itemModifier comes first, so the click area, the 65dp height and the test tag apply to the
    // whole ListItem, and both divider draws sit behind its content.
    ListItem(
        modifier = itemModifier.then(topDivider),
        icon = {
            Icon(
                painter = icon,
                "select email ${pipSession.email}",
                modifier = Modifier
                    .background(color = MaterialTheme.colors.primary, shape = CircleShape)
                    .padding(10.dp),
                tint = MaterialTheme.colors.onPrimary
            )
        },
        trailing = {
            Icon(
                painter = arrowIcon,
                "select email ${pipSession.email}",
                modifier = Modifier
                    .padding(end = 10.dp),
                tint = MaterialTheme.colors.onBackground
            )
        },
        text = {
            Text(
                pipSession.email,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 21.sp
                )
            )
        },
    )
}
