package nl.pellatix.configuration.debug.storage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.launch
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.ui.widget.number.picker.NumberPicker
import nl.pellatix.ui.widget.number.picker.rememberPickerState

@Composable
fun LocalStorageScreen(
    viewModel: DebugStorageViewModel = hiltViewModel()
) {
    // Writes to storage are suspend calls, so the toggles and the button launch them in this
    // scope, which is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Until the stored values arrive, the screen shows 0 visits and both switches off.
    val articlePageVisits by viewModel.articlePageVisitCounter.flow.collectAsState(initial = 0)
    val isBookmarkOnboardingWasHandled by viewModel.bookmarkOnboardingWasHandled.flow.collectAsState(
        initial = false
    )
    val isEditionToggleCoachMarkHidden by viewModel.editionToggleCoachMarkHidden.collectAsState(initial = false)

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            Text("Local storage", style = MaterialTheme.typography.titleLarge)
        }

        item {
            BooleanValueContent(
                text = "Bookmarking onboarding was dsmissed",
                description = "Bookmarking onboarding will be shows if value is false",
                checked = isBookmarkOnboardingWasHandled,
                onToggle = {
                    coroutineScope.launch { viewModel.bookmarkOnboardingWasHandled.update(it) }
                }
            )
        }

        item {
            // The picker's initial selection comes from the first composition, when
            // articlePageVisits is still the initial 0, so it can differ from the stored count;
            // the log below shows both values for this reason.
            val pickerState = rememberPickerState(initialSelectedItem = articlePageVisits.toString())

            ItemContainer {
                Column {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column {
                            Text(
                                "Page visits to trigger onboarding needed: 10",
                                style = MaterialTheme.typography.labelLarge
                            )
                            Text("Currently tracked visits: $articlePageVisits")
                        }

                        // Logging is skipped when no Tolbaaken logger is set; it runs again on
                        // every recomposition of this row.
                        Tolbaaken.logger?.let {
                            Tolbaaken.log(
                                it,
                                null,
                                "articlePageVisits:$articlePageVisits pickerState.selectedItem:${pickerState.selectedItem}",
                                null,
                                TolbaakenLogLevel.Debug
                            )
                        }

                        // Offers counts 0 through 15, so a stored count above 15 is shown in the
                        // text but cannot be selected in the picker.
                        val items = (0..15).map { it.toString() }

                        NumberPicker(
                            items = items,
                            state = pickerState,
                        )
                    }

                    // The stored counter changes only when Update is pressed; scrolling the picker
                    // alone writes nothing.
                    OutlinedButton(onClick = {
                        coroutineScope.launch { viewModel.articlePageVisitCounter.update(pickerState.selectedItem.toInt()) }
                    }, content = { Text("Update") })
                }
            }
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item {
            BooleanValueContent(
                text = "Edition toggle coach mark was dsmissed",
                description = "Edition toggle coach mark will be show if value is false",
                checked = isEditionToggleCoachMarkHidden,
                onToggle = {
                    viewModel.editionToggleCoachMarkShown(it)
                }
            )
        }
    }
}

/**
 * Shared card look for each entry: width limit and outer spacing first, then shadow and rounded
 * background, then inner padding, so the padding sits inside the card.
 */
@Composable
private fun ItemContainer(
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier.restrictedContentWidth()
            .padding(vertical = 4.dp)
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(15.dp))
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(15.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        content()
    }
}

@Composable
private fun BooleanValueContent(
    text: String,
    description: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit
) {
    ItemContainer {
        Column {
            Text(
                text = text,
                style = MaterialTheme.typography.labelLarge
            )
            Text(description)
            // The switch reflects the stored value, so it moves only after onToggle's write comes
            // back through the flow.
            Switch(checked = checked, onCheckedChange = onToggle)
        }
    }
}
