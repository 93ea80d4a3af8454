package nl.pellatix.edition.ui.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString

@Composable
fun MultipleButtonsAlertDialog(
    title: ViewDataString,
    text: ViewDataString,
    buttons: List<AlertButtonViewData>,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title(),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(Modifier.height(Spacing.x200))
                // The body text has no text alignment set, unlike the centred title, so it uses
                // the default alignment.
                Text(
                    text = text(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(Spacing.x300))
                // An empty list renders no buttons, so the dialog ends with the trailing spacer
                // and offers no way to close it other than onDismissRequest.
                buttons.forEachIndexed { i, button ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(1.dp)
                            .clickableWithBounce(onClick = { button.onClick() })
                            .background(
                                color = getButtonColor(button.buttonColor),
                                shape = getButtonShape(index = i, size = buttons.size),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = button.text(),
                            modifier = Modifier.padding(12.dp),
                            color = button.textColor ?: MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
            }
        }
    }
}

/**
 * A null colour gives the theme's primary colour at 10% alpha, a faint tint over the card surface
 * rather than a solid fill.
 */
@Composable
fun getButtonColor(color: RawColor?) =
    color?.invoke() ?: MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)

// The first button is rounded at the top, the last at the bottom, the rest only slightly.
@Composable
fun getButtonShape(
    index: Int,
    size: Int,
): CornerBasedShape = when (index) {
    // Branch order matters: with a single button, index 0 is also size - 1, and the first branch
    // wins, so a lone button gets only rounded top corners.
    0 -> getTopButtonShape()
    // Matching against size - 1 assumes index is within 0 until size; any other index falls
    // through to the middle shape.
    size - 1 -> getBottomButtonShape()
    else -> getMiddleButtonShape()
}

@Composable
private fun getTopButtonShape(): CornerBasedShape = MaterialTheme.shapes.medium.copy(
    bottomStart = MaterialTheme.shapes.extraSmall.bottomStart,
    bottomEnd = MaterialTheme.shapes.extraSmall.bottomEnd,
)

@Composable
private fun getBottomButtonShape(): CornerBasedShape = MaterialTheme.shapes.medium.copy(
    topStart = MaterialTheme.shapes.extraSmall.topStart,
    topEnd = MaterialTheme.shapes.extraSmall.topEnd,
)

@Composable
private fun getMiddleButtonShape(): CornerBasedShape = MaterialTheme.shapes.extraSmall
