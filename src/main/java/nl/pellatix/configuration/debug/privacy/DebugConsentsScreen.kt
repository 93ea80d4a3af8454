package nl.pellatix.configuration.debug.privacy

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Debug screen with two actions on the view model: show the privacy consents and reset them all to
 * false. The model comes from Hilt by default and can be passed in directly instead.
 */
@Composable
fun DebugConsentsScreen(
    model: DebugConsentsViewModel = hiltViewModel()
) {
    // Scope tied to this composable, used because both view model calls are launched from click
    // handlers, which are not themselves coroutines.
    val scope = rememberCoroutineScope()
    val localContext = LocalContext.current
    // Null when the context is not an Activity (e.g. a wrapped context); the show button then does
    // nothing rather than crashing.
    val activity = localContext as? Activity
    
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // No navigation is set, so the toolbar shows no back action.
            Toolbar(viewData = ToolbarViewData(content = ToolbarViewData.Content.Title("Preferences")))
        }
        item {
            ItemContainer {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(Spacing.x100)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Show Consents",
                                style = MaterialTheme.typography.labelLarge,
                            )
                            Text(
                                text = "Display all the privacy sdk consents",
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                    OutlinedButton(
                        content = { Text(text = "Show Consents") },
                        onClick = { scope.launch { activity?.let { model.showConsents(it) }}},
                        modifier = Modifier.padding(top = Spacing.x100)
                    )
                }
            }
        }
        item {
            ItemContainer {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(Spacing.x100)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Reset consents",
                                style = MaterialTheme.typography.labelLarge,
                            )
                            Text(
                                text = "Set all the consents to false for debug purposes",
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                    OutlinedButton(
                        content = { Text(text = "Reset consents") },
                        onClick = { scope.launch { model.resetConsents()
                            // The toast is shown only after resetConsents returns in the same
                            // coroutine, so it never appears before the reset finishes; if
                            // resetConsents throws, the toast is skipped.
                            Toast.makeText(localContext, "The consents have been reset", Toast.LENGTH_SHORT).show()}},
                        modifier = Modifier.padding(top = Spacing.x100)
                    )
                }
            }
        }
    }
    
}

/**
 * Card-like row shared by both entries. Outer vertical padding separates cards, then shadow and
 * background share the same 15dp rounded shape so they line up, and inner padding keeps content
 * off the edges. The padding before shadow stays outside the card; the padding after background is
 * inside it.
 */
@Composable
private fun ItemContainer(
    content: @Composable (RowScope.() -> Unit)
) = Row(
    modifier = Modifier
        .restrictedContentWidth()
        .padding(vertical = 4.dp)
        .shadow(
            elevation = 2.dp,
            shape = RoundedCornerShape(15.dp)
        )
        .background(
            color = MaterialTheme.colorScheme.background,
            shape = RoundedCornerShape(15.dp)
        )
        .padding(horizontal = 8.dp, vertical = 4.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
    content = content
)
